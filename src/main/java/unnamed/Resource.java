package unnamed;

/**
 * A loaded resource as the transcoders and transformations pass it on; the same contract as
 * {@link CacheEntry}.
 */
public interface Resource<Z> extends CacheEntry<Z> {
}
