/*
 * Two int flags, 1 and 2, on separate bits so they can be ORed.
 */
package unnamed;

public class ModeConstants {
    public final static int FLAG_FIRST = 1;
    public final static int FLAG_SECOND = 2;
}
