package unnamed;

import sp.menu.SubMenuItem;

/**
 * Action-class for editing one MenuItem-object.
 * 
 */
class EditMenuItemTask implements Runnable {
	final MainModel owner;
	
	/**
	 * Constructor.
	 */
	EditMenuItemTask(MainModel aOwner)
	{
	    owner = aOwner;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		ChatScope scope = owner.getSubMenuScope();
		SubMenuItem currentItem = owner.menuItemTableModel.selectedItem;
		// Voice-Name wird waehrend des Dialogs entfernt und bei Abbruch wiederhergestellt.
		String voiceName = currentItem.getVoiceName();
		currentItem.setVoiceName(null);
		MenuElementDialog dialog = new MenuElementDialog(owner, scope, currentItem, voiceName);
		
		// ElementDialog starten
		SubMenuItem item = dialog.showDialog(owner.parentWindow);
		
		// On accept, the returned item replaces the old one and the pack is marked modified.
		if(item!=null)
		{
			// MenuItem ersetzen
			owner.replaceMenuItem(currentItem, item);
			owner.modified = true;
			owner.fireUpdates(new UiRegion[]{ UiRegion.PREVIEW, UiRegion.MENU_BAR, UiRegion.TOOL_BAR, UiRegion.VOICE_LIST });
		}
		else
		{
			currentItem.setVoiceName(voiceName);
		}
	}
}
