package unnamed;

import java.io.Serializable;
import java.util.Iterator;

import javax.annotation.CheckForNull;

@ClassMarker2
@PlatformCompat(serializable = true)
public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
  public final Ordering<? super T> context;

  public ReverseOrdering(Ordering<? super T> forwardOrder) {
    context = Preconditions3.checkNotNull(forwardOrder);
  }

  @Override
  public int compare(@NullableElement T a, @NullableElement T b) {
    // Swapping the arguments inverts the sign of the forward result.
    return context.compare(b, a);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends T> Ordering<S> reverse() {
    // Reversing twice yields the forward ordering itself. The cast only narrows the type
    // parameter.
    return (Ordering<S>) context;
  }

  @Override
  public <E extends T> E OoO08o(@NullableElement E a, @NullableElement E b) {
    // These overrides forward to the paired method on the forward ordering, so each pair swaps
    // roles under reversal.
    return context.〇O8O00oo〇(a, b);
  }

  @Override
  public <E extends T> E O〇0O8Oo(
      @NullableElement E a, @NullableElement E b, @NullableElement E c, E... rest) {
    return context.〇oO00O(a, b, c, rest);
  }

  @Override
  public <E extends T> E o〇0〇8o〇(Iterable<E> iterable) {
    return context.〇8〇0(iterable);
  }

  @Override
  public <E extends T> E 〇O8O00oo〇(@NullableElement E a, @NullableElement E b) {
    return context.OoO08o(a, b);
  }

  @Override
  public <E extends T> E 〇oO00O(
      @NullableElement E a, @NullableElement E b, @NullableElement E c, E... rest) {
    return context.O〇0O8Oo(a, b, c, rest);
  }

  @Override
  public <E extends T> E 〇8〇0(Iterable<E> iterable) {
    return context.o〇0〇8o〇(iterable);
  }

  @Override
  public <E extends T> E O〇8O08OOo(Iterator<E> iterator) {
    return context.o8o0(iterator);
  }

  @Override
  public <E extends T> E o8o0(Iterator<E> iterator) {
    return context.O〇8O08OOo(iterator);
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ReverseOrdering) {
      ReverseOrdering<?> that = (ReverseOrdering<?>) object;
      // Two reversals are equal exactly when their forward orderings are equal.
      return this.context.equals(that.context);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Negation differs from the forward hash, except for 0 and Integer.MIN_VALUE, which map to
    // themselves.
    return -context.hashCode();
  }

  @Override
  public String toString() {
    return context + ".reverse()";
  }

  public static final long SERIAL_VERSION = 0;
}
