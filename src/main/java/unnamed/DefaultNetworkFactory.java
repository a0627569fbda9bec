package unnamed;

/**
 * The NetworkFactory used when the configuration names none.
 */
public class DefaultNetworkFactory implements NetworkFactory {
}
