/*
 * Shows a reward video ad built from an interactive view and an overlay container that holds the
 * countdown tip, close button and retain dialog. bindAd builds both views and wires the listeners.
 * The countdown starts when the interactive view reports onResume, then ticks each second on the
 * main handler: it grants the reward at rewardTime and shows the close button at videoDuration.
 * Container events, click-area touches and retain-dialog clicks share the rewarded, paused and
 * loadFailed flags and feed the click handler and reporters. bindAd must run before any listener
 * fires, since they dereference adData and adContainer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告视图
 * 包含交互广告的播放和结束界面的交互处理
 */
public class RewardVideoAdView4 extends BaseAdView {

    /**
     * Interactive view made in bindAd; stays null without an interactive URL, outside an Activity
     * context, or when creation returns null.
     */
    public View adView;
    /**
     * Overlay added after adView, so it lies above it in the child order; the listeners below
     * assume it exists, which holds only once bindAd has run with data.
     */
    public RetainAdView adContainer;

    public AdData2 adData;
    public String slotId;

    /**
     * Seconds of ticks before the close button shows. Without a config, this and rewardTime stay
     * 0, so the first tick grants the reward, releases the handler and shows the close button.
     */
    public int videoDuration;
    public int rewardTime;
    public int adSource;

    /**
     * Set once, by the countdown or by a retain click, so onRewardVerify reaches the reward
     * listener at most once; once true, closing skips the retain dialog.
     */
    public boolean rewarded;
    /**
     * Set when the interactive view reports a load error; lets close go straight through without
     * the retain dialog.
     */
    public boolean loadFailed;

    public AdSessionInfo sessionInfo;
    public int styleId;

    public boolean muted;

    /**
     * Set by the container's onPause and cleared by onRestart; while it is set, resumeCountdown
     * does nothing, so onResume alone cannot restart the ticks.
     */
    public boolean paused;
    /**
     * Guards the one-time show report in preDrawListener.
     */
    public boolean exposed;

    /**
     * Posts countdownTask. releaseHandler sets it to null, and nothing reassigns it, so every
     * later post and resume is skipped for good.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Whole ticks run so far; pausing keeps the value, so counting resumes where it stopped.
     */
    public int elapsedSeconds;

    /**
     * Receives load errors: 402129 when an interactive URL exists but no view could be made,
     * 402135 when the interactive view fails to load.
     */
    public AdEventListener mediaListener;

    public AdListener rewardListener;

    public RewardVideoAdView4(Context context) {
        this(context, null);
    }

    public RewardVideoAdView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs once whichever constructor is used.
     */
    public RewardVideoAdView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Left empty; views are only built in bindAd once ad data is known.
     */
    @Override
    public void init() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is checked on each pre-draw while attached, so a show is only reported once the
        // view is in a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void release() {
        // Removes the pre-draw listener even while still attached, and drops the handler so no
        // tick can run after the interactive view is destroyed below.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        releaseHandler();
        AdManager.getInstance().destroyView(adView);
        AdActionHelper.unregister(adData);
    }

    @Override
    public void bindAd(final AdData2 adData, final AdSessionInfo sessionInfo, final String slotId, final int styleId, final int adSource) {
        this.adData = adData;
        this.slotId = slotId;
        this.sessionInfo = sessionInfo;
        this.styleId = styleId;
        this.adSource = adSource;

        // With null data the fields are still stored, but no views are built and adContainer stays
        // null.
        if (adData == null) {
            return;
        }

        // With an interactive URL, the view loads from the cached path for that URL and can only
        // be built from an Activity context; a null result sends 402129 to the media listener.
        // Without a URL there is neither a view nor an error.
        if (adData.getInteractiveInfo() != null && !TextUtils.isEmpty(adData.getInteractiveInfo().getUrl())) {
            long showStartTime = System.currentTimeMillis();
            if (context instanceof Activity) {
                adView = AdManager.getInstance().createInteractiveView((Activity) context, context.getApplicationContext(), ImageCache.getInstance().getCachedPath(adData.getInteractiveInfo().getUrl()), true, null, 0, null, adClickListener);
            }

            if (adView != null) {
                addView(adView);
            } else {
                if (mediaListener != null) {
                    mediaListener.onAdError(new AdError2(402129, "视频播放出错，建议重试"));
                }
            }
        }

        // A click area that parses to 1 passes true to setupClickArea and any other value passes
        // false, with the same touch listener either way.
        if (adData.getConfig() != null) {
            AdConfig adConfig = adData.getConfig();
            videoDuration = adConfig.getDuration();
            rewardTime = adConfig.getRewardTime();

            boolean buttonHidden = 1 == AppUtils.parseInt(adConfig.getClickArea(), 2);
            if (buttonHidden) {
                setupClickArea(adData, true, touchListener);
            } else {
                setupClickArea(adData, false, touchListener);
            }
        }

        // The container is built even when adView is null, so the overlay and its close handling
        // exist whenever data is present.
        adContainer = new RetainAdView(context);
        adContainer.initView(context);
        adContainer.setupLayout(context, 0);

        RelativeLayout.LayoutParams followParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(adContainer, followParams);

        adContainer.bind(adData, actionListener);
        adContainer.setSlotId(slotId);
        adContainer.setTipText("完成互动才能领取奖励");

        // The ad label shows only when the response passes validation.
        if (ResponseValidator.isValidResponse(adData)) {
            adContainer.showAdLabel(slotId);
        }

        // A zero duration marks the reward as reached in the container at once; the rewarded flag
        // and the reward listener are left to the countdown or a retain click.
        if (videoDuration == 0) {
            adContainer.onRewardReached();
        }

        // Both listeners attach to the container just made, so they must follow its creation.
        setupInteractiveListener();

        setRetainReportListener();
    }

    /**
     * Clearing every pending callback stops the tick chain without resetting elapsedSeconds; after
     * the handler is released, only the interactive view is paused.
     */
    @Override
    public void pauseCountdown() {
        AdManager.getInstance().pauseView(adView);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void updateCloseButtonText() {
        // The tip asks the user to tap close if the button is already shown, otherwise to wait for
        // it to appear.
        if (getContext() != null && adContainer != null) {
            boolean isFullButton = adContainer.isCloseButtonShown();
            String text = isFullButton ? "请点击关闭按钮进行关闭" : "请待关闭按钮出现进行关闭";
            adContainer.setTipText(text);
        }
    }

    @Override
    public void resumeCountdown() {
        // Old callbacks are cleared before posting, so repeated resumes never run two tick chains
        // at once; the next tick lands one second later.
        if (paused) {
            return;
        }
        AdManager.getInstance().resumeView(adView);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * Runs on the main thread once per second. Each tick adds one second; at rewardTime the reward
     * is granted once, and the handler is released on that tick only if videoDuration is also
     * reached, so the close button still appears. Example: with rewardTime 15, the reward fires
     * on the fifteenth tick.
     */
    public SafeRunnable countdownTask = new SafeRunnable() {
        @Override
        public void doRun() {
            // Example with rewardTime 15 and videoDuration 30: ticks 1 to 14 update the countdown,
            // and tick 15 grants the reward but keeps the handler. Ticks 16 to 29 repeat
            // onRewardReached, and from tick 30 on, every tick shows the close button and posts
            // again.
            elapsedSeconds++;

            if (elapsedSeconds >= rewardTime && !rewarded) {
                rewarded = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                adContainer.onRewardReached();
                if (elapsedSeconds >= videoDuration) {
                    // After this release mainHandler is null, so the repost below is skipped and
                    // this is the last tick.
                    releaseHandler();
                }
            } else if (rewarded) {
                adContainer.onRewardReached();
            } else {
                adContainer.updateCountdown(rewardTime, elapsedSeconds);
            }

            if (elapsedSeconds >= videoDuration) {
                adContainer.showCloseButton();
            }

            if (mainHandler != null) {
                mainHandler.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Cannot be undone: with mainHandler null, resumeCountdown, the onResume callback and the tick
     * repost all skip posting.
     */
    public final void releaseHandler() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public final void setupInteractiveListener() {
        if (adContainer != null) {
            // Handles the click statuses from the container's interactive retain area; statuses
            // other than 503, 504 and 505 are ignored.
            adContainer.setInteractiveRetainClickListener(new RetainClickListener() {
                @Override
                public void onRetainClick(int clickX, int clickY, int clickStatus, AdEvent.AdClickType adClickType) {
                    switch (clickStatus) {
                        // 503 and 505 are clicks that also grant the reward if it is not yet
                        // granted. 505 uses the retain deep-link check, detain area 0 and click
                        // source 7; 503 uses the plain check, area 1 and source 6.
                        case 503:
                        case 505:
                            AdActionHelper.register(adData, processListener);

                            Map<String, String> extInfo = new HashMap<>();
                            extInfo.put("bonusStyle", String.valueOf(10));

                            boolean needApp;
                            int detainType;
                            if (clickStatus == 505) {
                                extInfo.put("detainArea", String.valueOf(0));
                                needApp = DeepLinkChecker.canRetainDeepLink(adData);
                                detainType = 7;
                            } else {
                                extInfo.put("detainArea", String.valueOf(1));
                                needApp = DeepLinkChecker.canDeepLink(adData);
                                detainType = 6;
                            }
                            adData.setClickSource(detainType);

                            int interactiveResult = AdClickHandler.handleRetainClick(getContext(), adData, needApp, true,
                                    slotId, adData.getRequestId(), sessionInfo, adSource, styleId, null);

                            // A retain click grants the reward even before rewardTime; later ticks
                            // then take the rewarded branch and no longer update the countdown.
                            if (!rewarded) {
                                rewarded = true;
                                if (rewardListener != null) {
                                    rewardListener.onRewardVerify();
                                }
                                adContainer.onRewardReached();
                            }

                            EventReporter.trackClick(adData, AdEvent.AdEventType.CLICK, 0, 0, clickX, clickY, -999, -999, -999, -999, slotId, adClickType);

                            // Jump type is 3 for direct or web jumps and -1 without app info.
                            // Download ads get 2 if the download package is installed, else 4;
                            // other installed apps get 3 with deep-link mode 1 and 2 without it;
                            // uninstalled apps get 1. Example: an installed non-download app with
                            // mode 0 gets 2.
                            int jumpType;
                            if (!adData.isDirectJump() && !adData.isWebJump()) {
                                AdData appInfo = adData.getAppInfo();
                                if (appInfo != null) {
                                    if (adData.isDownloadAd()) {
                                        jumpType = AppUtils.isAppInstalled(getContext(), appInfo.getDownloadPackageName()) ? 2 : 4;
                                    } else if (AppUtils.isAppInstalled(getContext(), appInfo.getPackageName())) {
                                        DeepLinkConfig deepLinkConfig = adData.getDeepLinkConfig();
                                        jumpType = deepLinkConfig != null && 1 == deepLinkConfig.getMode() ? 3 : 2;
                                    } else {
                                        jumpType = 1;
                                    }
                                } else {
                                    jumpType = -1;
                                }
                            } else {
                                jumpType = 3;
                            }

                            AdReporter.reportRetainClick(adData, jumpType, 4, 1, 0, 0, clickX, clickY, interactiveResult,
                                    slotId, adData.getRequestId(), String.valueOf(IntConstants.IntegerCodes.CODE_ZERO),
                                    1, false, "", -999, needApp, extInfo);
                            break;
                        // 504 closes the ad and reports the close with the codes reserved for this
                        // status.
                        case 504:
                            closeAd(504);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Notifies the reward listener and finishes the host Activity when there is one, then reports
     * the close: 504 sends 1, 0, 7 and every other status sends 5, 0, 6.
     */
    public final void closeAd(int clickStatus) {
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }

        Context ctx = getContext();
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }

        if (clickStatus == 504) {
            AdReporter.reportClose(adData, slotId, adData.getRequestId(), 1, 0, 7);
        } else {
            AdReporter.reportClose(adData, slotId, adData.getRequestId(), 5, 0, 6);
        }
    }

    /**
     * Receives callbacks from the interactive view; only click, error and resume do any work.
     */
    public final AdManager.AdClickListener adClickListener = new AdManager.AdClickListener() {
        @Override
        public void onClick(Map cmd, String url, AdManager.ClickInfo clickInfo, int resultCode, String jumpUrl, int pos, Map clkpos) {
            // The incoming resultCode is replaced by the handler's result. An exception from
            // handling or reporting is caught and dropped, so the callback ends quietly and
            // onAdClick is not sent.
            try {
                AdActionHelper.register(adData, processListener);

                boolean canDeepLink = DeepLinkChecker.canDeepLink(adData);
                adData.setClickSource(6);

                resultCode = AdClickHandler.handleClick(getContext(), adData, canDeepLink, false, slotId,
                        adData.getRequestId(), sessionInfo, adSource, styleId);
                // These clicks carry no coordinates, so -999 fills all four, with click id 6 and
                // type 1.
                reportClick(resultCode, -999, -999, -999, -999, 6, 1, canDeepLink, AdEvent.AdClickType.CLICK);
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(Map cmd, String url, Map clkpos) {
            // After a load error the close button is shown at once, and loadFailed lets close skip
            // the retain dialog.
            loadFailed = true;
            adContainer.showCloseButton();
            if (mediaListener != null) {
                mediaListener.onAdError(new AdError2(402135, "互动广告加载出错"));
            }
            AdReporter.reportLoadResult(adData, "9", adData.getSlotType(), "2", 0, 402135);
        }

        @Override
        public void onCreate(Map cmd, String url, AdManager.ClickInfo clickInfo, String pkg, int canScroll, Map clkpos) {
        }

        @Override
        public void onPause(Map cmd, String url, int totalTime, int cutTime, Map clkpos) {
        }

        @Override
        public void onPlay(Map cmd, String url, AdManager.ClickInfo clickInfo, int loop, Map clkpos) {
        }

        @Override
        public void onComplete(Map cmd, Map clkpos) {
        }

        @Override
        public void onProgress(Map cmd, String url, int totalTime, int playedTime, int cutTime, Map clkpos) {
        }

        @Override
        public void onStatus(Map cmd, String url, String statusInfo, int status, Map clkpos) {
        }

        @Override
        public void onSkip(Map cmd, String url, int totalTime, int playedTime, int cutTime, Map clkpos) {
        }

        @Override
        public void onResume(Map cmd, String url, int state, Map clkpos) {
            // The countdown first starts here: the container gets 0 elapsed and the tick chain
            // restarts, though elapsedSeconds keeps its value; nothing is posted once the handler
            // is released.
            adContainer.updateCountdown(rewardTime, 0);
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(countdownTask, 1000);
            }
            AdReporter.reportLoadResult(adData, "9", adData.getSlotType(), "2", 1, 0);
        }

        @Override
        public void onMute(Map cmd, String url, int time, int mute, int state, Map clkpos) {
        }
    };

    /**
     * Container events. onResume only resumes when not paused, whereas onRestart clears paused
     * first, so a pause from onPause takes onRestart to end.
     */
    public ActionListener actionListener = new ActionListener() {
        @Override
        public void onCloseClick() {
            closeAd(0);
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onResume() {
            resumeCountdown();
        }

        @Override
        public void onPause() {
            paused = true;
            pauseCountdown();
        }

        @Override
        public void onRestart() {
            paused = false;
            resumeCountdown();
        }

        @Override
        public void onEvent(int x, int y, AdEvent.AdClickType adClickType) {
        }

        @Override
        public void onCloseAction() {
            // Close goes straight through after a load failure or once rewarded; otherwise the
            // retain dialog is shown instead of closing.
            if (loadFailed) {
                closeAd(0);
            } else if (rewarded) {
                closeAd(0);
            } else {
                adContainer.showRetainDialog();
            }
        }

        @Override
        public void onMuteToggle() {
            // muted starts false, so the first toggle mutes the interactive view.
            muted = !muted;
            AdManager.getInstance().setMuted(adView, muted);
        }
    };

    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning true never blocks drawing; the listener only watches for the first frame
            // in which the view is shown.
            if (!exposed && isShown()) {
                exposed = true;
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
                AdReporter.reportShow(adData, adContainer.getIconStatus(), slotId, adData.getRequestId(),
                        String.valueOf(IntConstants.IntegerCodes.CODE_ZERO), adSource, -999);
                EventReporter.trackShow(adData, AdEvent.AdEventType.SHOW, slotId);
            }
            return true;
        }
    };

    public final void setRetainReportListener() {
        if (adContainer != null) {
            adContainer.setRetainReportShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Skipped without data or config, since the retain style comes from the
                    // config.
                    if (adData != null && adData.getConfig() != null) {
                        AdReporter.reportRetainShow(1, adData.getConfig().getRetainStyle(), adData, slotId, adData.getRequestId(),
                                String.valueOf(IntConstants.IntegerCodes.CODE_ZERO), 1);
                    }
                }
            });
        }
    }

    /**
     * Sends one click to both reporters with the same coordinates; needs adData and adContainer
     * set, as both are dereferenced here.
     */
    public final void reportClick(int resultCode, int startX, int startY, int endX, int endY, int clickId, int clickType, boolean canDeepLink, AdEvent.AdClickType eventType) {
        AdReporter.reportClick(adData, adContainer.getIconStatus(), clickId, clickType, startX, startY, endX, endY,
                resultCode, slotId, adData.getRequestId(), String.valueOf(IntConstants.IntegerCodes.CODE_ZERO), adSource, canDeepLink);
        EventReporter.trackClick(adData, AdEvent.AdEventType.CLICK, startX, startY, endX, endY, -999, -999, -999, -999, slotId, eventType);
    }

    @Override
    public void setMediaListener(AdEventListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(AdListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Touches on the click area set up in bindAd. Float coordinates are truncated toward zero, so
     * a down at 12.8 reports 12, and the click goes out with id 5 and type 2.
     */
    public final TouchListener touchListener = new TouchListener() {
        @Override
        public void onTouchClick(View view, float downX, float downY, float upX, float upY, AdEvent.AdClickType adClickType) {
            AdActionHelper.register(adData, processListener);

            boolean canDeepLink = DeepLinkChecker.canDeepLink(adData);
            adData.setClickSource(6);

            int resultCode = AdClickHandler.handleClick(getContext(), adData, canDeepLink, true, slotId,
                    adData.getRequestId(), sessionInfo, adSource, styleId);
            reportClick(resultCode, (int) downX, (int) downY, (int) upX, (int) upY, 5, 2, canDeepLink, adClickType);

            if (rewardListener != null) {
                rewardListener.onAdClick();
            }
        }
    };

    /**
     * Registered with AdActionHelper on each click and unregistered in release; bid actions are
     * handled only while the context is an Activity.
     */
    public LifecycleListener processListener = new LifecycleListener() {
        @Override
        public void onBidAction(Bid bid) {
            Context ctx = getContext();
            if (ctx instanceof Activity) {
                AdActionHelper.handleBid(bid, adData, (Activity) ctx);
            }
        }
    };
}
