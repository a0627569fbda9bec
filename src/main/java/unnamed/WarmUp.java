/*
 * The static warmUp method has an empty body, so calling it only loads and initializes this class.
 */
package unnamed;

public final class WarmUp {

    public static void warmUp() {
    }
}
