/*
 * Handles every event from the add-sound dialog: list selections, mouse presses, button and combo
 * actions, the Escape key and caret changes, turning each into a dialog call and, for most, a
 * later updateButtons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;

import sp.voice.Team;

class AddSoundListener extends BaseController implements ChangeListener {

	final AddSoundDialog	dialog;

	AddSoundListener(AddSoundDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void cancel() {
		// Clearing and nulling the map makes showDialog return null, so the caller sees that no
		// sounds were chosen.
		dialog.entries.clear();
		dialog.entries = null;
		dialog.close();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Loads the selection only once it has settled, but refreshes the buttons on every event.
		if (!e.getValueIsAdjusting()
				&& (e.getSource().equals(dialog.chosenList) || e.getSource().equals(dialog.availableList)))
			dialog.loadSelectedEntry();
		dialog.updateButtons();
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			cancel();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Clicking one list clears the selection in the other, so only one list has a selection at
		// a time and the Add and Remove buttons match the list the user clicked.
		if (e.getSource().equals(dialog.chosenList)) {
			if (dialog.chosenList.getSelectedIndex() >= 0)
				dialog.availableList.clearSelection();
			else
				dialog.chosenList.clearSelection();
		} else if (e.getSource().equals(dialog.availableList)) {
			if (dialog.availableList.getSelectedIndex() >= 0)
				dialog.chosenList.clearSelection();
			else
				dialog.availableList.clearSelection();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		// Cancel and Done close the dialog and skip updateButtons; every other action ends with
		// one.
		if (src.equals(dialog.cancelButton))
			cancel();
		else if (src.equals(dialog.doneButton))
			dialog.close();
		else {
			if (src.equals(dialog.addSoundButton))
				dialog.addChosen();
			else if (src.equals(dialog.removeSoundButton))
				dialog.removeChosen();
			else if (src.equals(dialog.teamCombo)) {
				AddConfiguration entry = dialog.getSelectedEntry();
				if (entry != null)
					entry.team = Team.values()[dialog.teamCombo.getSelectedIndex()];
			} else if (src.equals(dialog.createVoiceButton))
				createVoice();
			else if (src.equals(dialog.voiceCombo)) {
				AddConfiguration entry = dialog.getSelectedEntry();
				// Index 0 is the blank item, so choosing it leaves the entry's voice unchanged.
				if (entry != null && dialog.voiceCombo.getSelectedIndex() > 0)
					entry.voice = dialog.voiceCombo.getSelectedItem().toString();
			} else if (src.equals(dialog.voiceNameField) && dialog.createVoiceButton.isEnabled()) // enter from textfield
				dialog.createVoiceButton.doClick();
			dialog.updateButtons();
		}
	}

	private void createVoice() {
		String text = dialog.voiceNameField.getText();
		AddConfiguration config = dialog.getSelectedEntry();
		if (config != null) {
			text = Utils.capitalize(text);
			// Selecting the new item fires the combo's action event as well; voiceNames blocks the
			// same name from being created again, and currentVoice makes it the starting voice for
			// sounds chosen later.
			dialog.voiceCombo.addItem(text);
			dialog.voiceCombo.setSelectedItem(text);
			dialog.voiceNames.add(text);
			dialog.currentVoice = text;
			config.voice = text;
			dialog.voiceNameField.setText(null);
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Deferred with invokeLater, so the preview and buttons are updated after the current
		// event has finished.
		SwingUtilities.invokeLater(new CaretUpdateTask(this, e));
	}

}
