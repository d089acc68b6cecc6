/*
 * One named submenu holding SubMenuItem entries plus a ChatScope status and enabled and hidden
 * flags. toConfigString wraps the items between a QM_MENU_START( "name" ) line and a QM_MENU_END
 * line, with each item tab-indented on its own line.
 */
package sp.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ChatScope;
import unnamed.ConfigEntry;
import unnamed.SystemInfo;

public class SubMenu implements ConfigEntry, Serializable {

	private static final long serialVersionUID = 6845990788015459998L;

	private String name;
	private List<SubMenuItem> items;
	/**
	 * status starts as ChatScope.NOT_DEFINED_YET until setStatus replaces it; hidden defaults to
	 * false.
	 */
	private ChatScope status =  ChatScope.NOT_DEFINED_YET;
	private boolean enabled;
	private boolean hidden;

	public SubMenu(boolean enabled) {
		this.enabled = enabled;
		this.items = new ArrayList();
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.String getName() {
		return name;
	}

	/**
	 * Returns the live list, so callers add or remove items directly.
	 */
	public List<SubMenuItem> getItems() {
		return items;
	}

	@Override
	public String toConfigString() {
		StringBuilder builder = new StringBuilder("QM_MENU_START( ");
		builder.append("\"");
		builder.append(name);
		builder.append("\" )");
		builder.append(SystemInfo.LINE_SEPARATOR);
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			SubMenuItem item = (SubMenuItem) iterator.next();
			builder.append("\t");
			builder.append(item.toConfigString());
			builder.append(SystemInfo.LINE_SEPARATOR);
		}
		builder.append("QM_MENU_END");
		builder.append(SystemInfo.LINE_SEPARATOR);
		// The second separator leaves a blank line, which keeps the submenus that QuickMessageMenu
		// concatenates apart.
		builder.append(SystemInfo.LINE_SEPARATOR);

		return builder.toString();
	}

	public void setStatus(ChatScope status) {
		this.status = status;
	}

	public ChatScope getStatus() {
		return status;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	

}
