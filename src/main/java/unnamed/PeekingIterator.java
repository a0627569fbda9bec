/*
 * Extends Iterator with peek. Both next and peek are annotated as possibly returning null
 * elements.
 */
package unnamed;

import java.util.Iterator;

@MockHint("Use Iterators.peekingIterator")
@ClassMarker2
@ApiCompat
public interface PeekingIterator<E> extends Iterator<E> {
	@Override
	@CheckedAnnotation
	@NullableElement
	E next();

	@NullableElement
	E peek();

	@Override
	void remove();
}
