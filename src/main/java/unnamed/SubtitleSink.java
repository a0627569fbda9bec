package unnamed;

/** Consumes the data for a subtitle stream and sends it as samples to track outputs. */
public interface SubtitleSink {

  /** Resets the sink ready to receive a new stream. */
  void reset();

  /** Completes the current sample. */
  void flush();

  /**
   * Creates {@link TrackOutput2 track outputs} and configures them to output the subtitle streams.
   *
   * @param output The extractor output that will receive the data.
   * @param idGenerator Generator for stream IDs.
   */
  void createTracks(ExtractorOutput output, ResultSink.IdGenerator idGenerator);

  /** Consumes the data. */
  void consume(ParsableByteArray data);

  /**
   * Begins a new sample.
   *
   * @param pesTimeUs Timestamp of the sample.
   * @param indexOrTimeChanged Whether the index or time changed
   */
  void start(long pesTimeUs, boolean indexOrTimeChanged);
}
