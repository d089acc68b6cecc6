/*
 * Creates JTextPanes that serve as read-only labels. Each public method picks a font and a color,
 * and buildPane applies the color as the disabled-text color, because a disabled pane draws its
 * text in that color. The colors are darkened first; for example, gray (128,128,128) becomes
 * (89,89,89).
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextPane;

public class TextPaneFactory {

    public static JTextPane createGrayPane(String txt){
        return buildPane(txt, Fonts.sansPlain10, Color.GRAY.darker(),false, false);
    }
    public static JTextPane createBlackPane(String txt){
        // Darkening black leaves it black, since every component is 0.
        return buildPane(txt, Fonts.sansPlain10, Color.BLACK.darker(),false, false);
    }
    public static JTextPane createOrangePane(String txt){
        return buildPane(txt, Fonts.sansPlain10, UiPalette.orangeColor.darker(),false, false);
    }
    public static JTextPane createRedPane(String txt){
        return buildPane(txt, Fonts.monoPlain11, Color.RED.darker(),false, false);
    }
    public static JTextPane createMonoGrayPane(String txt){
        return buildPane(txt, Fonts.monoPlain11, Color.GRAY.darker(),false, false);
    }
    public static JTextPane createBoldPane(String txt){
        return buildPane(txt, Fonts.sansBold10, UiPalette.oliveColor.darker(),false, false);
    }
    /**
     * The color is set only when enabled is false; every caller passes false for both flags, so
     * every pane is disabled and transparent.
     */
    private static JTextPane buildPane(String txt, Font font, Color color, boolean enabled, boolean opaque){
        JTextPane tp = new JTextPane();
        tp.setText(txt);
        tp.setFont(font);
        tp.setEnabled(enabled);
        if(enabled==false && color != null) tp.setDisabledTextColor(color);
        tp.setOpaque(opaque);
        return tp;
    }
}
