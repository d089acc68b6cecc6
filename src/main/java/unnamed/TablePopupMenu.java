/*
 * A context menu for a JTable with copy, paste and cut for the cell under the click. show records
 * the cell's row, column and text and the clipboard text, and enables only the items that apply.
 * It opens the menu only if at least one item is enabled. actionPerformed then works on that
 * recorded cell, so it relies on show having run first.
 */
package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TablePopupMenu extends JPopupMenu implements ActionListener {

    private static final long serialVersionUID = 1L;
    private JMenuItem copyItem;
    private JMenuItem pasteItem;
    private JMenuItem cutItem;
    private JTable table;
    /**
     * cellValue, row, column and clipboardText are snapshots taken by show and read by the
     * actions.
     */
    private String cellValue;
    private int row;
    private int column;
    private String clipboardText;

    public TablePopupMenu(JTable t) {
        super();
        table = t;
        // Not focusable, so opening the menu does not take keyboard focus from the table.
        setFocusable(false);
        buildMenu();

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

    public void show(Component invoker, int x, int y) {

        Point clickPoint = new Point(x, y);
        row = table.rowAtPoint(clickPoint);
        column = table.columnAtPoint(clickPoint);
        // A click outside any cell leaves the menu hidden and the previous snapshot unchanged.
        if (row < 0 || column < 0) {
            return;
        }
        clipboardText = readClipboard();
        Object value = table.getValueAt(row, column);

        // Icons and null count as having no text, so copy and cut stay disabled for them.
        if (value == null || value instanceof Icon)
            cellValue = null;
        else
            cellValue = value.toString();

        boolean editable = table.isCellEditable(row, column);
        boolean notEmpty = (cellValue != null && cellValue.length() > 0);

        copyItem.setEnabled(notEmpty);
        pasteItem.setEnabled(editable && clipboardText != null);
        cutItem.setEnabled(editable && notEmpty);

        // If all three items are disabled, the menu is not shown.
        if (copyItem.isEnabled() || pasteItem.isEnabled() || cutItem.isEnabled())
            super.show(invoker, x, y);

    }

    /**
     * Returns null when the clipboard is busy, empty, or cannot deliver its contents as a string.
     */
    private String readClipboard() {
        Transferable contents;
        try {
            contents = Toolkit.getDefaultToolkit()
                    .getSystemClipboard().getContents(table);
        } catch (IllegalStateException e) {
            // another program holds the clipboard
            return null;
        }
        if (contents != null) {
            try {
                return contents
                        .getTransferData(DataFlavor.stringFlavor).toString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void actionPerformed(ActionEvent event) {

        Object source = event.getSource();
        if (source.equals(copyItem)) {
            copyToClipboard();
        } else if (source.equals(pasteItem)) {
            // The text goes to the row and column recorded in show, not to the current selection.
            if (clipboardText != null)
                table.setValueAt(clipboardText, row, column);
        } else if (source.equals(cutItem)) {
            // Cut copies first, then writes an empty string into the cell.
            copyToClipboard();
            table.setValueAt("", row, column);

        }
    }

    private void copyToClipboard() {
        try {
            StringSelection selection = new StringSelection(cellValue);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                    selection, null);
        } catch (HeadlessException e) {
            e.printStackTrace();
        }
    }
}
