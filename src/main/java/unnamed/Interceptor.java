package unnamed;

/**
 * Looks at download requests before they are sent.
 */
public interface Interceptor {
}
