/*
 * List cell renderer that defers fully to the default renderer but always passes false for
 * cellHasFocus. The focused cell therefore gets no focus border, while selection colours still
 * show.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class NoSelectionListRenderer extends DefaultListCellRenderer {
  private static final long serialVersionUID = 1L;

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    return super.getListCellRendererComponent(list, value, index, isSelected, false);
  }
}
