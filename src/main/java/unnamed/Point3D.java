package unnamed;

/** A point with an additional depth value. */
public final class Point3D extends KeyframeData {
    public final float depth;

    public Point3D(float x, float y, float z) {
        super(x, y);
        this.depth = z;
    }

    /**
     * Returns whether the given position lies within {@code value} of this point and the depth
     * is close to {@code value}.
     */
    public boolean isWithinTolerance(float value, float y, float x) {
        // Both axis checks are inclusive, so a distance exactly equal to value still passes.
        if (Math.abs(y - getY()) <= value) {
            if (Math.abs(x - getX()) <= value) {
                final float difference = Math.abs(value - depth);
                return difference <=1 || difference <= depth;
            }
        }

        return false;
    }

    /**
     * Arguments come in y, x, z order. From (0, 0, 0), midpoint(4, 2, 6) gives x 1, y 2, depth 3.
     */
    public Point3D midpoint(float y, float x, float z) {
        final float midX = (getX() + x) / 2;
        final float midY = (getY() + y) / 2;
        final float midZ = (depth + z) / 2;
        return new Point3D(midX, midY, midZ);
    }

}
