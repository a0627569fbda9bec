/*
 * Plays one video URL inside a RelativeLayout that holds a render view and a centred spinner.
 * playIfReady builds a MediaPlayerHolder, and the surface is attached once both the player and a
 * surface exist. Player events arrive through playerCallback, which updates an integer playState
 * that pause, resume and restart logic check; view work is posted to the main looper. On error,
 * retryOnError first skips 1500 ms ahead, then swaps between the EXO and ANDROID players, then
 * reports the failure; with no network it releases the player and waits for a connectivity
 * broadcast. Optional timers track one-second progress and stalled frames, which are written into
 * playStats and reported by AdReporter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayerView extends RelativeLayout implements MeasurableView, LayoutHost {
    private static final String TAG = "ej0";
    /**
     * Starts as EXO; retryOnError's second stage toggles this between ANDROID and EXO before
     * rebuilding the player.
     */
    private Players.PlayerType playerType = Players.PlayerType.EXO;

    /**
     * Integer state codes: isPlayingState treats 4 and 6 as playing, pausePlayback acts only from
     * those, and resumePlayback only from 5. playIfReady starts a new player unless the state is
     * 2, 4, 5, 6, 7 or 9, so the initial 1 lets the first call start.
     */
    private int playState = 1;

    /**
     * Volatile because retryOnError sets it from a background thread, while stopPlayback reads it
     * from whichever thread calls it.
     */
    private volatile boolean receiverRegistered = false;

    private MediaPlayerHolder mediaPlayer;
    /**
     * Ensures setSurface runs once per player; releasePlayer and both surface-destroyed callbacks
     * clear it so the next player or surface is attached again.
     */
    private volatile boolean surfaceAttached = false;

    /**
     * The TextureView's own update listener, kept so the wrapper installed by hookFrameListener
     * can forward each frame to it.
     */
    private SurfaceTexture.OnFrameAvailableListener originalFrameListener;

    private MediaCallback mediaCallback;
    private int videoWidth;
    private int videoHeight;

    // cache last position in case play state interrupt
    private long lastPosition;

    private Field textureListenerField;
    private String url;


    private Surface surface;
    /**
     * Handles both TextureView and SurfaceView callbacks and funnels each new surface into
     * attachSurface.
     */
    private SurfaceListener surfaceListener = new SurfaceListener() {

        // TextureView
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // A repeat call for the same texture returns early, so no second Surface is wrapped
            // around it.
            if (VideoPlayerView.this.surfaceTexture == surfaceTexture) {
                return;
            }
            VideoPlayerView.this.surfaceTexture = surfaceTexture;
            VideoPlayerView.this.surface = new Surface(surfaceTexture);
            // If no player exists yet, attachSurface does nothing and playIfReady attaches the
            // stored surface once the player is built.
            attachSurface();
        }

        @Override
        public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Only clears the flag; the surface field keeps its old value until another callback
            // replaces it.
            surfaceAttached = false;
        }

        // SurfaceView
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (surface == holder.getSurface()) {
                return;
            }
            surface = holder.getSurface();
            attachSurface();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaches the player before the SurfaceView's surface goes away, then forgets it so a
            // recreated surface is attached fresh.
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            surface = null;
            surfaceAttached = false;
        }
    };
    private SurfaceTexture surfaceTexture;
    private RenderView2 renderView;
    /**
     * View changes and callbacks to mediaCallback are posted to mainHandler so they run on the
     * main looper whichever thread calls these methods.
     */
    private PlayerEventListener playerCallback = new PlayerEventListener() {
        @Override
        public void onVideoEvent() {
            if (mediaCallback != null) {
                mediaCallback.onVideoEvent();
            }
        }

        @Override
        public void onBufferingEnd() {
            loading = false;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void doRun() {
                    loadingView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onBufferingStart() {
            loading = true;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void doRun() {
                    loadingView.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public void onCompletion() {
            // Completion stores state 10, but stopPlayback below releases the player and leaves
            // the state at 11 with lastPosition reset to 0.
            loading = true;
            playState = 10;
            if (mediaCallback != null) {
                mainHandler.post(new SafeRunnable() {
                    @Override
                    public void doRun() {
                        mediaCallback.onVideoComplete();
                    }
                });
            }
            // 播放完成也上报出口埋点
            playStats.priority = 1;
            // The report carries any path and tag tokens collected by earlier retries; the stuck
            // list is null when stuck monitoring is off.
            AdReporter.report(playStats.name, playStats.tag, playStats.path, playStats.label, playStats.priority,
                    playStats.token, playStats.value, playStats.description, getStuckList());
            stopPlayback();
        }

        @Override
        public void onError(int what, int extra) {
            loading = false;
            playState = 8;
            // Retry handling runs in the background, and the progress timer stops because the
            // player may be released or replaced.
            retryOnError(what, extra);
            stopProgressReporting();
        }

        @Override
        public void onInfo(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            // Only the first size report after each player is built triggers layout; later sizes
            // are only stored, and onLayout uses them when the view is resized.
            if (!videoSizeReported) {
                videoSizeReported = true;
                layoutVideoSize(width, height);
            }
        }

        @Override
        public void onPause() {
            loading = false;
            playState = 5;

        }

        @Override
        public void onPrepared() {
            loading = false;
            if (mediaCallback != null) {
                mainHandler.post(new SafeRunnable() {
                    @Override
                    public void doRun() {
                        mediaCallback.onVideoPrepared();
                    }
                });
            }

            // notifyVideoStart posts its work, so the direct call below starts the progress loop
            // first; the posted call then finds the executor running and returns.
            notifyVideoStart();

            startProgressReportingLoop();
        }

        @Override
        public void onRelease() {
            loading = false;
            playState = 11;
        }

        @Override
        public void onStart() {
            loading = false;
            playState = 4;
        }
    };
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A type of 0 is treated as no network, as in retryOnError, so only a broadcast that
            // shows a connection acts here.
            int netType = PrivacyConfig.getInstance().getNetworkType();
            if (netType != 0) {
                // Example: after a loss at 12000 ms the label is "12000"; a reconnect on type 1
                // turns it into "12000:1:12000;".
                playStats.label = playStats.label + ":" + netType + ":" + lastPosition + ";";
                // Dropping every pending main-thread task also cancels the 4-second delayed error
                // report that retryOnError posted, so the callback hears of the network change
                // instead.
                mainHandler.removeCallbacksAndMessages(null);
                if (mediaCallback != null) {
                    mediaCallback.onNetworkChanged(netType);
                }
            }
        }
    };

    private float touchDownY;
    /**
     * Report record: name, value, description and enabled come from setSourceInfo, while label,
     * path, tag, token and priority are filled in by retries, errors and completion.
     */
    private ConfigEntry playStats = new ConfigEntry();
    private int clickArea = 0;

    /**
     * Parent size used by the last layoutVideoSize run; onLayout compares the current size against
     * it.
     */
    private int lastWidth, lastHeight;
    private LayoutParams videoLayoutParams;
    /**
     * Milliseconds from playRequestTime until notifyVideoStart runs.
     */
    private long startPlayDuration;
    private ScheduledExecutorService stuckCheckExecutor;
    private boolean stuckSwitchEnabled;
    private boolean stuckPending;
    /**
     * Time of the last frame, pause or tick seen by recordStuckTime; the stall monitor watches it
     * for change.
     */
    private long stuckStartTime;
    // frame time seen by the previous stuck check
    private long lastCheckedFrameTime;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gates startProgressReportingLoop; when false, onProgress is never called.
     */
    private boolean needLooper = false;
    private volatile boolean videoSizeReported = false;
    /**
     * These two flags mark that the skip-ahead and the player-switch retries have been used;
     * notifyVideoStart clears both so each fresh start gets the full sequence again.
     */
    private volatile boolean stuckReported = false;
    private volatile boolean playerSwitched = false;
    private long playRequestTime;
    private View loadingView;
    private boolean loading = false;
    /**
     * Set on focus loss to whether playback was running; decides whether regaining focus resumes.
     */
    private boolean resumeOnFocus = true;
    /**
     * Stall durations in milliseconds, replaced with a new list by each setSourceInfo call.
     */
    private List<Long> stuckList = new ArrayList<>();
    private ScheduledExecutorService progressReportExecutor;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The render view is added first, so the spinner added next is drawn above the video.
        createRenderView();
        createLoadingView();
    }

    /**
     * Called on each frame from the hooked listener, on pause and from tickStuckTimer. If the
     * monitor flagged a stall, the gap since the last stamp is stored: last frame at 10000 ms and
     * the next at 13500 ms adds 3500.
     */
    private void recordStuckTime() {
        if (!stuckSwitchEnabled) return;
        if (stuckStartTime != 0 && stuckPending) {
            long duration = System.currentTimeMillis() - stuckStartTime;
            stuckList.add(duration);
            stuckPending = false;
        }
        // Re-stamping here changes stuckStartTime, so the monitor's next check sees progress and
        // clears the pending flag.
        stuckStartTime = System.currentTimeMillis();
        startStuckMonitor();
    }

    /**
     * Creates at most one executor, checking right away and then every 1000 ms until
     * shutdownStuckMonitor runs.
     */
    private void startStuckMonitor() {
        if (stuckCheckExecutor != null) {
            return;
        }

        stuckCheckExecutor = Executors.newSingleThreadScheduledExecutor();
        stuckCheckExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void doRun() {
                // no new frame since the last check while playing counts as stuck
                if (lastCheckedFrameTime == stuckStartTime && isPlayingState()) {
                    stuckPending = true;
                } else {
                    stuckPending = false;
                    // Remembers the stamp so the next check can tell whether any frame arrived in
                    // between; frames arriving every second keep stuckPending false.
                    lastCheckedFrameTime = stuckStartTime;
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the main looper and moves the view into state 4 for a freshly started player.
     */
    public void notifyVideoStart() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void doRun() {
                try {
                    if (mediaPlayer != null) {
                        // Moves the new player to the stored position: 0 after stopPlayback, or
                        // where an error or seekTo left it.
                        mediaPlayer.seekTo(lastPosition);
                    }
                    startPlayDuration = System.currentTimeMillis() - playRequestTime;
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }

                    playState = 4;

                    loadingView.setVisibility(View.GONE);

                    requestAudioFocus2();

                    playerSwitched = false;
                    stuckReported = false;

                    // 让屏幕常亮
                    renderView.getView().setKeepScreenOn(true);

                    // Returns at once if the loop is already running.
                    startProgressReportingLoop();
                } catch (Exception e) {
                    Logger2.e("SafeRunnable", "" + e.getMessage());
                }
            }
        });
    }

    /**
     * lastPosition is zeroed first, so a later start begins from the beginning; releasePlayer
     * leaves playState at 11, which lets playIfReady start again.
     */
    public void stopPlayback() {
        lastPosition = 0;
        stopProgressReporting();
        shutdownStuckMonitor();
        releasePlayer();
        unregisterNetworkReceiver();
    }

    private void stopProgressReporting() {
        try {
            if (progressReportExecutor != null) {
                // shutdownNow cancels the repeating task, and clearing the field lets
                // startProgressReportingLoop create a new executor.
                progressReportExecutor.shutdownNow();
                progressReportExecutor = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing without a URL; an existing player is torn down first, which also resets
     * lastPosition through stopPlayback.
     */
    private void startPlayback() {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }

        if (mediaPlayer != null) {
            stopPlayback();
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayerHolder(getContext(), this.playerType);

            // With the proxy flag from setSourceInfo, the player is given the URL returned by
            // VideoCache instead of the source URL.
            if (playStats.enabled) {
                String proxyUrl = VideoCache.getInstance().getProxyUrl(url);
                Logger2.d(TAG, "Use proxy url " + proxyUrl + " instead of original url " + url);
                mediaPlayer.setDataSource(proxyUrl);
            } else {
                mediaPlayer.setDataSource(this.url);
            }

            mediaPlayer.prepare();
            // The spinner stays visible until a buffering-end event or notifyVideoStart hides it.
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // This branch is reached only if mediaPlayer is still set after stopPlayback and skips
            // preparing.
            if (playerCallback != null) {
                playerCallback.onPrepared();
            }
        }

        // The listener is attached only after prepare has been called on the player.
        mediaPlayer.setPlayerListener(playerCallback);

    }

    private void registerNetworkReceiver() {
        // The flag keeps repeated no-network errors from registering the same receiver twice.
        if (receiverRegistered) {
            return;
        }

        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().registerReceiver(networkReceiver, networkIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(networkReceiver, networkIntentFilter);
        }
        receiverRegistered = true;
    }

    /**
     * Swaps the TextureView's private update listener for a wrapper, so every new frame also
     * refreshes the stall stamp. Works only while stuck monitoring is on and installs the wrapper
     * once; if the render view is not a TextureView or the field is missing, the exception is
     * printed and frames never reach recordStuckTime.
     */
    public void hookFrameListener() {
        if (!stuckSwitchEnabled) {
            return;
        }

        View textureView = renderView.getView();
        try {
            if (textureListenerField == null) {
                textureListenerField = TextureView.class.getDeclaredField("mUpdateListener");
                textureListenerField.setAccessible(true);
            }

            if (originalFrameListener == null) {
                originalFrameListener = (SurfaceTexture.OnFrameAvailableListener) textureListenerField.get(textureView);
                textureListenerField.set(textureView, new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        // Forwarding first keeps the TextureView's own frame handling unchanged.
                        originalFrameListener.onFrameAvailable(surfaceTexture);
                        recordStuckTime();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getClickArea() {
        return clickArea;
    }

    @Override
    public int getComMeasuredHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return this.getMeasuredWidth();
    }

    /**
     * Milliseconds cut down to int; 0 when no player exists.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return (int) mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    public int getDuration() {
        // Reads the field once, so a release that nulls it between the check and the call cannot
        // cause a null dereference.
        MediaPlayerHolder mp = mediaPlayer;
        if (mp != null) {
            return (int) mp.getDuration();
        }
        return 0;
    }

    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    public long getStartPlayDuration() {
        return startPlayDuration;
    }

    /**
     * Returns null, not an empty list, when stuck monitoring is off.
     */
    public List<Long> getStuckList() {
        if (!stuckSwitchEnabled) {
            return null;
        }
        return this.stuckList;
    }

    /**
     * Resets only the stall list; label, path, tag and token keep whatever earlier playback wrote
     * into them.
     */
    public void setSourceInfo(String url, String associateInfo, String moreInfo, boolean enableProxy) {
        this.url = url;
        this.playStats.name = url;
        this.playStats.value = associateInfo;
        this.playStats.description = moreInfo;
        this.playStats.enabled = enableProxy;
        this.stuckList = new ArrayList<>();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Re-fits the video only when the view size differs from the one last used and a video
        // size is already known.
        boolean sizeChanged = lastWidth != getMeasuredWidth() || lastHeight != getMeasuredHeight();
        if (sizeChanged && this.videoWidth > 0 && this.videoHeight > 0) {
            layoutVideoSize(this.videoWidth, this.videoHeight);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On focus loss it first records whether playback was running, then pauses; regaining
        // focus resumes only in that case, and resumePlayback acts only from state 5 anyway.
        if (hasWindowFocus) {
            if (resumeOnFocus) {
                resumePlayback();
            }
        } else {
            resumeOnFocus = isPlayingState();
            pausePlayback();
        }
    }

    private void createLoadingView() {
        loadingView = new ProgressBar(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        loadingView.setLayoutParams(layoutParams);
        loadingView.setVisibility(View.GONE);
        addView(loadingView);
    }

    private boolean isValidSurface(Surface surface) {
        return surface != null;
    }

    public void pausePlayback() {
        // 视频暂停播放
        mainHandler.post(new SafeRunnable() {
            @Override
            public void doRun() {
                try {
                    // Pausing is ignored unless playback is in state 4 or 6.
                    if (!(playState == 4 || playState == 6)) {
                        return;
                    }

                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPause();
                    }
                    loadingView.setVisibility(View.GONE);

                    playState = 5;

                    releaseAudioFocusNow();

                    // 关闭屏幕常亮标记，以便熄灭屏幕
                    renderView.getView().setKeepScreenOn(false);

                    stopProgressReporting();

                    // Stamping the pause moment means the monitor, which ignores non-playing
                    // states, measures any later stall from here.
                    recordStuckTime();
                } catch (Exception e) {
                    Logger2.e("SafeRunnable", "" + e.getMessage());
                }
            }
        });

    }

    /**
     * Starts a new player only from states outside 2, 4, 5, 6, 7 and 9, such as the initial 1,
     * error 8, completion 10 or release 11, and records when the request was made.
     */
    public void playIfReady() {
        try {
            boolean valid = playState == 2 || playState == 4 || playState == 5
                    || playState == 6 || playState == 7 || playState == 9;
            if (!valid) {
                playRequestTime = System.currentTimeMillis();

                startPlayback();

                // When the surface was already created before the player existed, it is attached
                // here because attachSurface found no player then.
                if (!surfaceAttached && isValidSurface(surface)) {
                    surfaceAttached = true;
                    mediaPlayer.setSurface(surface);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void setClickArea(int i) {
        clickArea = i;
    }

    /**
     * Turning the switch off later leaves the frame hook installed, but recordStuckTime then
     * returns at once.
     */
    public void setEnableStuckSwitch(boolean enable) {
        this.stuckSwitchEnabled = enable;
        hookFrameListener();
    }


    public void setLoadingViewVisible(boolean visible) {
        if (this.loadingView != null) {
            loadingView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void setMute(boolean mute) {
        if (mediaPlayer != null) {
            if (mute) {
                mediaPlayer.setVolume(0.0F);
            } else {
                mediaPlayer.setVolume(1.0F);
            }
        }
    }

    public void setNeedLooper(boolean needLooper) {
        this.needLooper = needLooper;
    }

    /**
     * On release, a vertical move beyond 5 dp consumes the event unless interceptAll is set.
     * Example: with 5 dp at 15 px, a down at 100 px and an up at 130 px returns true; with
     * interceptAll the listener always returns false.
     */
    public void setOnTouchListenerIntercept(boolean interceptAll) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        touchDownY = motionEvent.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        float y = motionEvent.getY();
                        if (!interceptAll && Math.abs(y - touchDownY) > DisplayUtil.dpToPx(getContext(), 5.0F)) {
                            return true;
                        }
                        break;
                }

                return false;
            }
        });
    }

    public void setPlayerType(Players.PlayerType playerType) {
        this.playerType = playerType;
    }


    private void shutdownStuckMonitor() {
        if (stuckCheckExecutor != null) {
            // shutdown lets a check already running finish, but schedules no more.
            stuckCheckExecutor.shutdown();
            stuckCheckExecutor = null;
        }
    }

    public boolean isPlayingState() {
        return playState == 4 || playState == 6;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Needs needLooper and runs one executor at a time; the first tick comes after 1000 ms. Each
     * tick posts to the main looper to read position and duration.
     */
    private void startProgressReportingLoop() {
        if (!needLooper) {
            return;
        }

        if (progressReportExecutor != null) {
            return;
        }

        progressReportExecutor = Executors.newSingleThreadScheduledExecutor();
        progressReportExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void doRun() {
                mainHandler.post(new SafeRunnable() {
                    @Override
                    public void doRun() {
                        if (mediaCallback != null && mediaPlayer != null) {
                            mediaCallback.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                        }
                    }
                });
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    private void unregisterNetworkReceiver() {
        if (receiverRegistered) {
            getContext().unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Only stores the position. The player is moved there when notifyVideoStart runs for a new
     * start, and playIfReady does nothing while the state is already 4 or 6.
     */
    public void seekTo(long msec) {
        lastPosition = msec;
        playIfReady();
    }


    /**
     * The LayoutHost and MeasurableView methods pass layout and measure calls through to this
     * view.
     */
    @Override
    public void layoutHost(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void layoutView(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

    /**
     * Runs on a background thread. With no network it releases the player and waits for a
     * broadcast; otherwise it tries a skip ahead, then a player switch, then reports a final
     * error, each stage being used once until notifyVideoStart clears the flags.
     */
    private void retryOnError(final int what, final int extra) {
        AdLoaderHelper.runInBackground(new SafeRunnable() {
            @Override
            public void doRun() {
                try {
                    // Keeps the last non-zero position, so a player that already reports 0 does
                    // not wipe the resume point.
                    if (mediaPlayer.getCurrentPosition() != 0) {
                        lastPosition = mediaPlayer.getCurrentPosition();
                    }

                    int netType = PrivacyConfig.getInstance().getNetworkType();
                    if (netType == 0) {
                        // Example: a failure at 12000 ms with no network sets the label to
                        // "12000", which the network receiver later extends.
                        playStats.label = lastPosition + "";

                        releasePlayer();

                        // 监听网络恢复
                        registerNetworkReceiver();

                        // The error reaches the callback after 4000 ms only if no connectivity
                        // broadcast has cleared mainHandler's queue by then.
                        mainHandler.postDelayed(new SafeRunnable() {
                            @Override
                            public void doRun() {
                                if (mediaCallback != null) {
                                    HandlerHolder.getInstance().post(new SafeRunnable() {
                                        @Override
                                        public void doRun() {
                                            mediaCallback.onVideoError(what, extra, "");
                                        }
                                    });
                                }

                                playStats.token = "" + lastPosition;
                                playStats.priority = 0;
                            }

                        }, 4000);
                    } else {
                        playerCallback.onBufferingStart();
                        if (!stuckReported) {
                            // first retry: skip ahead past the failing position
                            long seekTo = mediaPlayer.getCurrentPosition() + 1500;
                            // Example: EXO failing at 30000 ms on network type 1 adds
                            // "EXO:30000:31500:1", joined to earlier tokens with ";".
                            String token = playerType.name() + ":" + mediaPlayer.getCurrentPosition() + ":" + seekTo + ":" + PrivacyConfig.getInstance().getNetworkType();
                            if (TextUtils.isEmpty(playStats.path)) {
                                playStats.path = token;
                            } else {
                                playStats.path = playStats.path + ";" + token;
                            }

                            // Example: with a duration of 31000 ms, a skip to 31500 passes the
                            // end, so the failure is reported instead of seeking.
                            if (seekTo >= mediaPlayer.getDuration()) {
                                reportPlaybackEnd(what, extra);
                                return;
                            }
                            mediaPlayer.seekTo(seekTo);
                            stuckReported = true;
                            return;
                        }

                        if (!playerSwitched) {
                            // second retry: switch to the other player implementation
                            String from = playerType.name();
                            setPlayerType(playerType == Players.PlayerType.ANDROID ? Players.PlayerType.EXO : Players.PlayerType.ANDROID);
                            String to = playerType.name();
                            String token = from + ":" + to + ":" + mediaPlayer.getCurrentPosition() + ":" + PrivacyConfig.getInstance().getNetworkType();
                            if (TextUtils.isEmpty(playStats.tag)) {
                                playStats.tag = token;
                            } else {
                                playStats.tag = playStats.tag + ";" + token;
                            }

                            // Releasing nulls mediaPlayer and sets state 11, so playIfReady builds
                            // a player of the new type without stopPlayback zeroing lastPosition;
                            // notifyVideoStart then seeks back to it.
                            releasePlayer();
                            mainHandler.post(new SafeRunnable() {
                                @Override
                                public void doRun() {
                                    playIfReady();
                                }
                            });
                            playerSwitched = true;
                            return;
                        }

                        // Both retries are already used, so the error becomes final.
                        reportPlaybackEnd(what, extra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void tickStuckTimer() {
        recordStuckTime();
    }

    @Override
    public void measureHost(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same as setSourceInfo with the proxy turned off.
     */
    public void setDataSource(String url, String associateInfo, String moreInfo) {
        setSourceInfo(url, associateInfo, moreInfo, false);
    }

    /**
     * Runs on the main looper and only moves state 5 to 6; other states are ignored.
     */
    public void resumePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void doRun() {
                try {
                    if (playState == 5) {
                        if (mediaPlayer != null) {
                            mediaPlayer.resume();
                        }
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(View.GONE);

                        playState = 6;

                        requestAudioFocus2();

                        renderView.getView().setKeepScreenOn(true);

                        startProgressReportingLoop();
                    }
                } catch (Exception e) {
                    Logger2.e("SafeRunnable", "" + e.getMessage());
                }
            }
        });

    }

    /**
     * Always ends in state 11, even with no player, and clears the surface and size flags so the
     * next player attaches and lays out again; errors are only logged.
     */
    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            surfaceAttached = false;
            videoSizeReported = false;

            playState = 11;

            mainHandler.post(new SafeRunnable() {
                @Override
                public void doRun() {
                    loadingView.setVisibility(View.GONE);
                    renderView.getView().setKeepScreenOn(false);
                }
            });

            releaseAudioFocusNow();
        } catch (Exception e) {
            Logger2.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Fits the video inside the view while keeping its aspect ratio, using the screen size while
     * the view is unmeasured. Example: a 1080x1920 view and a 1280x720 video give the scales
     * 0.84375 and about 2.67, so the smaller gives 1080x607.
     */
    private void layoutVideoSize(final int vw, final int vh) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void doRun() {
                if (videoLayoutParams == null) {
                    videoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    videoLayoutParams.addRule(CENTER_IN_PARENT);
                }

                int parentWidth = getMeasuredWidth();
                if (parentWidth <= 0) {
                    parentWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                }

                int parentHeight = getMeasuredHeight();
                if (parentHeight <= 0) {
                    parentHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                }

                float proportionX = (float) parentWidth / vw;
                float proportionY = (float) parentHeight / vh;
                float scaleRatio = Math.min(proportionX, proportionY);

                videoLayoutParams.width = (int) (vw * scaleRatio);
                videoLayoutParams.height = (int) (vh * scaleRatio);

                renderView.getView().setLayoutParams(videoLayoutParams);

                lastWidth = parentWidth;
                lastHeight = parentHeight;
            }
        });
    }

    /**
     * Final failure path: stores the position, tells the callback, adds any open stall to the
     * list, reports with priority 0 and stops playback.
     */
    private void reportPlaybackEnd(int what, int extra) {
        lastPosition = mediaPlayer.getCurrentPosition();
        if (mediaCallback != null) {
            int finalWhat = what;
            int finalExtra = extra;
            HandlerHolder.getInstance().post(new SafeRunnable() {
                @Override
                public void doRun() {
                    mediaCallback.onVideoError(finalWhat, finalExtra, "");
                }
            });
        }

        // A stall still open when playback fails is counted up to now.
        if (stuckPending && stuckStartTime != 0) {
            long duration = System.currentTimeMillis() - stuckStartTime;
            stuckList.add(duration);
        }
        playStats.token = "" + lastPosition;
        playStats.priority = 0;
        AdReporter.report(playStats.name, playStats.tag, playStats.path, playStats.label, 0,
                playStats.token, playStats.value, playStats.description, getStuckList());

        stopPlayback();
    }

    @Override
    public void measureView(int widthMeasureSpec, int heightMeasureSpec) {
        this.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private void releaseAudioFocusNow() {
        try {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Gives up focus requested with a null listener; any exception is ignored.
            audioManager.abandonAudioFocus(null);
        } catch (Exception e) {
        }
    }

    /**
     * Posted to the main looper, and only acts when a player exists and has no surface attached
     * yet.
     */
    private void attachSurface() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void doRun() {
                if (!surfaceAttached && mediaPlayer != null) {
                    surfaceAttached = true;
                    mediaPlayer.setSurface(surface);
                }
            }
        });

    }

    /*
        请求媒体音焦点，暂不考虑request是否成功
     */
    private void requestAudioFocus2() {
        try {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Requests lasting focus on the music stream with a null listener, so this view gets
            // no callback when focus is lost.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
        }
    }

    private void createRenderView() {
        this.renderView = new RenderView2(getContext(), 1);
        // The surface callbacks are wired here, and the black background shows around letterboxed
        // video.
        this.renderView.setSurfaceListener(this.surfaceListener);
        this.addView(this.renderView.getView());
        setBackgroundColor(Color.BLACK);
    }
}
