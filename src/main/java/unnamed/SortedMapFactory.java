/*
 * Static factory methods on an ImmutableMap subclass, all of which fail: each is deprecated,
 * carries an UnsupportedReason naming the call to use instead, and throws before touching its
 * arguments. The of overloads cover every count of key-value pairs from one to ten, plus a varargs
 * entries form and two builder forms, so each such call compiles with a deprecation warning and
 * then fails at run time.
 */
package unnamed;

import java.util.Map;

/**
 * Deprecated factory methods that always throw {@link UnsupportedOperationException}.
 */
@ApiMarker
@PublicApi
public abstract class SortedMapFactory<K, V> extends ImmutableMap<K, V> {
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5,
                                                    V v5, K k6, V v6, K k7, V v7) {
        // Eight pairs; throws even when every argument is null, since no argument is read before
        // the exception.
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("ImmutableSortedMap.ofEntries not currently available; use ImmutableSortedMap.copyOf")
    public static <K, V> ImmutableEntrySet<K, V> ofEntries(Map.Entry<? extends K, ? extends V>... arg) {
        // The varargs array is never read, so an empty call ofEntries() throws
        // UnsupportedOperationException too.
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5,
                                                    V v5, K k6, V v6) {
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass a key of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0) {
        // One pair is enough to fail; the reason text points to Comparable keys, which these
        // unbounded K parameters do not require.
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5,
                                                    V v5, K k6, V v6, K k7, V v7, K k8, V v8, K k9, V v9) {
        // Ten pairs, the largest of the overloads; a call with more pairs has no matching overload
        // and does not compile.
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3) {
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Use naturalOrder")
    public static <K, V> ImmutableEntrySet.Builder<K, V> naturalOrderBuilder() {
        // Declared to return an ImmutableEntrySet.Builder but never returns one, so no builder can
        // be obtained from this class.
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Use naturalOrder (which does not accept an expected size)")
    public static <K, V> ImmutableEntrySet.Builder<K, V> sizedBuilder(int size) {
        // size is ignored: sizedBuilder(0), sizedBuilder(16) and sizedBuilder(-1) all throw the
        // same UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2) {
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1) {
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5,
                                                    V v5, K k6, V v6, K k7, V v7, K k8, V v8) {
        throw new UnsupportedOperationException();
    }
    
    @Deprecated
    @UnsupportedReason("Pass keys of type Comparable")
    public static <K, V> ImmutableEntrySet<K, V> of(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5,
                                                    V v5) {
        throw new UnsupportedOperationException();
    }
}
