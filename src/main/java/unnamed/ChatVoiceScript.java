/*
 * Lists the two chat voice scripts, each holding a fixed relative path to its .voice file.
 */
package unnamed;

public enum ChatVoiceScript {

	WM_ALLIES_CHAT("parser/default_sp/scripts/wm_allies_chat.voice"),
	WM_AXIS_CHAT("parser/default_sp/scripts/wm_axis_chat.voice");

	public final String scriptPath;

	private ChatVoiceScript(String path) {
		this.scriptPath = path;
	}
}
