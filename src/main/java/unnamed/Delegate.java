package unnamed;

/**
 * What a {@link DelegateFactory} makes for a context.
 */
public interface Delegate {
}
