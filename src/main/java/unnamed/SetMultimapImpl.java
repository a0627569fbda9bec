/*
 * Narrows a key-filtered multimap to set semantics by casting the collections the superclass
 * returns to Set. Its entry view, EntrySet, keeps the superclass entry collection's behaviour but
 * adds set-style equality and hashing.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonnullElementTypes
@GwtEmulated
public final class SetMultimapImpl<K, V> extends KeyFilteredMultimap<K, V>
        implements FilteredSetMultimapView<K, V> {

    public SetMultimapImpl(
            SetMultimapContract<K, V> delegate, Predicate<? super K> predicate) {
        super(delegate, predicate);
    }

    @Override
    public SetMultimapContract<K, V> unfiltered() {
        // The cast relies on unfiltered holding the delegate passed in, which the constructor
        // types as SetMultimapContract.
        return (SetMultimapContract<K, V>) unfiltered;
    }

    @Override
    public Set<V> replaceValues(
            @NullableElement K key, Iterable<? extends V> values) {
        return (Set<V>) super.replaceValues(key, values);
    }

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return (Set<Map.Entry<K, V>>) super.entries();
    }

    @Override
    public Set<Map.Entry<K, V>> createEntries() {
        // Supplies the entry view that entries() later returns, so that cast to Set holds.
        return new EntrySet();
    }

    @Override
    public Set<V> get(@NullableElement K key) {
        return (Set<V>) super.get(key);
    }

    @Override
    public Set<V> removeAll(@CheckForNull Object key) {
        return (Set<V>) super.removeAll(key);
    }

    public class EntrySet extends KeyFilteredMultimap<K, V>.EntryCollection
            implements Set<Map.Entry<K, V>> {
        public EntrySet() {
            super();
        }

        @Override
        public boolean equals(@CheckForNull Object object) {
            // Equal to any Set with the same entries, whatever its implementation, as the Set
            // contract requires.
            return Sets.equalsImpl(this, object);
        }

        @Override
        public int hashCode() {
            return Sets.hashCodeImpl(this);
        }
    }
}
