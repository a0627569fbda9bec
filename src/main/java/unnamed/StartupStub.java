/*
 * Exposes a static init hook whose body is empty, so calling it has no effect.
 */
package unnamed;

public final class StartupStub {
    public static void init() {
        // Do nothing.
    }
}
