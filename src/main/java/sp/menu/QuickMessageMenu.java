/*
 * Models a quick-message menu as free header lines plus an ordered list of SubMenu objects, and
 * turns it into config text. toConfigString writes each header line followed by the platform line
 * separator, then appends each submenu's own config text in list order. Lookup and removal match
 * submenus by exact name.
 */
package sp.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ConfigEntry;
import unnamed.SystemInfo;

public class QuickMessageMenu implements ConfigEntry, Serializable {

	private static final long serialVersionUID = 2295068414750093684L;
	public static final String MENU_EXTENSION = ".menu";
	private List headerLines;
	private String title;
	private String name;
	private List subMenus;
	private double offsetX;
	private double offsetY;


	public QuickMessageMenu() {
		// Both lists start empty, so toConfigString and the lookups work before any setter runs;
		// the setters swap in the caller's list reference.
		headerLines = new ArrayList(0);
		subMenus = new ArrayList();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}


	public void setSubMenus(List subMenus) {
		this.subMenus = subMenus;
	}

	public List getSubMenus() {
		return subMenus;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setHeaderLines(List headerLines) {
		this.headerLines = headerLines;
	}

	public List getHeaderLines() {
		return headerLines;
	}

	@Override
	public String toConfigString() {
		StringBuilder builder = new StringBuilder(200);
		for (Iterator iterator = headerLines.iterator(); iterator.hasNext();) {
			String line = (String) iterator.next();
			builder.append(line);
			builder.append(SystemInfo.LINE_SEPARATOR);
		}
		
		for (Iterator iterator = subMenus.iterator(); iterator.hasNext();) {
			SubMenu element = (SubMenu) iterator.next();
			builder.append(element.toConfigString());
		}
		builder.trimToSize();
		return builder.toString();
	}

	public double getOffsetX() {
		return offsetX;
	}
	
	/**
	 * Returns the first submenu whose name equals submenuname, or null when none matches.
	 */
	public SubMenu findSubMenu(String submenuname) {
		for (Iterator iterator = subMenus.iterator(); iterator.hasNext();) {
			SubMenu subMenu = (SubMenu) iterator.next();
			if(subMenu.getName().equals(submenuname)) {
				return subMenu;
			}
		}
		return null;
	}

	/**
	 * Unlike findSubMenu, the loop keeps the last match, so with duplicate names the last one is
	 * removed; returns false when no name matches.
	 */
	public boolean removeSubMenu(String submenuname) {
		SubMenu sm = null;
		for (Iterator iterator = subMenus.iterator(); iterator.hasNext();) {
			SubMenu subMenu = (SubMenu) iterator.next();
			if(subMenu.getName().equals(submenuname)) {
				sm = subMenu;
			}
		}
		if(sm != null)
			return subMenus.remove(sm);
		else
			return false;
	}
	
	@Override
	public String toString() {
		return getName();
	}
	

}
