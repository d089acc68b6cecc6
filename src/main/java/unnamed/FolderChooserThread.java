/*
 * Runs a folder chooser for the export dialog on its own thread, starting in the tool directory,
 * and writes the chosen folder's absolute path into the dialog's path field; cancelling leaves the
 * field as it was.
 */
package unnamed;

import javax.swing.JFileChooser;

class FolderChooserThread extends Thread {
	final ExportDialog dialog;

	FolderChooserThread(ExportDialog aDialog, String aID)
	{
	    super(aID);
	    
	    dialog = aDialog;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
		dialog.setCursor(UiPalette.waitCursor);
		
		JFileChooser chooser = new JFileChooser(MainModel.TOOL_DIR);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        chooser.setDialogTitle(MenuAction.OPEN_FOLDER.tooltip);
        
        // The wait cursor covers only building the chooser and is reset before the modal chooser
        // blocks.
        dialog.setCursor(UiPalette.defaultCursor);
        
		int result = chooser.showDialog(dialog, "OK");
		if(result == JFileChooser.APPROVE_OPTION)
		{
			// User chose a folder to open
			String path = chooser.getSelectedFile().getAbsolutePath();
			dialog.pathField.setText(path);
		}
	}
}
