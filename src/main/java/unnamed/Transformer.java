/*
 * Declares one operation that turns a format string and bytes into a string.
 */
package unnamed;

public interface Transformer {
    String transform(String formatString, byte[] data);
}
