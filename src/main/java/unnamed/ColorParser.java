/*
 * Parses a color string, falling back to opaque white (0xffffffff) whenever parsing throws.
 */
package unnamed;

import android.graphics.Color;

public class ColorParser {

    public static int parseColorSafe(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return 0xffffffff;
        }
    }

}
