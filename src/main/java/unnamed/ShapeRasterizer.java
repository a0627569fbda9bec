/*
 * Resamples a source BitMatrix into a new width-by-height matrix through a PointTransform; the
 * eight-point overload builds the transform with PointTransform.fromCoordinates and delegates to
 * the other overload.
 */
package unnamed;

public final class ShapeRasterizer extends PointSampler {
    @Override
    public BitMatrix rasterize(BitMatrix image, int width, int height, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8) throws PreallocatedException {
        return rasterize(image, width, height, PointTransform.fromCoordinates(x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8));
    }

    // Maps the centre of every output cell through the transform and copies the source bit found there.
    @Override
    public BitMatrix rasterize(BitMatrix image, int width, int height, PointTransform transform) throws PreallocatedException {
        // A zero or negative size throws PreallocatedException instead of returning an empty
        // matrix.
        if (width > 0 && height > 0) {
            BitMatrix result = new BitMatrix(width, height);
            int rowLength = width * 2;
            // Holds one row of x,y pairs and is refilled each row because transformPoints
            // overwrites them in place; width 3 gives six floats with x at 0.5, 1.5 and 2.5.
            float[] points = new float[rowLength];
            for (int y = 0; y < height; y++) {
                float centerY = y + 0.5f;
                for (int x = 0; x < rowLength; x += 2) {
                    points[x] = (x / 2) + 0.5f;
                    points[x + 1] = centerY;
                }
                transform.transformPoints(points);
                PointSampler.nudgePoints(image, points);
                for (int x = 0; x < rowLength; x += 2) {
                    try {
                        // Coordinates are truncated toward zero, and a lookup that throws
                        // ArrayIndexOutOfBoundsException is rethrown as PreallocatedException.
                        if (image.get((int) points[x], (int) points[x + 1])) {
                            result.set(x / 2, y);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        throw PreallocatedException.getInstance();
                    }
                }
            }
            return result;
        }
        throw PreallocatedException.getInstance();
    }
}
