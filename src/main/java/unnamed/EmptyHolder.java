package unnamed;

/**
 * Final class with no members or behavior of its own.
 * Declares no fields or methods; only its type name is usable.
 */
public final class EmptyHolder {
}
