package unnamed;

/**
 * Hides the menu after copying the option to its owner, so the setting is already applied once the
 * menu closes.
 */
class HideAfterDelay implements Runnable {
    final SearchOptionsMenu menu;
    HideAfterDelay(SearchOptionsMenu menu){
        this.menu = menu;
    }
    public void run() {
        // Sollen Suchanfragen direkt, also bei jeder Änderung oder nur per
        // explizitem Start durchgeführt werden?
        menu.owner.searchOnChange = menu.optionBox.isSelected();
        // If interrupted, the pause is cut short and the menu is still hidden.
        try { Thread.sleep(100); } catch (InterruptedException e) {}
        menu.setVisible(false);
    }
}
