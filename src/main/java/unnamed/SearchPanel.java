/*
 * A search bar with a text field that shows a grey hint while empty, a search button, and an
 * optional choice combo box in front of them. Change events update the button state first and
 * then, when searchOnChange is set, run a search. The button, Enter and a choice selection also
 * run a search. A search hands the trimmed text to the ItemCollector and colours the field by its
 * accepts answer. placeholderShown is shared by the focus, change and search handlers so the hint
 * itself is never searched.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SearchPanel extends JPanel implements ActionListener,
        FocusListener, KeyListener, ChangeListener {

    private static final long serialVersionUID = 1L;
    /**
     * The italic mono font marks the hint, and the plain font is used once the user types.
     */
    private static final Font monoFont = Fonts.monoItalic11;
    private static final Font plainFont = Fonts.sansPlain11;
    private static final Color placeholderColor = Color.GRAY;
    private static final String searchButtonText = Messages.getText("search.Button");
    private static final String nothingFoundText = Messages.getText("nothingFound");
    private static final String searchingText = Messages.getText("searchingWord");
    static final String searchByTypingHint = Messages.getText("searchByTyping");

    private ItemCollector listener;
    private JButton searchButton;
    private JTextField searchField;
    private JComboBox choiceBox;
    private ChoiceItem[] choices;
    /**
     * Package-visible so SearchOptionsMenu can read it to set the initial state of its checkbox.
     */
    boolean searchOnChange = true;
    private boolean placeholderShown = true;

    /**
     * Columns: 120 px combo box, 2 px gap, field filling the rest, 2 px gap, 20 px button, 1 px
     * margin. Rows: fill plus a 1 px bottom margin.
     */
    private final double[][] layoutWithChoice = {
            { 120, 2, TableLayout.FILL, 2, 20, 1 },
            { TableLayout.FILL, 1 } };

    private final double[][] layoutPlain = { { TableLayout.FILL, 2, 20, 1 },
            { TableLayout.FILL, 1 } };

    public SearchPanel(ItemCollector list) {
        listener = list;
        choices = null;
        initComponents();
        // The field already holds the hint text, so this disables the button and sets
        // placeholderShown.
        updateButtonState();
    }

    public SearchPanel(ItemCollector list, ChoiceItem... choices) {
        listener = list;
        // With no varargs given, choices is an empty array rather than null, so the layout with a
        // choice box is used.
        this.choices = choices;
        initComponents();
        updateButtonState();
    }

    private void initComponents() {
        searchButton = createSearchButton();
        searchField = createSearchField();
        layoutComponents();
        setBackground(Color.white);
        setBorder(BorderFactory.createEtchedBorder());
    }

    private void layoutComponents() {

        if (choices != null) {
            choiceBox = ComboBoxFactory.createComboBox(choices, null, this);
            setLayout(new TableLayout(layoutWithChoice));
            add(choiceBox, "0,0");
            add(searchField, "2,0");
            add(searchButton, "4,0");
        } else {
            setLayout(new TableLayout(layoutPlain));
            // The field spans both rows, down into the 1 px margin row.
            add(searchField, "0,0,0,1");
            add(searchButton, "2,0");
        }
    }

    /**
     * The layout is rebuilt only when choices appear or disappear. Passing a new non-null array
     * while one is already set keeps the old array and combo box. The placeholder is reset in
     * every case, which discards typed text.
     */
    public void setChoices(ChoiceItem... choices) {

        if (this.choices == null && choices != null) {
            this.choices = choices;
            // layoutComponents adds the field and button again under the new constraints, so they
            // are removed first.
            remove(searchButton);
            remove(searchField);
            layoutComponents();
            revalidate();
        } else if (this.choices != null && choices == null) {
            this.choices = choices;
            remove(choiceBox);
            remove(searchButton);
            remove(searchField);
            layoutComponents();
            revalidate();
        }
        resetPlaceholder();
    }

    private JTextField createSearchField() {
        JTextField text = TextFieldFactory.createTextField(false, -1, null);
        text.setFont(monoFont);
        text.setForeground(placeholderColor);
        text.setText(searchingText);

        text.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        ListenerBinder.attachListeners(this, text);
        return text;
    }

    private JButton createSearchButton() {
        JButton button = new JButton();
        button.setToolTipText(searchButtonText);
        button.setIcon(Icons.searchIcon);
        button.setComponentPopupMenu(new SearchOptionsMenu(this));
        button.addActionListener(this);
        return button;
    }

    /**
     * Empty text disables the button, clears the colour and resets the collector. Text equal to
     * the hint counts as the placeholder, even when typed, and keeps the button disabled.
     */
    private void updateButtonState() {

        String text = searchField.getText();
        if (text.length() == 0) {
            searchButton.setEnabled(false);
            searchField.setBackground(Color.WHITE);
            listener.reset();
        } else {
            placeholderShown = text.equals(searchingText);
            searchButton.setEnabled(!placeholderShown);
        }
    }

    public void keyTyped(KeyEvent arg0) {
    }

    public void keyReleased(KeyEvent arg0) {

    }

    /**
     * Reagiert auf Escape im Textfeld
     */
    public void keyPressed(KeyEvent e) {
        if (!(e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            return;
        }

        Object source = e.getSource();

        // Escape clears only non-blank text and resets the collector. The hint returns only later,
        // when the field loses focus while blank.
        if ((source.equals(searchField) || source.equals(choiceBox))
                && searchField.getText().trim().length() != 0) {
            searchField.setText("");
            listener.reset();
        }
    }

    /**
     * Key listeners are forwarded to the child components, so keys typed in the field or combo box
     * also reach a listener added to the panel.
     */
    public synchronized void addKeyListener(KeyListener l) {

        searchField.addKeyListener(l);
        if (choiceBox != null) {
            choiceBox.addKeyListener(l);
        }
        searchButton.addKeyListener(l);
        super.addKeyListener(l);
    }

    public void grabFocus() {
        searchField.grabFocus();
    }

    /**
     * Aktionen des Suchknopfs und Enter im Textfeld
     */
    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();
        if (e.getSource().equals(choiceBox)) {

            // The combo box index is used directly as a position in choices. The selected item
            // goes to the collector, and the current text is searched again under it.
            int sel = choiceBox.getSelectedIndex();
            listener.select(choices[sel]);
            runSearch();
        } else if (source.equals(searchButton)) {
            runSearch();
        } else if (source.equals(searchField)) {
            runSearch();
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {

        // updateButtonState runs before runSearch so that placeholderShown matches the current
        // text when runSearch checks it.
        updateButtonState();
        if (searchOnChange) {
            runSearch();
        }
    }

    public void focusGained(FocusEvent arg0) {

        Object source = arg0.getSource();
        // Text the user typed earlier is kept on focus; only the hint is cleared.
        if (source.equals(searchField) && placeholderShown) {
            searchField.setFont(plainFont);
            searchField.setForeground(Color.BLACK);
            searchField.setText("");
        }

    }

    public void focusLost(FocusEvent arg0) {

        Object source = arg0.getSource();
        if (source.equals(searchField)) {
            if (searchField.getText().trim().length() == 0) {
                resetPlaceholder();
            }
        }

    }

    private void showNotFound() {
        searchField.setBackground(UiPalette.coralColor);
        searchField.setToolTipText(nothingFoundText);
    }

    private void showFound() {
        searchField.setBackground(UiPalette.mintColor);
        searchField.setToolTipText(null);
        // After a hit the field no longer counts as showing the hint, even if its text equals the
        // hint.
        placeholderShown = false;
    }

    private void resetPlaceholder() {
        placeholderShown = true;
        searchField.setFont(monoFont);
        searchField.setForeground(placeholderColor);
        searchField.setText(searchingText);
        searchField.setBackground(Color.WHITE);
        searchField.setToolTipText(null);
    }

    public void setEnabled(boolean enabled) {

        // The button's enabled state is not changed here; it stays under updateButtonState.
        if (!enabled) {
            resetPlaceholder();
        }
        searchField.setEnabled(enabled);
        if (choiceBox != null) {
            choiceBox.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    private void runSearch() {

        String text = searchField.getText();
        text = text.trim();
        if (text.length() == 0) {
            return;
        }
        // The hint text is skipped only while placeholderShown is set.
        if (text.equals(searchingText) && placeholderShown) {
            return;
        }

        if (listener.accepts(text)) {
            showFound();
        } else {
            showNotFound();
        }
    }

    public final void setSearchOnChange(boolean onChange) {

        searchOnChange = onChange;

    }

    /**
     * Each label gets its array position as index, e.g. ("A", "B") gives A with 0 and B with 1.
     */
    public static ChoiceItem[] createChoices(String... stringChoices) {

        SimpleValueLabel[] choices = new SimpleValueLabel[stringChoices.length];
        for (int k = 0; k < choices.length; k++) {
            choices[k] = new SimpleValueLabel(stringChoices[k], k);
        }

        return choices;
    }

}
