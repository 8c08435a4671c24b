package parser.json;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits JSON text into tokens. The position counts the characters consumed so far.
 */
final class Lexer {
	private static final int NONE = -2;

	private Reader in;
	private int position;
	private int ahead;

	Lexer(Reader in) {
		reset(in);
	}

	void reset(Reader in) {
		this.in = in;
		position = 0;
		ahead = NONE;
	}

	int getPosition() {
		return position;
	}

	/**
	 * Returns the next token, or null at the end of the input.
	 */
	Token nextToken() throws IOException, ParseException {
		int c = read();
		while (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
			c = read();
		}
		switch (c) {
			case -1: return null;
			case '{': return new Token(1, null);
			case '}': return new Token(2, null);
			case '[': return new Token(3, null);
			case ']': return new Token(4, null);
			case ',': return new Token(5, null);
			case ':': return new Token(6, null);
			case '"': return new Token(0, string());
			case 't': word("true"); return new Token(0, Boolean.TRUE);
			case 'f': word("false"); return new Token(0, Boolean.FALSE);
			case 'n': word("null"); return new Token(0, null);
			default:
				if (c == '-' || isDigit(c)) {
					return new Token(0, number(c));
				}
				throw unexpected(c);
		}
	}

	private int read() throws IOException {
		int c = ahead;
		ahead = NONE;
		if (c == NONE) {
			c = in.read();
		}
		if (c != -1) {
			position++;
		}
		return c;
	}

	private void unread(int c) {
		ahead = c;
		if (c != -1) {
			position--;
		}
	}

	/**
	 * The error for the character just read: its offset, or the end of the input.
	 */
	private ParseException unexpected(int c) {
		if (c == -1) {
			return new ParseException(position, 1, new Token(-1, null));
		}
		return new ParseException(position - 1, 0, Character.valueOf((char) c));
	}

	private static boolean isDigit(int c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Reads the rest of a literal whose first letter has been read.
	 */
	private void word(String literal) throws IOException, ParseException {
		for (int i = 1; i < literal.length(); i++) {
			int c = read();
			if (c != literal.charAt(i)) {
				throw unexpected(c);
			}
		}
	}

	/**
	 * Reads a number: a Long when it is an integer, a Double when it has a fraction or an exponent.
	 */
	private Object number(int c) throws IOException, ParseException {
		int start = position - 1;
		StringBuilder text = new StringBuilder();
		boolean real = false;
		if (c == '-') {
			text.append('-');
			c = read();
		}
		c = digits(text, c);
		if (c == '.') {
			real = true;
			text.append('.');
			c = digits(text, read());
		}
		if (c == 'e' || c == 'E') {
			real = true;
			text.append('e');
			c = read();
			if (c == '+' || c == '-') {
				text.append((char) c);
				c = read();
			}
			c = digits(text, c);
		}
		unread(c);
		try {
			return real ? (Object) Double.valueOf(text.toString()) : (Object) Long.valueOf(text.toString());
		} catch (NumberFormatException e) {
			throw new ParseException(start, 1, new Token(0, text.toString()));
		}
	}

	/**
	 * Appends one or more digits starting with c; returns the character after them.
	 */
	private int digits(StringBuilder text, int c) throws IOException, ParseException {
		if (!isDigit(c)) {
			throw unexpected(c);
		}
		while (isDigit(c)) {
			text.append((char) c);
			c = read();
		}
		return c;
	}

	/**
	 * Reads a string whose opening quote has been read, decoding its escapes.
	 */
	private String string() throws IOException, ParseException {
		StringBuilder text = new StringBuilder();
		for (int c = read(); c != '"'; c = read()) {
			if (c == -1 || c < 0x20) {
				throw unexpected(c);
			}
			if (c == '\\') {
				c = read();
				switch (c) {
					case '"': case '\\': case '/': break;
					case 'b': c = '\b'; break;
					case 'f': c = '\f'; break;
					case 'n': c = '\n'; break;
					case 'r': c = '\r'; break;
					case 't': c = '\t'; break;
					case 'u': c = hex(); break;
					default: throw unexpected(c);
				}
			}
			text.append((char) c);
		}
		return text.toString();
	}

	/**
	 * Reads the four hex digits of a \\u escape.
	 */
	private int hex() throws IOException, ParseException {
		int code = 0;
		for (int i = 0; i < 4; i++) {
			int c = read();
			int digit = Character.digit(c, 16);
			if (c == -1 || digit < 0) {
				throw unexpected(c);
			}
			code = code * 16 + digit;
		}
		return code;
	}
}
