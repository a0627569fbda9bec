/*
 * Builds a point keyframe that copies timing and interpolators from a source keyframe. It then
 * computes its path once, via CurveKey.createPath, from the start point, the end point and the
 * source's two control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe2 extends Keyframe<PointF> {
    @Nullable
    public Path path;

    public PathKeyframe2(Composition composition, Keyframe<PointF> keyframe) {
        super(composition,
                keyframe.startValue,
                keyframe.endValue,
                keyframe.interpolator,
                keyframe.xInterpolator,
                keyframe.yInterpolator,
                keyframe.startFrame,
                keyframe.endFrame);
        // Must come before buildPath, which reads the control points through source. Before this
        // assignment the final field is still null.
        this.source = keyframe;
        buildPath();
    }

    @Nullable
    public Path getPath() {
        return path;
    }

    public void buildPath() {
        Object startValue = this.startValue;
        Object endValue = this.endValue;
        // For example, start (1, 2) and end (1, 2) give true, leaving path null.
        boolean samePoints = endValue != null
                && startValue != null
                && ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y);

        // A path is only built between two distinct points
        if (startValue == null || endValue == null || samePoints) {
            // Returns without touching path, so any earlier path stays in place.
            return;
        }

        PointF control1 = source.pathControlPoint1;
        PointF control2 = source.pathControlPoint2;
        path = CurveKey.createPath((PointF) startValue, (PointF) endValue, control1, control2);
    }

    public final Keyframe<PointF> source;
}
