package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;

class ExportDialogListener extends BaseController implements ChangeListener {
	
	final ExportDialog dialog;
	
	ExportDialogListener(ExportDialog aDialog)
	{
	    super();
	    
	    dialog = aDialog;
	}
	
	/* (non-Javadoc)
	 * @see BaseController#onCancel()
	 */
	@Override
	protected void onCancel()
	{
		// A null result makes showForExport report a cancelled dialog.
		dialog.result = null;
		dialog.closeDialog();
	}
	
	
	/** 
	 * Listener on list selections.
	 * 
	 * @param aEvent the ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent aEvent)
	{
		// Do nothing currently.
	}
	
	
	/**
	 * Listener on all the actions.
	 * 
	 * @param aEvent the ActionEvent
	 */
	public void actionPerformed(ActionEvent aEvent)
	{
		// Dispatches by comparing the event source with the dialog's widgets.
		if(aEvent.getSource().equals(dialog.soundPackRadio))
		{
			dialog.fillPackName();
		}
		else if(aEvent.getSource().equals(dialog.unpackedRadio))
		{
			dialog.nameField.setEnabled(false);
		}
		else if(aEvent.getSource().equals(dialog.readMeCheckBox))
		{
			// The text area is editable only while the box is checked. The template is filled only
			// into an empty area.
			boolean checked = dialog.readMeCheckBox.isSelected();
			dialog.readMeArea.setEnabled(checked);
			dialog.fillReadMeText();
		}
		else if(aEvent.getSource().equals(dialog.cancelButton))
		{
			onCancel();
		}
		else if(aEvent.getSource().equals(dialog.exportButton))
		{
			// Builds the result before closing, because closing releases the blocked showForExport
			// caller.
			dialog.buildResult(); 
			dialog.closeDialog();
		}
		else if(aEvent.getSource().equals(dialog.browseButton))
		{
			dialog.browseFolder();
		}
	}
	
	/**
	 * Listener on changing text in the path-field.
	 * 
	 * @param aEvent the ChangeEvent
	 */
	public void stateChanged(ChangeEvent aEvent)
	{
		// Only path-field caret changes update its background, but every change event rechecks
		// validity and the export button.
		if(aEvent.getSource().equals(dialog.pathField.getCaret()))
		{
			dialog.updatePathBackground();
		}
		
		boolean validity = dialog.isExportValid();
		dialog.exportButton.setEnabled(validity);
	}
	
	
	/**
	 * Listener on keyPressed-Event.
	 * 
	 * @param aEvent the KeyEvent
	 */
	public void keyPressed(KeyEvent aEvent)
	{
		// Escape behaves exactly like the cancel button.
		if(aEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			onCancel();
		}
	}

}
