package unnamed;

/**
 * Loads the compiled components an expression engine runs.
 */
public interface ComponentLoader {
}
