package unnamed;

/**
 * Regular expressions for the colour codes and name characters of menu and sound texts.
 */
public enum ColorCodes {
	/** A caret and the one word character after it, e.g. "^3". */
	Q3_COLOR_CODE("(\\^[\\w])"),
	/** One word character. */
	WORD("\\w"),
	/** One non-word character. */
	NON_WORD("\\W");

	public final String regex;

	private ColorCodes(String regex) {
		this.regex = regex;
	}
}
