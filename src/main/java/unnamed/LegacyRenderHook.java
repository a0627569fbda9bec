package unnamed;

@Deprecated
public interface LegacyRenderHook {

  void attach(DispatcherListener dispatcher, StreamTracks.IdGenerator idGenerator);

  /**
   * ConsumeException is checked, so every caller must catch or declare it.
   */
  void consume(PacketBuffer buffer) throws ConsumeException;

  void release();

  void finishSample(long sampleTimeUs, int sampleSizeBytes);

  void reset();

}
