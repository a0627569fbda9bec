package unnamed;

import java.util.Collection;

/**
 * Helpers over {@link Iterable}s.
 */
public final class IterableArrays {
  private IterableArrays() {}

  /** Adds every element of the iterable to the collection; true if the collection changed. */
  public static <T> boolean addAll(Collection<T> addTo, Iterable<? extends T> elementsToAdd) {
    if (elementsToAdd instanceof Collection) {
      return addTo.addAll((Collection<? extends T>) elementsToAdd);
    }
    return Iterators.addAll(addTo, elementsToAdd.iterator());
  }

  /** The elements in iteration order, in a new array. */
  public static Object[] toArray(Iterable<?> iterable) {
    return (iterable instanceof Collection)
        ? ((Collection<?>) iterable).toArray()
        : Lists.newArrayList(iterable.iterator()).toArray();
  }

  /** The first element, or defaultValue when there is none. */
  public static <T> T getFirst(Iterable<? extends T> iterable, T defaultValue) {
    return Iterators.getNext(iterable.iterator(), defaultValue);
  }
}
