/*
 * Callback that takes one value of type T and returns nothing.
 */
package unnamed;

@Deprecated
public interface Consumer2<T> {
  void accept(T input);
}
