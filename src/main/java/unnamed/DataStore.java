package unnamed;

/**
 * The data store of an expression engine's context.
 */
public class DataStore {
}
