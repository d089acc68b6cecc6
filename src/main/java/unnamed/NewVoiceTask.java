/*
 * Asks the user for a voice name through the dialog and, when one is given, starts a named
 * background thread that creates the voice.
 */
package unnamed;

/**
 * Starts the creation of a new voice.
 */
class NewVoiceTask implements Runnable {
	final MainController host;
	private final NameInputDialog provider;

	NewVoiceTask(MainController host, NameInputDialog provider) {
		this.host = host;
		this.provider = provider;
	}

	@Override
	public void run() {
		String name = provider.showDialog(null);

		// Null or empty input starts no thread.
		if (name != null && name.length() > 0) {
			(new NewVoiceThread(this,"_CREATING_NEW_VOICE_THREAD_", name)).start();
		}
	}
}
