/*
 * Removes the model's selected voice, then calls the main frame's refreshAll.
 */
package unnamed;

class RemoveVoiceTask implements Runnable {
	final MainController host;

	RemoveVoiceTask(MainController host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.model.removeSelectedVoice();

		host.frame.refreshAll();
	}
}
