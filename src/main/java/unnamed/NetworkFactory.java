package unnamed;

/**
 * Makes the connections downloads run over.
 */
public interface NetworkFactory {
}
