/*
 * Holds what the user sets for one chosen sound file in the add-sound dialog: voice, team, display
 * text and the file itself.
 */
package unnamed;

import java.io.File;

import sp.voice.Team;

public class AddConfiguration {

	String			voice;
	Team			team;
	String			text;
	File			file;
	final AddSoundDialog	dialog;

	AddConfiguration(AddSoundDialog parent, File f) {
		dialog = parent;
		file = f;
		// Copies the dialog's current voice when created, so sounds chosen after a voice is
		// created start with that voice.
		voice = parent.currentVoice;
		team = Team.AXIS_ALLIES;
		text = null;
	}

	/**
	 * True only if voice and text are non-empty and the file exists; team is not checked.
	 */
	boolean isComplete() {
		boolean complete = voice != null && voice.length() > 0;
		complete &= text != null && text.length() > 0;
		complete &= file != null && file.exists();
		return complete;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AddConfiguration [voice=");
		builder.append(voice);
		builder.append(", team=");
		builder.append(team);
		builder.append(", txt=");
		builder.append(text);
		builder.append(", file=");
		builder.append(file);
		builder.append("]");
		return builder.toString();
	}

}
