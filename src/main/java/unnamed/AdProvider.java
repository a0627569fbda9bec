package unnamed;

/**
 * What AdFactory hands out: the source of ads for one context.
 */
public interface AdProvider {
}
