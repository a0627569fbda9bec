package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.CheckForNull;

/**
 * Basic implementation of {@link Multimap} backed by a map from each key to the collection of
 * its values. A key is in the map only while it has at least one value; the collections handed
 * out by {@link #get} write through to the map.
 */
@ClassMarker2
public abstract class MultimapBase<K, V> extends MapBackedMultimap<K, V> {

    public transient Map<K, Collection<V>> map;

    public MultimapBase(Map<K, Collection<V>> map) {
        this.map = map;
    }

    /** Replaces the backing map, as after deserialization. */
    public final void setMap(Map<K, Collection<V>> map) {
        this.map = map;
    }

    public Map<K, Collection<V>> backingMap() {
        return map;
    }

    /** Creates an empty collection for the values of one key. */
    public abstract Collection<V> createCollection();

    /** Creates the collection for the values of the given key. */
    public Collection<V> createCollection(@NullableElement K key) {
        return createCollection();
    }

    public Collection<V> emptyCollection() {
        return unmodifiableCollection(createCollection());
    }

    public <E> Collection<E> unmodifiableCollection(Collection<E> collection) {
        return Collections.unmodifiableCollection(collection);
    }

    public Collection<V> wrapCollection(@NullableElement K key, Collection<V> collection) {
        return new WrappedCollection(key, collection);
    }

    @Override
    public int size() {
        int size = 0;
        for (Collection<V> collection : map.values()) {
            size += collection.size();
        }
        return size;
    }

    @Override
    public boolean containsKey(@CheckForNull Object key) {
        return map.containsKey(key);
    }

    @Override
    public Collection<V> get(@NullableElement K key) {
        Collection<V> collection = map.get(key);
        return wrapCollection(key, collection == null ? createCollection(key) : collection);
    }

    /** Removes the key's values and returns them in a new unmodifiable collection. */
    @Override
    public Collection<V> removeAll(@CheckForNull Object key) {
        Collection<V> collection = map.remove(key);
        if (collection == null) {
            return emptyCollection();
        }
        Collection<V> output = createCollection();
        output.addAll(collection);
        collection.clear();
        return unmodifiableCollection(output);
    }

    @Override
    public void clear() {
        for (Collection<V> collection : map.values()) {
            collection.clear();
        }
        map.clear();
    }

    /** A read-only view of the backing map; sorted or navigable when the backing map is. */
    @Override
    public Map<K, Collection<V>> createAsMap() {
        if (map instanceof NavigableMap) {
            return createNavigableAsMap();
        }
        if (map instanceof SortedMap) {
            return Collections.unmodifiableSortedMap((SortedMap<K, Collection<V>>) map);
        }
        return Collections.unmodifiableMap(map);
    }

    public NavigableMap<K, Collection<V>> createNavigableAsMap() {
        return Collections.unmodifiableNavigableMap((NavigableMap<K, Collection<V>>) map);
    }

    @Override
    public Set<K> createKeySet() {
        return map.keySet();
    }

    /** The keys of the sorted backing map; a sorted copy when its key set is not sorted itself. */
    public SortedSet<K> createSortedKeySet() {
        Set<K> keys = map.keySet();
        if (keys instanceof SortedSet) {
            return (SortedSet<K>) keys;
        }
        SortedSet<K> copy = new TreeSet<>(((SortedMap<K, Collection<V>>) map).comparator());
        copy.addAll(keys);
        return copy;
    }

    @Override
    public Collection<V> createValues() {
        return new ValuesView();
    }

    @Override
    public Multiset<K> createKeys() {
        return new Keys();
    }

    @Override
    public Collection<Map.Entry<K, V>> createEntries() {
        return this instanceof SetMultimapContract ? new EntrySet() : new EntrySetBase();
    }

    @Override
    public Iterator<Map.Entry<K, V>> createEntryIterator() {
        final Iterator<Map.Entry<K, Collection<V>>> keyIterator = map.entrySet().iterator();
        return new Iterator<Map.Entry<K, V>>() {
            K key;
            Collection<V> collection;
            Iterator<V> valueIterator = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                return keyIterator.hasNext() || valueIterator.hasNext();
            }

            @Override
            public Map.Entry<K, V> next() {
                if (!valueIterator.hasNext()) {
                    Map.Entry<K, Collection<V>> entry = keyIterator.next();
                    key = entry.getKey();
                    collection = entry.getValue();
                    valueIterator = collection.iterator();
                }
                return new AbstractMap.SimpleImmutableEntry<>(key, valueIterator.next());
            }

            @Override
            public void remove() {
                valueIterator.remove();
                if (collection.isEmpty()) {
                    keyIterator.remove();
                }
            }
        };
    }

    /**
     * The keys as a multiset, each counted once per value. Removing a key removes its values;
     * keys cannot be added without values.
     */
    public class Keys extends AbstractCollection<K> implements Multiset<K> {
        @Override
        public int count(@CheckForNull Object key) {
            Collection<V> values = map.get(key);
            return values == null ? 0 : values.size();
        }

        @Override
        public int remove(@CheckForNull Object key, int occurrences) {
            Preconditions3.checkNonnegative(occurrences, "occurrences");
            Collection<V> values = map.get(key);
            if (values == null) {
                return 0;
            }
            int oldCount = values.size();
            if (occurrences >= oldCount) {
                values.clear();
                map.remove(key);
            } else {
                Iterator<V> iterator = values.iterator();
                for (int i = 0; i < occurrences; i++) {
                    iterator.next();
                    iterator.remove();
                }
            }
            return oldCount;
        }

        @Override
        public boolean remove(@CheckForNull Object key) {
            return remove(key, 1) > 0;
        }

        @Override
        public Set<K> elementSet() {
            return keySet();
        }

        @Override
        public Set<Multiset.Entry<K>> entrySet() {
            return new AbstractSet<Multiset.Entry<K>>() {
                @Override
                public int size() {
                    return map.size();
                }

                @Override
                public Iterator<Multiset.Entry<K>> iterator() {
                    final Iterator<Map.Entry<K, Collection<V>>> iterator = map.entrySet().iterator();
                    return new Iterator<Multiset.Entry<K>>() {
                        @Override
                        public boolean hasNext() {
                            return iterator.hasNext();
                        }

                        @Override
                        public Multiset.Entry<K> next() {
                            final Map.Entry<K, Collection<V>> entry = iterator.next();
                            return new Multiset.Entry<K>() {
                                @Override
                                public K getElement() {
                                    return entry.getKey();
                                }

                                @Override
                                public int getCount() {
                                    return entry.getValue().size();
                                }
                            };
                        }

                        @Override
                        public void remove() {
                            iterator.remove();
                        }
                    };
                }
            };
        }

        @Override
        public Iterator<K> iterator() {
            return Multisets.iteratorImpl(this);
        }

        @Override
        public boolean contains(@CheckForNull Object key) {
            return map.containsKey(key);
        }

        @Override
        public int add(@NullableElement K key, int occurrences) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int setCount(@NullableElement K key, int count) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean setCount(@NullableElement K key, int oldCount, int newCount) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return MultimapBase.this.size();
        }

        @Override
        public void clear() {
            MultimapBase.this.clear();
        }

        @Override
        public boolean equals(@CheckForNull Object object) {
            return Multisets.equalsImpl(this, object);
        }

        @Override
        public int hashCode() {
            return map.keySet().hashCode();
        }
    }

    /**
     * The values of one key, writing through to the backing map: the first value added puts the
     * collection in the map, and removing the last one takes the key out. A range or descending
     * view of them does both through its ancestor, the view of all the key's values.
     */
    public class WrappedCollection extends AbstractCollection<V> {
        @NullableElement public final K key;
        public Collection<V> delegate;
        @CheckForNull public final WrappedCollection ancestor;

        public WrappedCollection(@NullableElement K key, Collection<V> delegate) {
            this(key, delegate, null);
        }

        public WrappedCollection(@NullableElement K key, Collection<V> delegate, @CheckForNull WrappedCollection ancestor) {
            this.key = key;
            this.delegate = delegate;
            this.ancestor = ancestor;
        }

        /** An empty delegate may have been replaced in the map since this view was made. */
        public void refreshIfEmpty() {
            if (ancestor != null) {
                ancestor.refreshIfEmpty();
            } else if (delegate.isEmpty()) {
                Collection<V> current = map.get(key);
                if (current != null) {
                    delegate = current;
                }
            }
        }

        public void removeIfEmpty() {
            if (ancestor != null) {
                ancestor.removeIfEmpty();
            } else if (delegate.isEmpty()) {
                map.remove(key);
            }
        }

        public void addToMap() {
            if (ancestor != null) {
                ancestor.addToMap();
            } else {
                map.put(key, delegate);
            }
        }

        @Override
        public int size() {
            refreshIfEmpty();
            return delegate.size();
        }

        @Override
        public boolean contains(@CheckForNull Object o) {
            refreshIfEmpty();
            return delegate.contains(o);
        }

        @Override
        public boolean add(@NullableElement V value) {
            refreshIfEmpty();
            boolean wasEmpty = delegate.isEmpty();
            boolean changed = delegate.add(value);
            if (changed && wasEmpty) {
                addToMap();
            }
            return changed;
        }

        @Override
        public boolean remove(@CheckForNull Object o) {
            refreshIfEmpty();
            boolean changed = delegate.remove(o);
            if (changed) {
                removeIfEmpty();
            }
            return changed;
        }

        @Override
        public void clear() {
            refreshIfEmpty();
            delegate.clear();
            removeIfEmpty();
        }

        @Override
        public Iterator<V> iterator() {
            refreshIfEmpty();
            final Iterator<V> iterator = delegate.iterator();
            return new Iterator<V>() {
                @Override
                public boolean hasNext() {
                    return iterator.hasNext();
                }

                @Override
                public V next() {
                    return iterator.next();
                }

                @Override
                public void remove() {
                    iterator.remove();
                    removeIfEmpty();
                }
            };
        }

        @Override
        public String toString() {
            refreshIfEmpty();
            return delegate.toString();
        }
    }

    public class WrappedSet extends WrappedCollection implements Set<V> {
        public WrappedSet(@NullableElement K key, Set<V> delegate) {
            super(key, delegate);
        }

        public WrappedSet(@NullableElement K key, Set<V> delegate, @CheckForNull WrappedCollection ancestor) {
            super(key, delegate, ancestor);
        }

        @Override
        public boolean equals(@CheckForNull Object object) {
            return Sets.equalsImpl(this, object);
        }

        @Override
        public int hashCode() {
            return Sets.hashCodeImpl(this);
        }
    }

    /**
     * The values of one key when they are held in a navigable set. The ranges and the descending
     * set are views of the current set that, like the key's view, put the key in the map or take
     * it out.
     */
    public class WrappedNavigableSet extends WrappedSet implements NavigableSet<V> {
        public WrappedNavigableSet(@NullableElement K key, NavigableSet<V> delegate) {
            super(key, delegate);
        }

        public WrappedNavigableSet(@NullableElement K key, NavigableSet<V> delegate, @CheckForNull WrappedCollection ancestor) {
            super(key, delegate, ancestor);
        }

        public NavigableSet<V> wrap(NavigableSet<V> view) {
            return new WrappedNavigableSet(key, view, ancestor == null ? this : ancestor);
        }

        public NavigableSet<V> set() {
            refreshIfEmpty();
            return (NavigableSet<V>) delegate;
        }

        @Override
        public Comparator<? super V> comparator() {
            return set().comparator();
        }

        @Override
        public V first() {
            return set().first();
        }

        @Override
        public V last() {
            return set().last();
        }

        @Override
        public V lower(V v) {
            return set().lower(v);
        }

        @Override
        public V floor(V v) {
            return set().floor(v);
        }

        @Override
        public V ceiling(V v) {
            return set().ceiling(v);
        }

        @Override
        public V higher(V v) {
            return set().higher(v);
        }

        @Override
        public V pollFirst() {
            V value = set().pollFirst();
            removeIfEmpty();
            return value;
        }

        @Override
        public V pollLast() {
            V value = set().pollLast();
            removeIfEmpty();
            return value;
        }

        @Override
        public NavigableSet<V> descendingSet() {
            return wrap(set().descendingSet());
        }

        @Override
        public Iterator<V> descendingIterator() {
            return descendingSet().iterator();
        }

        @Override
        public NavigableSet<V> subSet(V fromElement, boolean fromInclusive, V toElement, boolean toInclusive) {
            return wrap(set().subSet(fromElement, fromInclusive, toElement, toInclusive));
        }

        @Override
        public NavigableSet<V> headSet(V toElement, boolean inclusive) {
            return wrap(set().headSet(toElement, inclusive));
        }

        @Override
        public NavigableSet<V> tailSet(V fromElement, boolean inclusive) {
            return wrap(set().tailSet(fromElement, inclusive));
        }

        @Override
        public SortedSet<V> subSet(V fromElement, V toElement) {
            return subSet(fromElement, true, toElement, false);
        }

        @Override
        public SortedSet<V> headSet(V toElement) {
            return headSet(toElement, false);
        }

        @Override
        public SortedSet<V> tailSet(V fromElement) {
            return tailSet(fromElement, true);
        }
    }
}
