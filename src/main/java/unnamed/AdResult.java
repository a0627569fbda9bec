package unnamed;

/**
 * What a ResultListener receives when a request completes.
 */
public class AdResult {
}
