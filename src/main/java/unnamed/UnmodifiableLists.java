package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Lists that cannot change.
 */
public final class UnmodifiableLists {
  private UnmodifiableLists() {}

  public static <E> List<E> empty() {
    return Collections.emptyList();
  }
}
