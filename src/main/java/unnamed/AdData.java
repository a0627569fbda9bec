package unnamed;

/**
 * One ad item of a batch.
 */
public class AdData {
}
