/*
 * Builds combo boxes whose first item is selected when items are given, with an empty model
 * otherwise. Each box gets its own new MouseWheelSelector, so the wheel steps the selection, and
 * the given listener is wired on through ListenerBinder. createSelectedComboBox builds on the
 * private createBasicComboBox and then replaces the initial selection before attaching the
 * listener.
 */
package unnamed;

import java.util.EventListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ComboBoxFactory {


    /**
     * A null or empty item array gives an empty model with no selection; a null command keeps the
     * box's default action command.
     */
    public static JComboBox createComboBox(Object[] items, String command, EventListener listener) {
        JComboBox box = new JComboBox();
        if (items != null && items.length > 0) {
            box.setModel(new DefaultComboBoxModel(items));
            box.setSelectedIndex(0);
        }
        else box.setModel(new DefaultComboBoxModel());
        if (command != null) box.setActionCommand(command);
        ListenerBinder.attachListeners(listener, box);
        box.addMouseWheelListener(new MouseWheelSelector());
        return box;
    }

    /**
     * Same as the four-argument version except that no action command is set.
     */
    public static JComboBox createComboBox(Object[] items, EventListener listener) {
        JComboBox box = new JComboBox();
        if (items != null && items.length > 0) {
            box.setModel(new DefaultComboBoxModel(items));
            box.setSelectedIndex(0);
        }
        else box.setModel(new DefaultComboBoxModel());
        ListenerBinder.attachListeners(listener, box);
        box.addMouseWheelListener(new MouseWheelSelector());
        return box;
    }

    private static JComboBox createBasicComboBox(Object[] items, String command) {
        JComboBox box = new JComboBox();
        if (items != null && items.length > 0) {
            box.setModel(new DefaultComboBoxModel(items));
            box.setSelectedIndex(0);
        } else box.setModel(new DefaultComboBoxModel());
        if (command != null) box.setActionCommand(command);
        box.addMouseWheelListener(new MouseWheelSelector());
        return box;
    }

    /**
     * The listener is attached after setSelectedItem, so it is not notified of the preselection; a
     * null selected value keeps the first item.
     */
    public static JComboBox createSelectedComboBox(Object[] items, Object selected, String command, EventListener listener) {
        JComboBox box = createBasicComboBox(items, command);
        if (selected != null) box.setSelectedItem(selected);
        ListenerBinder.attachListeners(listener, box);
        return box;
    }
}
