/*
 * Declares an empty final class, flagged deprecated, with no members.
 */
package unnamed;

@Deprecated
public final class LegacyMarker {
}
