package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WrapperRegistry {

    /**
     * Fallback only; load() throws, so this factory must never be passed to register().
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final DataLoader.Factory<?> defaultFactory = new DataLoader.Factory<Object>() {
        @NonNull
        @Override
        public Class<Object> load() {
            throw new UnsupportedOperationException("Not implemented");
        }

        @NonNull
        @Override
        public DataLoader<Object> create(@NonNull Object data) {
            return new DirectWrapper(data);
        }
    };

    public final Map<Class<?>, DataLoader.Factory<?>> factories = new HashMap<>();

    /**
     * Registers a new {@link DataLoader.Factory} to create wrappers for data objects by
     * matching class type.
     *
     * @param factory The Factory to register.
     */
    public synchronized void register(@NonNull DataLoader.Factory<?> factory) {
        factories.put(factory.load(), factory);
    }

    /**
     * Get a new wrapper for data by matching class type.
     *
     * @param data The data to be wrapped.
     * @param <T>  The type of data.
     * @return The wrapper for this data.
     */
    @NonNull
    public synchronized <T> DataLoader<T> wrap(@NonNull T data) {
        Preconditions.checkNotNull(data);
        @SuppressWarnings("unchecked")
        DataLoader.Factory<T> result = (DataLoader.Factory<T>) factories.get(data.getClass());
        if (result == null) {
            // HashMap order is unspecified, so when several registered supertypes match, which
            // factory is chosen is not defined.
            for (DataLoader.Factory<?> factory : factories.values()) {
                if (factory.load().isAssignableFrom(data.getClass())) {
                    @SuppressWarnings("unchecked")
                    DataLoader.Factory<T> format = (DataLoader.Factory<T>) factory;
                    result = format;
                    break;
                }
            }
        }
        // With no match, the data is handed back unchanged through a DirectWrapper.
        if (result == null) {
            @SuppressWarnings("unchecked")
            DataLoader.Factory<T> defaultResult = (DataLoader.Factory<T>) defaultFactory;
            result = defaultResult;
        }
        return result.create(data);
    }

    public static final class DirectWrapper implements DataLoader<Object> {

        public final Object value;

        public DirectWrapper(@NonNull Object value) {
            this.value = value;
        }

        @NonNull
        @Override
        public Object load() {
            return value;
        }

        /**
         * Nothing to cancel: the value is already held.
         */
        @Override
        public void cancel() {
        }
    }
}
