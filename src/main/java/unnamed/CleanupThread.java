package unnamed;

import java.util.ArrayList;
import java.util.List;

import sp.menu.QuickMessageMenu;
import sp.menu.SubMenu;
import sp.menu.SubMenuItem;
import sp.voice.Team;
import sp.voice.Voice;

/**
 * Cleans up the loaded sound pack off the event thread. The finally block always restores the
 * cursor, marks the model changed and refreshes every region, even after an error.
 */
class CleanupThread extends Thread {
	
	final MainModel owner;
	/*___________________________________________________________________________________________*/

	CleanupThread(MainModel owner, String name){
		super(name);
		this.owner = owner;
	}
	
	/*===============================================================================================*/
	// RUN
	/*===============================================================================================*/

	@Override
	public void run(){
		try{
			owner.parentWindow.setCursor(UiPalette.waitCursor);

			// superfluous voices
			
			List<String> markers = new ArrayList<String>();
			// Names are collected first and removed after the loop. Removing entries while
			// iterating the map's values would typically throw ConcurrentModificationException.
			for(Voice v : owner.soundPack.getAxisVoices().values()){
				// Only voices that are disabled and have no sounds in either team are removed, with
				// both copies.
				if(!v.isEnabled()){
					Voice allies = owner.soundPack.getAlliedVoices().get(v.getName());
					if(v.getSounds().size() == 0 && (allies == null || allies.getSounds().size() == 0)){
						markers.add(v.getName());
					}
				}
			}
			if(markers.size() > 0){
				for(String m : markers){
					owner.soundPack.getAxisVoices().remove(m);
					owner.soundPack.getAlliedVoices().remove(m);
				}
				// The markers list is reused for the second map, so it must be empty before that
				// pass.
				markers.clear();
			}

			// An empty allies voice still here has an axis copy with sounds, or none at all.
			for(Voice v : owner.soundPack.getAlliedVoices().values()){
				if(!v.isEnabled()){
					if(v.getSounds().size() == 0 && !owner.soundPack.getAxisVoices().containsKey(v.getName())){
						markers.add(v.getName());
					}   
				}
			}
			if(markers.size() > 0){
				for(String m : markers){
					owner.soundPack.getAlliedVoices().remove(m);
				}
				markers.clear();
			}
			// A removed voice takes the selection with it, as removeSelectedVoice does.
			if(!owner.soundPack.getAxisVoices().containsKey(owner.selectedVoice) || !owner.soundPack.getAlliedVoices().containsKey(owner.selectedVoice)){
				owner.clearSelectedVoice();
			}

			// superfluous sub menus

			List<SubMenu> emptySubMenus = new ArrayList<SubMenu>();
			// For every quick menu, disabled submenus without items are removed. Any item tagged
			// with such a submenu's name is passed to owner.removeItemFromMenus.
			for(QuickMessageMenu qmm : owner.soundPack.getMenus()){
				for(SubMenu sub : owner.getAllSubMenus()){
					if(!sub.isEnabled()){
						if(sub.getItems().size() == 0){
							emptySubMenus.add(sub);
							System.out.println(sub.getName());
						}
					}
				}
				if(emptySubMenus.size() > 0){
					for(SubMenu sub : emptySubMenus){
						qmm.getSubMenus().remove(sub);
	
						SubMenuItem item = owner.findItemByOpenTarget(sub.getName());
						if(item != null){
							System.out.println ("LÖSCHEN: " + item.getTitle());
							owner.removeItemFromMenus(item);
						}
					}
					// The list is cleared for each menu so that the next menu's pass starts empty.
					emptySubMenus.clear();
				}
			}

			// superfluous items
			
			List<SubMenuItem> unusableItems = new ArrayList<SubMenuItem>();
			// An item is collected when no quick menu holds its open target and its voice is
			// missing for at least one team.
			for(SubMenu sub : owner.getAllSubMenus()){
				for(SubMenuItem item : sub.getItems()){
					
					String openTarget = item.getOpenTarget();
					String voiceName = item.getVoiceName();
					
					boolean targetMissing = true;
					boolean voiceMissing = false;
					for(QuickMessageMenu qmm : owner.soundPack.getMenus()){
						if(qmm.findSubMenu(openTarget) != null){
							targetMissing = false;
						}
					}
					if(targetMissing){
						Voice allies = owner.getVoice(voiceName, Team.ALLIES, false);
						Voice axis = owner.getVoice(voiceName, Team.AXIS, false);
						if(allies == null || axis == null){
							voiceMissing = true;
						}
					}
					
					if(voiceMissing && targetMissing){
						unusableItems.add(item);
					}
				}
			}
			for(SubMenuItem unusable : unusableItems){
				owner.removeItemFromMenus(unusable);
			}

		}
		catch(Exception e){
			e.printStackTrace();
			Dialogs.showError(owner.parentWindow, e.getMessage());
		} finally{
			
			owner.parentWindow.setCursor(UiPalette.defaultCursor);
			
			owner.markChanged();	
			
			owner.fireUpdates(new UiRegion[] { 
				UiRegion.ALL });
		}
	}    
}
