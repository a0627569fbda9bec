package unnamed;

import android.media.MediaPlayer;

import com.my.sdk.R;

/**
 * 声音播放器类
 */
public class SoundPlayer {

    /**
     * 播放下一个成语接龙
     */
    public static void playChengyuNext() {
        // Returns without playing when music is disabled in AppConfig; the chengyu and congrats
        // sounds below follow the same rule.
        if (!AppConfig.getInstance().isEnabledMusic()) {
            return;
        }
        // Each call creates a new MediaPlayer, so overlapping calls play at the same time.
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.chengyuchangenext).start();
    }

    /**
     * 播放失败
     */
    public static void playFailure() {
        // Plays whatever the music setting is, as does playSuccess.
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.failure).start();
    }

    /**
     * 播放成功
     */
    public static void playSuccess() {
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.success).start();
    }

    /**
     * 恭喜
     */
    public static void playCongrats() {
        if (!AppConfig.getInstance().isEnabledMusic()) {
            return;
        }
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.gongxihuode).start();
    }


    /**
     * 接龙失败
     */
    public static void playChengyuFailure() {
        if (!AppConfig.getInstance().isEnabledMusic()) {
            return;
        }
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.chengyufailure).start();
    }

    /**
     * 成语红包
     */
    public static void playChengyuRedBag() {
        if (!AppConfig.getInstance().isEnabledMusic()) {
            return;
        }
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.chengyuredbag).start();
    }

    /**
     * 成语接龙成功
     */
    public static void playChengyuSuccess() {
        if (!AppConfig.getInstance().isEnabledMusic()) {
            return;
        }
        MediaPlayer.create(AppConfig.getInstance().getContext(), R.raw.chengyusuccess).start();
    }

}
