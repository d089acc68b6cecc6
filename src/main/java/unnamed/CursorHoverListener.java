/*
 * Shows a hand cursor while the mouse is over an enabled JComponent and the default cursor on
 * exit; components share one instance from getInstance.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class CursorHoverListener extends MouseAdapter{
    private static MouseAdapter instance;
    public static MouseAdapter getInstance(){
        if (instance == null) instance = new CursorHoverListener();
        return instance;
    }
    public void mouseEntered(MouseEvent e){
        JComponent c = (JComponent)e.getSource();
        if(c.isEnabled()){
            c.setCursor(UiPalette.handCursor);
        }
    }
    public void mouseExited(MouseEvent e){
        JComponent c = (JComponent)e.getSource();
        if(c.isEnabled()){
            c.setCursor(UiPalette.defaultCursor);
        }
    }
}
