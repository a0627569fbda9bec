/*
 * Declares a Collection that tracks how many times each element occurs: count reads an element's
 * number, add, remove and setCount change it by or to a given amount, and elementSet and entrySet
 * return sets of the elements and of Entry pairs of element and count.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

@TypeMarker
@ApiCompat
public interface Multiset<E> extends Collection<E> {
    int count(@CheckForNull @CompatibleType("E") Object object);

    @CanIgnoreReturnValue
    int remove(@CheckForNull @CompatibleType("E") Object object, int occurrences);

    Set<E> elementSet();

    Set<Entry<E>> entrySet();

    @Override
    boolean equals(@CheckForNull Object object);

    @Override
    int hashCode();

    @Override
    String toString();

    @Override
    Iterator<E> iterator();

    @Override
    boolean contains(@CheckForNull Object element);

    @CanIgnoreReturnValue
    int add(@NullableElement E element, int occurrences);

    /**
     * Two setCount overloads exist: this one returns an int, while the next takes an expected old
     * count beside the new one and returns a boolean.
     */
    @CanIgnoreReturnValue
    int setCount(@NullableElement E element, int count);

    @CanIgnoreReturnValue
    boolean setCount(@NullableElement E element, int oldCount, int newCount);

    @CanIgnoreReturnValue
    @Override
    boolean add(@NullableElement E element);

    @CanIgnoreReturnValue
    @Override
    boolean remove(@CheckForNull Object element);

    @Override
    boolean containsAll(Collection<?> elements);

    @CanIgnoreReturnValue
    @Override
    boolean removeAll(Collection<?> elements);

    @CanIgnoreReturnValue
    @Override
    boolean retainAll(Collection<?> elements);

    @Override
    int size();

    /**
     * Pairs a possibly null element with its int count.
     */
    public interface Entry<E> {

        @NullableElement
        E getElement();

        int getCount();

        @Override
        boolean equals(@CheckForNull Object o);

        @Override
        int hashCode();

        @Override
        String toString();
    }
}
