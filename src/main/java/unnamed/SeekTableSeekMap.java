package unnamed;

@Deprecated
public final class SeekTableSeekMap implements SeekMap {
    public final long dataStart;
    public final FlacStreamMetadata streamMetadata;

    public SeekTableSeekMap(FlacStreamMetadata flacStreamMetadata, long dataStartPosition) {
        this.streamMetadata = flacStreamMetadata;
        this.dataStart = dataStartPosition;
    }

    /**
     * Time is sampleNumber * 1,000,000 / streamMetadata.bitrate; e.g. sampleNumber = 88200 with bitrate
     * 44100 gives 2,000,000. Position is dataStart + offset. The multiplication overflows long once
     * sampleNumber exceeds about 9.2e12.
     */
    public final SeekPoint seekPointFor(long sampleNumber, long offset) {
        return new SeekPoint(sampleNumber * 1000000L / this.streamMetadata.bitrate, this.dataStart + offset);
    }

    @Override
    public long getDurationUs() {
        return this.streamMetadata.getDurationUs();
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekMap.SeekPoints seekPoints;
        // Throws when the stream has no seek index, even though isSeekable reports true.
        Assertions.checkStateNotNull(this.streamMetadata.seekIndex);
        FlacStreamMetadata flacStreamMetadata = this.streamMetadata;
        FlacStreamMetadata.SeekIndex seekIndex = flacStreamMetadata.seekIndex;
        long[] sampleNumbers = seekIndex.timesUs;
        long[] offsets = seekIndex.offsets;
        int index = Util.binarySearchFloor(sampleNumbers, flacStreamMetadata.findSeekTime(timeUs), true, false);
        // index == -1 means no entry at or before the target; time and offset then fall back to 0,
        // so the seek starts at dataStart.
        long sampleNumber = index == -1 ? 0L : sampleNumbers[index];
        long offset = index == -1 ? 0L : offsets[index];
        SeekPoint seekPoint = this.seekPointFor(sampleNumber, offset);
        // A following point is only added when the match is not exact and entries remain.
        boolean exactOrLast = seekPoint.timeUs == timeUs || index == sampleNumbers.length - 1;
        if (exactOrLast) {
            seekPoints = new SeekMap.SeekPoints(seekPoint);
        } else {
            // In range: this branch is reached only when index is below the last index.
            int nextIndex = index + 1;
            long nextSampleNumber = sampleNumbers[nextIndex];
            long nextOffset = offsets[nextIndex];
            SeekPoint nextSeekPoint = this.seekPointFor(nextSampleNumber, nextOffset);
            seekPoints = new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        }
        return seekPoints;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
