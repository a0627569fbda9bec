/*
 * Trims a set number of leading frames and holds back a set number of trailing frames from 16-bit
 * PCM audio passing through a BaseAudioProcessor. onConfigure arms the trimmer. The next flush or
 * end-of-stream then sizes the holding buffer and the skip count from the frame counts and the
 * input frame size. queueInput drops bytes until the skip count reaches zero, then emits
 * everything except the newest buffer.length bytes. Frames that are skipped, and frames still held
 * at a flush, are added to a running count.
 */
package unnamed;

import java.nio.ByteBuffer;

@Deprecated
public final class AudioBufferTrimmer extends BaseAudioProcessor {

    /**
     * The PCM encoding that this processor can process.
     */
    public static final int ENCODING_PCM_16BIT = 2;

    public int trailingFrames;
    public int leadingFrames;

    public boolean active;
    /**
     * Bytes still to drop from the start of the stream. It is set to leadingFrames times the frame
     * size.
     */
    public int remainingSkip;
    /**
     * Holds the most recent input bytes, up to trailingFrames frames. Its length is the hold-back
     * size.
     */
    public byte[] buffer;
    public int bufferedBytes;
    /**
     * Counts frames, not bytes: each skip, and each flush while armed, adds a byte count divided
     * by the frame size.
     */
    public long bytesWritten;

    /**
     * Creates a new instance.
     */
    public AudioBufferTrimmer() {
        buffer = Util.EMPTY_BYTES;
    }

    /**
     * Sets the number of leading and trailing frames to trim.
     */
    public void setSilenceFrames(int leadingSilenceFrames, int trailingSilenceFrames) {
        leadingFrames = leadingSilenceFrames;
        trailingFrames = trailingSilenceFrames;
    }

    /**
     * Resets the count of trimmed frames.
     */
    public void resetBytesWritten() {
        bytesWritten = 0L;
    }

    /**
     * Returns the number of frames trimmed so far.
     */
    public long getBytesWritten() {
        return bytesWritten;
    }

    // AudioProcessor implementation.

    @Override
    public boolean isEnded() {
        return super.isEnded() && bufferedBytes == 0;
    }

    @Override
    public void onFlush() {
        if (active) {
            if (bufferedBytes > 0) {
                // The held bytes are discarded by the reset below, so they are counted as trimmed
                // frames here.
                bytesWritten += bufferedBytes / inputAudioFormat.bytesPerFrame;
            }
            active = false;
            // Sizes are recomputed only on the first flush or end-of-stream after onConfigure. New
            // values from setSilenceFrames take effect only after the format is configured again.
            buffer = new byte[trailingFrames * inputAudioFormat.bytesPerFrame];
            remainingSkip = leadingFrames * inputAudioFormat.bytesPerFrame;
        }
        bufferedBytes = 0;
    }

    @Override
    public void onReset() {
        buffer = Util.EMPTY_BYTES;
    }

    @Override
    public AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledFormatException {
        if (audioFormat.encoding != ENCODING_PCM_16BIT) {
            throw new UnhandledFormatException(audioFormat);
        }
        active = true;

        // When neither end needs trimming, NOT_SET is returned instead of the input format.
        return leadingFrames == 0 && trailingFrames == 0 ? AudioFormat.NOT_SET : audioFormat;
    }

    @Override
    public void onQueueEndOfStream() {
        if (active) {
            active = false;
            buffer = new byte[trailingFrames * inputAudioFormat.bytesPerFrame];
            remainingSkip = leadingFrames * inputAudioFormat.bytesPerFrame;
        }
        bufferedBytes = 0;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int startPosition = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - startPosition;
        if (remaining == 0) {
            return;
        }

        // Drops at most what this buffer holds. For example, with remainingSkip 100 and 60 bytes
        // queued, all 60 are consumed, 40 remain to skip, and the method returns with no output.
        int updatedSkip = Math.min(remaining, remainingSkip);
        bytesWritten += updatedSkip / inputAudioFormat.bytesPerFrame;
        remainingSkip -= updatedSkip;
        inputBuffer.position(startPosition + updatedSkip);
        if (remainingSkip > 0) {
            return;
        }

        int inputRemaining = remaining - updatedSkip;
        // Number of bytes that may leave while buffer.length bytes stay held. Example: frame size
        // 4 and trailingFrames 2 give a buffer of 8; with 8 held and 12 new, the value is 12, so
        // all 8 held bytes go out, then the first 4 new ones, and the last 8 new bytes refill the
        // buffer.
        int bufferedDataToOutput = bufferedBytes + inputRemaining - buffer.length;
        ByteBuffer outputBuffer = replaceOutputBuffer(bufferedDataToOutput);
        // Held bytes go out first because they are older than the new input. If the total is
        // negative, nothing is emitted.
        int numBufferedBytesToOutput = Util.constrainValue(bufferedDataToOutput, 0, bufferedBytes);
        outputBuffer.put(buffer, 0, numBufferedBytesToOutput);
        int inputDataToOutput = Util.constrainValue(bufferedDataToOutput - numBufferedBytesToOutput, 0, inputRemaining);
        // The limit is narrowed for a moment so that put copies only the chosen input bytes. It is
        // restored before the rest is read into the buffer.
        inputBuffer.limit(inputBuffer.position() + inputDataToOutput);
        outputBuffer.put(inputBuffer);
        inputBuffer.limit(limit);
        inputRemaining -= inputDataToOutput;
        bufferedBytes -= numBufferedBytesToOutput;
        // Shifts the unsent held bytes to the front so that new input is appended after them in
        // order.
        System.arraycopy(buffer, numBufferedBytesToOutput, buffer, 0, bufferedBytes);
        inputBuffer.get(buffer, bufferedBytes, inputRemaining);
        bufferedBytes += inputRemaining;
        outputBuffer.flip();
    }

    @Override
    public ByteBuffer getOutput() {
        // Once the base reports ended, the held tail is released as one last buffer, which lets
        // isEnded become true.
        if (super.isEnded() && bufferedBytes > 0) {
            replaceOutputBuffer(bufferedBytes).put(buffer, 0, bufferedBytes).flip();
            bufferedBytes = 0;
        }

        return super.getOutput();
    }

}
