package unnamed;

import android.media.metrics.PlaybackStateEvent;

/**
 * Each newBuilder call returns a fresh builder, so none is shared between callers.
 */
public final class PlaybackEventBuilders {

  /**
   * Creates a new {@link PlaybackStateEvent.Builder}.
   *
   * @return The newly created builder.
   */
  public static PlaybackStateEvent.Builder newBuilder() {
    return new PlaybackStateEvent.Builder();
  }

}
