package unnamed;

import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * Curve helpers of the animation code.
 */
public final class CurveKey {
    private CurveKey() {}

    /** A hash of a curve's two control points, to cache its interpolator under. */
    public static int hash(float a, float b, float c, float d) {
        int result = 17;
        if (a != 0) {
            result = (int) (31 * result * a);
        }
        if (b != 0) {
            result = (int) (31 * result * b);
        }
        if (c != 0) {
            result = (int) (31 * result * c);
        }
        if (d != 0) {
            result = (int) (31 * result * d);
        }
        return result;
    }

    /** Pixels per density-independent pixel on this display. */
    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The path from start to end; a cubic curve when control points are given (relative to start
     * and end), else a straight line.
     */
    public static Path createPath(PointF startPoint, PointF endPoint, PointF cp1, PointF cp2) {
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
            path.cubicTo(
                    startPoint.x + cp1.x, startPoint.y + cp1.y,
                    endPoint.x + cp2.x, endPoint.y + cp2.y,
                    endPoint.x, endPoint.y);
        } else {
            path.lineTo(endPoint.x, endPoint.y);
        }
        return path;
    }
}
