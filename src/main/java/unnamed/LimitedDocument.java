/*
 * A plain document that refuses any insertion that would push its length over the limit given at
 * construction.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedDocument extends PlainDocument {

    private static final long serialVersionUID = 1L;
    private int maxLength;

    public LimitedDocument(int length) {
        maxLength = length;
    }

    public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {

        if (str.length() == 0)
            return;
        // The whole string is rejected, not cut: with a limit of 5 and 3 characters present,
        // inserting "abc" (total 6) adds nothing.
        if (getLength() + str.length() <= maxLength) {
            super.insertString(offs, str, a);
        }
    }
}
