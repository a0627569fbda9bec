package unnamed;

/** Where an extractor puts what it finds: one {@link TrackOutput} per track. */
public interface ExtractorOutput {

  /**
   * The output of the track with {@code id}, created on the first call for that id.
   *
   * @param type The track type (1 audio, 2 video, 3 text, ...).
   */
  TrackOutput track(int id, int type);

  /** Called once all tracks have been asked for. */
  void endTracks();
}
