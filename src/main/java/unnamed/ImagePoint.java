package unnamed;

/**
 * A point found in a decoded image (a finder pattern's centre, a barcode's end), in pixels.
 */
public class ImagePoint {
    public final float x;
    public final float y;

    public ImagePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
}
