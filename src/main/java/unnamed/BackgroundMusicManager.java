package unnamed;

import android.media.MediaPlayer;

import com.my.sdk.R;

/**
 * Background music of the quiz screens: one looping player over a raw sound of the app, played
 * only while music is switched on in AppConfig.
 */
public class BackgroundMusicManager {
    public static volatile BackgroundMusicManager instance;

    public MediaPlayer player;

    public static BackgroundMusicManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundMusicManager.class) {
                if (instance == null) {
                    instance = new BackgroundMusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts or continues the loop. Does nothing while music is off or the sound cannot be
     * opened.
     */
    public synchronized void resume() {
        if (!AppConfig.getInstance().isEnabledMusic()) {
            return;
        }
        if (player == null) {
            player = MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.chengyuchangenext);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Follows the music switch after it changed: plays when on, pauses when off.
     */
    public void refreshMusic() {
        if (AppConfig.getInstance().isEnabledMusic()) {
            resume();
        } else {
            pause();
        }
    }
}
