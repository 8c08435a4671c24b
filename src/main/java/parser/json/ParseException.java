package parser.json;

/**
 * Malformed JSON. Error types: 0 unexpected character, 1 unexpected token (a whole token, such as
 * the end of input or a number too large for a Long).
 */
public final class ParseException extends Exception {
	private final int position;
	private final int errorType;
	private final Object unexpected;

	public ParseException(int position, int errorType, Object unexpected) {
		this.position = position;
		this.errorType = errorType;
		this.unexpected = unexpected;
	}

	@Override
	public String getMessage() {
		String what = (errorType == 0) ? "character '" + unexpected + "'" : "token " + unexpected;
		return "Unexpected " + what + " at position " + position + ".";
	}
}
