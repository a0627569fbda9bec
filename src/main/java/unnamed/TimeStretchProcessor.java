/*
 * Changes audio speed, pitch and optionally sample rate by passing input bytes, viewed as shorts,
 * through a SpeedPitchStream. configure records the formats, and flush snapshots them and either
 * builds or flushes the stream. queueInput and getOutput then move data while counting bytes in
 * and out. scaleTime maps timestamps from those counts, and reset restores every default.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class TimeStretchProcessor implements AudioProcessor {
   /**
    * A deviation from 1.0 smaller than this still counts as unchanged speed or pitch in isActive.
    * For example, a speed of 1.00005 alone leaves the processor inactive.
    */
   public static final float TOLERANCE = 0.0001f;
   /**
    * Compared with outputBytes: until at least this many output bytes exist, scaleTime falls back
    * to multiplying by speed.
    */
   public static final int MIN_SAMPLES_FOR_SCALING = 1024;
   @Deprecated
   public static final int UNSET = -1;

   public float speed = 1.0f;
   public float pitch = 1.0f;

   public AudioFormat inputFormat = AudioFormat.NOT_SET;
   public AudioFormat outputFormat = AudioFormat.NOT_SET;
   public AudioFormat activeFormat = AudioFormat.NOT_SET;
   public AudioFormat nextFormat = AudioFormat.NOT_SET;

   public boolean configPending;
   public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
   public ShortBuffer shortBuffer = buffer.asShortBuffer();
   public ByteBuffer pendingOutput = buffer;

   public int sampleRateOverride = UNSET;
   public long inputBytes;
   public long outputBytes;
   public boolean ended;

   @Nullable
   public SpeedPitchStream stream;

   /**
    * With enough output, scales timeUs by the input bytes the stream has consumed against the
    * output bytes, weighting by sample rates when they differ. For example, 4096 bytes consumed
    * and 2048 produced at equal rates give a 4096:2048 ratio. Otherwise it multiplies by speed, so
    * a speed of 1.5 and 1000 give 1500.
    */
   public final long scaleTime(long timeUs) {
      if (outputBytes >= MIN_SAMPLES_FOR_SCALING) {
         long pendingInputBytes = inputBytes - Assertions.checkNotNull(stream).getPendingInputBytes();
         int activeSampleRateHz = activeFormat.sampleRate;
         int nextSampleRateHz = nextFormat.sampleRate;
         return nextSampleRateHz == activeSampleRateHz
            ? Util.scaleLargeTimestamp(timeUs, pendingInputBytes, outputBytes)
            : Util.scaleLargeTimestamp(timeUs, pendingInputBytes * nextSampleRateHz, outputBytes * activeSampleRateHz);
      } else {
         return (long) ((double) speed * timeUs);
      }
   }

   public final void setSpeed(float speed) {
      // Only a real change marks configPending; the new speed reaches the audio at the next flush,
      // which rebuilds the stream.
      if (this.speed != speed) {
         this.speed = speed;
         this.configPending = true;
      }
   }

   public final void setPitch(float pitch) {
      if (this.pitch != pitch) {
         this.pitch = pitch;
         this.configPending = true;
      }
   }

   public final void setSampleRateOverride(int sampleRateOverride) {
      this.sampleRateOverride = sampleRateOverride;
   }

   // AudioProcessor implementation

   @CheckedAnnotation
   @Override
   public final AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledFormatException {
      // Only encoding 2 is accepted; any other encoding throws before any state changes.
      if (inputAudioFormat.encoding != 2) {
         throw new UnhandledFormatException(inputAudioFormat);
      }

      int outputSampleRateHz =
         sampleRateOverride == UNSET ? inputAudioFormat.sampleRate : sampleRateOverride;

      inputFormat = inputAudioFormat;
      outputFormat = new AudioFormat(outputSampleRateHz, inputAudioFormat.channelCount, 2);
      configPending = true;

      return outputFormat;
   }

   @Override
   public final boolean isActive() {
      return outputFormat.sampleRate != UNSET
         && (Math.abs(speed - 1.0f) >= TOLERANCE
         || Math.abs(pitch - 1.0f) >= TOLERANCE
         || (outputFormat.sampleRate != inputFormat.sampleRate));
   }

   @Override
   public final void queueInput(ByteBuffer inputBuffer) {
      // The return on empty input comes before the stream check, so empty buffers are accepted
      // even when there is no stream.
      if (!inputBuffer.hasRemaining()) {
         return;
      }

      final SpeedPitchStream stream = Assertions.checkNotNull(this.stream);
      final ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
      final int inputSize = inputBuffer.remaining();

      inputBytes += inputSize;

      stream.queueInput(shortBuffer);
      // The short view has its own position, so the byte buffer is advanced by hand to mark all of
      // the input as consumed.
      inputBuffer.position(inputBuffer.position() + inputSize);
   }

   @Override
   public final void queueEndOfStream() {
      if (stream != null) {
         stream.queueEndOfStream();
      }
      ended = true;
   }

   @Override
   public final ByteBuffer getOutput() {
      if (stream != null) {
         int outputSize = stream.getOutputSize();

         if (outputSize > 0) {
            if (buffer.capacity() < outputSize) {
               buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
               shortBuffer = buffer.asShortBuffer();
            } else {
               buffer.clear();
               shortBuffer.clear();
            }

            stream.getOutput(shortBuffer);
            outputBytes += outputSize;
            // Limits the byte buffer to the bytes just written, because the short view filled it
            // without moving its position.
            buffer.limit(outputSize);
            pendingOutput = buffer;
         }
      }

      final ByteBuffer outputBuffer = pendingOutput;
      // Each output is returned once; a second call without new stream output gets the empty
      // buffer.
      pendingOutput = AudioProcessor.EMPTY_BUFFER;
      return outputBuffer;
   }

   @Override
   public final boolean isEnded() {
      return ended && (stream == null || stream.getOutputSize() == 0);
   }

   @Override
   public final void flush() {
      if (isActive()) {
         activeFormat = inputFormat;
         nextFormat = outputFormat;

         if (configPending) {
            stream = new SpeedPitchStream(
               inputFormat.sampleRate,
               inputFormat.channelCount,
               speed,
               pitch,
               nextFormat.sampleRate);
         } else if (stream != null) {
            stream.flush();
         }
      }

      pendingOutput = AudioProcessor.EMPTY_BUFFER;
      // Zeroed counters send scaleTime back to the speed-only estimate until output reaches the
      // threshold again.
      inputBytes = 0;
      outputBytes = 0;
      ended = false;
   }

   @Override
   public final void reset() {
      speed = 1.0f;
      pitch = 1.0f;
      inputFormat = AudioFormat.NOT_SET;
      outputFormat = AudioFormat.NOT_SET;
      activeFormat = AudioFormat.NOT_SET;
      nextFormat = AudioFormat.NOT_SET;
      buffer = AudioProcessor.EMPTY_BUFFER;
      shortBuffer = buffer.asShortBuffer();
      pendingOutput = AudioProcessor.EMPTY_BUFFER;
      sampleRateOverride = UNSET;
      configPending = false;
      stream = null;
      inputBytes = 0;
      outputBytes = 0;
      ended = false;
   }
}
