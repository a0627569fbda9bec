package unnamed;

/**
 * Immutable map kept in key order. {@link SortedMapFactory} holds the factory forms it refuses
 * (keys that are not Comparable); nothing builds one yet.
 */
public abstract class ImmutableEntrySet<K, V> extends SortedMapFactory<K, V> {

    /** The builder the refused {@code naturalOrderBuilder} and {@code sizedBuilder} forms name. */
    public static class Builder<K, V> extends ImmutableMap.Builder<K, V> {
    }
}
