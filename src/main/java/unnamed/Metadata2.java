package unnamed;

/** The groups of tracks a media period exposes. */
public final class Metadata2 {}
