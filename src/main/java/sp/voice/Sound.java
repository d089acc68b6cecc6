package sp.voice;

import java.io.Serializable;

import unnamed.ConfigEntry;

/**
 * One event-to-file mapping, written as a single line of a voice block.
 */
public class Sound implements ConfigEntry, Serializable {

	private static final long serialVersionUID = -3131815430422335042L;
	public static final String WAV_EXTENSION = ".wav";

	private String name;

	private String file;

	private String comment;

	private boolean enabled;

	/**
	 * Leaves all text fields null. Set name before toConfigString, because the StringBuffer
	 * constructor throws on a null string.
	 */
	public Sound(boolean enabled) {
		this(null, null, null, enabled);

	}

	/**
	 * Creates an sound entry
	 * 
	 * @param name
	 *            the name of the event
	 * @param file
	 *            the path and filename
	 */
	public Sound(String name, String file, String comment, boolean enabled) {
		this.name = name;
		this.file = file;
		this.comment = comment;
		this.setEnabled(enabled);
	}

	/**
	 * @return the name of the event
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name of the event
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the path and filename
	 */
	public final String getFile() {
		return file;
	}

	/**
	 * @param file
	 *            the path and filename of the sound file
	 */
	public final void setFile(String file) {
		this.file = file;
	}

	/**
	 * @return the comment to the sound
	 */
	public final String getComment() {
		return comment;
	}

	/**
	 * @param comment
	 *            the comment to the sound
	 */
	public final void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * In configfiles, sound entries are written line by line like this<br>
	 * <br>
	 * EVENT "file" comment<br>
	 * <br>
	 * 
	 * @return the sound in configfileformat
	 */
	@Override
	public String toConfigString() {
		// Example: name "hi", file "a.wav", comment "x" gives hi, tab, "a.wav", tab, x. A null or
		// empty comment drops the second tab. A null file is written as null.
		StringBuffer buffer = new StringBuffer(name);
		buffer.append("\t\"");
		buffer.append(file);
		buffer.append("\"");
		if (comment != null && comment.length() > 0) {
			buffer.append("\t");
			buffer.append(comment);
		}
		return buffer.toString();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
