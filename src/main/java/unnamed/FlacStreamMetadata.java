package unnamed;

import androidx.annotation.Nullable;

/** The FLAC STREAMINFO values the extractors use, with the stream's seek table once read. */
public final class FlacStreamMetadata {

    private static final long TIME_UNSET = -9223372036854775807L;

    /** A SEEKTABLE: the sample number of each seek point and its byte offset from the first frame. */
    public static final class SeekIndex {

        public final long[] timesUs;
        public final long[] offsets;

        public SeekIndex(long[] timesUs, long[] offsets) {
            this.timesUs = timesUs;
            this.offsets = offsets;
        }
    }

    /** Sample rate in Hz. */
    public final int bitrate;
    /** Total number of samples, 0 when unknown. */
    public final long totalSamples;
    @Nullable public final SeekIndex seekIndex;

    /** Parses the STREAMINFO block body starting at offset. */
    public FlacStreamMetadata(byte[] data, int offset) {
        BitReader scratch = new BitReader(data);
        // Minimum and maximum block size (16 bits each), minimum and maximum frame size (24 each).
        scratch.skipBits(offset * 8 + 80);
        bitrate = scratch.readBits(20);
        // Channels (3 bits) and bits per sample (5 bits).
        scratch.skipBits(8);
        totalSamples = ((long) scratch.readBits(4) << 32) | (scratch.readBits(32) & 0xFFFFFFFFL);
        seekIndex = null;
    }

    private FlacStreamMetadata(int bitrate, long totalSamples, @Nullable SeekIndex seekIndex) {
        this.bitrate = bitrate;
        this.totalSamples = totalSamples;
        this.seekIndex = seekIndex;
    }

    public FlacStreamMetadata copyWithSeekTable(@Nullable SeekIndex seekIndex) {
        return new FlacStreamMetadata(bitrate, totalSamples, seekIndex);
    }

    /** Duration in microseconds, or TIME_UNSET when the total sample count is unknown. */
    public long getDurationUs() {
        return totalSamples == 0 ? TIME_UNSET : totalSamples * 1000000L / bitrate;
    }

    /** The number of the sample played at timeUs, kept within the stream. */
    public long findSeekTime(long timeUs) {
        long sampleNumber = timeUs * bitrate / 1000000L;
        return Util.constrainValue(sampleNumber, 0, totalSamples - 1);
    }
}
