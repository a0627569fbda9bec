package unnamed;

/**
 * A key paired with a value, as handed to an {@link EntryVisitor}.
 */
public interface KeyValueEntry<K, V> {
}
