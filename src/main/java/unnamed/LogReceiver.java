package unnamed;

/**
 * Receives log messages; accepts tells whether a text is taken at all.
 */
public interface LogReceiver {
	boolean accepts(String text);

	void receive(LogMessage message);
}
