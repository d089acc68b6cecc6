package unnamed;

/**
 * Asks the user for the selected voice's new name, prefilled with the current one.
 */
class RenameVoiceTask implements Runnable {
	final MainController host;
	private final NameInputDialog provider;

	RenameVoiceTask(MainController host, NameInputDialog provider) {
		this.host = host;
		this.provider = provider;
	}

	@Override
	public void run() {
		String newName = provider.showDialog(host.model.selectedVoice);

		if (newName == null || newName.length() <= 0) {
			// no entry -> do nothing
		} else {
			new RenameVoiceThread(this, newName).start();
		}
	}
}
