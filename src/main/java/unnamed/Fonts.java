/*
 * Font constants for the UI: plain, bold and one italic face of a sans and a monospaced family at
 * fixed point sizes, plus a few variants passed through FontScaler.scale. As interface fields they
 * are static and final and are created once when the interface is initialized, so the scaled fonts
 * are computed at that moment and never updated afterwards.
 */
package unnamed;

import java.awt.Font;

public interface Fonts {
    /**
     * If a named family is not installed, AWT substitutes a default font, so these names are
     * requests rather than guarantees.
     */
    public final static String monoFontName = "Courier New";
    public final static String sansFontName = "Tahoma";
    public final static Font sansPlain10 = new Font(sansFontName, Font.PLAIN, 10);
    public final static Font sansBold10 = new Font(sansFontName, Font.BOLD, 10);
    /**
     * Each scaled font must stay below its base font, because interface fields initialize in
     * textual order and a forward reference here does not compile.
     */
    public final static Font scaledSansPlain10 = FontScaler.scale(sansPlain10);
    public final static Font sansPlain11 = new Font(sansFontName, Font.PLAIN, 11);
    public final static Font sansBold11 = new Font(sansFontName, Font.BOLD, 11);
    public final static Font scaledSansPlain11 = FontScaler.scale(sansPlain11);
    public final static Font scaledSansBold11 = FontScaler.scale(sansBold11);
    public final static Font sansPlain12 = new Font(sansFontName, Font.PLAIN, 12);
    public final static Font sansBold12 = new Font(sansFontName, Font.BOLD, 12);
    public final static Font sansPlain13 = new Font(sansFontName, Font.PLAIN, 13);
    public final static Font sansBold13 = new Font(sansFontName, Font.BOLD, 13);
    public final static Font sansPlain16 = new Font(sansFontName, Font.PLAIN, 16);
    public final static Font sansBold16 = new Font(sansFontName, Font.BOLD, 16);

    public final static Font monoPlain10 = new Font(monoFontName, Font.PLAIN, 10);
    public final static Font monoBold9 = new Font(monoFontName, Font.BOLD, 9);
    public final static Font monoBold10 = new Font(monoFontName, Font.BOLD, 10);
    public final static Font monoPlain11 = new Font(monoFontName, Font.PLAIN, 11);
    public final static Font monoBold11 = new Font(monoFontName, Font.BOLD, 11);
    public final static Font monoItalic11 = new Font(monoFontName, Font.ITALIC, 11);
    /**
     * Only the 11-point plain monospaced font has a scaled variant.
     */
    public final static Font scaledMonoPlain11 = FontScaler.scale(monoPlain11);
    public final static Font monoPlain12 = new Font(monoFontName, Font.PLAIN, 12);
    public final static Font monoBold12 = new Font(monoFontName, Font.BOLD, 12);
    public final static Font monoPlain13 = new Font(monoFontName, Font.PLAIN, 13);
    public final static Font monoBold13 = new Font(monoFontName, Font.BOLD, 13);
    public final static Font monoPlain14 = new Font(monoFontName, Font.PLAIN, 14);
    public final static Font monoBold14 = new Font(monoFontName, Font.BOLD, 14);
    public final static Font monoPlain15 = new Font(monoFontName, Font.PLAIN, 15);
    public final static Font monoBold15 = new Font(monoFontName, Font.BOLD, 15);
    public final static Font monoPlain16 = new Font(monoFontName, Font.PLAIN, 16);
    public final static Font monoBold16 = new Font(monoFontName, Font.BOLD, 16);
}
