/*
 * Shows a modal dialog where the user moves sound files from an available list to a chosen list
 * and, for each chosen sound, sets team, voice and display text, optionally creating a new voice
 * name. Sounds are keyed by their file name without the .wav part: fileMap links names to files,
 * and entries links chosen names to AddConfiguration objects that AddSoundListener and
 * CaretUpdateTask update as the user edits. showDialog fills the lists, blocks until the dialog
 * closes, then returns the collected configurations, or null after a cancel.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import sp.voice.Team;

public class AddSoundDialog extends JDialog {

	private static final long	serialVersionUID		= 1L;
	private static final String	nameInUseTooltip		= Messages.getText("nameAllreadyInUse");
	private static final String	previewLabelText		= Messages.getText("preview");
	private static final String	createVoiceLabel		= Messages.getText("createVoice");
	private static final String	textLabel				= Messages.getText("text");
	private static final String	colorCodesTitle			= Messages.getText("useQ3ColorCodes");

	/**
	 * Sounds panel in a 130 pixel row, behavior panel filling the rest, and a 30 pixel row for
	 * Done and Cancel.
	 */
	private static final double[][]	layoutSpec			= {{5, TableLayout.FILL, 5},
															{5, 130, 10, TableLayout.FILL, 15, 30, 5}};

	private BaseController			handler;

	JButton							addSoundButton;
	JButton							removeSoundButton;
	private JLabel					previewText;
	JTextField						textField;
	JTextField						voiceNameField;
	JButton							doneButton;
	JButton							cancelButton;
	JComboBox					teamCombo;
	JList							availableList;
	JList							chosenList;
	private SoundListModel			availableModel;
	private SoundListModel			chosenModel;

	/**
	 * Sound name to AddConfiguration for every chosen sound; the listener sets it to null on
	 * cancel, which showDialog reports as a null result.
	 */
	Map							entries			= null;
	/**
	 * Sound name to File for every sound passed to showDialog, used to give each new
	 * AddConfiguration its file.
	 */
	private Map						fileMap			= null;

	/**
	 * Voice names created in this dialog, checked so the same name cannot be created twice.
	 */
	List							voiceNames		= null;
	JComboBox					voiceCombo;
	JButton							createVoiceButton;

	private MainModel				voiceSource		= null;
	/**
	 * Voice that new AddConfiguration objects start with; set from showDialog and replaced
	 * whenever a voice is created.
	 */
	volatile String					currentVoice;

	@SuppressWarnings("unchecked")
	public AddSoundDialog(MainModel voiceSource) {
		this.voiceSource = voiceSource;
		handler = new AddSoundListener(this);
		entries = new HashMap();
		fileMap = new HashMap();
		voiceNames = new ArrayList();
		buildFrame();
	}

	@SuppressWarnings("unchecked")
	public Collection showDialog(Component invoker, String curVoice, List available, List chosen) {
		// Must be set before loadFiles, because entries made for pre-chosen sounds copy this
		// voice.
		currentVoice = curVoice;
		loadFiles(available, chosen);
		updateButtons();
		setLocationRelativeTo(invoker);
		// The dialog is modal, so this call blocks until close() hides it after Done, Cancel or
		// Escape.
		setVisible(true);
		// Returns a view of the map's values rather than a separate list.
		return entries == null ? null : entries.values();
	}

	private void buildFrame() {
		setLayout(new TableLayout(layoutSpec));
		setIconImage(((ImageIcon) Icons.soundEditIcon).getImage());
		setTitle(Messages.getText("addSounds"));
		setPreferredSize(new Dimension(600, 410));
		addWindowListener(handler.getWindowListener());
		add(createSoundsPanel(), "1, 1");
		add(createBehaviorPanel(), "1, 3");
		add(createBottomPanel(), "1, 5");
		setModal(true);
		pack();
	}

	private Component createBehaviorPanel() {
		double[][] layout = {{5, 150, 10, TableLayout.FILL, 5},
							 {3, 50, 10, TableLayout.FILL, 3}};
		JPanel behaviorPanel = new JPanel(new TableLayout(layout));
		behaviorPanel.add(createTeamPanel(), "1, 1");
		behaviorPanel.add(createVoicePanel(), "3, 1");
		behaviorPanel.add(createTextPanel(), "1, 3, 3, 3");
		behaviorPanel.setBorder(BorderFactory.createTitledBorder(Messages.getText("defineBehavior")));
		return behaviorPanel;
	}

	@SuppressWarnings("unchecked")
	private Component createVoicePanel() {
		double[][] voicePanelLayout = {{5, TableLayout.FILL, 5, 30, 10, TableLayout.FILL, 5},
									   {0, 17, TableLayout.FILL, 5}};
		JPanel voicePanel = new JPanel(new TableLayout(voicePanelLayout));
		voiceNameField = TextFieldFactory.createTextField(false, 25, handler);
		if (voiceSource != null) {
			// The blank first item gives updateButtons an index 0 to reset to, and the listener
			// ignores index 0 so picking it never clears a voice.
			List combolist = new ArrayList(voiceSource.getNonDefaultVoiceNames());
			combolist.add(0, "");
			voiceCombo = ComboBoxFactory.createComboBox(combolist.toArray(), handler);
		} else {
			voiceCombo = new JComboBox();
		}
		createVoiceButton = ButtonFactory.createTooltipButton(Icons.addVoiceIcon,
															  Messages.getText("voiceWillCreatedAndSelected"),
															  null,
															  handler,
															  true);
		voicePanel.add(TextPaneFactory.createGrayPane(createVoiceLabel), "1, 1");
		voicePanel.add(voiceNameField, "1, 2");
		voicePanel.add(createVoiceButton, "3, 2");
		voicePanel.add(TextPaneFactory.createGrayPane(Messages.getText("voice")), "5, 1");
		voicePanel.add(voiceCombo, "5, 2");
		voicePanel.setBorder(BorderFactory.createEtchedBorder());
		return voicePanel;
	}

	private Component createTextPanel() {
		double[][] textPanelLayout = {{5, TableLayout.FILL, 5},
									  {0, 17, TableLayout.FILL, 17, 25, 5}};
		JPanel textPanel = new JPanel(new TableLayout(textPanelLayout));
		textPanel.add(TextPaneFactory.createGrayPane(previewLabelText), "1, 1");
		textPanel.add(previewText = createPreviewLabel(), "1, 2");
		textPanel.add(TextPaneFactory.createGrayPane(textLabel), "1, 3");
		textField = TextFieldFactory.createTextField(false, 100, handler);
		// Tooltip listing the ^1 to ^10 color codes, each followed by a sample in its color.
		String tt = "<html><b>" + colorCodesTitle + "<br>"
					+ "^1<font color=#ff0000> #####<br></font>"
					+ "^2<font color=#00ff00> #####<br></font>"
					+ "^3<font color=#ffff00> #####<br></font>"
					+ "^4<font color=#0000ff> #####<br></font>"
					+ "^5<font color=#00ffff> #####<br></font>"
					+ "^6<font color=#ff00ff> #####<br></font>"
					+ "^7<font color=#ffffff> #####<br></font>"
					+ "^8<font color=#ff7f00> #####<br></font>"
					+ "^9<font color=#7f7f7f> #####<br></font>"
					+ "^10<font color=#000000> #####<br></font></b></html>";
		textField.setToolTipText(tt);
		textPanel.add(textField, "1, 4");
		textPanel.setBorder(BorderFactory.createEtchedBorder());
		return textPanel;
	}

	private Component createTeamPanel() {
		double[][] teamPanelLayout = {{3, TableLayout.FILL, 3},
									  {0, 17, TableLayout.FILL, 3}};
		JPanel teamPanel = new JPanel(new TableLayout(teamPanelLayout));
		// Built from Team.values() in declared order, which lets the listener map the combo index
		// straight back to a Team.
		teamCombo = ComboBoxFactory.createSelectedComboBox(Team.values(), Team.AXIS_ALLIES, null, handler);
		teamPanel.add(TextPaneFactory.createGrayPane(Messages.getText("usingInTeam")), "1, 1");
		teamPanel.add(teamCombo, "1, 2");
		teamPanel.setBorder(BorderFactory.createEtchedBorder());
		return teamPanel;
	}

	private JLabel createPreviewLabel() {
		JLabel l = new JLabel("", JLabel.CENTER);
		l.setBackground(UiPalette.oliveColor);
		l.setOpaque(true);
		l.setBorder(BorderFactory.createTitledBorder(""));
		return l;
	}

	@SuppressWarnings("unchecked")
	private Component createSoundsPanel() {
		double[][] layout = {{3, TableLayout.FILL, 50, TableLayout.FILL, 3},
							 {3, 17, TableLayout.FILL, 3}};
		JPanel availablePanel = new JPanel(new TableLayout(layout));
		availableModel = new SoundListModel(this);
		chosenModel = new SoundListModel(this);
		availableList = createSoundList(availableModel);
		chosenList = createSoundList(chosenModel);
		availablePanel.add(TextPaneFactory.createGrayPane(Messages.getText("availableSounds")), "1, 1");
		availablePanel.add(new JScrollPane(availableList), "1, 2");
		availablePanel.add(createAddRemovePanel(), "2, 2");
		availablePanel.add(TextPaneFactory.createGrayPane(Messages.getText("chosenSounds")), "3, 1");
		availablePanel.add(new JScrollPane(chosenList), "3, 2");
		availablePanel.setBorder(BorderFactory.createTitledBorder(Messages.getText("addSounds")));
		return availablePanel;
	}

	private JList createSoundList(SoundListModel listModel) {
		JList l = new JList(listModel);
		ListenerBinder.attachListeners(handler, l);
		l.setCellRenderer(new NoSelectionListRenderer());
		return l;
	}

	private Component createAddRemovePanel() {
		double[][] addRemoveLayout = {{TableLayout.FILL, 35, TableLayout.FILL},
				  					  {TableLayout.FILL, 30, 5, 30, TableLayout.FILL}};
		JPanel addRemovePanel = new JPanel(new TableLayout(addRemoveLayout));
		MenuAction addA = MenuAction.ADD_SOUND;
		MenuAction delA = MenuAction.DEL_SOUND;
		addSoundButton = ButtonFactory.createTooltipButton(addA.icon, addA.tooltip, null, handler, true);
		removeSoundButton = ButtonFactory.createTooltipButton(delA.icon, delA.tooltip, null, handler, true);
		addRemovePanel.add(addSoundButton, "1, 1");
		addRemovePanel.add(removeSoundButton, "1, 3");
		return addRemovePanel;
	}

	private JPanel createBottomPanel() {
		double[][] layout = {{TableLayout.FILL, 100, 7, 100},
							 {TableLayout.FILL}};
		JPanel bottomPanel = new JPanel(new TableLayout(layout));
		doneButton = ButtonFactory.createButtonEnabled(Messages.getText("done.Button"), handler, false);
		cancelButton = ButtonFactory.createButtonEnabled(Messages.getText("cancel.Button"), handler, true);
		bottomPanel.add(doneButton, "1, 0");
		bottomPanel.add(cancelButton, "3, 0");
		return bottomPanel;
	}

	final void close() {
		setVisible(false);
		dispose();
	}

	@SuppressWarnings("unchecked")
	private void loadFiles(List available, List chosen) {
		// Two files whose names strip to the same sound name share one fileMap key, so the later
		// file replaces the earlier one.
		for (Iterator i = available.iterator(); i.hasNext();) {
			File f = (File) i.next();
			String s = getSoundName(f);
			availableModel.addElement(s);
			fileMap.put(s, f);
		}
		// Pre-chosen files are moved by name, so each should also appear in the available list;
		// otherwise its entry gets a null file and never counts as complete.
		if (chosen != null && chosen.size() > 0) {
			for (Iterator i = chosen.iterator(); i.hasNext();) {
				File f = (File) i.next();
				moveToChosen(getSoundName(f));
			}
		}
	}

	/**
	 * Cuts the name at the first ".wav": "hello.wav" becomes "hello" and "a.wav.bak" becomes "a";
	 * the match is case-sensitive, so "x.WAV" stays as it is.
	 */
	private String getSoundName(File f) {
		String s = f.getName();
		int j = s.indexOf(".wav");
		if (j >= 0) {
			s = s.substring(0, j);
		}
		return s;
	}

	/**
	 * Clears the preview and text field, since after the move no chosen sound stays selected to
	 * show them.
	 */
	final void removeChosen() {
		moveToAvailable(chosenList.getSelectedValues());
		previewText.setText(null);
		textField.setText(null);
	}

	@SuppressWarnings("unchecked")
	private void moveToAvailable(Object... o) {
		for ( Object s : o) {
			String c = s.toString();
			// Dropping the entry means a sound moved back and chosen again starts over with fresh
			// settings.
			entries.remove(c);
			chosenModel.removeElement(s);
			availableModel.addElement(s);
		}
	}

	final void addChosen() {
		moveToChosen(availableList.getSelectedValues());
	}

	@SuppressWarnings("unchecked")
	private void moveToChosen(Object... o) {
		for ( Object s : o) {
			availableModel.removeElement(s);
			chosenModel.addElement(s);
			String c = s.toString();
			// Each move builds a new AddConfiguration, replacing any earlier one stored under that
			// name.
			entries.put(c, new AddConfiguration(this, (File) fileMap.get(s.toString())));
			// Selecting the moved item raises a selection event, so the listener loads this entry
			// into the editing fields.
			chosenList.setSelectedValue(s, true);
		}
	}

	final void updatePreview() {
		String t = textField.getText();
		AddConfiguration c = getSelectedEntry();
		if (c != null) {
			// The raw text, color codes and all, is stored on the entry; only the preview label
			// gets the formatted version.
			String s = ColorTextFormatter.formatText(t, true, true);
			previewText.setText(s);
			c.text = t;
		}
	}

	/**
	 * Called after nearly every user action: editing controls work only while a chosen sound is
	 * selected, and Add only while an available sound is selected.
	 */
	final void updateButtons() {
		boolean selectionGiven = chosenList.getSelectedIndex() >= 0;
		textField.setEnabled(selectionGiven);
		previewText.setEnabled(selectionGiven);
		teamCombo.setEnabled(selectionGiven);
		// With nothing chosen selected, the voice combo goes back to its first item, which is
		// blank when voice names were loaded.
		if (!selectionGiven && voiceCombo.getItemCount() > 0)
			voiceCombo.setSelectedIndex(0);
		voiceCombo.setEnabled(selectionGiven);
		createVoiceButton.setEnabled(selectionGiven && isVoiceNameValid());
		voiceNameField.setEnabled(selectionGiven);
		removeSoundButton.setEnabled(selectionGiven);

		int selectedIndex = availableList.getSelectedIndex();
		addSoundButton.setEnabled(selectedIndex >= 0);

		// Done is enabled only when every entry is complete; with no entries the loop does not
		// run, so Done is enabled.
		boolean complete = true;
		for (Iterator i = entries.values().iterator(); i.hasNext();) {
			if (!((AddConfiguration) i.next()).isComplete()) {
				complete = false;
				break;
			}
		}
		doneButton.setEnabled(complete);
	}

	/**
	 * Besides the boolean result, it colors the name field and sets its tooltip, so calling it
	 * from updateButtons keeps the field's look current.
	 */
	private boolean isVoiceNameValid() {
		String text = voiceNameField.getText().toLowerCase();
		if (text.length() == 0) {
			voiceNameField.setBackground(TextFieldFactory.getBackgroundColor());
			voiceNameField.setToolTipText(null);
			return false;
		} else if (!text.matches(ColorCodes.WORD.regex + "+")) {
			voiceNameField.setBackground(UiPalette.coralColor);
			voiceNameField.setToolTipText(nameInUseTooltip);
			return false;
		}
		// Compares ignoring case, against names created in this dialog and then against every
		// voice the model knows.
		for (Iterator i = voiceNames.iterator(); i.hasNext();) {
			String s = ((String) i.next()).toLowerCase();
			if (s.equals(text)) {
				voiceNameField.setBackground(UiPalette.coralColor);
				voiceNameField.setToolTipText(nameInUseTooltip);
				return false;
			}
		}
		if (voiceSource != null) {
			for (Iterator i = voiceSource.getAllVoiceNames().iterator(); i.hasNext();) {
				String s = (String) i.next();
				if (s.toLowerCase().equals(text)) {
					voiceNameField.setBackground(UiPalette.coralColor);
					voiceNameField.setToolTipText(nameInUseTooltip);
					return false;
				}
			}
		}
		voiceNameField.setBackground(TextFieldFactory.getBackgroundColor());
		voiceNameField.setToolTipText(null);
		return true;
	}

	final AddConfiguration getSelectedEntry() {
		// Entries are keyed by the string form of the list value, the same key moveToChosen used.
		Object o = chosenList.getSelectedValue();
		if (o != null) {
			String key = o.toString();
			return (AddConfiguration) entries.get(key);
		}
		return null;
	}

	final void loadSelectedEntry() {
		// The index comes from the selection, so an empty selection leaves the fields unchanged.
		int i = chosenList.getSelectedIndex();
		if (i >= 0) {
			String key = chosenModel.getElementAt(i).toString();
			AddConfiguration c = (AddConfiguration) entries.get(key);
			if (c != null) {
				// Setting the combo fires its action event; the listener then writes the voice
				// back to the same entry unless the blank first item is selected.
				voiceCombo.setSelectedItem(c.voice);
				teamCombo.setSelectedItem(c.team);
				textField.setText(c.text);
			}
		}
	}

}
