/*
 * Moves a JComboBox selection or a JSlider value by the wheel rotation and drops any step that
 * would leave the valid range; other sources are ignored.
 */
package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComboBox;
import javax.swing.JSlider;

public class MouseWheelSelector implements MouseWheelListener {
    private static MouseWheelSelector instance;
    public static MouseWheelListener getInstance(){
        if(instance==null) instance = new MouseWheelSelector();
        return instance;
    }
    public void mouseWheelMoved(MouseWheelEvent e){
        Object source = e.getSource();
        if(source instanceof JComboBox){
            JComboBox cb = (JComboBox)source;
            int idx = cb.getSelectedIndex();
            int limit = cb.getItemCount();
            idx += e.getWheelRotation();
            // Out-of-range steps are dropped, not clamped: with 5 items at index 4, a rotation of
            // +1 gives 5 and nothing changes. With no selection the index is -1, so +1 selects
            // item 0.
            if(idx >= 0 && idx < limit){
                cb.setSelectedIndex(idx);
            }
        }else if(source instanceof JSlider){
            JSlider slider = (JSlider)source;
            int limit = slider.getMaximum();
            int min = slider.getMinimum();
            int val = slider.getValue();
            val += e.getWheelRotation();
            if(val >= min && val <= limit){
                slider.setValue(val);
            }
        }
    }
}
