package unnamed;

/**
 * The animated path of a shape or mask, as parsed.
 */
public class PathSource {
}
