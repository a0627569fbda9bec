package unnamed;

/**
 * Constants compare by declaration order, so reordering changes ordinal() and compareTo results.
 */
public enum ColorSpace {
    /**
     * Standard RGB color space.
     */
    SRGB,

    /**
     * Display P3 wide gamut color space.
     */
    DISPLAY_P3
}
