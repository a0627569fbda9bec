package unnamed;

/**
 * The region a layer's drawing is limited to, when a draw call passes one.
 */
public class ClipRegion {
}
