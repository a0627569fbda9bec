package unnamed;

/** A cache of media data kept as spans of its keys' content. */
public interface Cache3 {

  /** Removes {@code span} from the cache and deletes its file. */
  void removeSpan(CacheSpan span);
}
