package unnamed;

import java.awt.Window;
import java.util.Collection;
import java.util.List;

import sp.voice.Team;

class AddSoundsThread extends Thread {
	final LoadSoundsTask loader;

	private final Collection sounds;
	
	AddSoundsThread(LoadSoundsTask aLoader, String aId, Collection aSounds)
	{
	    super(aId);
	    
	    loader = aLoader;
		sounds = aSounds;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	public void run()
	{
		// Add all given sounds to the voices.
		String lastVoice = null;
		// A failing configuration is reported and the loop carries on with the rest.
		for(AddConfiguration configuration : (Collection<AddConfiguration>)sounds)
		{
			try
			{
				loader.owner.addSoundFromConfig(configuration);
				loader.owner.fileNames.put(configuration.file.getName(), configuration.file);
				// Ends as the voice of the last successful add, or null if none succeeded.
				lastVoice = configuration.voice;
			}
			catch(Exception exc)
			{
				Dialogs.showBug(exc.getMessage());
			}
		}
		
		// If currently a sound-pool-frame is open, reload sounds.
		for(Window wnd : (List<Window>)loader.owner.windows)
		{
			if(wnd instanceof SoundPoolFrame)
			{
				SoundPoolFrame soundPoolFrame = (SoundPoolFrame)wnd;
				soundPoolFrame.reloadSounds();
			}
		}
		
		// Select the voice of the last added sound.
		loader.owner.modified = true;
		// Queues that voice for both teams with sound index -1, before fireUpdates refreshes the
		// views.
		loader.owner.itemQueue.add(new VoiceSelection(lastVoice, Team.AXIS_ALLIES, -1));
		loader.owner.fireUpdates(new UiRegion[]{UiRegion.VOICE_LIST, UiRegion.SOUND_SELECTED, UiRegion.MENU_BAR, UiRegion.TOOL_BAR});
	} 
}
