package unnamed;

/**
 * Declares no fields or methods; only its type name is usable.
 */
public final class EmptyHolder {
}
