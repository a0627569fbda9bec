/*
 * Stores a multiset as a CountList that maps each distinct element to its count, plus a running
 * total of all counts in totalSize. Every mutator (add, remove, both setCount forms, clear and
 * iterator removal) changes the CountList and moves totalSize by the same amount, so size() never
 * has to rescan. Iteration walks the CountList by index through firstIndex and next, and checks a
 * modCount snapshot to detect outside changes. Subclasses choose the CountList through
 * createBackingMap, which both the constructor and deserialization call before anything else
 * touches the map.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

/**
 * Multiset that keeps its element counts in a {@link CountList} created by the subclass.
 */
@ClassMarker2
@EmulatedOnly(emulated = true)
public abstract class AbstractMapBasedMultiset<E> extends AbstractMultiset<E>
      implements Serializable {

    @ClassMarkerFour
    public static final long SERIAL_VERSION = 0L;

    /**
     * Transient, so it is not written by default serialization; readObject builds a fresh one and
     * refills it.
     */
    public transient CountList<E> backingMap;

    /*
     * Sum of all element counts. Using a long avoids overflow even if the
     * multiset holds more than Integer.MAX_VALUE occurrences.
     */
    public transient long totalSize;
    
    /**
     * createBackingMap runs here, before any subclass field initializers, so an override must not
     * depend on subclass instance state.
     */
    public AbstractMapBasedMultiset(int distinctElements) {
      backingMap = createBackingMap(distinctElements);
    }

    /** Creates the map that holds the counts, sized for the given number of distinct elements. */
    public abstract CountList<E> createBackingMap(int initialCapacity);

    @Override
    public final Iterator<E> elementIterator() {
        // Yields each distinct element once, whatever its count, in the CountList's index order.
        return new BackingIterator<E>() {
            @Override
            @NullableElement
            public E valueAt(int index) {
                return backingMap.getKey(index);
            }
        };
    }

    @Override
    public final Iterator<Multiset.Entry<E>> entryIterator() {
        return new BackingIterator<Multiset.Entry<E>>() {
            @Override
            public Multiset.Entry<E> valueAt(int index) {
                return backingMap.getCountListEntry(index);
            }
        };
    }

    // Empties the backing map and resets the total size.
    @Override
    public final void clear() {
      backingMap.clear();
      // Resetting the total keeps size() at 0 to match the emptied map.
      totalSize = 0;
    }

  /**
   * Non-static inner class, so it can read backingMap and update the enclosing totalSize on
   * removal; subclasses only decide what to return for an index.
   */
  public abstract class BackingIterator<T> implements Iterator<T> {
    /** The index of the entry to be returned in the next call to {@link #next()}. */
    public int nextIndex = AbstractMapBasedMultiset.this.backingMap.firstIndex();

    /** The index of the entry that was last returned. */
    public int lastReturnedIndex = -1;

    /** The {@code modCount} value that the underlying CountList is expected to have. */
    public int expectedModCount = backingMap.modCount;

    public final void checkForComodification() {
      if (backingMap.modCount != expectedModCount) {
        throw new ConcurrentModificationException();
      }
    }

    @Override
    public boolean hasNext() {
      checkForComodification();
      // A negative index means the CountList has no further entry.
      return nextIndex >= 0;
    }

    @Override
    @NullableElement
    public T next() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }

      // The value is read before advancing, and its index is kept so remove() knows which entry to
      // drop.
      T value = valueAt(nextIndex);
      lastReturnedIndex = nextIndex;
      nextIndex = backingMap.next(nextIndex);
      return value;
    }

    @Override
    public void remove() {
      checkForComodification();

      // remove() is allowed once per next(); the index is reset to -1 below, so a second call
      // fails here.
      Preconditions3.checkRemove(lastReturnedIndex != -1);

      // The value returned by removeEntry is treated as the removed entry's count, keeping
      // totalSize equal to the sum of counts.
      totalSize -= backingMap.removeEntry(lastReturnedIndex);

      // Removing an entry can move other entries, so the CountList works out the next index from
      // both indexes.
      nextIndex =
          backingMap.adjustAfterRemove(
              nextIndex, lastReturnedIndex);

      lastReturnedIndex = -1;
      // The removal above changes modCount, so without this resync the next hasNext() would throw
      // ConcurrentModificationException.
      expectedModCount = backingMap.modCount;
    }

    @NullableElement
    public abstract T valueAt(int index);
  }

    @Override
    public final Iterator<E> iterator() {
        return Multisets.iteratorImpl(this);
    }

    @Override
    public final int count(@CheckForNull Object element) {
        return backingMap.get(element);
    }

    @Override
    public final int distinctElements() {
        return backingMap.size();
    }

    @Override
    public final int size() {
        // totalSize can exceed int range; a total of 3,000,000,000 is clamped to 2147483647.
        return Ints.saturatedCast(totalSize);
    }

    @Override
    @CheckedAnnotation
    public final int add(@NullableElement E element, int occurrences) {
        // Zero occurrences is just a query: the current count is returned and nothing changes.
        if (occurrences == 0) {
            return count(element);
        }
        Preconditions3.checkArgument(occurrences > 0, "occurrences cannot be negative: %s", occurrences);
        int index = backingMap.indexOf(element);
        // An absent element gets a new entry, and its previous count, 0, is returned.
        if (index == -1) {
            backingMap.put(element, occurrences);
            totalSize += occurrences;
            return 0;
        }

        int oldCount = backingMap.getValue(index);

        // Summing in long catches overflow: 2147483000 plus 1000 gives 2147484000, which is
        // rejected before setValue, so the map and totalSize stay unchanged.
        long newCount = (long) oldCount + (long) occurrences;
        Preconditions3.checkLongArgument(newCount <= Integer.MAX_VALUE, "too many occurrences: %s", newCount);
        backingMap.setValue(index, (int) newCount);
        totalSize += occurrences;
        return oldCount;
    }

  @Override
  @CheckedAnnotation
  public final int remove(
      @CheckForNull Object element, int occurrences) {
    if (occurrences == 0) {
      return count(element);
    }
    Preconditions3.checkArgument(occurrences > 0, "occurrences cannot be negative: %s", occurrences);

    int index = backingMap.indexOf(element);
    // Nothing to remove, so the old count is 0.
    if (index == -1) {
      return 0;
    }

    int oldCount = backingMap.getValue(index);
    int numRemoved;
    // With a count of 5, removing 3 leaves 2 and removes 3; removing 7 drops the entry and removes
    // only 5. Either way the old count, 5, is returned.
    if (oldCount > occurrences) {
      numRemoved = occurrences;
        backingMap.setValue(index, oldCount - occurrences);
    } else {
      numRemoved = oldCount;
        backingMap.removeEntry(index);
    }

    totalSize -= numRemoved;
    return oldCount;
  }

    @Override
    @CheckedAnnotation
    public final int setCount(@NullableElement E element, int count) {
        Preconditions3.checkNonnegative(count, "count");

        int oldCount;
        if (count == 0) {
            // The values returned by remove and put are taken as the prior count, so setting 4
            // down to 1 lowers totalSize by 3.
            oldCount = backingMap.remove(element);
        } else {
            oldCount = backingMap.put(element, count);
        }

        totalSize += (count - oldCount);
        return oldCount;
    }

    /**
     * Adds each distinct element to the target once, with its full count as the occurrences.
     */
    public void forEachEntry(Multiset<? super E> multiset) {
      Preconditions3.checkNotNull(multiset);
      for (int i = backingMap.firstIndex(); i >= 0; i = backingMap.next(i)) {
        multiset.add(backingMap.getKey(i), backingMap.getValue(i));
      }
    }

    @Override
    public final boolean setCount(
          @NullableElement E element, int oldCount, int newCount) {
            Preconditions3.checkNonnegative(oldCount, "oldCount");
            Preconditions3.checkNonnegative(newCount, "newCount");

        // An absent element counts as 0: with oldCount 0 and newCount 0 this returns true and
        // changes nothing.
        int index = backingMap.indexOf(element);
        if (index == -1) {
            if (oldCount != 0) {
                return false;
            } else {
                if (newCount > 0) {
                    backingMap.put(element, newCount);
                    totalSize += newCount;
                }
                return true;
            }
        }

        int curCount = backingMap.getValue(index);

        // The update happens only when the current count matches oldCount, like a compare-and-set.
        if (curCount != oldCount) {
            return false;
        } else if (newCount == 0) {
            backingMap.removeEntry(index);
            totalSize -= oldCount;
        } else {
            backingMap.setValue(index, newCount);
            totalSize += newCount - oldCount;
        }

        return true;
    }

    @ClassMarkerFour
    private final void readObject(ObjectInputStream stream)
          throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int size = MultimapSerializer.readCount(stream);
        // totalSize is transient and starts at 0 after defaultReadObject; the element count is
        // read before the new map is created and filled.
        backingMap = createBackingMap(3);
        MultimapSerializer.populateMultiset(this, stream, size);
    }

    @ClassMarkerFour
    private final void writeObject(ObjectOutputStream stream) throws IOException {
        // Default fields first, then the contents; readObject reads them back in this same order.
        stream.defaultWriteObject();
        MultimapSerializer.writeMultiset(this, stream);
    }
}
