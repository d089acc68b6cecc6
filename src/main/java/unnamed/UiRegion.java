/*
 * Plain list of UI regions and view states, with no data attached to any constant.
 */
package unnamed;

public enum UiRegion {
	ALL,
	MENU_BAR,
	TOOL_BAR,
	PREVIEW,
	VOICE_LIST,
	SOUND_TABLES,
	SHOW_SP_MENU,
	HIDE_SP_MENU,
	NEW_LOG,
	SOUND_SELECTED;
}
