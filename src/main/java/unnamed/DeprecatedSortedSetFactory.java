/*
 * Declares static factories that each throw UnsupportedOperationException and carry a deprecation
 * mark plus a Guidance hint. Static calls bind to the type named at the call site, so a call
 * written through this type, such as DeprecatedSortedSetFactory.ofOne(x), lands here and fails
 * rather than reaching a same-named factory of a supertype.
 */
package unnamed;

/**
 * Hides the inherited static factories for element types that are not known to be comparable.
 */
@ClassMarker2
@ClassMarkerFour
public abstract class DeprecatedSortedSetFactory<E> extends AbstractCountedSet<E> {
    /**
     * Throws at once; the Guidance text names the builder to use instead.
     */
    @Deprecated
    @Guidance("Use naturalOrder.")
    public static <E> SortedImmutableSet.NaturalOrderBuilder<E> naturalOrder() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> ofOne(E one) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> ofTwo(E one, E two) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> ofThree(E one, E two, E three) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> ofFour(E one, E two, E three, E four) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> ofFive(E one, E two, E three, E four, E five) {
        throw new UnsupportedOperationException();
    }

    /**
     * The six fixed parameters ahead of the varargs keep this overload apart from ofOne through
     * ofFive; it throws before reading any argument, so a null or empty others array fails the
     * same way.
     */
    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> ofManyElements(
            E first, E second, E third, E fourth, E fifth, E sixth, E... others) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws without reading the array, so null, empty and one-element arrays all fail alike.
     */
    @Deprecated
    @Guidance("Elements must be Comparable. (Or, pass a Comparator to orderedBy or copyOf.)")
    public static <E> SortedImmutableSet<E> fromArray(E[] elements) {
        throw new UnsupportedOperationException();
    }
}
