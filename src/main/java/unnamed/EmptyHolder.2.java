package unnamed;

/**
 * Final class with no members or behavior of its own.
 */
public final class EmptyHolder {
}
