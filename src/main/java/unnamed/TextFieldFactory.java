/*
 * Creates JTextFields in preset styles that all go through buildTextField. That method returns a
 * TrimmedTextField, whose getText drops surrounding whitespace. It optionally limits length with
 * LimitedDocument, wires the listener through ListenerBinder and attaches a TextPopupMenu. The
 * public methods differ only in background, border, editability, font, alignment, initial text and
 * disabled-text color. A listener meant to follow typing should implement ChangeListener, which
 * ListenerBinder puts on the caret. Passing a CaretListener, or a listener that is not a
 * ChangeListener, only prints a warning to standard error.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.EventListener;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;

public final class TextFieldFactory {
    public static Color getBackgroundColor() {
        return Color.white;
    }

    /**
     * Editable monospaced field that starts empty; a maxlength of 0 or less leaves the length
     * unlimited.
     */
    public static JTextField createTextField(boolean centered, int maxlength, EventListener listener) {
        Color disabledTextColor = Color.black;
        return buildTextField(getBackgroundColor(), null, true, true, Fonts.monoPlain11, disabledTextColor, centered ? JTextField.CENTER : JTextField.LEFT, "", maxlength, listener);
    }

    /**
     * Like createTextField but with initial text, and the black disabled color passed in is
     * replaced by gray after building.
     */
    public static JTextField createGrayDisabledTextField(String text, boolean centered, int maxlength, EventListener listener) {
        Color disabledTextColor = Color.black;
        JTextField tf = buildTextField(getBackgroundColor(), null, true, true, Fonts.monoPlain11, disabledTextColor, centered ? JTextField.CENTER : JTextField.LEFT, text, maxlength, listener);
        tf.setDisabledTextColor(Color.GRAY);
        return tf;
    }

    /**
     * The flag drives both editable and enabled, so a locked field is disabled and shows its text
     * in gray.
     */
    public static JTextField createLockableTextField(int maxlength, EventListener listener, boolean editable) {
        Color disabledTextColor = Color.gray;
        return buildTextField(getBackgroundColor(), null, editable, editable, Fonts.monoPlain11, disabledTextColor, JTextField.LEFT, "", maxlength, listener);
    }

    /**
     * Read-only but enabled, on a light gray background, with no length limit.
     */
    public static JTextField createLightTextField(String text, EventListener listener) {
        Color disabledTextColor = Color.black;
        return buildTextField(Color.LIGHT_GRAY, null, false, true, Fonts.sansBold11, disabledTextColor, JTextField.LEFT, text, 0, listener);
    }

    /**
     * Same as createLightTextField except that the text is centered.
     */
    public static JTextField createBorderlessTextField(String text
            , EventListener listener) {
        Color disabledTextColor = Color.black;
        return buildTextField(Color.LIGHT_GRAY,
                null,
                false,
                true,
                Fonts.sansBold11, disabledTextColor, JTextField.CENTER, text, 0, listener);
    }

    /**
     * A null background makes buildTextField turn the field non-opaque, and the light gray line
     * border replaces the look-and-feel border.
     */
    public static JTextField createTooltipTextField(String text, String tooltip, EventListener listener) {
        Color disabledTextColor = Color.black;
        JTextField tf = buildTextField(null, new LineBorder(Color.LIGHT_GRAY, 1, false), false, true, Fonts.sansBold11, disabledTextColor, JTextField.CENTER, text, 0, listener);
        tf.setToolTipText(tooltip);
        return tf;
    }

    /**
     * Differs from createTooltipTextField only in left alignment.
     */
    public static JTextField createBorderedTooltipTextField(String text
            , String tooltip, EventListener listener) {
        Color disabledTextColor = Color.black;
        JTextField tf = buildTextField(null, new LineBorder(Color.LIGHT_GRAY, 1, false), false, true, Fonts.sansBold11, disabledTextColor, JTextField.LEFT, text, 0, listener);
        tf.setToolTipText(tooltip);
        return tf;
    }

    private static JTextField buildTextField(
            Color backgroundColor,
            Border border,
            boolean editable,
            boolean enabled,
            Font font,
            Color disabledTextColor,
            int align,
            String text,
            int maxlength,
            EventListener listener) {
        JTextField tf = new TrimmedTextField();
        // The limiting document is installed before setText, so the initial text is inserted into
        // that document.
        if (maxlength > 0) tf.setDocument(new LimitedDocument(maxlength));
        tf.setText(text);
        // The gray set here is overwritten later by disabledTextColor, so only the later value
        // takes effect.
        tf.setDisabledTextColor(Color.gray);
        if (listener != null) {
            ListenerBinder.attachListeners(listener, tf);
            // Warnings only: the listener stays registered whichever interfaces it implements.
            if (listener instanceof CaretListener) {
                System.err.println("JTextFieldFactory#create(): achtung es wurde CaretListener uebergeben, sollte aber ChangeListener gesetzt werden: " +
                        listener.toString());
            }
            if (!(listener instanceof ChangeListener)) {
                System.err.println("JTextFieldFactory#create(): achtung es wurde kein ChangeListener gesetzt");
            }
        }
        // Without a background color the field is made non-opaque, so the parent shows through
        // instead of a fill.
        if (backgroundColor == null) tf.setOpaque(false);
        else tf.setBackground(backgroundColor);
        if (border != null) tf.setBorder(border);
        tf.setMargin(new Insets(1, 3, 1, 3));
        tf.setEditable(editable);
        tf.setEnabled(enabled);
        tf.setFont(font);
        tf.setDisabledTextColor(disabledTextColor);
        tf.setHorizontalAlignment(align);
        // Each field gets its own TextPopupMenu, bound to that field as its context menu.
        tf.setComponentPopupMenu(new TextPopupMenu(tf));
        return tf;
    }

}
