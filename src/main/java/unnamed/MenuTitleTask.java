/*
 * Runnable queued on the event-dispatch thread that asks for a new quick-message menu title. The
 * prompt is pre-filled with the current title, and a null answer leaves the menu unchanged.
 */
package unnamed;

class MenuTitleTask implements Runnable {

  final MainController owner;

  MenuTitleTask(MainController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    NameInputDialog dialog =
        new NameInputDialog(this.owner.frame, Messages.getText("changeMenuTitle"), Messages.getText("newTitle"), 40, true);
    String title = dialog.showDialog(this.owner.model.quickMessageMenu.getTitle());
    if (title != null) {
      this.owner.model.renameQuickMessageMenu(title);
    }
  }

}
