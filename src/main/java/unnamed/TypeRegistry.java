package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry of {@link ValueEncoder}s
 */
public class TypeRegistry {
    /**
     * Order matters: find returns the first entry that accepts the class, so an earlier entry wins
     * over a later one.
     */
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    /**
     * Returns a {@link ValueEncoder} that can accept the given resource class,
     * or null if no such encoder is registered.
     *
     * @param resourceClass The class of resource that needs to be encoded.
     * @param <Z> The type of resource that needs to be encoded.
     */

    @Nullable
    public synchronized <Z> ValueEncoder<Z> find(@NonNull Class<Z> resourceClass) {
        int numEntries = entries.size();
        for (int i = 0; i < numEntries; i++) {
            EncoderEntry<?> entry = entries.get(i);
             // Matching uses isAssignableFrom, so an entry for a supertype or interface also
             // handles its subclasses. An entry for Object placed first would match every class.
             if (entry.handles(resourceClass)) {
                 // The cast holds because the entry's type is a supertype of Z, so its encoder
                 // accepts any Z.
                 @SuppressWarnings("unchecked")
                 ValueEncoder<Z> result = (ValueEncoder<Z>) entry.encoder;
             return result;
             }
        }
        return null;
    }

    // Appends an encoder, consulted after the ones already registered.
    public synchronized <Z> void register(@NonNull Class<Z> dataClass,
                                          @NonNull ValueEncoder<Z> encoder
                                          ) {
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    // Inserts an encoder at the front, so it is consulted before all others.
    public synchronized <Z> void registerFirst(@NonNull Class<Z> dataClass,
        @NonNull ValueEncoder<Z> encoder
        ) {
        entries.add(0, new EncoderEntry<>(dataClass, encoder));
    }

    /**
     * Pairs a handled type with its encoder. Both are fixed at construction.
     */
    public static final class EncoderEntry<T> {
        public final Class<T> handledType;
        public final ValueEncoder<T> encoder;


        public EncoderEntry(@NonNull Class<T> handledType, @NonNull ValueEncoder<T> encoder) {
            this.handledType = handledType;
            this.encoder = encoder;
        }

        /**
         * True for the handled type itself and for any subtype of it.
         */
        public boolean handles(@NonNull Class<?> dataClass) {
            return handledType.isAssignableFrom(dataClass);
        }
    }

}
