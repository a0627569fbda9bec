/*
 * Declares an empty, deprecated marker interface with no methods.
 */
package unnamed;

@Deprecated
public interface DeprecatedMarker {}
