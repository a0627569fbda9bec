package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.VisibleForTesting;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Holds a batch of media buffers, to be accessed as a single unit. */
@Deprecated
public final class BatchBuffer extends MediaContext {

    /** The default batch size. */
    public static final int DEFAULT_BATCH_SIZE = 32;

    /** Maximum buffer size allowed for batching. */
    @VisibleForTesting
    public static final int MAX_BUFFER_SIZE = 3072000;

    public long lastTimestampUs;
    public int batchSize;
    public int sampleCount;

    public BatchBuffer() {
        super(2);
        batchSize = DEFAULT_BATCH_SIZE;
    }

    /**
     * Returns whether the batch contains samples.
     */
    public boolean hasSamples() {
        return sampleCount > 0;
    }

    @Override
    public void clear() {
        super.clear();
        // Only the sample count is reset here. lastTimestampUs keeps its old value until the next
        // append.
        sampleCount = 0;
    }

    /**
     * Attempts to append a sample to the end of the batch.
     * <p>
     * Samples are rejected if any of the following are true:
     *
     * <ul>
     *   <li>The batch is full, where <em>full</em> is defined as reaching the batch size or
     *   containing data of size {@link #MAX_BUFFER_SIZE}.
     *   <li>The sample has a different encryption status (see {@link #isEncrypted()}).
     * </ul>
     *
     * @param toAppend The sample to append.
     * @return True if the sample has been appended. False otherwise.
     */
    public boolean append(MediaContext toAppend) {
        // Decode-only, end-of-stream and supplemental-data samples fail an assertion rather than
        // returning false.
        Assertions.checkArgument(!toAppend.isDecodeOnly());
        Assertions.checkArgument(!toAppend.isEndOfStream());
        Assertions.checkArgument(!toAppend.hasSupplementalData());
        if (!canAppend(toAppend)) {
            return false;
        }

        // The post-increment tests the count before this sample. Only the first sample sets the
        // batch timestamp and flag 1.
        if (sampleCount++ == 0) {
            timeUs = toAppend.timeUs;
            if (toAppend.isKeyFrame()) {
                addFlag(1);
            }
        }

        if (toAppend.isEncrypted()) {
            // Once set, the flag stays for the whole batch, since canAppend refuses samples of the
            // other encryption status.
            addFlag(Integer.MIN_VALUE);
        }

        ByteBuffer toAppendData = toAppend.data;
        if (toAppendData != null) {
            // Grows the buffer first so that put has room for all remaining bytes.
            ensureSpaceForWrite(toAppendData.remaining());
            data.put(toAppendData);
        }

        lastTimestampUs = toAppend.timeUs;
        return true;
    }

    /** Returns the number of samples in the batch. */
    public int getSampleCount() {
        return sampleCount;
    }

    /** Sets the batch size. The batch size must be strictly positive. */
    public void setBatchSize(@IntRange(from = 1) int batchSize) {
        Assertions.checkArgument(batchSize > 0);
        this.batchSize = batchSize;
    }

    /** Returns the timestamp of the first sample held in this buffer. */
    public long getTimestampUs() {
        return timeUs;
    }

    /** Returns the timestamp of the last added sample to the batch. */
    public long getLastTimestampUs() {
        return lastTimestampUs;
    }

    /** Returns whether the buffer can take more pending data. */
    public final boolean canAppend(MediaContext toAppend) {
        // An empty batch accepts any sample, whatever its size or encryption status.
        if (!hasSamples()) {
            return true;
        }
        if (sampleCount >= batchSize) {
            return false;
        }
        if (toAppend.isEncrypted() != isEncrypted()) {
            return false;
        }

        Buffer toAppendData = toAppend.data;
        if (toAppendData != null && data != null) {
            // Example: position 3,000,000 plus 100,000 remaining gives 3,100,000, which exceeds
            // 3,072,000, so the sample is rejected.
            if (data.position() + toAppendData.remaining() > MAX_BUFFER_SIZE) {
                return false;
            }
        }

        return true;
    }
}
