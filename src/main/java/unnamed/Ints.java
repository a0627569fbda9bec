package unnamed;

/** Helpers for {@code int} values. */
public final class Ints {
  private Ints() {}

  /** The int nearest to the value: values beyond the int range become its bounds. */
  public static int saturatedCast(long value) {
    if (value > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    if (value < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }
    return (int) value;
  }
}
