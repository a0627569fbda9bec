/*
 * Adapts a renderer-based player to the MediaPlayerBase interface, swallowing exceptions and
 * returning 0 where the player is absent. initPlayer builds the renderers, the track selector and
 * a paused player, and counts the audio and video renderers. prepare discards any player and
 * source, rebuilds them and prepares the source built from dataSource. Surface and volume changes
 * are sent as messages to the matching renderers, and player and renderer callbacks are forwarded
 * to eventListener. savedPosition carries the position across pause, errors and start.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.vivo.google.android.exoplayer3.Format;
import com.vivo.google.android.exoplayer3.metadata.Metadata;

import java.util.List;

public class MediaPlayerWrapper extends MediaPlayerBase {

    public BandwidthMeter2 bandwidthMeter;
    public Context context;
    /**
     * Null after release; each method checks it first, so calls made after release do nothing or
     * return 0.
     */
    public Player player;
    /**
     * Position in ms to resume from: written by pause and onPlayerError, applied by start only
     * when positive, and reset to 0 by release.
     */
    public long savedPosition;
    public MediaSource mediaSource;
    public Task2 trackSelector;
    public Renderer[] renderers;
    /**
     * These counts size the message arrays in applySurface and setVolume, so each must equal the
     * number of renderers with track type 2 and 1 respectively; initPlayer recomputes both
     * whenever it replaces the renderers.
     */
    public int videoRendererCount = 0;
    public int audioRendererCount = 0;

    public MediaPlayerWrapper(Context context) {
        this.context = context;
        // Field initializers, including the listener fields declared below, have already run, so
        // initPlayer hands non-null listeners to the renderers.
        initPlayer();
    }

    @Override
    public long getCurrentPosition2() {
        try {
            if (this.player != null) {
                return this.player.getCurrentPosition();
            }
        } catch (Exception unused) {
        }
        return 0;
    }

    @Override
    public void start() {
        try {
            if (this.player != null) {
                this.player.setPlayWhenReady(true);
                // A start after pause seeks back to the paused position; with savedPosition at 0,
                // as after release, playback continues wherever the player is.
                if (this.savedPosition > 0) {
                    this.player.seekTo(this.savedPosition);
                }
            }
        } catch (Exception unused) {
        }
    }

    // Hands the surface to every video renderer; replacing an existing surface is sent blocking
    public final void applySurface(final Surface surface) {
        // The work runs as a posted task, so the surface is applied later and currentSurface
        // changes only once that task runs.
        ThreadUtils.post(new SafeRunnable() {
            @Override
            public void doRun() {
                int i = 0;
                Player.Message2[] messages = new Player.Message2[MediaPlayerWrapper.this.videoRendererCount];
                Renderer[] renderersArr = MediaPlayerWrapper.this.renderers;
                int length = renderersArr.length;
                int messageIndex = 0;
                while (i < length) {
                    Renderer renderer = renderersArr[i];
                    if (renderer.getTrackType() == 2) {
                        messages[messageIndex] = new Player.Message2(renderer, 1, surface);
                        messageIndex++;
                    }
                    i++;
                }
                // Example: a first call with surface A (currentSurface null) sends without
                // blocking, a later call with B blocks, and repeating B sends without blocking
                // again.
                if (MediaPlayerWrapper.this.currentSurface != null && MediaPlayerWrapper.this.currentSurface != surface) {
                    if (MediaPlayerWrapper.this.player != null) {
                        MediaPlayerWrapper.this.player.blockingSend(messages);
                    }
                } else if (MediaPlayerWrapper.this.player != null) {
                    MediaPlayerWrapper.this.player.sendMessages(messages);
                }
                // Recorded even when player is null, so the next call compares against this
                // surface.
                MediaPlayerWrapper.this.currentSurface = surface;
            }
        });
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    /**
     * Returns true only when it builds a new source; an existing source or a null or empty
     * dataSource gives false and leaves mediaSource unchanged.
     */
    public final boolean prepareSource() {
        if (this.mediaSource != null) {
            return false;
        }
        if (TextUtils.isEmpty(this.dataSource)) {
            return false;
        }
        boolean isEnabled = AdConfigManager.getInstance().isEnabled();
        // The ad-config flag picks the data source factory, and the alternative factory receives
        // the privacy config's brand string.
        this.mediaSource = new ProgressiveMediaSource(Uri.parse(this.dataSource), isEnabled ? new DefaultDataSourceFactory2(this.context, PrivacyConfig.getInstance().getBrand()) : new DefaultDataSourceFactory(this.context), new ExtractorsFactory(), null, null);
        return true;
    }

    @Override
    public void release() {
        // The player is released before the source; an exception in either is swallowed and skips
        // the remaining resets.
        try {
            if (this.player != null) {
                this.player.release();
                this.player = null;
            }
            if (this.mediaSource != null) {
                this.mediaSource.releaseSource();
                this.mediaSource = null;
            }
            this.savedPosition = 0;
            this.trackSelector = null;
        } catch (Exception unused) {
        }
    }

    public final void initPlayer() {
        // Uses the calling thread's looper for renderer callbacks, falling back to the main looper
        // on threads that have none.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.bandwidthMeter = new BandwidthMeter2();
        this.trackSelector = new TrackSelector(new AdaptiveTrackSelection.Factory(this.bandwidthMeter));
        this.renderers = new RendererFactory(this.context).createRenderers(handler, this.videoListener, this.audioListener, this.cueListener, this.metadataListener);
        this.player = new PlayerImpl(this.renderers, this.trackSelector, new Clock2());
        // The new player starts paused; playback begins only through start or seekTo.
        this.player.setPlayWhenReady(false);
        this.player.addListener(this.playerListener);
        int videoCount = 0;
        int audioCount = 0;
        // Only track types 1 and 2 are counted; renderers of any other type receive no surface or
        // volume messages.
        for (Renderer renderer : this.renderers) {
            switch (renderer.getTrackType()) {
                case 1:
                    audioCount++;
                    break;
                case 2:
                    videoCount++;
                    break;
            }
        }
        this.videoRendererCount = videoCount;
        this.audioRendererCount = audioCount;
    }

    @Override
    public long getDuration() {
        try {
            return this.player != null ? this.player.getDuration() : 0;
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public void seekTo(long positionMs) {
        try {
            if (this.player != null) {
                // Seeking also starts playback; a position of 0 or below just resumes without
                // seeking, and savedPosition is left as it is.
                this.player.setPlayWhenReady(true);
                if (positionMs > 0) {
                    this.player.seekTo(positionMs);
                }
            }
        } catch (Exception unused) {
        }
    }

    // Sends the volume to every audio renderer
    @Override
    public void setVolume(float volume) {
        try {
            // Messages are built even when there is no player and are then dropped; type 1
            // renderers receive message type 2 carrying the volume as a Float.
            Player.Message2[] messages = new Player.Message2[this.audioRendererCount];
            Renderer[] renderersArr = this.renderers;
            int length = renderersArr.length;
            int i = 0;
            int messageIndex = 0;
            while (i < length) {
                Renderer renderer = renderersArr[i];
                if (renderer.getTrackType() == 1) {
                    messages[messageIndex] = new Player.Message2(renderer, 2, Float.valueOf(volume));
                    messageIndex++;
                }
                i++;
            }
            if (this.player != null) {
                this.player.sendMessages(messages);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void setVideoSurface(Surface surface) {
        applySurface(surface);
    }

    @Override
    public void pause() {
        try {
            if (this.player != null) {
                // The position is read before pausing, so a later start resumes here.
                this.savedPosition = this.player.getCurrentPosition();
                this.player.setPlayWhenReady(false);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void prepare() {
        // Each prepare tears down and recreates the player and renderers, so surface and volume
        // messages sent earlier reached only the discarded renderers; currentSurface is kept.
        try {
            if (this.player != null) {
                this.player.release();
                this.player = null;
            }
            if (this.mediaSource != null) {
                this.mediaSource.releaseSource();
                this.mediaSource = null;
            }
            initPlayer();
            // Prepares only when prepareSource built a source, which needs a non-empty dataSource
            // set beforehand.
            if (this.player != null && prepareSource()) {
                this.player.prepare(this.mediaSource);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Maps playback states to eventListener callbacks; STATE_IDLE and unknown states are ignored,
     * and playWhenReady is not used.
     */
    public Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                default:
                    return;
                case Player.STATE_BUFFERING:
                    if (MediaPlayerWrapper.this.eventListener != null) {
                        MediaPlayerWrapper.this.eventListener.onBuffering();
                        return;
                    }
                    return;
                case Player.STATE_READY:
                    if (MediaPlayerWrapper.this.eventListener != null) {
                        MediaPlayerWrapper.this.eventListener.onReady();
                        return;
                    }
                    return;
                case Player.STATE_ENDED:
                    if (MediaPlayerWrapper.this.eventListener != null) {
                        MediaPlayerWrapper.this.eventListener.onCompletion();
                        return;
                    }
                    return;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            try {
                if (MediaPlayerWrapper.this.player != null) {
                    // Storing the position lets a later start resume where the error happened.
                    MediaPlayerWrapper.this.savedPosition = MediaPlayerWrapper.this.player.getCurrentPosition();
                }
            } catch (Exception unused) {
            }
            if (MediaPlayerWrapper.this.eventListener != null) {
                // Reports the fixed codes 0 and 99, whatever the exception is.
                MediaPlayerWrapper.this.eventListener.onError(0, 99);
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onTimelineChanged(Timeline3 timeline, Object trackSelectionArray) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onTracksChanged(Callback mappedTrackInfo, AudioComponent trackInfo) {
        }
    };
    public VideoRendererEventListener videoListener = new VideoRendererEventListener() {
        @Override
        public void onVideoEnabled(DecoderCounters decoderCounters) {
        }

        @Override
        public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        }

        @Override
        public void onVideoInputFormatChanged(Format format) {
        }

        @Override
        public void onDroppedFrames(int count, long elapsedMs) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // Only width and height are forwarded; rotation and pixel ratio are dropped.
            if (MediaPlayerWrapper.this.eventListener != null) {
                MediaPlayerWrapper.this.eventListener.onInfo(width, height);
            }
        }

        @Override
        public void onRenderedFirstFrame(Surface surface) {
            if (MediaPlayerWrapper.this.eventListener != null) {
                MediaPlayerWrapper.this.eventListener.onRenderStart();
            }
        }

        @Override
        public void onVideoDisabled(DecoderCounters decoderCounters) {
            if (MediaPlayerWrapper.this.eventListener != null) {
                // onPrepared is raised when the video renderer is disabled, not on a playback
                // state change.
                MediaPlayerWrapper.this.eventListener.onPrepared();
            }
        }
    };
    /**
     * The audio, cue and metadata listeners ignore every event; they exist so initPlayer can pass
     * them to createRenderers.
     */
    public AudioRendererEventListener audioListener = new AudioRendererEventListener() {
        @Override
        public void onAudioSessionId(int audioSessionId) {
        }

        @Override
        public void onAudioEnabled(DecoderCounters decoderCounters) {
        }

        @Override
        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        }

        @Override
        public void onAudioInputFormatChanged(Format format) {
        }

        @Override
        public void onAudioSinkUnderrun(int i, long j, long j2) {
        }

        @Override
        public void onAudioDisabled(DecoderCounters decoderCounters) {
        }
    };
    public CueOutput.CueListener cueListener = new CueOutput.CueListener() {
        @Override
        public void onCues(List<Cue> cues) {
        }
    };
    public MetadataRenderer.MetadataOutput metadataListener = new MetadataRenderer.MetadataOutput() {
        @Override
        public void onMetadata(Metadata metadata) {
        }
    };
}
