package unnamed;

import androidx.annotation.Nullable;

/** Decodes buffers of input data. */
@Deprecated
public interface Decoder<I, O, E extends DecoderException> {

  /** Returns the name of the decoder. */
  String getName();

  /**
   * Returns the next input buffer for decoding, or null if no such buffer is available.
   *
   * @return The next input buffer, or null if no such buffer is available.
   * @throws E If a decoding error has occurred.
   */
  @Nullable
  I dequeueInputBuffer() throws E;

  /**
   * Queues an input buffer for decoding.
   *
   * @param inputBuffer The input buffer to queue.
   * @throws E If a decoding error has occurred.
   */
  void queueInputBuffer(I inputBuffer) throws E;

  /**
   * Returns the next output buffer for decoding, or null if no such buffer is available.
   *
   * @return The next output buffer, or null if no such buffer is available.
   * @throws E If a decoding error has occurred.
   */
  @Nullable
  O dequeueOutputBuffer() throws E;

  /** Clears any state associated with queued or pending input/output buffers. */
  void flush();

  /** Releases the resources associated with the decoder. */
  void release();
}
