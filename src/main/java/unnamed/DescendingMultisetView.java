/*
 * Gives a sorted multiset its navigation methods from two parts: the ascending entryIterator() and
 * the abstract descendingEntryIterator(). The first and last entries are the first item of each
 * iterator. The poll methods copy that entry into an immutable one before removing it through the
 * same iterator. subMap is a tail view narrowed by a head view, and the descending view is built
 * lazily, cached in cachedDescending, and routes its iterators back to this multiset in reverse.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;

import javax.annotation.CheckForNull;

/**
 * A skeleton implementation of a sorted multiset. Only needs {@code descendingEntryIterator()}, which walks
 * the entries in descending order, and the comparator.
 */
@ClassMarker2
@EmulatedMarker(emulated = true)
public abstract class DescendingMultisetView<E> extends AbstractMultiset<E> implements NavigableMapBase<E> {
  @FieldMarker2
  public final Comparator<? super E> valueComparator;

  public DescendingMultisetView() {
    this(Ordering.naturalUnchecked());
  }

  public DescendingMultisetView(Comparator<? super E> comparator) {
    this.valueComparator = Preconditions3.checkNotNull(comparator);
  }

  @Override
  public Comparator<? super E> comparator() {
    return valueComparator;
  }

  Iterator<E> descendingIterator() {
    return Multisets.iteratorImpl(descendingMap());
  }

  @Override
  public NavigableSet<E> elementSet() {
    return (NavigableSet<E>) (super.elementSet());
  }

  /**
   * Filled on the first call to descendingMap; transient, so it is not serialized and is rebuilt
   * when next needed.
   */
  @CheckForNull
  public transient NavigableMapBase<E> cachedDescending;

  public abstract Iterator<Multiset.Entry<E>> descendingEntryIterator();

  @Override
  @CheckForNull
  public Multiset.Entry<E> firstEntry() {
    Iterator<Multiset.Entry<E>> iterator = entryIterator();
    // Returns null when the multiset is empty.
    return iterator.hasNext() ? iterator.next() : null;
  }

  @Override
  @CheckForNull
  public Multiset.Entry<E> lastEntry() {
    // descendingEntryIterator() walks in descending order, so its first entry is the last one.
    Iterator<Multiset.Entry<E>> iterator = descendingEntryIterator();
    return iterator.hasNext() ? iterator.next() : null;
  }

  @Override
  @CheckForNull
  public Multiset.Entry<E> pollFirstEntry() {
    Iterator<Multiset.Entry<E>> iterator = entryIterator();
    if (iterator.hasNext()) {
      Multiset.Entry<E> entry = iterator.next();
      // The copy keeps the element and count as they were before iterator.remove() runs.
      entry = Multisets.immutableEntry(entry.getElement(), entry.getCount());
      iterator.remove();
      return entry;
    }
    return null;
  }

  @Override
  @CheckForNull
  public Multiset.Entry<E> pollLastEntry() {
    Iterator<Multiset.Entry<E>> iterator = descendingEntryIterator();
    if (iterator.hasNext()) {
      Multiset.Entry<E> entry = iterator.next();
      // Same copy-then-remove order as pollFirstEntry, but taken from the descending end.
      entry = Multisets.immutableEntry(entry.getElement(), entry.getCount());
      iterator.remove();
      return entry;
    }
    return null;
  }

  @Override
  public NavigableMapBase<E> subMap(
      @NullableElement E fromElement,
      ToggleState toBoundType,
      @NullableElement E toElement,
      ToggleState fromBoundType) {
    Preconditions3.checkNotNull(toBoundType);
    Preconditions3.checkNotNull(fromBoundType);
    // toBoundType goes with fromElement and fromBoundType with toElement, so the tail view is
    // taken from fromElement first and then cut at toElement.
    return tailMap(fromElement, toBoundType).headMap(toElement, fromBoundType);
  }

  @Override
  public NavigableMapBase<E> descendingMap() {
    // Built once and reused, so later calls return the same view object.
    NavigableMapBase<E> result = cachedDescending;
    if (result == null) {
      return cachedDescending = createDescendingMultiset();
    }
    return result;
  }

  public NavigableMapBase<E> createDescendingMultiset() {
    // The view's iterators walk this multiset backwards, and delegate() returns this multiset.
    class DescendingElementSet extends DescendingNavigableMap<E> {
      @Override
      public Iterator<E> iterator() {
        return DescendingMultisetView.this.descendingIterator();
      }

      @Override
      public Iterator<Multiset.Entry<E>> entryIterator() {
        return DescendingMultisetView.this.descendingEntryIterator();
      }

      @Override
      public NavigableMapBase<E> delegate() {
        return DescendingMultisetView.this;
      }
    }
    return new DescendingElementSet();
  }

  @Override
  public NavigableSet<E> createElementSet() {
    return new Sets2.NavigableSetImpl<E>(this);
  }
}
