package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Scales fonts from the 96 dpi they were chosen for to the screen's resolution.
 */
public class FontScaler {
	private static final float BASE_DPI = 96f;

	/**
	 * Without a screen the font is returned unchanged.
	 */
	public static Font scale(Font font) {
		if (GraphicsEnvironment.isHeadless()) {
			return font;
		}
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		return font.deriveFont(font.getSize2D() * dpi / BASE_DPI);
	}
}
