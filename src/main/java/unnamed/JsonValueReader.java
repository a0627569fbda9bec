package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of type V from the reader, given a float weight.
 */
public interface JsonValueReader<V> {

  /**
   * Read a value off the stream and return it.
   */
  V readValue(JsonReader reader, float weight) throws IOException;
}
