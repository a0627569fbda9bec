package unnamed;

/**
 * Represents the various types of data sources.
 */
public enum LoadSource {
  /** Indicates data was probably retrieved from a locally stored (on device) resource. */
  LOCAL,
  /** Indicates data was probably retrieved from a remote server. */
  REMOTE,
  /** Indicates data was retrieved from disk cache containing original resource data. */
  DATA_DISK_CACHE,
  /** Indicates data was retrieved from disk cache containing transformed resource data. */
  RESOURCE_DISK_CACHE,
  /** Indicates data was retrieved from in memory cache. */
  MEMORY_CACHE,
}
