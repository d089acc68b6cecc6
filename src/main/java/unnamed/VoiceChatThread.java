package unnamed;

import java.util.List;

import sp.voice.Sound;
import sp.voice.Team;
import sp.voice.Voice;

/**
 * Thread that plays a random sound of the voice named in a voice-chat target.
 */
class VoiceChatThread extends Thread {
	
	final MainModel owner;
	
	private final String target;
	
	/**
	 * Action-class for wm_voicechat and it's variations in the scripts.
	 */
	VoiceChatThread(MainModel aOwner, String aName, String aTarget)
	{
		super(aName);
	    
	    owner = aOwner;
	    
		target = aTarget;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	public void run()
	{
		String voiceName;
		// Extract the parameter of the target.
		String param = VoicePackParser.extractQuoted(target).trim();
		ChatScope scope = null;
		// See if first argument is empty
		voiceName = null;
		if(param != null)
		{
			// Each prefix is stripped to get the voice name and sets the chat scope: team, fire
			// team or global.
			if(param.startsWith("VoiceTeamChat"))
			{
				voiceName = VoicePackParser.stripPattern(param, "VoiceTeamChat");
				scope = ChatScope.TEAM;
			}
			else if(param.startsWith("VoiceFireteamChat"))
			{
				voiceName = VoicePackParser.stripPattern(param, "VoiceFireteamChat");
				scope = ChatScope.FIRE_TEAM;
			}
			else if(param.startsWith("VoiceChat"))
			{
				voiceName = VoicePackParser.stripPattern(param, "VoiceChat");
				scope = ChatScope.GLOBAL;
			}
			else if(param.contains("wm_sayPlayerClass"))
			{
				scope = ChatScope.TEAM;
				// "Iam-class" randomly.
				voiceName = MainModel.IAM_CLASSES[Utils.randomInt(MainModel.IAM_CLASSES.length)];
			}
			else if(param.contains("wm_ftsayPlayerClass"))
			{
				scope = ChatScope.FIRE_TEAM;
				// "Iam-class" randomly.
				voiceName = MainModel.IAM_CLASSES[Utils.randomInt(MainModel.IAM_CLASSES.length)];
			}
		}
		// Check for voice argument
		if(voiceName != null)
		{
			Voice voice = null;
			// Records which team's voice was used, so the queued selection points to the right
			// list.
			Team voiceSide = owner.team;
			// Aquire Voice-object with the given voice-name.
			if(owner.team == Team.AXIS)
			{
				voice = owner.soundPack.getAxisVoices().get(voiceName);
			}
			else if(owner.team == Team.ALLIES)
			{
				voice = owner.soundPack.getAlliedVoices().get(voiceName);
			}
			else
			{
				// RandomTeam!
				if(Utils.randomInt(2) == 0)
				{
					voice = owner.soundPack.getAxisVoices().get(voiceName);
					voiceSide = Team.AXIS;
				}
				else
				{
					voiceSide = Team.ALLIES;
					voice = owner.soundPack.getAlliedVoices().get(voiceName);
				}
			}

			// If voice was found, try to play a sound from this.
			if(voice != null)
			{
				// Pickup a random sound of the sounds vector and play it.
				List sounds = voice.getSounds();
				// The same random index is queued so the view can select the sound being played.
				int soundIndex = Utils.randomInt(sounds.size());
				Sound sound = (Sound)sounds.get(soundIndex);
				String soundTranslation = sound.getFile();
				// Add the chat-scope to the beginning if not a translation.
				if(!soundTranslation.startsWith("^"))
				{
					soundTranslation = VoicePackParser.applyScopeColor(soundTranslation, scope);
				}

				// Add the selected voice-name and sound index to the queue.
				owner.itemQueue.add(new VoiceSelection(voice.getName(), voiceSide, soundIndex));
				// Add the sound to the eventQueue;
				owner.eventQueue.add(ColorTextFormatter.formatText(soundTranslation, true, false));
				// Log the voice again in the log-text-area.
				owner.fireUpdates(new UiRegion[]{UiRegion.NEW_LOG, UiRegion.SOUND_SELECTED});

				// Finally, play the sound.
				owner.playSound(sound);
			}
			else
			{
				// Nothing is played. The only trace is this message on stderr.
				System.err.println("voice is null, target: " + voiceName);
			}
			
		} // If the voicename wasn't found in the parameter of the target
		else
		{
			System.err.println("voiceName is null, target: " + target);
		}
	}
}
