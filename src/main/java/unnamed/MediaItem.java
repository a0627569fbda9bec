package unnamed;

/** A piece of media a {@link MediaSource2} plays. */
public final class MediaItem {}
