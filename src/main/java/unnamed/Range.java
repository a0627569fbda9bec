package unnamed;

/**
 * Ranges of comparable values, which {@link Cut}s bound.
 */
public final class Range<C extends Comparable> {
  private Range() {}

  @SuppressWarnings("unchecked")
  public static int compareValues(Comparable left, Comparable right) {
    return left.compareTo(right);
  }
}
