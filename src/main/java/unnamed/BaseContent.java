package unnamed;

/**
 * One piece of a shape layer's contents.
 */
public interface BaseContent {
}
