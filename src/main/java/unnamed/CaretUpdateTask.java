/*
 * Runs one deferred caret update: it refreshes the preview only when the event came from the
 * display-text field's caret, then refreshes the dialog's buttons.
 */
package unnamed;

import javax.swing.event.ChangeEvent;

class CaretUpdateTask implements Runnable {
	private final ChangeEvent event;
	final AddSoundListener	listener;

	CaretUpdateTask(AddSoundListener listener, ChangeEvent e) {
		this.listener = listener;
		event = e;
	}

	@Override
	public void run() {
		if (event.getSource().equals(listener.dialog.textField.getCaret()))
			listener.dialog.updatePreview();
		listener.dialog.updateButtons();
	}
}
