package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

class LoadSoundsTask implements Runnable {
	final MainModel owner;
	
	/** Given AddSoundDialog for choosing sounds. */
	private final AddSoundDialog dialog;
	/** Given List of chosen sound files. */
	private final List sounds;
	
	/**
	 * Create task, defer most work to the dialog
	 */
	LoadSoundsTask(MainModel aOwner, AddSoundDialog aDialog, List chosenFiles)
	{
	    owner = aOwner;
	    
		dialog = aDialog;
		sounds = chosenFiles;
	}
	
	public void run()
	{
		try
		{
			// Selected voice, or null if the selected voice is a default one.
			String selectedVoice = (owner.isSelectedVoiceCustom()) ? owner.selectedVoice : null;
			// Show dialog to choose new voice(from given soundfiles).
			Collection configs = dialog.showDialog(owner.parentWindow, selectedVoice, owner.listSoundFiles(), sounds);
			// Wenn Konfigurationen heraus kommen, die Sounds hinzufuegen.
			if(configs!=null)
			{
				// Run Thread for adding the sounds with the presented configurations.
				new AddSoundsThread(this, "_ADD-SOUNDS-TO-VOICES-THREAD_", configs).start();
			}
		}
		catch(IOException e)
		{
			// Only the exception message is shown. Nothing is added.
			Dialogs.showError(owner.parentWindow, e.getMessage());
		}
	}
}
