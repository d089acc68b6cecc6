/*
 * A table cell renderer that centres its content and shows Icon values as an icon with no text.
 * Any other value keeps the text set by DefaultTableCellRenderer, and the focus border is never
 * drawn.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IconCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    public IconCellRenderer() {

        super();

    }

    /**
     * The fixed CENTER here overrides any alignment set through setHorizontalAlignment.
     */
    public int getHorizontalAlignment() {
        return CENTER;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        JLabel lab = (JLabel) super.getTableCellRendererComponent(table, value,
                isSelected, false, row, column);
        // A cell without an icon shows none, not the one of the cell painted before it.
        lab.setIcon(null);
        // Non-icon values keep the toString text that the superclass already set.
        if (value != null && value instanceof Icon) {
            lab.setIcon((ImageIcon) value);
            lab.setText("");
        }

        return lab;
    }
}
