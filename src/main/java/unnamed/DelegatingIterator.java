package unnamed;

import java.util.Iterator;

@ClassMarker
@ApiCompat
public abstract class DelegatingIterator<T> extends WrapperBase implements Iterator<T> {
    @Override
    public abstract Iterator<T> getValue();

    @Override
    public boolean hasNext() {
        return getValue().hasNext();
    }

    @Override
    @NullableElement
    @CheckedAnnotation
    public T next() {
        return getValue().next();
    }

    @Override
    public void remove() {
        getValue().remove();
    }
}
