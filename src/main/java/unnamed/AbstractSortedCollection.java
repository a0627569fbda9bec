/*
 * Declares an abstract ReadOnlyCollection subtype that adds no members of its own.
 */
package unnamed;

@NonnullElementTypes
@GwtEmulated(emulated = true)
public abstract class AbstractSortedCollection<E> extends ReadOnlyCollection<E> {}
