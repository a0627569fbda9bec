/*
 * Maps time to byte position for data made of equal-sized blocks. format.flags serves as the block
 * size in bytes and format.stride as frames per second, so block index, byte offset and time all
 * scale linearly.
 */
package unnamed;

@Deprecated
public final class ConstantBitrateSeekMap2 implements SeekMap{

    public final ImageData format;
    public final int framesPerBlock;
    public final long dataStartPosition;
    public final long blockCount;
    public final long durationUs;

    public ConstantBitrateSeekMap2(
            ImageData format, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.format = format;
        this.framesPerBlock = framesPerBlock;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops a trailing partial block. For example, 10,000 bytes with
        // 4,096-byte blocks gives 2 blocks.
        this.blockCount = (dataEndPosition - dataStartPosition) / format.flags;
        this.durationUs = blockIndexToTimeUs(blockCount);
    }

    public final long blockIndexToTimeUs(long blockIndex) {
        return Util.scaleLargeTimestamp(
                blockIndex * framesPerBlock, 1000000L, format.stride);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // This rounds down to the block at or before timeUs, clamped to the valid range. For
        // example, with stride 44100, 1024 frames per block and timeUs 100,000, the result is
        // 4,410,000,000 / 1,024,000 = 4, which starts near 92,880 µs.
        long blockIndex = Util.constrainValue(
                format.stride * timeUs / (framesPerBlock * 1000000L), 0L, blockCount - 1L);
        long seekPosition =
                dataStartPosition + format.flags * blockIndex;
        long seekTimeUs = blockIndexToTimeUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // When that block starts before the target and isn't the last one, the next block is
        // returned as well, so the two bracket timeUs. In the example above, that is block 5 near
        // 116,100 µs.
        if (seekTimeUs < timeUs && blockIndex != blockCount - 1L) {
            long secondBlockIndex = blockIndex + 1L;
            long secondSeekPosition = dataStartPosition + format.flags * secondBlockIndex;
            long secondSeekTimeUs = blockIndexToTimeUs(secondBlockIndex);
            return new SeekMap.SeekPoints(seekPoint, new SeekPoint(secondSeekTimeUs, secondSeekPosition));
        } else {
            return new SeekMap.SeekPoints(seekPoint);
        }
    }
}
