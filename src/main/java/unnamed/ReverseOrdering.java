/*
 * Ordering that inverts another one: compare swaps its arguments before delegating, and each min
 * method delegates to the wrapped max method and vice versa. reverse() hands back the wrapped
 * ordering itself, so reversing twice yields the original object rather than a new wrapper. Two
 * instances are equal when their wrapped orderings are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

import javax.annotation.CheckForNull;

@ClassMarker2
@PlatformCompat(serializable = true)
public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
  public final Ordering<? super T> forwardOrdering;

  public ReverseOrdering(Ordering<? super T> forwardOrder) {
    forwardOrdering = Preconditions3.checkNotNull(forwardOrder);
  }

  @Override
  public int compare(@NullableElement T a, @NullableElement T b) {
    // If the wrapped ordering places 1 before 2, compare(1, 2) returns forward.compare(2, 1), a
    // positive value, so 2 sorts first.
    return forwardOrdering.compare(b, a);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends T> Ordering<S> reverse() {
    // The unchecked cast holds because the wrapped ordering accepts a supertype of T, and so of S.
    return (Ordering<S>) forwardOrdering;
  }

  @Override
  public <E extends T> E min(@NullableElement E a, @NullableElement E b) {
    return forwardOrdering.max(a, b);
  }

  @Override
  public <E extends T> E minOf(
      @NullableElement E a, @NullableElement E b, @NullableElement E c, E... rest) {
    return forwardOrdering.maxOf(a, b, c, rest);
  }

  @Override
  public <E extends T> E minIterable(Iterable<E> iterable) {
    return forwardOrdering.maxIterable(iterable);
  }

  @Override
  public <E extends T> E max(@NullableElement E a, @NullableElement E b) {
    return forwardOrdering.min(a, b);
  }

  @Override
  public <E extends T> E maxOf(
      @NullableElement E a, @NullableElement E b, @NullableElement E c, E... rest) {
    return forwardOrdering.minOf(a, b, c, rest);
  }

  @Override
  public <E extends T> E maxIterable(Iterable<E> iterable) {
    return forwardOrdering.minIterable(iterable);
  }

  @Override
  public <E extends T> E minOfIterator(Iterator<E> iterator) {
    return forwardOrdering.maxOfIterator(iterator);
  }

  @Override
  public <E extends T> E maxOfIterator(Iterator<E> iterator) {
    return forwardOrdering.minOfIterator(iterator);
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ReverseOrdering) {
      ReverseOrdering<?> that = (ReverseOrdering<?>) object;
      return this.forwardOrdering.equals(that.forwardOrdering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Negation keeps hashCode consistent with equals and usually differs from the wrapped hash,
    // though 0 and Integer.MIN_VALUE negate to themselves.
    return -forwardOrdering.hashCode();
  }

  @Override
  public String toString() {
    return forwardOrdering + ".reverse()";
  }

  public static final long SERIAL_VERSION = 0;
}
