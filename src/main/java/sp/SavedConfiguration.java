/*
 * Serializable holder that pairs a SoundPack with an untyped settings map; both fields stay null
 * until their setters run.
 */
package sp;

import java.io.Serializable;
import java.util.Map;

public class SavedConfiguration implements Serializable {

	private static final long serialVersionUID = -4859382036068990563L;
	private SoundPack soundPack;
	private Map settings;

	public SavedConfiguration() {
		super();
	}

	public void setSettings(Map settings) {
		this.settings = settings;
	}

	public Map getSettings() {
		return settings;
	}

	public void setSoundPack(SoundPack soundPack) {
		this.soundPack = soundPack;
	}

	public SoundPack getSoundPack() {
		return soundPack;
	}

	/**
	 * main only prints a fixed string and reads no configuration state.
	 */
	public static void main(String[] args) {
		System.out.println("test");
	}

	
}
