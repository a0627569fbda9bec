package unnamed;

/**
 * The transition a target shows a resource with.
 */
public interface CacheGenerator<R> extends AnimationTransition<R> {
}
