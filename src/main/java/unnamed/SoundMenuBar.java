/*
 * Builds the menu bar of a SoundPackFrame with File, Test, SoundPack and Help menus in that order.
 * Every item is made by createMenuItem or createTeamItem, so each one gets owner.listener as its
 * ActionListener and its MenuAction name as its action command. Items that other code uses after
 * construction are kept in fields. The single Sound On item is repointed at another action through
 * showSoundAction. The three team check boxes share one ButtonGroup: selectTeamVoice picks one of
 * them, and applyTeamFonts bolds one of them.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sp.voice.Team;

public class SoundMenuBar
extends JMenuBar
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created disabled in createFileMenu; nothing in this class enables it again.
	 */
	private JMenuItem    fileNewMenuItem;
	/**
	 * First item of the Test menu; showSoundAction swaps its label, icon, tooltip and command, so
	 * a click sends whichever action was shown last.
	 */
	private JMenuItem    soundOnItem;
	/**
	 * Disabled together with soundOnItem by setTestEnabled, so the three team items can't be
	 * reached while it is off.
	 */
	private JMenu        voiceTypeMenu;
	/**
	 * The three team choices; createTestMenu puts them in one ButtonGroup, so selecting one
	 * deselects the other two.
	 */
	private JCheckBoxMenuItem playAxisAlliesItem;
	private JCheckBoxMenuItem playAlliesItem;
	private JCheckBoxMenuItem playAxisItem;

	// File menu items
	JMenuItem saveItem;
	JMenuItem saveUnderItem;
	JMenuItem newSoundItem;
	JMenuItem newVoiceItem;
	JMenuItem closeItem;

	// SoundPack menu items
	JMenuItem cleanSoundpackItem;
	JMenuItem exportPk3Item;
	JMenuItem exportFolderItem;

	/**
	 * Its listener field becomes the ActionListener of every item built here, so it must already
	 * be set when the menus are built.
	 */
	final SoundPackFrame owner;


	public SoundMenuBar(SoundPackFrame owner)
	{
		super();
		// Must be set before the menus are built, because createMenuItem and createTeamItem read
		// owner.listener.
		this.owner = owner;
		add( createFileMenu() );
		add( createTestMenu() );
		add( createSoundPackMenu() );
		add( createHelpMenu() );
	}

	/**
	 * Copies label, icon, tooltip and command from action, so the item then sends that action's
	 * command like an item built by createMenuItem; its listener stays owner.listener.
	 */
	void showSoundAction(MenuAction action)
	{
		soundOnItem.setText(action.label);
		soundOnItem.setIcon(action.icon);
		soundOnItem.setToolTipText(action.tooltip);
		soundOnItem.setActionCommand(action.toString());

	}

	/**
	 * Bolds the item for team and sets the other two plain; any team other than AXIS or ALLIES
	 * bolds Axis & Allies. Only fonts change here, not selection, and a null team throws
	 * NullPointerException from the switch.
	 */
	void applyTeamFonts(Team team)
	{
		switch (team)
		{
			case AXIS:
			{
				playAlliesItem.setFont(Fonts.sansPlain11);
				playAxisItem.setFont(Fonts.sansBold11);
				playAxisAlliesItem.setFont(Fonts.sansPlain11);
				break;
			}
			case ALLIES:
			{
				playAlliesItem.setFont(Fonts.sansBold11);
				playAxisItem.setFont(Fonts.sansPlain11);
				playAxisAlliesItem.setFont(Fonts.sansPlain11);
				break;
			}
			default:
			{
				playAlliesItem.setFont(Fonts.sansPlain11);
				playAxisItem.setFont(Fonts.sansPlain11);
				playAxisAlliesItem.setFont(Fonts.sansBold11);
				break;
			}
		}
	}

	/**
	 * The unselected icon is a per-team disabled icon and the selected icon is the action's own,
	 * so only the chosen team shows its normal icon. PLAY_AXIS gets Icons.rDisabledIcon,
	 * PLAY_ALLIES gets Icons.bDisabledIcon, and any other action gets Icons.rBDisabledIcon.
	 */
	private JCheckBoxMenuItem createTeamItem(MenuAction action)
	{
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem(action.label);
		item.setToolTipText(action.tooltip);
		if (action == MenuAction.PLAY_AXIS)
		{
			item.setIcon(Icons.rDisabledIcon);
		}
		else if (action == MenuAction.PLAY_ALLIES)
		{
			item.setIcon(Icons.bDisabledIcon);
		}
		else
		{
			item.setIcon(Icons.rBDisabledIcon);
		}

		item.setSelectedIcon(action.icon);
		item.setDisabledSelectedIcon(Icons.saveIcon);
		item.setActionCommand(action.toString());
		item.addActionListener(owner.listener);
		return item;
	}

	// Order of the File menu:
	// New SoundPack, New Menu Sounds, New Voice Type, New Sound, Load, Close, Save, Save Under, Exit
	public JMenu createFileMenu()
	{
		// File menu
		final JMenu fileMenu = new JMenu(Messages.getText("file"));

		// New
		JMenu newItem = new JMenu(MenuAction.MENU_FILE_NEW.label);
		{
			newItem.add( createMenuItem(MenuAction.MENU_FILE_NEW_SP) );
			newItem.addSeparator();
			fileNewMenuItem = createMenuItem(MenuAction.MENU_FILE_NEW_MENU);
			fileNewMenuItem.setEnabled(false);
			newItem.add( fileNewMenuItem );
			newVoiceItem = createMenuItem(MenuAction.NEW_VOICE);
			newSoundItem = createMenuItem(MenuAction.MENU_FILE_NEW_SOUND);
			newItem.add( newVoiceItem );
			newItem.add( newSoundItem );
		}
		fileMenu.add(newItem);

		// Load/Close
		fileMenu.add( createMenuItem(MenuAction.MENU_FILE_LOAD) );
		// Close, Save and Save Under are kept in fields, unlike Load and Exit, so other code can
		// reach them after construction.
		closeItem = createMenuItem(MenuAction.MENU_FILE_CLOSE);
		fileMenu.add( closeItem );
		fileMenu.addSeparator();

		// Save
		saveItem = createMenuItem(MenuAction.MENU_FILE_SAVE);
		saveUnderItem = createMenuItem(MenuAction.MENU_FILE_SAVE_UNDER);
		fileMenu.add( saveItem );
		fileMenu.add( saveUnderItem );
		fileMenu.addSeparator();

		fileMenu.add( createMenuItem(MenuAction.EXIT) );

		return fileMenu;
	}

	// Order of the Help menu:
	// Help, licence, AWB, about
	private JMenu createHelpMenu()
	{
		// Help menu
		JMenu helpMenu = new JMenu(MenuAction.MENU_HELP.label);
		{
			helpMenu.add( createMenuItem(MenuAction.MENU_HELP_HELP) );
			helpMenu.addSeparator();
			helpMenu.add( createMenuItem(MenuAction.MENU_HELP_LICENCE) );
			helpMenu.add( createMenuItem(MenuAction.MENU_HELP_AWB) );
			helpMenu.add( createMenuItem(MenuAction.MENU_HELP_ABOUT) );
		}
		return helpMenu;
	}

	/**
	 * Single factory for plain items: label, icon and tooltip come from action, and the command is
	 * action.toString(). That is the same string that createTeamItem and showSoundAction use, so
	 * the listener can identify any item by its command.
	 */
	private JMenuItem createMenuItem(MenuAction action)
	{
		final JMenuItem result = new JMenuItem(action.label, action.icon);
		result.setToolTipText(action.tooltip);
		result.addActionListener(owner.listener);
		result.setActionCommand(action.toString());
		return result;
	}

	// Order of the SoundPack menu:
	// Clean, Export
	private JMenu createSoundPackMenu()
	{
		JMenu menu = new JMenu(MenuAction.MENU_SP.label);
		{
			// All three items are kept in fields; a separator divides Clean from the two export
			// items.
			this.cleanSoundpackItem = createMenuItem(MenuAction.CLEAN_SOUNDPACK);
			this.exportPk3Item = createMenuItem(MenuAction.EXPORT_AS_PK3);
			this.exportFolderItem = createMenuItem(MenuAction.EXPORT_AS_FOLDER);
			menu.add(cleanSoundpackItem);
			menu.addSeparator();
			menu.add( exportPk3Item );
			menu.add( exportFolderItem );
		}
		return menu;
	}

	// Order of the Test menu:
	// Sound On, Voice Type, Axis, Allies, Axis & Allies
	private JMenu createTestMenu()
	{
		// Test ( Sound On ;-) ) menu
		JMenu menu = new JMenu(MenuAction.MENU_TEST.label);
		{
			this.soundOnItem = createMenuItem(MenuAction.SOUND_ON);
			menu.add( this.soundOnItem );
			menu.addSeparator();

			voiceTypeMenu = new JMenu(MenuAction.MENU_TEST_VOICE_TYPE.label);
			{
				// Creation order differs from display order; the adds below show Axis, then
				// Allies, then Axis & Allies.
				playAxisAlliesItem = createTeamItem(MenuAction.PLAY_AXIS_ALLIES);
				playAlliesItem = createTeamItem(MenuAction.PLAY_ALLIES);
				playAxisItem = createTeamItem(MenuAction.PLAY_AXIS);
				// Bundle them into a ButtonGroup
				ButtonGroup group = new ButtonGroup();
				group.add(playAxisItem);
				group.add(playAlliesItem);
				group.add(playAxisAlliesItem);
				voiceTypeMenu.add(playAxisItem);
				voiceTypeMenu.add(playAlliesItem);
				voiceTypeMenu.add(playAxisAlliesItem);
				menu.add( voiceTypeMenu );
			}
			// Axis & Allies starts selected, which is the same case that selectTeamVoice and
			// applyTeamFonts use as their default.
			playAxisAlliesItem.setSelected(true);
		}
		return menu;
	}

	/**
	 * Selecting through the shared ButtonGroup clears the other two items. As in applyTeamFonts,
	 * any team other than AXIS or ALLIES maps to Axis & Allies.
	 */
	void selectTeamVoice(Team team)
	{
		switch (team)
		{
			case AXIS:   playAxisItem.setSelected(true);        break;
			case ALLIES: playAlliesItem.setSelected(true);      break;
			default:     playAxisAlliesItem.setSelected(true);  break;
		}
	}

	/**
	 * Sound On and the voice type submenu are switched together; the submenu's own items keep
	 * their enabled state.
	 */
	public void setTestEnabled(boolean enable)
	{
		soundOnItem.setEnabled(enable);
		voiceTypeMenu.setEnabled(enable);
	}
}
