/*
 * Handles the events of a SoundPoolFrame: table selection, keys, mouse clicks, toolbar buttons and
 * path field changes. The selection gates the toolbar: Add needs a selection with no row in
 * invalidRows, and Play needs exactly one row. Buttons are told apart by event source. Add imports
 * the selected files into the model, Reload checks the path on a FolderApplyThread, and the folder
 * button opens a directory chooser.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;

class SoundPoolListener
extends BaseController
implements ChangeListener
{
	final SoundPoolFrame frame;

	SoundPoolListener(SoundPoolFrame frame)
	{
		this.frame = frame;
	}

	// Listens to the selection of rows in the sound table
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Selected view rows are checked against invalidRows, which the renderer fills with the
		// view row numbers it paints.
		int[] selectedRows = frame.soundTable.getSelectedRows();
		boolean allOk = true;

		for (int row: selectedRows)
		{
			if (frame.invalidRows.contains(row))
			{
				allOk = false;
			}
		}

		// With rows 2 and 5 selected and row 5 marked, Add and Play are both off; with row 2
		// alone, both are on.
		frame.addSoundButton.setEnabled(selectedRows.length > 0 && allOk);
		frame.playSoundButton.setEnabled(selectedRows.length == 1);
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			frame.closeWindow();
		}
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// rowAtPoint gives -1 below the last row, and the table fills the viewport, so a click in
		// that empty area clears the selection.
		if (e.getSource().equals(frame.soundTable))
		{
			int r = frame.soundTable.rowAtPoint(e.getPoint());
			if (r >= 0)
			{
				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2)
				{
					frame.playSound(r);
				}
			}
			else
			{
				frame.soundTable.clearSelection();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		if (actionEvent.getSource().equals(frame.playSoundButton))
		{
			// getSelectedRow gives -1 when nothing is selected, and playSound ignores that.
			frame.playSound(frame.soundTable.getSelectedRow());
		}
		else if (actionEvent.getSource().equals(frame.addSoundButton))
		{
			final int[] selections = frame.soundTable.getSelectedRows();
			final List<File> filesToAdd = new ArrayList<File>();
			for (final int s: selections)
			{
				// Each view row is converted to a model row before indexing soundFiles, because
				// sorting can reorder the view.
				filesToAdd.add(frame.soundFiles.get(frame.soundTable.convertRowIndexToModel(s)));
			}
			frame.model.importFiles(filesToAdd);
		}
		else if (actionEvent.getSource().equals(frame.openFolderButton))
		{
			chooseFolder();
		}
		else if (actionEvent.getSource().equals(frame.reloadButton))
		{
			// Check the path and reload in a thread of its own
			new FolderApplyThread(this).start();
		}
	}

	/**
	 * Starts at the model's base path, or at SOUND_POOL_DIR when there is no model; the finally
	 * block restores the cursor even if the dialog throws.
	 */
	private void chooseFolder()
	{
		this.frame.setCursor(UiPalette.waitCursor);
		try
		{
			String basePath = (frame.model!=null) ? frame.model.getBasePath() : MainModel.SOUND_POOL_DIR;
			final JFileChooser dirChooser = new JFileChooser(basePath);
			dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			dirChooser.setDialogTitle(MenuAction.OPEN_FOLDER.tooltip);
			if (dirChooser.showDialog(this.frame, "OK") == JFileChooser.APPROVE_OPTION)
			{
				String selectedFolder = dirChooser.getSelectedFile().getAbsolutePath();
				// The path is only replaced when it differs, but the reload runs either way. Without a
				// pool there is no path to replace.
				if (frame.model != null && ! frame.model.getBasePath().equals(selectedFolder))
				{
					frame.pathField.setText(selectedFolder);
					frame.model.setBasePath(selectedFolder);
				}
				frame.reloadSounds();
			}
		}
		finally
		{
			this.frame.setCursor(UiPalette.defaultCursor);
		}
	}

	@Override
	public void stateChanged(ChangeEvent changeEvent)
	{
		// Allow reload only when the path is an existing folder
		String basePath = frame.pathField.getText();
		File path = new File(basePath);
		// The field turns coral and Reload is disabled while its text isn't an existing folder.
		boolean enabled = path.exists() && path.isDirectory();
		frame.reloadButton.setEnabled(enabled);
		if (enabled)
		{
			frame.pathField.setBackground( TextFieldFactory.getBackgroundColor() );
		}
		else
		{
			frame.pathField.setBackground(UiPalette.coralColor);
		}
	}

	/**
	 * Routed to closeWindow so the model also drops the window.
	 */
	@Override
	protected void close()
	{
		frame.closeWindow();
	}
}
