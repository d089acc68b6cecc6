/*
 * Builds and updates the main Swing window of a sound-pack editor. It has a top toolbar, a side
 * panel with the submenu table and a log pane, and a voices panel with three voice lists and
 * separate axis and allies sound tables. The frame observes a MainModel, and update() maps each
 * UiRegion notification to a refresh method that reads the model again and sets enabled states,
 * icons, borders and list contents. Log text and sound selections travel through model queues, and
 * update() polls one item for each notification. Call order matters: the constructor, then
 * setWindowHandler, initLayout and showWindow, because controls bind the listener as they are
 * built and the refresh methods need the built components.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import sp.menu.SubMenu;
import sp.voice.Sound;
import sp.voice.Team;

public class SoundPackFrame extends JFrame implements ResettableView, LogReceiver, Observer {

	private static final String TITLE = "[SPC] SoundPack Creator | Testversion";

	private static final long serialVersionUID = 1L;

	/**
	 * Used for both the highlight and the shadow of FOCUS_BORDER, with the shadow drawn darker, so
	 * the focused team's table stands out from the plain etched ones.
	 */
	private static final Color ACCENT_COLOR = Color.decode( "#94FF70" );
	private static final Border ETCHED_BORDER = BorderFactory.createEtchedBorder();
	private static final Border FOCUS_BORDER = BorderFactory.createEtchedBorder( EtchedBorder.RAISED, ACCENT_COLOR, ACCENT_COLOR.darker() );
	/**
	 * The tab titles are resolved once, when the class loads. They are public and are also set as
	 * the JList names in createListTabs, so a handler can tell the lists apart by comparing
	 * getName() with these constants.
	 */
	public static final String OWN_TAB = Messages.getText( "own" );

	public static final String UNUSED_TAB = Messages.getText( "unused" );
	public static final String ALL_TAB = Messages.getText( "all" );
	private static final String VOICES_TITLE = Messages.getText( "voices" );
	private static final String MENU_TITLE = Messages.getText( "menu" );




	/**
	 * TableLayout columns and rows for the frame. Constraint strings read "col1,row1,col2,row2".
	 * The menu bar spans row 0 (22 px), the toolbar spans row 1 (30 px), the side panel takes the
	 * 300 px column 1 over rows 3–5, and the voices panel takes the FILL column 3 over the same
	 * rows.
	 */
	private final double[][] MAIN_LAYOUT = {
			{ 5, 300, 5, TableLayout.FILL, 5 },
			{ 22, 30, 5, TableLayout.FILL, 5, 250, 5 } };

	private MainModel model;
	private JButton addMenuElementButton,
	removeMenuElementButton,
	editMenuElementButton,
	moveUpButton,
	moveDownButton,
	notAvailableButton;
	private JComboBox menuSelector;
	/**
	 * Read by every control factory, so it must be set through setWindowHandler before initLayout
	 * builds anything.
	 */
	BaseController listener;
	private JButton renameMenuButton;

	private JLabel infoLabel;


	private LogPane logPane;
	protected JTable menuTable;
	private JButton openMenuButton;
	protected JList allList,unusedList,ownList;






	protected JTable axisTable;

	protected JTable alliesTable;
	protected SoundMenuBar menuBar;
	private JTextPane voicesLabel,menuLabel;
	/**
	 * Set only by showMenu and resetView, and reported by isMenuVisible.
	 */
	private boolean menuVisible;


	private JButton newSoundButton;
	private JButton removeSoundButton;
	private JButton openSoundPoolButton;
	private JButton playSoundButton,newVoiceButton,removeVoiceButton,renameVoiceButton,
	soundToggleButton, playAxisAlliesButton;

	private JScrollPane  axisScroll, alliesScroll;

	private JButton cleanSoundPackButton;

	private JButton exportPk3Button;

	private JButton exportFolderButton;

	private JButton saveMenuButton;

	private JButton loadMenuButton;

	private JButton editSoundButton;
	private LogMessage currentSelection;


	/**
	 * Only wires the frame to the model. No component exists yet, so a model notification that
	 * arrives before initLayout would reach update() while the control fields are still null.
	 */
	public SoundPackFrame(MainModel model) {
		this.model = model;
		this.model.setWindow(this);
		this.model.addObserver(this);
	}


	/**
	 * logPane is created in createSoundTextPanel, so this works only after initLayout.
	 */
	protected void showSoundText(String message) {
		logPane.append(message);
	}

	@Override
	public void reset() {

	}


	protected void close() {
		setVisible(false);
		dispose();
	}


	/**
	 * Same as createToolButton, except that the button paints no focus ring. Used for the buttons
	 * in the side and voices panels.
	 */
	private JButton createMenuButton(MenuAction action) {
		JButton button = ButtonFactory.createToolbarButton(action.icon, action.tooltip ,action.toString() , listener, false);
		button.setFocusPainted(false);

		return button;
	}



	/**
	 * Column indices are counted in the layout array. For example, save sits at column 3 (30 px),
	 * the selector at column 9 (196 px) and the export-folder button at column 25. Constraints
	 * like "3,0,3,2" span all three rows, while separators sit only in the middle row 1. Columns
	 * 29 (FILL) and 30 (250 px) stay empty and take up the remaining width.
	 */
	private Component createSoundToolBar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		double[][] layout = {
				{ 4, 1, 3, 30, 2, 30, 2, 1 , 2 ,196,2,30, 2,1, 2,30, 2, 30, 2, 1 , 2,30 , 2, 30,2, 30,2 , 1 , 2, TableLayout.FILL, 250, 7 },
				{ 2, TableLayout.FILL, 2 } };
		toolBar.setLayout(new TableLayout(layout));

		//Create controls.
		saveMenuButton = createToolButton(MenuAction.MENU_FILE_SAVE);
		loadMenuButton = createToolButton(MenuAction.MENU_FILE_LOAD);

		// Its command is the empty string, and updateToolBar always disables it.
		notAvailableButton = ButtonFactory.createToolbarButton(Icons.menuIcon, Messages.getText( "notAvailableYet" ), "", listener, false);
		// The selector shares the model's combo model, so the model holds its entries. It starts
		// disabled, and updateToolBar enables it once a pack exists. The action command identifies
		// its ActionEvents.
		menuSelector = new JComboBox(model.menuComboModel);
		menuSelector.setActionCommand("MENU_SELECTOR");
		menuSelector.setFocusable(false);
		menuSelector.setEnabled(false);

		ListenerBinder.attachListeners(listener, menuSelector);


		// Starts with the SOUND_OFF action. updateToolBar later swaps the icon, tooltip and
		// command to match model.playSounds.
		soundToggleButton = createToolButton(MenuAction.SOUND_OFF);

		playAxisAlliesButton = createToolButton(MenuAction.PLAY_AXIS_ALLIES);

		cleanSoundPackButton = createToolButton(MenuAction.CLEAN_SOUNDPACK); 
		exportPk3Button = createToolButton(MenuAction.EXPORT_AS_PK3); 
		exportFolderButton = createToolButton(MenuAction.EXPORT_AS_FOLDER); 


		JSeparator s1 = new JSeparator(JSeparator.VERTICAL);
		toolBar.add(s1, "1,1");
		toolBar.add(saveMenuButton, "3,0,3,2");
		toolBar.add(loadMenuButton, "5,0,5,2");
		toolBar.add(new JSeparator(JSeparator.VERTICAL), "7,1");
		toolBar.add(menuSelector, "9,0,9,2");
		toolBar.add(notAvailableButton, "11,0,11,2");
		toolBar.add(new JSeparator(JSeparator.VERTICAL), "13,1");

		toolBar.add(soundToggleButton, "15,0,15,2");
		toolBar.add(playAxisAlliesButton, "17,0,17,2");
		toolBar.add(new JSeparator(JSeparator.VERTICAL), "19,1");

		toolBar.add(cleanSoundPackButton, "21,0,21,2");
		toolBar.add(exportPk3Button, "23,0,23,2");
		toolBar.add(exportFolderButton, "25,0,25,2");


		return toolBar;

	}

	private SoundMenuBar createMenuBar() {
		menuBar = new SoundMenuBar( this );
		return menuBar;
	}


	/**
	 * Two rows: a 17 px caption and a FILL row holding the log pane in a scroll pane.
	 */
	private Component createSoundTextPanel() {
		double[][] layout = {
				{ TableLayout.FILL },
				{ 17, TableLayout.FILL } };
		JPanel textPanel = new JPanel(new TableLayout(layout));


		// This local pane is only the caption of the log area; the voicesLabel field is assigned
		// in createVoicesPanel.
		JTextPane voicesLabel = TextPaneFactory.createGrayPane( Messages.getText( "soundText" ) );
		textPanel.add(voicesLabel, "0,0");



		logPane = new LogPane();
		ListenerBinder.attachListeners(listener, logPane);



		textPanel.add(new JScrollPane(logPane), "0,1");
		return textPanel;
	}


	private JPanel createSidePanel() {

		// The menu toolbar spans all columns in row 1. The info label covers columns 1–3 over rows
		// 3–5, which is 1+22+1 = 24 px high. The submenu table takes the FILL row 7, and the log
		// panel takes the fixed 200 px row 11.
		double[][] layout = {
				{ 3, TableLayout.FILL, 3, 25, 3 },
				{ 3, 30, 17, 1, 22, 1 , 1, TableLayout.FILL, 5,1,2, 200, 3} };

		JPanel sidePanel = new JPanel(new TableLayout(layout));
		menuLabel = TextPaneFactory.createGrayPane( MENU_TITLE );
		infoLabel = new JLabel("", JLabel.CENTER);		

		infoLabel.setBackground(UiPalette.oliveColor);
		infoLabel.setOpaque(true);


		sidePanel.add(createMenuToolBar(), "0,1,4,1");
		sidePanel.add(menuLabel, "1,2");
		sidePanel.add(infoLabel, "1,3,3,5");


		sidePanel.add(createMenuScrollPane(), "1,7,3,7");
		sidePanel.add(new JSeparator(), "1,9,3,9");

		sidePanel.add(createSoundTextPanel(), "1,11,3,11");


		sidePanel.setBorder(BorderFactory.createTitledBorder(""));
		return sidePanel;
	}



	private Component createMenuToolBar() {
		JToolBar toolBar = new JToolBar();

		toolBar.setFloatable(false);
		toolBar.setFocusable(false);
		// Open sits at column 1, and the FILL column 2 pushes rename and the rest to the right
		// edge. Move-down at column 15 comes before move-up at column 17.
		double[][] layout = {
				{ 5, 30, TableLayout.FILL, 30, 2, 1, 2, 30, 2, 30, 2, 30,2, 1,2, 30, 2, 30, 7 },
				{ 2, TableLayout.FILL, 2 } };


		toolBar.setLayout(new TableLayout(layout));

		openMenuButton = createMenuButton(MenuAction.OPEN_MENU);

		renameMenuButton = createMenuButton(MenuAction.RENAME_MENU);

		addMenuElementButton = createMenuButton(MenuAction.ADD_MENU_ELEMENT);

		removeMenuElementButton = createMenuButton(MenuAction.REMOVE_MENU_ELEMENT);

		editMenuElementButton = createMenuButton(MenuAction.EDIT_MENU_ELEMENT);

		moveDownButton = createMenuButton(MenuAction.MOVE_MENU_ELEMENT_DOWN);

		moveUpButton = createMenuButton(MenuAction.MOVE_MENU_ELEMENT_UP);






		JSeparator s1 = new JSeparator(JSeparator.VERTICAL);
		JSeparator s2 = new JSeparator(JSeparator.VERTICAL);

		toolBar.add(openMenuButton, "1,0,1,2");
		toolBar.add(renameMenuButton,"3,0,3,2");
		toolBar.add(s1, "5,1");

		toolBar.add(addMenuElementButton,"7,0,7,2");
		toolBar.add(removeMenuElementButton,"9,0,9,2");
		toolBar.add(editMenuElementButton,"11,0,11,2");

		toolBar.add(s2, "13,1");
		toolBar.add(moveDownButton,"15,0,15,2");
		toolBar.add(moveUpButton,"17,0,17,2");


		return toolBar;
	}


	private JPanel createVoicesPanel() {
		// The voice toolbar spans columns 0–2 and the sound-pool toolbar spans columns 4–5. The
		// tabbed lists run down rows 3–6 beside both tables. The two FILL rows, 3 and 6, split the
		// leftover height equally between the axis and allies tables.
		double[][] rightLayout = {
				{ 3, 200, 1, 5, 1, TableLayout.FILL,  3 },
				{ 3, 30, 17, TableLayout.FILL, 10, 17, TableLayout.FILL, 3 } };
		JPanel voicesPanel = new JPanel( new TableLayout( rightLayout ) );

		// The tables are built before the toolbars, although nothing here depends on that order.
		// Their models are the model's own table objects, which updateSoundButtons indexes by
		// selected row.
		axisTable = createSoundTable( model.axisSoundTable );
		alliesTable = createSoundTable( model.alliesSoundTable );

		voicesPanel.add( createVoiceToolBar(), "0,1,2,1" );
		voicesPanel.add( createSoundPoolToolBar(), "4,1,5,1" );
		voicesLabel = TextPaneFactory.createGrayPane( VOICES_TITLE );

		voicesPanel.add(voicesLabel, "1,2");
		voicesPanel.add(createListTabs(), "1,3,1,6");

		axisScroll = new JScrollPane(axisTable);
		axisScroll.setBorder( ETCHED_BORDER );
		voicesPanel.add(TextPaneFactory.createGrayPane( "AXIS" ), "5,2");
		voicesPanel.add(axisScroll, "5,3");

		alliesScroll = new JScrollPane(alliesTable);
		alliesScroll.setBorder( ETCHED_BORDER );

		voicesPanel.add(alliesScroll, "5,6");

		voicesPanel.add(TextPaneFactory.createGrayPane( "ALLIES" ), "5,5");

		voicesPanel.setBorder(BorderFactory.createTitledBorder(""));




		return voicesPanel;
	}




	private Component createSoundPoolToolBar() {


		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.setFocusable(false);

		// The FILL column 1 right-aligns the buttons: play at column 2, a separator at column 4,
		// then open, new, remove and edit at columns 6, 8, 10 and 12.
		double[][] layout = {
				{ 5, TableLayout.FILL,  30, 2,1 , 2,  30, 2, 30, 2, 30, 2, 30, 7 },
				{ 2, TableLayout.FILL, 2 } };


		toolBar.setLayout(new TableLayout(layout));


		openSoundPoolButton = createMenuButton( MenuAction.OPEN_SOUND_POOL );
		newSoundButton = createMenuButton( MenuAction.NEW_SOUND );
		removeSoundButton = createMenuButton( MenuAction.REMOVE_SOUND );
		playSoundButton = createMenuButton( MenuAction.PLAY_SOUND );
		editSoundButton = createMenuButton( MenuAction.EDIT_SOUND );

		toolBar.add( playSoundButton, "2,0,2,2" );
		toolBar.add( new JSeparator( JSeparator.VERTICAL ), "4,1" );
		toolBar.add( openSoundPoolButton, "6,0,6,2" );
		toolBar.add( newSoundButton, "8,0,8,2" );
		toolBar.add( removeSoundButton, "10,0,10,2" );
		toolBar.add( editSoundButton, "12,0,12,2" );

		return toolBar;
	}

	/**
	 * The table model must have at least three columns (path, text, comment), or getColumn throws.
	 */
	private JTable createSoundTable(AbstractTableModel tm) {
		JTable table = new JTable( tm );
		table.setFillsViewportHeight( true );
		table.setBackground( UiPalette.oliveColor );
		table.setShowGrid( false );
		ListenerBinder.attachListeners( listener, table );
		// Only one row may be selected. No sorter is installed, so a view row equals the model
		// row, and updateSoundButtons relies on that when it looks up sounds.get(row).
		table.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		TableColumn nameColumn = table.getColumnModel().getColumn( 0 );
		nameColumn.setPreferredWidth( 180 );
		nameColumn.setMaxWidth( 300 );
		nameColumn.setCellRenderer( new NoSelectionTableRenderer() );

		TableColumn textColumn = table.getColumnModel().getColumn( 1 );
		textColumn.setPreferredWidth( 180 );
		textColumn.setMinWidth( 150 );
		textColumn.setCellRenderer( new AlignedCellRenderer( false ) );


		TableColumn commentColumn = table.getColumnModel().getColumn( 2 );
		commentColumn.setPreferredWidth( 100 );
		commentColumn.setMaxWidth( 200 );
		commentColumn.setCellRenderer( new NoSelectionTableRenderer() );

		return table;
	}



	private JScrollPane createMenuScrollPane() {
		// The model needs at least one column, because column 0 gets the renderer below. Removing
		// the header leaves only the rows visible.
		menuTable = new JTable( model.menuItemTableModel );
		menuTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		menuTable.setTableHeader(null);
		menuTable.setBackground( UiPalette.oliveColor );
		menuTable.setFont( Fonts.sansBold12 );
		menuTable.setShowGrid( false );
		// The listener is also a ListSelectionListener here, so it hears changes to the menu item
		// selection directly.
		menuTable.getSelectionModel().addListSelectionListener(listener);


		ListenerBinder.attachListeners( listener, menuTable );
		TableColumn titleColumn = menuTable.getColumnModel().getColumn( 0 );
		titleColumn.setCellRenderer( new AlignedCellRenderer( false ) );

		JScrollPane menuScrollPane = new JScrollPane( menuTable );
		menuScrollPane.setBorder( BorderFactory.createEmptyBorder() );
		return menuScrollPane;
	}



	/**
	 * Used for the top toolbar, whose buttons keep the default focus painting, unlike
	 * createMenuButton.
	 */
	private JButton createToolButton(MenuAction action) {
		JButton button =  ButtonFactory.createToolbarButton(action.icon, action.tooltip ,action.toString() , listener, false);

		return button;
	}






	private Component createVoiceToolBar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable( false );
		toolBar.setFocusable( false );
		// Column 1 stays empty, and FILL pushes new, rename and remove to columns 3, 5 and 7 at
		// the right.
		double[][] toolbarLayout = {
				{ 5, 30, TableLayout.FILL, 30, 2, 30, 2, 30, 7 },
				{ 2, TableLayout.FILL, 2 } };

		toolBar.setLayout( new TableLayout( toolbarLayout ) );

		newVoiceButton = createMenuButton( MenuAction.NEW_VOICE );
		removeVoiceButton = createMenuButton( MenuAction.REMOVE_VOICE );
		renameVoiceButton = createMenuButton( MenuAction.RENAME_VOICE );

		toolBar.add(newVoiceButton, "3,0,3,2");
		toolBar.add( renameVoiceButton, "5,0,5,2" );
		toolBar.add(removeVoiceButton, "7,0,7,2");
		return toolBar;
	}

	private Component createListTabs() {
		JTabbedPane pane = new JTabbedPane();




		// All three lists start on the model's list models, but refreshLists later replaces them
		// with plain array data.
		allList = new JList(model.voiceListModel);

		allList.setCellRenderer(new NoSelectionListRenderer());

		allList.setName(ALL_TAB);
		ListenerBinder.attachListeners(listener, allList);

		unusedList = new JList(model.unusedListModel);
		unusedList.setCellRenderer(new NoSelectionListRenderer());
		unusedList.setName(UNUSED_TAB);
		ListenerBinder.attachListeners(listener, unusedList);

		ownList = new JList(model.ownListModel);

		ownList.setCellRenderer(new NoSelectionListRenderer());

		ownList.setName(OWN_TAB);

		ListenerBinder.attachListeners(listener, ownList);
		pane.addTab(ALL_TAB, new JScrollPane(allList));
		pane.addTab(UNUSED_TAB, new JScrollPane(unusedList));
		pane.addTab(OWN_TAB, new JScrollPane(ownList));

		return pane;
	}

	/**
	 * Builds the whole component tree. Run it after setWindowHandler and before showWindow. The
	 * cast fails with ClassCastException unless the logo icon is an ImageIcon. The 900×600
	 * preferred size is what pack() sizes the frame to.
	 */
	protected void initLayout() {


		setTitle(TITLE);

		setIconImage(((ImageIcon)Icons.awbSpLogoIcon).getImage());
		setPreferredSize(new Dimension(900, 600));
		this.setLayout(new TableLayout(MAIN_LAYOUT));

		// The menu bar is added as an ordinary component in row 0 of the layout, not through
		// setJMenuBar.
		add(createMenuBar(), "0,0,4,0");
		add(createSoundToolBar(), "0,1,4,1");
		add(createSidePanel(), "1,3,1,5");


		add(createVoicesPanel(), "3,3,3,5");

		pack();
	}

	/**
	 * Leaves openMenuButton out, because resetView sets that button according to whether a pack is
	 * loaded.
	 */
	private void disableMenuButtons() {

		renameMenuButton.setEnabled(false);

		addMenuElementButton.setEnabled(false);
		removeMenuElementButton.setEnabled(false);
		editMenuElementButton.setEnabled(false);
		moveUpButton.setEnabled(false);
		moveDownButton.setEnabled(false);

	}

	/**
	 * Returns the side panel to its closed-menu state. The label explains why no menu is shown,
	 * the table and info label are hidden, and every element button is disabled. Used both for
	 * HIDE_SP_MENU and by refreshState when model.subMenu is null.
	 */
	protected void resetView() {

		if(model.soundPack==null) {
			menuLabel.setText(Messages.getText( "noSoundPackLoaded" ));
			openMenuButton.setEnabled(false);
		} else {
			openMenuButton.setEnabled(true);
			menuLabel.setText(Messages.getText( "useVToOpenMenu" ));
		}


		menuTable.setVisible(false);
		infoLabel.setVisible(false);
		menuVisible = false;		

		disableMenuButtons();

	}



	protected boolean isMenuVisible() {
		return menuVisible;
	}

	/**
	 * Each step reads the model again and only sets component state. updateBorders and
	 * refreshLists already end with updateSoundButtons and updateVoiceButtons, and the last two
	 * calls set the same flags again from the same model state.
	 */
	protected void refreshAll() {
		updateMenuBar();
		updateToolBar();
		refreshState();
		updateBorders();
		refreshLists();
		updateSoundButtons();
		updateVoiceButtons();

	}

	protected void updateToolBar() {
		boolean spExists = model.soundPack!=null;
		if(spExists) {
			menuSelector.repaint();

			// Without changes there is nothing to save, so the button follows model.isModified().
			saveMenuButton.setEnabled(model.isModified());


			// The toggle shows the action that matches the current state. With sounds off it
			// carries SOUND_OFF, and the listener receives that name as the click command.
			if(!model.playSounds) {
				MenuAction action = MenuAction.SOUND_OFF;
				soundToggleButton.setIcon(action.icon);
				soundToggleButton.setToolTipText(action.tooltip);
				soundToggleButton.setActionCommand(action.toString());
			} else {
				MenuAction action = MenuAction.SOUND_ON;
				soundToggleButton.setIcon(action.icon);
				soundToggleButton.setToolTipText(action.tooltip);
				soundToggleButton.setActionCommand(action.toString());
			}

			Team team = model.team;

			// When a pack exists, model.team must not be null, because toString() is called on it.
			// The button is rewritten only when its command differs from team.toString(). For
			// example, AXIS gives the PLAY_AXIS icon, tooltip and command, ALLIES gives
			// PLAY_ALLIES, and any other Team value keeps PLAY_AXIS_ALLIES.
			if(!playAxisAlliesButton.getActionCommand().equals(team.toString())) {
				MenuAction action = MenuAction.PLAY_AXIS_ALLIES;

				if(team==Team.AXIS) {
					action = MenuAction.PLAY_AXIS;
				} else if(team== Team.ALLIES) {
					action = MenuAction.PLAY_ALLIES;
				}
				playAxisAlliesButton.setIcon(action.icon);
				playAxisAlliesButton.setActionCommand(action.toString());
				playAxisAlliesButton.setToolTipText(action.tooltip);
			} 


		} else {
			saveMenuButton.setEnabled(false);
		}

		// Loading is always possible, even with no pack.
		loadMenuButton.setEnabled(true);

		menuSelector.setEnabled(spExists);

		notAvailableButton.setEnabled(false);

		soundToggleButton.setEnabled(spExists);
		playAxisAlliesButton.setEnabled(spExists);



		// Clean and the two exports need a loaded pack that has custom menu items. updateMenuBar
		// applies the same rule to the menu items.
		boolean hasCustomItems = spExists && model.hasCustomMenuItems();

		cleanSoundPackButton.setEnabled(hasCustomItems); 
		exportPk3Button.setEnabled(hasCustomItems); 
		exportFolderButton.setEnabled(hasCustomItems); 

	}



	protected void updateMenuBar() {
		boolean spExists = model.soundPack!=null;

		// Mirrors updateToolBar: save needs a pack with changes, and most other file items need
		// only a pack.
		menuBar.saveItem.setEnabled(spExists && model.isModified());		
		menuBar.saveUnderItem.setEnabled(spExists);
		// This item does not check for a pack; it follows only whether a custom voice is selected,
		// the same rule that updateSoundButtons applies to newSoundButton.
		menuBar.newSoundItem.setEnabled(model.selectedVoice!=null&&model.isSelectedVoiceCustom());
		menuBar.newVoiceItem.setEnabled(spExists);
		menuBar.closeItem.setEnabled(spExists);



		// Without a pack, the sound item keeps whatever action it last showed.
		if(spExists) {
			if(!model.playSounds) {
				menuBar.showSoundAction(MenuAction.SOUND_OFF);

			} else {
				menuBar.showSoundAction(MenuAction.SOUND_ON);
			}
		}



		boolean hasCustomItems = spExists && model.hasCustomMenuItems();

		menuBar.cleanSoundpackItem.setEnabled(hasCustomItems); 
		menuBar.exportPk3Item.setEnabled(hasCustomItems); 
		menuBar.exportFolderItem.setEnabled(hasCustomItems); 
		menuBar.setTestEnabled(spExists);



		menuBar.applyTeamFonts(model.team);

	}

	protected void refreshState() {


		// With no submenu open, the side panel falls back to its closed view before the label and
		// table refresh.
		if(model.subMenu==null) {
			resetView();
		}

		// When quickMessageMenu is null, the label keeps its previous text.
		updateInfoLabel();

		// The table goes first: its refresh clears the selection, and with it the selected item
		// that the menu buttons follow.
		model.menuItemTableModel.fireTableDataChanged();
		updateMenuButtons();

	}


	protected void updateMenuButtons() {
		if(model.soundPack!=null) {

			SubMenu subMenu = model.subMenu;
			boolean itemSelected = model.hasSelectedItem();
			// Enabled when there is no submenu or the submenu is not hidden.
			openMenuButton.setEnabled(subMenu==null||(subMenu!=null&&!subMenu.isHidden()));

			// Truth table for adding an element: an enabled submenu allows adding only while
			// hidden, a disabled submenu always allows it, and no submenu never does.
			if(subMenu!=null) {
				if(subMenu.isEnabled()) {
					addMenuElementButton.setEnabled(subMenu.isHidden());
				} else {
					addMenuElementButton.setEnabled(true);	
				}

			} else {
				addMenuElementButton.setEnabled(false);	
			}

			// Renaming needs only a loaded pack, not a selected item.
			renameMenuButton.setEnabled(true);	
			removeMenuElementButton.setEnabled(itemSelected);
			editMenuElementButton.setEnabled(itemSelected);			



			// canMoveSelectedItem(true) checks the upward move, and false checks the downward
			// move.
			moveDownButton.setEnabled(itemSelected&&model.canMoveSelectedItem(false));
			moveUpButton.setEnabled(itemSelected&&model.canMoveSelectedItem(true));




		} else {
			addMenuElementButton.setEnabled(false);

			renameMenuButton.setEnabled(false);

			openMenuButton.setEnabled(false);
			removeMenuElementButton.setEnabled(false);
			editMenuElementButton.setEnabled(false);
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
		}



	}

	private void updateInfoLabel() {		
		if(model.quickMessageMenu!=null) {
			String text = model.quickMessageMenu.getTitle();

			infoLabel.setText(ColorTextFormatter.formatText(text, true, true));
		}

	}


	protected void updateSoundButtons() {
		boolean playButtonSoundEnabled;


		if(model.soundPack!=null) {
			// getSelectedRow returns -1 when nothing is selected. When both tables have a
			// selection, the axis table wins, although selectSound keeps only one selected.
			int axisRow = axisTable.getSelectedRow();
			int alliesRow = alliesTable.getSelectedRow();


			boolean isAxisSelection = axisRow>-1;


			boolean isAlliesSelection = alliesRow>-1;
			boolean isCustomSound = false;
			boolean hasOtherSounds = true;
			if(isAxisSelection) {				
				// A sound is removable when its isEnabled() is false and its table holds more than
				// one sound. For example, with axis row 2 selected, a disabled sound and size 3,
				// remove is enabled; with size 1 it stays disabled, so a voice never loses its
				// last sound through this button.
				isCustomSound = !((Sound) model.axisSoundTable.sounds.get(axisRow)).isEnabled();
				hasOtherSounds = model.axisSoundTable.sounds.size()>1;
			} else if(isAlliesSelection) {
				isCustomSound = !((Sound) model.alliesSoundTable.sounds.get(alliesRow)).isEnabled();
				hasOtherSounds = model.alliesSoundTable.sounds.size()>1;
			}



			// Playing needs only a selected row in either table, whatever the sound's state.
			playButtonSoundEnabled = isAlliesSelection||isAxisSelection;



			openSoundPoolButton.setEnabled(model.soundPack!=null);						
			newSoundButton.setEnabled(model.selectedVoice!=null&&model.isSelectedVoiceCustom());


			removeSoundButton.setEnabled(isCustomSound && hasOtherSounds);

		} else {
			playButtonSoundEnabled = false;
			openSoundPoolButton.setEnabled(false);						
			newSoundButton.setEnabled(false);
			removeSoundButton.setEnabled(false);



		}

		playSoundButton.setEnabled(playButtonSoundEnabled);


	}



	protected void updateBorders() {
		if(model.soundPack!=null) {



			Team team = model.team;
			// The accent border marks the table of the current team. A team that is neither AXIS
			// nor ALLIES leaves both tables plain.
			if(team==Team.AXIS) {
				axisScroll.setBorder(FOCUS_BORDER);			
				alliesScroll.setBorder(ETCHED_BORDER);



			} else if(team==Team.ALLIES) {
				axisScroll.setBorder(ETCHED_BORDER);			
				alliesScroll.setBorder(FOCUS_BORDER);

			} else {
				axisScroll.setBorder(ETCHED_BORDER);			
				alliesScroll.setBorder(ETCHED_BORDER);
			}
		} else {
			// With no pack, any stale row selection is dropped, so updateSoundButtons and later
			// lookups cannot index into emptied tables.
			alliesTable.clearSelection();
			axisTable.clearSelection();
			axisScroll.setBorder(ETCHED_BORDER);			
			alliesScroll.setBorder(ETCHED_BORDER);

		}

		// Button state depends on the selection and border state just set, so this call runs last.
		updateSoundButtons();
	}


	protected void updateVoiceButtons() {
		newVoiceButton.setEnabled(model.soundPack!=null);

		// Removing and renaming share one rule: a selected voice that the model reports as custom.
		boolean customVoiceSelected = model.selectedVoice!=null&&model.isSelectedVoiceCustom();

		removeVoiceButton.setEnabled(customVoiceSelected);
		renameVoiceButton.setEnabled(customVoiceSelected);

	}

	/**
	 * Accepts no log messages through LogReceiver, and receive ignores them. Log text arrives only
	 * through NEW_LOG notifications.
	 */
	@Override
	public boolean accepts(String arg0) {
		return false;
	}

	@Override
	public void receive(LogMessage message) {

	}

	protected void selectSound(String name,boolean isAxis, int row) {
		// The voice is selected in the "all" list, and the list scrolls so it is visible.
		allList.setSelectedValue(name, true);
		// A negative row leaves both tables' selections as they are. Otherwise the row must lie
		// within the target table's rows, or setRowSelectionInterval throws
		// IllegalArgumentException. Only one table keeps a selection afterwards.
		if(row>=0) {
			if(isAxis) {
				axisTable.setRowSelectionInterval(row, row);
				alliesTable.clearSelection();

			} else {
				alliesTable.setRowSelectionInterval(row, row);
				axisTable.clearSelection();
			}
		}
	}

	/**
	 * Must run before initLayout, because every control captures listener when it is created. The
	 * handler must not be null, because its window listener is fetched here.
	 */
	protected void setWindowHandler(BaseController windowHandler) {
		this.listener = windowHandler;
		addWindowListener(listener.getWindowListener());

	}

	/**
	 * Points the views at whatever model objects the model fields hold now, for use after those
	 * fields are replaced.
	 */
	public void refreshModels() {
		allList.setModel(model.voiceListModel);
		axisTable.setModel( model.axisSoundTable);
		alliesTable.setModel(model.alliesSoundTable);
		menuTable.setModel(model.menuItemTableModel);

	}


	protected void showMenu() {
		menuLabel.setText(MENU_TITLE);
		menuTable.setVisible(true);
		// Focus moves to the table so keyboard navigation works at once.
		menuTable.grabFocus();
		infoLabel.setVisible(true);
		menuVisible=true;
		updateMenuButtons();
	}

	protected void showWindow() {
		// Passing null centers the frame on the screen. The menu bar and menu buttons are set
		// before the frame becomes visible, so the first paint shows the right enabled states.
		setLocationRelativeTo(null);
		updateMenuBar();
		updateMenuButtons();
		setVisible(true);

	}


	@Override
	public void update(Observable o, Object arg) {



		System.out.println("SoundPackGUI.update(): "+arg);
		// Only UiRegion arguments are handled. Any other argument, including null, just prints to
		// stderr.
		if(arg instanceof UiRegion) {
			UiRegion property = (UiRegion) arg;
			switch(property) {
			case ALL:
				refreshAll();
				break;
			case MENU_BAR:
				updateMenuBar();
				break;
			case TOOL_BAR:
				updateToolBar();
				break;
			case PREVIEW:
				refreshState();
				break;
			case VOICE_LIST:
				refreshLists();
				break;
			case SOUND_TABLES:
				updateBorders();
				break;
			case SHOW_SP_MENU:
				showMenu();
				break;
			case HIDE_SP_MENU:
				resetView();
				break;	
			case NEW_LOG:
				// Each NEW_LOG consumes one queued event, so the model must enqueue exactly one
				// string for each notification; an element that is not a String throws
				// ClassCastException.
				showSoundText((String) model.getEventQueue().poll());
				break;

			case SOUND_SELECTED:
				// Each SOUND_SELECTED must have one queued VoiceSelection. If the queue is empty,
				// poll() returns null and the next line throws NullPointerException.
				VoiceSelection sel = (VoiceSelection) model.getItemQueue().poll();
				selectSound(sel.getVoiceName(), sel.getTeam()==Team.AXIS, sel.getRow());

				// Refreshes the team borders and the sound buttons for the new selection.
				updateBorders();
				break;

			default:
				// Reached only by UiRegion values with no case above.
				Dialogs.showBug(Messages.getText( "unknownChange" ));
				break;
			}

		} else {

			System.err.println("oops");
		}
	}

	private void refreshLists() {


		// setListData replaces each JList's model with a new one built from the array. After this,
		// the lists no longer show the model's list models, which are only cleared here.
		model.voiceListModel.clear();


		Collection<String> names = model.getAllVoiceNames();
		allList.setListData(names.toArray());
		model.unusedListModel.clear();


		Collection<String> unusedNames = model.getUnusedVoiceNames();
		unusedList.setListData(unusedNames.toArray());

		model.ownListModel.clear();

		// The own tab lists the names returned by getNonDefaultVoiceNames.
		ownList.setListData(model.getNonDefaultVoiceNames().toArray());

		// The voice list contents have just changed, so the voice buttons are brought back in line
		// with the model's selected voice.
		updateVoiceButtons();



	}

}
