package unnamed;

/**
 * Common base of the JavaScript bridge types.
 */
public interface JsBridgeBase {
}
