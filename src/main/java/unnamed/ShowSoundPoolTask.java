package unnamed;

/**
 * Shows the sound pool frame relative to the main frame.
 */
class ShowSoundPoolTask implements Runnable {
	final MainController host;
	private final SoundPoolFrame poolFrame;

	/**
	 * 
	 * @param host the outer class instance.
	 * @param poolFrame the frame to be shown.
	 */
	ShowSoundPoolTask(MainController host, SoundPoolFrame poolFrame) {
		this.host = host;
		this.poolFrame = poolFrame;
	}

	@Override
	public void run() {
		poolFrame.showRelativeTo(host.frame);
	}
}
