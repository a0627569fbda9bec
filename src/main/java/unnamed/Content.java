package unnamed;

/**
 * One piece of a shape layer's contents (a path, fill, stroke, group or modifier).
 */
public interface Content {
}
