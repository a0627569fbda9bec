package unnamed;

/**
 * Finds the objects a view script names by path; kept by ObjectFinderManager under that path.
 */
public interface ObjectFinder {
}
