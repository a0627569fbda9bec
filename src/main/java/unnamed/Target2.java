package unnamed;

/**
 * Where a load puts its result of type R; it follows the lifecycle of the screen it belongs to.
 */
public interface Target2<R> extends LifecycleOwner {
}
