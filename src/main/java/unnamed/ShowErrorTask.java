package unnamed;

import java.awt.Component;

/**
 * Shows an error dialog once the current event has finished. A table that reports a bad cell while
 * it paints uses it, because a dialog opened during painting cannot paint itself.
 */
class ShowErrorTask implements Runnable {
	final Component parent;
	private final String message;

	ShowErrorTask(Component parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run() {
		Dialogs.showError(parent, message);
	}
}
