package unnamed;

/**
 * Common base of the listener types.
 */
public abstract class BaseListener {
}
