/*
 * Wraps a point keyframe and, during construction, builds the curved Path between its start and
 * end points from the source keyframe's path control points; getPath returns that path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

/*
 * 关键帧的一个子类，同时包含位置信息和创建路径。
 */
public class PathKeyframe extends Keyframe2<PointF> {

    public final Keyframe2<PointF> sourceKeyframe;
    public Path path;

    public PathKeyframe(ParseContext composition, Keyframe2<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.startFrame, keyframe.endFrame);
        this.sourceKeyframe = keyframe;

        createPath();
    }

    public Path getPath() {
        return path;
    }

    public void createPath() {
        boolean pointsEqual = endValue != null && startValue != null &&
                startValue.equals(endValue.x, endValue.y);
        // No path is built when the end point is missing or both points coincide, so getPath then
        // returns null.
        if (endValue == null || pointsEqual) {
            return;
        }
        path = CurveKey.createPath(startValue, endValue, sourceKeyframe.pathStart,
                sourceKeyframe.pathEnd);
    }
}
