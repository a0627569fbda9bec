/*
 * Supplies an int through its one method, so a lambda can implement it.
 */
package unnamed;

public interface ValueSource {
    int getValue();
}
