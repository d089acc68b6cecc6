/*
 * Window listener that turns every window-closing request into a call to close on the
 * BaseController given at construction.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*************************************************************************************************/
class ClosingAdapter extends WindowAdapter {
	
	final BaseController owner;
	/*___________________________________________________________________________________________*/
	
	ClosingAdapter(BaseController owner){
		this.owner = owner;
	}
	
	@Override
	public void windowClosing(WindowEvent e){
		owner.close();
	}
}
