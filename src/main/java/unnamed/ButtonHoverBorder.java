/*
 * Gives a button a lowered etched border while the mouse is over it, if the button is enabled, and
 * an empty border when the mouse leaves. Both steps are skipped when the look and feel's name
 * contains "Windows". Buttons share one listener obtained through getInstance.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class ButtonHoverBorder
extends MouseAdapter{
    private static ButtonHoverBorder instance;
    private ButtonHoverBorder() {
        super();
    }
    public static ButtonHoverBorder getInstance(){
        if (instance == null) instance = new ButtonHoverBorder();
        return instance;
    }
    public void mouseEntered(MouseEvent e){
        // no custom hover border under a Windows look and feel
        if(UIManager.getLookAndFeel().getName().contains("Windows")) return;
        // The event source is cast to JButton, so this listener must only be registered on
        // buttons.
        JButton btn = (JButton)e.getSource();
        if(btn.isEnabled()) btn.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED ));
    }
    public void mouseExited(MouseEvent e){
        if(UIManager.getLookAndFeel().getName().contains("Windows")) return;
        JButton btn = (JButton)e.getSource();
        // The border is cleared even for a disabled button, so a button disabled while hovered
        // still loses its etched border.
        btn.setBorder(BorderFactory.createEmptyBorder());
    }
}
