/*
 * Reads a 2D point from JSON, accepting either a bare pair of numbers or an array, and scales it.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PointJsonReader implements JsonValueReader {
    public static final PointJsonReader INSTANCE = new PointJsonReader();

    @Override
    public Object readValue(JsonReader jr, float scale) throws IOException {
        return this.readPoint(jr, scale);
    }

    public PointF2 readPoint(JsonReader jr, float scale) throws IOException {
        // Bare numbers may not be wrapped in an array.
        final boolean unaryPosition = jr.peek() == JsonToken.BEGIN_ARRAY;
        if (unaryPosition) {
            jr.beginArray();
        }
        float x = (float)jr.nextDouble();
        float y = (float)jr.nextDouble();

        // Drops any values after x and y, such as a third coordinate.
        while (jr.hasNext()) {
            jr.skipValue();
        }

        if (unaryPosition) {
            jr.endArray();
        }

        // For example, x 50 with scale 2 gives 50 / 100 * 2 = 1.0.
        return new PointF2(x / 100.0F * scale, y / 100.0F * scale);
    }
}
