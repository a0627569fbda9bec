/*
 * Maps non-overlapping ranges to values using two parallel immutable lists in ascending range
 * order, where index i of one list pairs with index i of the other. Lookups binary-search the
 * ranges by lower bound to find the single candidate range, then check that it contains the key.
 * RangeMapBuilder sorts entries and rejects overlaps, while copyOf and the constructor accept
 * whatever order they are given. Every mutator throws, and subRangeMap returns a lazy view whose
 * edge ranges are clipped to the query.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

/**
 * Immutable map from disjoint, non-empty ranges to values, kept as sorted lists of ranges and values.
 */
@ApiMarker
@PublicApi
@DoNotShrink
public class SortedRangeMap<K extends Comparable<?>, V> extends Object implements RangeMap<K, V>, Serializable {

  public static final long SERIAL_VERSION = 0L;

  /**
   * Shared map returned by empty(); the unchecked cast there cannot yield a wrongly typed key or
   * value because this instance holds none.
   */
  public static final SortedRangeMap<Comparable<?>, Object> EMPTY = new SortedRangeMap<Comparable<?>, Object>(
      ImmutableList.<Range<Comparable<?>>>of(), ImmutableList.<Object>of());

  /**
   * Despite its name, this list holds whole ranges, not just their starts. Both lists are
   * transient, so default serialization skips them, and toSerializedForm captures the contents
   * instead.
   */
  public final transient ImmutableList<Range<K>> rangeStarts;
  public final transient ImmutableList<V> rangeValues;

  public static <K extends Comparable<?>, V> RangeMapBuilder<K, V> builder() {
    return new RangeMapBuilder<K, V>();
  }

  /**
   * Returns an empty immutable range map.
   */
  @SuppressWarnings("unchecked")
  public static <K extends Comparable<?>, V> SortedRangeMap<K, V> empty() {
    return (SortedRangeMap<K, V>) EMPTY;
  }

  /**
   * Returns an immutable range map holding a single range and its value.
   */
  public static <K extends Comparable<?>, V> SortedRangeMap<K, V> of(Range<K> range, V value) {
    return new SortedRangeMap<K, V>(
        ImmutableList.<Range<K>>of(range), ImmutableList.<V>of(value));
  }

  /**
   * Returns an immutable copy of the specified {@code RangeMap}.
   */
  public static <K extends Comparable<?>, V> SortedRangeMap<K, V> copyOf(RangeMap<K, ? extends V> rangeMap) {
    // An existing SortedRangeMap is returned as is rather than copied.
    if (rangeMap instanceof SortedRangeMap) {
      @SuppressWarnings("unchecked") // Safe by reference
      SortedRangeMap<K, V> fromByRef = (SortedRangeMap<K, V>) rangeMap;
      return fromByRef;
    }

    // Entries are copied in the source's iteration order with no sorting or overlap check, so
    // lookups are correct only if that order is ascending and the ranges are disjoint.
    Map<Range<K>, ? extends V> map = rangeMap.asMapOfRanges();
    ImmutableList.Builder<Range<K>> rangeStarts = new ImmutableList.Builder<Range<K>>(map.size());
    ImmutableList.Builder<V> rangeValues = new ImmutableList.Builder<V>(map.size());
    for (Map.Entry<Range<K>, ? extends V> entry : map.entrySet()) {
      rangeStarts.add(entry.getKey());
      rangeValues.add(entry.getValue());
    }
    return new SortedRangeMap<K, V>(rangeStarts.build(), rangeValues.build());
  }

  @DoNotMock
  public static final class RangeMapBuilder<K extends Comparable<?>, V> {
    public final List<Map.Entry<Range<K>, V>> entries = Lists.newArrayList();

    /**
     * Adds a mapping; the range must not be empty. Overlaps are rejected by {@link #build()}.
     */
    @ChainMarker
    public RangeMapBuilder<K, V> put(Range<K> range, V value) {
      Preconditions3.checkNotNull(range);
      Preconditions3.checkNotNull(value);
      // Null ranges or values and empty ranges fail here, so build only ever sees non-empty
      // ranges.
      Preconditions3.checkArgument(!range.isEmpty(), "Range must not be empty, but was %s", range);
      entries.add(Maps.immutableEntry(range, value));
      return this;
    }

    @ChainMarker
    public RangeMapBuilder<K, V> putAll(
        RangeMap<K, ? extends V> rangeMap) {
      for (Map.Entry<Range<K>, ? extends V> entry : rangeMap.asMapOfRanges().entrySet()) {
        put(entry.getKey(), entry.getValue());
      }
      return this;
    }

    @ChainMarker
    public RangeMapBuilder<K, V> putAll(RangeMapBuilder<K, V> builder) {
      // These entries are added without passing through put, so they rely on the checks the other
      // builder already ran.
      entries.addAll(builder.entries);
      return this;
    }

    public SortedRangeMap<K, V> build() {
      // Sorts the builder's own list in place, so build can be called again and later puts are
      // sorted together with earlier entries.
      Collections.sort(entries, Range.rangeComparator().lexOrdering());
      ImmutableList.Builder<Range<K>> rangeStarts = new ImmutableList.Builder<Range<K>>(entries.size());
      ImmutableList.Builder<V> rangeValues = new ImmutableList.Builder<V>(entries.size());
      for (int i = 0; i < entries.size(); i++) {
        Range<K> range = entries.get(i).getKey();
        // Only neighbouring ranges are compared. [1,5) and [5,9) are connected but intersect in
        // the empty [5,5), so they pass. [1,5] and [5,9) share 5 and are rejected, as are two
        // equal ranges.
        if (i > 0 && range.isConnected(entries.get(i - 1).getKey()) && !range.intersection(entries.get(i - 1).getKey()).isEmpty()) {
          throw new IllegalArgumentException(
              "Overlapping ranges: range " + entries.get(i - 1).getKey()
                  + " overlaps with entry " + range);
        }
        rangeStarts.add(range);
        rangeValues.add(entries.get(i).getValue());
      }
      return new SortedRangeMap<K, V>(rangeStarts.build(), rangeValues.build());
    }
  }

  /**
   * Stores both lists unchecked. For get, span and subRangeMap to work, the lists must be the same
   * length and the ranges must be ascending and disjoint.
   */
  public SortedRangeMap(ImmutableList<Range<K>> rangeStarts,
                         ImmutableList<V> rangeValues) {
    this.rangeStarts = rangeStarts;
    this.rangeValues = rangeValues;
  }

  @Override
  @CheckForNull
  public V get(K key) {
    // NEXT_LOWER picks the last range whose lower bound is at or below the key, the only range
    // that could hold it. With [1,3) and [5,8), key 4 lands on index 0, which doesn't contain it,
    // so the result is null; key 0 finds no such range and gets -1.
    int index =
        SortedLists.search(
            rangeStarts, Range.<K>lowerBoundFunction(), Cut.belowValue(key),
            SortedLists.KeyPresentBehavior.ANY_PRESENT, SortedLists.KeyAbsentBehavior.NEXT_LOWER);
    if (index == -1) {
      return null;
    } else {
      Range<K> range = rangeStarts.get(index);
      return range.contains(key) ? rangeValues.get(index) : null;
    }
  }

  @Override
  @CheckForNull
  public Map.Entry<Range<K>, V> getEntry(K key) {
    int index =
        SortedLists.search(
            rangeStarts, Range.<K>lowerBoundFunction(), Cut.belowValue(key),
            SortedLists.KeyPresentBehavior.ANY_PRESENT, SortedLists.KeyAbsentBehavior.NEXT_LOWER);
    if (index == -1) {
      return null;
    } else {
      Range<K> range = rangeStarts.get(index);
      return range.contains(key) ? Maps.immutableEntry(range, rangeValues.get(index)) : null;
    }
  }

  @Override
  public Range<K> span() {
    // An empty map has no span, so it throws instead of returning an empty range.
    if (rangeStarts.isEmpty()) {
      throw new NoSuchElementException();
    }
    Range<K> firstRange = rangeStarts.get(0);
    Range<K> lastRange = rangeStarts.get(rangeStarts.size() - 1);
    // Joins the first lower bound to the last upper bound, so gaps are included: [1,3) and [5,8)
    // give [1,8).
    return Range.create(firstRange.lowerBound, lastRange.upperBound);
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void put(Range<K> range, V value) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void putCoalescing(Range<K> range, V value) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void putAll(RangeMap<K, V> rangeMap) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void remove(Range<K> range) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ImmutableMap<Range<K>, V> asMapOfRanges() {
    if (rangeStarts.isEmpty()) {
      return ImmutableMap.of();
    }
    SortedArraySet<Range<K>> ranges = new SortedArraySet<Range<K>>(rangeStarts, Range
        .<K>rangeComparator());
    return new ImmutableEntrySet<Range<K>, V>(ranges,
        rangeValues);
  }

  @Override
  public ImmutableMap<Range<K>, V> asDescendingMapOfRanges() {
    if (rangeStarts.isEmpty()) {
      return ImmutableMap.of();
    }
    // Both lists are reversed together so each range stays paired with its value.
    SortedArraySet<Range<K>> ranges = new SortedArraySet<Range<K>>(rangeStarts.reverse(), Range
        .<K>rangeComparator().reverse());
    return new ImmutableEntrySet<Range<K>, V>(ranges, rangeValues.reverse());
  }

  @Override
  public SortedRangeMap<K, V> subRangeMap(final Range<K> range) {
    Preconditions3.checkNotNull(range);
    if (range.isEmpty()) {
      return SortedRangeMap.<K, V>empty();
    } else if (rangeStarts.isEmpty() || range.encloses(span())) {
      return this;
    }

    // lowerIndex is the first range whose upper bound lies after the query's lower bound;
    // upperIndex is the first range starting at or after the query's upper bound. With [1,3),
    // [5,8), [10,12) and query [2,6), lowerIndex is 0 and upperIndex is 2, giving [2,3) and [5,6).
    int lowerIndex =
        SortedLists.search(
            rangeStarts,
            Range.<K>upperBoundFunction(),
            range.lowerBound,
            SortedLists.KeyPresentBehavior.FIRST_AFTER,
            SortedLists.KeyAbsentBehavior.NEXT_HIGHER);
    int upperIndex =
        SortedLists.search(
            rangeStarts,
            Range.<K>lowerBoundFunction(),
            range.upperBound,
            SortedLists.KeyPresentBehavior.ANY_PRESENT,
            SortedLists.KeyAbsentBehavior.NEXT_HIGHER);
    // A query lying in a gap meets no range: with the ranges above and query [3,5), both indexes
    // are 1, so the result is empty.
    if (lowerIndex >= upperIndex) {
      return SortedRangeMap.<K, V>empty();
    }
    final int off = lowerIndex;
    final int len = upperIndex - lowerIndex;
    ImmutableList<Range<K>> subRangeStarts =
        new ImmutableList<Range<K>>() {
          @Override
          public int size() {
            return len;
          }

          @Override
          public Range<K> get(int index) {
            Preconditions3.checkElementIndex(index, len);
            // Only the first and last ranges can stick out of the query, so only they are clipped,
            // and the intersection is recomputed on every call.
            if (index == 0 || index == len - 1) {
              return rangeStarts.get(index + off).intersection(range);
            } else {
              return rangeStarts.get(index + off);
            }
          }

          @Override
          public boolean isPartialView() {
            return true;
          }
        };
    final SortedRangeMap<K, V> outer = this;
    return new SortedRangeMap<K, V>(subRangeStarts, rangeValues.subList(lowerIndex, upperIndex)) {
      @Override
      public SortedRangeMap<K, V> subRangeMap(Range<K> subRange) {
        // Narrowing a view goes back to the outer map with the intersection of both queries, so
        // views never nest. A disconnected query shares no keys with the view and gives the empty
        // map.
        if (range.isConnected(subRange)) {
          return outer.subRangeMap(subRange.intersection(range));
        } else {
          return SortedRangeMap.empty();
        }
      }
    };
  }

  @Override
  public boolean equals(@CheckForNull Object o) {
    if (o instanceof RangeMap) {
      RangeMap<?, ?> rangeMap = (RangeMap<?, ?>) o;
      // equals and hashCode both go through the range-to-value map, so any RangeMap with the same
      // entries is equal, whatever its class.
      return asMapOfRanges().equals(rangeMap.asMapOfRanges());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return asMapOfRanges().hashCode();
  }

  @Override
  public String toString() {
    return asMapOfRanges().toString();
  }

  public static class SerializedForm<K extends Comparable<?>, V>
      extends Object implements Serializable {
    public final ImmutableMap<Range<K>, V> ranges;

    public static final long SERIAL_VERSION = 0L;

    public SerializedForm(ImmutableMap<Range<K>, V> ranges) {
      this.ranges = ranges;
    }

    public Object resolve() {
      if (ranges.isEmpty()) {
        return SortedRangeMap.empty();
      } else {
        return buildRangeMap();
      }
    }

    /**
     * Replays every entry through RangeMapBuilder, so the checks in put and build run again on the
     * stored entries.
     */
    public Object buildRangeMap() {
      RangeMapBuilder<K, V> builder = new RangeMapBuilder<K, V>();
      for (Map.Entry<Range<K>, V> entry : ranges.entrySet()) {
        builder.put(entry.getKey(), entry.getValue());
      }
      return builder.build();
    }
  }

  /**
   * Captures only the entries as a map, which is all SerializedForm needs to rebuild an equal map.
   */
  public Object toSerializedForm() {
    return new SerializedForm<K, V>(asMapOfRanges());
  }
}
