package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Helpers over {@link Map}s.
 */
public final class Maps {
  private Maps() {}

  public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() {
    return new LinkedHashMap<>();
  }

  /** Same as {@link #newLinkedHashMap}. */
  public static <K, V> LinkedHashMap<K, V> 〇o() {
    return newLinkedHashMap();
  }

  /** An entry that cannot change; key and value may be null. */
  public static <K, V> Map.Entry<K, V> immutableEntry(@CheckForNull K key, @CheckForNull V value) {
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }

  @CheckForNull
  public static <K> K keyOrNull(@CheckForNull Map.Entry<K, ?> entry) {
    return (entry == null) ? null : entry.getKey();
  }

  public static <K> EdgeSpec<Map.Entry<K, ?>, K> keyFunction() {
    return new EdgeSpec<Map.Entry<K, ?>, K>() {
      @Override
      public K apply(Map.Entry<K, ?> entry) {
        return entry.getKey();
      }
    };
  }

  public static <K, V> Iterator<V> valueIterator(Iterator<Map.Entry<K, V>> entryIterator) {
    return Iterators.transform(entryIterator, new EdgeSpec<Map.Entry<K, V>, V>() {
      @Override
      public V apply(Map.Entry<K, V> entry) {
        return entry.getValue();
      }
    });
  }

  /** map.get(key), or null where the key's type makes the map throw. */
  @CheckForNull
  public static <V> V safeGet(Map<?, V> map, @CheckForNull Object key) {
    Preconditions3.checkNotNull(map);
    try {
      return map.get(key);
    } catch (ClassCastException | NullPointerException e) {
      return null;
    }
  }

  public static boolean safeContainsKey(Map<?, ?> map, @CheckForNull Object key) {
    Preconditions3.checkNotNull(map);
    try {
      return map.containsKey(key);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }

  @CheckForNull
  public static <V> V safeRemove(Map<?, V> map, @CheckForNull Object key) {
    Preconditions3.checkNotNull(map);
    try {
      return map.remove(key);
    } catch (ClassCastException | NullPointerException e) {
      return null;
    }
  }

  /** Each element mapped to its position in the collection. */
  public static <E> ImmutableMap<E, Integer> indexMap(Collection<E> list) {
    ImmutableMap.MapBuilder<E, Integer> builder = new ImmutableMap.MapBuilder<>(list.size());
    int i = 0;
    for (E e : list) {
      builder.put(e, i++);
    }
    return builder.build();
  }

  /** The values, each under the key the function gives it; two values with one key fail. */
  public static <K, V> ImmutableMap<K, V> uniqueIndex(Iterable<V> values, EdgeSpec<? super V, K> keyFunction) {
    Preconditions3.checkNotNull(keyFunction);
    ImmutableMap.MapBuilder<K, V> builder = ImmutableMap.builder();
    for (V value : values) {
      builder.put(keyFunction.apply(value), value);
    }
    return builder.build();
  }

  /** The distinct keys, each with the value the function gives it. */
  public static <K, V> ImmutableMap<K, V> toMap(Iterable<K> keys, EdgeSpec<? super K, V> valueFunction) {
    Map<K, V> map = new LinkedHashMap<>();
    for (K key : keys) {
      if (!map.containsKey(key)) {
        map.put(key, valueFunction.apply(key));
      }
    }
    return ImmutableMap.copyOf(map);
  }

  /** A view of the map with each value passed through the function. */
  public static <K, V1, V2> Map<K, V2> transformValues(final Map<K, V1> fromMap, final EdgeSpec<? super V1, V2> function) {
    Preconditions3.checkNotNull(function);
    return new AbstractMap<K, V2>() {
      @Override
      public Set<Map.Entry<K, V2>> entrySet() {
        return new java.util.AbstractSet<Map.Entry<K, V2>>() {
          @Override
          public Iterator<Map.Entry<K, V2>> iterator() {
            return Iterators.transform(fromMap.entrySet().iterator(), new EdgeSpec<Map.Entry<K, V1>, Map.Entry<K, V2>>() {
              @Override
              public Map.Entry<K, V2> apply(Map.Entry<K, V1> entry) {
                return immutableEntry(entry.getKey(), function.apply(entry.getValue()));
              }
            });
          }

          @Override
          public int size() {
            return fromMap.size();
          }
        };
      }

      @Override
      public boolean containsKey(Object key) {
        return fromMap.containsKey(key);
      }

      @Override
      public V2 get(Object key) {
        V1 value = fromMap.get(key);
        return (value != null || fromMap.containsKey(key)) ? function.apply(value) : null;
      }

      @Override
      public int size() {
        return fromMap.size();
      }
    };
  }
}
