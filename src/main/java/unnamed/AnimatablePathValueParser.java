/*
 * Reads an animated position from JSON, either as one list of point keyframes under "k" or as
 * separate float animations under "x" and "y". parseAnimatablePath walks the object's names and
 * hands the "k" value to parseKeyframes; composition goes down to the nested parsers and collects
 * a warning when an axis holds a string.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimatablePathValueParser {
  /**
   * selectName returns the index into this list, so the order here must match the case labels 0, 1
   * and 2 below.
   */
  public static final JsonReader2.Options NAMES = JsonReader2.Options.of(
      "k",
      "x",
      "y"
  );

  public static KeyframeList parseKeyframes(JsonReader2 reader, Composition composition)
      throws IOException {
    List<Keyframe<PointF>> keyframes = new ArrayList<>();

    // An array is a list of keyframes whose end frames are filled in only after all of them are
    // read; any other value is one static point scaled by dpScale.
    if (reader.peek() == JsonReader2.Token.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        keyframes.add(KeyframeParser.parse(reader, composition));
      }
      reader.endArray();
      AnimatableValueParser.setEndFrames(keyframes);
    } else {
      keyframes.add(new Keyframe<>(PointParser.parsePoint(reader, CurveKey.dpScale())));
    }
    return new KeyframeList(keyframes);
  }

  public static KeyframeSource<PointF, PointF> parseAnimatablePath(
      JsonReader2 reader, Composition composition) throws IOException {
    KeyframeList keyframesList = null;
    FloatKeyframeAnimation animatableXList = null;
    FloatKeyframeAnimation animatableYList = null;

    boolean hasExpression = false;
    reader.beginObject();
    while (reader.peek() != JsonReader2.Token.END_OBJECT) {
      switch (reader.selectName(NAMES)) {
        case 0:
          keyframesList = parseKeyframes(reader, composition);
          break;
        case 1:
          if (reader.peek() == JsonReader2.Token.STRING) {
            // An expression in the x attribute. Ignore.
            hasExpression = true;
            reader.skipValue();
          } else {
            animatableXList = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.peek() == JsonReader2.Token.STRING) {
            // An expression in the y attribute. Ignore.
            hasExpression = true;
            reader.skipValue();
          } else {
            animatableYList = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // One warning is added however many axes held a string.
    if (hasExpression) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // When both "k" and x/y appear, the keyframe list wins and the axis animations are dropped; an
    // axis given only as a string stays null in the returned value.
    if (keyframesList != null) {
      return keyframesList;
    } else {
      return new AnimatablePathValue(animatableXList, animatableYList);
    }
  }
}
