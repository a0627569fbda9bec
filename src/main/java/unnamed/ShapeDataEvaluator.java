package unnamed;

import java.util.List;

public class ShapeDataEvaluator extends BaseTransformer<ColorRamp> {
  public final ColorRamp interpolatedShape;

  public ShapeDataEvaluator(List<Keyframe<ColorRamp>> keyframes) {
    super(keyframes);
    // Sized to the largest non-null start value; an empty list gives length zero.
    int maxShapeLength = 0;
    for (int i = 0; i < keyframes.size(); i++) {
      ColorRamp shapeData = keyframes.get(i).startValue;
      if (shapeData == null) {
        continue;
      }
      maxShapeLength = Math.max(maxShapeLength, shapeData.size());
    }
    interpolatedShape = new ColorRamp(new float[maxShapeLength], new int[maxShapeLength]);
  }

  /**
   * Always returns the one shared instance, overwritten on each call.
   */
  @Override public ColorRamp getValue(Keyframe<ColorRamp> keyframe, float keyframeProgress) {
    interpolatedShape.interpolate(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return interpolatedShape;
  }
}
