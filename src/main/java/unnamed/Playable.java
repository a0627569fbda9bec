package unnamed;

/**
 * Что-то, что можно воспроизвести.
 */
@Deprecated
public interface Playable {

  /** Listener for playable changes. */
  interface Listener<T extends Playable> {

    /** Called when something changed. */
    void onChanged(T playable);
  }

  /**
   * Returns the current playback position.
   */
  long getPosition();

  /**
   * Returns the duration of this playback.
   */
  long getDuration();

  /** Tries to seek to the given time position. */
  void seekTo(long timeMillis);

  /**
   * Пытается перейти к заданному времени.
   *
   * @return удался ли переход.
   */
  boolean trySeek(long timeMillis);

  /** Returns whether this playback is playing. */
  boolean isPlaying();
}
