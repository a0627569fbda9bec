/*
 * Comparator base class whose subclasses define only compare; static factories return shared
 * singleton orderings or wrap given lists, comparators and functions, and instance methods build
 * on compare to pick minima and maxima, select the k least or greatest elements, test order and
 * make sorted copies. Chaining methods such as reverse, nullsFirst and compoundWith wrap this
 * ordering in a new object rather than altering it. The nested arbitrary ordering ranks objects by
 * identity hash code, using lazily assigned counter ids only on collisions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.CheckForNull;

@ClassMarker2
@ApiCompat
public abstract class Ordering<T> implements Comparator<T> {
    public static final int LEFT_GREATER = 1;
    public static final int RIGHT_GREATER = -1;

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public static <C extends Comparable> Ordering<C> natural() {
        // One shared instance serves every element type; the cast goes through the raw Ordering
        // type because Java will not convert one parameterized Ordering type directly to another,
        // so it is unchecked.
        return (Ordering<C>) (Ordering) NaturalOrdering.INSTANCE;
    }

    /** The natural order, typed for any element type (its elements must be Comparable). */
    @SuppressWarnings("unchecked")
    public static <T> Ordering<T> naturalUnchecked() {
        return (Ordering<T>) (Ordering) NaturalOrdering.INSTANCE;
    }

    /** The natural order with nulls before every other value. */
    @ApiCompat(serializable = true)
    public static <C extends Comparable> Ordering<C> naturalNullsFirst() {
        return Ordering.<C>natural().nullsFirst();
    }

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public static <T> Ordering<T> ofElements(T first, T... rest) {
        // The varargs are joined behind first, so ofElements(a, b, c) hands fromList the list [a,
        // b, c] in that order.
        return fromList(Lists.asList(first, rest));
    }

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public static <T> Ordering<T> fromList(List<T> explicit)
    {
        return (Ordering<T>) new ExplicitOrdering<>(explicit);
    }

    @ApiCompat(serializable = true)
    public static Ordering<Object> usingToString() {
        return UsingToStringOrdering.INSTANCE;
    }

    public static Ordering<Object> arbitrary() {
        return ArbitraryOrderingHolder.INSTANCE;
    }

    @ApiCompat(serializable = true)
    public static Ordering<Object> allEqual() {
        return AllEqualOrdering.INSTANCE;
    }

    @ApiCompat(serializable = true)
    public static <T> Ordering<T> compound(
            Iterable<? extends Comparator<? super T>> comparators) {
        return new CompoundOrdering<>(comparators);
    }

    @Deprecated
    @ApiCompat(serializable = true)
    public static <T> Ordering<T> nullSafe(Ordering<T> ordering) {
        // Performs only a null check and returns the same ordering object, adding no wrapper.
        return Preconditions3.checkNotNull(ordering);
    }

    @ApiCompat(serializable = true)
    public static <T> Ordering<T> from(Comparator<T> comparator) {
        // An argument that is already an Ordering is returned as is, so from never wraps an
        // Ordering twice; any other comparator gets a ComparatorOrdering wrapper.
        return (comparator instanceof Ordering)
                ? (Ordering<T>) comparator
                : new ComparatorOrdering<>(comparator);
    }

    @ApiCompat(serializable = true)
    public <F> Ordering<F> onResultOf(EdgeSpec<F, ? extends T> function) {
        return new ByFunctionOrdering<>(function, this);
    }

    public <E extends T> List<E> greatestOf(Iterator<E> iterator, int k) {
        // The k greatest under this ordering are the k least under its reverse, so the work is
        // delegated to selectLeast on a reversed wrapper.
        return reverse().selectLeast(iterator, k);
    }

    @SuppressWarnings("unchecked")
    public boolean isStrictlyOrdered(Iterable<? extends T> iterable) {
        Iterator<? extends T> iterator = iterable.iterator();
        Object next;
        if (iterator.hasNext()) {
            Object prev = iterator.next();
            while (iterator.hasNext()) {
                next = iterator.next();

                // Ties count as a failure here, so [1, 1, 2] under natural order is not strictly
                // ordered although isOrdered accepts it; an empty or one-element iterable returns
                // true without calling compare.
                if (compare((T) prev, (T)next) >= 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E min(@NullableElement E a, @NullableElement E b) {
        // On a tie (compare returns 0) the first argument is returned, so min(a, b) with equal a
        // and b yields a.
        return (compare(a, b) > 0) ? b : a;
    }

    public <T2 extends T> Ordering<Map.Entry<T2, ?>> byKey() {
        return onResultOf(Maps.keyFunction());
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E minOf(
            @NullableElement E a, @NullableElement E b, @NullableElement E c, E... rest) {
        // Elements are folded left to right through min, so among equal minima the earliest
        // argument is kept.
        T minSoFar = min(min(a, b), c);
        for (E r : rest) {
            minSoFar = min(minSoFar, r);
        }
        return (E) minSoFar;
    }

    public boolean isOrdered(Iterable<? extends T> iterable) {
        Iterator<? extends T> iterator = iterable.iterator();
        if (iterator.hasNext()) {
            T prev = iterator.next();
            while (iterator.hasNext()) {
                T next = iterator.next();
                if (compare(prev, next) > 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E minOfIterator(Iterator<E> iterator) {
        // The first element seeds the running minimum, so an empty iterator makes next() throw
        // NoSuchElementException as the Iterator contract requires.
        E minSoFar = iterator.next();
        while (iterator.hasNext()) {
            minSoFar = min(minSoFar, iterator.next());
        }
        return minSoFar;
    }

    public <E extends T> List<E> selectLeast(Iterator<E> iterator, int k) {
        Preconditions3.checkNotNull(iterator);
        Preconditions3.checkNonnegative(k, "k");
        // A k of zero returns the empty immutable list without consuming the iterator.
        if (k == 0 || !iterator.hasNext()) {
            return Collections.emptyList();
        } else if (k >= 1073741823) {
            // for very large k, sort everything and trim instead of selecting
            ArrayList<E> list = Lists.newArrayList(iterator);
            // At or above this threshold every element is copied and fully sorted, then the tail
            // past index k is cleared through a subList view, which removes it from the backing
            // list in place.
            Collections.sort(list, this);
            if (list.size() > k) {
                list.subList(k, list.size()).clear();
            }
            list.trimToSize();
            return Collections.unmodifiableList(list);
        } else {
            // For ordinary k the selection goes to a TopKSelector built with k and this ordering,
            // which is offered every remaining element of the iterator.
            TopKSelector<E> selector = TopKSelector.least(k, this);
            selector.offerAll(iterator);
            return selector.topK();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends T> List<E> sortedCopy(Iterable<E> iterable) {
        // Arrays.sort on objects is stable, so elements that compare equal keep their iteration
        // order; the result is a new mutable ArrayList.
        E[] array = (E[]) IterableArrays.toArray(iterable);
        Arrays.sort(array, this);
        return Lists.newArrayList(Arrays.asList(array));
    }

    @ApiCompat(serializable = true)
    public <S extends T> Ordering<Iterable<S>> lexicographical() {
        return new LexicographicalOrdering<>(this);
    }

    public <E extends T> List<E> leastOfIterable(Iterable<E> iterable, int k) {
        if (iterable instanceof Collection) {
            Collection<E> collection = (Collection<E>) iterable;
            // The long cast keeps k * 2 from overflowing. With at most 2k elements the whole array
            // is sorted: for k = 3 and five elements, all five are sorted and copyOf keeps three.
            // A negative k never passes, since size is at least zero, so it reaches selectLeast's
            // check.
            if (collection.size() <= ((long) k) * 2) {
                @SuppressWarnings("unchecked") // collection only contains E's
                        E[] array = (E[]) collection.toArray();
                Arrays.sort(array, this);
                if (array.length > k) {
                    array = Arrays.copyOf(array, k);
                }
                return Collections.unmodifiableList(Arrays.asList(array));
            }
        }
        return selectLeast(iterable.iterator(), k);
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E maxOfIterator(Iterator<E> iterator) {
        E maxSoFar = iterator.next();
        while (iterator.hasNext()) {
            maxSoFar = max(maxSoFar, iterator.next());
        }
        return maxSoFar;
    }

    public <E extends T> ImmutableList<E> immutableSortedCopy(
            Iterable<E> items) {
        return ImmutableList.sortedCopyOf(this, items);
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E minIterable(Iterable<E> iterable) {
        return minOfIterator(iterable.iterator());
    }

    public <E extends T> List<E> greatestOf(Iterable<E> iterable, int k) {
        // Same reversal as the iterator overload, but through leastOfIterable so small collections
        // take the sort-and-truncate path.
        return reverse().leastOfIterable(iterable, k);
    }

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public <S extends T> Ordering<S> nullsFirst() {
        return new NullsFirstOrdering<>(this);
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E maxIterable(Iterable<E> iterable) {
        return maxOfIterator(iterable.iterator());
    }

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public <S extends T> Ordering<S> reverse() {
        return new ReverseOrdering<>(this);
    }

    @Deprecated
    public int binarySearchIn(List<? extends T> sortedList, @NullableElement T key) {
        // The list must already be sorted by this ordering; the result follows
        // Collections.binarySearch, a match index or minus the insertion point minus one, e.g. -3
        // when the key belongs at index 2.
        return Collections.binarySearch(sortedList, key, this);
    }

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E max(@NullableElement E a, @NullableElement E b) {
        // Ties return a, matching min, so max(a, b) with equal arguments yields the first.
        return (compare(a, b) < 0) ? b : a;
    }

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public <S extends T> Ordering<S> nullsLast() {
        return new NullsLastOrdering<>(this);
    }

    @SuppressWarnings("unchecked")
    @ApiCompat(serializable = true)
    public <U extends T> Ordering<U> compoundWith(Comparator<? super U> secondaryComparator) {
        return new CompoundOrdering<U>(this, Preconditions3.checkNotNull(secondaryComparator));
    }

    @CheckedAnnotation
    @Override
    public abstract int compare(@NullableElement T a, @NullableElement T b);

    @SuppressWarnings("unchecked")
    @NullableElement
    public <E extends T> E maxOf(
            @NullableElement E a, @NullableElement E b, @NullableElement E c, E... rest) {
        T maxSoFar = max(max(a, b), c);
        for (E r : rest) {
            maxSoFar = max(maxSoFar, r);
        }
        return (E) maxSoFar;
    }

    @NestedMarker
    public static class ArbitraryOrdering extends Ordering<Object> {

        /**
         * Source of ids for getUid; getAndIncrement hands each caller a distinct value even across
         * threads.
         */
        public final AtomicInteger counter = new AtomicInteger(0);
        public final ConcurrentMap<Object, Integer> uids = CollectionsFactory.tryWeakKeys(new MapMaker()).makeMap();

        /**
         * Reads first, then inserts with putIfAbsent; if another thread stored an id for the same
         * key in between, that id is adopted, so each key keeps one id.
         */
        public final Integer getUid(Object obj) {
            Integer uid = uids.get(obj);
            if (uid == null) {
                uid = counter.getAndIncrement();
                Integer alreadySet = uids.putIfAbsent(obj, uid);
                if (alreadySet != null) {
                    uid = alreadySet;
                }
            }
            return uid;
        }

        public int identityHashCode(Object object) {
            return System.identityHashCode(object);
        }

        @Override
        public int compare(@CheckForNull Object left, @CheckForNull Object right) {
            // Equal references, including two nulls, compare as 0 before anything is dereferenced.
            if (left == right) {
                return 0;
            } else if (left == null) {
                return -1; // null < non-null
            } else if (right == null) {
                return 1; // null > non-null
            }
            // Identity hash codes do not change during an object's lifetime, so this primary key
            // ranks two objects the same way on every call within a run.
            int leftCode = identityHashCode(left);
            int rightCode = identityHashCode(right);
            if (leftCode != rightCode) {
                return leftCode < rightCode ? -1 : 1;
            }
            // identityHashCode collision
            int result = getUid(left).compareTo(getUid(right));
            if (result == 0) {
                throw new AssertionError(); // extremely, extremely unlikely.
            }
            return result;
        }

        @Override
        public String toString() {
            return "Ordering.arbitrary()";
        }


    }

    public static class ArbitraryOrderingHolder {
        /**
         * JVM class initialization creates the shared arbitrary ordering when this holder class is
         * first used.
         */
        public static final Ordering<Object> INSTANCE = new ArbitraryOrdering();
    }

    @NestedMarker
    public static class IncomparableValueException extends ClassCastException {
        public static final long VERSION_ID = 0;

        public final Object value;

        /**
         * The value is kept in a field and also concatenated into the exception message through
         * its string form.
         */
        public IncomparableValueException(Object value) {
            super(
                    "Cannot compare value: "
                            + value);
            this.value = value;
        }

    }
}
