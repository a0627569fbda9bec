/*
 * Empty abstract type with no members, marked only by two annotations.
 */
package unnamed;

@GwtCompatible(emulated = true)
@IgnorableMarker
public abstract class ImmutableBase {
}
