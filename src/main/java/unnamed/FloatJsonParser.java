/*
 * Reads one JSON number as a float and scales it by the multiplier, returning a boxed Float. The
 * single shared INSTANCE holds no state.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class FloatJsonParser implements JsonValueReader<Float> {
    public static final FloatJsonParser INSTANCE = new FloatJsonParser();

    @Override
    public Float readValue(JsonReader reader, float multiplier) throws IOException {
        return parseFloat(reader, multiplier);
    }

    public Float parseFloat(JsonReader reader, float multiplier) throws IOException {
        // For example, a JSON value of 2.5 with multiplier 2 yields 5.0.
        return JsonValueParser.parseFloat(reader) * multiplier;
    }
}
