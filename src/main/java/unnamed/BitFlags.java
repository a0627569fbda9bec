/*
 * Defines int bit-flag constants and a check for whether any flag bit is set.
 */
package unnamed;

/**
 * Helper for checking int bit flags.
 *
 */
public class BitFlags {

	public static final int MAX_INT_MASK = 0x7FFFFFFF;

	public static final int FLAG_C = 0x0004;
	public static final int FLAG_B = 0x0002;
	public static final int FLAG_D = 0x0008;

	/**
	 * True when any bit of f is also set in bitflags; an f of zero always gives false.
	 */
	public static boolean hasFlag(int bitflags, int f) {
		return (bitflags & f) != 0;
	}

}
