package parser.json;

/**
 * One lexical unit. Types: -1 end, 0 value (String, Long, Double, Boolean or null), 1 '{', 2 '}',
 * 3 '[', 4 ']', 5 ',', 6 ':'.
 */
final class Token {
	final int type;
	final Object value;

	Token(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * Names the token for error messages.
	 */
	@Override
	public String toString() {
		switch (type) {
			case -1: return "end of input";
			case 0: return (value instanceof String) ? "\"" + value + "\"" : String.valueOf(value);
			default: return "'" + "{}[],:".charAt(type - 1) + "'";
		}
	}
}
