/*
 * Builds configured Swing buttons. createCommandButton is the shared base: it sets the text or the
 * icon, the action command and the enabled state, turns off focus painting and hands the listener
 * to ListenerBinder.attachListeners. The other four methods call it and then adjust the result.
 * Toolbar buttons are also made borderless and transparent, get a fallback tooltip when none is
 * given, and share the single ButtonHoverBorder instance as their mouse listener.
 */
package unnamed;

import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

/*************************************************************************************************/
public class ButtonFactory{
	/*=====================================================================================================*/
	
	public static JButton createTooltipButton(Icon i, String tooltip, String action,
			EventListener listener, boolean enabled) {
		
		JButton btn = createCommandButton(i, action, listener, enabled);
		btn.setToolTipText(tooltip);
		return btn;
	}
	
	public static JButton createToolbarButton(Icon i, String tooltip, String action,
			EventListener listener, boolean enabled) {
		
		JButton btn = createCommandButton(i, action, listener, enabled);
		btn.setBorder(BorderFactory.createEmptyBorder());
		btn.setOpaque(false);
		btn.setFocusPainted(false);
		// A null tooltip is replaced by a fixed placeholder text, so the button always shows some
		// tooltip.
		if(tooltip == null) 
			btn.setToolTipText("ToolTip fehlt.");
		else
		btn.setToolTipText(tooltip);
		ButtonHoverBorder hoverBorder = ButtonHoverBorder.getInstance();		
		btn.addMouseListener(hoverBorder);	
		return btn;
	}
	
	public static JButton createCommandButton(Object label, String action, 
			EventListener listener, boolean enabled) {
		JButton btn = new JButton();
		
		// A label that is neither a String nor an Icon, null included, leaves the button with
		// neither text nor icon.
		if(label instanceof String){
			btn.setText(label.toString());
		}
		else if(label instanceof Icon){
			btn.setIcon((Icon) label);
		}
		
		btn.setActionCommand(action);
		
		btn.setEnabled(enabled);
		btn.setFocusPainted(false);
		
		ListenerBinder.attachListeners(listener, btn);
		
		return btn;
	}

	public static JButton createButton(Object label, EventListener listener){
		return createCommandButton(label, null, listener, true);
		
	}
	
	public static JButton createButtonEnabled(Object label, EventListener listener, boolean enabled){
		return createCommandButton(label, null, listener, enabled);
		
	}
}
