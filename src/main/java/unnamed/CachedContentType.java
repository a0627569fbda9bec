package unnamed;

/**
 * The type of content cached.
 *
 */
public enum CachedContentType {
  SOURCE,
  TRANSFORMED,
  /**
   * NONE is an ordinary constant, not null, and switches over this enum must cover it.
   */
  NONE
}
