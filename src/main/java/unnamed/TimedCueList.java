package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * timestamps must be sorted in ascending order for the binary searches. cueGroups holds one group
 * per timestamp, at the same index.
 */
@Deprecated
public final class TimedCueList implements Subtitle
{
    public final List<List<Cue>> cueGroups;
    public final List<Long> timestamps;

    public TimedCueList(final List<List<Cue>> cueGroups, final List<Long> timestamps) {
        this.cueGroups = cueGroups;
        this.timestamps = timestamps;
    }

    // Index of the first timestamp at or after the given time, or -1 if there is none.
    @Override
    public int getNextEventTimeIndex(final long lastAccess) {
        final int n = Util.binarySearchCeil(this.timestamps, lastAccess, false, false);
        // A result equal to the size means no timestamp qualifies.
        return (n >= this.timestamps.size()) ? -1 : n;
    }

    @Override
    public long getEventTime(final int id) {
        Assertions.checkArgument(id >= 0);
        Assertions.checkArgument(id < this.timestamps.size());
        return this.timestamps.get(id);
    }

    // Cues of the last timestamp at or before the given time.
    @Override
    public List<Cue> getCues(final long topicDel) {
        final int index = Util.binarySearchFloor(this.timestamps, topicDel, true, false);
        // -1 means the time is before the first timestamp, so there are no cues yet.
        return (index == -1) ? Collections.emptyList() : this.cueGroups.get(index);
    }

    @Override
    public int getEventCount() {
        return this.timestamps.size();
    }
}
