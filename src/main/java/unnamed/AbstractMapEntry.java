/*
 * Supplies equals, hashCode and toString for Map.Entry types from the abstract getKey and getValue
 * alone, so a subclass only has to provide those two accessors. setValue throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A base implementation of {@link Map.Entry} which does not support
 * {@link #setValue(Object)}.
 */
@ClassMarker2
@GwtEmulated
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
  @Override
  @NullableElement
  public abstract K getKey();

  @Override
  @NullableElement
  public abstract V getValue();

  @Override
  @NullableElement
  public V setValue(@NullableElement V value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    // Any Map.Entry can compare equal to this one, not only subclasses of this class, as long as
    // its key and its value both match.
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
      return Objects2.equal(this.getKey(), that.getKey())
          && Objects2.equal(this.getValue(), that.getValue());
    }
    return false;
  }

  @Override
  public int hashCode() {
    K k = getKey();
    V v = getValue();
    // XORs the key and value hashes and counts a null as 0; e.g. a key hash of 6 and a value hash
    // of 3 give 6 ^ 3 = 5.
    return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
  }

  /**
   * Returns a string representation of the form {@code {key}={value}}.
   */
  @Override
  public String toString() {
    return getKey() + "=" + getValue();
  }
}
