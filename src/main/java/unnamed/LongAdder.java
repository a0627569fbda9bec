package unnamed;

/**
 * A long sum that many threads can add to. The short names are the same operations.
 */
public interface LongAdder {
  void add(long x);

  void increment();

  long sum();

  /** Same as {@link #increment}. */
  default void O8〇oO8〇88() {
    increment();
  }

  /** Same as {@link #add}. */
  default void 〇O8(long x) {
    add(x);
  }

  /** Same as {@link #sum}. */
  default long 〇Ooo() {
    return sum();
  }
}
