package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.CheckForNull;

/**
 * A map that cannot change, holds no null key or value and iterates in the order its entries
 * were put in.
 */
public class ImmutableMap<K, V> implements Map<K, V>, Serializable {

  public static final ImmutableMap<Object, Object> EMPTY = new ImmutableMap<>(ImmutableList.of());

  public final transient ImmutableList<Map.Entry<K, V>> entries;
  public final transient Map<K, V> index;

  public ImmutableMap(ImmutableList<Map.Entry<K, V>> entries) {
    this.entries = entries;
    this.index = new HashMap<>(HashMapSupplier.capacity(entries.size()));
    for (Map.Entry<K, V> entry : entries) {
      V was = index.put(entry.getKey(), entry.getValue());
      Preconditions3.checkArgument(was == null, "Multiple entries with same key: %s", entry.getKey());
    }
  }

  /** Subclasses that keep their entries elsewhere override the map methods. */
  public ImmutableMap() {
    this(ImmutableList.<Map.Entry<K, V>>of());
  }

  @SuppressWarnings("unchecked")
  public static <K, V> ImmutableMap<K, V> of() {
    return (ImmutableMap<K, V>) EMPTY;
  }

  public static <K, V> ImmutableMap<K, V> emptyMap() {
    return of();
  }

  public static <K, V> ImmutableMap<K, V> of(K k1, V v1) {
    return singleton(k1, v1);
  }

  public static <K, V> ImmutableMap<K, V> singleton(K key, V value) {
    return new ImmutableMap<K, V>(ImmutableList.of(entryOf(key, value)));
  }

  @SuppressWarnings("unchecked")
  public static <K, V> ImmutableMap<K, V> copyOf(Map<? extends K, ? extends V> map) {
    if (map instanceof ImmutableMap) {
      return (ImmutableMap<K, V>) map;
    }
    return new MapBuilder<K, V>(map.size()).putAll(map).build();
  }

  public static <K, V> MapBuilder<K, V> builder() {
    return new MapBuilder<K, V>();
  }

  public static <K, V> MapBuilder<K, V> newBuilder() {
    return builder();
  }

  /** An entry that cannot change, with non-null key and value. */
  public static <K, V> Map.Entry<K, V> entryOf(K key, V value) {
    return new java.util.AbstractMap.SimpleImmutableEntry<>(
        Preconditions3.checkNotNull(key, "null key"), Preconditions3.checkNotNull(value, "null value"));
  }

  @Override
  public int size() {
    return entries.size();
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  @CheckForNull
  public V get(@CheckForNull Object key) {
    return key == null ? null : index.get(key);
  }

  @Override
  public boolean containsKey(@CheckForNull Object key) {
    return get(key) != null;
  }

  @Override
  public boolean containsValue(@CheckForNull Object value) {
    return values().contains(value);
  }

  @Override
  public ElementSet<Map.Entry<K, V>> entrySet() {
    return new ImmutableMapEntrySet.RegularEntrySet<K, V>(this, entries);
  }

  @Override
  public ElementSet<K> keySet() {
    Object[] keys = new Object[size()];
    int i = 0;
    for (Map.Entry<K, V> entry : entrySet()) {
      keys[i++] = entry.getKey();
    }
    return ElementSet.construct(keys.length, keys);
  }

  @Override
  public ReadOnlyCollection<V> values() {
    return new ImmutableMapValues<K, V>(this);
  }

  /** Whether hashCode() is cheap to compute. */
  public boolean isHashCodeFast() {
    return false;
  }

  /** Whether this map is a view of a larger structure. */
  public boolean isPartialView() {
    return false;
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    return object instanceof Map && entrySet().equals(((Map<?, ?>) object).entrySet());
  }

  @Override
  public int hashCode() {
    return entrySet().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("{");
    boolean first = true;
    for (Map.Entry<K, V> entry : entrySet()) {
      if (!first) {
        sb.append(", ");
      }
      first = false;
      sb.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return sb.append('}').toString();
  }

  @Deprecated
  @Override
  public final V put(K k, V v) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final V putIfAbsent(K key, V value) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final V remove(Object o) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final V compute(K key, BiFunction<? super K, ? super V, ? extends V> function) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final V computeIfAbsent(K key, Function<? super K, ? extends V> function) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> function) {
    throw new UnsupportedOperationException();
  }

  /** The entries are transient: the map is written as its SerializedForm. */
  private Object writeReplace() {
    return new SerializedForm(new LinkedHashMap<>(this));
  }

  /** What a map is written as: its entries in order, read back as a map. */
  public static class SerializedForm implements Serializable {
    public final Map<?, ?> map;

    public SerializedForm(Map<?, ?> map) {
      this.map = map;
    }

    public Object readResolve() {
      return copyOf(map);
    }
  }

  /** Collects entries, then builds a map of them in the order put. */
  public static class Builder<K, V> {
    public final ImmutableList.Builder<Map.Entry<K, V>> entries;

    public Builder() {
      this(ReadOnlyCollection.Builder.DEFAULT_CAPACITY);
    }

    public Builder(int expectedSize) {
      entries = new ImmutableList.Builder<>(expectedSize);
    }

    public Builder<K, V> put(K key, V value) {
      entries.add(entryOf(key, value));
      return this;
    }

    public Builder<K, V> putAll(Map<? extends K, ? extends V> map) {
      for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
        put(entry.getKey(), entry.getValue());
      }
      return this;
    }

    /** Fails on a key put twice. */
    public ImmutableMap<K, V> build() {
      ImmutableList<Map.Entry<K, V>> list = entries.build();
      return list.isEmpty() ? ImmutableMap.<K, V>of() : new ImmutableMap<K, V>(list);
    }
  }

  /** The builder {@link #builder} hands out; putEntry and buildMap are put and build. */
  public static final class MapBuilder<K, V> extends Builder<K, V> {
    public MapBuilder() {
    }

    public MapBuilder(int expectedSize) {
      super(expectedSize);
    }

    @Override
    public MapBuilder<K, V> put(K key, V value) {
      super.put(key, value);
      return this;
    }

    @Override
    public MapBuilder<K, V> putAll(Map<? extends K, ? extends V> map) {
      super.putAll(map);
      return this;
    }

    public MapBuilder<K, V> putEntry(K key, V value) {
      return put(key, value);
    }

    public ImmutableMap<K, V> buildMap() {
      return build();
    }
  }
}
