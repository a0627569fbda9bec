package unnamed;

/**
 * Holds a playback position and speed that may be read from other threads.
 */
@Deprecated
public class PlaybackState3 {
  /**
   * Volatility is per field, so a reader may pair a new position with an old speed.
   */
  public volatile long position;
  public volatile float speed;
}
