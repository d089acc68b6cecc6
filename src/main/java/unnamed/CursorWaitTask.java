package unnamed;

/**
 * Updates the model while the wait cursor is shown in the main frame.
 */
class CursorWaitTask implements Runnable {
	final MainController host;

	CursorWaitTask(MainController host) {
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
