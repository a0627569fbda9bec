/*
 * A Subtitle that shows one fixed list of cues for the whole playback: one event at time 0, no
 * next event, and the same list returned for every position.
 */
package unnamed;

import java.util.List;

/**
 * 静态片段源
 */
public final class StaticSegmentSource implements Subtitle {
  public final List<Cue> items;

  public StaticSegmentSource(List<Cue> items) {
    this.items = items;
  }

  @Override
  public int getEventCount() {
    // One event, at time 0 from getEventTime, covers all playback.
    return 1;
  }

    /**
     * 任何时间都返回同一组片段
     */
  @Override
  public List<Cue> getCues(long playbackPositionMs) {
    return items;
  }

    /**
     * 没有下一个片段，始终返回-1
     */
  @Override
  public int getNextEventTimeIndex(long timeMs) {
    // -1 means there is no event at or after timeMs, so the cues never change.
    return -1;
  }

  @Override
  public long getEventTime(int segmentIndex) {
    return 0L;
  }
}
