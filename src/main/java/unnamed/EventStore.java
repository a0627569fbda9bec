package unnamed;

/**
 * Where events are kept; a MapFixer reads it while events are drained.
 */
public interface EventStore {
}
