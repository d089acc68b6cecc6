/*
 * JTextField whose getText returns its content without leading or trailing whitespace.
 */
package unnamed;

import javax.swing.JTextField;

class TrimmedTextField extends JTextField{
    private static final long serialVersionUID = 1L;
    public String getText(){
            return super.getText().trim();
    }
}
