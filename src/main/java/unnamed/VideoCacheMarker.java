/*
 * Marker interface with no members, tagged by MarkerAnnotation.
 */
package unnamed;

@MarkerAnnotation
public interface VideoCacheMarker {
}
