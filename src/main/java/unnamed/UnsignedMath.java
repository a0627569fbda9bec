package unnamed;

/**
 * Arithmetic on int values read as unsigned 32-bit numbers.
 */
public final class UnsignedMath {
  private UnsignedMath() {}

  public static int parseUnsignedInt(String string, int radix) {
    return Integer.parseUnsignedInt(Preconditions3.checkNotNull(string), radix);
  }

  public static int divide(int dividend, int divisor) {
    return Integer.divideUnsigned(dividend, divisor);
  }

  public static int remainder(int dividend, int divisor) {
    return Integer.remainderUnsigned(dividend, divisor);
  }

  public static long toLong(int value) {
    return Integer.toUnsignedLong(value);
  }

  public static int compare(int a, int b) {
    return Integer.compareUnsigned(a, b);
  }

  public static String toString(int value, int radix) {
    return Integer.toUnsignedString(value, radix);
  }
}
