/*
 * Catalogue of the UI's actions and menus, each binding an optional icon, a display label and a
 * tooltip. Labels and tooltips are looked up through Messages once, when the enum is first
 * initialized, and then kept in final fields. Later changes to the texts Messages returns
 * therefore don't reach these constants. A null label marks an icon-only action, and a null
 * tooltip marks a plain menu entry or header.
 */
package unnamed;

import javax.swing.Icon;

public enum MenuAction {

	/**
	 * Top-level menu headers such as this one set only a label, with neither icon nor tooltip.
	 */
	MENU_FILE(null, Messages.getText("ButtonLabel.file"), null),

	MENU_FILE_NEW(null, Messages.getText("ButtonLabel.new"), null),

	/**
	 * the submenu from the file menu for creating new sound pack projects
	 */
	MENU_FILE_NEW_SP(Icons.soundPackIcon, Messages.getText("ButtonLabel.soundPack"), Messages.getText("ButtonLabel.newSoundPack.ToolTip")),

	MENU_FILE_NEW_MENU(Icons.menuIcon, Messages.getText("ButtonLabel.menu"), Messages.getText("ButtonLabel.createNewMenu")),

	NEW_VOICE(Icons.voiceIcon, Messages.getText("ButtonLabel.voice"), Messages.getText("ButtonLabel.createNewVoice")),

	/**
	 * ADD_SOUND, OPEN_SOUND_POOL and DEL_SOUND have no label, so only their icon and tooltip can
	 * show.
	 */
	ADD_SOUND(Icons.arrowRightIcon, null, Messages.getText("ButtonLabel.addToList")),

	OPEN_SOUND_POOL(Icons.soundPoolIcon, null, Messages.getText("ButtonLabel.soundPool")),

	DEL_SOUND(Icons.arrowLeftIcon, null, Messages.getText("ButtonLabel.removeFromList.ToolTip")),

	MENU_FILE_NEW_SOUND(Icons.soundIcon, Messages.getText("ButtonLabel.sounds"), Messages.getText("ButtonLabel.addSoundsToVoice")),

	MENU_FILE_LOAD(Icons.soundPackImportIcon, Messages.getText("ButtonLabel.load"), Messages.getText("ButtonLabel.loadSavedSoundPack")),

	MENU_FILE_CLOSE(null, Messages.getText("ButtonLabel.close"), Messages.getText("ButtonLabel.closeCurrentSoundPackProject")),

	/**
	 * The two save labels use the bare keys save and saveUnder, without the ButtonLabel prefix
	 * that most other entries use.
	 */
	MENU_FILE_SAVE(Icons.saveIcon, Messages.getText("save"), Messages.getText("ButtonLabel.saveCurrentSoundPack")),

	MENU_FILE_SAVE_UNDER(Icons.saveUnderIcon, Messages.getText("saveUnder"), Messages.getText("ButtonLabel.saceCurrentSoundPackUnder")),

	RELOAD(Icons.reloadIcon, Messages.getText("ButtonLabel.reload"), Messages.getText("ButtonLabel.relodPath.ToolTip")),

	OPEN_FOLDER(Icons.openFolderIcon, Messages.getText("ButtonLabel.openFolder"), Messages.getText("ButtonLabel.chooseAPath")),

	EXIT(null, Messages.getText("ButtonLabel.exit"), null),

	MENU_TEST(null, Messages.getText("ButtonLabel.test"), null),

	REMOVE_MENU_ELEMENT(Icons.menuItemMinusIcon, Messages.getText("ButtonLabel.removeMenuElement"), Messages.getText("ButtonLabel.removeMenuElement.ToolTip")),

	EDIT_MENU_ELEMENT(Icons.menuItemEditIcon, Messages.getText("ButtonLabel.editMenuElement"), Messages.getText("ButtonLabel.editMenuElement.ToolTip")),

	MOVE_MENU_ELEMENT_UP(Icons.arrowUpIcon, Messages.getText("ButtonLabel.moveUp"), Messages.getText("ButtonLabel.moveUp.ToolTip")),

	MOVE_MENU_ELEMENT_DOWN(Icons.arrowDownIcon, Messages.getText("ButtonLabel.moveDown"), Messages.getText("ButtonLabel.moveDown.ToolTip")),

	EDIT_SOUND(Icons.soundEditIcon, Messages.getText("ButtonLabel.editVoice"), Messages.getText("ButtonLabel.editVoice.ToolTip")),
	
	ADD_MENU_ELEMENT(Icons.menuItemPlusIcon, Messages.getText("ButtonLabel.addNewMenuElement"), Messages.getText("ButtonLabel.addNewMenuElement.ToolTip")),
	
	OPEN_MENU(Icons.menuIcon, Messages.getText("ButtonLabel.openStartMenu"), Messages.getText("ButtonLabel.openStartMenu.ToolTip")),
	
	RENAME_MENU(Icons.menuRenameIcon, Messages.getText("ButtonLabel.editMenuTitle"), Messages.getText("ButtonLabel.editMenuTitle.ToolTip")),

	/**
	 * SOUND_ON takes the speaker-on icon with the soundOff text keys, and SOUND_OFF takes the
	 * reverse. The constant name and icon match each other, while the text names the opposite
	 * state.
	 */
	SOUND_ON(Icons.speakerOnIcon, Messages.getText("ButtonLabel.soundOff"), Messages.getText("ButtonLabel.soundOff.ToolTip")),

	SOUND_OFF(Icons.speakerOffIcon, Messages.getText("ButtonLabel.soundOn"), Messages.getText("ButtonLabel.soundOn.ToolTip")),

	MENU_TEST_VOICE_TYPE(null, Messages.getText("ButtonLabel.playSounds"), null),

	PLAY_AXIS(Icons.rIcon, Messages.getText("ButtonLabel.axisOnly"), Messages.getText("ButtonLabel.axisOnly.ToolTip")),

	PLAY_ALLIES(Icons.bIcon, Messages.getText("ButtonLabel.alliesOnly"), Messages.getText("ButtonLabel.alliesOnly.ToolTip")),

	PLAY_AXIS_ALLIES(Icons.rBIcon, Messages.getText("ButtonLabel.playRandomSounds"), Messages.getText("ButtonLabel.playRandomSounds.ToolTip")),

	MENU_SP(null, Messages.getText("ButtonLabel.soundPack"), null),

	EXPORT_AS_PK3(Icons.folderExportPk3Icon, Messages.getText("ButtonLabel.packToPk3"), Messages.getText("ButtonLabel.packToPk3.ToolTip")),

	EXPORT_AS_FOLDER(Icons.folderExportIcon, Messages.getText("ButtonLabel.packToFolder"), Messages.getText("ButtonLabel.packToFolder.ToolTip")),

	CLEAN_SOUNDPACK(Icons.cleanIcon, Messages.getText("ButtonLabel.cleanSoundPackConfiguration"), Messages.getText("ButtonLabel.cleanSoundPackConfiguration.ToolTip")),

	MENU_HELP(null, Messages.getText("ButtonLabel.help"), null),

	/**
	 * MENU_HELP and MENU_HELP_HELP resolve the same ButtonLabel.help key, so their labels are
	 * always identical.
	 */
	MENU_HELP_HELP(null, Messages.getText("ButtonLabel.help"), null),

	MENU_HELP_ABOUT(null, Messages.getText("ButtonLabel.about"), null),

	MENU_HELP_AWB(null, Messages.getText("ButtonLabel.awb"), null),

	/**
	 * REMOVE_SOUND, NEW_SOUND, PLAY_SOUND, REMOVE_VOICE and RENAME_VOICE are icon-only like the
	 * list actions above: the label is null and the tooltip carries the text.
	 */
	REMOVE_SOUND(Icons.soundMinusIcon, null, Messages.getText("ButtonLabel.soundMinus.ToolTip")),

	MENU_HELP_LICENCE(null, Messages.getText("ButtonLabel.licence"), null),

	NEW_SOUND(Icons.soundPlusIcon, null, Messages.getText("ButtonLabel.soundPlus.ToolTip")),

	PLAY_SOUND(Icons.playIcon, null, Messages.getText("ButtonLabel.playSound.ToolTip")),

	REMOVE_VOICE(Icons.removeIcon, null, Messages.getText("ButtonLabel.removeVoice.ToolTip")),

	RENAME_VOICE(Icons.renameIcon, null, Messages.getText("ButtonLabel.renameVoice.ToolTip"));

	/**
	 * Any of these three fields can be null, as the constants show, so code that reads them has to
	 * check before use.
	 */
	public final Icon icon;
	public final String label;
	public final String tooltip;

	/**
	 * The arguments are stored exactly as given; nothing is checked.
	 */
	private MenuAction(Icon icon, String label, String tooltip) {
		this.icon = icon;
		this.label = label;
		this.tooltip = tooltip;
	}
}
