/*
 * Declares an empty final class that carries no fields or methods.
 */
package unnamed;

public final class NoOpHolder {
}
