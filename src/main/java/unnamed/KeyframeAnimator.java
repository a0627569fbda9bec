/*
 * Integer keyframe animation that hands its keyframe list to the base class.
 */
package unnamed;

import java.util.List;

public class KeyframeAnimator extends BaseKeyframeAnimation<Integer, Integer> {

    public KeyframeAnimator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation2<Integer, Integer> createAnimation() {
        // Each call builds a new ValueAnimation over the inherited keyframes field.
        return new ValueAnimation(
                this.keyframes
        );
    }
}
