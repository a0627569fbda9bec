/*
 * Finds a code in an image by decoding smaller regions: the top-left, top-right, bottom-left and
 * bottom-right quadrants in that order, then a centred region of the same size. Each region is
 * cropped and passed to the wrapped reader. A PreallocatedException from a quadrant moves the
 * search on to the next region, while any other exception stops it at once. Result points are
 * shifted from the crop's frame back to full-image coordinates. The centre attempt is not guarded,
 * so its failure reaches the caller when no region decodes.
 */
package unnamed;

import java.util.Map;

public final class QuadrantDecoder implements CodeReader {
    public final CodeReader delegate;

    public QuadrantDecoder(CodeReader delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces each non-null point in place with a shifted copy; a null array or null entries are
     * left alone. E.g. (3,4) with delta (50,0) becomes (53,4).
     */
    public static void offsetPoints(ImagePoint[] points, int deltaX, int deltaY) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                ImagePoint point = points[i];
                if (point != null) {
                    points[i] = new ImagePoint(point.getX() + deltaX, point.getY() + deltaY);
                }
            }
        }
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public DecodeResult decode(BinaryBitmap image) throws PreallocatedException, PreallocatedException2, ReusableThrowable {
        // The one-argument form decodes with null hints.
        return decode(image, null);
    }

    @Override
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHintKey,?> hints) throws PreallocatedException, PreallocatedException2, ReusableThrowable {
        int width = image.getWidth();
        int height = image.getHeight();
        // Integer halving drops an odd last row or column: with width 101, halfWidth is 50, so the
        // quadrants cover columns 0 to 99 only.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // Tries each quadrant in turn, then a centred region of the same size
        try {
            // No offset is needed here because this crop starts at the image origin.
            return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (PreallocatedException preallocatedException) {
            // continue
        }

        try {
            DecodeResult result = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
            offsetPoints(result.getPoints(), halfWidth, 0);
            return result;
        } catch (PreallocatedException preallocatedException2) {
            // continue
        }

        try {
            DecodeResult result = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
            offsetPoints(result.getPoints(), 0, halfHeight);
            return result;
        } catch (PreallocatedException preallocatedException3) {
            // continue
        }

        try {
            DecodeResult result = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
            offsetPoints(result.getPoints(), halfWidth, halfHeight);
            return result;
        } catch (PreallocatedException preallocatedException4) {
            // continue
        }

        // E.g. 100x80 gives 50x40 halves and 25x20 quarters, so the centre crop starts at (25,20),
        // spans 50x40, and its points shift by (25,20).
        int quarterWidth = halfWidth / 2;
        int quarterHeight = halfHeight / 2;
        BinaryBitmap center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
        DecodeResult centerResult = delegate.decode(center, hints);
        offsetPoints(centerResult.getPoints(), quarterWidth, quarterHeight);
        return centerResult;
    }
}
