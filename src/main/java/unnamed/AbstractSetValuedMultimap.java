package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Basic implementation of the {@link SetMultimapContract} interface. It's a wrapper around {@link
 * MultimapBase} that converts the returned collections into Sets. The {@link #createCollection()}
 * method must return a Set subclass.
 *
 */
@ClassMarker2
@ApiCompat
public abstract class AbstractSetValuedMultimap<K, V> extends MultimapBase<K, V>
        implements SetMultimapContract<K, V>
{

    public AbstractSetValuedMultimap(Map<K, Collection<V>> map) {
        super(map);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates an empty set for a collection of values for one key.
     *
     * @return a new set for a collection of values for one key
     */
    @Override
    public abstract Set<V> createCollection();

    /**
     * {@inheritDoc}
     *
     * <p>Because a {@code SetMultimap} has unique values for a given key, this method returns a
     * {@link Set}, instead of a plain {@link java.util.Collection}.
     */
    @Override
    public Set<V> get(@NullableElement K key) {
        // The cast holds only while every collection the base class hands back is a Set.
        // createCollection, emptyCollection, unmodifiableCollection and wrapCollection all return
        // Sets here; a non-Set would throw ClassCastException.
        return (Set<V>) super.get(key);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Because a {@code SetMultimap} has unique values for a given key, this method returns a
     * {@link Set}, instead of a plain {@link java.util.Collection}.
     */
    @CheckedAnnotation
    @Override
    public Set<V> removeAll(@CheckForNull Object key) {
        // An absent key gives whatever the base class returns for no values. Here that is the
        // empty set from emptyCollection, when the base class uses it.
        return (Set<V>) super.removeAll(key);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Because a {@code SetMultimap} has unique values for a given key, this method returns a
     * {@link Set}, instead of a plain {@link java.util.Collection}.
     */
    @CheckedAnnotation
    @Override
    public Set<V> replaceValues(@NullableElement K key, Iterable<? extends V> values) {
        return (Set<V>) super.replaceValues(key, values);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Though the method signature doesn't say so explicitly, the returned map has Set values.
     */
    @Override
    public Map<K, Collection<V>> createAsMap() {
        return super.createAsMap();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Though the method signature doesn't say so explicitly, the returned collection is a
     * {@link Set}.
     */
    @Override
    public Set<Map.Entry<K, V>> entries() {
        return (Set<Map.Entry<K, V>>) super.entries();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Though the method signature doesn't say so explicitly, the returned collection is an
     * unmodifiable {@link Set}.
     */
    @Override
    public <E> Collection<E> unmodifiableCollection(Collection<E> collection) {
        // Throws ClassCastException if given a non-Set. This holds only because createCollection
        // is required to return a Set.
        return Collections.unmodifiableSet((Set<E>) collection);
    }

    /** {@inheritDoc} */
    @Override
    public Set<V> emptyCollection() {
        return Collections.emptySet();
    }

    /** {@inheritDoc} */
    @Override
    public Collection<V> wrapCollection(
        @NullableElement K key, Collection<V> collection) {
        // Wrapping as WrappedSet is what keeps the Set casts in get valid.
        return new WrappedSet(key, (Set<V>) collection);
    }

    /**
     * Changing this value stops instances serialized with the current value from being
     * deserialized.
     */
    public static final long serialVersionUID = 7431625294878419160L;

    @Override
    public boolean equals(@CheckForNull Object object) {
        return super.equals(object);
    }

    /**
     * Values per key are held in sets, so putting a key-value pair that is already present adds
     * nothing.
     */
    @CheckedAnnotation
    @Override
    public boolean put(@NullableElement K key,
        @NullableElement V value) {
        return super.put(key, value);
    }
}
