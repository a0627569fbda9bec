package unnamed;

/**
 * The other half of IdSource.
 */
public interface IdSourceBase {
}
