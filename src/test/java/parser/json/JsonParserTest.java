/*
 * Checks JsonParser.parse on text read from a StringReader. With a null factory, objects come back
 * as LinkedHashMap keeping key order and arrays as ArrayList; with a factory, its maps and lists
 * are used at every level. Whole numbers come back as Long and decimals as Double. Malformed input
 * throws ParseException whose message names the unexpected token or character and where it was
 * found.
 */
package parser.json;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class JsonParserTest {
	private static final String TEXT = "{\"a\": [1, 2.5, \"x\", true, null], \"b\": {}}";

	private static Object parse(String text, ContainerFactory factory) throws Exception {
		return new JsonParser().parse(new StringReader(text), factory);
	}

	@Test
	void parsesIntoDefaultOrCallersContainers() throws Exception {
		Map map = (Map) parse(TEXT, null);
		assertInstanceOf(LinkedHashMap.class, map);
		assertEquals(List.of("a", "b"), List.copyOf(map.keySet()));
		assertInstanceOf(ArrayList.class, map.get("a"));
		assertEquals(java.util.Arrays.asList(1L, 2.5, "x", true, null), map.get("a"));
		assertEquals(new LinkedHashMap(), map.get("b"));

		ContainerFactory factory = new ContainerFactory() {
			public Map createMap() { return new TreeMap(); }
			public List createList() { return new LinkedList(); }
		};
		map = (Map) parse(TEXT, factory);
		assertInstanceOf(TreeMap.class, map);
		assertInstanceOf(LinkedList.class, map.get("a"));
		assertInstanceOf(TreeMap.class, map.get("b"));

		assertEquals("caf\u00e9\n\"/", parse("\"caf\\u00e9\\n\\\"\\/\"", null));
		// Spaces around a top-level value are ignored, and an exponent yields a Double.
		assertEquals(-25.0, parse(" -2.5e1 ", null));
		// Missing ':' and ',' are accepted.
		assertEquals(Map.of("k", List.of(1L, 2L)), parse("{\"k\" [1 2]}", null));
	}

	@Test
	void malformedInputFailsWithPosition() {
		// For a token the position is the offset just past it ("]" alone gives 1, "[1," ends at
		// 3); for a bad character it is the character's own index (']' in "[tru]" is 4).
		String[] bad = {"[1,", "{1: 2}", "1 2", "]", "[tru]", "\"open"};
		String[] messages = {"token end of input at position 3", "token 1 at position 2",
				"token 2 at position 3", "token ']' at position 1", "character ']' at position 4",
				"token end of input at position 5"};
		for (int i = 0; i < bad.length; i++) {
			String text = bad[i];
			ParseException e = assertThrows(ParseException.class, () -> parse(text, null), text);
			assertEquals("Unexpected " + messages[i] + ".", e.getMessage(), text);
		}
	}
}
