package unnamed;

/**
 * The fetching used when the app sets none.
 */
public class DefaultFileCacheStrategy implements FileCacheStrategy {
}
