/*
 * Adapts one MediaPlayerControl to another by forwarding control, query and data-source calls to
 * the wrapped instance held in a final field. Listener registration is where the logic sits: each
 * non-null listener is wrapped in an anonymous adapter that is registered on the inner player and,
 * when fired, calls the caller's listener with this wrapper instead of the inner player as the
 * source, so callbacks never expose the inner object. Passing null clears the inner registration.
 * Lifecycle order, state checks and thrown exceptions come from the wrapped player, since the
 * wrapper keeps no state besides that reference.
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

/**
 * Delegates every call to the wrapped player; listeners are re-wrapped so that
 * callbacks report this wrapper as their source.
 */
public class PlayerWrapper implements MediaPlayerControl {
    /**
     * Public and final, so it is fixed at construction yet reachable directly as well as through
     * getPlayer; nothing here checks it for null, so a null argument leads to NullPointerException
     * on the first forwarded call.
     */
    public final MediaPlayerControl player;

    public PlayerWrapper(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // The adapter captures the listener, which Java allows because the parameter is
        // effectively final; a new adapter is built on each call and handed to the inner player in
        // place of the caller's object.
        if (listener != null) {
            player.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayerControl mp, int percent) {
                    // The inner player's own reference arrives as mp and is dropped; percent
                    // passes through unchanged.
                    listener.onBufferingUpdate(PlayerWrapper.this, percent);
                }
            });
        } else {
            // Null is forwarded as is instead of being wrapped, since an adapter around a null
            // listener would throw NullPointerException when fired.
            player.setOnBufferingUpdateListener(null);
        }
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        if (listener != null) {
            player.setOnTimedTextListener(new OnTimedTextListener() {
                @Override
                public void onTimedText(MediaPlayerControl mp, TimedText2 text) {
                    // The timed-text payload is passed on as the same object the inner player
                    // supplied.
                    listener.onTimedText(PlayerWrapper.this, text);
                }
            });
        } else {
            player.setOnTimedTextListener(null);
        }
    }

    @Override
    public void setMediaDataSource(IMediaDataSource datasource) {
        player.setMediaDataSource(datasource);
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (listener != null) {
            player.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayerControl mp) {
                    listener.onPrepared(PlayerWrapper.this);
                }
            });
        } else {
            player.setOnPreparedListener(null);
        }
    }

    @Override
    public void setLowLatency(boolean value) {
        player.setLowLatency(value);
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public String getDataSource() {
        return player.getDataSource();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public TrackInfo[] getTrackInfo() {
        return player.getTrackInfo();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        if (listener != null) {
            player.setOnInfoListener(new OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayerControl mp, int what, int extra) {
                    // The boolean the caller returns is handed back to the inner player unchanged,
                    // so the inner player sees exactly the caller's answer.
                    return listener.onInfo(PlayerWrapper.this, what, extra);
                }
            });
        } else {
            player.setOnInfoListener(null);
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        if (listener != null) {
            player.setOnSeekCompleteListener(new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayerControl mp) {
                    listener.onSeekComplete(PlayerWrapper.this);
                }
            });
        } else {
            player.setOnSeekCompleteListener(null);
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        player.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
    }

    @Override
    public void release() {
        // Release and reset go straight to the inner player; the wrapper keeps its reference
        // afterward, so later calls still reach the same instance.
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // Position is in milliseconds as a long; validity and the IllegalStateException in the
        // signature come from the wrapped player.
        player.seekTo(msec);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        player.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(context, uri);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenon) {
        player.setScreenOnWhilePlaying(screenon);
    }

    @Override
    @TargetApi(14)
    public void setSurface(Surface surface) {
        // TargetApi only silences Android lint about API level 14; it adds no runtime check, so
        // the caller must ensure the device supports the call.
        player.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        player.stop();
    }

    @Override
    public int getBitRate() {
        return player.getBitRate();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        if (listener != null) {
            player.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayerControl mp) {
                    // Completion reports the wrapper, so a listener that compares its argument to
                    // the wrapper it registered on gets a match.
                    listener.onCompletion(PlayerWrapper.this);
                }
            });
        } else {
            player.setOnCompletionListener(null);
        }
    }

    @Override
    public PlaybackMetadata getMediaInfo() {
        return player.getMediaInfo();
    }

    /**
     * Returns the same instance given to the constructor, letting callers reach the inner player
     * directly and bypass the source rewriting done for callbacks.
     */
    public MediaPlayerControl getPlayer() {
        return player;
    }

    @Override
    public int getBufferedPercent() {
        return player.getBufferedPercent();
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        if (listener != null) {
            player.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayerControl mp, int width, int height, int sarNum, int sarDen) {
                    // Width, height, sarNum and sarDen pass through untouched; only the source is
                    // swapped.
                    listener.onVideoSizeChanged(PlayerWrapper.this, width, height, sarNum, sarDen);
                }
            });
        } else {
            player.setOnVideoSizeChangedListener(null);
        }
    }

    @Override
    public void setBufferingEnabled(boolean enabled) {}

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        if (listener != null) {
            player.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(MediaPlayerControl mp, int what, int extra) {
                    // As with info events, the caller's boolean is returned to the inner player
                    // unchanged.
                    return listener.onError(PlayerWrapper.this, what, extra);
                }
            });
        } else {
            player.setOnErrorListener(null);
        }
    }

    @Override
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // The headers map is forwarded as the same reference; the wrapper does not inspect or
        // alter it.
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        player.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(path);
    }
}
