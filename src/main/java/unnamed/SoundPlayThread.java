package unnamed;

import java.io.File;

class SoundPlayThread
extends Thread
{
	final SoundPoolFrame frame;
	private final int row;

	SoundPlayThread(SoundPoolFrame frame, int row)
	{
		this.frame = frame;
		this.row = row;
	}

	@Override
	public void run()
	{
		// First find the file by its name (column 0)
		String soundName = frame.soundTable.getValueAt(row, SoundPoolFrame.COL_NAME).toString();
		File soundFile = null;
		// Matches the whole file name, the row's name plus ".wav". When several files have that
		// name, the last match in soundFiles is played.
		for (File tempFile : frame.soundFiles)
		{
			if (tempFile.getName().equals(soundName + ".wav"))
			{
				soundFile = tempFile;
			}
		}
		// No file found for this name
		if (soundFile == null)
		{
			Dialogs.showBugDialog(frame, Messages.getText("unknownSound.Error"));
			return;
		}
		try
		{
			SoundPlayer.playFile(soundFile);
		}
		catch (Exception ex)
		{
			Dialogs.showError(frame, ex.getMessage());
		}
	}
}
