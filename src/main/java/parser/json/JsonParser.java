/*
 * Parses one JSON value from a Reader with a push-down state machine: each Lexer token moves the
 * state, while two stacks track the open containers' states and the containers themselves, plus a
 * pending map key. A nested map or list is added to its parent when opened and filled in place, so
 * closing it only pops it. The parse succeeds only when end-of-input follows one complete
 * top-level value; anything else throws ParseException.
 */
package parser.json;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class JsonParser {

	/**
	 * Returns the state of the innermost open container, or -1 (the error state) when the stack is
	 * empty.
	 */
	private static int peekState(LinkedList stack) {
		if (stack.size()==0) {
			return -1;
		}
		return ((Integer) stack.getFirst()).intValue();
	}
	
	/**
	 * The lexer, current token and state belong to the instance, and parse resets all three at its
	 * start, so one instance can serve successive parses.
	 */
	private Lexer lexer = new Lexer(null);
	private Token token = null;
	private int state = 0;

	/**
	 * Uses the factory's map when it supplies one; a null factory or a null result gives an
	 * insertion-ordered LinkedHashMap.
	 */
	private static Map mapFrom(ContainerFactory factory) {
		Map map = (factory == null) ? null : factory.createMap();
		return (map == null) ? new LinkedHashMap() : map;
	}

	private static List listFrom(ContainerFactory factory) {
		List list = (factory == null) ? null : factory.createList();
		return (list == null) ? new ArrayList() : list;
	}

	public final Object parse(Reader r, ContainerFactory factory) throws IOException, ParseException {
		LinkedList statestack;
		LinkedList valuestack;

		lexer.reset(r);
		token = null;
		state = 0;

		statestack = new LinkedList();
		valuestack = new LinkedList();

		do {
			token = lexer.nextToken();
			if (token==null) {
				// end of input
				token = new Token(-1, null);
			}
			switch (state) {
				case -1: throw new ParseException(lexer.getPosition(), 1, token);
				case 0:
					switch (token.type) {
						case 0: // value
							state = 1;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(token.value);
							break;
						case 1: // map opens
							state = 2;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(mapFrom(factory));
							break;
						case 3: // list opens
							state = 3;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(listFrom(factory));
							break;
						default: state = -1; break;
					}
					break;
				case 1: //done
					if (token.type == -1) {
						return valuestack.removeFirst();
					} else throw new ParseException(lexer.getPosition(), 1, token);
				case 2: //mapstart
					switch (token.type) {
						case 0: // key
							// Trace for {"a":1}: the key is pushed above the map with state 4, and
							// the colon is skipped. The value 1 then pops both 4 and "a", puts a=1
							// into the map, and peeks state 2 back.
							if (token.value instanceof String) {
								valuestack.addFirst(token.value);
								state = 4;
								statestack.addFirst(new Integer(state));
							} else state = -1;
							break;
						case 2: // map closes
							// More than one value on the stack means this map sits inside a
							// parent, so it is popped and the parent's state resumes. Otherwise it
							// was the top-level value and parsing moves to the done state.
							if (valuestack.size()>1) {
								statestack.removeFirst();
								valuestack.removeFirst();
								state = peekState(statestack);
							} else state = 1;
							break;
						case 5: /* separator between entries */ break;
						default: state = -1; break;
					}
					break;
				case 3: //liststart
					switch (token.type) {
						case 0: // value
							((List) valuestack.getFirst()).add(token.value);
							break;
						case 1: // map opens
							// The new map is added to the enclosing list before being pushed, so
							// entries parsed later appear in the list.
							Map newMap = mapFrom(factory);
							((List) valuestack.getFirst()).add(newMap);
							state = 2;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(newMap);
							break;
						case 3: // list opens
							List newList = listFrom(factory);
							((List) valuestack.getFirst()).add(newList);
							state = 3;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(newList);
							break;
						case 4: // list closes
							if (valuestack.size()>1) {
								statestack.removeFirst();
								valuestack.removeFirst();
								state = peekState(statestack);
							} else state = 1;
							break;
						case 5: /* separator between entries */ break;
						default: state = -1; break;
					}
					break;
				case 4: // after a key
					switch (token.type) {
						case 0: // value
							statestack.removeFirst();
							String key = (String) valuestack.removeFirst();
							((Map) valuestack.getFirst()).put(key, token.value);
							state = peekState(statestack);
							break;
						case 1: // map opens
							statestack.removeFirst();
							key = (String) valuestack.removeFirst();
							Map newMap = mapFrom(factory);
							((Map) valuestack.getFirst()).put(key, newMap);
							state = 2;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(newMap);
							break;
						case 3: // list opens
							statestack.removeFirst();
							key = (String) valuestack.removeFirst();
							List newList = listFrom(factory);
							((Map) valuestack.getFirst()).put(key, newList);
							state = 3;
							statestack.addFirst(new Integer(state));
							valuestack.addFirst(newList);

							break;
						case 6: // separator after the key
							break;
						default: state = -1; break;
					}
					break;
			}
		    if (state==-1) {
		        throw new ParseException(lexer.getPosition(), 1, token);
		    }
		} while (token.type != -1);
		throw new ParseException(lexer.getPosition(), 1, token);
	}
}
