package unnamed;

import android.app.Activity;

/**
 * The player and its controller as a controller component sees them.
 */
public interface PlayerControlWrapper {

    boolean isPlaying();

    boolean isFullScreen();

    int getCutoutHeight();

    void startFullScreen(Activity activity);

    void stopFullScreen(Activity activity);

    void togglePlay();

    void refresh(boolean resetPosition);
}
