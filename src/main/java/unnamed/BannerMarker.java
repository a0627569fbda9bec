/*
 * Declares an empty interface carrying MarkerAnnotation; it has no members.
 */
package unnamed;

@MarkerAnnotation
public interface BannerMarker {
}
