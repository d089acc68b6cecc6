package unnamed;

/**
 * Shows the sound pool frame relative to the main frame.
 */
class PanelRefreshTask implements Runnable {
	final MainController host;
	private final SoundPoolFrame callback;

	/**
	 * 
	 * @param host the outer class instance.
	 * @param callback the frame to be shown.
	 */
	PanelRefreshTask(MainController host, SoundPoolFrame callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.showRelativeTo(host.frame);
	}
}
