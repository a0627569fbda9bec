/*
 * Immutable list whose size, emptiness, membership and partial-view flag all come from the
 * read-only collection returned by delegate(). toSerializedForm packages that collection into a
 * SerializedForm, and readFromStream always throws.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.annotation.CheckForNull;

@ClassMarker
@ApiCompat(emulated = true, serializable = true)
public abstract class ImmutableCollectionBase<E> extends ImmutableList<E> {
    public abstract ReadOnlyCollection<E> delegate();

    @Override
    public boolean contains(@CheckForNull Object object) {
        return delegate().contains(object);
    }

    @Override
    public boolean isEmpty() {
        return delegate().isEmpty();
    }

    @Override
    public int size() {
        return delegate().size();
    }

    @Override
    public boolean isPartialView() {
        return delegate().isPartialView();
    }

    @JvmOnly
    private void readFromStream(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Always throws, so no instance is rebuilt through this method. SerializedForm carries the
        // data instead.
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    @JvmOnly
    public Object toSerializedForm() {
        return new SerializedForm(delegate());
    }

    @JvmOnly
    public static class SerializedForm implements Serializable {
        public static final long SERIAL_VERSION = 0;
        public final ReadOnlyCollection<?> delegate;

        public SerializedForm(ReadOnlyCollection<?> delegate) {
            this.delegate = delegate;
        }

        /**
         * Rebuilds the value as the delegate's list view rather than as an instance of this class.
         */
        public Object deserialize() {
            return this.delegate.asList();
        }
    }
}
