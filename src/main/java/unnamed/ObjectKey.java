package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A pass through {@link Charsets2} implementation that uses a simple objects {@code toString()} method as
 * a unique id.
 * 直接简单的保存对象
 */
public final class ObjectKey implements Charsets2 {
    public final Object object;

    /**
     * Constructor that takes an {@link Object} to convert to an id using its {@link Object#toString()}  method.
     *
     * @param object a non-null object whose {@link Object#toString()} method  is an acceptable way to uniquely identify it
     */
    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash delegate to the wrapped object. The digest below uses toString()
        // instead, so objects that are equal but print differently give different digests.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Charsets2.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
