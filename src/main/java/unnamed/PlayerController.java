package unnamed;

import android.content.Context;

/** What the player's helpers and control views call on the player they are attached to. */
public interface PlayerController {

  Context getContext();

  void start();

  void pause();

  boolean isPlaying();

  boolean isMute();

  void setVolume(float leftVolume, float rightVolume);

  /** Hides the player's controls. */
  void hide();
}
