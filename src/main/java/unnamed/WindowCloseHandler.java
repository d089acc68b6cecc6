/*
 * Sends the window-closing event to the controller's exit, so closing the window shuts down
 * through the model.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {

  final MainController owner;

  WindowCloseHandler(MainController owner) {
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent event) {
    this.owner.exit();
  }
}
