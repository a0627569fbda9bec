package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Processes raw audio (the older form of {@link AudioProcessor}): configured with a sample rate,
 * channel count and encoding, then fed input buffers and read from through {@link #getOutput()}.
 */
public interface AudioProcessor2 {

  /** Thrown when a processor cannot be configured for an input format. */
  final class UnhandledInputException extends Exception {

    public UnhandledInputException(int sampleRateHz, int channelCount, int encoding) {
      super(
          "Unhandled format: "
              + sampleRateHz
              + " Hz, "
              + channelCount
              + " channels in encoding "
              + encoding);
    }
  }

  /** An empty, direct buffer in native byte order. */
  ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

  /**
   * Configures the processor; returns whether the configuration changed, after which it must be
   * flushed.
   */
  boolean configure(int sampleRateHz, int channelCount, int encoding)
      throws UnhandledInputException;

  boolean isActive();

  int getOutputChannelCount();

  int getOutputEncoding();

  void queueInput(ByteBuffer inputBuffer);

  void queueEndOfStream();

  ByteBuffer getOutput();

  boolean isEnded();

  void flush();

  void reset();
}
