package unnamed;

/** The structure of the media a {@link MediaSource2} plays: its windows and periods. */
public abstract class Timeline2 {}
