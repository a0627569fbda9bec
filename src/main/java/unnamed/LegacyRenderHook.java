/*
 * Deprecated hook: attached to an output, fed buffers, told sample ends, reset and released.
 */
package unnamed;

@Deprecated
public interface LegacyRenderHook {

  void attach(ExtractorOutput dispatcher, Dispatcher.IdGenerator idGenerator);

  void consume(ParsableByteArray buffer) throws EncodeException;

  void release();

  void finishSample(long sampleTimeUs, int sampleSizeBytes);

  void reset();

}
