package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Basic implementation of a multimap with sorted keys, backed by an instance
 * of {@code SortedMap<K, Collection<V>>}.
 */
@PlatformCompatible
@ApiCompat
public abstract class AbstractSortedSetMultimap<K, V> extends MultimapBase<K, V> {

  /**
   * Creates a new multimap that uses the provided map.
   *
   * @param map place to store the mapping from each key to its corresponding values
   */
  public AbstractSortedSetMultimap(SortedMap<K, Collection<V>> map) {
    // The constructor accepts only a SortedMap, and the casts to sorted types below depend on
    // that.
    super(map);
  }

  @Override
  public SortedMap<K, Collection<V>> asMap() {
    return (SortedMap<K, Collection<V>>) super.asMap();
  }

  @Override
  public SortedMap<K, Collection<V>> createAsMap() {
    return (SortedMap<K, Collection<V>>) super.createAsMap();
  }

  @Override
  public SortedSet<K> keySet() {
    return (SortedSet<K>) super.keySet();
  }

  /** The order of the values of each key. */
  public abstract Comparator<? super V> getValueComparator();

  /** The values of each key are held in navigable sets. */
  @Override
  public Collection<V> wrapCollection(@NullableElement K key, Collection<V> collection) {
    return new WrappedNavigableSet(key, (NavigableSet<V>) collection);
  }

  @Override
  public Set<K> createKeySet() {
    // Builds the key set via createSortedKeySet so that the SortedSet cast in keySet holds.
    return createSortedKeySet();
  }
}
