package unnamed;

/**
 * Starts a new sound pack from the default one while the wait cursor is shown in the main frame.
 */
class NewSoundPackTask implements Runnable {
	final MainController host;

	NewSoundPackTask(MainController host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			host.frame.setCursor(UiPalette.waitCursor);
			host.model.reloadSoundPack();
			host.model.refreshQuickMessageMenu();
		} finally {
			host.frame.setCursor(UiPalette.defaultCursor);
		}
	}
}
