/*
 * Builds the sound pool window and fills its table from the model's listSoundFiles(). The
 * constructor creates a SoundPoolListener, builds the UI and then loads once. soundFiles,
 * invalidRows and soundTable are state shared with the listener, the cell renderer and
 * SoundPlayThread. A reload replaces soundFiles, clears invalidRows and refreshes the table and
 * the count line, and the renderer marks bad rows again as cells repaint. The window registers
 * with the model in showRelativeTo and removes itself in closeWindow.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

/**
 * Window listing the sound files under the pool's base path, with a path field, a toolbar and a
 * count and size summary. With a null model nothing loads, and the path field shows
 * MainModel.SOUND_POOL_DIR.
 */
public class SoundPoolFrame
extends JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * One padded cell spanning column 1 and rows 1 to 3 holds the whole content panel; row 1 is 55
	 * pixels, row 2 is 7, and row 3 fills the rest.
	 */
	private static final double[][] layout = new double[][] {
		{5, TableLayout.FILL, 5},   // columns:
		{5, 55, 7, TableLayout.FILL, 5}   // rows:
	};

	// Column numbers of table
	final static int COL_SIZE     = 5;
	/**
	 * Column indexes of the table; the renderer chooses each cell's check by these numbers, and
	 * SoundPlayThread reads the name from COL_NAME.
	 */
	final static int COL_DURATION = 4;
	final static int COL_CHANNELS = 3;
	final static int COL_BITS     = 2;
	final static int COL_RATE     = 1;
	final static int COL_NAME     = 0;

	/**
	 * The total size is shown in whole KB by integer division: 3,000,000 bytes gives 2929 KB.
	 */
	private final static int  BYTES_PER_KB    = 1024;
	/**
	 * Durations above 20 are flagged orange by the renderer; exactly 20 passes.
	 */
	final static int  MAX_DURATION    = 20;

	/**
	 * Localized warning texts; the renderer shows them as tooltips, and for negative rate, bits or
	 * channels also as error dialogs.
	 */
	static final String   warningNegativeDuration = Messages.getText("warning_3");
	static final String   warningChannels         = Messages.getText("warning_4");
	static final String   warningNegativeChannels = Messages.getText("warning_5");
	static final String   warningNegativeRate     = Messages.getText("warning_6");
	static final String   warningNegativeBits		= Messages.getText("warning_9");
	static final String   warningBits             = Messages.getText("warning_7");
	static final String   warningRate             = Messages.getText("warning_8");

	private final static String soundsText = Messages.getText("sounds");
	static final String   warningLargeSize = Messages.getText("warning_1");
	static final String   warningTooLong   = Messages.getText("warning_2");

	/**
	 * Created as a SoundPoolListener and handed to the window, the table, the path field and the
	 * toolbar buttons.
	 */
	private BaseController listener;

	JButton playSoundButton;
	MainModel   model;

	/**
	 * Replaced as a whole on each successful reload; the listener indexes it by model row, so its
	 * order must match the table model's rows.
	 */
	List<File>     soundFiles;
	JTable         soundTable;

	private SoundTableModel  tableModel;
	private JTextPane        infoPane;
	/**
	 * Row numbers that the renderer flagged as unusable. A selection containing one of them
	 * disables Add. The set is cleared on every successful reload.
	 */
	Set            invalidRows;

	JButton   openFolderButton;

	JButton   reloadButton;
	JButton   addSoundButton;

	JTextField     pathField;

	/**
	 * Order matters: the listener must exist before buildUi hands it out, and buildUi must create
	 * reloadButton, tableModel and infoPane before reloadSounds uses them.
	 */
	public SoundPoolFrame(MainModel model)
	{
		this.model = model;
		this.listener = new SoundPoolListener(this);
		this.invalidRows = new HashSet();
		buildUi();
		reloadSounds();
	}

	/**
	 * Does nothing when the model is null. Example: files of 4096, 8192 and 500 bytes total 12788
	 * bytes, so the line reads soundsText plus " [3], 12 KB". A null list or an IOException shows
	 * an error and leaves the old list in place. The finally block restores the button and cursor
	 * on every path.
	 */
	protected void reloadSounds()
	{
		if (model != null)
		{
			try
			{
				setCursor(UiPalette.waitCursor);
				reloadButton.setEnabled(false);
				List<File> files = this.model.listSoundFiles();
				if (files != null)
				{
					// Cleared before the refresh so that marks left from the old list can't
					// disable Add for rows that now hold other files.
					invalidRows.clear();
					soundFiles = files;
					tableModel.fireTableDataChanged();
					// Work out the total file size
					long size = 0;
					for (File file : files)
					{
						// File.length() returns 0 for a file that vanished after listing, so that
						// file adds nothing.
						size += file.length();
					}
					infoPane.setText(soundsText +  " ["+ files.size() +"], "+ (size/BYTES_PER_KB) +" KB");
				}
				else
				{
					Dialogs.showError(this, Messages.getText("noSoundsAvailable"));
				}
			}
			catch (IOException e)
			{
				Dialogs.showError(this, e.getMessage());
			}
			finally
			{
				reloadButton.setEnabled(true);
				setCursor(UiPalette.defaultCursor);
			}
		}
	}

	/**
	 * Called once from the constructor; pack() sizes the window to its 666 by 450 preferred size
	 * before the table is filled.
	 */
	private void buildUi()
	{
		setLayout(new TableLayout(layout));
		setIconImage(((ImageIcon)Icons.soundPoolIcon).getImage());
		setTitle(Messages.getText("soundPool.Title"));
		setPreferredSize(new Dimension(666, 450));
		addWindowListener(listener.getWindowListener());
		Component soundPanel = createContentPanel();
		add(soundPanel, "1,1,1,3");
		
		pack();
	}

	/**
	 * Registers the window with the model before showing it; closeWindow undoes this.
	 */
	public void showRelativeTo(Component parent)
	{
		if (model != null)
		{
			model.addWindow(this);
		}
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	private Component createContentPanel()
	{
		// Row 1 (34 px) holds the toolbar across all three columns, row 2 (17 px) holds the info
		// line, and row 3 fills with the table; row 0 has zero height.
		double[][] layout = new double[][] {
			{5, TableLayout.FILL, 5},   // columns:
			{  0,    34,    17,   TableLayout.FILL, 5 }, // rows:
		};
		JPanel result = new JPanel(new TableLayout(layout));
		// The table model must exist before createTable and createToolBar, because both use it.
		tableModel = new SoundTableModel(this);
		soundTable = createTable();
		infoPane = TextPaneFactory.createGrayPane(soundsText);
		result.add( createToolBar(),              "0,1,2,1"   );
		result.add( infoPane,                                "1,2"              );
		result.add( new JScrollPane(soundTable),             "1,3"              );
		result.setBorder(BorderFactory.createEtchedBorder());
		return result;
	}

	private Component createToolBar()
	{
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		// Column 0 fills with the path field, 30-pixel columns 2, 4, 8 and 10 hold the four
		// buttons, 1-pixel columns 6 and 12 hold the separators, and column 14 holds the 150-pixel
		// search panel.
		double[][] size = {
				{ TableLayout.FILL, 3, 30, 2, 30, 5, 1, 5, 30, 2, 30, 5, 1, 5, 150 },
				{ 2, TableLayout.FILL, 1},
			};

		toolbar.setLayout(new TableLayout(size));

		// With no model the field shows MainModel.SOUND_POOL_DIR, the same folder where
		// chooseFolder starts.
		pathField = TextFieldFactory.createGrayDisabledTextField((model!=null ? model.getBasePath() : MainModel.SOUND_POOL_DIR), false, 0, this.listener);
		openFolderButton = createToolButton(MenuAction.OPEN_FOLDER);
		openFolderButton.setEnabled(true);
		openFolderButton.setFocusPainted(false);
		reloadButton = createToolButton(MenuAction.RELOAD);
		reloadButton.setFocusPainted(false);
		addSoundButton = createToolButton(MenuAction.NEW_SOUND);
		addSoundButton.setToolTipText(Messages.getText("addSoundToVoice"));
		playSoundButton = createToolButton(MenuAction.PLAY_SOUND);

		final SearchPanel search = new SearchPanel(tableModel);

		toolbar.add( pathField,  "0,1");
		toolbar.add( openFolderButton,   "2,1"  );
		toolbar.add( reloadButton,       "4,1"  );
		toolbar.add( new JSeparator(SwingConstants.VERTICAL),         "6,1"  );
		toolbar.add( addSoundButton,      "8,1"  );
		toolbar.add( playSoundButton,           "10,1" );
		toolbar.add( new JSeparator(SwingConstants.VERTICAL),         "12,1"  );
		toolbar.add( search, "14,1");
		return toolbar;
	}

	private JButton createToolButton(MenuAction action)
	{
		return ButtonFactory.createToolbarButton(action.icon, action.tooltip, action.toString(), this.listener, false);
	}

	/**
	 * Row sorting is on, so view rows can differ from model rows; the listener converts with
	 * convertRowIndexToModel before it indexes soundFiles.
	 */
	private JTable createTable()
	{
		JTable result = new JTable(tableModel);
		result.setFillsViewportHeight(true);
		result.setShowGrid(false);
		result.setAutoCreateRowSorter(true);
		ListenerBinder.attachListeners(this.listener, result);
		result.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		int columnWidth = 100;
		// Column 0 keeps the default renderer and a free width. Columns 1 and 2 are fixed at 100
		// px, and columns 3 onward at 80 px, each with its own SoundTableCellRenderer.
		for (int n=(COL_RATE); n < result.getColumnCount(); n++)
		{
			final TableColumn column = result.getColumnModel().getColumn(n);
			if (n >= COL_CHANNELS)
			{
				column.setPreferredWidth(columnWidth-20);
				column.setMinWidth(columnWidth-20);
				column.setMaxWidth(columnWidth-20);
			}
			else
			{
				column.setPreferredWidth(columnWidth);
				column.setMinWidth(columnWidth);
				column.setMaxWidth(columnWidth);
			}
			column.setCellRenderer(new SoundTableCellRenderer(this));
		}
		return result;
	}

	/**
	 * Reached from Escape and from the listener's close(); the model forgets the window only after
	 * it is disposed.
	 */
	final void closeWindow()
	{
		setVisible(false);
		dispose();
		if (model != null)
		{
			model.removeWindow(this);
		}
	}

	/**
	 * A negative row, as getSelectedRow returns when nothing is selected, is ignored. The row is a
	 * view index, which is also what SoundPlayThread passes to getValueAt.
	 */
	void playSound(int row)
	{
		if (row >= 0)
		{
			new SoundPlayThread(this, row).start();
		}
	}
}
