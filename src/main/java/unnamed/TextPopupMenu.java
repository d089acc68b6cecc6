/*
 * A context menu for a text component with copy, paste and cut. Each show sets the enabled items
 * from the component's editable and enabled state and its current selection. The actions call the
 * component's own copy, paste and cut methods.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class TextPopupMenu extends JPopupMenu implements ActionListener {

    private static final long serialVersionUID = -1630254379250225782L;
    private JMenuItem copyItem;
    private JMenuItem pasteItem;
    private JMenuItem cutItem;
    private JTextComponent textComponent;
    private String selectedText;
    private boolean canPaste;
    private boolean canCopy;
    private boolean canCut;

    public TextPopupMenu(JTextComponent comp) {
        super();
        textComponent = comp;
        // Not focusable, so the text component keeps focus and its selection while the menu is
        // open.
        setFocusable(false);
        buildMenu();
    }

    public void show(Component invoker, int x, int y) {

        // Paste is enabled whatever the clipboard holds; only the component state is checked.
        canPaste = textComponent.isEditable() && textComponent.isEnabled();
        // Cut needs any selection at all, while copy below also requires that the selected text is
        // not empty.
        canCut = textComponent.isEditable() && textComponent.isEnabled()
                && textComponent.getSelectedText() != null;
        selectedText = textComponent.getSelectedText();
        canCopy = selectedText != null && selectedText.length() != 0;

        pasteItem.setEnabled(canPaste);
        copyItem.setEnabled(canCopy);
        cutItem.setEnabled(canCut);
        // Unlike TablePopupMenu, the menu opens even when all three items are disabled.
        super.show(invoker, x, y);
    }

    private void buildMenu() {

        copyItem = new JMenuItem(Messages.getText("copy.Popup"));
        pasteItem = new JMenuItem(Messages.getText("past.Popup"));
        cutItem = new JMenuItem(Messages.getText("cut.Popup"));

        copyItem.setAccelerator(KeyStroke.getKeyStroke("control C"));
        pasteItem.setAccelerator(KeyStroke.getKeyStroke("control V"));
        cutItem.setAccelerator(KeyStroke.getKeyStroke("control X"));

        copyItem.addActionListener(this);
        pasteItem.addActionListener(this);
        cutItem.addActionListener(this);

        add(copyItem);
        add(pasteItem);
        add(cutItem);

    }

    public void actionPerformed(ActionEvent event) {

        Object source = event.getSource();
        if (source.equals(copyItem)) {
            textComponent.copy();
        } else if (source.equals(pasteItem)) {
            textComponent.paste();
        } else if (source.equals(cutItem)) {
            textComponent.cut();

        }
    }
}
