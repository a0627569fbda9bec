package unnamed;

/**
 * An owner that is a class (not a file), so its members are not top-level: references to them
 * pass flags 0 instead of 1.
 */
public interface KotlinObjectClass extends ClassProvider {
}
