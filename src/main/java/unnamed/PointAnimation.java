/*
 * Animatable point value built from keyframes; createAnimation wraps them in a new
 * PointKeyframeEvaluator per call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointAnimation extends BaseAnimatableValue<PointF, PointF> {

    public PointAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeEvaluator(keyframes);
    }
}
