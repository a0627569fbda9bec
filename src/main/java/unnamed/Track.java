package unnamed;

/** A track of a media container; {@link TriTrackSet} holds three of them. */
public final class Track {}
