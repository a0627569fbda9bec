package unnamed;

/**
 * Holds the bit count and character mode of an encoding in progress.
 */
public final class EncodingState {

    /**
     * Exactly one mode is current at a time. Switching modes leaves bitCount unchanged.
     */
    public enum CharacterMode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646
    }

    // character mode is numeric by default.
    public CharacterMode mode = CharacterMode.NUMERIC;

    // number of bits used for now.
    public int bitCount = 0;

    /**
     * Returns the number of bits used so far.
     *
     * @return number of bits used so far
     */
    public int getBitCount() {
        return bitCount;
    }

    /**
     * Changes the mode to numeric character mode.
     */
    public void useNumericMode() {
        mode = CharacterMode.NUMERIC;
    }

    /**
     * Returns true if the mode is numeric.
     *
     * @return true if the mode is numeric
     */
    public boolean isNumeric() {
        return mode == CharacterMode.NUMERIC;
    }

    /**
     * Changes the mode to ISO mode.
     */
    public void useIsoMode() {
        mode = CharacterMode.ISO_IEC_646;
    }

    /**
     * Returns true if the mode is ISO mode.
     *
     * @return true if the mode is ISO mode
     */
    public boolean isIso() {
        return mode == CharacterMode.ISO_IEC_646;
    }

    /**
     * Changes the mode to alpha mode.
     */
    public void useAlphaMode() {
        mode = CharacterMode.ALPHA;
    }

    /**
     * Returns true if the mode is alpha mode.
     *
     * @return true if the mode is alpha mode
     */
    public boolean isAlpha() {
        return mode == CharacterMode.ALPHA;
    }

    /**
     * Adds bits to the bit count.
     *
     * @param bitCount number of bits to add
     */
    public void addBits(int bitCount) {
        // Not bounds-checked. A negative argument lowers the count, and large totals can overflow
        // int.
        this.bitCount += bitCount;
    }

    /**
     * Sets the number of bits to the given value.
     *
     * @param bitCount number of bits to set
     */
    public void setBitCount(int bitCount) {
        // Replaces the count outright, unlike addBits. Any value is accepted, including negative
        // ones.
        this.bitCount = bitCount;
    }

}
