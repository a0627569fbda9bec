package unnamed;

/**
 * Supplies instances of T, a new or a shared one as each implementation decides.
 */
public interface NameSupplier<T> {
  T get();
}
