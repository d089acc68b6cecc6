package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Modal dialog that collects the export options. `result` holds the request built by the export
 * button, or null after cancel or Escape.
 */
public class ExportDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	
	private static final String exportTitle = Messages.getText("export.Title");
	private static final String soundPackName = "SoundPack";
	private static final String dateLabel = Messages.getText("date");
	private static final String emailLabel = Messages.getText("email");
	private static final String hpLabel = Messages.getText("hp");
	private static final String authorLabel = Messages.getText("author");
	private static final String nameLabel = "Name";
	private static final String pathLabel = Messages.getText("path");
	private static final String exportAsLabel = Messages.getText("exportAs");
	private static final String unpackedLabel = Messages.getText("unpacked");
	private static final String readMeFileName = "ReadMe";
	private static final String contentLabel = Messages.getText("content");
	private static final String createReadMeLabel = Messages.getText("createReadMeFile");
	private static final String exportButtonText = Messages.getText("export.Button");
	private static final String cancelButtonText = Messages.getText("cancel.Button");
	
	/**
	 * Outer TableLayout grid. FILL gives the ReadMe panel in row 1 the spare height. The
	 * sound-pack panel gets 110 px in row 3 and the buttons get 30 px in row 5.
	 */
	private static final double[][] layoutSizes = new double[][]
		{
			{5.0d, TableLayout.FILL, 5.0d},
			{5.0d, TableLayout.FILL, 10.0d, 110.0d, 15.0d, 30.0d, 5.0d}
		};
	
	private BaseController listener;
	
	JTextField pathField, nameField;
	JButton browseButton, cancelButton, exportButton;
	private MainModel owner;
	JTextArea readMeArea;
	JCheckBox readMeCheckBox;
	JRadioButton soundPackRadio, unpackedRadio;
	
	ExportRequest result;
	
	/**
	 * Create a new Dialog.
	 */
	public ExportDialog(MainModel aParent)
	{
		owner = aParent;
		// Must exist before addPanels, because every factory and binder call attaches this
		// listener to its widget.
		listener = new ExportDialogListener(this);
		
		setLayout(new TableLayout(layoutSizes));
		
		setIconImage( ((ImageIcon)Icons.folderExportPk3Icon).getImage());
		setTitle(exportTitle);
		setModal(true);
		setPreferredSize(new Dimension(700, 400));
		addWindowListener(listener.getWindowListener());
		addPanels();
		pack();
	}
	
	/**
	 * Shows the dialog and returns the export request, or null if it was cancelled.
	 * @param aComponent the component used for centering the message dialog   
	 * @param isSoundPack true, when exporting a soundpack, else false
	 */
	public ExportRequest showForExport(Component aComponent, boolean isSoundPack)
	{
		// Must run before setVisible, because a modal dialog blocks this call until it is closed.
		applyExportMode(isSoundPack);
		// set Position
        this.setLocationRelativeTo(aComponent);
		// Blocks until closeDialog. By then the listener has either built `result` or set it to
		// null.
		setVisible(true);
		return result;
	}
	
	/**
	 * Apply the searched mode to the view, the required options are selected.
	 * @param isSoundPack true, when exporting is a soundpack, else false. 
	 */
	private void applyExportMode(boolean isSoundPack)
	{
		// doClick fires action events, so the listener fills or disables the name field. A plain
		// setSelected would skip that.
		if(isSoundPack)
		{
			soundPackRadio.doClick();
		}
		else
		{
			unpackedRadio.doClick();
		}
		// Presets a non-empty path so the export is valid without browsing.
		pathField.setText(MainModel.TOOL_DIR);
		// doClick toggles the box. On a new dialog this checks it, enables the text area and fills
		// the ReadMe text.
		readMeCheckBox.doClick();
	}
	
	private void addPanels()
	{
		// Constraints are "column,row" cells of the outer layout grid.
		add(createReadMePanel(), "1,1");
		add(createSoundPackPanel(), "1,3");
		add(createButtonPanel(), "1,5");		
	}
	
	private Component createReadMePanel()
	{
		final double[][] layoutSizes = new double[][]
		    {
				{ 3.0d, TableLayout.FILL, 3.0d },
				{ 3.0d, 20.0d, 7.0d, 17.0d, TableLayout.FILL, 3.0d }
		    };
		JPanel panel = new JPanel(new TableLayout(layoutSizes));
		
		readMeArea = new JTextArea();
		ListenerBinder.attachListeners(listener, readMeArea);
		
		readMeCheckBox = createReadMeCheckBox();
		readMeCheckBox.setFocusPainted(false);
		panel.add(readMeCheckBox, "1,1");
		panel.add(TextPaneFactory.createGrayPane(contentLabel), "1,3");
		panel.add(new JScrollPane(readMeArea), "1,4");
		panel.setBorder(BorderFactory.createTitledBorder(readMeFileName));
		
		return panel;
	}
	
	private JCheckBox createReadMeCheckBox()
	{
		JCheckBox checkBox = new JCheckBox(createReadMeLabel);
		checkBox.setFocusPainted(false);
		ListenerBinder.attachListeners(listener, checkBox);
		return checkBox;
	}
	
	private Component createSoundPackPanel()
	{
		final double[][] layoutSizes = new double[][]
		    {
		    	{ 3.0d, 70.0d, TableLayout.FILL, 3.0d },
		    	{ 2.0d, 25.0d, 10.0d, TableLayout.FILL, 5.0d }
		    };
		
		JPanel panel = new JPanel(new TableLayout(layoutSizes));

		soundPackRadio = createRadioButton("pk3");
		unpackedRadio = createRadioButton(unpackedLabel);

		ButtonGroup group = new ButtonGroup();
		group.add(soundPackRadio);
		group.add(unpackedRadio);

		panel.add(soundPackRadio, "1,1");
		panel.add(unpackedRadio, "2,1");
		// "1,3,2,3" spans columns 1 to 2 of row 3, under both radio buttons.
		panel.add(createPathPanel(),"1,3,2,3");
		panel.setBorder(BorderFactory.createTitledBorder(exportAsLabel));

		return panel;
	}
	
	private Component createPathPanel()
	{
		final double[][] layoutSizes = new double[][]
		{
			{3.0d, TableLayout.FILL, 7.0d, 23.0d, 20.0d, 200.0d, 3.0d},
			{17.0d, 1.0d, 23.0d, 1.0d, TableLayout.FILL}
		};
		
		JPanel panel = new JPanel(new TableLayout(layoutSizes));
		JTextPane pathPane = TextPaneFactory.createGrayPane(pathLabel);
		JTextPane nameLabelPane = TextPaneFactory.createGrayPane(nameLabel);
		
		browseButton = ButtonFactory.createButton(Icons.openFolderIcon, listener);
		
		pathField = TextFieldFactory.createGrayDisabledTextField("", false, 0, listener);
		nameField = TextFieldFactory.createGrayDisabledTextField("", false, 0, listener);
		
		panel.add(pathPane, "1,0");
		// Spans rows 1 to 3 so the field lines up with the 23 px browse-button row.
		panel.add(pathField, "1,1,1,3");
		panel.add(browseButton, "3,2");
		panel.add(nameLabelPane, "5,0");
		panel.add(nameField, "5,1,5,3");
		
		return panel;
	}
	
	private Component createButtonPanel()
	{
		double[][] layoutSizes = new double[][]
		{
			{3.0d, TableLayout.FILL, 120.0d, 10.0d, 120.0d, 3.0d},
			{3.0d, TableLayout.FILL, 25.0d, 3.0d}
		};
		JPanel panel = new JPanel(new TableLayout(layoutSizes));
		
		cancelButton = ButtonFactory.createButton(cancelButtonText, listener);
		exportButton = ButtonFactory.createButton(exportButtonText, listener);
		
		// Export sits in column 2 and cancel in column 4, so export appears on the left.
		panel.add(cancelButton, "4,2");
		panel.add(exportButton, "2,2");
		return panel;
	}
	
	/**
	 * Creates a above attributes initialized JRadioButton.
	 */
	private JRadioButton createRadioButton(String label)
	{
		JRadioButton button = new JRadioButton(label);
		ListenerBinder.attachListeners(listener, button);
		button.setFocusPainted(false);
		return button;
	}
	
	/**
	 * Fills the text-field with a text which is containing some important informations about the creator of the SoundPack.
	 */
	final void fillReadMeText()
	{
		// Nur schreiben, wenn noch nichts drinnen steht.
		if(readMeArea.getText().length() == 0)
		{
			// Benötigte Daten
			String name = owner != null ? owner.soundPack.getSelectedMenuValue() : "";
			
			// ReadMe-Datei mit den Daten fuellen
			final StringBuilder sb = new StringBuilder();

			// The template is written only when the area is empty, so text the user typed survives
			// toggling the checkbox again.
			sb.append("==========================");
			sb.append("\n");
			sb.append(soundPackName);
			sb.append(": ");
			// An absent owner gives an empty pack name instead of failing.
			sb.append(Utils.stripColorCodes(name));
			sb.append("\n");
			sb.append(authorLabel);
			sb.append(":" + "\t");
			sb.append(SystemInfo.USER_NAME);
			sb.append("\n");
			sb.append(hpLabel);
			sb.append(":" + "\t" + "<www>");
			sb.append("\n");
			sb.append(emailLabel);
			sb.append(":" + "\t" + "<e-mail>");
			sb.append("\n");
			sb.append(dateLabel);
			sb.append(":" + "\t");
			Date date = Calendar.getInstance().getTime();
			// Uses the default locale's short date and time format.
			sb.append(DateFormat.getInstance().format(date));
			sb.append("\n");
			sb.append("==========================");
			readMeArea.setText(sb.toString());
		}
	}
	
	/**
	 * Fills the name-field with a appropriate name.
	 */
	final void fillPackName()
	{
		// The unpacked radio disables this field, so selecting pk3 has to enable it again.
		if(nameField.isEnabled()==false)
		{
			nameField.setEnabled(true);
		}
		
		// Nur schreiben, wenn noch nichts drinnen steht.
		if(nameField.getText().length() == 0)
		{
			// Benötigte Daten
			String name = owner != null ? owner.soundPack.getSelectedMenuValue() : null;
			
			// Name der Datei zusammenbauen
			if(name != null)
			{
				// Example: if the stripped name reduces to "MyPack", the field gets "z_mypack". A
				// null name leaves the field empty.
				String fileName = Utils.stripColorCodes(name).replaceAll(ColorCodes.NON_WORD.regex, "");
				// Feld setzen
				nameField.setText("z_"+fileName.toLowerCase());
			}
		}
	}
	
	/**
	 * Close the dialog.
	 */
	final void closeDialog()
	{
		setVisible(false);
		dispose();
	}
	
	/**
	 * Return true, when this dialog is valid (path-textfield is entered,
	 * name-textfield is entered but only when radio-button-pack.pk3 is
	 * selected), else return false.
	 */
	final boolean isExportValid()
	{
		// A file name is required only in pk3 mode. The path is always required.
		if(soundPackRadio.isSelected() && nameField.getText().length()==0)
		{
			return false;
		}
		
		if(pathField.getText().length()==0)
		{
			return false;
		}

		return true;
	}
	
	final void buildResult()
	{
		// A null readMe means no README file is written.
		final String readMe = readMeCheckBox.isSelected() ? readMeArea.getText() : null;
		// A null file name marks an unpacked export with no archive.
		String fileName = soundPackRadio.isSelected() ? nameField.getText() : null;
		if(fileName != null)
		{
			// The check ignores case: "z_pack" becomes "z_pack.pk3", while "Z_PACK.PK3" is kept as
			// is.
			if(!fileName.toLowerCase().endsWith(".pk3"))
			{
				fileName +=".pk3";
			}
		}
		final String path = pathField.getText();
		result = new ExportRequest(this, readMe, fileName, path);
	}
	
	public void browseFolder()
	{
		// The chooser opens from its own thread, not from this call.
		new FolderChooserThread(this, "_letChooseNewPath-THREAD_").start();
	}
	
	/**
	 * Sets the background of the path-field depending on whether it contains text.
	 */
	final void updatePathBackground()
	{
		if(pathField.getText().length()>0)
		{
			pathField.setBackground(TextFieldFactory.getBackgroundColor());
		}
		else
		{
			// Coral flags the empty path, which is required.
			pathField.setBackground(UiPalette.coralColor);
		}
	}
}
