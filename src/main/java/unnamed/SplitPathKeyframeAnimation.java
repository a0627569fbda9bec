/*
 * Makes each color-ramp keyframe's start and end ramps share one set of positions before the base
 * animation stores them. The constructor runs splitKeyframes on the incoming list, which replaces
 * mismatched keyframes in place through splitKeyframe and mergeSplitPoints. createAnimation later
 * passes the stored keyframes to ShapeDataEvaluator.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class SplitPathKeyframeAnimation extends BaseKeyframeAnimation<ColorRamp, ColorRamp> {

    public SplitPathKeyframeAnimation(List<Keyframe<ColorRamp>> keyframes) {
        super(splitKeyframes(keyframes));
    }

    /**
     * Merges split points, such that the result is the union of both sets, sorted.
     */
    public static float[] mergeSplitPoints(float[] persistentPoints, float[] animationPoints) {
        float[] splitPoints = new float[persistentPoints.length + animationPoints.length];
        System.arraycopy(persistentPoints, 0, splitPoints, 0, persistentPoints.length);
        System.arraycopy(animationPoints, 0, splitPoints, persistentPoints.length, animationPoints.length);
        Arrays.sort(splitPoints);

        // NaN compares unequal to every float, so the first sorted point is always kept. Sorting
        // puts equal values next to each other, so one comparison with the last kept value removes
        // duplicates: [0,0.5,1] and [0,0.3,1] sort to [0,0,0.3,0.5,1,1] and compact to
        // [0,0.3,0.5,1].
        float previousPoint = Float.NaN;
        int destinationIndex = 0;
        for (int index = 0; index < splitPoints.length; index += 1) {
            float currentPoint = splitPoints[index];
            if (currentPoint != previousPoint) {
                // Writing back into the same array works because destinationIndex never passes
                // index.
                splitPoints[destinationIndex] = currentPoint;
                destinationIndex += 1;
                previousPoint = splitPoints[index];
            }
        }
        return Arrays.copyOfRange(splitPoints, 0, destinationIndex);
    }

    public static Keyframe<ColorRamp> splitKeyframe(Keyframe<ColorRamp> keyframe) {
        ColorRamp startValue = keyframe.startValue;
        ColorRamp endValue = keyframe.endValue;

        if (startValue == null || endValue == null) {
            return keyframe;
        }

        // A merge happens only when the position counts differ; ramps with equal counts are
        // returned as they are.
        if (startValue.getPositions().length != endValue.getPositions().length) {
            float[] splitPositions = mergeSplitPoints(startValue.getPositions(), endValue.getPositions());
            return keyframe.copyWith(
                    startValue.withPositions(splitPositions),
                    endValue.withPositions(splitPositions)
            );
        }
        return keyframe;
    }

    /**
     * Ensure that all keyframes have aligned color positions.
     */
    public static List<Keyframe<ColorRamp>> splitKeyframes(List<Keyframe<ColorRamp>> keyframes) {
        for (int index = 0; index < keyframes.size(); index += 1) {
            // The list is changed in place and then returned, so callers must pass a mutable list.
            keyframes.set(index, splitKeyframe(keyframes.get(index)));
        }
        return keyframes;
    }

    @Override
    public Animation2<ColorRamp, ColorRamp> createAnimation() {
        return new ShapeDataEvaluator(keyframes);
    }
}
