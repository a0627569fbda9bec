package unnamed;

import javax.annotation.CheckForNull;

/**
 * Argument checks under the short names its callers use; each passes to {@link Preconditions3}.
 */
public final class u3007oOu30078u30078 {
  private u3007oOu30078u30078() {}

  /** Returns the reference, or throws NullPointerException when it is null. */
  public static <T> T O8(@CheckForNull T reference) {
    return Preconditions3.checkNotNull(reference);
  }

  public static void 〇oO(boolean expression, @CheckForNull Object message) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(message));
    }
  }

  public static void OO〇8(boolean expression, String template, int arg) {
    Preconditions3.checkArgument(expression, template, arg);
  }

  public static void O〇o8ooOo〇(boolean expression, String template, long arg) {
    Preconditions3.checkArgument(expression, template, arg);
  }
}
