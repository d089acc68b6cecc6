/*
 * List model for the available and chosen lists, holding sound names and a reference to their
 * dialog.
 */
package unnamed;

import javax.swing.DefaultListModel;

class SoundListModel extends DefaultListModel {

	private static final long	serialVersionUID	= 1L;
	final AddSoundDialog		dialog;

	SoundListModel(AddSoundDialog dialog) {
		this.dialog = dialog;
	}

}
