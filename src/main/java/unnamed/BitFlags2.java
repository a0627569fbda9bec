/*
 * Static bit tests on int flag masks; hasFirstFlag passes the lowest bit to hasFlag.
 */
package unnamed;

public class BitFlags2 {

    public static final int FLAG_FIRST = 0b1;
    public static final int ALL_FLAGS = 0x7FFFFFFF;

    @SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
    public static boolean hasFlag(int value, int flags) {
        // True if any bit is shared: 0b110 & 0b011 = 0b010, so true; flags 0 always gives false.
        return (value & flags) != 0;
    }

    /**
     * @return true if {@code flags} has {@link #FLAG_FIRST} set
     */
    @SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted",
        "unused"})
    public static boolean hasFirstFlag(int flags) {
        return hasFlag(flags, FLAG_FIRST);
    }

}
