package unnamed;

import androidx.annotation.VisibleForTesting;

@Deprecated
public final class SampleSeekMap implements SeekMap2 {
    @VisibleForTesting
    public static final long MAX_GAP_US = 100000;

    public final LongList timesUs;
    public final LongList positions;

    public final long durationUs;
    public long dataEndPosition;

    public SampleSeekMap(long dataEnd, long dataStart, long durationUs) {
        this.dataEndPosition = dataEnd;
        this.durationUs = durationUs;
        timesUs = new LongList();
        positions = new LongList();
        // The first seek point is stored at time 0.
        timesUs.add(0);
        positions.add(dataStart);
    }


    /** Returns whether the given time lies within the maximum gap after the latest seek point. */
    public boolean isRecent(long timeUs) {
        long latestTimeUs = timesUs.get(timesUs.size() - 1);
        // Compares only against the latest seek point. A time earlier than that point gives a
        // negative gap and counts as recent.
        return (timeUs - latestTimeUs) < MAX_GAP_US;
    }

    // SeekMap2 implementation.

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int startIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint startSeekPoint = new SeekPoint(timesUs.get(startIndex), positions.get(startIndex));
        // An exact hit or the last point gives a single seek point. Otherwise the pair at
        // startIndex and startIndex + 1 brackets timeUs.
        if (startSeekPoint.timeUs == timeUs || startIndex == timesUs.size() - 1) {
            return new SeekMap.SeekPoints(startSeekPoint);
        } else {
            int endIndex = startIndex + 1;
            SeekPoint endSeekPoint = new SeekPoint(timesUs.get(endIndex), positions.get(endIndex));
            return new SeekMap.SeekPoints(startSeekPoint, endSeekPoint);
        }
    }

    @Override
    public long getTimeUs(long position) {
        // The search runs over positions, so it relies on values being added in ascending order.
        int index = Util.binarySearchFloor(positions, position, true, true);
        return timesUs.get(index);
    }

    public void setPosition(long position) {
        this.dataEndPosition = position;
    }


    @Override
    public long getDataEnd() {
        return dataEndPosition;
    }

    public void addSample(long timeUs, long value) {
        // Example: with the latest point at 0, a sample at 50000 is dropped and one at 100000 is
        // added.
        if (!isRecent(timeUs)) {
            // Add the sample as a seek point.
            timesUs.add(timeUs);
            positions.add(value);
        }
    }
}
