/*
 * Window listener that sends a NameInputDialog's window-close event to its cancel method, so
 * closing the window makes showDialog return null.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseAdapter extends WindowAdapter {
  final NameInputDialog dialog;

  DialogCloseAdapter(NameInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.cancel();
  }
}
