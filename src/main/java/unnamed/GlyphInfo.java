package unnamed;

import java.util.List;

public class GlyphInfo {
    public final List<ShapeGroup> segments;
    public final char character;
    public final double width;
    public final double height;
    public final String fontFamily;
    public final String style;

    public GlyphInfo(List<ShapeGroup> list, char c, double d, double d2, String str, String str2) {
        this.segments = list;
        this.character = c;
        this.width = d;
        this.height = d2;
        this.fontFamily = str;
        this.style = str2;
    }

    /**
     * Hash covers character, style and family only; width, height and segments do not affect it.
     */
    @Override
    public int hashCode() {
        return computeHash(this.character, this.style, this.fontFamily);
    }

    /**
     * Argument order is style, then family, so callers must pass them the same way. A null style
     * or family throws NullPointerException.
     */
    public static int computeHash(char c, String str, String str2) {
        int hashCode = c + 0;
        return (((hashCode * 31) + str.hashCode()) * 31) + str2.hashCode();
    }

    public double getHeight() {
        return this.height;
    }

    public List<ShapeGroup> getSegments() {
        return this.segments;
    }
}
