/*
 * Chained three-way comparison. EQUAL runs each comparison it is given and reduces the raw result
 * to one of three shared constants. LESS and GREATER (SignedResult) return themselves without
 * looking at their arguments, so in a chain such as equal().compareInt(a, b).compareLong(c, d) the
 * first non-zero comparison decides and later ones are skipped. signum() gives -1, 0 or 1.
 */
package unnamed;

import java.util.Comparator;

@ClassMarker2
@GwtCompatible
public abstract class ComparisonResult {

  /**
   * Static fields initialise in textual order, but EQUAL reaches GREATER only through greater()
   * when a comparison runs, so declaring GREATER after it is harmless.
   */
  public static final ComparisonResult LESS = new SignedResult(-1);
  // Performs the actual comparisons until a difference is found
  public static final ComparisonResult EQUAL = new ComparisonResult() {
    @Override
    public ComparisonResult compareFalseFirst(boolean left, boolean right) {
      return classify(BooleanCompare.compare(left, right));
    }

    @Override
    public ComparisonResult compareInt(int left, int right) {
      return classify(IntCompare.compare(left, right));
    }

    @Override
    public int signum() {
      return 0;
    }

    // Maps a raw comparison value to LESS, GREATER or EQUAL
    public ComparisonResult classify(int result) {
      // Only the sign of the raw value counts: classify(-5) gives LESS, classify(0) gives EQUAL
      // and classify(3) gives GREATER.
      return result < 0 ? ComparisonResult.less() : result > 0 ? ComparisonResult.greater() : ComparisonResult.equal();
    }

    @Override
    public ComparisonResult compareTrueFirst(boolean left, boolean right) {
      // The arguments are swapped relative to compareFalseFirst, so the two methods give opposite
      // orders for the same pair.
      return classify(BooleanCompare.compare(right, left));
    }

    @Override
    public <T> ComparisonResult compareWith(@NullableElement T left, @NullableElement T right, Comparator<T> comparator) {
      return classify(comparator.compare(left, right));
    }

    @Override
    public ComparisonResult compareLong(long left, long right) {
      return classify(LongCompare.compare(left, right));
    }

    @Override
    public ComparisonResult compareDouble(double left, double right) {
      // Double.compare places NaN above every other value and -0.0 below 0.0, unlike the <
      // operator.
      return classify(Double.compare(left, right));
    }

    @Override
    public ComparisonResult compareFloat(float left, float right) {
      return classify(Float.compare(left, right));
    }

    @Override
    public ComparisonResult compareComparable(Comparable<?> left, Comparable<?> right) {
      // The raw cast lets any two Comparables through; a null left throws NullPointerException.
      return classify(((Comparable) left).compareTo(right));
    }
  };
  public static final ComparisonResult GREATER = new SignedResult(1);

  public ComparisonResult() {}

  public static ComparisonResult less() { return LESS; }
  public static ComparisonResult equal() { return EQUAL; }
  /**
   * zero() and equal() return the same instance.
   */
  public static ComparisonResult zero() { return EQUAL; }
  public static ComparisonResult greater() { return GREATER; }

  public abstract ComparisonResult compareFalseFirst(boolean left, boolean right);

  @Deprecated
  public final ComparisonResult compareBoolean(Boolean left, Boolean right) {
    // Both Booleans are unboxed, so a null argument throws NullPointerException.
    return compareFalseFirst(left, right);
  }

  public abstract ComparisonResult compareInt(int left, int right);
  public abstract int signum();
  public abstract ComparisonResult compareTrueFirst(boolean left, boolean right);
  public abstract <T> ComparisonResult compareWith(@NullableElement T left, @NullableElement T right, Comparator<T> comparator);
  public abstract ComparisonResult compareLong(long left, long right);
  public abstract ComparisonResult compareDouble(double left, double right);
  public abstract ComparisonResult compareFloat(float left, float right);
  public abstract ComparisonResult compareComparable(Comparable<?> left, Comparable<?> right);

  /**
   * The comparator is never called on a decided result, so side effects in later comparisons do
   * not happen.
   */
  public static final class SignedResult extends ComparisonResult {
    public final int sign;

    public SignedResult(int sign) {
      this.sign = sign;
    }

    @Override
    public ComparisonResult compareFalseFirst(boolean left, boolean right) {
      return this;
    }

    @Override
    public ComparisonResult compareInt(int left, int right) {
      return this;
    }

    @Override
    public int signum() {
      return sign;
    }

    @Override
    public ComparisonResult compareTrueFirst(boolean left, boolean right) {
      return this;
    }

    @Override
    public <T> ComparisonResult compareWith(@NullableElement T left, @NullableElement T right, Comparator<T> comparator) {
      return this;
    }

    @Override
    public ComparisonResult compareLong(long left, long right) {
      return this;
    }

    @Override
    public ComparisonResult compareDouble(double left, double right) {
      return this;
    }

    @Override
    public ComparisonResult compareFloat(float left, float right) {
      return this;
    }

    @Override
    public ComparisonResult compareComparable(Comparable<?> left, Comparable<?> right) {
      return this;
    }
  }
}
