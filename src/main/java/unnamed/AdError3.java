package unnamed;

/**
 * A failed ad request: code, message, and the request it belongs to.
 */
public class AdError3 {
}
