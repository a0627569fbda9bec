/*
 * Enumerates the four corners, pairing left or right with top or bottom.
 */
package unnamed;

public enum Corner {
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM;

    Corner() {
    }
}
