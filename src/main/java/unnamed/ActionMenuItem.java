/*
 * Menu item that only passes its listener and name unchanged to the RenameMenu constructor.
 */
package unnamed;

import java.awt.event.ActionListener;

public class ActionMenuItem extends RenameMenu {
	private static final long serialVersionUID = 1L;

	public ActionMenuItem(ActionListener listener, String name) {
		super(listener, name);
	}
}
