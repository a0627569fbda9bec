/*
 * A seek map over parallel per-chunk arrays that turns a time into a byte offset by a floor binary
 * search on chunk start times.
 */
package unnamed;

public final class ChunkIndex implements SeekMap {

    public final int length;

    public final long[] offsets;
    public final long[] timesUs;
    public final long durationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.offsets = offsets;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (length > 0) {
            // End of the last chunk: with times [0, 2000000] and durations [2000000, 1500000],
            // durationUs is 3500000.
            durationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            // With no chunks the duration is zero.
            durationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    public long getPosition(long timeUs) {
        return offsets[Util.binarySearchFloor(timesUs, timeUs, true, true)];
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        int chunk = Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[chunk], offsets[chunk]);
        // One point is enough on an exact hit or at the last chunk. Otherwise the next chunk is
        // added: for times [0, 2000000] and timeUs 1000000, chunk 0 gives points at 0 and 2000000.
        if (seekPoint.timeUs >= timeUs || chunk == length - 1) {
            return new SeekPoints(seekPoint);
        }
        return new SeekPoints(seekPoint, new SeekPoint(timesUs[chunk + 1], offsets[chunk + 1]));
    }
}
