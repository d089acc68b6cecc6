/*
 * Lists two default menus, each pairing a menu name with the relative path of its .menu file.
 */
package unnamed;

public enum DefaultMenu {
	WM_QUICKMESSAGE_ALT("wm_quickmessageAlt", "parser/default_sp/ui/wm_quickmessageAlt.menu"),
	WM_FT_QUICKMESSAGE_ALT("wm_ftquickmessageAlt", "parser/default_sp/ui/wm_ftquickmessageAlt.menu");

	public final String menuPath;
	public final String menuName;

	/**
	 * The constructor takes the name first and the path second, the reverse of the field order
	 * above.
	 */
	private DefaultMenu(String menuName, String menuPath) {
		this.menuPath = menuPath;
		this.menuName = menuName;
	}
}
