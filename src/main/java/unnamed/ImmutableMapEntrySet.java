/*
 * Presents an ImmutableMap's entries as an immutable set whose size, membership, hash and view
 * flags all defer to map(), which subclasses supply. RegularEntrySet adds a list of the entries
 * for iteration, array copying and asList. Serialization writes only the map, from which
 * EntrySetSerializedForm recovers the entry set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.CheckForNull;

@ClassMarker2
@GwtCompatible(emulated = true)
public abstract class ImmutableMapEntrySet<K, V> extends ImmutableSet<Map.Entry<K, V>> {
    public abstract ImmutableMap<K, V> map();

    @Override
    public int size() {
        return map().size();
    }

    @Override
    public boolean contains(@CheckForNull Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            // Membership is a key lookup plus a value comparison: for {a=1}, entry (a,1) is found,
            // but (a,2) and (b,1) are not, since a null lookup result counts as absent.
            V value = map().get(entry.getKey());
            return value != null && value.equals(entry.getValue());
        }
        return false;
    }

    @Override
    @GwtIncompatible
    public boolean isHashCodeFast() {
        return map().isHashCodeFast();
    }

    @Override
    public boolean isPartialView() {
        return map().isPartialView();
    }

    @Override
    public int hashCode() {
        // The Map contract makes a map's hash the sum of its entries' hashes, the same value the
        // Set contract asks of an entry set, so the two agree.
        return map().hashCode();
    }

    @Override
    @GwtIncompatible
    public Object toSerializedForm() {
        return new EntrySetSerializedForm<>(map());
    }

    // Serializable stand-in that resolves back to the map's entry set.
    @GwtIncompatible
    public static class EntrySetSerializedForm<K, V> implements Serializable {
        public static final long SERIAL_VERSION = 0L;
        public final ImmutableMap<K, V> map;

        public EntrySetSerializedForm(ImmutableMap<K, V> map) {
            this.map = map;
        }

        /**
         * Returns the stored map's entry set, turning the serialized map back into its view.
         */
        public Object resolveInstance() {
            return map.entrySet();
        }
    }

    public static final class RegularEntrySet<K, V> extends ImmutableMapEntrySet<K, V> {
        /**
         * Transient, so default serialization skips both fields; the serialized form carries the
         * map instead.
         */
        public final transient ImmutableMap<K, V> map;
        /**
         * Must hold exactly the map's entries, because iteration and asList read this list while
         * size and contains read the map.
         */
        public final transient ImmutableList<Map.Entry<K, V>> list;

        public RegularEntrySet(ImmutableMap<K, V> map, Map.Entry<K, V>[] entries) {
            this(map, ImmutableList.asImmutableList(entries));
        }

        public RegularEntrySet(ImmutableMap<K, V> map, ImmutableList<Map.Entry<K, V>> list) {
            this.map = map;
            this.list = list;
        }

        @Override
        public ImmutableMap<K, V> map() {
            return map;
        }

        @GwtIncompatible("not used in GWT")
        @Override
        public int copyIntoArray(Object[] dst, int offset) {
            return list.copyIntoArray(dst, offset);
        }

        @Override
        public UnmodifiableIterator<Map.Entry<K, V>> iterator() {
            return list.iterator();
        }

        @Override
        public ImmutableList<Map.Entry<K, V>> asList() {
            return list;
        }
    }
}
