package unnamed;

/**
 * Where a referenced property or function is declared: a class or a file's package.
 */
public interface ReferenceOwner {
}
