package unnamed;

/**
 * How animations are fetched from the network.
 */
public interface FileCacheStrategy {
}
