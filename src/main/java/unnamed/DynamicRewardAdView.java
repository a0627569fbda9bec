/*
 * Shows a template-driven rewarded video ad inside this view: it binds named template nodes to ad
 * data, plays the video, decides when the reward is granted and chooses how the ad closes. bindAd
 * stores the ad, its config and the session, picks the retention dialog and sets up the control
 * panel. It then calls bindVirtualView, which finds nodes, attaches this view and calls
 * setupMediaView to start playback with videoListener as the player callback. Playback callbacks
 * set shared flags (rewardVerified, nearEnd, playEnded, closeClicked, readyForClick).
 * handleCloseRequest, handleCloseAction, onPause and finishAd read those flags to choose between
 * the retention dialog, the landing page, the download page, the H5 control panel or finishing the
 * Activity. Template clicks arrive through onViewEvent, onClick, onSwipe and onShakeEvent and end
 * in handleClickEvent or the report helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 动态模板激励视频渲染View
 */
public class DynamicRewardAdView extends BaseAdView implements InteractionListener, SwipeCallback {

    /**
     * Supplies the template root view and the layout context used to attach this view; release
     * destroys it.
     */
    public DynamicViewWrapper viewWrapper;
    public Context context;
    /**
     * Only the value 45 makes isVertical true. isVertical in turn decides whether the connection
     * listener reports clicks or just clears ready.
     */
    public int adType;
    public boolean isVertical;
    /**
     * Set in bindAd from AdButtonUtils.isMiniProgram. When true, clicks and closes go to
     * showSmartH5 on the control panel instead of openAppDownload.
     */
    public boolean isH5 = false;
    /**
     * Flipped by the "mute" action in onViewEvent. It is applied to the media view in
     * bindVirtualView and setupMediaView and picks the mute icon state.
     */
    public boolean muted = false;
    /**
     * Set by handleCloseAction; once true, showCloseTip stops showing tips.
     */
    public boolean closing = false;
    /**
     * Set when the control panel reports a message in non-vertical mode. When a delay is
     * configured, showSmartH5 then hides the panel at first instead of starting it.
     */
    public boolean h5Failed = false;
    public boolean ready = false;
    /**
     * Each call site checks that this is false and sets it before calling onRewardVerify, so the
     * listener is told once per instance. Nothing in this class resets it.
     */
    public volatile boolean rewardVerified = false;
    /**
     * Set when playback passes rewardPercent of the duration, or on a video error. When not
     * smart-H5 and not rewarded, a close request then opens the retention dialog instead of
     * closing.
     */
    public boolean nearEnd = false;
    /**
     * Set together with ready when the control panel connection opens. showSmartH5 needs it (and
     * no h5Failed) to start the panel at once when a delay is configured.
     */
    public boolean fallbackShown = false;
    /**
     * Percentage of the video after which the close/countdown widgets appear; bindAd overwrites it
     * from config.
     */
    public int rewardPercent = 80;
    /**
     * Number of progress callbacks between stall checks; bindAd overwrites it from config.
     */
    public int checkInterval = 5;
    /**
     * Seconds of playback needed for the reward. With 0, onVideoStart grants the reward as soon as
     * playback starts.
     */
    public int rewardSeconds = 30;
    /**
     * Counts every onProgress callback and is never reset, so the modulo in the stall check keeps
     * its spacing for the whole playback.
     */
    public int frameCount = 0;
    /**
     * Return value of the last AdClickHandler.createWithCallback in handleClickEvent. It is passed
     * back in the click and click-detail reports.
     */
    public int adStatus;
    /**
     * Playback position in milliseconds recorded at the previous stall check that found progress.
     */
    public long lastProgress = 0L;
    public String slotId;
    public String adId;
    public ToastHelper tipToast;
    public AdEventListener mediaListener;
    public AdListener rewardListener;
    /**
     * Placement passed to bindAd and forwarded to the click handlers and landing-page openers.
     */
    public int position;
    public AdData2 adData;
    public AdSessionInfo session;
    /**
     * The "homeLay" template node; hidden while the H5 panel is shown and shown again by
     * handleCloseClick.
     */
    public LayoutChild homeLayout;
    public VideoImageElement mediaView;
    public StateImageWidget muteView;
    /**
     * Whole seconds shown by the reward countdown. updateCountdown sets it to the smaller of the
     * video length and rewardSeconds.
     */
    public int countdown = 0;
    public TextWidget rewardCloseView;
    public DividerElement rewardCloseDivider;
    public TextWidget rewardCountDownView;
    /**
     * Bound to the main looper so the delayed panel start in showSmartH5 runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds to wait before the control panel starts showing in showSmartH5; 0 starts it
     * immediately.
     */
    public long delayedRewardSec = 0L;
    public TextWidget feedbackTagText;
    public WidgetBase tagImage;
    public WidgetBase indicatorView;
    public AdButtonView adButton;
    /**
     * Raw screen coordinates of the last touch, stored by dispatchTouchEvent and reported by
     * handleAdClick and reportAdClick.
     */
    public int rawX;
    public int rawY;
    public ShakeInteractView animView;
    /**
     * URL of the shake/interaction animation node, attached to click reports as the click
     * animation name.
     */
    public String animName;
    public PermissionDetailDialog dislikeDialog;
    /**
     * Gate for onViewEvent. While false, every valid event is consumed and nothing happens. It is
     * cleared in bindAd and in the last 500 ms of playback, and set on prepare, on error and 500
     * ms after entering that tail.
     */
    public boolean readyForClick = false;
    public ResultPresenter<AdData2> retentionDialog;
    public ControlPanel controlPanel;
    /**
     * True while the retention or detail dialog is showing; onPause then does nothing so the video
     * is not released under the dialog.
     */
    public boolean dialogShown;
    /**
     * True when the config close mode parses to 1 (3 is passed as the fallback argument). It makes
     * handleCloseRequest either close directly once rewarded or show the dialog.
     */
    public boolean smartH5Enabled;
    /**
     * Set when playback fails while offline, or when the network changes without window focus. It
     * is consumed by onWindowFocusChanged (reset the player) or onPause (prepare and seek back).
     */
    public boolean resumePending;
    public boolean windowFocused;
    /**
     * Set on the first render start, so the start-latency progress report is sent only once.
     */
    public boolean interrupted;
    public boolean downloadOpened;
    /**
     * currentPosition and totalDuration mirror the last onProgress values in milliseconds. They
     * are the fallback when mediaView has been released to null.
     */
    public long currentPosition;
    public long totalDuration;
    /**
     * Position saved on a playback error; onPause seeks back to it when a resume is pending.
     */
    public long resumePosition;
    public String videoUrl;
    /**
     * Single-thread timer created by startPlaybackTimer, shut down once the show is reported or by
     * releaseResources.
     */
    public ScheduledExecutorService scheduler;
    /**
     * When false, the "mute" action is consumed without toggling sound; releaseResources sets it
     * back to true.
     */
    public boolean muteEnabled = true;
    /**
     * Ensures the STARTPLAY event is reported once even if the video start callback fires again.
     */
    public boolean playStarted = false;
    /**
     * Set on the first completion. With closeClicked false it marks a clean finish, which finishAd
     * and openAppDownload report as flag "2" instead of "1".
     */
    public boolean playEnded = false;
    /**
     * Set on a video error. After that onPause does nothing, and the close paths treat the exit as
     * a skip.
     */
    public boolean closeClicked = false;
    /**
     * Set by showSmartH5. handleCloseClick finishes the Activity only when this is true or the ad
     * is not H5; otherwise it returns to the home layout.
     */
    public boolean closeAllowed = false;
    /**
     * Taken from config isTouchIntercept. When false, touch interception on the media view is
     * turned off in bindVirtualView.
     */
    public boolean playWithSound = true;
    /**
     * Passed to AdClickHandler on every click. handleListener returns true when it has already
     * sent the user to the H5 panel or the download page itself, and false when it did nothing.
     */
    public AdClickHandler.ClickCallback actionListener = new AdClickHandler.ClickCallback() {
        @Override
        public boolean handleListener(AdData2 data, boolean opened) {
            // A click that did not open anything: H5 ads go to the panel and download ads to the
            // download page. Other unopened clicks fall through to the checks below, which need
            // opened.
            if (!opened) {
                if (DynamicRewardAdView.this.isH5) {
                    DynamicRewardAdView.this.showSmartH5(false, 1);
                    return true;
                }
                if (data.isDownloadAd()) {
                    DynamicRewardAdView.this.downloadOpened = true;
                    DynamicRewardAdView.this.openAppDownload(false, 1);
                    return true;
                }
            }
            AdData appInfo = data.getAppInfo();
            // An opened H5 ad whose app info has open type 1 still shows the H5 panel.
            if (opened && DynamicRewardAdView.this.isH5 && appInfo != null && appInfo.getOpenType() == 1) {
                DynamicRewardAdView.this.showSmartH5(false, 1);
                return true;
            }
            // An opened download ad with open type 1 whose package is not installed is sent to the
            // download page, e.g. open type 1, isDownloadAd true, app missing gives true here.
            if (opened && appInfo != null && appInfo.getOpenType() == 1 && data.isDownloadAd()
                    && !AppUtils.isAppInstalled(DynamicRewardAdView.this.context, appInfo.getPackageName())) {
                DynamicRewardAdView.this.downloadOpened = true;
                DynamicRewardAdView.this.openAppDownload(false, 1);
                return true;
            }
            return false;
        }

        // Called after a click has been handled: H5 ads show the panel, all others open the
        // download page.
        @Override
        public void onClickHandled(AdData2 data) {
            if (DynamicRewardAdView.this.isH5) {
                DynamicRewardAdView.this.showSmartH5(false, 1);
            } else {
                DynamicRewardAdView.this.openAppDownload(false, 1);
            }
        }
    };
    /**
     * Shared with the retention dialog and the download builder in onViewEvent; showing either
     * dialog sets dialogShown and resumes the ad.
     */
    public DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            DynamicRewardAdView.this.onDialogShown();
        }
    };
    /**
     * Dismissing either dialog clears dialogShown and runs onPause.
     */
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            DynamicRewardAdView.this.onDialogDismissed();
        }
    };
    /**
     * Player callback installed by setupMediaView. It drives the reward, the countdown, the stall
     * check, reporting and click readiness.
     */
    public MediaCallback videoListener = new MediaCallback() {
        // Makes sure only one enable-click runnable is posted. It lives on this listener instance
        // and is never reset.
        public boolean delayScheduled = false;
        public Runnable enableClickRunnable = new Runnable() {
            @Override
            public void run() {
                DynamicRewardAdView.this.markReadyForClick();
            }
        };

        @Override
        public void onVideoCompleted() {
            DynamicRewardAdView.this.onPlayEnd();
        }

        @Override
        public void onProgress(long currentPosition, long duration) {
            // Stored first so startPlaybackTimer, finishAd and onPlayEnd can use them after
            // mediaView is gone.
            DynamicRewardAdView.this.currentPosition = currentPosition;
            DynamicRewardAdView.this.totalDuration = duration;
            // In the last 500 ms clicks are blocked and re-enabled 500 ms later. For example,
            // duration 30000 and position 29600 leave 400 ms, so readyForClick is cleared and the
            // runnable is posted once.
            if (duration - currentPosition <= 500L) {
                DynamicRewardAdView.this.resetReadyForClick();
                if (!delayScheduled) {
                    delayScheduled = true;
                    DynamicRewardAdView.this.postDelayed(enableClickRunnable, 500L);
                }
            }
            DynamicRewardAdView.this.frameCount++;
            // The stall check runs only on every checkInterval-th progress callback, and not at
            // all when checkInterval is not positive. With the default of 5, the check runs on
            // callbacks 5, 10, 15 and so on.
            if (DynamicRewardAdView.this.checkInterval > 0
                    && DynamicRewardAdView.this.frameCount % DynamicRewardAdView.this.checkInterval == 0) {
                // progress has not moved since the last check: treat the playback as stuck
                if (Math.abs(DynamicRewardAdView.this.lastProgress - currentPosition) < 1000L) {
                    // A stall tears down playback, reports error 40221 to the media listener,
                    // tells the player, and then goes through the normal close routing in
                    // handleCloseAction. The return skips the reward and countdown updates for
                    // this callback.
                    DynamicRewardAdView.this.releaseResources();
                    if (DynamicRewardAdView.this.mediaListener != null) {
                        DynamicRewardAdView.this.mediaListener.onAdError(new AdError2(40221, "播放卡顿，请检查网络状况"));
                    }
                    if (DynamicRewardAdView.this.mediaView != null) {
                        DynamicRewardAdView.this.mediaView.onPlayStuck();
                    }
                    DynamicRewardAdView.this.handleCloseAction(DynamicRewardAdView.this.adData);
                    return;
                }
                // Only updated when progress moved at least a second, e.g. last 12000 and now
                // 14000 stores 14000, while 12400 would have counted as stuck.
                DynamicRewardAdView.this.lastProgress = currentPosition;
            }
            // Whole seconds are compared. With rewardSeconds 30, a position of 29999 gives 29 and
            // no reward, while 30500 gives 30 and grants it.
            if (!DynamicRewardAdView.this.rewardVerified && currentPosition / 1000L >= ((long) DynamicRewardAdView.this.rewardSeconds)) {
                DynamicRewardAdView.this.rewardVerified = true;
                if (DynamicRewardAdView.this.rewardListener != null) {
                    DynamicRewardAdView.this.rewardListener.onRewardVerify();
                }
                DynamicRewardAdView.this.showRewardCompleted();
            }
            if (!DynamicRewardAdView.this.rewardVerified) {
                // The countdown shows countdown minus elapsed seconds, e.g. countdown 15 at
                // position 4200 shows 11 seconds left.
                DynamicRewardAdView.this.updateRewardCountdown(DynamicRewardAdView.this.countdown, currentPosition / 1000L);
            }
            // Adds one second of lead before comparing with the percentage. With rewardPercent 80
            // and duration 30000, position 23100 gives 24100/30000 = 0.803 > 0.8, so nearEnd is
            // set once.
            if (!DynamicRewardAdView.this.nearEnd && ((float) (currentPosition + 1000L)) / duration > DynamicRewardAdView.this.rewardPercent / 100.0f) {
                DynamicRewardAdView.this.nearEnd = true;
                // A rewarded viewer sees only the close widget; otherwise the countdown, divider
                // and close widget are all shown.
                if (DynamicRewardAdView.this.rewardVerified) {
                    DynamicRewardAdView.this.showRewardCompleted();
                } else {
                    DynamicRewardAdView.this.showRewardCountdown();
                }
            }
        }

        @Override
        public void onPrepared() {
            // The countdown must be computed from the prepared duration before the first display,
            // which starts at elapsed 0. Clicks are enabled once the player is prepared.
            DynamicRewardAdView.this.updateCountdown();
            DynamicRewardAdView.this.updateRewardCountdown(DynamicRewardAdView.this.countdown, 0L);
            DynamicRewardAdView.this.markReadyForClick();
        }

        @Override
        public void onVideoPause() {
            if (DynamicRewardAdView.this.mediaListener != null) {
                DynamicRewardAdView.this.mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (DynamicRewardAdView.this.mediaListener != null) {
                DynamicRewardAdView.this.mediaListener.onVideoResume();
            }
        }

        @Override
        public void onVideoStart() {
            if (DynamicRewardAdView.this.mediaView != null) {
                DynamicRewardAdView.this.mediaView.stop();
            }
            // The media listener gets both start and resume, so a listener that tracks pause state
            // sees playback as running.
            if (DynamicRewardAdView.this.mediaListener != null) {
                DynamicRewardAdView.this.mediaListener.onVideoStart();
                DynamicRewardAdView.this.mediaListener.onVideoResume();
            }
            if (DynamicRewardAdView.this.rewardListener != null) {
                DynamicRewardAdView.this.rewardListener.onAdShow();
            }
            // Covers the zero-second reward setting at start instead of waiting for the first
            // progress callback.
            if (!DynamicRewardAdView.this.rewardVerified && DynamicRewardAdView.this.rewardSeconds == 0) {
                DynamicRewardAdView.this.rewardVerified = true;
                if (DynamicRewardAdView.this.rewardListener != null) {
                    DynamicRewardAdView.this.rewardListener.onRewardVerify();
                }
                DynamicRewardAdView.this.showRewardCompleted();
            }
            AdReporter.reportVideoStart(DynamicRewardAdView.this.adData, DynamicRewardAdView.this.slotId, DynamicRewardAdView.this.adId, "" + IntConstants.IntegerCodes.CODE_ZERO);
            // reportVideoStart above runs on every start; the STARTPLAY event is sent only on the
            // first.
            if (!DynamicRewardAdView.this.playStarted) {
                DynamicRewardAdView.this.playStarted = true;
                AdReporter.reportEvent(DynamicRewardAdView.this.adData, AdEvent.AdEventType.STARTPLAY, DynamicRewardAdView.this.slotId);
            }
            DynamicRewardAdView.this.showRewardTip();
            // Only the first start callback creates the timer executor, and releaseResources
            // shuts it down.
            DynamicRewardAdView.this.startPlaybackTimer();
        }

        @Override
        public void onVideoError(int errorCode, int extra, String reason) {
            // An error opens the close paths: nearEnd and closeClicked make a close request show
            // the dialog, and clicks and the close widget become available. rewardVerified is not
            // set.
            DynamicRewardAdView.this.nearEnd = true;
            DynamicRewardAdView.this.closeClicked = true;
            DynamicRewardAdView.this.markReadyForClick();
            DynamicRewardAdView.this.showRewardCompleted();
            if (DynamicRewardAdView.this.mediaListener != null) {
                DynamicRewardAdView.this.mediaListener.onAdError(new AdError2(ErrorMapper.map(errorCode), reason));
            }
            if (DynamicRewardAdView.this.mediaView != null) {
                // Remembered so onPause can seek back to it once a deferred resume is handled.
                DynamicRewardAdView.this.resumePosition = DynamicRewardAdView.this.mediaView.getLastPlayPosition();
            }
            if (NetworkUtils.isDisconnected(DynamicRewardAdView.this.getContext())) {
                // Offline failures are retried later through resumePending instead of immediately.
                DynamicRewardAdView.this.resumePending = true;
            }
            AdReporter.reportPlayError(DynamicRewardAdView.this.adData, 1, DynamicRewardAdView.this.slotId, DynamicRewardAdView.this.adId);
        }

        @Override
        public void onNetworkChanged(int state) {
            VideoImageElement player = DynamicRewardAdView.this.mediaView;
            // State 0 is ignored. Any other state restarts the player at once when the window has
            // focus, or defers the restart to onWindowFocusChanged.
            if (player != null && state != 0) {
                if (DynamicRewardAdView.this.windowFocused) {
                    player.resetPlayer();
                } else {
                    DynamicRewardAdView.this.resumePending = true;
                }
            }
        }

        @Override
        public void onRenderStart() {
            if (!DynamicRewardAdView.this.interrupted) {
                DynamicRewardAdView.this.interrupted = true;
                VideoImageElement player = DynamicRewardAdView.this.mediaView;
                // Uses the player's start-up duration, or 0 when the media view has already been
                // released.
                long duration = player == null ? 0L : player.getStartPlayDuration();
                AdReporter.reportProgress(DynamicRewardAdView.this.adData, DynamicRewardAdView.this.slotId, DynamicRewardAdView.this.adId, "" + IntConstants.IntegerCodes.CODE_ZERO, duration, DynamicRewardAdView.this.videoUrl);
            }
        }
    };
    /**
     * Same show/dismiss handling as showListener and dismissListener, for the permission detail
     * dialog.
     */
    public PermissionDetailDialog.DetailStateListener dialogListener = new PermissionDetailDialog.DetailStateListener() {
        @Override
        public void dismiss() {
            DynamicRewardAdView.this.onDialogDismissed();
        }

        @Override
        public void onShow() {
            DynamicRewardAdView.this.onDialogShown();
        }
    };

    /**
     * The retention dialog made here is the default; bindAd may replace it when the ad has a
     * config.
     */
    public DynamicRewardAdView(Context context, DynamicViewWrapper viewWrapper, int adType) {
        super(context);
        this.context = context;
        this.viewWrapper = viewWrapper;
        this.adType = adType;
        this.isVertical = adType == 45 ? true : false;
        this.tipToast = new ToastHelper(context);
        this.retentionDialog = new DialogResultPresenter(context);
        this.controlPanel = new ControlPanel(context);
    }

    /**
     * The back key closes through closeAd, which reports a normal close instead of the forced one
     * used by handleCloseClick.
     */
    public void onBackPressed() {
        closeAd();
    }

    /**
     * The close button, its divider and the countdown all start hidden with visibility 2. They
     * appear through showRewardCountdown and showRewardCompleted; an empty close text gets a
     * default label.
     */
    public final void findRewardViews(LayoutChild root) {
        LayoutChild closeChild = root.findChild("rewardClose");
        if (closeChild instanceof TextWidget) {
            closeChild.setVisibility(2);
            this.rewardCloseView = (TextWidget) closeChild;
            if (StringUtils.isEmpty(this.rewardCloseView.getText())) {
                this.rewardCloseView.setText("关闭");
            }
        }
        LayoutChild dividerChild = root.findChild("rewardCloseDivider");
        if (dividerChild instanceof DividerElement) {
            dividerChild.setVisibility(2);
            this.rewardCloseDivider = (DividerElement) dividerChild;
        }
        LayoutChild countDownChild = root.findChild("rewardCountDown");
        if (countDownChild instanceof TextWidget) {
            countDownChild.setVisibility(2);
            this.rewardCountDownView = (TextWidget) countDownChild;
        }
    }

    public void cancelTip() {
        if (this.tipToast != null) {
            this.tipToast.cancel();
        }
    }

    /**
     * Fills the feedback tag. With a cached icon the icon is shown and the label kept as given.
     * Without one the image is hidden and a short app-name prefix is put in front of the label.
     */
    public final void bindDislikeView(LayoutChild root, AdData2 data, Context ctxt) {
        LayoutChild tagTextChild;
        LayoutChild tagImageChild = null;
        LayoutChild container = root.findChild("dislikeLay");
        if (!(container == null || (tagTextChild = container.findChild("tagText")) == null || !(tagTextChild instanceof TextWidget))) {
            this.feedbackTagText = (TextWidget) tagTextChild;
        }
        if (!(container == null || (tagImageChild = container.findChild("tagImage")) == null || !(tagImageChild instanceof WidgetBase))) {
            this.tagImage = (WidgetBase) tagImageChild;
        }
        String appName = data.getTitle();
        String label = data.getLabel();
        if (label == null) {
            label = "";
        }
        String imageUrl = data.getIconUrl();
        Bitmap content = ImageCache.getInstance().getImage(imageUrl);
        // Chinese names are cut to 4 characters and others to 8, e.g. an app named "Hello World
        // App" with label "Ad" gives "Hello WoAd".
        if (content == null && !TextUtils.isEmpty(appName)) {
            String source;
            if (AdEventHelper.isChineseText(appName)) {
                source = appName.length() > 4 ? appName.substring(0, 4) : appName;
            } else {
                source = appName.length() > 8 ? appName.substring(0, 8) : appName;
            }
            label = source + label;
        }
        updateDislikeTag(label, content);
        // The arrow image is loaded from local resources only when the template gave the indicator
        // no URL of its own.
        LayoutChild indicatorChild = container != null ? container.findChild("indicator") : null;
        if (indicatorChild != null && (indicatorChild instanceof WidgetBase)) {
            this.indicatorView = (WidgetBase) indicatorChild;
            if (StringUtils.isEmpty(this.indicatorView.getImageUrl())) {
                this.indicatorView.setImage(ResourceLoader2.loadBitmap(ctxt, "vivo_module_feedback_arrow_down_white.png"), true);
            }
        }
        // The control panel gets the same label and icon so its feedback tag matches the main
        // layout.
        this.controlPanel.setTagText(label, content);
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing. btnStyle 2 is also
     * passed as the second flag, and the touch point comes from rawX/rawY.
     */
    public final void handleAdClick(boolean showDialog, int templateType, int btnStyle, int clickArea, int btnPosition, AdEvent.AdClickType clickType) {
        Context ctx = getContext();
        if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
            AdClickHandler.create(ctx, this.adData, showDialog, btnStyle == 2, templateType, btnStyle, this.slotId, this.adId, this.session, 1, this.position);
            reportClickStats(this.rawX, this.rawY, clickArea, btnPosition, 0.0d, 0.0d, templateType, btnStyle, false, "3", showDialog, -2, clickType);
        }
    }

    /**
     * Sets the result handler on each call, then registers the shared show/dismiss listeners
     * before showing. Code 501 closes, 502 pauses, 503 and 505 are click areas that grant the
     * reward, 504 acts like back; other codes are ignored.
     */
    public void showDialog() {
        this.retentionDialog.setResultListener(new ResultPresenter.ResultListener() {
            @Override
            public void onResult(int code, AdSource actionInfo, AdEvent.AdClickType clickType) {
                AdData2 data = DynamicRewardAdView.this.adData;
                switch (code) {
                    case 501:
                        DynamicRewardAdView.this.closeAd();
                        return;
                    case 502:
                        DynamicRewardAdView.this.onPause();
                        return;
                    case 503:
                        if (data != null && actionInfo != null) {
                            // Both click-area cases pass the dialog code as the last coordinate
                            // argument, so the 503 and 505 handlers take their reward branch.
                            DynamicRewardAdView.this.onDetainArea503Click(actionInfo.getX(), actionInfo.getY(), code, DynamicRewardAdView.this.adData, clickType);
                            return;
                        }
                        return;
                    case 504:
                        if (data != null) {
                            DynamicRewardAdView.this.onBackPressed();
                            return;
                        }
                        return;
                    case 505:
                        if (data != null) {
                            DynamicRewardAdView.this.onDetainArea505Click(actionInfo.getX(), actionInfo.getY(), code, data, clickType);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
        this.retentionDialog.setOnDismissListener(this.dismissListener);
        this.retentionDialog.setOnShowListener(this.showListener);
        this.retentionDialog.show();
    }

    @Override
    public void onClick(LayoutChild item, boolean fromAnim, String clickArea, int endX, int endY, int downX, int downY) {
        handleClickEvent(fromAnim, null, endX, endY, downX, downY, clickArea, this.animName, this.actionListener, AdEvent.AdClickType.CLICK);
    }

    /**
     * Resets the player, hides it and drops the reference. Later position reads fall back to
     * currentPosition and totalDuration.
     */
    public void releaseMediaView() {
        if (this.mediaView != null) {
            this.mediaView.prepare();
            this.mediaView.setVisibility(2);
            this.mediaView = null;
        }
    }

    /**
     * Reports interaction metrics from the shake view, or zeros when there is none, before tearing
     * down playback, the panel and the wrapper view.
     */
    @Override
    public void release() {
        double virtualTime;
        double moveDist;
        double touchDist;
        if (this.animView != null) {
            virtualTime = this.animView.getVirtualTime();
            moveDist = this.animView.getMoveDistance();
            touchDist = this.animView.getTouchDistance();
        } else {
            virtualTime = 0.0d;
            moveDist = 0.0d;
            touchDist = 0.0d;
        }
        AdReporter.reportInteraction(this.adData, this.slotId, virtualTime, moveDist, touchDist);
        releaseResources();
        this.controlPanel.hidePanel();
        if (this.viewWrapper != null) {
            this.viewWrapper.destroyView();
        }
    }

    @Override
    public void onShakeEvent(LayoutChild viewItem, ClickExtras clickData, boolean canIntercept) {
        // A shake is routed through the same click path as taps, tagged SHAKE, with the click area
        // read from the node's JSON.
        handleClickEvent(canIntercept, clickData, -999, -999, -99, -999, DynamicStyleUtils.getClickAreaJson(viewItem), this.animName, this.actionListener, AdEvent.AdClickType.SHAKE);
    }

    /**
     * Notifies the reward listener first, reads the position before releaseResources resets the
     * player, reports the close and finally finishes the host Activity.
     */
    public void finishAd(boolean forceExit) {
        int outCurrentPosition;
        if (this.rewardListener != null) {
            this.rewardListener.onAdClose();
        }
        if (this.mediaView == null) {
            outCurrentPosition = 0;
        } else {
            outCurrentPosition = this.mediaView.getCurrentPosition();
        }
        // A normal close reports type 7 with the position. A forced exit reports type 16 with a
        // completion flag.
        if (!forceExit) {
            AdReporter.reportClose(this.adData, this.slotId, this.adId, 1, outCurrentPosition, 7);
        } else {
            String completedFlag;
            // "2" only when playback ended without an error, e.g. playEnded true and closeClicked
            // false; every other combination gives "1".
            if (!this.playEnded || this.closeClicked) {
                completedFlag = "1";
            } else {
                completedFlag = "2";
            }
            AdReporter.reportCloseDetail(this.adData, this.slotId, this.adId, -1, outCurrentPosition, 16, completedFlag, -1, null);
        }
        releaseResources();
        Context ctxt = getContext();
        if (ctxt instanceof Activity) {
            ((Activity) ctxt).finish();
        }
    }

    /**
     * Final close state: countdown and divider hidden, close button visible. The visibility checks
     * skip redundant updates.
     */
    public void showRewardCompleted() {
        if (this.rewardCountDownView != null && this.rewardCountDownView.getVisibility() != 2) {
            this.rewardCountDownView.setVisibility(2);
        }
        if (this.rewardCloseDivider != null && this.rewardCloseDivider.getVisibility() != 2) {
            this.rewardCloseDivider.setVisibility(2);
        }
        if (this.rewardCloseView != null && this.rewardCloseView.getVisibility() != 1) {
            this.rewardCloseView.setVisibility(1);
        }
    }

    /**
     * Sent once by the playback timer when the position first becomes positive.
     */
    public final void reportShown() {
        AdReporter.reportShow(this.adData, this.slotId, this.adId, "" + IntConstants.IntegerCodes.CODE_ZERO, 1, this.animName);
        AdReporter.reportEvent(this.adData, AdEvent.AdEventType.SHOW, this.slotId);
    }

    /**
     * Does nothing when either value is negative or the template has no countdown node.
     */
    public void updateRewardCountdown(long totalSeconds, long elapsedSeconds) {
        if (totalSeconds >= 0 && elapsedSeconds >= 0 && this.rewardCountDownView != null) {
            if (this.rewardCountDownView.getVisibility() != 1) {
                this.rewardCountDownView.setVisibility(1);
            }
            this.rewardCountDownView.setText("奖励发放还有" + (totalSeconds - elapsedSeconds) + "秒");
        }
    }

    /**
     * Cleared in bindAd and near the end of playback so onViewEvent consumes taps without acting
     * on them.
     */
    public final void resetReadyForClick() {
        readyForClick = false;
    }

    /**
     * The dialog passes code 505 as childType, which reports the click through reportDetainClick
     * and grants the reward at once. Any other value takes the plain handleAdClick path without a
     * reward. The ad listener hears onAdClick in both cases.
     */
    public void onDetainArea505Click(int x, int y, int childType, AdData2 mAdData, AdEvent.AdClickType clickType) {
        boolean showDialog = AdVisibilityChecker.isRetainButtonClicked(mAdData);
        if (childType == 505) {
            reportDetainClick(showDialog, 4, 1, x, y, this.actionListener, childType, clickType);
            verifyRewardOnce();
        } else {
            handleAdClick(showDialog, 4, 1, x, y, clickType);
        }
        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }
    }

    @Override
    public void onTipRequest() {
        showCloseTip();
    }

    /**
     * With app info, the star rating is clamped to 4..5 (3.2 shows 4.0, 5.6 shows 5.0). Empty text
     * nodes get the rating, the user count with a suffix, and a default download icon.
     */
    public final void bindRatingViews(LayoutChild root, AdData2 data, Context cxt) {
        AdData appInfo = data.getAppInfo();
        LayoutChild starRating = root.findChild("rating");
        LayoutChild ratingText = root.findChild("ratingNum");
        LayoutChild ratingDivider = root.findChild("ratingDivider");
        LayoutChild downloadNum = root.findChild("downloadNum");
        LayoutChild downloadIcon = root.findChild("downloadIcon");
        if (appInfo != null) {
            float rate = appInfo.getRatingCount();
            if (rate < 4.0f) {
                rate = 4.0f;
            }
            if (rate > 5.0f) {
                rate = 5.0f;
            }
            if (starRating instanceof RatingItemView) {
                ((RatingItemView) starRating).setRating(rate);
            }
            if (ratingText instanceof TextWidget) {
                TextWidget textElem = (TextWidget) ratingText;
                if (StringUtils.isEmpty(textElem.getText())) {
                    textElem.setText("" + rate);
                }
            }
            if (downloadNum instanceof TextWidget) {
                TextWidget downloadNumText = (TextWidget) downloadNum;
                if (StringUtils.isEmpty(downloadNumText.getText())) {
                    String num = appInfo.getUserCount();
                    if (!StringUtils.isEmpty(num)) {
                        downloadNumText.setText(num + "人");
                    }
                }
            }
            if (downloadIcon instanceof WidgetBase) {
                WidgetBase baseElem = (WidgetBase) downloadIcon;
                if (StringUtils.isEmpty(baseElem.getImageUrl())) {
                    baseElem.setImage(ResourceLoader2.loadBitmap(cxt, "vivo_module_biz_ui_download_gray.png"), true);
                    return;
                }
                return;
            }
            // With app info present nothing is hidden and the divider is left as the template set
            // it.
            return;
        }
        // Without app info the five rating and download nodes are all hidden.
        if (starRating != null) {
            starRating.setVisibility(2);
        }
        if (ratingText != null) {
            ratingText.setVisibility(2);
        }
        if (ratingDivider != null) {
            ratingDivider.setVisibility(2);
        }
        if (downloadNum != null) {
            downloadNum.setVisibility(2);
        }
        if (downloadIcon != null) {
            downloadIcon.setVisibility(2);
        }
    }

    /**
     * The template's reward close button goes through the full close decision, not a direct
     * finish.
     */
    public void onRewardCloseClick() {
        handleCloseRequest();
    }

    /**
     * Resumes the video and the control panel together.
     */
    @Override
    public void onResumeAd() {
        if (this.mediaView != null) {
            this.mediaView.resume();
        }
        this.controlPanel.resumePanel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw coordinates are stored after the event has been dispatched to children.
        boolean result = super.dispatchTouchEvent(ev);
        this.rawX = (int) ev.getRawX();
        this.rawY = (int) ev.getRawY();
        return result;
    }

    /**
     * Normal close path used by back, the dialog's close code and landing-page exits.
     */
    public final void closeAd() {
        finishAd(false);
    }

    @Override
    public void onIdle() {
    }

    /**
     * Detain clicks carry no swipe distance and are not button clicks; the dialog code is
     * forwarded as the click type.
     */
    public final void reportDetainClick(boolean showDialog, int btnStyle, int templateType, int clickArea, int btnPosition, AdClickHandler.ClickCallback clickListener, int clickType, AdEvent.AdClickType adClickType) {
        reportAdClick(showDialog, btnStyle, templateType, clickArea, btnPosition, 0.0d, 0.0d, false, clickType, clickListener, adClickType);
    }

    public void hideHomeLayout() {
        if (this.homeLayout != null) {
            this.homeLayout.setVisibility(2);
        }
    }

    /**
     * Resumes the video and panel while a dialog is up; dialogShown keeps onPause from releasing
     * it.
     */
    public void onDialogShown() {
        this.dialogShown = true;
        onResumeAd();
    }

    /**
     * Closing is allowed once the close widget is visible (visibility 1) or the panel reports H5
     * ready.
     */
    public final boolean canCloseNow() {
        if (this.rewardCloseView != null && this.rewardCloseView.getVisibility() == 1) {
            return true;
        }
        if (this.controlPanel.isH5Ready()) {
            return true;
        }
        return false;
    }

    /**
     * Polls every 100 ms starting now. The first tick with a positive position, e.g. 120 ms,
     * reports the show and shuts the timer down, so the show report waits for real playback.
     */
    public final void startPlaybackTimer() {
        if (this.scheduler != null) {
            return;
        }
        this.scheduler = new ScheduledThreadPoolExecutor(1);
        this.scheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void doRun() {
                VideoImageElement player = DynamicRewardAdView.this.mediaView;
                // Falls back to the last reported progress when the media view has been released.
                int time = player == null ? (int) DynamicRewardAdView.this.currentPosition : player.getCurrentPosition();
                if (time > 0) {
                    DynamicRewardAdView.this.reportShown();
                    DynamicRewardAdView.this.scheduler.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Stores focus for onNetworkChanged. Regaining focus with a deferred resume restarts the
     * player and clears the flag.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        this.windowFocused = hasWindowFocus;
        if (hasWindowFocus && this.resumePending && this.mediaView != null) {
            this.mediaView.resetPlayer();
            this.resumePending = false;
        }
    }

    /**
     * Must run before playback. It stores identifiers, picks the dialog, reads the config into the
     * reward and stall fields, builds the views and then starts the control panel.
     */
    @Override
    public void bindAd(AdData2 adData, AdSessionInfo sessionInfo, String slotId, int placement, int adBlock) {
        this.adData = adData;
        this.session = sessionInfo;
        this.slotId = slotId;
        this.adId = adData.getAdId();
        this.position = placement;
        boolean isMiniProgram = AdButtonUtils.isMiniProgram(adData);
        isH5 = isMiniProgram;
        if (adData.getAdConfig() != null && this.context != null) {
            // RewardDialog is used only when the reward style is 1 and the retain style is not 1;
            // every other config gets DialogResultPresenter.
            if (adData.getAdConfig().getRewardStyle() != 1 || adData.getAdConfig().getRetainStyle() == 1) {
                this.retentionDialog = new DialogResultPresenter(this.context);
            } else {
                this.retentionDialog = new RewardDialog(this.context);
            }
        }
        if (this.retentionDialog != null) {
            this.retentionDialog.bind(adData);
        }
        resetReadyForClick();
        AdConfig adConfig = adData.getAdConfig();
        if (adConfig != null) {
            // Fields keep their defaults (80, 5, 30, 0, true) when the ad has no config.
            smartH5Enabled = AppUtils.parseInt(adConfig.getCloseMode(), 3) == 1;
            rewardPercent = adConfig.getCloseShowPercent();
            checkInterval = adConfig.getStuckCheckInterval();
            adConfig.preload();
            rewardSeconds = adConfig.getRewardDuration();
            delayedRewardSec = adConfig.getSmartH5CloseDelay();
            playWithSound = adConfig.isTouchIntercept();
        }
        this.controlPanel.bindData(adData, slotId, sessionInfo, placement, adBlock);
        // Called with no request config, so slotId stays as passed to bindAd.
        bindVirtualView(adData, null, this.context);
        this.controlPanel.setH5Mode(isH5);
        this.controlPanel.setVertical(isVertical);
        this.controlPanel.setConnectionListener(new ConnectionListener() {
            public boolean tipShown = false;

            @Override
            public void onResult(int code, boolean isPlaying, AdEvent.AdClickType clickType) {
                // Panel results are reported as clicks, and forwarded as onAdClick, only in
                // vertical mode.
                if (DynamicRewardAdView.this.isVertical) {
                    DynamicRewardAdView.this.reportClickStats(-999, -999, -999, -999, 0.0d, 0.0d, 6, 1, false, "", isPlaying, -1, clickType);
                    if (DynamicRewardAdView.this.rewardListener != null) {
                        DynamicRewardAdView.this.rewardListener.onAdClick();
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                // In vertical mode a message only clears ready. Otherwise it marks the H5 as
                // failed and reports status "2" once per listener.
                if (DynamicRewardAdView.this.isVertical) {
                    DynamicRewardAdView.this.ready = false;
                    return;
                }
                DynamicRewardAdView.this.h5Failed = true;
                if (!this.tipShown) {
                    AdReporter.reportH5Status(DynamicRewardAdView.this.adData, "2", slotId, "");
                    this.tipShown = true;
                }
            }

            @Override
            public void onClose() {
            }

            // Marks the panel as open, which lets showSmartH5 start it immediately when a delay is
            // set.
            @Override
            public void onOpen() {
                DynamicRewardAdView.this.ready = true;
                DynamicRewardAdView.this.fallbackShown = true;
            }
        });
        this.controlPanel.start();
    }

    /**
     * Smart-H5 mode: rewarded closes, else the video resumes and the dialog shows. Otherwise:
     * rewarded releases and routes the close; not rewarded but near the end or after an error
     * shows the dialog; an early close releases and routes the close too.
     */
    public final void handleCloseRequest() {
        if (this.smartH5Enabled) {
            if (this.rewardVerified) {
                closeAd();
            } else {
                if (this.mediaView != null) {
                    this.mediaView.resume();
                }
                showDialog();
            }
        } else if (this.rewardVerified) {
            releaseResources();
            handleCloseAction(this.adData);
        } else if (this.nearEnd || this.closeClicked) {
            if (this.mediaView != null) {
                this.mediaView.resume();
            }
            showDialog();
        } else {
            releaseResources();
            handleCloseAction(this.adData);
        }
    }

    public void showTip(String text) {
        if (this.tipToast != null) {
            this.tipToast.show(text);
        }
    }

    public void showRewardCountdown() {
        if (this.rewardCountDownView != null && this.rewardCountDownView.getVisibility() != 1) {
            this.rewardCountDownView.setVisibility(1);
        }
        if (this.rewardCloseDivider != null && this.rewardCloseDivider.getVisibility() != 1) {
            this.rewardCloseDivider.setVisibility(1);
        }
        if (this.rewardCloseView != null && this.rewardCloseView.getVisibility() != 1) {
            this.rewardCloseView.setVisibility(1);
        }
    }

    /**
     * Chooses between two tips depending on canCloseNow; no tip once closing has started.
     */
    public void showCloseTip() {
        if (!this.closing && getContext() != null) {
            showTip(canCloseNow() ? "请点击关闭按钮进行关闭" : "请待关闭按钮出现进行关闭");
        }
    }

    public void showHomeLayout() {
        if (this.homeLayout != null) {
            this.homeLayout.setVisibility(1);
        }
    }

    /**
     * Four outcomes. With a landing URL it opens the ad and closes. Without one, H5 ads show the
     * panel, download ads open the download page and finish, and anything else hides the home
     * layout, shows the panel fallback and reports status "3".
     */
    public final void handleCloseAction(AdData2 data) {
        if (this.animView != null) {
            this.animView.resumeShake();
        }
        // Set before routing so showCloseTip goes quiet during the exit.
        this.closing = true;
        if (TextUtils.isEmpty(data.getLandingUrl())) {
            releaseMediaView();
            if (this.isH5) {
                showSmartH5(true, 2);
            } else if (data.isDownloadAd()) {
                openAppDownload(true, 2);
                // The forced finish reports type 16 and finishes the Activity right after the
                // download page is opened.
                finishAd(true);
            } else {
                if (this.homeLayout != null) {
                    this.homeLayout.setVisibility(2);
                }
                this.controlPanel.showFallback();
                AdReporter.reportH5Status(data, "3", this.slotId, "");
            }
        } else {
            releaseMediaView();
            AppUtils.openAd(getContext(), data, false, false, this.session, this.slotId, -1, 1, this.position, false, "", -1, false);
            closeAd();
        }
    }

    /**
     * Same Activity guard as handleAdClick, but it passes the click callback so handleListener can
     * take over.
     */
    public final void reportAdClick(boolean showDialog, int templateType, int btnStyle, int clickArea, int btnPosition, double distX, double distY, boolean isBtn, int clickType, AdClickHandler.ClickCallback clickListener, AdEvent.AdClickType adClickType) {
        Context context = getContext();
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            AdClickHandler.createWithCallback(context, this.adData, showDialog, btnStyle == 2, templateType, btnStyle, this.slotId, this.adId, this.session, 1, this.position, clickListener);
            reportClickStats(this.rawX, this.rawY, clickArea, btnPosition, distX, distY, templateType, btnStyle, isBtn, "", showDialog, clickType, adClickType);
        }
    }

    @Override
    public void setMediaListener(AdEventListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(AdListener rewardVideoAdListener) {
        this.rewardListener = rewardVideoAdListener;
    }

    public final void updateCountdown() {
        if (this.mediaView != null) {
            // Whole seconds of the video, capped at the reward time, e.g. 15900 ms with
            // rewardSeconds 30 gives 15.
            this.countdown = Math.min(this.mediaView.getDuration() / 1000, this.rewardSeconds);
        }
    }

    /**
     * Dismissing a dialog pauses through onPause, which now runs because dialogShown is false.
     */
    public void onDialogDismissed() {
        this.dialogShown = false;
        onPause();
    }

    /**
     * Binds template nodes by name. Each lookup uses instanceof, so a missing or mistyped node is
     * skipped instead of failing.
     */
    public final void bindVirtualView(AdData2 data, RequestConfig config, Context ctxt) {
        LayoutContext ctx;
        if (config != null) {
            this.slotId = config.getTag();
        }
        if (config != null) {
            config.getIndex();
        }
        View mView = this.viewWrapper.getView();
        if (mView instanceof ClickTarget) {
            LayoutChild vb = ((ClickTarget) mView).getVirtualView();
            if (vb != null) {
                // The home layout is made visible at bind time; the H5 and fallback paths hide it
                // later.
                LayoutChild homeChild = vb.findChild("homeLay");
                this.homeLayout = homeChild;
                if (homeChild != null) {
                    homeChild.setVisibility(1);
                }
                // The panel binds its own nodes from the same root before the media and widgets
                // here are set up.
                this.controlPanel.bindViews(this, vb);
                LayoutChild mediaChild = vb.findChild("mediaArea");
                if (mediaChild instanceof VideoImageElement) {
                    this.mediaView = (VideoImageElement) mediaChild;
                    // Stuck detection on the element and looping are turned on, and sound follows
                    // the current muted flag.
                    this.mediaView.setEnableStuckSwitch(true);
                    VideoInfo videoInfo = data.getVideoInfo();
                    if (videoInfo != null) {
                        this.mediaView.setVideoWidth(videoInfo.getWidth());
                        this.mediaView.setVideoHeight(videoInfo.getHeight());
                    }
                    this.mediaView.setPlayUuid(data.getPlayUuid());
                    this.mediaView.setRequestId(data.getRequestId());
                    if (!this.playWithSound) {
                        this.mediaView.setTouchInterceptEnabled(false);
                    }
                    this.mediaView.setLooperEnabled(true);
                    this.mediaView.setMuted(this.muted);
                }
                int style = data.getStyle();
                // The mute control appears only for ad style 4; for other styles the node is
                // hidden.
                boolean showMute = style == 4;
                LayoutChild muteChild = vb.findChild("mute");
                if (muteChild instanceof StateImageWidget) {
                    this.muteView = (StateImageWidget) muteChild;
                    if (showMute) {
                        String s1Url = this.muteView.getState1Source();
                        String s2Url = this.muteView.getState2Source();
                        // If either state image is missing, both fall back to the bundled mute and
                        // volume icons. The bitmaps are applied only when both load.
                        if (StringUtils.isEmpty(s1Url) || StringUtils.isEmpty(s2Url)) {
                            s1Url = "vivo_module_afk_ctrl_mute.png";
                            s2Url = "vivo_module_afk_ctrl_vol_resume.png";
                        }
                        Bitmap s1 = ResourceLoader2.loadBitmap(ctxt, s1Url);
                        Bitmap s2 = ResourceLoader2.loadBitmap(ctxt, s2Url);
                        if (s1 != null && s2 != null) {
                            this.muteView.setStateBitmaps(new Bitmap[]{s1, s2});
                        }
                        // State 1 is shown while muted and state 2 while sound is on, the same
                        // mapping the mute action uses.
                        if (this.muted) {
                            this.muteView.applyState1();
                        } else {
                            this.muteView.applyState2();
                        }
                    } else {
                        muteChild.setVisibility(2);
                    }
                }
                // Order matters: the dislike, reward, app and rating nodes are filled before the
                // panel initializes its views and layout.
                bindDislikeView(vb, data, ctxt);
                findRewardViews(vb);
                bindAppInfo(vb, data);
                bindRatingViews(vb, data, ctxt);
                this.controlPanel.initViews(ctxt);
                LayoutChild buttonChild = vb.findChild("ad_btn");
                if (buttonChild instanceof AdButtonView) {
                    this.adButton = (AdButtonView) buttonChild;
                    this.adButton.bindData(data);
                }
                this.controlPanel.initLayout();
                LayoutChild animChild = vb.findChild("anim");
                if (animChild instanceof ShakeInteractView) {
                    this.animView = (ShakeInteractView) animChild;
                    this.animName = this.animView.getUrl();
                    this.animView.setInteractListener(this);
                    // The animation view gets this as its listener, so swipes and shakes arrive in
                    // onSwipe and onShakeEvent.
                    this.animView.attachView(this.adData, vb.findChild("animSlide"));
                }
            }
            // Playback starts only when the wrapper has a layout context. Without one, the view is never
            // attached and no video plays.
            if (!(this.viewWrapper == null || (ctx = this.viewWrapper.getLayoutContext()) == null)) {
                // The view is attached to the host first and the template added as a child before
                // playback is started.
                ctx.getLayoutHost().attachChild(0, this);
                addView(mView);
                setupMediaView(data);
            }
        }
    }

    /**
     * The dialog passes 503 as btnPosition, which reports a detain click and grants the reward.
     * Other values go to handleAdClick with button style 2.
     */
    public void onDetainArea503Click(int x, int y, int btnPosition, AdData2 mAdData, AdEvent.AdClickType clickType) {
        boolean visible = AdVisibilityChecker.isRetainAreaClicked(mAdData);
        if (btnPosition == 503) {
            reportDetainClick(visible, 4, 1, x, y, this.actionListener, btnPosition, clickType);
            verifyRewardOnce();
        } else {
            handleAdClick(visible, 4, 2, x, y, clickType);
        }
        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }
    }

    /**
     * Skip is reported only when the page is not opened after a download and the video errored or
     * ended. The exit flag is "2" only for a clean end, and the exit time falls back to
     * currentPosition when the media view is gone.
     */
    public final void openAppDownload(boolean isDownloaded, int reportType) {
        boolean isSkip = !isDownloaded && (this.closeClicked || this.playEnded);
        String exitFlag = this.playEnded && !this.closeClicked ? "2" : "1";
        int exitTime = this.mediaView == null ? (int) this.currentPosition : this.mediaView.getCurrentPosition();
        AppUtils.openLandingPage(this.context, this.adData, false, false, this.session, this.slotId, -1, 1, this.position, isSkip, exitFlag, exitTime, isDownloaded, reportType);
    }

    /**
     * With no icon the tag image is hidden. The label is applied only when non-empty, so an empty
     * label keeps the template's text.
     */
    public void updateDislikeTag(String label, Bitmap icon) {
        if (icon != null) {
            WidgetBase image = this.tagImage;
            if (image != null) {
                image.setBitmap(icon);
            }
        } else if (this.tagImage != null) {
            this.tagImage.setVisibility(2);
        }
        if (this.feedbackTagText != null && !TextUtils.isEmpty(label)) {
            this.feedbackTagText.setText(label);
        }
    }

    /**
     * Sends the generic click event and the detailed click report with the stored adStatus.
     */
    public void reportClickEvent(ClickExtras ch, int endX, int endY, int downX, int downY, String clickArea, String landingUrl, boolean isBtn, int adTypeRet, String clickAnimName, AdEvent.AdClickType clickType) {
        AdReporter.reportClickEvent(this.adData, AdEvent.AdEventType.CLICK, endX, endY, downX, downY, -999, -999, -999, -999, ch, this.slotId, clickType);
        AdReporter.reportClick(this.adData, clickArea, endX, endY, downX, downY, this.adStatus, this.slotId, this.adId, "" + IntConstants.IntegerCodes.CODE_ZERO, 1, landingUrl, isBtn, adTypeRet, clickAnimName);
    }

    @Override
    public void onPause() {
        // Skipped while a dialog is up or after an error. A pending resume first re-prepares and
        // seeks back to resumePosition.
        if (!this.dialogShown && !this.closeClicked) {
            if (this.resumePending && this.mediaView != null) {
                this.resumePending = false;
                this.mediaView.prepare();
                this.mediaView.seekTo(this.resumePosition);
            }
            // When the control panel is not showing, the player is released; otherwise the H5 page
            // is paused instead.
            if (!this.controlPanel.isShowing()) {
                if (this.mediaView != null) {
                    this.mediaView.releaseAll();
                }
            } else {
                this.controlPanel.pauseH5();
            }
        }
    }

    /**
     * An invalid response hides all six app-info nodes. A valid one fills only nodes whose
     * template text is empty.
     */
    public final void bindAppInfo(LayoutChild desc, AdData2 data) {
        LayoutChild appName = desc.findChild("appName");
        LayoutChild appVersion = desc.findChild("versionName");
        LayoutChild appSize = desc.findChild("pkgSize");
        LayoutChild privacy = desc.findChild("privacy");
        LayoutChild permission = desc.findChild("permission");
        LayoutChild devInfo = desc.findChild("devInfo");
        if (!ResponseValidator.isValidResponse(data)) {
            if (appName != null) {
                appName.setVisibility(2);
            }
            if (appVersion != null) {
                appVersion.setVisibility(2);
            }
            if (appSize != null) {
                appSize.setVisibility(2);
            }
            if (privacy != null) {
                privacy.setVisibility(2);
            }
            if (permission != null) {
                permission.setVisibility(2);
            }
            if (devInfo != null) {
                devInfo.setVisibility(2);
                return;
            }
            return;
        }
        AdData appInfo = data.getAppInfo();
        if (appName instanceof TextWidget) {
            TextWidget appNameText = (TextWidget) appName;
            if (StringUtils.isEmpty(appNameText.getText())) {
                appNameText.setText(appInfo.getAppName());
            }
        }
        if (appVersion instanceof TextWidget) {
            TextWidget appVersionText = (TextWidget) appVersion;
            if (StringUtils.isEmpty(appVersionText.getText())) {
                // The version is shown with a leading " V" prefix.
                appVersionText.setText(" V" + appInfo.getAppVersion());
            }
        }
        if (appSize instanceof TextWidget) {
            TextWidget appSizeText = (TextWidget) appSize;
            if (StringUtils.isEmpty(appSizeText.getText())) {
                // Size is divided by 1024 and given an MB suffix.
                appSizeText.setText((appInfo.getAppSize() / 1024) + "MB");
            }
        }
        if (privacy instanceof TextWidget) {
            TextWidget privacyText = (TextWidget) privacy;
            if (StringUtils.isEmpty(privacyText.getText())) {
                privacyText.setText("隐私");
            }
        }
        if (permission instanceof TextWidget) {
            TextWidget permissionText = (TextWidget) permission;
            if (StringUtils.isEmpty(permissionText.getText())) {
                permissionText.setText("权限");
            }
        }
        if (devInfo instanceof TextWidget) {
            TextWidget devInfoText = (TextWidget) devInfo;
            if (StringUtils.isEmpty(devInfoText.getText())) {
                devInfoText.setText(appInfo.getDeveloper());
            }
        }
    }

    /**
     * Shown on every video start.
     */
    public void showRewardTip() {
        if (this.tipToast != null) {
            this.tipToast.show("视频播放完成才能领取奖励");
        }
    }

    public final void markReadyForClick() {
        readyForClick = true;
    }

    /**
     * Playback starts only with a video URL and a media view; otherwise videoUrl stays empty and
     * nothing plays. The player is reset before start so a reused element begins fresh.
     */
    public final void setupMediaView(AdData2 data) {
        VideoInfo videoInfo = data.getVideoInfo();
        this.videoUrl = "";
        if (videoInfo != null) {
            this.videoUrl = videoInfo.getVideoUrl();
            VideoImageElement element = this.mediaView;
            if (!TextUtils.isEmpty(this.videoUrl) && element != null) {
                element.setVideoWidth(videoInfo.getWidth());
                element.setVideoHeight(videoInfo.getHeight());
                element.setPlayUuid(data.getPlayUuid());
                element.setRequestId(data.getRequestId());
                element.setMuted(this.muted);
                element.setMediaCallback(this.videoListener);
                element.resetPlayer();
                element.startPlayer();
            }
        }
    }

    /**
     * Returns false only for incomplete events. Every other event is consumed, including all
     * events while clicks are not ready.
     */
    @Override
    public boolean onViewEvent(ViewEvent eventData) {
        if (eventData == null || eventData.node == null || eventData.host == null) {
            return false;
        }
        if (!this.readyForClick) {
            return true;
        }
        String actionName = eventData.node.getName();
        int rawX2 = eventData.x;
        int rawY2 = eventData.y;
        int x = eventData.rawX;
        int y = eventData.rawY;
        String clickAreaJson = "";
        AppLog.d("DynamicRewardAdView", "actionName-->" + actionName + "  eventData.mView.getVisibility()--> " + eventData.view.getVisibility() + " eventData.mVB.decideFinalVisibility()--> " + eventData.node.getVisibility());
        // "adClick" runs the full click path with the node's "clickArea" from its extra JSON. Bad
        // JSON gives an empty click area instead of an exception.
        if ("adClick".equals(actionName)) {
            boolean canIntercept = eventData.node.isClickable();
            if (!TextUtils.isEmpty(eventData.node.getExtraJson())) {
                clickAreaJson = eventData.node.getExtraJson();
                if (!StringUtils.isEmpty(clickAreaJson)) {
                    try {
                        clickAreaJson = JsonUtils.getString("clickArea", new JSONObject(clickAreaJson));
                    } catch (Exception e) {
                        clickAreaJson = "";
                        Logger2.e("DynamicRewardAdView", "" + e.getMessage());
                    }
                } else {
                    clickAreaJson = "";
                }
            } else {
                clickAreaJson = "";
            }
            handleClickEvent(canIntercept, null, rawX2, rawY2, x, y, clickAreaJson, this.animName, this.actionListener, AdEvent.AdClickType.CLICK);
        } else if (!StringUtils.isEmpty(actionName)) {
            boolean canIntercept2 = eventData.node.isClickable();
            if (!TextUtils.isEmpty(eventData.node.getExtraJson())) {
                try {
                    clickAreaJson = JsonUtils.getString("clickArea", new JSONObject(eventData.node.getExtraJson()));
                } catch (Exception e) {
                    clickAreaJson = "";
                    Logger2.e("DynamicRewardAdView", "process--> " + e.getMessage());
                }
            }
            AdReporter.reportClick(this.adData, clickAreaJson, rawX2, rawY2, x, y, this.adStatus, this.slotId, this.adId, "" + IntConstants.IntegerCodes.CODE_ZERO, 1, "", canIntercept2, -1, this.animName);
        }
        // Shows the download dialog only while the indicator is visible. dialogLocation 1 maps to
        // center, 2 to bottom, 3 to top, and anything else stays center, with "y" as the offset.
        if ("dislike".equals(actionName)) {
            if (this.indicatorView != null && this.indicatorView.getVisibility() == 1) {
                int location = Gravity.CENTER;
                float pos = 0.0f;
                if (!TextUtils.isEmpty(eventData.node.getExtraJson())) {
                    try {
                        JSONObject json = new JSONObject(eventData.node.getExtraJson());
                        int dialogLocation = JsonUtils.getInt("dialogLocation", json);
                        if (dialogLocation == 1) {
                            location = Gravity.CENTER;
                        } else if (dialogLocation == 2) {
                            location = Gravity.BOTTOM;
                        } else if (dialogLocation == 3) {
                            location = Gravity.TOP;
                        }
                        pos = JsonUtils.getFloat("y", json);
                    } catch (Exception e) {
                        Logger2.e("DynamicRewardAdView", "process--> " + e.getMessage());
                    }
                }
                new AdDownloader.AdDownloadBuilder(this.context).setAdData(this.adData).setSlotId(this.slotId).setShowListener(this.showListener).setDismissListener(this.dismissListener).showAt(location, pos);
            }
            // Dislike returns here, so its event never reaches the mute or close checks.
            return true;
        } else if ("videoPlay".equals(actionName)) {
            LayoutChild vb = eventData.host.getVirtualView();
            if (vb != null) {
                LayoutChild mediaChild = vb.findChild("mediaArea");
                if (mediaChild instanceof VideoImageElement) {
                    ((VideoImageElement) mediaChild).startPlayer();
                }
            }
        } else if ("videoPlay2".equals(actionName)) {
            LayoutChild vb = eventData.host.getVirtualView();
            if (vb != null) {
                LayoutChild mediaChild = vb.findChild("mediaArea");
                if (mediaChild instanceof VideoImageElement) {
                    ((VideoImageElement) mediaChild).resume();
                }
            }
        }
        // Toggles muted, applies it to the player and swaps the mute icon; nothing changes without
        // a media node.
        if ("mute".equals(actionName)) {
            if (!this.muteEnabled) {
                return true;
            }
            LayoutChild vb = eventData.host.getVirtualView();
            if (vb != null) {
                LayoutChild mediaChild = vb.findChild("mediaArea");
                if (mediaChild instanceof VideoImageElement) {
                    this.muted = !this.muted;
                    ((VideoImageElement) mediaChild).setMuted(this.muted);
                    LayoutChild muteChild = vb.findChild("mute");
                    if (muteChild instanceof StateImageWidget) {
                        StateImageWidget dataElem = (StateImageWidget) muteChild;
                        if (this.muted) {
                            dataElem.applyState1();
                        } else {
                            dataElem.applyState2();
                        }
                    }
                }
            }
        } else if ("permission".equals(actionName)) {
            AdReporter.reportDetailClick(this.adData, this.slotId);
            showPermissionDialog(1);
        } else if ("privacy".equals(actionName)) {
            AdReporter.reportDetailClick(this.adData, this.slotId);
            showPermissionDialog(0);
        } else if ("rewardClose".equals(actionName)) {
            AppLog.i("DynamicRewardAdView", "rewardClose");
            onRewardCloseClick();
        } else if ("close".equals(actionName)) {
            AppLog.i("DynamicRewardAdView", "close");
            handleCloseClick();
        }
        return true;
    }

    /**
     * Resets the mute gate, cancels the tip, re-prepares the player and stops the show timer. It
     * is called before each close route in this class.
     */
    public void releaseResources() {
        this.muteEnabled = true;
        cancelTip();
        if (this.mediaView != null) {
            this.mediaView.prepare();
        }
        try {
            if (this.scheduler != null) {
                this.scheduler.shutdown();
            }
        } catch (Exception e) {
            // shutting down the timer is best effort
        }
    }

    /**
     * allow false resumes the video behind the panel. Exceptions are caught and logged so a panel
     * failure does not break the close flow.
     */
    public final void showSmartH5(boolean allow, int showMode) {
        try {
            this.closeAllowed = allow;
            if (!allow && this.mediaView != null) {
                this.mediaView.resume();
            }
            if (this.animView != null) {
                this.animView.resetView();
            }
            if (this.controlPanel != null) {
                // With a delay, the panel is started or hidden now and started again after the
                // delay, e.g. 3 gives startShow after 3000 ms. Without a delay it starts at once.
                if (this.delayedRewardSec > 0L) {
                    if (!this.h5Failed && this.fallbackShown) {
                        this.controlPanel.startShow();
                    } else {
                        this.controlPanel.hideShow();
                    }
                    hideHomeLayout();
                    this.controlPanel.prepare();
                    this.controlPanel.setShowMode(showMode);
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DynamicRewardAdView.this.controlPanel.startShow();
                        }
                    }, this.delayedRewardSec * 1000L);
                    return;
                }
                hideHomeLayout();
                this.controlPanel.prepare();
                this.controlPanel.setShowMode(showMode);
                this.controlPanel.startShow();
            }
        } catch (Exception e) {
            Logger2.e("DynamicRewardAdView", "showSmartH5:-->" + e.getMessage());
        }
    }

    /**
     * onAdClick fires before the Activity check, so it runs even when the click itself is dropped.
     * The handler's status is kept in adStatus for later reports.
     */
    public final void handleClickEvent(boolean flag, ClickExtras ch, int i, int i1, int i2, int i3, String clickArea, String clickAnimName, AdClickHandler.ClickCallback clickListener, AdEvent.AdClickType clickType) {
        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }
        Context context = getContext();
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            this.adStatus = AdClickHandler.createWithCallback(context, this.adData, flag, false, -1, -1, this.slotId, this.adId, this.session, 1, this.position, clickListener);
            reportClickEvent(ch, i, i1, i2, i3, clickArea, "", flag, -1, clickAnimName, clickType);
        }
    }

    /**
     * Builds a new detail dialog on every call and selects the requested tab when it is not
     * already showing.
     */
    public final void showPermissionDialog(int type) {
        if (this.adData != null) {
            this.dislikeDialog = new PermissionDetailDialog(getContext(), this.adData, this.slotId);
            if (this.dialogListener != null) {
                this.dislikeDialog.setListener(this.dialogListener);
            }
            if (this.dislikeDialog != null && !this.dislikeDialog.isShowing()) {
                this.dislikeDialog.setTab(type);
            }
        }
    }

    /**
     * Wraps the ad's click-tracking data with the shake offsets for the click event. The detail
     * report then carries the template, style, coordinates and stored adStatus.
     */
    public void reportClickStats(int px, int py, int rawX2, int rawY2, double shakeX, double shakeY, int templateType, int btnStyle, boolean isBtn, String replace, boolean showDialog, int clickType, AdEvent.AdClickType adClickType) {
        ClickExtras ch = new ClickExtras(this.adData.getClickTracking());
        ch.setShakeX(shakeX);
        ch.setShakeY(shakeY);
        AdReporter.reportClickEvent(this.adData, AdEvent.AdEventType.CLICK, px, py, rawX2, rawY2, -999, -999, -999, -999, ch, this.slotId, adClickType);
        AdData2 data = this.adData;
        Map<String, String> extData = new HashMap<>();
        if ((clickType == 3 || clickType == 4 || clickType == 505 || clickType == 503) && data != null && data.getAdConfig() != null && data.getAdConfig().getRewardStyle() == 1) {
            List<RewardItem> lists = data.getAdConfig().getRewardItems();
            if (lists != null && lists.size() > 0) {
                RewardItem item = lists.get(0);
                if (item != null) {
                    int styleId = item.getStyleId();
                    if (clickType == 505 || clickType == 503) {
                        if (styleId >= 10) {
                            extData.put("bonusStyle", String.valueOf(10));
                        }
                    } else if (styleId > 0) {
                        extData.put("bonusStyle", String.valueOf(styleId));
                    }
                }
            }
        }
        if (clickType == 505) {
            extData.put("detainArea", String.valueOf(0));
        } else if (clickType == 503) {
            extData.put("detainArea", String.valueOf(1));
        }
        AdReporter.reportClickDetail(this.adData, -1, templateType, btnStyle, px, py, rawX2, rawY2, this.adStatus, this.slotId, this.adId, "" + IntConstants.IntegerCodes.CODE_ZERO, 1, isBtn, replace, -999, showDialog);
    }

    /**
     * Returns true only when this call granted the reward and a listener was there to hear it; the
     * close widget is shown either way on the first call.
     */
    public final boolean verifyRewardOnce() {
        boolean sentThisTime = false;
        if (!this.rewardVerified) {
            this.rewardVerified = true;
            if (this.rewardListener != null) {
                this.rewardListener.onRewardVerify();
                sentThisTime = true;
            }
            showRewardCompleted();
        }
        return sentThisTime;
    }

    /**
     * Swipes on the animation view become SLIDE clicks using the start and end points.
     */
    @Override
    public void onSwipe(LayoutChild viewItem, boolean canIntercept, String clickArea, int direction, double distance, int startX, int startY, int endX, int endY) {
        handleClickEvent(canIntercept, null, startX, startY, endX, endY, clickArea, this.animName, this.actionListener, AdEvent.AdClickType.SLIDE);
    }

    /**
     * Completion grants the reward if progress had not, tells the media listener, reports the end
     * with the best available position, then releases and routes the close.
     */
    public void onPlayEnd() {
        if (!this.rewardVerified) {
            this.rewardVerified = true;
            if (this.rewardListener != null) {
                this.rewardListener.onRewardVerify();
            }
            showRewardCompleted();
        }
        if (this.mediaListener != null) {
            this.mediaListener.onVideoCompletion();
        }
        int progress = this.mediaView == null ? (int) this.currentPosition : this.mediaView.getCurrentPosition();
        int duration = this.mediaView == null ? (int) this.totalDuration : this.mediaView.getDuration();
        AdReporter.reportPlayEnd(this.adData, progress, duration, 1, this.slotId, this.adId);
        // PLAYEND is reported once, and playEnded switches finishAd and openAppDownload to the
        // clean-end flag.
        if (!this.playEnded) {
            this.playEnded = true;
            AdReporter.reportEvent(this.adData, AdEvent.AdEventType.PLAYEND, this.slotId);
        }
        releaseResources();
        handleCloseAction(this.adData);
    }

    public void handleCloseClick() {
        try {
            // Non-H5 ads, or H5 ads after showSmartH5(true), finish with a forced close and a skip
            // report.
            if (this.closeAllowed || !this.isH5) {
                if (this.animView != null) {
                    this.animView.resumeShake();
                }
                finishAd(true);
                AdReporter.reportSkip(this.adData, this.slotId);
                return;
            }
            // Otherwise the panel is torn down and the video released while the home layout comes
            // back.
            if (this.animView != null) {
                this.animView.stopShake();
            }
            if (this.mediaView != null) {
                this.mediaView.releaseAll();
            }
            showHomeLayout();
            this.controlPanel.destroy();
        } catch (Exception e) {
            Logger2.e("DynamicRewardAdView", "showSmartH5:onClick:-->" + e.getMessage());
        }
    }
}
