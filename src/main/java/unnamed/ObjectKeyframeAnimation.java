/*
 * Interpolates point-valued keyframes. getValue hands off to interpolateValue, which tries the
 * value callback first and otherwise blends x and y linearly.
 */
package unnamed;

import java.util.List;

public class ObjectKeyframeAnimation extends BaseKeyframeAnimation3 {

    /**
     * One shared instance is overwritten on every blend, so callers must copy a returned point
     * before the next call.
     */
    public final PointF2 reusableValue = new PointF2();

    public ObjectKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe2 keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }

    public PointF2 interpolateValue(Keyframe2<PointF2> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF2 startValue = keyframe.startValue;
        PointF2 endValue = keyframe.endValue;
        // The callback receives both frames, both end points, the keyframe progress, the linear
        // progress and the overall progress. A null result falls through to the linear blend.
        if (valueCallback != null) {
            PointF2 value = (PointF2) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame,
                    startValue, endValue,
                    keyframeProgress,
                    getLinearCurrentKeyframeProgress(),
                    getProgress());
            if (value != null) {
                return value;
            }
        }

        // For example, start (0,10), end (20,30) and progress 0.25 give (5,15).
        reusableValue.set(MathUtils.lerp(startValue.getX(), endValue.getX(), keyframeProgress),
                MathUtils.lerp(startValue.getY(), endValue.getY(), keyframeProgress));
        return reusableValue;
    }
}
