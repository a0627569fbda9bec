/*
 * Holds one mask in final fields: its mode (add, subtract or intersect), its path source, an
 * animatable offset named shape, and an inverted flag.
 */
package unnamed;

public class MaskConfig {

    public final MaskMode mode;
    public final AnimatableOffset shape;
    public final PathSource path;
    public final boolean inverted;

    /**
     * The constructor takes path before shape, the reverse of the field order.
     */
    public MaskConfig(MaskMode mode, PathSource path, AnimatableOffset shape, boolean inverted) {
        this.mode = mode;
        this.path = path;
        this.shape = shape;
        this.inverted = inverted;
    }

    public enum MaskMode {
        MASK_MODE_ADD,
        MASK_MODE_SUBTRACT,
        MASK_MODE_INTERSECT
    }

    public MaskMode getMode() {
        return mode;
    }

    public AnimatableOffset getShape() {
        return shape;
    }

    public PathSource getPath() {
        return path;
    }

    public boolean isInverted() {
        return inverted;
    }
}
