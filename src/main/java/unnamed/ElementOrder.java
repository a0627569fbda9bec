package unnamed;

import javax.annotation.CheckForNull;

/**
 * The order in which a graph hands out its elements.
 */
public final class ElementOrder<T> {
  /** The kinds of order. */
  public enum Type {
    UNORDERED,
    STABLE,
    INSERTION,
    SORTED
  }

  public final Type type;

  public ElementOrder(Type type) {
    this.type = Preconditions3.checkNotNull(type);
  }

  /** No promised order. */
  public static <S> ElementOrder<S> unordered() {
    return new ElementOrder<>(Type.UNORDERED);
  }

  /** An order that does not change while the graph does not change. */
  public static <S> ElementOrder<S> stable() {
    return new ElementOrder<>(Type.STABLE);
  }

  public Type type() {
    return type;
  }

  @Override
  public boolean equals(@CheckForNull Object obj) {
    return obj instanceof ElementOrder && ((ElementOrder<?>) obj).type == type;
  }

  @Override
  public int hashCode() {
    return type.hashCode();
  }

  @Override
  public String toString() {
    return type.toString();
  }
}
