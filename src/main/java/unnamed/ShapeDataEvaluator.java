/*
 * Interpolates color ramps between keyframes into one shared ColorRamp sized for the largest start
 * value, and returns that same object on every call.
 */
package unnamed;

import java.util.List;

public class ShapeDataEvaluator extends BaseTransformer<ColorRamp> {
  public final ColorRamp colorRamp;

  public ShapeDataEvaluator(List<Keyframe<ColorRamp>> keyframes) {
    super(keyframes);
    int maxSize = 0;
    // Null start values are skipped; start sizes 3 and 5 give arrays of length 5.
    for (int i = 0; i < keyframes.size(); i++) {
      ColorRamp startValue = keyframes.get(i).startValue;
      if (startValue == null) {
        continue;
      }
      maxSize = Math.max(maxSize, startValue.size());
    }
    colorRamp = new ColorRamp(new float[maxSize], new int[maxSize]);
  }

  @Override public ColorRamp getValue(Keyframe<ColorRamp> keyframe, float keyframeProgress) {
    colorRamp.interpolate(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return colorRamp;
  }
}
