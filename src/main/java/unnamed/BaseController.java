package unnamed;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;

import javax.swing.event.ListSelectionListener;

/**
 * Common base of the window and dialog listeners. Closing the window calls close(), which by
 * default cancels; the input handlers a subclass does not need stay empty.
 */
public abstract class BaseController implements ActionListener, KeyListener, MouseListener, ListSelectionListener {

	public WindowListener getWindowListener() {
		return createWindowListener();
	}

	protected WindowListener createWindowListener() {
		return new ClosingAdapter(this);
	}

	protected void close() {
		cancel();
	}

	protected void cancel() {
		onCancel();
	}

	protected void onCancel() {
	}

	protected void exit() {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
