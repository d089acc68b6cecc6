/*
 * A popup menu for the search button of a SearchPanel with a single checkbox. The checkbox starts
 * out showing the owner's searchOnChange flag. Clicking it queues a HideAfterDelay for this menu
 * on the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

class SearchOptionsMenu extends JPopupMenu implements ActionListener {

    private static final long serialVersionUID = 1L;
    JCheckBox optionBox;

    final SearchPanel owner;

    public SearchOptionsMenu(SearchPanel parent) {
        super();
        owner = parent;
        buildMenu();
    }

    private void buildMenu() {

        // The empty action command plays no part here: actionPerformed compares the event source,
        // not the command.
        optionBox = createCheckBox(SearchPanel.searchByTypingHint, "");
        add(optionBox);
        pack();
    }

    private JCheckBox createCheckBox(String caption, String command) {

        JCheckBox box = new JCheckBox(caption);
        box.addActionListener(this);
        box.setActionCommand(command);
        box.setSelected(owner.searchOnChange);
        return box;
    }

    public void actionPerformed(ActionEvent arg0) {

        Object source = arg0.getSource();
        if (source.equals(optionBox)) {
            // invokeLater lets the checkbox finish handling its click before HideAfterDelay runs
            // with this menu.
            SwingUtilities.invokeLater(new HideAfterDelay(this));
        }

    }

}
