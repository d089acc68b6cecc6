/*
 * Table cell renderer that defers to the default renderer but always passes false for hasFocus. No
 * cell draws a focus border, while isSelected still drives the selection colours.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class NoSelectionTableRenderer extends DefaultTableCellRenderer {
  private static final long serialVersionUID = 1L;

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
      int column) {
    return super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
  }
}
