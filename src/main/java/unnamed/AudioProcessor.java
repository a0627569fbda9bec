package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Processes raw audio: configured with an input {@link AudioFormat}, fed input buffers, and read
 * from through {@link #getOutput()}.
 */
public interface AudioProcessor {

  /** PCM audio format: sample rate, channel count and encoding; -1 where not set. */
  final class AudioFormat {

    public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    /** Bytes of one frame, or -1 for an encoding that is not linear PCM. */
    public final int bytesPerFrame;

    public AudioFormat(int sampleRate, int channelCount, int encoding) {
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.encoding = encoding;
      bytesPerFrame =
          Util.isEncodingLinearPcm(encoding) ? Util.getPcmFrameSize(encoding, channelCount) : -1;
    }

    @Override
    public String toString() {
      return "AudioFormat["
          + "sampleRate=" + sampleRate
          + ", channelCount=" + channelCount
          + ", encoding=" + encoding
          + ']';
    }

    @Override
    public boolean equals(@Nullable Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof AudioFormat)) {
        return false;
      }
      AudioFormat that = (AudioFormat) o;
      return sampleRate == that.sampleRate
          && channelCount == that.channelCount
          && encoding == that.encoding;
    }

    @Override
    public int hashCode() {
      return 31 * (31 * sampleRate + channelCount) + encoding;
    }
  }

  /** Thrown when a processor cannot be configured for an input format. */
  final class UnhandledFormatException extends Exception {

    public UnhandledFormatException(AudioFormat inputAudioFormat) {
      super("Unhandled format: " + inputAudioFormat);
    }
  }

  /** An empty, direct buffer in native byte order. */
  ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

  /**
   * Configures the processor for {@code inputAudioFormat}; returns the output format, or
   * {@link AudioFormat#NOT_SET} when the processor is inactive for it.
   */
  AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledFormatException;

  boolean isActive();

  void queueInput(ByteBuffer inputBuffer);

  void queueEndOfStream();

  ByteBuffer getOutput();

  boolean isEnded();

  void flush();

  void reset();
}
