/*
 * Declares no members; only its two annotations distinguish it.
 */
package unnamed;

@TypeMarker
@PlatformCompatible(emulated = true)
public class EmptyEntity {
}
