/*
 * Deprecated interface that only merges ComponentRegistrar and GlideInitializer, declaring nothing
 * of its own.
 */
package unnamed;

@Deprecated
public interface CompatCallbacks extends ComponentRegistrar, GlideInitializer {
}
