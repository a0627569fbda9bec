package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Keys are ordered by keyComparator, and each key's values sit in a TreeSet ordered by
 * valueComparator. A value comparing equal to a stored one for the same key is not added again.
 */
@CompatibilityInfo(emulated = true, serializable = true)
@ApiMarker
public class SortedMultimap<K, V> extends AbstractSortedSetMultimap<K, V> {
    @PublicApi
    public static final long closing = 0L;
    /**
     * Transient because writeObject and readObject store both comparators explicitly ahead of the
     * entries.
     */
    public transient Comparator<? super K> keyComparator;
    public transient Comparator<? super V> valueComparator;

    /**
     * Constructs an empty sorted multimap with the specified comparators.
     *
     * @param keyComparator   the comparator used to sort the key set
     * @param valueComparator the comparator used to sort each value set
     */
    public SortedMultimap(Comparator<? super K> keyComparator, Comparator<? super V> valueComparator) {
        super(new TreeMap<>(keyComparator));
        this.keyComparator = keyComparator;
        this.valueComparator = valueComparator;
    }

    /**
     * Constructs a sorted multimap with the specified comparators, holding the entries of the
     * given multimap.
     *
     * @param keyComparator   the comparator used to sort the key set
     * @param valueComparator the comparator used to sort each value set
     * @param multimap        the mapping to copy initial entries from
     */
    public SortedMultimap(
            Comparator<? super K> keyComparator,
            Comparator<? super V> valueComparator,
            Multimap<? extends K, ? extends V> multimap) {
        this(keyComparator, valueComparator);
        // putAll runs after both comparators are assigned because each new value set is built with
        // valueComparator.
        putAll(multimap);
    }

    /**
     * Constructs an empty {@code SortedMultimap} going by the natural ordering of the keys and values.
     */
    public static <K extends Comparable, V extends Comparable> SortedMultimap<K, V> create() {
        // Nulls sort first, so null keys and values are accepted.
        return new SortedMultimap<>(Ordering.naturalNullsFirst(), Ordering.naturalNullsFirst());
    }

    /**
     * Constructs an empty {@code SortedMultimap} with explicit comparators.
     */
    public static <K, V> SortedMultimap<K, V> createWithComparators(
            Comparator<? super K> keyComparator, Comparator<? super V> valueComparator) {
        // Explicit comparators must be non-null.
        return new SortedMultimap<>(
                Preconditions3.checkNotNull(keyComparator), Preconditions3.checkNotNull(valueComparator));
    }

    /**
     * Constructs a {@code SortedMultimap} going by the natural ordering of the keys and values,
     * holding the entries of the given multimap.
     */
    public static <K extends Comparable, V extends Comparable> SortedMultimap<K, V> createFromMultimap(Multimap<? extends K, ? extends V> multimap) {
        return new SortedMultimap<>(
                Ordering.naturalNullsFirst(), Ordering.naturalNullsFirst(), multimap);
    }

    /**
     * Returns a {@link NavigableSet} of the distinct keys contained in this multimap.
     */
    @Override
    public NavigableSet<K> keySet() {
        // This cast and those in get and asMap rely on the backing TreeMap and TreeSet value
        // collections.
        return (NavigableSet<K>) super.keySet();
    }

    /**
     * Returns the comparator that orders the multimap keys.
     */
    @Deprecated
    public Comparator<? super K> getKeyComparator() {
        return keyComparator;
    }

    /**
     * Returns the comparator that orders the multimap values.
     */
    @Override
    public Comparator<? super V> getValueComparator() {
        return valueComparator;
    }

    /**
     * Returns the values stored for the key as a {@link NavigableSet}.
     */
    @Override
    @PublicApi
    public NavigableSet<V> get(@NullableElement K key) {
        return (NavigableSet<V>) super.get(key);
    }

    @PublicApi
    public final void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads must mirror writeObject: key comparator, then value comparator, then entries. The
        // map is rebuilt with the restored comparator before entries are added.
        keyComparator = Preconditions3.checkNotNull((Comparator<? super K>) stream.readObject());
        valueComparator = Preconditions3.checkNotNull((Comparator<? super V>) stream.readObject());
        setMap(new TreeMap<K, Collection<V>>(keyComparator));
        MultimapSerializer.populateMultimap(this, stream);
    }

    @PublicApi
    public final void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(getKeyComparator());
        stream.writeObject(getValueComparator());
        MultimapSerializer.writeMultimap(this, stream);
    }

    @Override
    public Collection<V> createCollection(@NullableElement K key) {
        // A null key is passed to the key comparator so that it rejects nulls it does not support.
        if (key == null) {
            getKeyComparator().compare(key, key);
        }
        return super.createCollection(key);
    }

    @Override
    public SortedSet<V> createCollection() {
        // Each key gets its own set, and values comparing equal under valueComparator count as
        // duplicates.
        return new TreeSet<V>(valueComparator);
    }

    @Override
    public NavigableMap<K, Collection<V>> createAsMap() {
        return createNavigableAsMap();
    }

    @Override
    public NavigableMap<K, Collection<V>> asMap() {
        return (NavigableMap<K, Collection<V>>) super.asMap();
    }
}
