package unnamed;

import java.io.File;

class SoundPlayThread
extends Thread
{
	final SoundPoolFrame supframe;
	private final int r;

	SoundPlayThread(SoundPoolFrame supframe, int row)
	{
		this.supframe = supframe;
		this.r = row;
	}

	@Override
	public void run()
	{
		// Zoek eerst de file door naam (kolom 0)
		String soundName = supframe.soundTable.getValueAt(r, 0).toString();
		File soundFile = null;
		// Matches the whole file name, the row's name plus ".wav". When several files have that
		// name, the last match in soundFiles is played.
		for (File tempFile : supframe.soundFiles)
		{
			if (tempFile.getName().equals(soundName + ".wav"))
			{
				soundFile = tempFile;
			}
		}
		// Geen bestand bij deze naam gevonden
		if (soundFile == null)
		{
			Dialogs.showBugDialog(supframe, Messages.getText("unknownSound.Error"));
			return;
		}
		try
		{
			SoundPlayer.playFile(soundFile);
		}
		catch (Exception ex)
		{
			Dialogs.showError(supframe, ex.getMessage());
		}
	}
}
