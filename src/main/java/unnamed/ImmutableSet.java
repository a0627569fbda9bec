package unnamed;

/**
 * An {@link ElementSet} that says through o〇0〇8o〇() whether its hash code is cheap and gives
 * through 〇〇() the object written in its place.
 */
public abstract class ImmutableSet<E> extends ElementSet<E> {

  public boolean o〇0〇8o〇() {
    return false;
  }

  @Override
  public final boolean isHashCodeFast() {
    return o〇0〇8o〇();
  }

  public abstract Object 〇〇();

  @Override
  Object toSerializedForm() {
    return 〇〇();
  }
}
