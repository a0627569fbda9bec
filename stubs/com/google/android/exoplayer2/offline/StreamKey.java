// Stand-in for ExoPlayer's com.google.android.exoplayer2.offline.StreamKey (not served): the key of
// one stream in a period; the media fragments only pass lists of them along.
package com.google.android.exoplayer2.offline;

public final class StreamKey {

  public final int periodIndex;
  public final int groupIndex;
  public final int streamIndex;

  public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
    this.periodIndex = periodIndex;
    this.groupIndex = groupIndex;
    this.streamIndex = streamIndex;
  }
}
