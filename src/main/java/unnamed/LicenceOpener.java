/*
 * Background thread that opens the licence page in the desktop browser and shows any failure,
 * including a malformed URI, as an error dialog.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

class LicenceOpener extends Thread {

  final MainController owner;

  LicenceOpener(MainController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      URI uri = new URI(MainController.LICENCE_URL);
      Desktop.getDesktop().browse(uri);
    } catch (Exception e) {
      Dialogs.showError(this.owner.frame, e.getMessage());
    }
  }
}
