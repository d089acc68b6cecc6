/*
 * Registers one listener object on a component for every listener interface it implements, so an
 * object implementing several of them is registered several times on the same component. Key,
 * mouse and focus listeners go on any component. Action, item, change and selection listeners go
 * only on the component types checked below and are silently dropped for other components. A null
 * listener does nothing.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

public class ListenerBinder {
    public static final void attachListeners(EventListener listener, Component com) {
        if (listener != null){
            if(listener instanceof KeyListener) com.addKeyListener((KeyListener)listener);
            if(listener instanceof MouseListener) com.addMouseListener((MouseListener)listener);
            if(listener instanceof FocusListener) com.addFocusListener((FocusListener)listener);

            // Only buttons, text fields and combo boxes take an action listener here; for example,
            // a JList gets none.
            if(listener instanceof ActionListener){
                if(com instanceof AbstractButton) ((AbstractButton)com).addActionListener((ActionListener)listener);
                else if(com instanceof JTextField) ((JTextField)com).addActionListener((ActionListener)listener);
                else if(com instanceof JComboBox) ((JComboBox)com).addActionListener((ActionListener)listener);
            }
            if(listener instanceof ItemListener){
                if(com instanceof JComboBox) ((JComboBox)com).addItemListener((ItemListener)listener);
            }
            if(listener instanceof ChangeListener){
                // The change listener goes on the field's caret, not the field, so it is notified
                // when the caret's state changes.
                if(com instanceof JTextField) ((JTextField)com).getCaret().addChangeListener((ChangeListener)listener);
            }
            if(listener instanceof ListSelectionListener){
                if(com instanceof JList) ((JList)com).addListSelectionListener((ListSelectionListener)listener);
                else if(com instanceof JTable) ((JTable)com).getSelectionModel().addListSelectionListener((ListSelectionListener)listener);
            }
        }
    }
}
