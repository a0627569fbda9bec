package unnamed;

import javax.annotation.CheckForNull;

/**
 * Casts for values the caller knows are of type T even where the compiler cannot see it.
 */
public final class NullnessCasts {
  private NullnessCasts() {}

  /** Returns the value as T; a null passes through. */
  @SuppressWarnings("nullness")
  public static <T> T uncheckedCastNullableTToT(@CheckForNull T t) {
    return t;
  }
}
