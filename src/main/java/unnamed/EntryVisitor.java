package unnamed;

/**
 * Visitor for key-value entries.
 */
@CacheMarker
@GwtEmulated
public interface EntryVisitor<K,V> {
  /**
   * With a single abstract method, this visitor can be implemented by a lambda.
   */
  void visit(KeyValueEntry<K,V> entry);
}
