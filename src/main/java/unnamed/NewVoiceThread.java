package unnamed;

/**
 * Creates a new Voice with a given name.
 */
class NewVoiceThread extends Thread {

	final NewVoiceTask parent;
	private final String voiceName;

	/**
	 * 
	 * @param parent the task that started this thread.
	 * @param name the thread name.
	 * @param voiceName the name of the new voice.
	 */
	NewVoiceThread(NewVoiceTask parent, String name, String voiceName) {
		super(name);

		this.parent = parent;
		this.voiceName = voiceName;
	}

	@Override
	public void run() {
		String name = parent.host.model.createVoice(voiceName);

		parent.host.frame.selectSound(name, false, -1);
	}
}
