package unnamed;

import java.io.Serializable;

/**
 * Orders comparable values by their own compareTo; null is not allowed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NaturalOrdering extends Ordering<Comparable> implements Serializable {
  public static final NaturalOrdering INSTANCE = new NaturalOrdering();

  @Override
  public int compare(Comparable left, Comparable right) {
    Preconditions3.checkNotNull(left);
    Preconditions3.checkNotNull(right);
    return left.compareTo(right);
  }

  @Override
  public String toString() {
    return "Ordering.natural()";
  }
}
