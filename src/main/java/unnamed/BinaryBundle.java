package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Immutable map of binary-serializable attributes using string keys.
 */
@Deprecated
public final class BinaryBundle implements ContentLengthUtil {

  public static final BinaryBundle EMPTY = new BinaryBundle(Collections.emptyMap());

  public static void removeKeys(HashMap<String, byte[]> result, List<String> removedKeys) {
    for (int i = 0; i < removedKeys.size(); i++) {
      result.remove(removedKeys.get(i));
    }
  }

  public static void putEncodedValues(
      HashMap<String, byte[]> result, Map<String, Object> values) {
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      result.put(entry.getKey(), toBytes(entry.getValue()));
    }
  }

  /**
   * Removals run before puts, so a key that is both removed and set keeps the new value; the input
   * map is copied, never modified.
   */
  public static Map<String, byte[]> applyChanges(
      Map<String, byte[]> entries, RequestParamsBuilder changes) {
    HashMap<String, byte[]> result = new HashMap<>(entries);
    removeKeys(result, changes.getRemovedKeys());
    putEncodedValues(result, changes.getParams());
    return result;
  }

  /**
   * A Long becomes 8 big-endian bytes, for example 1L gives seven zero bytes then 1; a byte array
   * is used as is; null or any other type throws IllegalArgumentException.
   */
  public static byte[] toBytes(Object value) {
    byte[] bytes;
    if (value instanceof Long) {
      ByteBuffer byteBuffer = ByteBuffer.allocate(Long.SIZE >> 3).putLong((Long) value);
      bytes = byteBuffer.array();
    } else if (value instanceof String) {
      bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
    } else if (value instanceof byte[]) {
      bytes =  (byte[]) value;
    } else {
      throw new IllegalArgumentException();
    }
    return bytes;
  }

  /**
   * Compares by array content; a key missing from otherEntries reads as null and so fails the
   * match.
   */
  public static boolean entriesEqual(
      Map<String, byte[]> entries, Map<String, byte[]> otherEntries) {
    if (entries.size() != otherEntries.size()) {
      return false;
    }

    for (Map.Entry<String, byte[]> entryLeft : entries.entrySet()) {
      byte[] value = entryLeft.getValue();
      byte[] otherValue = otherEntries.get(entryLeft.getKey());
      if (!Arrays.equals(value, otherValue)) {
        return false;
      }
    }
    return true;
  }

  public final Map<String, byte[]> entries;
  public int cachedHash;

  public BinaryBundle() {
    this(Collections.emptyMap());
  }

  /**
   * Returns a new bundle that is a copy of this bundle with values from the given {@code delta}
   * applied, or this bundle if the values are unchanged.
   */
  public BinaryBundle withChanges(RequestParamsBuilder delta) {
    Map<String, byte[]> newEntries = applyChanges(entries, delta);
    // Returns this when nothing changed, so callers can detect "no change" with ==.
    return entriesEqual(entries, newEntries) ? this : new BinaryBundle(newEntries);
  }

  public BinaryBundle(Map<String, byte[]> entries) {
    // Wraps the given map in a read-only view; it does not copy it.
    this.entries = Collections.unmodifiableMap(entries);
  }

  /**
   * Whether this bundle contains a binary value for the key.
   *
   * @param key The key to query.
   * @return Whether the bundle contains a binary value for the key.
   */
  @Override
  public final boolean contains(String key) {
    return entries.containsKey(key);
  }

  /**
   * Returns the value associated with the key, or {@code defaultValue} if no mapping of the desired
   * type exists for the key.
   */
  @Override
  @Nullable
  public final String get(String key, @Nullable String defaultValue) {
    byte[] bytes = entries.get(key);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : defaultValue;
  }

  /**
   * Returns the value associated with the key, or {@code defaultValue} if no mapping of the desired
   * type exists for the key.
   */
  @Override
  @Nullable
  public final byte[] get(String key, @Nullable byte[] defaultValue) {
    byte[] value = entries.get(key);
    if (value != null) {
      // Returns a copy so callers cannot alter the stored array.
      value = Arrays.copyOf(value, value.length);
    } else {
      value = defaultValue;
    }
    return value;
  }

  /**
   * Returns the value associated with the key, or {@code defaultValue} if no mapping of the desired
   * type exists for the key.
   */
  @Override
  public final long get(String key, long defaultValue) {
    byte[] bytes = entries.get(key);

    // Reads the first 8 bytes as a big-endian long; a value shorter than 8 bytes throws
    // BufferUnderflowException.
    return bytes != null ? ByteBuffer.wrap(bytes).getLong() : defaultValue;
  }

  /**
   * Get the entries contained in this instance.
   */
  public Set<Map.Entry<String, byte[]>> getEntries() {
    return entries.entrySet();
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || BinaryBundle.class != o.getClass()) {
      return false;
    }
    BinaryBundle that = (BinaryBundle) o;
    return entriesEqual(entries, that.entries);
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a bundle whose hash really is 0 recomputes on every call.
    if (cachedHash == 0) {
      int hashCode = 0;
      for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
        String key = entry.getKey();
        int keyCode = key.hashCode();
        byte[] value = entry.getValue();
        int valueCode = Arrays.hashCode(value);
        // Summing key XOR value hashes makes the result independent of iteration order.
        hashCode += keyCode ^ valueCode;
      }
      cachedHash = hashCode;
    }

    return cachedHash;
  }
}
