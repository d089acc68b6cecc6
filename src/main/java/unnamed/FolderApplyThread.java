/*
 * Reads the frame's path field on its own thread; if it names an existing folder, that path
 * becomes the model's base path and the sounds reload, otherwise an error is shown.
 */
package unnamed;

import java.io.File;

/**
 * Checks the entered path and reloads the sounds from it.
 */
class FolderApplyThread
extends Thread
{
	final SoundPoolListener listener;

	FolderApplyThread(SoundPoolListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		String basePath = listener.frame.pathField.getText();
		File path = new File(basePath);
		if (path.exists() && path.isDirectory())
		{
			listener.frame.model.setBasePath(basePath);
			listener.frame.reloadSounds();
		}
		else
		{
			Dialogs.showError(listener.frame, Messages.getText("badPath.Error"));
		}
	}
}
