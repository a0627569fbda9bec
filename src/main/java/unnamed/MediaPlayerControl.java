/*
 * Declares a media player contract: ways to set a data source (path, Uri with or without headers,
 * FileDescriptor, or ijkplayer's IMediaDataSource), playback controls, surface and volume setters,
 * state and media queries, and nested single-method listener interfaces for events. Each listener
 * callback receives the MediaPlayerControl that raised it, so one listener object can serve
 * several players and tell them apart. The int constants are shared codes with no behaviour of
 * their own here; implementations and listeners give them meaning.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public interface MediaPlayerControl {

    public static final int   CODE_700     = 700;
    public static final int   CODE_701     = 701;
    public static final int   CODE_702     = 702;
    public static final int   CODE_703     = 703;
    public static final int   CODE_900     = 900;
    public static final int   CODE_901     = 901;
    public static final int   CODE_902     = 902;
    public static final int   CODE_801     = 801;
    public static final int   CODE_802     = 802;
    public static final int   CODE_NEG_110 = -110;
    public static final int   CODE_100     = 100;
    public static final int   CODE_200     = 200;
    public static final int   CODE_800     = 800;
    public static final int   CODE_NEG_1004 = -1004;
    public static final int   CODE_NEG_1010 = -1010;
    public static final int   CODE_NEG_1007 = -1007;
    public static final int   CODE_10100   = 10100;
    public static final int   CODE_10001   = 10001;
    public static final int   CODE_10002   = 10002;
    public static final int   CODE_10003   = 10003;
    public static final int   CODE_10004   = 10004;
    public static final int   CODE_10005   = 10005;
    public static final int   CODE_10006   = 10006;
    public static final int   CODE_10007   = 10007;
    public static final int   CODE_10008   = 10008;
    public static final int   CODE_10009   = 10009;
    public static final int   VALUE_TWO    = 2;
    public static final int   VALUE_THREE  = 3;
    public static final int   VALUE_ONE_A = 1;
    /**
     * Holds the same value as VALUE_ONE_A, so a switch cannot list both as case labels and an ==
     * test cannot tell them apart.
     */
    public static final int   VALUE_ONE_B = 1;


    String getDataSource();

    /**
     * Marked deprecated, as are setLowLatency, isPlayable and setBufferingEnabled, so compiling
     * new calls to any of them produces a deprecation warning.
     */
    @Deprecated
    void setWakeMode(Context context, int mode);

    void setOnSeekCompleteListener(MediaPlayerControl.OnSeekCompleteListener listener);

    void setAudioStreamType(int streamtype);

    @Deprecated
    void setLowLatency(boolean lowLatency);

    int getVideoWidth();

    void setOnVideoSizeChangedListener(MediaPlayerControl.OnVideoSizeChangedListener listener);

    long getCurrentPosition();

    /**
     * Declared to throw IllegalStateException, like pause, stop, seekTo and prepareAsync, so an
     * implementation may reject the call when the player is not in a state that allows it.
     */
    void start() throws IllegalStateException;

    void setDisplay(SurfaceHolder surface);

    @TargetApi(14)
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void pause() throws IllegalStateException;

    void setOnInfoListener(MediaPlayerControl.OnInfoListener listener);

    void setOnBufferingUpdateListener(MediaPlayerControl.OnBufferingUpdateListener listener);

    boolean isPlaying();

    void setOnTimedTextListener(MediaPlayerControl.OnTimedTextListener listener);

    void setOnPreparedListener(MediaPlayerControl.OnPreparedListener listener);

    void setLooping(boolean looping);

    @Deprecated
    boolean isPlayable();

    void setMediaDataSource(IMediaDataSource dataSource);

    void prepareAsync() throws IllegalStateException;

    int getVideoHeight();

    void seekTo(long msec) throws IllegalStateException;

    void setSurface(Surface surface);

    long getDuration();

    void reset();

    void setOnErrorListener(MediaPlayerControl.OnErrorListener listener);

    PlaybackMetadata getMediaInfo();

    @Deprecated
    void setBufferingEnabled(boolean b);

    int getBufferedPercent();

    int getAudioSessionId();

    void setOnCompletionListener(MediaPlayerControl.OnCompletionListener listener);

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    void setVolume(float leftVolume, float rightVolume);

    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    TrackInfo[] getTrackInfo();

    void stop() throws IllegalStateException;

    void release();

    boolean isLooping();

    int getBitRate();

    void setScreenOnWhilePlaying(boolean screenOn);

    public interface OnCompletionListener {

        void onCompletion(MediaPlayerControl mp);
    }

    public interface OnBufferingUpdateListener {

        void onBufferingUpdate(MediaPlayerControl mp, int percent);
    }

    public interface OnVideoSizeChangedListener {

        /**
         * Reports the new width and height together with sarNum and sarDen in one call, so a
         * receiver can size its view from a single event.
         */
        void onVideoSizeChanged(MediaPlayerControl mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnTimedTextListener {

        void onTimedText(MediaPlayerControl mp, TimedText2 text);
    }

    public interface OnInfoListener {

        /**
         * Returns a boolean to the code that raises the event; OnErrorListener.onError has the
         * same shape, unlike the void callbacks.
         */
        boolean onInfo(MediaPlayerControl mp, int what, int extra);
    }

    public interface OnErrorListener {

        boolean onError(MediaPlayerControl mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {

        void onSeekComplete(MediaPlayerControl mp);
    }

    public interface OnPreparedListener {

        void onPrepared(MediaPlayerControl mp);
    }
}
