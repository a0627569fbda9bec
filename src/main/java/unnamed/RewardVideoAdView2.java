/*
 * Runs a full-screen rewarded video ad and everything around it: playback, reward timing, close
 * and skip rules, click routing and reporting, and the end page or landing page afterwards.
 * initViews creates the player and the RetainAdView container. bindAd then reads the ad config
 * into the timing fields, builds the bottom controls for the orientation and style, and starts
 * playback; it dereferences videoView and mediaPlayer, so initViews must have run first. The
 * player and child views report back through mediaCallback, which updates shared flags such as
 * rewardVerified, closeEnabled, playFailed, dialogShowing and playPending, and sends clicks
 * through dispatchPlayClick to AdClickHandler and reportClickAd. Completion, stalled playback or a
 * close leads to showEndPage, which chooses an end card, smart H5 view, landing page or continue
 * dialog; closeAd reports the end and finishes the hosting Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdEvent.AdClickType;
import unnamed.AdEvent.AdEventType;

/**
 * As a LifecycleListener this view grants the reward in onBidAction when a bid matches the ad and
 * its first reward item's style. The separate lifecycleListener field, which is what gets passed
 * to AdActionHelper, forwards bids to AdActionHelper.handleBid instead.
 */
public class RewardVideoAdView2 extends BaseAdView implements AdDialogCallback, LifecycleListener {
    /**
     * True when playback has to be restarted later. onVideoError sets it when the network is down,
     * and onPlayerStateChanged sets it when the window has no focus; onWindowFocusChanged and
     * onResumeAd consume it.
     */
    public boolean playPending;
    public ActionBannerView bannerView;
    public AdListener rewardAdListener;
    public boolean landscape;
    /**
     * Together with touchRawX, the screen coordinates of the last ACTION_UP recorded by
     * dispatchTouchEvent. Click reports use them as the tap position, and a shake click overwrites
     * them with -999.
     */
    public int touchRawY;
    public String slotId;
    /**
     * True while the light interactive component is on screen. It lets onTouchClick run even when
     * the listener or clickability check fails, and onDetach and releaseResources hide the
     * component when it is set.
     */
    public boolean lightComponentShown;
    public SmartH5View smartH5View;
    public BottomBarView bottomBarView;
    public int adMode;
    public VideoPlayerView mediaPlayer;
    public boolean lightComponentEnabled;
    public int adStyle;
    /**
     * Guards reportCloseEvent so its detail event is sent at most once per view.
     */
    public boolean playDetailReported;
    public AdContentView adContentView;
    /**
     * Wall-clock milliseconds taken at the latest onVideoStart; reportCloseEvent sends it as the
     * start time of the play detail.
     */
    public long videoStartTime;
    /**
     * Playback second from which onProgress tries to show the light component, taken from the ad's
     * light component info.
     */
    public int lightComponentShowSec;
    public int touchRawX;
    /**
     * Result of the most recent AdClickHandler call. It is forwarded unchanged in the next click
     * report.
     */
    public int openResult;
    public String requestId;
    /**
     * Together with touchLocalY, the last ACTION_UP position in this view's own coordinates. Layer
     * clicks and light component actions use it because they receive no position of their own.
     */
    public int touchLocalX;
    /**
     * Stall list saved from the player just before releaseVideoPlayer drops it, so closeAd can
     * still include it in the end report.
     */
    public List<Long> stuckList;
    /**
     * Mirrors window focus. onPlayerStateChanged only resumes playback while it is true and
     * otherwise defers through playPending.
     */
    public boolean windowFocused;
    public AdData2 adData;
    public ContinueDialogView continueDialogView;
    public int touchLocalY;
    public RetainAdView videoView;
    /**
     * Single-thread scheduler created by startProgressTimer. It is replaced on each video start
     * and shut down by releaseResources.
     */
    public ScheduledExecutorService progressExecutor;
    /**
     * Set in bindAd when the config's close mode parses to 1. handleCloseButton then closes at
     * once after the reward, or shows the retain dialog before it.
     */
    public boolean confirmBeforeClose;
    public int adPosition;
    public ActionButtonView actionButton;
    /**
     * Playback position in milliseconds, updated on every progress callback and saved again on
     * error. onResumeAd seeks back to it and reportCloseEvent turns it into whole seconds.
     */
    public long currentPlayPosition;
    public EndCardView endCardView;
    public int dialogHeight;
    public boolean bgClickable;
    /**
     * Set by both click report methods. Once true, reportCloseEvent no longer sends its play
     * detail.
     */
    public boolean clicked;
    public View actionView;
    public Bitmap blurredBitmap;
    public int dialogWidth;
    /**
     * Set when the light component reports onReady. If it is still false when the show second
     * arrives, onProgress reports a failure and hides the component instead.
     */
    public boolean lightComponentReady;
    /**
     * Set in onDetach. The delayed layout runnables check it so they do not add views after
     * detachment.
     */
    public boolean detached;
    public AdSessionInfo adSessionInfo;
    public String videoUrl;
    public RewardAdView rewardInfoView;
    public boolean landingPageOpened;
    /**
     * Set by showEndPage; afterwards the back key no longer shows a close tip.
     */
    public boolean endPageShown;
    public boolean playStartReported;
    public ShakeView shakeView;
    public AdEventListener mediaListener;
    public BannerAd bannerAd;
    // percentage of the video after which the close button appears
    public int skipDuration = 80;
    // stuck detection runs every this many progress callbacks
    public int frameInterval = 5;
    /**
     * Seconds of playback needed before the reward is granted. bindAd replaces it from config, and
     * 0 grants the reward as soon as the video starts.
     */
    public int rewardDuration = 30;
    /**
     * Counts progress callbacks so the stall check can run on every frameInterval-th one.
     */
    public int progressCounter = 0;
    /**
     * Position in milliseconds saved at the previous stall check, to be compared against the next
     * one.
     */
    public long playedMillis = 0L;
    /**
     * Countdown length in seconds, the shorter of the video duration and rewardDuration, computed
     * once the video is prepared.
     */
    public int countdownSec = 0;
    /**
     * True when AdButtonUtils judges the ad's info incomplete. It then skips click interception,
     * cover loading and the close tip, and showEndPage goes to handleRewardEnd.
     */
    public boolean infoIncomplete = false;
    public boolean muted = false;
    /**
     * True unless the config jump mode is 2. While false, handleRewardEnd opens an installed app
     * by itself instead of asking first.
     */
    public boolean manualOpen = true;
    /**
     * Button style code written as a side effect of getBtnText and sent in click and expose
     * reports. It stays -1 until getBtnText assigns it.
     */
    public int buttonStyle = -1;
    /**
     * Ensures the STARTPLAY event is sent once even if the video starts several times.
     */
    public boolean startPlayReported = false;
    /**
     * Set when the video completes. It then decides the end type "2" in closeAd and launchAdPage,
     * and stops repeated PLAYEND events.
     */
    public boolean endReported = false;
    /**
     * Set when the incomplete-info path ends the ad. After that, onPlayerStateChanged stops
     * resuming playback.
     */
    public boolean adEnded = false;
    /**
     * True while a dialog or panel is over the video. It blocks layer clicks and stops onResumeAd
     * from restarting playback.
     */
    public boolean dialogShowing = false;
    /**
     * Set by onVideoError and cleared by onVideoPrepared. While set, onResumeAd does nothing and
     * handleCloseButton shows the retain dialog instead of the end page.
     */
    public boolean playFailed = false;
    /**
     * Becomes true once the skip or close control has been shown, either from progress, from an
     * error or from a zero skipDuration, so the control is shown only once.
     */
    public boolean closeEnabled = false;
    /**
     * Once true it is never reset in this class. Every grant path checks it first, so the reward
     * listener is told at most once per path that checks it.
     */
    public volatile boolean rewardVerified = false;
    /**
     * Copied from config. When false, bindAd turns off the player's touch interception.
     */
    public boolean touchIntercept = true;
    public boolean smartH5Enabled = false;
    public boolean h5Loaded = false;
    public boolean h5LoadFailed = false;
    /**
     * Handler on the main looper, used for the delayed second show of the smart H5 view.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in seconds before the smart H5 view is shown again as closeable; showSmartH5
     * multiplies it by 1000.
     */
    public long smartH5CloseDelay = 0L;
    /**
     * Colour passed to the banner and bottom bar; bindAd sets -1 or a parsed colour depending on
     * the style.
     */
    public int bannerBackgroundColor = 0;
    /**
     * When true, onDetach unregisters the ad from AdActionHelper. Paths that hand the user off to
     * another page set it to false so the registration outlives this view.
     */
    public boolean unregisterAction = true;
    /**
     * Given to AdClickHandler. handleListener returns true when the click has been routed here, to
     * the smart H5 view or the landing page, and false to leave the click to the handler. With
     * incomplete info it always returns false.
     */
    public AdClickHandler.ClickCallback clickCallback = new AdClickHandler.ClickCallback() {
        @Override
        public boolean handleListener(AdData2 ad, boolean forceOpen) {
            if (!infoIncomplete) {
                // Without forceOpen, smart H5 has priority, then native-only ads go to the landing
                // page; any other ad falls through to the open-type checks.
                if (!forceOpen) {
                    if (smartH5Enabled) {
                        showSmartH5(false, 1);
                        return true;
                    }
                    if (ad.isNativeOnly()) {
                        landingPageOpened = true;
                        launchAdPage(false, 1);
                        return true;
                    }
                }
                AdData db = ad.getAppInfo();
                // With forceOpen, an app whose open type is 1 still shows the smart H5 view when
                // it is enabled.
                if (forceOpen && smartH5Enabled && db != null && db.getOpenType() == 1) {
                    showSmartH5(false, 1);
                    return true;
                }
                // Otherwise a forced native-only ad with open type 1 whose package is not
                // installed opens the landing page. For example, forceOpen true with the app
                // installed returns false.
                if (forceOpen && db != null && db.getOpenType() == 1 && ad.isNativeOnly()
                        && !AppUtils.isAppInstalled(appContext, db.getPackageName())) {
                    landingPageOpened = true;
                    launchAdPage(false, 1);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onClickHandled(AdData2 ad) {
            if (smartH5Enabled) {
                showSmartH5(false, 1);
            } else {
                landingPageOpened = true;
                launchAdPage(false, 1);
            }
        }
    };
    /**
     * Passed to each EndCardView. Swipe hint views turn into a touch click, and the banner views
     * into a five-element or background click, but only while bgClickable; the five-element click
     * needs a valid response.
     */
    public final ViewChangeListener viewChangeListener = new ViewChangeListener() {
        @Override
        public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
            // With mediaCallback set, a SwipeHintView forwards the event as onTouchClick with zero
            // touch offsets.
            if (view instanceof SwipeHintView && mediaCallback != null) {
                mediaCallback.onTouchClick(rawX, rawY, 0.0, 0.0, adClickType);
            } else {
                RewardVideoAdView2 adView = RewardVideoAdView2.this;
                if ((view == adView.bannerView || view == adView.bannerAd) && mediaCallback != null
                        && bgClickable) {
                    if (ResponseValidator.isValidResponse(RewardVideoAdView2.this.adData)) {
                        mediaCallback.onFiveElementClick(rawX, rawY, adClickType);
                    } else {
                        mediaCallback.onBackgroundClick(rawX, rawY, adClickType);
                    }
                }
            }
        }
    };
    /**
     * Central event hub shared by the player, the container and every child view. Each method
     * below updates this view's flags and then reports, clicks or changes the layout.
     */
    public MediaCallback mediaCallback = new MediaCallback() {
        @Override
        public void onVideoComplete() {
            RewardVideoAdView2.this.handleVideoComplete();
        }

        @Override
        public void onRetainAreaClick(int x, int y, int area, AdClickType adClickType) {
            // clickedBefore is read before setState changes the ad's state, so the report carries
            // the value from before this click.
            boolean clickedBefore = AdVisibilityChecker.isRetainAreaClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(6);
            // Area 503 goes through dispatchPlayClick with clickCallback and grants the reward.
            // Any other area uses openRewardPage with actionType 2, which AdClickHandler receives
            // as the reserve flag.
            if (area == 503) {
                handleAdClick(clickedBefore, 4, 1, x, y, clickCallback, area, adClickType);
                verifyReward();
            } else {
                openRewardPage(clickedBefore, 4, 2, x, y, adClickType);
            }
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onRetainButtonClick(int x, int y, int area, AdClickType adClickType) {
            // Same flow as onRetainAreaClick, but with state 7 and area 505. Any other area uses
            // actionType 1, so it is not treated as a reserve.
            boolean clickedBefore = AdVisibilityChecker.isRetainButtonClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(7);
            if (area == 505) {
                handleAdClick(clickedBefore, 4, 1, x, y, clickCallback, area, adClickType);
                verifyReward();
            } else {
                openRewardPage(clickedBefore, 4, 1, x, y, adClickType);
            }
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onVideoReady() {
            // Play start is reported once, with the player's start-up duration and the video URL.
            if (!playStartReported) {
                playStartReported = true;
                RewardVideoAdView2 adView = RewardVideoAdView2.this;
                ReportHelper.reportPlayStart(adView.adData, adView.slotId, requestId,
                        "" + IntConstants.IntegerCodes.REPORT_TYPE,
                        RewardVideoAdView2.this.mediaPlayer.getStartPlayDuration(), videoUrl);
            }
        }

        @Override
        public void onVideoPrepared() {
            VideoPlayerView player = RewardVideoAdView2.this.mediaPlayer;
            if (player != null) {
                player.setMute(muted);
            }
            RewardVideoAdView2.this.playFailed = false;
            RewardVideoAdView2.this.enableClickable();
            // For example, a 15000 ms video with rewardDuration 30 gives countdownSec 15. The
            // countdown is drawn from zero only while the reward is still pending.
            updateCountdownSec();
            if (!RewardVideoAdView2.this.rewardVerified) {
                RewardVideoAdView2.this.videoView.updateCountdown(countdownSec, 0);
            }
        }

        @Override
        public void onCloseRequested() {
            RewardVideoAdView2.this.closeVideo();
        }

        @Override
        public void onVideoClose() {
            releaseAdResources();
            ReportHelper.reportClose(RewardVideoAdView2.this.adData, RewardVideoAdView2.this.slotId);
        }

        @Override
        public void onResumeRequested() {
            RewardVideoAdView2.this.onResumeAd();
        }

        @Override
        public void onMuteToggle() {
            RewardVideoAdView2.this.toggleMute();
        }

        @Override
        public void onPermissionDismiss() {
            // A permission dialog has closed, so the flag is cleared before onResumeAd; otherwise
            // onResumeAd would skip resuming.
            RewardVideoAdView2.this.dialogShowing = false;
            RewardVideoAdView2.this.onResumeAd();
        }

        @Override
        public void onContinueDialogClosed() {
            RewardVideoAdView2.this.onRewardDialogClosed();
        }

        @Override
        public void onPermissionShow() {
            // The flag is set before pausing so that a later onResumeAd does not restart playback
            // while the dialog is open.
            RewardVideoAdView2.this.dialogShowing = true;
            RewardVideoAdView2.this.onPause();
        }

        @Override
        public void onCloseButtonClick() {
            RewardVideoAdView2.this.handleCloseButton();
        }

        @Override
        public void onVideoPause() {
            AdEventListener listener = RewardVideoAdView2.this.mediaListener;
            if (listener != null) {
                listener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            AdEventListener listener = RewardVideoAdView2.this.mediaListener;
            if (listener != null) {
                listener.onVideoReplay();
            }
        }

        @Override
        public void onVideoStart() {
            // Runs on every start, so videoStartTime and the listener calls refer to the latest
            // start.
            videoStartTime = System.currentTimeMillis();
            AdEventListener listener = RewardVideoAdView2.this.mediaListener;
            if (listener != null) {
                // The media listener receives onVideoReplay straight after onVideoStart on every
                // start.
                listener.onVideoStart();
                RewardVideoAdView2.this.mediaListener.onVideoReplay();
            }
            AdListener adListener = RewardVideoAdView2.this.rewardAdListener;
            if (adListener != null) {
                adListener.onAdShow();
            }
            // A rewardDuration of 0 grants the reward and shows the close button right at the
            // start, instead of waiting for onProgress.
            if (!RewardVideoAdView2.this.rewardVerified && rewardDuration == 0) {
                RewardVideoAdView2.this.rewardVerified = true;
                AdListener verifyListener = RewardVideoAdView2.this.rewardAdListener;
                if (verifyListener != null) {
                    verifyListener.onRewardVerify();
                }
                RewardVideoAdView2.this.videoView.showCloseButton();
            }
            RewardVideoAdView2 adView = RewardVideoAdView2.this;
            // reportVideoStart is sent on every start, while the STARTPLAY event below is guarded
            // to fire once.
            ReportHelper.reportVideoStart(adView.adData, adView.slotId, requestId,
                    "" + IntConstants.IntegerCodes.REPORT_TYPE, videoUrl);
            if (!startPlayReported) {
                startPlayReported = true;
                EventReporter.reportEvent(adView.adData, AdEventType.STARTPLAY, adView.slotId);
            }
            if (!RewardVideoAdView2.this.rewardVerified) {
                RewardVideoAdView2.this.videoView.onVideoStarted();
            }
            // Polls the player until its position is positive and then sends the show reports.
            startProgressTimer();
        }

        @Override
        public void onBannerButtonClick(int x, int y, int area, AdClickType adClickType) {
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
            AdData2 ad = RewardVideoAdView2.this.adData;
            if (ad != null && ad.getConfig() != null && RewardVideoAdView2.this.adData.getConfig().getRewardItems() != null
                    && RewardVideoAdView2.this.adData.getConfig().getRewardItems().size() > 0) {
                RewardItem rewardItem = RewardVideoAdView2.this.adData.getConfig().getRewardItems().get(0);
                if (rewardItem != null && rewardItem.getStyleId() != 10) {
                    handleBonusClick(area);
                }
            }
            boolean clickedBefore = AdVisibilityChecker.isBannerClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(4);
            handleAdClick(clickedBefore, 1, 1, x, y, clickCallback, area, adClickType);
        }

        @Override
        public void onTouchClick(int rawX, int rawY, double touchX, double touchY, AdClickType adClickType) {
            // Java precedence makes this (listener set and video clickable) or light component
            // shown. For example, with no reward listener but the light component visible, the
            // click still goes through.
            boolean videoClickable = ClickValidator.isVideoClickable(RewardVideoAdView2.this.adData);
            RewardVideoAdView2 adView = RewardVideoAdView2.this;
            if (adView.rewardAdListener != null && videoClickable || adView.lightComponentShown) {
                View view = adView.rewardInfoView;
                // While the reward panel is visible and the first reward item's style is not 10,
                // the ad is registered with ExposureManager, and a positive delaySec grants the
                // reward after that many seconds.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    AdData2 ad = RewardVideoAdView2.this.adData;
                    if (ad != null && ad.getConfig() != null && RewardVideoAdView2.this.adData.getConfig().getRewardItems() != null
                            && RewardVideoAdView2.this.adData.getConfig().getRewardItems().size() > 0) {
                        RewardItem rewardItem = RewardVideoAdView2.this.adData.getConfig().getRewardItems().get(0);
                        if (rewardItem != null && rewardItem.getStyleId() != 10) {
                            ExposureManager.getInstance().register(RewardVideoAdView2.this.adData.getAdId(), RewardVideoAdView2.this);
                            if (rewardItem.getDelaySec() > 0) {
                                RewardVideoAdView2.this.postDelayed(new SafeRunnable() {
                                    @Override
                                    public void doRun() {
                                        verifyReward();
                                    }
                                }, rewardItem.getDelaySec() * 1000);
                            }
                        }
                    }
                }
                AdActionHelper.register(RewardVideoAdView2.this.adData, lifecycleListener);
                boolean clickedBefore = AdVisibilityChecker.isVideoClicked(RewardVideoAdView2.this.adData);
                RewardVideoAdView2.this.adData.setState(5);
                Context context = adView.getContext();
                // Unlike the other paths, this one uses createClickTask with the reserve flag
                // false and does not check whether the Activity is finishing.
                adView.openResult = AdClickHandler.createClickTask(context, RewardVideoAdView2.this.adData, clickedBefore,
                        false, RewardVideoAdView2.this.slotId, requestId, adView.adSessionInfo, 1, adView.adPosition,
                        clickCallback);
                if (RewardVideoAdView2.this.rewardAdListener != null) {
                    RewardVideoAdView2.this.rewardAdListener.onAdClick();
                }
                // The last ACTION_UP position is sent as the raw tap, and the positions given to
                // this method follow it. Scene 1, action 3 and click area -2 are the fixed values
                // for this path.
                adView.reportClickAd(touchRawX, touchRawY, rawX, rawY, touchX, touchY, 1, 3, false, "",
                        clickedBefore, -2, adClickType);
            }
        }

        @Override
        public void onVideoError(int errorCode, int extra, String errorMsg) {
            closeEnabled = true;
            RewardVideoAdView2.this.playFailed = true;
            RewardVideoAdView2.this.enableClickable();
            RewardVideoAdView2.this.videoView.showCloseButton();
            AdEventListener listener = RewardVideoAdView2.this.mediaListener;
            if (listener != null) {
                listener.onAdError(new AdError2(ErrorMapper.map(errorCode), errorMsg));
            }
            VideoPlayerView player = RewardVideoAdView2.this.mediaPlayer;
            if (player != null) {
                currentPlayPosition = player.getLastCurrentPosition();
            }
            if (NetworkUtils.isDisconnected(RewardVideoAdView2.this.getContext())) {
                playPending = true;
            }
            VideoPlayerView stuckPlayer = RewardVideoAdView2.this.mediaPlayer;
            List<Long> stuckEvents = stuckPlayer != null ? stuckPlayer.getStuckList() : null;
            // The stall list is read before anything releases the player; reportCloseEvent("1")
            // then sends the play detail if it is due.
            ReportHelper.reportStuck(RewardVideoAdView2.this.adData, 1, RewardVideoAdView2.this.slotId, requestId,
                    stuckEvents);
            reportCloseEvent("1");
        }

        @Override
        public void onActionButtonClick(int x, int y, AdClickType adClickType) {
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
            boolean clickedBefore = AdVisibilityChecker.isActionButtonClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(2);
            handleAdClick(clickedBefore, 1, 2, x, y, clickCallback, -1, adClickType);
        }

        @Override
        public void onFiveElementClick(int x, int y, AdClickType adClickType) {
            boolean clickedBefore = AdVisibilityChecker.isBannerClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(4);
            dispatchPlayClick(clickedBefore, 1, 1, x, y, 0.0, 0.0, true, 2, clickCallback, adClickType);
        }

        @Override
        public void onContinueClick(int x, int y, AdClickType adClickType) {
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
            unregisterAction = false;
            RewardVideoAdView2 adView = RewardVideoAdView2.this;
            adView.removeView(adView.continueDialogView);
            boolean clickedBefore = AdVisibilityChecker.isContinueClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(2);
            handleAdClick(clickedBefore, 4, 2, x, y, null, 0, adClickType);
            releaseAdResources();
        }

        @Override
        public void onShakeClick(int x, int y, double shakeX, double shakeY, AdClickType adClickType) {
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
            View view = RewardVideoAdView2.this.rewardInfoView;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                AdData2 ad = RewardVideoAdView2.this.adData;
                if (ad != null && ad.getConfig() != null && RewardVideoAdView2.this.adData.getConfig().getRewardItems() != null
                        && RewardVideoAdView2.this.adData.getConfig().getRewardItems().size() > 0) {
                    RewardItem rewardItem = RewardVideoAdView2.this.adData.getConfig().getRewardItems().get(0);
                    if (rewardItem != null && rewardItem.getStyleId() != 10) {
                        ExposureManager.getInstance().register(RewardVideoAdView2.this.adData.getAdId(), RewardVideoAdView2.this);
                        if (rewardItem.getDelaySec() > 0) {
                            RewardVideoAdView2.this.postDelayed(new SafeRunnable() {
                                @Override
                                public void doRun() {
                                    verifyReward();
                                }
                            }, rewardItem.getDelaySec() * 1000);
                        }
                    }
                }
            }
            boolean clickedBefore = AdVisibilityChecker.isAreaClicked(RewardVideoAdView2.this.adData);
            RewardVideoAdView2.this.adData.setState(9);
            // Both tap coordinates are overwritten with -999 before dispatch, because a shake has
            // no tap and reportClickAd would otherwise send the coordinates of an earlier tap.
            touchRawX = -999;
            touchRawY = -999;
            dispatchPlayClick(clickedBefore, 1, 3, x, y, shakeX, shakeY, false, 1, clickCallback, adClickType);
        }

        @Override
        public void onPanelClick(int x, int y, double posX, double posY, int area, AdClickType adClickType) {
            handleBonusClick(area);
            if (area == 503) {
                boolean clickedBefore = AdVisibilityChecker.isRetainAreaClicked(RewardVideoAdView2.this.adData);
                RewardVideoAdView2.this.adData.setState(6);
                dispatchPlayClick(clickedBefore, 4, 2, x, y, posX, posY, false, area, clickCallback, adClickType);
            } else {
                boolean clickedBefore = AdVisibilityChecker.isAreaClicked(RewardVideoAdView2.this.adData);
                RewardVideoAdView2.this.adData.setState(3);
                dispatchPlayClick(clickedBefore, 1, 2, x, y, posX, posY, false, area, clickCallback, adClickType);
            }
            AdListener listener = RewardVideoAdView2.this.rewardAdListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onProgress(long current, long total) {
            // Within the last 500 ms the controls are disabled; for example, current 29600 of
            // total 30000 leaves 400.
            if (total - current <= 500L) {
                RewardVideoAdView2.this.disableClickable();
            }
            progressCounter = progressCounter + 1;
            currentPlayPosition = current;
            // The stuck check runs only on every frameInterval-th progress callback, and not at
            // all when frameInterval is not positive. Example: frameInterval 5 checks on callbacks 5, 10,
            // 15 and so on, each time comparing against the position saved at the previous check.
            if (frameInterval > 0 && progressCounter % frameInterval == 0) {
                // position has not moved since the last check: playback is stuck
                if (Math.abs(playedMillis - current) < 1000L) {
                    RewardVideoAdView2.this.releaseResources();
                    AdEventListener listener = RewardVideoAdView2.this.mediaListener;
                    if (listener != null) {
                        listener.onAdError(new AdError2(40221, "播放卡顿，请检查网络状况"));
                    }
                    RewardVideoAdView2.this.mediaPlayer.tickStuckTimer();
                    showEndPage(RewardVideoAdView2.this.adData);
                    return;
                }
                playedMillis = current;
            }
            // Integer division floors the value, so 29999 ms counts as second 29.
            long currentSec = current / 1000L;
            // The reward is granted on the first callback at or after rewardDuration seconds. For
            // example, with 30 that is the first callback at 30000 ms or later.
            if (!RewardVideoAdView2.this.rewardVerified && currentSec >= rewardDuration) {
                RewardVideoAdView2.this.rewardVerified = true;
                AdListener listener = RewardVideoAdView2.this.rewardAdListener;
                if (listener != null) {
                    listener.onRewardVerify();
                }
                RewardVideoAdView2.this.onCountdownEnd();
            }
            RewardVideoAdView2 adView = RewardVideoAdView2.this;
            // The light component is tried once. If it is not ready it is hidden, and
            // hideLightComponent clears lightComponentEnabled, so it is never tried again.
            if (adView.lightComponentEnabled && currentSec >= lightComponentShowSec) {
                if (adView.videoView != null && !adView.lightComponentShown) {
                    if (lightComponentReady) {
                        adView.lightComponentShown = true;
                        adView.videoView.showLightComponent();
                        if (RewardVideoAdView2.this.endCardView != null) {
                            RewardVideoAdView2.this.endCardView.setEndCardVisible(true);
                        }
                    } else {
                        ReportHelper.reportInteractionFail(adView.adData, adView.slotId, 2);
                        hideLightComponent();
                    }
                }
            }
            if (!RewardVideoAdView2.this.rewardVerified) {
                // The countdown runs only until the reward is granted.
                adView.videoView.updateCountdown(countdownSec, (int) currentSec);
            }
            // The (current + 1000) / total ratio must exceed skipDuration percent. With total
            // 30000 and skipDuration 80, current 23000 gives exactly 0.8, which does not count, so
            // the first callback after 23000 ms does. With total 0 the float quotient is infinite
            // and the control appears at once. A granted reward gets the close button; otherwise
            // the skip button appears.
            if (!closeEnabled && (float) (current + 1000L) / total > skipDuration / 100.0F) {
                closeEnabled = true;
                if (RewardVideoAdView2.this.rewardVerified) {
                    RewardVideoAdView2.this.videoView.showCloseButton();
                } else {
                    RewardVideoAdView2.this.videoView.showSkipButton();
                }
            }
            AdData2 ad = RewardVideoAdView2.this.adData;
            if (ad != null && ad.getConfig() != null) {
                int panelSec = RewardVideoAdView2.this.adData.getConfig().getPanelShowSec();
                // The panel needs a show second above zero and below rewardDuration. The call
                // repeats on every later callback, but each panel method adds the view only when
                // videoView does not already contain it.
                if (panelSec < rewardDuration && panelSec > 0 && currentSec >= panelSec) {
                    if (landscape) {
                        showLandscapePermissionPanel();
                    } else {
                        showPermissionPanel();
                    }
                    // Keeps a visible light component drawn above the newly added reward panel.
                    if (adView.lightComponentShown) {
                        View lightInteractiveComponents = adView.videoView.getLightInteractiveComponents();
                        if (lightInteractiveComponents != null) {
                            lightInteractiveComponents.bringToFront();
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayerStateChanged(int state) {
            RewardVideoAdView2 adView = RewardVideoAdView2.this;
            if (adView.mediaPlayer != null && !adEnded && state != 0) {
                if (windowFocused) {
                    RewardVideoAdView2.this.mediaPlayer.playIfReady();
                } else {
                    playPending = true;
                }
            }
        }
    };
    /**
     * Light component callbacks run their work through post, so it executes on this view's UI
     * thread.
     */
    public final LightComponentListener lightListener = new LightComponentListener() {
        @Override
        public void onAction(final int action) {
            RewardVideoAdView2.this.post(new SafeRunnable() {
                @Override
                public void doRun() {
                    if (action == 1) {
                        // Action 1 counts as a tap on the video at the last touch position; any
                        // other action counts as a download button click.
                        handleLayerClick(touchLocalX, touchLocalY, AdClickType.CLICK);
                    } else if (mediaCallback != null) {
                        mediaCallback.onDownloadButtonClick(touchLocalX, touchLocalY, 0.0, 0.0, AdClickType.CLICK);
                    }
                }
            });
        }

        @Override
        public void onReady() {
            lightComponentReady = true;
        }

        @Override
        public void onDismiss() {
            RewardVideoAdView2.this.post(new SafeRunnable() {
                @Override
                public void doRun() {
                    hideLightComponent();
                }
            });
        }

        @Override
        public void onStateChanged(int state) {}
    };
    public PermissionDetailDialog.DetailStateListener dialogStateListener;
    public final LifecycleListener lifecycleListener;
    public Context appContext;

    public RewardVideoAdView2(Context context) {
        this(context, null);
    }

    /**
     * Creates a new EndCardView on every call and replaces endCardView, so the sensor and
     * visibility calls elsewhere act on the newest one.
     */
    private View getActionView() {
        endCardView = new EndCardView(getContext(), adData, viewChangeListener, this);
        return endCardView.getView();
    }

    /**
     * Returns the button label and sets buttonStyle as a side effect. An installed app or local
     * page gives style 3 with the first literal. With no app info the label is empty and
     * buttonStyle is left as it was. A reserve ad whose reserve package is missing gives style 4.
     * A missing package gives style 1, using the config text when it is allowed and non-empty. A
     * deeplink with status 1 gives style 3 with the first literal. Every other case gives style 2
     * with the last literal.
     */
    private String getBtnText() {
        boolean installed = adData.isAppInstalled();
        String text = "\u67e5\u770b\u8be6\u60c5";
        if (!installed && !adData.isLocalPage()) {
            AdData db = adData.getAppInfo();
            if (db != null) {
                if (adData.isReserveAd()) {
                    if (!AppUtils.isAppInstalled(getContext(), db.getReservePackageName())) {
                        buttonStyle = 4;
                        return "\u7acb\u5373\u9884\u7ea6";
                    }
                    buttonStyle = 2;
                } else {
                    if (!AppUtils.isAppInstalled(getContext(), db.getPackageName())) {
                        AdConfig config = adData.getConfig();
                        if (!AdButtonUtils.useConfigButtonText(config) || config == null
                                || TextUtils.isEmpty(text = config.getButtonText())) {
                            text = "\u7acb\u5373\u4e0b\u8f7d";
                        }
                        buttonStyle = 1;
                        return text;
                    }
                    DeeplinkInfo deeplinkInfo = adData.getDeeplinkInfo();
                    if (deeplinkInfo != null && 1 == deeplinkInfo.getStatus()) {
                        buttonStyle = 3;
                        return text;
                    }
                    buttonStyle = 2;
                }
                text = "\u7acb\u5373\u6253\u5f00";
            } else {
                text = "";
            }
        } else {
            buttonStyle = 3;
        }
        return text;
    }

    /**
     * Sends a play detail at most once, only when there has been no click and playback passed the
     * video's attribution second. The prefix increment counts the current second: position 9500 ms
     * gives 9, then 10, and attribution 9 is met and "10" is reported. An attribution of 0 never
     * triggers.
     */
    public final void reportCloseEvent(String source) {
        int sec = (int) (currentPlayPosition / 1000L);
        VideoInfo xc = adData.getVideoInfo();
        int attrMet = 0;
        if (xc != null) {
            int attr = adData.getVideoInfo().getVideoAttribution();
            if (++sec > attr && attr != 0) {
                attrMet = 1;
            }
        }
        if (!clicked && attrMet != 0 && !playDetailReported) {
            playDetailReported = true;
            EventReporter.reportDetail(adData, AdEventType.CLICK, slotId, 2, String.valueOf(sec), String.valueOf(videoStartTime), String.valueOf(System.currentTimeMillis()), source, null);
        }
    }

    /**
     * Turns clickability back on for the container, bottom bar and action button; any that were
     * not created are skipped.
     */
    public void enableClickable() {
        AdContainerView container = videoView;
        if (container != null) {
            container.setUiClickable(true);
        }
        View view = bottomBarView;
        if (view != null) {
            view.setClickable(true);
        }
        View button = actionButton;
        if (button != null) {
            button.setClickable(true);
        }
    }

    /**
     * The panel view is created once and reused by both orientations. It is attached only when
     * videoView does not contain it yet; the other bottom views are hidden and a visible action
     * view is lifted by about 214 dp so the panel does not cover it.
     */
    public final void showPermissionPanel() {
        if (rewardInfoView == null) {
            rewardInfoView = new RewardAdView(appContext);
            rewardInfoView.setPermissionDialogListener(new PermissionDetailDialog.DetailStateListener() {
                @Override
                public void dismiss() {
                    dialogShowing = false;
                }

                @Override
                public void onShow() {
                    dialogShowing = true;
                }
            });
        }
        if (videoView.indexOfChild(rewardInfoView) == -1) {
            hideOldViews();
            rewardInfoView.setAdData(adData);
            rewardInfoView.setLayoutOrientation(0);
            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoView.addView(rewardInfoView, bp);
            rewardInfoView.setId(IdGenerator.generateId());
            int dp = DisplayUtil.dpToPx(appContext, 214.33333F);
            if (actionView != null && actionView.getVisibility() == View.VISIBLE && actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = dp;
                actionView.requestLayout();
            }
            videoView.setMute(dp);
            // Portrait panel clicks go straight to mediaCallback, with no bgClickable check on the
            // button.
            rewardInfoView.setBtnClick(new AbstractBannerClickListener() {
                @Override
                public void handleClick(int x, int y, int rawX, int rawY, int type, AdClickType adClickType) {
                    if (mediaCallback != null) {
                        mediaCallback.onBannerButtonClick(rawX, rawY, type, adClickType);
                    }
                }

                @Override
                public void handleEvent(int x, int y, int rawX, int rawY, int type, AdClickType adClickType) {
                    if (mediaCallback != null) {
                        mediaCallback.onPanelClick(rawX, rawY, 0.0, 0.0, type, adClickType);
                    }
                }
            });
            ReportHelper.reportPanelShow(0, -1, adData, slotId, requestId, "" + IntConstants.IntegerCodes.REPORT_TYPE, 1);
        }
    }

    /**
     * videoUrl is reset first and filled inside the condition, so without video info it stays
     * empty and nothing plays.
     */
    public final void setupVideo(AdData2 ad) {
        VideoInfo xc = ad.getVideoInfo();
        videoUrl = "";
        if (xc != null && !TextUtils.isEmpty(videoUrl = xc.getVideoUrl())) {
            VideoPlayerView player = mediaPlayer;
            if (player != null) {
                player.setNeedLooper(true);
                boolean useCache = SdkConfig.getInstance().isVideoCacheEnabled() && VideoCache.getProxy() != null;
                mediaPlayer.setSourceInfo(videoUrl, ad.getMaterialId(), ad.getVideoType(), useCache);
                mediaPlayer.setMediaCallback(mediaCallback);
                mediaPlayer.playIfReady();
            }
        }
        // A skipDuration of 0 makes skipping possible from the start, without waiting for a
        // progress callback.
        if (skipDuration == 0) {
            closeEnabled = true;
            videoView.showSkipButton();
        }
    }

    /**
     * The cover is blurred only when app info exists and its image orientation is not 0. An
     * orientation of -1 with a landscape or square bitmap is skipped as well, so for example a
     * 720x1280 cover with -1 is blurred.
     */
    public final void applyBlurBackground(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) return;
        if (adData.getAppInfo() == null) return;
        if (adData.getAppInfo().getImageOrientation() == 0) return;
        boolean shouldBlur = !(adData.getAppInfo().getImageOrientation() == -1 && bmp.getWidth() >= bmp.getHeight());
        if (!shouldBlur) return;
        // The blur runs asynchronously; the result is kept only when it arrives usable and the
        // Activity is not finishing, and showAdCard picks it up later.
        BlurUtils.blurAsync(bmp, 0.4F, 20, new BlurUtils.BlurCallback() {
            @Override
            public void onSuccess(Bitmap blurred) {
                if (isActivityFinishing(getContext()) || blurred == null || blurred.isRecycled())
                    return;
                blurredBitmap = blurred;
            }

            @Override
            public void onFailure() {
                Logger2.error("RewardVideoAdView", "fastBlur error");
            }
        });
    }

    /**
     * Marks the view as clicked and sends two reports: a full click event with the shake position,
     * and a click report that carries an extras map for the reward areas.
     */
    public void reportClickAd(int rawX, int rawY, int x, int y, double posX, double posY, int scene, int actionType, boolean autoClick, String deepLink, boolean clickedBefore, int clickArea, AdClickType clickType) {
        clicked = true;
        ClickPosition pos = new ClickPosition(this.adData.getActionInfo());
        pos.setX(posX);
        pos.setY(posY);
        EventReporter.reportFullEvent(this.adData, AdEventType.CLICK, rawX, rawY, x, y, -999, -999, -999, -999, pos, slotId, clickType);
        Map<String, String> extraParams = new HashMap<>();
        // Bonus style is added only when the reward style is 1. Areas 3 and 4 send a positive
        // styleId as it is; areas 503 and 505 send 10 for any styleId of 10 or more. For example,
        // area 505 with styleId 30 gives bonusStyle 10 and detainArea 0.
        if (clickArea == 3 || clickArea == 4 || clickArea == 505 || clickArea == 503) {
            AdData2 ad = this.adData;
            if (ad != null && ad.getConfig() != null && this.adData.getConfig().getRewardStyle() == 1) {
                List<RewardItem> rewardItems = this.adData.getConfig().getRewardItems();
                if (rewardItems != null && rewardItems.size() > 0) {
                    RewardItem rewardItem = rewardItems.get(0);
                    if (rewardItem != null) {
                        int styleId = rewardItem.getStyleId();
                        if (clickArea != 505 && clickArea != 503) {
                            if (styleId > 0) {
                                extraParams.put("bonusStyle", String.valueOf(styleId));
                            }
                        } else if (styleId >= 10) {
                            extraParams.put("bonusStyle", String.valueOf(10));
                        }
                    }
                }
            }
        }
        if (clickArea == 505) {
            extraParams.put("detainArea", String.valueOf(0));
        } else if (clickArea == 503) {
            extraParams.put("detainArea", String.valueOf(1));
        }
        ReportHelper.reportClick(this.adData, buttonStyle, scene, actionType, rawX, rawY, x, y, openResult, slotId, requestId, "" + IntConstants.IntegerCodes.REPORT_TYPE, 1, autoClick, deepLink, adStyle, clickedBefore, extraParams);
    }

    /**
     * Only a bid whose ID equals the ad ID counts. Bid types 1, 2 and 3 grant the reward when the
     * first reward item's style is 20, 30 or 40 respectively, and any other pair is ignored.
     */
    @Override
    public void onBidAction(Bid bidInfo) {
        if (this.adData != null && bidInfo != null && bidInfo.getBidId() != null && bidInfo.getBidId().equals(this.adData.getAdId())) {
            AdData2 ad = this.adData;
            if (ad != null && ad.getConfig() != null && this.adData.getConfig().getRewardItems() != null
                    && this.adData.getConfig().getRewardItems().size() > 0) {
                RewardItem mRewardInfo = this.adData.getConfig().getRewardItems().get(0);
                if (mRewardInfo != null) {
                    int mStyleId = mRewardInfo.getStyleId();
                    switch (bidInfo.getBidType()) {
                        case 1:
                            if (mStyleId == 20) {
                                verifyReward();
                            }
                            break;
                        case 2:
                            if (mStyleId == 30) {
                                verifyReward();
                            }
                            break;
                        case 3:
                            if (mStyleId == 40) {
                                verifyReward();
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * On back press the tip shown depends on whether the close button is already visible. No tip
     * is shown for incomplete info or once the end page is up.
     */
    public void showCloseTip() {
        if (infoIncomplete || endPageShown || getContext() == null) {
            return;
        }
        if (videoView != null) {
            final String rawText = videoView.isCloseButtonShown() ? "请点击关闭按钮进行关闭" : "请待关闭按钮出现进行关闭";
            videoView.showTip(rawText);
        }
    }

    /**
     * Unlike releaseResources, this drops the player from the layout and nulls it, so every later
     * method that checks mediaPlayer for null skips its player work. The stall list is saved first
     * so closeAd can still report it.
     */
    public void releaseVideoPlayer() {
        if (mediaPlayer != null) {
            stuckList = mediaPlayer.getStuckList();
            mediaPlayer.stopPlayback();
            removeView(mediaPlayer);
            mediaPlayer = null;
        }
    }

    /**
     * Runs only while the hosting Activity is not finishing. actionType 2 is passed as the reserve
     * flag, and the deep-link field of the report is "3".
     */
    public final void openRewardPage(boolean clickedBefore, int scene, int actionType, int x, int y, AdClickType adClickType) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AdActionHelper.register(adData, lifecycleListener);
            boolean isReserve = actionType == 2;
            openResult = AdClickHandler.create(context, adData, clickedBefore, isReserve, scene, actionType, slotId, requestId, adSessionInfo, 1, adPosition);
            reportClickAd(touchRawX, touchRawY, x, y, 0.0, 0.0, scene, actionType, false, "3", clickedBefore, -2, adClickType);
        }
    }

    /**
     * With showButton a fixed 100x36 dp button is placed bottom-right, 15 dp in from the edges.
     * Otherwise a full-width bottom bar is built and the action view is added above it 100 ms
     * later.
     */
    public final void addActionButton(boolean showButton, final AdData2 ad) {
        String buttonLabel = getBtnText();
        if (showButton) {
            actionButton = new ActionButtonView(getContext());
            actionButton.setText(buttonLabel);
            actionButton.setId(IdGenerator.generateId());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPxByTypedValue(getContext(), 100.0F), DisplayUtil.dpToPxByTypedValue(getContext(), 36.0F));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int margin = DisplayUtil.dpToPx(getContext(), 15.0F);
            lp.setMargins(0, 0, margin, margin);
            actionButton.setOnAWClickListener(new ActionButtonView.OnAWClickListener() {
                @Override
                public void onAWClick(View view, int x, int y, int rawX, int rawY, AdClickType adClickType) {
                    if (mediaCallback != null) {
                        mediaCallback.onActionButtonClick(rawX, rawY, adClickType);
                    }
                }
            });
            addView(actionButton, lp);
            videoView.onBottomMargin(getContext(), DisplayUtil.dpToPxByTypedValue(getContext(), 36.0F));
        } else {
            bottomBarView = new BottomBarView(getContext(), landscape);
            bottomBarView.init();
            bottomBarView.setId(IdGenerator.generateId());
            // A valid response in portrait gives a 90 dp bar, and every other case 75 dp; the
            // video container's bottom margin follows the same height.
            int heightDp = ResponseValidator.isValidResponse(ad) && !landscape ? 90 : 75;
            float height = heightDp;
            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getContext(), height));
            bp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomBarView.setLayoutParams(bp);
            addView(bottomBarView);
            BottomBarView bv = bottomBarView;
            bv.bindAd(ad, landscape, bannerBackgroundColor);
            bv.bindParams(ad, dialogStateListener, slotId);
            bv.setBtnClick(new ViewChangeListener() {
                @Override
                public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                    if (mediaCallback != null) {
                        mediaCallback.onDownloadButtonClick(rawX, rawY, 0.0, 0.0, adClickType);
                    }
                }
            });
            // Taken once here, so later changes to the ad do not change whether the bar's
            // background and five-element clicks are forwarded.
            final boolean bgClickEnabled = ClickValidator.isBgClickable(ad);
            bv.setBgClick(new ViewActionListener() {
                @Override
                public void onItemAction(View view, int x, int y, AdClickType adClickType) {
                    if (mediaCallback != null && bgClickEnabled) {
                        mediaCallback.onBackgroundClick(x, y, adClickType);
                    }
                }
            });
            videoView.onBottomMargin(getContext(), DisplayUtil.dpToPxByTypedValue(getContext(), height));
            bv.setFiveElementClickListener(new ViewChangeListener() {
                @Override
                public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                    if (mediaCallback != null && bgClickEnabled) {
                        if (ResponseValidator.isValidResponse(ad)) {
                            mediaCallback.onFiveElementClick(rawX, rawY, adClickType);
                        } else {
                            mediaCallback.onBackgroundClick(rawX, rawY, adClickType);
                        }
                    }
                }
            });
            // The action view is built 100 ms after the bar so it can be anchored above the bar's
            // ID. The detached check keeps it from adding views after onDetach.
            postDelayed(new SafeRunnable() {
                @Override
                public void doRun() {
                    if (detached) return;
                    initShakeView();
                    actionView = getActionView();
                    if (actionView != null) {
                        actionView.setId(IdGenerator.generateId());
                        if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                            alp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            alp.addRule(RelativeLayout.ABOVE, bottomBarView.getId());
                        }
                        RewardVideoAdView2.this.addView(actionView);
                    }
                }
            }, 100L);
        }
    }

    /**
     * Builds the end card. Ad types 2, 8 and 12 use app details and choose a layout from image
     * orientation and screen orientation; other types use the basic layout with no score. The
     * chosen view is then filled and added full-size on top.
     */
    public final void showAdCard(final AdData2 ad) {
        final int adType = ad.getAdType();
        VideoInfo videoInfo = ad.getVideoInfo();
        if (videoInfo == null) return;
        String appTitle = videoInfo.getTitle();
        // For a valid response the app name replaces the video title as the card title.
        if (ResponseValidator.isValidResponse(ad)) {
            AdData inner = ad.getAppInfo();
            if (inner != null) {
                appTitle = inner.getAppName();
            }
        }
        String videoTitle = videoInfo.getDescription();
        String coverUrl = videoInfo.getPreviewImageUrl();
        AdData appInfo = ad.getAppInfo();
        ad.loadDetails();
        String iconUrl = AdButtonUtils.getIconUrl(ad);
        boolean bgClickEnabled = ClickValidator.isBannerClickable(ad);
        Bitmap cover = ImageCache.getInstance().getImage(coverUrl);
        if (cover == null) {
            cover = ResourceLoader2.loadBitmap(appContext, "vivo_module_reward_preview.jpg");
        }
        // Called only for its side effect of refreshing buttonStyle; the returned text is not used
        // here.
        getBtnText();
        String downloadCount = "";
        long appSize = 0L;
        float rating;
        int imgOrientation;
        if (adType != 2 && adType != 8 && adType != 12) {
            adContentView = new BasicAdContent(getContext());
            adContentView.bind(ad, true, slotId);
            rating = -1.0F;
            imgOrientation = -1;
        } else {
            if (appInfo != null) {
                rating = appInfo.getRatingCount();
                imgOrientation = appInfo.getImageOrientation();
                // An unknown orientation is taken from the cover: 1280x720 gives 0 and 720x1280
                // gives 1.
                if (imgOrientation == -1 && cover != null) {
                    imgOrientation = cover.getWidth() >= cover.getHeight() ? 0 : 1;
                }
                downloadCount = appInfo.getUserCount();
                appSize = appInfo.getAppSize();
            } else {
                rating = -1.0F;
                imgOrientation = -1;
            }
            if (imgOrientation == 1) {
                if (isLandscapeOrientation()) {
                    if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        // For a portrait image on a landscape screen, the cover becomes the top
                        // third of the blurred bitmap, for example 1920 px high gives 640.
                        float newHeight = blurredBitmap.getHeight() / 3.0F;
                        Bitmap source = blurredBitmap;
                        cover = Bitmap.createBitmap(source, 0, 0, source.getWidth(), (int) newHeight);
                    }
                    adContentView = new BlurAdContent(getContext());
                    adContentView.bind(ad, false, slotId);
                } else {
                    adContentView = new CardAdContent(getContext());
                    adContentView.bind(ad, false, slotId);
                }
            } else {
                if (isLandscapeOrientation()) {
                    adContentView = new LandscapeAdContent(getContext());
                    adContentView.bind(ad, false, slotId);
                } else {
                    adContentView = new FullAdContent(getContext());
                    adContentView.bind(ad, true, slotId);
                }
            }
        }
        // The blurred bitmap is used as the background only for portrait images; all other cases
        // use the cover.
        if (blurredBitmap != null && !blurredBitmap.isRecycled() && imgOrientation == 1) {
            adContentView.setBg(blurredBitmap);
        } else {
            adContentView.setBg(cover);
        }
        adContentView.setSize(ad.getVideoWidth(), ad.getVideoHeight(), ad.getVideoDuration());
        Bitmap iconBmp;
        // A GIF icon loads asynchronously and is set through post on the UI thread, so the card
        // shows no icon until it arrives; any other URL is read from the image cache.
        if (!TextUtils.isEmpty(iconUrl) && iconUrl.endsWith(".gif")) {
            GifLoader.getInstance().load(iconUrl, new ImageLoadCallback() {
                @Override
                public void onGifLoaded(String url, final byte[] gifBytes, final File gifFile) {
                    super.onGifLoaded(url, gifBytes, gifFile);
                    RewardVideoAdView2.this.post(new SafeRunnable() {
                        @Override
                        public void doRun() {
                            adContentView.setGif(gifBytes, gifFile);
                        }
                    });
                }
            });
            iconBmp = null;
        } else {
            iconBmp = ImageCache.getInstance().getImage(iconUrl);
        }
        adContentView.setIcon(iconBmp);
        adContentView.setTitle(appTitle);
        adContentView.setDesc(videoTitle);
        // A rating of -1, set for non-app types or missing app info, hides the score row; download
        // count and size are shown only with a score, and the size only for a valid response.
        if (rating == -1.0F) {
            adContentView.setScoreState(false);
        } else {
            adContentView.setScoreState(true);
            adContentView.setScore(rating);
            adContentView.setDownloadCount(downloadCount);
            if (ResponseValidator.isValidResponse(ad)) {
                adContentView.setAppSize(appSize);
            }
        }
        adContentView.setBtnText(ad);
        adContentView.setBtnClick(new ViewChangeListener() {
            @Override
            public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                if (mediaCallback != null) {
                    mediaCallback.onEndCardButtonClick(rawX, rawY, adClickType);
                }
            }
        });
        // When banner clicks are off, an empty listener is installed, so background taps on the
        // card do nothing.
        if (bgClickEnabled) {
            adContentView.setBgClick(new ViewActionListener() {
                @Override
                public void onItemAction(View view, int x, int y, AdClickType adClickType) {
                    if (mediaCallback != null) {
                        mediaCallback.onEndCardBackgroundClick(x, y, adClickType);
                    }
                }
            });
        } else {
            adContentView.setBgClick(new ViewActionListener() {
                @Override
                public void onItemAction(View view, int x, int y, AdClickType adClickType) {
                }
            });
        }
        // Closing the card goes through onVideoClose, which closes the ad, finishes the Activity
        // and reports the close.
        adContentView.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaCallback != null) {
                    mediaCallback.onVideoClose();
                }
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(adContentView.getView(), lp);
    }

    @Override
    public void onDetach() {
        // Reports the end card's accelerometer readings; with shake enabled the shake distance
        // replaces the Z value. Without an end card all three values are 0.
        detached = true;
        EndCardView card = endCardView;
        double accelX;
        double accelY;
        double accelZ;
        if (card != null) {
            accelX = card.getAccelX();
            accelY = endCardView.getAccelY();
            accelZ = endCardView.getAccelZ();
        } else {
            accelZ = 0.0;
            accelX = 0.0;
            accelY = 0.0;
        }
        AdData2 ad = this.adData;
        if (ad != null && ad.getActionInfo() != null && this.adData.getActionInfo().isShakeEnabled()) {
            ShakeView shake = shakeView;
            if (shake != null) {
                accelZ = shake.getDistance();
            }
        }
        if (lightComponentShown && videoView != null) {
            hideLightComponent();
        }
        // The sensor report is sent before releaseResources, while the views it reads are still in
        // place.
        ReportHelper.reportSensorInfo(this.adData, slotId, accelX, accelY, accelZ);
        releaseResources();
        if (smartH5View != null) {
            smartH5View.onDestroy();
        }
        ExposureManager.getInstance().unregister(this);
        // Unregistering is skipped when a hand-off path cleared unregisterAction, so the
        // registration stays after detaching.
        if (unregisterAction) {
            AdActionHelper.unregister(this.adData);
        }
        if (videoView != null) {
            videoView.onDetach();
        }
    }

    /**
     * Each call shuts down the previous poller and starts a new one that checks the player every
     * 100 ms. On the first positive position it sends the show reports and stops itself, so every
     * start that reaches a positive position reports once. The reports are sent from the executor
     * thread.
     */
    public final void startProgressTimer() {
        if (progressExecutor != null) {
            progressExecutor.shutdown();
        }
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        progressExecutor = executor;
        executor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void doRun() {
                VideoPlayerView player = mediaPlayer;
                final int pos = player == null ? 0 : player.getCurrentPosition();
                if (pos > 0) {
                    reportShowEvents();
                    executor.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs only when shake is enabled. The view is created once, laid over the whole player, and
     * its taps hide it before counting as a layer click. Without a shake config the threshold
     * falls back to 10.
     */
    public final void initShakeView() {
        AdData2 ad = this.adData;
        if (ad != null && ad.getActionInfo() != null && this.adData.getActionInfo().isShakeEnabled()) {
            if (shakeView == null) {
                shakeView = new ShakeView(getContext());
                shakeView.setTag(Integer.valueOf(9));
                shakeView.setOnADWidgetClickListener(new ViewChangeListener() {
                    @Override
                    public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                        shakeView.setVisibility(View.GONE);
                        handleLayerClick(rawX, rawY, adClickType);
                    }
                });
                TriggerThreshold sc = this.adData.getActionInfo().getShakeConfig();
                if (sc != null) {
                    shakeView.setDistanceThreshold(sc.getThreshold());
                } else {
                    shakeView.setDistanceThreshold(10.0F);
                }
                mediaPlayer.addView(shakeView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            shakeView.setImageDrawable(new ColorDrawable(1714631475));
        }
    }

    /**
     * Closes the ad and finishes the hosting Activity. The end type is "2" only after a reported
     * completion with no failure, and "1" otherwise; forceClose chooses the other pair of fixed
     * report codes.
     */
    public void closeAd(boolean forceClose) {
        if (rewardAdListener != null) {
            rewardAdListener.onAdClose();
        }
        // The position is read before releaseResources stops the player, and a released player
        // reports 0.
        final int duration = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        String endType;
        if (endReported && !playFailed) {
            endType = "2";
        } else {
            endType = "1";
        }
        if (!forceClose) {
            ReportHelper.reportEnd(adData, slotId, requestId, 1, duration, 7, endType, adStyle, stuckList);
        } else {
            ReportHelper.reportEnd(adData, slotId, requestId, -1, duration, 16, endType, adStyle, stuckList);
        }
        reportCloseEvent("1");
        releaseResources();
        Context ctx = getContext();
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }

    /**
     * Dispatches a plain click with zero touch offsets and autoClick false.
     */
    public final void handleAdClick(boolean clickedBefore, int scene, int actionType, int x, int y, AdClickHandler.ClickCallback clickCallback, int clickArea, AdClickType adClickType) {
        dispatchPlayClick(clickedBefore, scene, actionType, x, y, 0.0, 0.0, false, clickArea, clickCallback, adClickType);
    }

    /**
     * The landscape panel is 263 dp wide at the bottom right. Unlike the portrait panel, its
     * button click is forwarded only while bgClickable.
     */
    public final void showLandscapePermissionPanel() {
        if (rewardInfoView == null) {
            rewardInfoView = new RewardAdView(appContext);
            rewardInfoView.setPermissionDialogListener(new PermissionDetailDialog.DetailStateListener() {
                @Override
                public void dismiss() {
                    dialogShowing = false;
                }

                @Override
                public void onShow() {
                    dialogShowing = true;
                }
            });
        }
        if (videoView.indexOfChild(rewardInfoView) == -1) {
            hideOldViews();
            rewardInfoView.setAdData(adData);
            rewardInfoView.setLayoutOrientation(1);
            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 263.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoView.addView(rewardInfoView, bp);
            if (actionView != null && actionView.getVisibility() == View.VISIBLE && actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            videoView.setMute(0);
            rewardInfoView.setBtnClick(new AbstractBannerClickListener() {
                @Override
                public void handleClick(int x, int y, int rawX, int rawY, int type, AdClickType adClickType) {
                    if (mediaCallback != null && bgClickable) {
                        mediaCallback.onBannerButtonClick(rawX, rawY, type, adClickType);
                    }
                }

                @Override
                public void handleEvent(int x, int y, int rawX, int rawY, int type, AdClickType adClickType) {
                    if (mediaCallback != null) {
                        mediaCallback.onPanelClick(rawX, rawY, 0.0, 0.0, type, adClickType);
                    }
                }
            });
            ReportHelper.reportPanelShow(0, -1, adData, slotId, requestId, "" + IntConstants.IntegerCodes.REPORT_TYPE, 1);
        }
    }

    /**
     * Applied by bindAd before playback and again within 500 ms of the end; only onVideoPrepared
     * and onVideoError undo it.
     */
    public void disableClickable() {
        AdContainerView container = videoView;
        if (container != null) {
            container.setUiClickable(false);
        }
        View view = bottomBarView;
        if (view != null) {
            view.setClickable(false);
        }
        View button = actionButton;
        if (button != null) {
            button.setClickable(false);
        }
    }

    @Override
    public void onBackKey() {
        showCloseTip();
        if (lightComponentShown) {
            hideLightComponent();
        }
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pausePlayback();
        }
        if (smartH5View != null) {
            smartH5View.onPause();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchRawX = (int) ev.getRawX();
            touchRawY = (int) ev.getRawY();
            touchLocalX = (int) ev.getX();
            touchLocalY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void releaseAdResources() {
        closeAd(false);
    }

    @Override
    public void initViews() {
        dialogWidth = DisplayUtil.dpToPx(context, 320.0F);
        dialogHeight = DisplayUtil.dpToPx(context, 165.0F);
        mediaPlayer = new VideoPlayerView(context);
        mediaPlayer.setEnableStuckSwitch(true);
        mediaPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLayerClick(touchLocalX, touchLocalY, AdClickType.CLICK);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mediaPlayer, lp);
        initVideoContainer(context);
    }

    /**
     * Same reporting as reportClickAd, but it sends the basic click report with no bonus or detain
     * extras.
     */
    public void reportClickWithoutExtras(int rawX, int rawY, int x, int y, double posX, double posY, int scene, int actionType, boolean autoClick, String deepLink, boolean clickedBefore, AdClickType clickType) {
        clicked = true;
        ClickPosition pos = new ClickPosition(adData.getActionInfo());
        pos.setX(posX);
        pos.setY(posY);
        EventReporter.reportFullEvent(adData, AdEventType.CLICK, rawX, rawY, x, y, -999, -999, -999, -999, pos, slotId, clickType);
        ReportHelper.reportClickBasic(adData, buttonStyle, scene, actionType, rawX, rawY, x, y, openResult, slotId, requestId, "" + IntConstants.IntegerCodes.REPORT_TYPE, 1, autoClick, deepLink, adStyle, clickedBefore);
    }

    /**
     * Disables the controls and asks whether to continue, labelled with the current button text.
     */
    public final void showEndDialogOnly() {
        disableClickable();
        showContinueDialog(getBtnText());
    }

    /**
     * With confirmBeforeClose, a granted reward closes at once and anything else pauses and shows
     * the retain dialog. Without it, a granted reward, or a close before the skip threshold with
     * no failure, goes straight to the end page. Otherwise, for example after an error, the video
     * pauses and the retain dialog shows.
     */
    public void handleCloseButton() {
        if (confirmBeforeClose) {
            if (rewardVerified) {
                releaseAdResources();
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.pausePlayback();
                }
                videoView.showRetainDialog();
            }
            return;
        }
        if (rewardVerified) {
            releaseResources();
            showEndPage(adData);
            return;
        }
        if (!closeEnabled && !playFailed) {
            releaseResources();
            showEndPage(adData);
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.pausePlayback();
        }
        videoView.showRetainDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        windowFocused = hasWindowFocus;
        if (hasWindowFocus && playPending) {
            if (mediaPlayer != null) {
                mediaPlayer.playIfReady();
                playPending = false;
            }
        }
    }

    /**
     * Closing the continue dialog removes it, closes the ad and finishes the Activity, then
     * reports the close.
     */
    public void onRewardDialogClosed() {
        removeView(continueDialogView);
        releaseAdResources();
        ReportHelper.reportClose(adData, slotId);
    }

    public final boolean isLandscapeOrientation() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void bindAd(final AdData2 adIn, AdSessionInfo sessionInfo, final String slot, int position, int mode) {
        adData = adIn;
        adSessionInfo = sessionInfo;
        slotId = slot;
        adMode = mode;
        requestId = adIn.getRequestId();
        adPosition = position;
        smartH5Enabled = AdButtonUtils.isSmartH5Enabled(adIn);
        AdConfig config = adIn.getConfig();
        boolean showButton = true;
        int barStyle;
        if (config != null) {
            if (adIn.getAppInfo() != null && AppUtils.isAppInstalled(getContext(), adIn.getAppInfo().getPackageName())
                    && config.getRewardItems() != null && config.getRewardItems().size() > 0) {
                // When the app is already installed, the first reward item's style is forced to
                // 10; handleBonusClick then grants the reward directly, and the panel and shake
                // paths skip their delayed grant.
                config.getRewardItems().get(0).setStyleId(10);
            }
            touchIntercept = config.isTouchIntercept();
            // The close mode string is parsed with 3 as the fallback, and only 1 turns
            // confirmation on.
            confirmBeforeClose = AppUtils.parseInt(config.getCloseMode(), 3) == 1;
            skipDuration = config.getCloseShowPercent();
            // frameInterval is taken from config as is. onProgress uses it as a modulus only when
            // it is positive.
            frameInterval = config.getStuckCheckInterval();
            barStyle = config.getBarStyle();
            manualOpen = config.getJumpMode() == 2;
            rewardDuration = config.getRewardDuration();
            smartH5CloseDelay = config.getSmartH5CloseDelay();
        } else {
            barStyle = 0;
        }
        LightComponentInfo lightInfo = adIn.getLightComponentInfo();
        if (lightInfo != null) {
            lightComponentEnabled = lightInfo.getEnable() == 1 && !TextUtils.isEmpty(lightInfo.getUrl());
            lightComponentShowSec = lightInfo.getShowSec();
            videoView.setLightComponentsListener(lightListener);
        }
        if (!touchIntercept) {
            mediaPlayer.setOnTouchListenerIntercept(false);
        }
        videoView.bindAd(adIn, slot, mediaCallback);
        infoIncomplete = isInfoIncomplete(adIn);
        // Clicks stay off until onVideoPrepared or onVideoError calls enableClickable. So this
        // must run before setupVideo starts playback.
        disableClickable();
        setupVideo(adIn);
        adStyle = -999;
        bgClickable = ClickValidator.isBgClickable(adIn);
        int orientation;
        // Only material type 45 with orientation info decides the orientation itself, where 2
        // means landscape; every other ad follows the screen configuration.
        if (adIn.getMaterialType() == 45 && adIn.getOrientationInfo() != null) {
            orientation = adIn.getOrientationInfo().getOrientation();
        } else {
            orientation = -1;
        }
        if (orientation != -1) {
            landscape = 2 == orientation;
        } else {
            landscape = isLandscapeOrientation();
        }
        if (landscape) {
            if (adIn.getLandscapeStyle() == 101) {
                bannerBackgroundColor = ColorParser.parseColorSafe("#E6FFFFFF");
                showActionBanner();
                adStyle = 101;
            } else if (adIn.getLandscapeStyle() == 102) {
                showBottomBarOnly();
                adStyle = 102;
            } else {
                bannerBackgroundColor = -1;
                // The argument is false, meaning a bottom bar, when info is complete and barStyle
                // is non-zero; otherwise it is true and a single button is used. For example,
                // barStyle 0 always gives the button.
                addActionButton(!infoIncomplete && barStyle != 0 ? false : showButton, adIn);
            }
        } else if (adIn.getPortraitStyle() == 1) {
            bannerBackgroundColor = ColorParser.parseColorSafe("#E6FFFFFF");
            showBannerAd();
            adStyle = 1;
        } else {
            bannerBackgroundColor = -1;
            addActionButton(!infoIncomplete && barStyle != 0 ? false : showButton, adIn);
        }
        videoView.setPositionId(slot);
        // The cover is blurred ahead of time so showAdCard can use it later.
        loadCoverIfNeeded();
        if (smartH5Enabled) {
            if (smartH5View == null) {
                smartH5View = new SmartH5View(getContext());
                smartH5View.setListener(new SmartH5Listener() {
                    // Makes sure H5 load success is reported only once per listener, however many
                    // pages load.
                    public boolean reported = false;

                    @Override
                    public void onH5Click(int type, boolean isClick, AdClickType adClickType) {}

                    @Override
                    public void onLoadSuccess(String url) {
                        h5Loaded = true;
                        if (!reported) {
                            ReportHelper.reportH5Event(adIn, "2", RewardVideoAdView2.this.slotId, "");
                            reported = true;
                        }
                    }

                    @Override
                    public void onClose() {}

                    @Override
                    public void onLoadFailed() {
                        h5LoadFailed = true;
                    }
                });
            }
            smartH5View.bind(adIn, slot, sessionInfo, mode, position);
        }
        // Each time the retain dialog shows, a panel show is reported with the config's reward
        // style.
        videoView.setRetainReportShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AdData2 ad = adIn;
                if (ad != null && ad.getConfig() != null) {
                    int rewardStyle = adIn.getConfig().getRewardStyle();
                    ReportHelper.reportPanelShow(1, rewardStyle, adIn, slot, adIn.getRequestId(), "" + IntConstants.IntegerCodes.REPORT_TYPE, 1);
                }
            }
        });
        AdActionHelper.register(adIn, lifecycleListener);
    }

    /**
     * An installed app with auto open and no ready deeplink is opened at once, with a click
     * reported as -999 coordinates and scene 3, and the ad then closes. Any other case shows the
     * continue dialog.
     */
    public final void handleRewardEnd(AdData2 ad) {
        DeeplinkInfo deeplinkInfo = ad.getDeeplinkInfo();
        int deeplinkReady;
        if (deeplinkInfo != null) {
            int status = deeplinkInfo.getStatus();
            deeplinkReady = 1;
            if (1 != status) {
                deeplinkReady = 0;
            }
        } else {
            deeplinkReady = 0;
        }
        if (ad.isAppInstalled() && !manualOpen && deeplinkReady == 0) {
            unregisterAction = false;
            openResult = AdClickHandler.create(getContext(), ad, true, false, 3, 1, slotId, requestId, adSessionInfo, 1, adPosition);
            reportClickAd(-999, -999, -999, -999, 0.0, 0.0, 3, 1, false, "", true, -2, AdClickType.CLICK);
            releaseAdResources();
        } else {
            showEndDialogOnly();
        }
    }

    /**
     * A click on the end card's button, at the last tap.
     */
    public void onEndCardClick() {
        if (mediaCallback != null) {
            mediaCallback.onEndCardButtonClick(touchRawX, touchRawY, AdClickType.CLICK);
        }
    }

    /**
     * The reward time has been played: the close button shows.
     */
    public void onCountdownEnd() {
        videoView.showCloseButton();
    }

    /**
     * Closes the ad and finishes the Activity without the extra close report that onVideoClose
     * sends.
     */
    public void closeVideo() {
        releaseAdResources();
    }

    /**
     * Hides whichever bottom views are visible so the reward panel takes their place.
     */
    public final void hideOldViews() {
        View view = bannerAd;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            bannerAd.setVisibility(View.GONE);
        }
        View bottomBar = bottomBarView;
        if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
            bottomBarView.setVisibility(View.GONE);
        }
        View banner = bannerView;
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            bannerView.setVisibility(View.GONE);
        }
        View button = actionButton;
        if (button != null && button.getVisibility() == View.VISIBLE) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once the Activity is finishing. Otherwise it registers for bid callbacks, opens
     * the ad with actionType 2 passed as the reserve flag, and reports the click with the last tap
     * position.
     */
    public final void dispatchPlayClick(boolean clickedBefore, int scene, int actionType, int x, int y, double tx, double ty, boolean autoClick, int clickArea, AdClickHandler.ClickCallback clickCallback, AdClickType adClickType) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AdActionHelper.register(adData, lifecycleListener);
            boolean isReserve = actionType == 2;
            openResult = AdClickHandler.createWithCallback(context, adData, clickedBefore, isReserve, scene, actionType, slotId, requestId, adSessionInfo, 1, adPosition, clickCallback);
            reportClickAd(touchRawX, touchRawY, x, y, tx, ty, scene, actionType, autoClick, "", clickedBefore, clickArea, adClickType);
        }
    }

    /**
     * The reward is granted first, so completing the video rewards even before the end page.
     * PLAYEND and the close detail are sent only the first time, and releaseResources runs before
     * showEndPage takes over.
     */
    public void handleVideoComplete() {
        verifyReward();
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        final int totalPlayTime = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        List<Long> stuckEvents = mediaPlayer != null ? mediaPlayer.getStuckList() : null;
        ReportHelper.reportPlayEnd(adData, totalPlayTime, -1, 1, slotId, requestId, stuckEvents);
        if (!endReported) {
            endReported = true;
            EventReporter.reportEvent(adData, AdEventType.PLAYEND, slotId);
            reportCloseEvent("2");
        }
        releaseResources();
        showEndPage(adData);
    }

    /**
     * Besides hiding the component, clearing lightComponentEnabled means onProgress will never
     * show it again for this ad.
     */
    public final void hideLightComponent() {
        if (videoView != null) {
            if (actionView instanceof SwipeHintView) {
                ((SwipeHintView) actionView).updateState(0, true);
            }
            videoView.hideLightComponent();
            if (endCardView != null) {
                endCardView.setEndCardVisible(false);
            }
            lightComponentEnabled = false;
            lightComponentShown = false;
        }
    }

    /**
     * Marks the reward as earned; returns true only if a listener was notified.
     */
    public final boolean verifyReward() {
        boolean verified = rewardVerified;
        boolean notified = false;
        if (!verified) {
            rewardVerified = true;
            AdListener listener = rewardAdListener;
            if (listener != null) {
                listener.onRewardVerify();
                notified = true;
            }
            videoView.showCloseButton();
        }
        return notified;
    }

    /**
     * Areas 503 and 505 stop here only when verifyReward actually notified a listener. Otherwise
     * the style check follows: style 10 grants at once, while styles 20, 30 and 40 register for
     * exposure and grant after delaySec seconds when it is positive.
     */
    public final void handleBonusClick(int clickArea) {
        AdData2 ad = this.adData;
        if (ad != null && ad.getConfig() != null && clickArea > 0) {
            if ((clickArea == 503 || clickArea == 505) && verifyReward()) {
                return;
            }
            if (this.adData.getConfig().getRewardItems() != null && this.adData.getConfig().getRewardItems().size() > 0) {
                RewardItem rewardItem = this.adData.getConfig().getRewardItems().get(0);
                if (rewardItem != null) {
                    int styleId = rewardItem.getStyleId();
                    if (styleId != 10) {
                        if (styleId == 20 || styleId == 30 || styleId == 40) {
                            ExposureManager.getInstance().register(this.adData.getAdId(), this);
                            if (rewardItem.getDelaySec() > 0) {
                                postDelayed(new SafeRunnable() {
                                    @Override
                                    public void doRun() {
                                        verifyReward();
                                    }
                                }, rewardItem.getDelaySec() * 1000);
                            }
                        }
                    } else {
                        verifyReward();
                    }
                }
            }
        }
    }

    @Override
    public void setMediaListener(AdEventListener listener) {
        mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(AdListener listener) {
        rewardAdListener = listener;
    }

    public final boolean isInfoIncomplete(AdData2 ad) {
        return AdButtonUtils.isInfoIncomplete(ad);
    }

    /**
     * Shows a centered dialog of the size set in initViews. dialogShowing stays set until either
     * button clears it, which blocks layer clicks and resumes meanwhile.
     */
    public final void showContinueDialog(String btnText) {
        continueDialogView = new ContinueDialogView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        continueDialogView.setText("视频观看完成是否继续");
        continueDialogView.setCloseButtonText("关闭视频");
        continueDialogView.setContinueButtonTextColor("#75E48E");
        continueDialogView.setContinueButtonText(btnText);
        continueDialogView.setCloseButtonClickListener(new ViewChangeListener() {
            @Override
            public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                dialogShowing = false;
                if (mediaCallback != null) {
                    mediaCallback.onContinueDialogClosed();
                }
            }
        });
        continueDialogView.setContinueButtonClickListener(new ViewChangeListener() {
            @Override
            public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                dialogShowing = false;
                if (mediaCallback != null) {
                    mediaCallback.onContinueClick(rawX, rawY, adClickType);
                }
            }
        });
        dialogShowing = true;
        addView(continueDialogView, lp);
    }

    /**
     * A non-Activity context is never treated as finishing.
     */
    public final boolean isActivityFinishing(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }

    /**
     * Can run many times: it silences the container, stops the player without removing it, cancels
     * caching of the video URL and stops the show poller.
     */
    public void releaseResources() {
        if (videoView != null) {
            videoView.setMuteClickable(false);
            videoView.stopAll();
            if (lightComponentShown) {
                hideLightComponent();
            }
        }
        VideoCache.getInstance().cancel(videoUrl);
        if (mediaPlayer != null) {
            mediaPlayer.stopPlayback();
        }
        try {
            ExecutorService service = progressExecutor;
            if (service != null) {
                service.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Portrait style 1: the banner sits at the bottom of the container with a 146.3 dp bottom
     * margin. The action view is anchored above it 100 ms later, once the banner's ID is set.
     */
    public final void showBannerAd() {
        bannerAd = new BannerAd(appContext, -1);
        bannerAd.bindAd(adData, bannerBackgroundColor);
        bannerAd.setId(IdGenerator.generateId());
        bannerAd.setBannerClickListener(new AdActionListener() {
            @Override
            public void onWidgetClick(int clickType, int type, int rawX, int rawY, AdClickType adClickType) {
                if (mediaCallback != null && bgClickable) {
                    mediaCallback.onBackgroundClick(rawX, rawY, adClickType);
                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onWidgetEvent(int clickType, int type, int rawX, int rawY, AdClickType adClickType) {
                if (mediaCallback != null) {
                    mediaCallback.onDownloadButtonClick(rawX, rawY, 0.0, 0.0, adClickType);
                }
            }
        });
        bannerAd.setFiveElementDialogListener(dialogStateListener);
        videoView.onBottomMargin(getContext(), DisplayUtil.dpToPxByTypedValue(getContext(), 146.3F));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoView.addView(bannerAd, lp);
        postDelayed(new SafeRunnable() {
            @Override
            public void doRun() {
                initShakeView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(IdGenerator.generateId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lp.addRule(RelativeLayout.ABOVE, bannerAd.getId());
                    }
                    videoView.addView(actionView);
                }
            }
        }, 100L);
    }

    /**
     * With toEndPage false the video pauses and closing the H5 view resumes it. With true, closing
     * ends the ad through closeAd(true). A positive close delay first shows the view closeable
     * only when loading failed without success, then shows it again as closeable after the delay.
     */
    public final void showSmartH5(final boolean toEndPage, int showType) {
        try {
            if (!toEndPage) {
                VideoPlayerView player = mediaPlayer;
                if (player != null) {
                    player.pausePlayback();
                }
            }
            EndCardView card = endCardView;
            if (card != null) {
                card.pauseSensor();
            }
            SmartH5View h5View = smartH5View;
            if (h5View != null) {
                h5View.setVideoSize(adData.getVideoWidth(), adData.getVideoHeight(), adData.getVideoDuration());
                smartH5View.setShowType(showType);
                smartH5View.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!toEndPage) {
                                EndCardView endCard = RewardVideoAdView2.this.endCardView;
                                if (endCard != null) {
                                    endCard.resumeSensor();
                                }
                                VideoPlayerView player = RewardVideoAdView2.this.mediaPlayer;
                                if (player != null) {
                                    player.resumePlayback();
                                }
                                smartH5View.dismiss(RewardVideoAdView2.this);
                            } else {
                                EndCardView endCard = RewardVideoAdView2.this.endCardView;
                                if (endCard != null) {
                                    endCard.release();
                                }
                                RewardVideoAdView2.this.closeAd(true);
                                ReportHelper.reportClose(adData, slotId);
                            }
                        } catch (Exception e1) {
                            Logger2.debug("RewardVideoAdView", "showSmartH5:onClick:-->" + e1.getMessage());
                        }
                    }
                });
                long closeDelay = this.smartH5CloseDelay;
                boolean closeable = true;
                if (closeDelay > 0L) {
                    // For example, h5Loaded false and h5LoadFailed true passes closeable true at
                    // once, while a page that has loaded passes false until the delayed call.
                    smartH5View.show(this, h5Loaded || !h5LoadFailed ? false : closeable);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartH5View.show(RewardVideoAdView2.this, true);
                        }
                    }, this.smartH5CloseDelay * 1000L);
                } else {
                    smartH5View.show(this, true);
                }
            }
        } catch (Exception e) {
            Logger2.debug("RewardVideoAdView", "showSmartH5:-->" + e.getMessage());
        }
    }

    @Override
    public void onResumeAd() {
        if (!AdSession.getInstance().isPaused() && !dialogShowing && !playFailed) {
            if (playPending) {
                if (mediaPlayer != null) {
                    playPending = false;
                    mediaPlayer.stopPlayback();
                    mediaPlayer.seekTo(currentPlayPosition);
                }
            }
            if (smartH5View == null || !smartH5View.isShowing(this)) {
                if (mediaPlayer != null) {
                    mediaPlayer.resumePlayback();
                }
            }
            if (smartH5View != null) {
                smartH5View.onResume();
            }
        }
    }

    @Override
    public void onSlide(int index, double distance, View view, int downX, int downY, int upX, int upY) {
    }

    public final void updateCountdownSec() {
        // Integer division of the duration: 45500 ms with rewardDuration 30 gives min(45, 30) =
        // 30.
        if (mediaPlayer != null) {
            countdownSec = Math.min(mediaPlayer.getDuration() / 1000, rewardDuration);
        }
    }

    /**
     * The flag is flipped even without a player, and onVideoPrepared applies it later.
     */
    public void toggleMute() {
        muted = !muted;
        if (mediaPlayer != null) {
            mediaPlayer.setMute(muted);
        }
    }

    /**
     * Landscape style 101: a compact banner at the bottom end, with a 30 dp bottom margin on the
     * container. Taps on the banner itself count as background clicks at the last touch position,
     * and the action view is added bottom-aligned 100 ms later.
     */
    public final void showActionBanner() {
        bannerView = new ActionBannerView(appContext);
        bannerView.bindAd(adData, slotId);
        bannerView.setBtnClick(new ViewTransformBase() {
            @Override
            public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean hasDirectClick, AdClickType adClickType) {
                if (mediaCallback != null) {
                    mediaCallback.onDownloadButtonClick(rawX, rawY, 0.0, 0.0, adClickType);
                }
            }
        });
        bannerView.setBgClick(new ViewChangeListener() {
            @Override
            public void onItemChanged(View view, int x, int y, int rawX, int rawY, boolean isClick, AdClickType adClickType) {
                if (mediaCallback != null && bgClickable) {
                    mediaCallback.onBackgroundClick(rawX, rawY, adClickType);
                }
            }
        });
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaCallback != null && bgClickable) {
                    mediaCallback.onBackgroundClick(touchLocalX, touchLocalY, AdClickType.CLICK);
                }
            }
        });
        bannerView.setFiveElementDialogListener(dialogStateListener);
        videoView.onBottomMargin(getContext(), DisplayUtil.dpToPxByTypedValue(getContext(), 30.0F));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoView.addView(bannerView, lp);
        postDelayed(new SafeRunnable() {
            @Override
            public void doRun() {
                if (detached) return;
                initShakeView();
                actionView = getActionView();
                if (actionView != null) {
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                        alp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoView.addView(actionView);
                }
            }
        }, 100L);
    }

    public final void launchAdPage(boolean toEndPage, int type) {
        // The landing page is flagged as interrupted when it is opened from the video after a
        // failure or a completion. The end type follows the same rule as closeAd.
        boolean interrupted = !toEndPage && (playFailed || endReported);
        String endType = endReported && !playFailed ? "2" : "1";
        VideoPlayerView player = mediaPlayer;
        int position = player != null ? player.getCurrentPosition() : 0;
        AppUtils.openLandingPage(appContext, adData, false, false, adSessionInfo, slotId, -1, 1, adPosition, interrupted, endType, position, toEndPage, type);
    }

    /**
     * An ad without a page URL goes to the continue path when info is incomplete, and otherwise
     * drops the player and shows smart H5, the landing page or the end card, in that order. An ad
     * with a page URL opens that page and closes.
     */
    public final void showEndPage(final AdData2 ad) {
        if (actionView instanceof SwipeHintView) {
            ((SwipeHintView) actionView).clearHint();
        }
        endPageShown = true;
        if (TextUtils.isEmpty(ad.getPageUrl())) {
            if (infoIncomplete) {
                adEnded = true;
                handleRewardEnd(ad);
            } else {
                releaseVideoPlayer();
                if (smartH5Enabled) {
                    showSmartH5(true, 2);
                } else if (ad.isNativeOnly()) {
                    unregisterAction = false;
                    launchAdPage(true, 2);
                    closeAd(true);
                } else {
                    showAdCard(ad);
                    ReportHelper.reportH5Event(ad, "3", slotId, "");
                }
            }
        } else {
            releaseVideoPlayer();
            unregisterAction = false;
            AppUtils.openAd(getContext(), ad, false, true, adSessionInfo, slotId, -1, 1, adPosition, false, "", -1, false);
            releaseAdResources();
        }
    }

    /**
     * Ignored while a dialog is showing. It also needs the player to exist, so after
     * releaseVideoPlayer taps on the layer do nothing.
     */
    public void handleLayerClick(int touchX, int touchY, AdClickType adClickType) {
        if (dialogShowing) return;
        if (mediaPlayer != null) {
            mediaCallback.onTouchClick(touchX, touchY, 0.0, 0.0, adClickType);
        }
    }

    /**
     * Landscape style 102: the colour is set before addActionButton so the bar is bound with it,
     * and the bar is then shown with the same background.
     */
    public final void showBottomBarOnly() {
        bannerBackgroundColor = ColorParser.parseColorSafe("#E6FFFFFF");
        addActionButton(false, adData);
        bottomBarView.show();
        bottomBarView.setBackgroundColor(ColorParser.parseColorSafe("#E6FFFFFF"));
    }

    /**
     * Sends the expose report and the SHOW event together; startProgressTimer calls it once the
     * position turns positive.
     */
    public final void reportShowEvents() {
        ReportHelper.reportExpose(adData, buttonStyle, slotId, requestId, "" + IntConstants.IntegerCodes.REPORT_TYPE, 1, adStyle);
        EventReporter.reportEvent(adData, AdEventType.SHOW, slotId);
    }

    @Override
    public void onShake(double x, double y) {
        ClickPositionProvider n = mediaCallback;
        if (n != null) {
            n.onShakeClick(-999, -999, x, y, AdClickType.SHAKE);
        }
    }

    /**
     * Only ad types 2, 8 and 12 get a blurred cover: a network cover is loaded through the loader,
     * and any other is read from the image cache.
     */
    public final void loadCoverImage(final AdData2 ad) {
        final int adType = ad.getAdType();
        VideoInfo xc = ad.getVideoInfo();
        if (xc == null) return;
        String coverUrl = xc.getPreviewImageUrl();
        if (adType == 2 || adType == 8 || adType == 12) {
            if (ad.isCoverNetwork()) {
                GifLoader.getInstance().load(coverUrl, new ImageLoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        applyBlurBackground(bitmap);
                    }
                });
            } else {
                applyBlurBackground(ImageCache.getInstance().getImage(coverUrl));
            }
        }
    }

    /**
     * Cover loading is skipped when a page URL replaces the end card or when info is incomplete.
     */
    public final void loadCoverIfNeeded() {
        if (TextUtils.isEmpty(adData.getPageUrl()) && !infoIncomplete) {
            loadCoverImage(adData);
        }
    }

    /**
     * The container covers the whole view; bindAd binds it again later with the current ad and
     * mediaCallback.
     */
    public void initVideoContainer(Context ctx) {
        videoView = new RetainAdView(ctx);
        videoView.bindAd(adData, slotId, mediaCallback);
        videoView.initLayout(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(videoView, lp);
    }

    public RewardVideoAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        // dialogStateListener pauses the video while a details dialog is open and resumes it on
        // dismiss. lifecycleListener forwards bids only when the construction context is an
        // Activity, since appContext holds that context.
        super(context, attrs, defStyleAttr);
        new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
                onPause();
            }
        };
        new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
                onResumeAd();
            }
        };
        dialogStateListener = new PermissionDetailDialog.DetailStateListener() {
            @Override
            public void dismiss() {
                dialogShowing = false;
                onResumeAd();
            }

            @Override
            public void onShow() {
                dialogShowing = true;
                onPause();
            }
        };
        lifecycleListener = new LifecycleListener() {
            @Override
            public void onBidAction(Bid bidInfo) {
                if (appContext instanceof Activity) {
                    AdActionHelper.handleBid(bidInfo, adData, (Activity) appContext);
                }
            }
        };
        this.appContext = context;
    }
}
