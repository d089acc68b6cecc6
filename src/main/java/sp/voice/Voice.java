/*
 * A named voice holding a raw list of Sound entries and an enabled flag. toConfigString writes the
 * name, then a brace-delimited block with each sound tab-indented on its own line.
 */
package sp.voice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ConfigEntry;
import unnamed.SystemInfo;

public class Voice implements ConfigEntry, Serializable {

	private static final long serialVersionUID = -223457232355745503L;

	private String name;
	private List sounds;
	private boolean enabled ;

	public Voice(String name, boolean enabled) {
		this.enabled= enabled ;
		this.name = name;
		this.sounds = new ArrayList();
	}

	public void setSounds(List sounds) {
		this.sounds = sounds;
	}

	public List getSounds() {
		return sounds;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.String getName() {
		return name;
	}

	@Override
	public String toConfigString() {
		StringBuilder builder = new StringBuilder();
		builder.append(name);
		builder.append(SystemInfo.LINE_SEPARATOR);
		builder.append("{");
		builder.append(SystemInfo.LINE_SEPARATOR);
		// Each element is cast to Sound, so any other element type in the list throws
		// ClassCastException here.
		for (Iterator iterator = sounds.iterator(); iterator.hasNext();) {
			Sound sound = (Sound) iterator.next();
			builder.append("\t");
			builder.append(sound.toConfigString());
			builder.append(SystemInfo.LINE_SEPARATOR);
		}
		// No separator follows the closing brace, so callers joining several voices must add their
		// own.
		builder.append("}");

		return builder.toString();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
	

}
