package unnamed;

/**
 * One ad as the SDK's loaders and views pass it around.
 */
public class AdData2 {
}
