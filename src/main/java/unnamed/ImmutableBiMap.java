/*
 * Immutable multimap that keeps each key's values as an ImmutableList in a backing ImmutableMap,
 * with the total value count held beside it by PropertyTrack. The ofX factories and copyOfEntries
 * fill a Builder, while copyOf and buildFromEntries copy whole value collections and drop keys
 * that have none. getInverse builds a copy with every pair swapped on its first call, caches it,
 * and links the two objects to each other. Mutating methods throw, and serialization rebuilds the
 * key-to-values layout into the PropertyTrack fields.
 */
package unnamed;

import com.google.j2objc.annotations.RetainedWith;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

@ClassMarker2
@CompatibleType(
        emulated = true,
        serializable = true
)
public class ImmutableBiMap<K, V> extends PropertyTrack<K, V> implements ListMultimap<K, V> {
    @ClassMarkerFour
    public static final long serialVersionUID = 0L;
    /**
     * Null until getInverse first runs, and null again after deserialization because transient
     * fields are not restored, so the inverse is then rebuilt on demand.
     */
    @LazyInit
    @CheckForNull
    @RetainedWith
    public transient ImmutableBiMap<V, K> inverse;

    /**
     * Callers pass a map whose lists are non-empty and a size equal to the sum of their lengths;
     * buildFromEntries and readObject both keep to this.
     */
    public ImmutableBiMap(ImmutableMap<K, ImmutableList<V>> map, int size) {
        super(map, size);
    }

    public static <K, V> ImmutableBiMap<K, V> ofOne(K k1, V v1) {
        ImmutableBiMap.Builder<K, V> builder = builder();
        builder.put(k1, v1);
        return builder.build();
    }

    public static <K, V> ImmutableBiMap<K, V> ofTwo(K k1, V v1, K k2, V v2) {
        ImmutableBiMap.Builder<K, V> builder = builder();
        builder.put(k1, v1);
        builder.put(k2, v2);
        return builder.build();
    }

    public static <K, V> ImmutableBiMap<K, V> ofThree(K k1, V v1, K k2, V v2, K k3, V v3) {
        ImmutableBiMap.Builder<K, V> builder = builder();
        builder.put(k1, v1);
        builder.put(k2, v2);
        builder.put(k3, v3);
        return builder.build();
    }

    public static <K, V> ImmutableBiMap<K, V> ofFour(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        ImmutableBiMap.Builder<K, V> builder = builder();
        builder.put(k1, v1);
        builder.put(k2, v2);
        builder.put(k3, v3);
        builder.put(k4, v4);
        return builder.build();
    }

    public static <K, V> ImmutableBiMap<K, V> ofFive(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
        ImmutableBiMap.Builder<K, V> builder = builder();
        builder.put(k1, v1);
        builder.put(k2, v2);
        builder.put(k3, v3);
        builder.put(k4, v4);
        builder.put(k5, v5);
        return builder.build();
    }

    public static <K, V> ImmutableBiMap.Builder<K, V> builder() {
        return new ImmutableBiMap.Builder<>();
    }

    public static <K, V> ImmutableBiMap<K, V> copyOf(Multimap<? extends K, ? extends V> multimap) {
        if (multimap.isEmpty()) {
            return emptyImmutableMap();
        } else {
            // An existing instance is returned as is unless isPartialView is true, in which case
            // it is copied like any other multimap.
            if (multimap instanceof ImmutableBiMap) {
                ImmutableBiMap<K, V> bimap = (ImmutableBiMap)multimap;
                if (!bimap.isPartialView()) {
                    return bimap;
                }
            }

            // asMap gives each key together with its whole value collection, and the null
            // comparator keeps the values in collection order.
            return buildFromEntries(multimap.asMap().entrySet(), null);
        }
    }

    @DoNotShrink
    public static <K, V> ImmutableBiMap<K, V> copyOfEntries(Iterable<? extends Map.Entry<? extends K, ? extends V>> entries) {
        return (new ImmutableBiMap.Builder()).putEntries(entries).build();
    }

    /**
     * With a null valueComparator each key's values keep their collection order; otherwise each
     * list is a sorted copy. Keys with empty collections are dropped and add nothing to size, so
     * {a:[2,1], b:[]} under natural ordering gives only a:[1,2] and size 2.
     */
    public static <K, V> ImmutableBiMap<K, V> buildFromEntries(Collection<? extends Map.Entry<? extends K, ? extends Collection<? extends V>>> entries, Comparator<? super V> valueComparator) {
        if (entries.isEmpty()) {
            return emptyImmutableMap();
        } else {
            ImmutableMap.MapBuilder<K, ImmutableList<V>> mapBuilder = new ImmutableMap.MapBuilder(entries.size());
            int size = 0;
            Iterator entryIterator = entries.iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<? extends K, ? extends Collection<? extends V>> entry = (Map.Entry)entryIterator.next();
                K key = entry.getKey();
                Collection<? extends V> valuesCollection = (Collection)entry.getValue();
                ImmutableList<V> values = valueComparator == null ? ImmutableList.copyOf(valuesCollection) : ImmutableList.sortedCopyOf(valueComparator, valuesCollection);
                if (!values.isEmpty()) {
                    mapBuilder.put(key, values);
                    size += values.size();
                }
            }

            // If every collection was empty, the map is empty and size is 0, yet a new instance is
            // returned rather than the shared empty one.
            return new ImmutableBiMap(mapBuilder.build(), size);
        }
    }

    /**
     * One shared empty instance serves every K and V, since it holds no entries to read.
     */
    public static <K, V> ImmutableBiMap<K, V> emptyImmutableMap() {
        return (ImmutableBiMap<K, V>) EmptyImmutableBiMap.INSTANCE;
    }

    /**
     * Puts every entry swapped into a new Builder, so key k with values [x, y] becomes keys x and
     * y, each mapping to k. Setting the result's inverse to this makes a double inversion return
     * this object.
     */
    public final ImmutableBiMap<V, K> createInverse() {
        ImmutableBiMap.Builder<V, K> builder = builder();
        Iterator entryIterator = this.entries().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry<K, V> entry = (Map.Entry)entryIterator.next();
            builder.put(entry.getValue(), entry.getKey());
        }

        ImmutableBiMap<V, K> inverse = builder.build();
        inverse.inverse = this;
        return inverse;
    }

    @Override
    public ImmutableBiMap<V, K> getInverse() {
        // The field is read once into a local; when it is null, createInverse runs and its result
        // is stored before being returned.
        ImmutableBiMap<V, K> result = this.inverse;
        return result == null ? (this.inverse = this.createInverse()) : result;
    }

    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    @CheckedAnnotation
    public final ImmutableList<V> replaceValues(K key, Iterable<? extends V> values) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    @CheckedAnnotation
    public final ImmutableList<V> removeAll(@CheckForNull Object o) {
        throw new UnsupportedOperationException();
    }

    @ClassMarkerFour
    private final void writeObject(ObjectOutputStream stream) throws IOException {
        // readObject expects the serializer's output to be a key count, then for each key the key,
        // its value count and its values.
        stream.defaultWriteObject();
        MultimapSerializer.writeMultimap(this, stream);
    }

    @ClassMarkerFour
    private final void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int distinctKeys = stream.readInt();
        // A negative key count is rejected before anything is built.
        if (distinctKeys < 0) {
            throw new InvalidObjectException("Invalid key count " + distinctKeys);
        } else {
            ImmutableMap.MapBuilder builder = ImmutableMap.builder();
            int entries = 0;

            for(int i = 0; i < distinctKeys; ++i) {
                Object key = stream.readObject();
                int valueCount = stream.readInt();
                // A key with zero values is rejected as well, since stored lists are never empty.
                if (valueCount <= 0) {
                    throw new InvalidObjectException("Invalid value count " + valueCount);
                }

                ImmutableList.AtomChildListBuilder<Object> valuesBuilder = ImmutableList.builder();

                for(int j = 0; j < valueCount; ++j) {
                    Object value = stream.readObject();
                    valuesBuilder.add(value);
                }

                builder.put(key, valuesBuilder.build());
                // entries sums the value counts and becomes the size, so keys with 2 and 3 values
                // give 5.
                entries += valueCount;
            }

            ImmutableMap map;
            // An IllegalArgumentException from build is rethrown as InvalidObjectException with
            // the original as its cause, so readObject fails with an IOException type.
            try {
                map = builder.build();
            } catch (IllegalArgumentException e) {
                throw (InvalidObjectException)(new InvalidObjectException(e.getMessage())).initCause(e);
            }

            // The fields are written through FieldSetters rather than by assignment, and only
            // after every key and value has been read, so a failed read sets neither.
            PropertyTrack.FieldSetters.MAP_SETTER.set(this, map);
            PropertyTrack.FieldSetters.SIZE_SETTER.setInt(this, entries);
        }
    }

    @Override
    public ImmutableList<V> get(K key) {
        ImmutableList<V> result = (ImmutableList)this.valueMap.get(key);
        return result == null ? ImmutableList.of() : result;
    }

    /**
     * Each override calls the PropertyTrack base builder and returns this as an
     * ImmutableBiMap.Builder so chained calls keep this type; build casts the base result to
     * ImmutableBiMap.
     */
    public static final class Builder<K, V> extends PropertyTrack.BaseBuilder<K, V> {
        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> put(K key, V value) {
            super.put(key, value);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> putEntry(Map.Entry<? extends K, ? extends V> entry) {
            super.putEntry(entry);
            return this;
        }

        @Override
        @CheckedAnnotation
        @DoNotShrink
        public ImmutableBiMap.Builder<K, V> putEntries(Iterable<? extends Map.Entry<? extends K, ? extends V>> entries) {
            super.putEntries(entries);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> putAllValues(K key, Iterable<? extends V> values) {
            super.putAllValues(key, values);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> putValues(K key, V... values) {
            super.putValues(key, values);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> orderValuesBy(Comparator<? super V> valueComparator) {
            super.orderValuesBy(valueComparator);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> putMultimap(Multimap<? extends K, ? extends V> multimap) {
            super.putMultimap(multimap);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> combine(PropertyTrack.BaseBuilder<K, V> other) {
            super.combine(other);
            return this;
        }

        @Override
        @CheckedAnnotation
        public ImmutableBiMap.Builder<K, V> orderKeysBy(Comparator<? super K> keyComparator) {
            super.orderKeysBy(keyComparator);
            return this;
        }

        @Override
        public ImmutableBiMap<K, V> build() {
            return (ImmutableBiMap)super.build();
        }
    }
}
