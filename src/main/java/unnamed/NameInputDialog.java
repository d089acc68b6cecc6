/*
 * Modal dialog that asks for a name and returns it, or returns null when the user cancels. The
 * constructor builds the layout and wires the buttons. Callers then set options such as the
 * minimum length, words-only, the existing names and case-insensitivity, and call showDialog,
 * which blocks until close or cancel runs. Caret change events from the text field run
 * validateInput. That method keeps result, the Done button's enabled state, the field colour and
 * the status text in step with the trimmed input. Cancel, the window close box and Esc on a
 * focused button all clear result.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class NameInputDialog extends JDialog implements ActionListener, KeyListener, ChangeListener {

	/**
	 * These texts are resolved once, when the class loads. The name-in-use and bad-input texts are
	 * appended to the prompt after " | ".
	 */
	private static final String nameInUseMessage = Messages.getText("nameAllreadyInUse");
	private static final String badInputMessage = Messages.getText("badInput");
	private static final long serialVersionUID = 1L;
	private static final String tooShortMessage = Messages.getText("tooShort");
	private static final String tooLongMessage = Messages.getText("tooLong");
	private static final String previewLabelText = Messages.getText("preview");
	private static final String cancelLabelText = Messages.getText("cancel.Button");
	private static final String doneLabelText = Messages.getText("done.Button");
	/**
	 * Names the input must not repeat, compared through toString(); null turns the duplicate check
	 * off.
	 */
	private Object[] existingNames;
	private String title;
	private String prompt;
	private Component parent;
	private String result;
	private JTextField textField;
	private JButton cancelButton;
	private JButton doneButton;
	private int maxLength;
	/**
	 * Both bounds apply to the trimmed text. maxLength also goes to TextFieldFactory when the
	 * field is built.
	 */
	private int minLength = 5;
	private JLabel previewLabel;
	private JTextPane statusPane;
	private boolean showPreview;
	private boolean wordsOnly;
	private boolean caseInsensitive;
	/**
	 * The raw value passed to showDialog, possibly null. The duplicate check lets the input equal
	 * this value, so keeping an item's current name is not flagged as taken.
	 */
	private String initialValue;

	public NameInputDialog(Component parent, String title, String promptText, int maxLength, boolean showPreview) {
		this.parent = parent;
		this.title = title;
		this.prompt = promptText;
		this.showPreview = showPreview;
		this.maxLength = maxLength;
		buildLayout();
		registerListeners();
	}

	/**
	 * Blocks while the modal dialog is visible. It returns the last text validateInput accepted,
	 * the initial value if no validation ran, or null after a cancel. Options must be set before
	 * this call.
	 */
	public String showDialog(String initialValue) {
		this.initialValue = initialValue;
		// Only the local copy becomes the empty string; the field above keeps null, so the
		// duplicate check treats a null original as "nothing to exempt".
		if (initialValue == null) {
			initialValue = "";
		}
		this.result = initialValue;
		textField.setText(result);
		// Selecting the whole text lets the first keystroke replace the initial value.
		textField.select(0, result.length());
		setVisible(true);
		return result;
	}

	private void registerListeners() {
		// The key listeners sit on the buttons, so Esc cancels only while one of the buttons has
		// focus.
		doneButton.addKeyListener(this);
		doneButton.addActionListener(this);
		cancelButton.addKeyListener(this);
		cancelButton.addActionListener(this);
	}

	/**
	 * TableLayout treats sizes of 1 or more as pixels, and FILL takes the remaining space; the
	 * constraints read "column,row". With a preview, the preview panel fills the free height, the
	 * input gets 50 px and the buttons get 25 px. Without a preview, the input panel fills
	 * instead.
	 */
	protected void buildLayout() {
		setTitle(title);

		if (showPreview) {
			double[][] layoutMatrix = new double[][] { new double[] { 5F, TableLayout.FILL, 5F },
					new double[] { 5F, TableLayout.FILL, 7F, 50F, 10F, 25F, 5F } };
			setPreferredSize(new Dimension(350, 180));
			setLayout(new TableLayout(layoutMatrix));
			add(createPreviewPanel(), "1,1");
			add(createInputPanel(), "1,3");
			add(createButtonPanel(), "1,5");

		} else {
			double[][] layoutMatrix = new double[][] { new double[] { 5F, TableLayout.FILL, 5F },
					new double[] { 5F, TableLayout.FILL, 10F, 25F, 5F } };
			setPreferredSize(new Dimension(350, 120));
			setLayout(new TableLayout(layoutMatrix));
			add(createInputPanel(), "1,1");
			add(createButtonPanel(), "1,3");
		}
		// Closing through the window frame goes through cancel, so it returns null just like the
		// Cancel button.
		addWindowListener(new DialogCloseAdapter(this));
		setModal(true);
		setResizable(false);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Package-visible so DialogCloseAdapter can call it. result is cleared before close so that
	 * the blocked showDialog returns null.
	 */
	final void cancel() {
		result = null;
		close();
	}

	private Component createPreviewPanel() {
		double[][] dd = new double[][] { new double[] { TableLayout.FILL }, new double[] { 17, TableLayout.FILL, 5 } };
		JPanel panel = new JPanel(new TableLayout(dd));
		// Stays empty until the first input within the length bounds is validated.
		previewLabel = new JLabel("", SwingConstants.CENTER);
		previewLabel.setBackground(UiPalette.oliveColor);
		previewLabel.setOpaque(true);
		previewLabel.setBorder(BorderFactory.createTitledBorder(""));
		panel.add(TextPaneFactory.createGrayPane(previewLabelText), "0,0");
		panel.add(previewLabel, "0,1");
		return panel;
	}

	private JPanel createInputPanel() {
		double[][] dd = new double[][] { new double[] { TableLayout.FILL }, new double[] { 17, TableLayout.FILL, 5 } };
		JPanel panel = new JPanel(new TableLayout(dd));
		// Passing this lets the factory's field report back to stateChanged and actionPerformed.
		textField = TextFieldFactory.createTextField(false, this.maxLength, this);
		statusPane = TextPaneFactory.createGrayPane(prompt);
		panel.add(statusPane, "0,0");
		panel.add(textField, "0,1");
		return panel;
	}

	private JPanel createButtonPanel() {
		double[][] dd = new double[][] { new double[] { TableLayout.FILL, 100, 7, 100 }, new double[] { TableLayout.FILL } };
		JPanel panel = new JPanel(new TableLayout(dd));
		doneButton = new JButton(doneLabelText);
		cancelButton = new JButton(cancelLabelText);
		panel.add(doneButton, "1,0");
		panel.add(cancelButton, "3,0");
		return panel;
	}

	/**
	 * Trims the input, then checks length, words-only and duplicates in that order. The first
	 * check that fails disables Done, colours the field coral and writes a status. When every
	 * check passes, result holds the trimmed text and Done is enabled again.
	 */
	private void validateInput() {
		String txt = textField.getText().trim();
		int len = txt.length();
		boolean inputTooLong = len > maxLength;
		boolean inputTooShort = len < minLength;
		if (inputTooLong || inputTooShort) {
			result = null;
			doneButton.setEnabled(false);
			textField.setBackground(UiPalette.coralColor);
		} else {
			// The preview renders whenever the length is valid, even if a later check then rejects
			// the text.
			if (showPreview) {
				previewLabel.setText(ColorTextFormatter.formatText(txt, true, true));
			}
			// Appending "+" makes matches() require the entire text to consist of WORD characters.
			if (this.wordsOnly && !txt.matches(ColorCodes.WORD.regex + "+")) {
				doneButton.setEnabled(false);
				textField.setBackground(UiPalette.coralColor);
				statusPane.setText(prompt + " | " + badInputMessage);
				return;
			}

			// Example: with existing {"alpha", "beta"}, initial value "Beta" and case-insensitive
			// on, typing "BETA" passes because it equals the original. Typing "Alpha" is rejected
			// as already in use.
			if (this.existingNames != null) {
				String inputToCompare = null;
				String compareToInput = null;
				for (Object o : existingNames) {
					String existing = o.toString();
					if (caseInsensitive) {
						existing = existing.toLowerCase();
						inputToCompare = txt.toLowerCase();
						if (this.initialValue != null) {
							compareToInput = this.initialValue.toLowerCase();
						}
					} else {
						inputToCompare = txt;
						compareToInput = this.initialValue;
					}
					// A match is a conflict only when there is no original value, or when the
					// input differs from that original.
					if (existing.equals(inputToCompare) && (compareToInput == null || !inputToCompare.equals(compareToInput))) {
						doneButton.setEnabled(false);
						textField.setBackground(UiPalette.coralColor);
						statusPane.setText(prompt + " | " + nameInUseMessage);
						return;
					}
				}
			}
			result = txt;
			doneButton.setEnabled(true);
			textField.setBackground(TextFieldFactory.getBackgroundColor());
		}
		// Reached only from the length-failure branch or after a name is accepted; the other two
		// failures return early with their own status.
		String status = null;
		if (inputTooLong) {
			status = tooLongMessage;
		} else if (inputTooShort) {
			status = tooShortMessage;
		} else {
			status = "";
		}
		statusPane.setText(prompt + status);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The caret fires on typing and on cursor moves alike, so validation reruns after every
		// change.
		if (e.getSource().equals(textField.getCaret())) {
			validateInput();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src.equals(cancelButton)) {
			cancel();
		} else if (src.equals(doneButton)) {
			// Done leaves result untouched, so it still holds the last text validateInput
			// accepted.
			close();
		} else if (src.equals(textField) && doneButton.isEnabled()) {
			close();
		}
	}

	private void close() {
		setVisible(false);
		dispose();
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			cancel();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	public final int getMinLength() {
		return minLength;
	}

	public final void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setWordsOnly(boolean wordsOnly) {
		this.wordsOnly = wordsOnly;
	}

	public boolean isWordsOnly() {
		return wordsOnly;
	}

	public void setExistingNames(Object[] existingNames) {
		this.existingNames = existingNames;
	}

	public Object[] getExistingNames() {
		return this.existingNames;
	}

	public final boolean isCaseInsensitive() {
		return caseInsensitive;
	}

	public final void setCaseInsensitive(boolean caseInsensitive) {
		this.caseInsensitive = caseInsensitive;
	}
}
