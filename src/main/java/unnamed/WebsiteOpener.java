/*
 * Background thread that opens the project website in the desktop browser and shows any failure,
 * including a malformed URI, as an error dialog.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

class WebsiteOpener extends Thread {

  final MainController owner;

  WebsiteOpener(MainController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      URI uri = new URI(MainController.SITE_URL);
      Desktop.getDesktop().browse(uri);
    } catch (Exception e) {
      Dialogs.showError(this.owner.frame, e.getMessage());
    }
  }
}
