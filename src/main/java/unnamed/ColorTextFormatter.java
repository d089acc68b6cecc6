/*
 * Converts plain text with caret colour codes into Swing HTML. Each '^' followed by one character
 * opens a font tag whose colour comes from a 32-entry palette, and any previous font tag is closed
 * first. Callers can ask for tooltip bolding and for the outer html wrapper.
 */
package unnamed;

public class ColorTextFormatter {

    private static final String htmlClose = "</html>";
    private static final String htmlOpen = "<html>";
    private static final String fontClose = "</font>";

    private static final String[] colorPalette = new String[] { "#000000",
            "#ff0000", "#00ff00", "#ffff00", "#0000ff", "#00ffff", "#ff00ff",
            "#ffffff", "#ff7f00", "#7f7f7f", "#bfbfbf", "#bfbfbf", "#007f00",
            "#7f7f00", "#00007f", "#7f0000", "#7f3f00", "#ff9919", "#007f7f",
            "#7f007f", "#007fff", "#7f00ff", "#3399cc", "#ccffcc", "#006633",
            "#ff0033", "#b21919", "#993300", "#cc9933", "#999933", "#ffffbf",
            "#ffff7f", };

    public static String formatText(String plaintext, boolean toolTip,
            boolean html) {

        // state is true right after a '^', so the next character is read as a colour code rather
        // than printed; opened tracks whether a font tag still needs closing.
        boolean state = false;
        boolean opened = false;

        StringBuilder builder = new StringBuilder(html ? htmlOpen : "");
        for (char value : plaintext.toCharArray()) {

            // A second '^' right after the first simply waits for the next character, and a
            // trailing '^' is dropped without output.
            if (value == '^') {
                state = true;
                if (opened) {
                    opened = false;
                    builder.append(fontClose);
                }
            } else if (state) {
                opened = true;
                state = false;
                builder.append(colorTag(value));
            } else {
                builder.append(value);
            }

        }
        // Closes the last colour run so the tags stay balanced, e.g. "^1ab" becomes a font tag,
        // then "ab", then the closing font tag.
        if (opened) {
            builder.append(fontClose);
        }
        if (toolTip) {
            if (html) {
                // The bold tag is inserted after "<html>" so the HTML header stays first.
                builder.insert(htmlOpen.length(), "<b>");
                builder.append("</b>");
            } else {
                builder.insert(0, "<b>");
                builder.append("</b>");
            }
        }
        if (html) {
            builder.append(htmlClose);
        }
        return builder.toString();
    }

    /**
     * The expression parses as (16 + value) & 31. It only stays in range because the palette
     * length is a power of two. For example, '0' (48) gives 64 & 31 = 0, and '1' (49) gives index
     * 1.
     */
    private static String colorTag(char value) {

        return new StringBuilder("<font color=").append(
                colorPalette[16 + value & colorPalette.length - 1]).append(">")
                .toString();

    }
}
