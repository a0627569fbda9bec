package unnamed;

import java.io.IOException;
import java.util.Arrays;

@Deprecated
public final class IndexBuilder {

    public static final int SIGNATURE_A = 0x63640000;
    public static final int SIGNATURE_B = 0x62770000;
    public static final int SIGNATURE_C = 0x62640000;

    public final TrackOutput output;
    public final long durationUs;
    public final int timescale;
    public long[] timesUs;
    public int[] sampleIndices;
    public int size;
    public int pendingCount;
    public int remaining;
    public int currentIndex;
    public int sampleCounter;

    public static final int INITIAL_CAPACITY = 512;
    public final int id1;
    public final int id2;
    /**
     * Construct an {@link IndexBuilder} which outputs samples to a {@link TrackOutput}.
     *
     * @param signature The track number used to build the tags.
     * @param type      2 for video or 1 for audio.
     * @param durationUs    Duration used together with the timescale to convert sample indices to times.
     * @param timescale Timescale of the track.
     * @param output    The output that samples are written to.
     */
    public IndexBuilder(int signature, int type, long durationUs, int timescale,TrackOutput output) {
        super();
        // Only 1 and 2 are accepted; any other type fails here.
        Assertions.checkArgument(type == 1 || type == 2);
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.output = output;

        id1 = buildTag(signature, type == 2 ? SIGNATURE_A : SIGNATURE_B);
        // For type 1 there is no second tag, so hasTag matches id1 only.
        id2 = type == 2  ? buildTag(signature,  SIGNATURE_C) : SentinelConstants.UNSET_VALUE;

        timesUs = new long[INITIAL_CAPACITY];
        sampleIndices = new int[INITIAL_CAPACITY];

    }

    public static int buildTag(final int signature, final int value) {
        final int series = signature / 10;
        final int number = signature % 10;
        // Precedence is value | ((number + 0x30) << 8) | (series + 0x30). Signature 12 with
        // SIGNATURE_A gives 0x63643231. Each digit stays one ASCII byte only for signatures 0..99.
        return value | number + 0x30 << 8 | series + 0x30;
    }

    /**
     * Advance to the next sample in the index.
     */
    public void advanceIndex() {
        currentIndex += 1;
    }

    /**
     * Increase the sample counter by 1.
     */
    public void incrementSampleCounter() {
        sampleCounter += 1;
    }

    /**
     * @return {@code true} if the primary tag contains all bits of {@link #SIGNATURE_A}.
     */
    public boolean isType1() {
        return ((id1 & SIGNATURE_A) == SIGNATURE_A);
    }

    /**
     * @return The timestamp in microseconds of the current sample in the index.
     */
    public long getCurrentTimeUs() {
        return sampleToTime(currentIndex);
    }

    /**
     * @return {@code true} if the current sample is recorded as a keyframe.
     */
    public boolean isKeyframeAtCurrent() {
        // Binary search needs sampleIndices ascending over its whole length. appendTimestamp keeps
        // that order only while sampleCounter never decreases.
        return Arrays.binarySearch(sampleIndices, currentIndex) >= 0;
    }

    /**
     * Set the number of samples pending. Sending the samples is performed using
     * {@link #writeSample(ExtractorInput)}.
     *
     * @param count Number of samples that are pending.
     */
    public void setPendingCount(final int count) {
        // pendingCount keeps the full sample size for metadata, while remaining counts down as
        // writeSample consumes bytes.
        pendingCount = count;
        remaining = count;
    }

    /**
     * Seek to the corresponding index for a seek time.
     *
     * @param timeUs Target value to look up in {@link #timesUs}.
     */
    public void seekToTime(final long timeUs) {

        // With an empty index, seeking always restarts at sample 0.
        if (0 == size) {
            currentIndex = 0;
        }else {
            final int index = Util.binarySearchFloor(timesUs, timeUs, true, true);
            currentIndex = sampleIndices[index];
        }
    }

    /**
     * Write a sample to the {@link #output}.
     *
     * @param input The {@link ExtractorInput} containing the sample data.
     * @return {@code true} if the whole sample has been written.
     * @throws IOException If an error occurs reading the input.
     */
    public boolean writeSample(final ExtractorInput input) throws IOException {
        // Write the sample
        remaining -= output.read(input, remaining, false);
        // Return whether or not the full sample has been written
        final boolean isWritingFinished = remaining == 0;
        // Metadata must be emitted before advanceIndex so its time and keyframe flag belong to the
        // sample just written. With pendingCount 0, no metadata is sent, but the index still
        // advances.
        if (isWritingFinished) {
            // First complete the sample
            if (pendingCount > 0) {
                output.sampleMetadata(getCurrentTimeUs(), (isKeyframeAtCurrent()) ? 1 : 0, pendingCount, 0, null);
            }
            // and then advance to the next to prepare for the next write
            advanceIndex();
        }
        return isWritingFinished;
    }
    /**
     * @return {@code true} if the primary tag contains all bits of {@link #SIGNATURE_B}.
     */
    public boolean isType2() {
        return (id1 & SIGNATURE_B) == SIGNATURE_B;
    }

    /**
     * @param signature Tag to compare with.
     * @return {@code true} if either of the tags of this index equals the given value.
     */
    public boolean hasTag(final int signature) {
        return id1 == signature || id2 == signature;
    }

    /**
     * @return The duration between frames in microseconds.
     */
    public long getFrameTimeUs() {
        return sampleToTime(1);
    }

    /**
     * Clip the {@link #timesUs} and sample index {@link #sampleIndices} arrays to match
     * their true size as reported by {@link #size}.
     */
    public void trimArrays() {
        timesUs = Arrays.copyOf(timesUs, size);
        sampleIndices = Arrays.copyOf(sampleIndices, size);
    }

    /**
     * Append an entry for the current sample counter, increasing the array size if necessary.
     *
     * @param timestampUs The value to append.
     */
    public void appendTimestamp(final long timestampUs) {
        // Both arrays grow together so entries stay paired by position. Growth runs 512, 768,
        // 1152.
        if (size == sampleIndices.length) {
            // Increase the size of the array by 50%
            timesUs = Arrays.copyOf(timesUs, timesUs.length * 3 / 2);
            sampleIndices = Arrays.copyOf(sampleIndices, sampleIndices.length * 3 / 2);
        }
        timesUs[size] = timestampUs;
        sampleIndices[size] = sampleCounter;
        size += 1;
    }


    /**
     * Multiplying before dividing keeps precision. With durationUs 1,000,000 and timescale 25,
     * sample 1 is 40,000 us. A timescale of 0 throws ArithmeticException.
     */
    public final long sampleToTime(final int sampleIndex) {
        return sampleIndex * this.durationUs / this.timescale;
    }

    /**
     * Get a seek point for an index.
     *
     * @param index Target index to seek to.
     * @return Respective seek point in the file.
     */
    public final SeekPoint getSeekPoint(final int index) {
        // The value stored by appendTimestamp is used here as the seek position. The time is the
        // sample index times the frame duration, so sample 25 at 40,000 us per frame is 1,000,000
        // us.
        return new SeekPoint(getFrameTimeUs() * this.sampleIndices[index], this.timesUs[index]);
    }

    /**
     * Returns the SeekPoints for a target time.
     */
    public SeekMap.SeekPoints getSeekPoints(final long timeUs) {
        // If durationUs is below timescale, the frame time is 0 and this division throws
        // ArithmeticException.
        final int targetSample = (int) (timeUs / getFrameTimeUs());
        final int targetIndex =
                Util.binarySearchFloor(sampleIndices, targetSample, true, true);

        if (sampleIndices[targetIndex] == targetSample) {
            final SeekPoint seekPoint = getSeekPoint(targetIndex);
            return new SeekMap.SeekPoints(seekPoint);
        } else {
            final SeekPoint seekPoint = getSeekPoint(targetIndex);
            // The bound is the array length, which equals size only after trimArrays.
            if(targetIndex + 1 < timesUs.length) {
                return new SeekMap.SeekPoints(seekPoint, getSeekPoint(targetIndex + 1));
            }else {
                return new SeekMap.SeekPoints(seekPoint);
            }

        }
    }
}
