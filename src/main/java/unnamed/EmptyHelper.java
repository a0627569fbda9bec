/*
 * Holds a single static method whose body does nothing.
 */
package unnamed;

public final class EmptyHelper {
    public static void noOp() {}
}
