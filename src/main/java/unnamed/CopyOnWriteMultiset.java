package unnamed;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Iterable} whose contents are copied to new collections whenever it is modified. Read
 * operations (e.g. iterator) operate on the copy current at the time of the request.
 *
 * @param <E> The type of element that will be contained.
 */
@Deprecated
public final class CopyOnWriteMultiset<E> implements Iterable<E> {

  public final Object lock = new Object();

  @GuardedBy("lock")
  public final Map<E, Integer> counts = new HashMap<>();

  @GuardedBy("lock")
  public Set<E> uniqueItems = Collections.emptySet();

  @GuardedBy("lock")
  public List<E> items = Collections.emptyList();

  /**
   * Add a new item to the collection.
   *
   * @param item The new item to add.
   */
  public void add(E item) {
    // Each change publishes new unmodifiable copies. Iterators and sets already handed out keep
    // their snapshot and never see later changes.
    synchronized (lock) {
      List<E> newItems = new ArrayList<>(items);
      newItems.add(item);
      items = Collections.unmodifiableList(newItems);
      Integer count = counts.get(item);
      // The unique set is copied only for a first occurrence; repeated adds just raise the count.
      if (count == null) {
        Set<E> newUniqueItems = new HashSet<>(uniqueItems);
        newUniqueItems.add(item);
        uniqueItems = Collections.unmodifiableSet(newUniqueItems);
      }
      counts.put(item, count != null ? count + 1 : 1);
    }
  }

  @Override
  public Iterator<E> iterator() {
    synchronized (lock) {
      // Iterates the snapshot current now. Its remove is unsupported because the list is
      // unmodifiable.
      return items.iterator();
    }
  }

  public Set<E> getUniqueItems() {
    synchronized (lock) {
      return uniqueItems;
    }
  }

  /**
   * Remove an item from the collection.
   *
   * @param item The item to remove.
   */
  public void remove(E item) {
    synchronized (lock) {
      Integer count = counts.get(item);
      // Removing an item that is not present does nothing.
      if (count == null) {
        return;
      }
      List<E> newItems = new ArrayList<>(items);
      // Drops only the first equal element, matching the single decrement of its count.
      newItems.remove(item);
      items = Collections.unmodifiableList(newItems);
      if (count == 1) {
        counts.remove(item);
        Set<E> newUniqueItems = new HashSet<>(uniqueItems);
        newUniqueItems.remove(item);
        uniqueItems = Collections.unmodifiableSet(newUniqueItems);
      } else {
        counts.put(item, count - 1);
      }
    }
  }

  public int getCount(E item) {
    synchronized (lock) {
      // Absent items count as zero.
      return counts.containsKey(item) ? counts.get(item) : 0;
    }
  }
}
