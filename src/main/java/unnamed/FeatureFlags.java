/*
 * Holds one compile-time constant flag set to true, which the compiler inlines into callers.
 */
package unnamed;

public class FeatureFlags {
    public static final boolean ENABLED = true;
}
