/*
 * Parses animation keyframes from a streaming JSON reader and builds the easing interpolators they
 * use. parseKeyframe picks one of three readers from its two flags: a bare value, a single
 * keyframe object, or a keyframe object whose control points may be split per dimension. Both
 * object readers gather fields into locals, then turn the out and in control points into a
 * cubic-bezier interpolator through createInterpolator. That method clamps the points and shares
 * built interpolators through a class-locked map of weak references keyed by a hash of the clamped
 * coordinates.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AnimationCurves {
    /**
     * Shared by hold keyframes and by keyframes lacking control points, so all of those reference
     * one instance.
     */
    public static final Interpolator LINEAR = new LinearInterpolator();
    /**
     * Bound for control-point y values in createInterpolator, while x values are bounded to -1..1
     * instead.
     */
    public static final float SCALE_FACTOR = 100;
    /**
     * Maps a coordinate hash to a weakly held interpolator, so an entry can read back empty after
     * garbage collection. It is created lazily by getInterpolatorCache and accessed under the
     * AnimationCurves class lock.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;
 
    /**
     * Each key's position is the value selectName returns, and the switch cases in both object
     * parsers follow this order: t start time, s start value, e end value, o and i control points,
     * h hold flag, to and ti path tangents.
     */
    public static JsonReader2.Options keyframeKeys = JsonReader2.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    /**
     * Keys inside a per-dimension control-point object, where index 0 is x and 1 is y.
     */
    public static JsonReader2.Options pathKeys = JsonReader2.Options.of("x", "y");

    /**
     * Reads only the value at the reader's position, with no surrounding keyframe object, and
     * wraps it as a keyframe with no composition or interpolator.
     */
    public static <T> Keyframe<T> parseStaticKeyframe(JsonReader2 reader, float frameRate, ValueCallback2<T> valueParser) throws IOException {
        T value = valueParser.getValue(reader, frameRate);
        return new Keyframe<>(value);
    }

    /**
     * Both flags select the per-dimension reader and addRemove alone selects the
     * single-interpolator reader. animated alone has no effect and falls through to the bare
     * value.
     */
    public static <T> Keyframe<T> parseKeyframe(JsonReader2 reader, Composition composition, float frameRate, ValueCallback2<T> valueParser, boolean addRemove, boolean animated) throws IOException {
        if (addRemove && animated) {
            return parsePathKeyframe(composition, reader, frameRate, valueParser);
        }
        if (addRemove) {
            return parseLegacyKeyframe(composition, reader, frameRate, valueParser);
        }
        return parseStaticKeyframe(reader, frameRate, valueParser);
    }

    public static Interpolator createInterpolator(PointF point, PointF point2) {
        // Clamping writes back into the caller's points, so the caller sees the clamped values
        // afterwards. Example: (1.5, 250) becomes (1.0, 100).
        point.x = MathUtils.clamp(point.x, -1f, 1f);
        point.y = MathUtils.clamp(point.y, -SCALE_FACTOR, SCALE_FACTOR);
        point2.x = MathUtils.clamp(point2.x, -1f, 1f);
        point2.y = MathUtils.clamp(point2.y, -SCALE_FACTOR, SCALE_FACTOR);
        // Keying on the clamped values means inputs that clamp alike, such as x of 1.5 and 3,
        // share one cache entry.
        int uuid = CurveKey.hash(point.x, point.y, point2.x, point2.y);
        // When the flag method returns true, the lookup is skipped, reference stays null and a new
        // interpolator is built.
        WeakReference<Interpolator> reference = LottieLog.isInterpolatorCacheEnabled() ? null : getCachedInterpolator(uuid);
        Interpolator cached = reference == null ? null : reference.get();
        // A new interpolator is built both when nothing is stored and when the stored one has been
        // collected.
        if (reference == null || cached == null) {
            try {
                cached = PathInterpolatorCompat.create(point.x, point.y, point2.x, point2.y);
            } catch (IllegalArgumentException e) {
                // For this message only, the build is retried with the first x kept at most 1 and
                // the second x raised to at least 0. After the clamp above, only a negative second
                // x changes, e.g. -0.4 becomes 0. Any other rejected curve falls back to a fresh
                // linear interpolator.
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    cached = PathInterpolatorCompat.create(Math.min(point.x, 1f), point.y, Math.max(point2.x, 0f), point2.y);
                } else {
                    cached = new LinearInterpolator();
                }
            }
            // Storing uses the same flag test as the lookup, so the map already exists from
            // getCachedInterpolator. An index error while storing is swallowed, and the built
            // interpolator is still returned.
            if (!LottieLog.isInterpolatorCacheEnabled()) {
                try {
                    cacheInterpolator(uuid, new WeakReference<>(cached));
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        }
        return cached;
    }

    /**
     * Reads one keyframe object, skipping unknown keys so the reader stays aligned. The control
     * points o and i are parsed with a scale of 1, while the tangents to and ti get frameRate.
     */
    public static <T> Keyframe<T> parseLegacyKeyframe(Composition composition, JsonReader2 reader, float frameRate, ValueCallback2<T> valueParser) throws IOException {
        reader.beginObject();
        PointF outCp = null;
        PointF inCp = null;
        PointF inTangent = null;
        PointF outTangent = null;
        T startValue = null;
        T endValue = null;
        float start = 0f;
        boolean isLinear = false;
        while (reader.hasNext()) {
            switch (reader.selectName(keyframeKeys)) {
                case 0:
                    start = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.getValue(reader, frameRate);
                    break;
                case 2:
                    endValue = valueParser.getValue(reader, frameRate);
                    break;
                case 3:
                    outCp = PointParser.parsePoint(reader, 1.0f);
                    break;
                case 4:
                    inCp = PointParser.parsePoint(reader, 1.0f);
                    break;
                case 5:
                    // Only an exact 1 counts as hold; any other number leaves the keyframe eased.
                    isLinear = reader.nextInt() == 1;
                    break;
                case 6:
                    inTangent = PointParser.parsePoint(reader, frameRate);
                    break;
                case 7:
                    outTangent = PointParser.parsePoint(reader, frameRate);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        // A hold keyframe copies the start value to the end so interpolation yields a constant.
        // Otherwise both control points are needed for a curve, and a keyframe with only one falls
        // back to linear.
        if (isLinear) {
            interpolator = LINEAR;
            endValue = startValue;
        } else if (outCp != null && inCp != null) {
            interpolator = createInterpolator(outCp, inCp);
        } else {
            interpolator = LINEAR;
        }

        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, start, null);
        // The tangent read from key to becomes the first path control point, and the one from ti
        // becomes the second.
        keyframe.pathControlPoint1 = inTangent;
        keyframe.pathControlPoint2 = outTangent;
        return keyframe;
    }

    /**
     * Follows the same key order as parseLegacyKeyframe, but o and i here are parsed with
     * frameRate and may each be an object. The choice of interpolator depends on which form both
     * keys used.
     */
    public static <T> Keyframe<T> parsePathKeyframe(Composition composition, JsonReader2 reader, float frameRate, ValueCallback2<T> valueParser) throws IOException {
        reader.beginObject();
        PointF outCp = null;
        PointF inCp = null;
        PointF xOutCp = null;
        PointF yOutCp = null;
        PointF xInCp = null;
        PointF yInCp = null;
        PointF spatialInTangent = null;
        PointF spatialOutTangent = null;
        T startValue = null;
        T endValue = null;
        float start = 0f;
        boolean isLinear = false;
        while (reader.hasNext()) {
            switch (reader.selectName(keyframeKeys)) {
                case 0:
                    start = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.getValue(reader, frameRate);
                    break;
                case 2:
                    endValue = valueParser.getValue(reader, frameRate);
                    break;
                case 3:
                    // An object holds separate control points per dimension.
                    if (reader.peek() == JsonReader2.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float pathOutX = 0f;
                        float pathOutY = 0f;
                        float pathInX = 0f;
                        float pathInY = 0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(pathKeys)) {
                                case 0:
                                    // A bare number applies to both dimensions. An array gives the
                                    // x-dimension value first and the y-dimension value second,
                                    // and a one-element array reuses its single value for both.
                                    if (reader.peek() == JsonReader2.Token.NUMBER) {
                                        pathInX = (float) reader.nextDouble();
                                        pathOutX = pathInX;
                                    } else {
                                        reader.beginArray();
                                        pathOutX = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.Token.NUMBER) {
                                            pathInX = (float) reader.nextDouble();
                                        } else {
                                            pathInX = pathOutX;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader2.Token.NUMBER) {
                                        pathInY = (float) reader.nextDouble();
                                        pathOutY = pathInY;
                                    } else {
                                        reader.beginArray();
                                        pathOutY = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.Token.NUMBER) {
                                            pathInY = (float) reader.nextDouble();
                                        } else {
                                            pathInY = pathOutY;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // Regroups the values by dimension: xOutCp takes the first entry of x and
                        // y, and yOutCp takes the second. Example: {"x": [0.3, 0.5], "y": 0.1}
                        // gives xOutCp (0.3, 0.1) and yOutCp (0.5, 0.1).
                        xOutCp = new PointF(pathOutX, pathOutY);
                        yOutCp = new PointF(pathInX, pathInY);
                        reader.endObject();
                    } else {
                        // A non-object o is one control point shared by both dimensions.
                        outCp = PointParser.parsePoint(reader, frameRate);
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader2.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float inX = 0f;
                        float inY = 0f;
                        float outX = 0f;
                        float outY = 0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(pathKeys)) {
                                case 0:
                                    if (reader.peek() == JsonReader2.Token.NUMBER) {
                                        outX = (float) reader.nextDouble();
                                        inX = outX;
                                    } else {
                                        reader.beginArray();
                                        inX = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.Token.NUMBER) {
                                            outX = (float) reader.nextDouble();
                                        } else {
                                            outX = inX;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader2.Token.NUMBER) {
                                        outY = (float) reader.nextDouble();
                                        inY = outY;
                                    } else {
                                        reader.beginArray();
                                        inY = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.Token.NUMBER) {
                                            outY = (float) reader.nextDouble();
                                        } else {
                                            outY = inY;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // Same regrouping as for o: xInCp holds the first entries and yInCp the
                        // second.
                        xInCp = new PointF(inX, inY);
                        yInCp = new PointF(outX, outY);
                        reader.endObject();
                    } else {
                        inCp = PointParser.parsePoint(reader, frameRate);
                    }
                    break;
                case 5:
                    isLinear = reader.nextInt() == 1;
                    break;
                case 6:
                    spatialInTangent = PointParser.parsePoint(reader, frameRate);
                    break;
                case 7:
                    spatialOutTangent = PointParser.parsePoint(reader, frameRate);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        Interpolator interpolator = null;
        Interpolator xInterpolator = null;
        Interpolator yInterpolator = null;

        // Hold takes precedence, then a single shared curve, then separate x and y curves when o
        // and i were both objects. Mixing one object with one plain point, or lacking either key,
        // falls back to linear.
        if (isLinear) {
            interpolator = LINEAR;
            endValue = startValue;
        } else if (outCp != null && inCp != null) {
            interpolator = createInterpolator(outCp, inCp);
        } else if (xOutCp != null && yOutCp != null && xInCp != null && yInCp != null) {
            xInterpolator = createInterpolator(xOutCp, xInCp);
            yInterpolator = createInterpolator(yOutCp, yInCp);
        } else {
            interpolator = LINEAR;
        }

        Keyframe<T> keyframe;
        // The two split interpolators are set only by the per-dimension branch, so this picks the
        // two-interpolator constructor exactly in that case.
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe<>(composition, startValue, endValue, xInterpolator, yInterpolator, start, null);
        } else {
            keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, start, null);
        }

        keyframe.pathControlPoint1 = spatialInTangent;
        keyframe.pathControlPoint2 = spatialOutTangent;
        return keyframe;
    }

    @Nullable
    public static WeakReference<Interpolator> getCachedInterpolator(int hashCode) {
        WeakReference<Interpolator> interpolator;
        synchronized (AnimationCurves.class) {
            interpolator = getInterpolatorCache().get(hashCode);
        }
        return interpolator;
    }

    /**
     * Writes the field directly, so the map must already exist, created by getInterpolatorCache.
     * An existing entry for the hash is replaced.
     */
    public static void cacheInterpolator(int hashCode, WeakReference<Interpolator> interpolator) {
        synchronized (AnimationCurves.class) {
            interpolatorCache.put(hashCode, interpolator);
        }
    }

    public static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
        // Not locked itself; getCachedInterpolator calls it inside the class lock.
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }
}
