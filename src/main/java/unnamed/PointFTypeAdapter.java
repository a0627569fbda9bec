/*
 * Reads a PointF from JSON through the shared point parser and applies the given scale, and
 * exposes one shared instance for reuse.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

public class PointFTypeAdapter implements JsonValueReader {
   public static final PointFTypeAdapter INSTANCE = new PointFTypeAdapter();

   @Override
   public Object readValue(JsonReader reader, float scale) throws IOException {
      return this.readPointF(reader, scale);
   }

   public PointF readPointF(JsonReader reader, float scale) throws IOException {
      return JsonValueParser.parsePoint(reader, scale);
   }
}
