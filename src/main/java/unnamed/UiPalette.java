/*
 * Shared color and cursor constants. CursorHoverListener switches between handCursor and
 * defaultCursor, and TextPaneFactory darkens orangeColor and oliveColor for pane text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;

public interface UiPalette {
    public final static Color oliveColor = new Color(163,163,133);
    public final static Color grayColor = new Color(128,128,128);
    public final static Color buttonFaceColor = new Color(212,208,200);
    public final static Color mintColor = new Color(153,255,179);
    public final static Color coralColor = new Color(255,80,90);
    public final static Color orangeColor = Color.orange;
    public final static Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    public final static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    public final static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
}
