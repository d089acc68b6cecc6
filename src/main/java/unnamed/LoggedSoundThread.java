/*
 * Plays one Sound on its own thread. On any failure it formats the message, or the exception text
 * when there is none, clears the owner's open submenu and selected item, queues the text on
 * eventQueue and asks for the menu to be hidden and the log refreshed.
 */
package unnamed;

import sp.voice.Sound;

class LoggedSoundThread extends Thread{
	
	final MainModel owner;
	private final Sound sound;
	/*___________________________________________________________________________________________*/
	
	LoggedSoundThread(MainModel owner, String name, Sound sound){
		super(name);
		this.owner = owner;
		this.sound = sound;
	}
	
	@Override
	public void run() {
		try {
			SoundPlayer.playSound(sound);
		} catch (Exception e) {
			String msg = e.getMessage();
			if(msg == null) msg = ColorTextFormatter.formatText(e.toString(), true, false);
			else msg = ColorTextFormatter.formatText(msg, true, false);
			
			owner.subMenu = null;
			owner.selectedMenuItem = null;
			owner.eventQueue.add(msg);
			
			owner.fireUpdates(new UiRegion[] { 
					UiRegion.HIDE_SP_MENU,
					UiRegion.NEW_LOG });
		}
	}
	
}
