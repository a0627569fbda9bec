/*
 * Lists the two identifier strategies, BY_MYSELF and AUTO_INCREMENT.
 */
package unnamed;

public enum IdStrategy {
    BY_MYSELF,
    AUTO_INCREMENT
}
