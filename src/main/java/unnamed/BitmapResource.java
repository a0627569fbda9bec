package unnamed;

/** The bitmaps a {@link ResourceLoader} loads for a set of resource ids. */
public final class BitmapResource {}
