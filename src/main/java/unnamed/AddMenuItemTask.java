/*
 * Lets the user build one menu item in a dialog for the owner's sub-menu scope, then appends it to
 * the owner's sub-menu, marks the model modified and refreshes four UI regions.
 */
package unnamed;

import sp.menu.SubMenuItem;

/**
 * Action-class for adding one MenuItem-object.
 * 
 */
class AddMenuItemTask implements Runnable {
	final MainModel owner;
	
	AddMenuItemTask(MainModel aOwner) {
	    owner = aOwner;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		ChatScope scope = owner.getSubMenuScope();
		MenuElementDialog dialog = new MenuElementDialog(owner, scope);
		
		// ElementDialog starten
		SubMenuItem item = dialog.showDialog(owner.parentWindow);
		
		if(item!=null)
		{
			// MenuItem hinzufuegen
			item.setSortOrder(owner.subMenu.getItems().size());
			// The size is read before the add, so with 3 items the new one gets sort order 3, the
			// last position.
			owner.subMenu.getItems().add(item);
			owner.modified = true;
			owner.fireUpdates(new UiRegion[]{ UiRegion.PREVIEW, UiRegion.MENU_BAR, UiRegion.TOOL_BAR, UiRegion.VOICE_LIST });
		}
	}
}
