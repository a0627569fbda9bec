/*
 * Reads a two-number value, bare or wrapped in a JSON array, skips any extra numbers, and returns
 * it as a scaled Size.
 */
package unnamed;

import java.io.IOException;

public class FloatPointParser implements ValueCallback2<Size> {
    public static final FloatPointParser INSTANCE = new FloatPointParser();

    @Override
    public Size getValue(JsonReader2 reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }

        // Both values are divided by 100 then scaled, e.g. [50, 20] with scale 2 gives (1.0, 0.4).
        return new Size(x / 100 * scale, y / 100 * scale);
    }
}
