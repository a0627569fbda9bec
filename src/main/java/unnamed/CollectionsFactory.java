/*
 * Static factory helpers. The set and map creators delegate to supplier classes and pass
 * expectedSize through, while the array helpers use reflection to build arrays of a given runtime
 * component type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

@ClassMarker2
@PlatformCompat(emulated = true)
public final class CollectionsFactory {

  public static <E> Set<E> newSet() {
    return SetSupplier.create();
  }

  public static <E> Set<E> newLinkedHashSet(int expectedSize) {
    return SetSupplier.createWithExpectedSize(expectedSize);
  }

  public static MapMaker tryWeakKeys(MapMaker mapMaker) {
    return mapMaker.weakKeys();
  }

  public static <K extends Object, V extends Object> Map<K, V> newMap() {
    return MapSupplier.create();
  }

  public static <K extends Object, V extends Object> Map<K, V> newLinkedHashMap(
      int expectedSize) {
    return MapSupplier.createWithExpectedSize(expectedSize);
  }

  public static <K extends Object, V extends Object>
      Map<K, V> newHashMapWithExpectedSize(int expectedSize) {
    return HashMapSupplier.createWithExpectedSize(expectedSize);
  }

  public static void noop() {}

  public static <E> Set<E> newHashSetWithExpectedSize(int expectedSize) {
    return HashSetSupplier.createWithExpectedSize(expectedSize);
  }

  public static int identity(int field) {
    return field;
  }

  /**
   * Only the component type of reference is used; its length and contents are ignored, and the new
   * array holds length null elements.
   */
  public static <T extends Object> T[] newArray(T[] reference, int length) {
    return (T[]) Array.newInstance(reference.getClass().getComponentType(), length);
  }

  public static int checkNonNegative(int index) {
    return index;
  }

  /**
   * The element type comes from the runtime class of arrayToType. Per Arrays.copyOfRange, to may
   * run past the end (padded with nulls), but from above to throws IllegalArgumentException.
   */
  public static <T extends Object> T[] copyOfRange(Object[] original, int from, int to, T[] arrayToType) {
    return (T[]) Arrays.copyOfRange(original, from, to, arrayToType.getClass());
  }
}
