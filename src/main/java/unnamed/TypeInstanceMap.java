/*
 * Maps each Class key to a value of that class, backed by an ImmutableMap that ForwardingMap
 * forwards map calls to through delegate. Instances come from the Builder, of or copyOf; build and
 * readResolve both swap an empty result for the shared EMPTY, and putInstance throws instead of
 * changing the map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.CheckForNull;

@ImmutableContainer(containerOf = "B")
@ClassMarker
@TypeMarker
public final class TypeInstanceMap<B> extends ForwardingMap<Class<? extends B>, B>
        implements ClassToInstanceMap<B>, Serializable {

    /**
     * The single empty instance that empty(), build() and readResolve return for any empty map,
     * whatever its type parameter.
     */
    public static final TypeInstanceMap<Object> EMPTY
            = new TypeInstanceMap<Object>(ImmutableMap.emptyMap());


    public final ImmutableMap<Class<? extends B>, B> backingMap;


    public static <B> Builder<B> builder() {
        return new Builder<B>();
    }

    public static final class Builder<B> {
        public final ImmutableMap.MapBuilder<Class<? extends B>, B> mapBuilder = ImmutableMap.newBuilder();

        /**
         * Casts the value to its own key's type through ClassCaster.wrap(type), so putAll handles
         * each entry against its key rather than only against B.
         */
        public static <B, T extends B> T cast(Class<T> type, B value) {
            return ClassCaster.wrap(type).cast(value);
        }

        @CheckedAnnotation
        public <T extends B> Builder<B> put(Class<T> type, T value) {
            this.mapBuilder.putEntry(type, value);
            return this;
        }


        @CheckedAnnotation
        public <T extends B> Builder<B> putAll(
                Map<? extends Class<? extends T>, ? extends T> map) {
            // Due to nested wildcards, we need the cast to delegate to mapBuilder.
            for (Map.Entry<? extends Class<? extends T>, ? extends T> entry : map.entrySet()) {
                Class<? extends T> type = entry.getKey();
                T value = entry.getValue();
                mapBuilder.putEntry(type, cast(type, value));
            }
            return this;
        }

        public TypeInstanceMap<B> build() {
            ImmutableMap<Class<? extends B>, B> map = this.mapBuilder.buildMap();
            // An empty build yields EMPTY instead of a new object, so builder().build() == empty()
            // holds.
            return map.isEmpty()
                    ? empty()
                    : new TypeInstanceMap<B>(map);
        }
    }

    public static <B> TypeInstanceMap<B> empty() {
        // Safe because the map is empty and thus we cannot possibly violate the "extends B"
        // constraint.
        return (TypeInstanceMap<B>) EMPTY;
    }

    public TypeInstanceMap(ImmutableMap<Class<? extends B>, B> backingMap) {
        this.backingMap = backingMap;
    }

    public static <B, T extends B> TypeInstanceMap<B> of(Class<T> type, T value) {
        ImmutableMap<Class<? extends B>, B> map = ImmutableMap.singleton(type, value);
        return new TypeInstanceMap<B>(map);
    }


    public static <B, S extends B> TypeInstanceMap<B> copyOf(
            Map<? extends Class<? extends S>, ? extends S> map) {
        // A map that is already a TypeInstanceMap is returned as is, with no copy; any other map
        // goes through putAll, so its values are cast entry by entry and an empty one becomes
        // EMPTY.
        return (map instanceof TypeInstanceMap)
                ? (TypeInstanceMap<B>) map
                : new Builder<B>().putAll(map).build();
    }

    @Override
    public Map<Class<? extends B>, B> delegate() {
        return backingMap;
    }

    @SuppressWarnings("unchecked") // value could not get in if not a T
    @Override
    @CheckForNull
    public <T extends B> T getInstance(Class<T> type) {
        // The cast to T is unchecked; it yields the right type only if the value stored under type
        // is an instance of that class, as put, putAll and of arrange. type passes through
        // Preconditions3.checkNotNull before the lookup.
        return (T) backingMap.get(Preconditions3.checkNotNull(type));
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @CheckedAnnotation
    @ForbiddenCall("Always throws UnsupportedOperationException")
    @Deprecated
    @CheckForNull
    @Override
    public <T extends B> T putInstance(Class<T> type, T value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Deserialization would otherwise produce a new empty instance; mapping it back to EMPTY keeps
     * every empty map identical to empty().
     */
    public Object readResolve() {
        return isEmpty() ? empty() : this;
    }
}
