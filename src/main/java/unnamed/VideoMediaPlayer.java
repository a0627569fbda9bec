/*
 * Drives an Android MediaPlayer for the jzvd view on its own HandlerThread, so playback commands
 * do not block the caller. A texture arriving in onSurfaceTextureAvailable triggers prepare(),
 * which queues teardown of any earlier player, starts a new thread and posts player creation
 * there. Start, pause, seek and volume requests then queue behind it on playerHandler in call
 * order. Player callbacks arrive on that thread and are reposted to callbackHandler before they
 * reach jzvd. The fields mediaPlayer, surfaceTexture and the two handlers are shared by both
 * threads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 视频播放器-多线程操作MediaPlayer实现类
**/
public class VideoMediaPlayer extends VideoPlayerBase implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Assigned on the player thread in prepareMediaPlayer and cleared by release() on the calling
     * thread; it stays null until the first posted creation runs.
     */
    public MediaPlayer mediaPlayer;

    public VideoMediaPlayer(cn.jzvd.Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void setSurface(Surface surface) {
        // Runs on the calling thread, not through playerHandler, so mediaPlayer must already
        // exist.
        mediaPlayer.setSurface(surface);
    }

    /**
     * Releases any previous player, then starts a new player thread. MediaPlayer calls are posted
     * to playerHandler; callbackHandler binds to the calling thread's Looper, so prepare() must run on a
     * thread that has one.
     */
    @Override
    public void prepare() {
        // Releasing first queues teardown of the previous player and thread before the fields
        // below are replaced.
        release();
        playerThread = new HandlerThread("JZVD");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper());
        callbackHandler = new Handler();
        playerHandler.post(this::prepareMediaPlayer);
    }

    @Override
    public void start() {
        // Queued behind prepareMediaPlayer on the same thread, so mediaPlayer exists by the time
        // startPlayback runs.
        playerHandler.post(this::startPlayback);
    }

    @Override
    public void pause() {
        playerHandler.post(this::pausePlayback);
    }

    @Override
    public void release() {
        // Copies the fields into locals so the teardown acts on this player and thread even if a
        // later prepare() replaces them.
        Handler handler = playerHandler;
        if (handler != null) {
            HandlerThread thread = playerThread;
            if (thread != null) {
                MediaPlayer localMediaPlayer = mediaPlayer;
                if (localMediaPlayer != null) {
                    // Clearing surfaceTexture lets the next onSurfaceTextureAvailable keep its new
                    // texture and prepare again.
                    surfaceTexture = null;
                    // Posted rather than run here so it follows any commands already queued for
                    // this player; releasePlayer then quits the thread itself.
                    handler.post(() -> releasePlayer(localMediaPlayer, thread));
                    // With the field null, getDuration and getCurrentPosition report 0 and
                    // applyVolume does nothing.
                    this.mediaPlayer = null;
                } else {
                    // No player yet: quit() drops the pending prepareMediaPlayer post.
                    thread.quit();
                }
            }
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Reads the current parameters and changes only the speed, keeping the rest; this runs on
        // the calling thread, not the player thread.
        PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
        playbackParams.setSpeed(speed);
        mediaPlayer.setPlaybackParams(playbackParams);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        Handler handler = playerHandler;
        // Before the first prepare() there is no handler, so the volume request is dropped.
        if (handler == null) {
            return;
        }
        handler.post(() -> applyVolume(leftVolume, rightVolume));
    }

    /**
     * MediaPlayer delivers callbacks on the player thread's looper; each is reposted to callbackHandler so
     * jzvd is notified on the thread that called prepare().
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        callbackHandler.post(() -> notifyVideoSize(width, height));
    }

    @Override
    public void onPrepared(MediaPlayer media) {
        callbackHandler.post(this::notifyPrepared);
    }

    @Override
    public void onCompletion(MediaPlayer media) {
        callbackHandler.post(this::notifyCompletion);
    }

    @Override
    public boolean onError(MediaPlayer media, int what, int extra) {
        callbackHandler.post(() -> notifyError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not also fire
        // onCompletion and jzvd receives only onError.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer media, int what, int extra) {
        callbackHandler.post(() -> notifyInfo(what, extra));
        return false;
    }

    @Override
    public void seekTo(long mSeekTimePosition) {
        playerHandler.post(() -> seekToPosition(mSeekTimePosition));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer media, int percent) {
        callbackHandler.post(() -> updateBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer media) {
        callbackHandler.post(this::notifySeekComplete);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first available texture starts preparation; later calls hand the retained one
        // to jzvd.textureView and keep the current player.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepare();
        } else {
            // Reattaches the retained texture to the new view, so the current player's output
            // shows without preparing again.
            jzvd.textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the texture alive after the view lets go of it, which the reattach
        // in onSurfaceTextureAvailable depends on.
        return false;
    }

    @Override
    public long getDuration() {
        // Returns 0 before the player thread has created a player and after release.
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Runs as a post on handlerThread itself, so quit() takes effect after this release finishes,
     * and later posts to that thread are discarded.
     */
    public static void releasePlayer(final MediaPlayer media, final HandlerThread handlerThread) {
        media.setSurface(null);
        media.release();
        handlerThread.quit();
    }

    /**
     * Runs on the player thread. Any exception is printed and reported to jzvd as an error, and
     * onPrepared then never arrives.
     */
    private void prepareMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Playback loops when jzvd.jzDataSource.loaded is true.
            mediaPlayer.setLooping(jzvd.jzDataSource.loaded);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // setDataSource(String, Map) passes the request headers and is reached through reflection
            Class<MediaPlayer> clazz = MediaPlayer.class;
            @SuppressLint("SoonBlockedPrivateApi") Method method = clazz.getDeclaredMethod("setDataSource", new Class[]{String.class, Map.class});
            // Passes jzvd.jzDataSource.params as the header map; an exception thrown inside
            // setDataSource arrives wrapped and is handled by the catch below.
            method.invoke(mediaPlayer, jzvd.jzDataSource.currentValue().toString(), jzvd.jzDataSource.params);
            mediaPlayer.prepareAsync();
            // onPrepared is delivered on this thread's looper, which is busy with this post, so
            // the surface is attached before any prepared callback can run.
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        } catch (Exception el) {
            el.printStackTrace();
            callbackHandler.post(() -> notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    private void startPlayback() {
        mediaPlayer.start();
    }

    private void pausePlayback() {
        mediaPlayer.pause();
    }

    private void applyVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    private void notifyVideoSize(int width, int height) {
        jzvd.onVideoSizeChanged(width, height);
    }

    private void notifyPrepared() {
        jzvd.onPrepared();
    }

    private void notifyCompletion() {
        jzvd.onAutoCompletion();
    }

    private void notifyError(int what, int extra) {
        jzvd.onError(what, extra);
    }

    private void notifyInfo(int what, int extra) {
        jzvd.onInfo(what, extra);
    }

    private void seekToPosition(long position) {
        // An IllegalStateException from seeking in a state the player rejects is printed and the
        // seek is dropped.
        try {
            // The cast keeps only the low 32 bits: 3,000,000,000 ms wraps to a negative value,
            // while any position up to Integer.MAX_VALUE ms passes through unchanged.
            mediaPlayer.seekTo((int) position);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void updateBufferProgress(int percent) {
        jzvd.setBufferProgress(percent);
    }

    private void notifySeekComplete() {
        jzvd.onSeekComplete();
    }
}
