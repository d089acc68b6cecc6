/*
 * A table cell renderer that fixes horizontal alignment to centre or left, as chosen at
 * construction. It shows Icon values as a bare icon. Every other value is shown as HTML produced
 * by ColorTextFormatter, so caret colour codes in the text become coloured runs.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlignedCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
    private int alignment;

    public AlignedCellRenderer(boolean centered) {
        super();
        if (centered) {
            alignment = CENTER;
        } else {
            alignment = LEFT;
        }
    }

    /**
     * Returns the value set in the constructor, so a later setHorizontalAlignment call has no
     * effect on how cells are painted.
     */
    public int getHorizontalAlignment() {
        return alignment;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // Passing false for hasFocus means the focused cell never gets the focus border, while
        // selection colours still apply.
        JLabel lab = (JLabel) super.getTableCellRendererComponent(table, value,
                isSelected, false, row, column);
        if (value != null) {
            if (value instanceof Icon) {
                lab.setIcon((Icon) value);
                lab.setText(null);
            } else {
                lab.setIcon(null);
                lab.setText(ColorTextFormatter.formatText(value.toString(),
                        false, true));
            }
        } else {
            // An empty cell shows neither text nor the icon of the cell painted before it.
            lab.setIcon(null);
        }

        return lab;
    }
}
