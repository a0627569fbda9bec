package unnamed;

@Deprecated
public final class SeekTableSeekMap implements SeekMap {
    public final long dataStart;
    public final FlacStreamMetadata seekTable;

    public SeekTableSeekMap(FlacStreamMetadata flacStreamMetadata, long l) {
        this.seekTable = flacStreamMetadata;
        this.dataStart = l;
    }

    /**
     * Time is l * 1,000,000 / seekTable.bitrate; e.g. l = 88200 with bitrate 44100 gives
     * 2,000,000. Position is dataStart + l2. The multiplication overflows long once l exceeds
     * about 9.2e12.
     */
    public final SeekPoint seekPointFor(long l, long l2) {
        return new SeekPoint(l * 1000000L / this.seekTable.bitrate, this.dataStart + l2);
    }

    @Override
    public long getDurationUs() {
        return this.seekTable.getDurationUs();
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long l) {
        SeekMap.SeekPoints seekPoints;
        // Throws when the stream has no seek index, even though isSeekable reports true.
        Assertions.checkStateNotNull(this.seekTable.seekIndex);
        FlacStreamMetadata flacStreamMetadata = this.seekTable;
        FlacStreamMetadata.SeekIndex seekIndex = flacStreamMetadata.seekIndex;
        long[] arrl = seekIndex.timesUs;
        long[] arrl2 = seekIndex.offsets;
        int n = Util.binarySearchFloor(arrl, flacStreamMetadata.findSeekTime(l), true, false);
        // n == -1 means no entry at or before the target; time and offset then fall back to 0, so
        // the seek starts at dataStart.
        long l2 = n == -1 ? 0L : arrl[n];
        long l3 = n == -1 ? 0L : arrl2[n];
        SeekPoint seekPoint = this.seekPointFor(l2, l3);
        // A following point is only added when the match is not exact and entries remain.
        boolean bl = seekPoint.timeUs == l || n == arrl.length - 1;
        if (bl) {
            seekPoints = new SeekMap.SeekPoints(seekPoint);
        } else {
            // In range: this branch is reached only when n is below the last index.
            int n2 = n + 1;
            long l4 = arrl[n2];
            long l5 = arrl2[n2];
            SeekPoint seekPoint2 = this.seekPointFor(l4, l5);
            seekPoints = new SeekMap.SeekPoints(seekPoint, seekPoint2);
        }
        return seekPoints;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
