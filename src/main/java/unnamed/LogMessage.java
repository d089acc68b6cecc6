package unnamed;

/**
 * One message handed to a LogReceiver.
 */
public interface LogMessage {
}
