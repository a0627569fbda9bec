/*
 * Iterator that forwards hasNext, next and remove to the iterator from delegate(), which
 * subclasses supply and which is fetched again on every call.
 */
package unnamed;

import java.util.Iterator;

@ClassMarker
@ApiCompat
public abstract class DelegatingIterator<T> extends WrapperBase implements Iterator<T> {
    @Override
    public abstract Iterator<T> delegate();

    @Override
    public boolean hasNext() {
        return delegate().hasNext();
    }

    @Override
    @NullableElement
    @CheckedAnnotation
    public T next() {
        return delegate().next();
    }

    @Override
    public void remove() {
        delegate().remove();
    }
}
