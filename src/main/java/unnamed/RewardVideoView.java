package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Adds a second stage to the reward video. When playMode is 1 and the video has not finished, the
 * video end, a video click or an end card click calls loadVideoAd, which puts an AdManager view in
 * adContainer. Once adRendered is set, pause, resume, mute and the end action go to that view
 * instead of the media player.
 */
public class RewardVideoView extends RewardVideoAdView2 {
    public int layoutMode;
    public int playMode;
    public DownloadButtonView downloadButton;
    public RelativeLayout adContainer;
    public View adView;
    public boolean adRendered = false;

    public RewardVideoView(Context context) {
        this(context, null);
    }

    public RewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view is built from the cached local path of the video URL. It is only created when the
     * context is an Activity. If it is null, the media listener gets error 402129, but the switch
     * below still happens.
     */
    private void loadVideoAd() {
        String path = adData.getVideoInfo().getVideoUrl();
        String localPath = ImageCache.getInstance().getCachedPath(path);
        if (context instanceof Activity) {
            adView = AdManager.getInstance().createAdView((Activity) context, context.getApplicationContext(), localPath, true, null, 0, null, adClickListener);
        }
        if (adView != null) {
            // Both -1 values are MATCH_PARENT, so the view fills adContainer.
            adContainer.addView(adView, new RelativeLayout.LayoutParams(-1, -1));
        } else if (mediaListener != null) {
            mediaListener.onError(new AdError2(402129, "视频播放出错，建议重试"));
        }
        // Set before the teardown below, so any pause, resume or mute that arrives from here on
        // goes to adView.
        adRendered = true;
        prepareAdView();
        applyOrientation();
        if (titleView != null) {
            RewardVideoView.this.removeView(titleView);
        }
        // Detaches the banner, reward, banner view and cover views so they do not draw over the
        // new view.
        removeAdViews();
        closeButtonView.showCloseButton();
        closeButtonView.setCloseClickable(true);
        closeButtonView.setMuteClickable(true);
        closeButtonView.setMuteUi(isVertical);
        closeButtonView.setMute(0);
        closeButtonView.refreshUi();
        if (closeButtonView2 != null) {
            RewardVideoView.this.removeView(closeButtonView2);
        }
        // The check interval is only bound when adData passes AdValidator.
        if (AdValidator.isValid(adData)) {
            closeButtonView.bindCheckInterval(checkInterval);
        }
        AdManager.getInstance().resumeAdView(adView);
        // isVertical holds the mute state here. toggleMute flips it and passes it again.
        AdManager.getInstance().setAdViewMute(adView, isVertical);
        if (layoutMode == 1) {
            setDownloadButtonVisible(true);
        }
    }

    /**
     * bannerAd, rewardAdView and bannerView are removed from closeButtonView. adCoverView is
     * removed from whatever ViewGroup holds it, because its parent is not fixed.
     */
    private void removeAdViews() {
        if (bannerAd != null) {
            closeButtonView.removeView(bannerAd);
        }
        if (rewardAdView != null) {
            closeButtonView.removeView(rewardAdView);
        }
        if (bannerView != null) {
            closeButtonView.removeView(bannerView);
        }
        if (adCoverView != null) {
            ViewParent adCoverViewParent = adCoverView.getParent();
            if (adCoverViewParent instanceof ViewGroup) {
                ((ViewGroup) adCoverViewParent).removeView(adCoverView);
            }
        }
    }

    /**
     * The button is built once, on the first call with visible true and a non-null context. Later
     * calls only switch between VISIBLE and GONE. Building it also hides endCardView.
     */
    public final void setDownloadButtonVisible(boolean visible) {
        if (visible) {
            if (downloadButton == null && getContext() != null) {
                Context context = getContext();
                if (endCardView != null) {
                    endCardView.hide();
                }
                downloadButton = new DownloadButtonView(getContext());
                downloadButton.bind(adData, context);
                // -2 is WRAP_CONTENT. The button sits at the bottom right, lifted by the margin
                // below.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int recommendShowAt;
                // End card type 2 gives an 86dp bottom margin. Anything else, including a null
                // adData or video info, gives 126dp.
                if (adData == null || adData.getVideoInfo() == null
                        || adData.getVideoInfo().getEndCardType().intValue() != 2) {
                    recommendShowAt = DensityUtil.dp2px(context, 126.0F);
                } else {
                    recommendShowAt = DensityUtil.dp2px(context, 86.0F);
                }
                params.bottomMargin = recommendShowAt;
                downloadButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RewardVideoView.this.addView(downloadButton, params);
                downloadButton.setDownloadListener(new OnDownloadClickListener() {
                    @Override
                    public void onClick(View view, float rawX, float rawY, float clickTimeDuration, float widthDp, AdEvent.AdEventInfo adEventInfo) {
                        boolean originSlideClick = AdVisibilityChecker.isSlideClick(adData);
                        // The click action is set to 6 before handleClick, so the handler sees it.
                        adData.setClickAction(6);
                        reportListener = AdClickHandler.handleClick(RewardVideoView.this.getContext(), adData, originSlideClick, true, checkInterval, adData.getAdId(), clickListener, 1, adPosition);
                        // 上报action点击
                        reportClickEvent((int) rawX, (int) rawY, (int) clickTimeDuration, (int) widthDp, 0.0, 0.0,
                                5, 2, false, "", originSlideClick, adEventInfo);
                        if (rewardAdListener != null) {
                            rewardAdListener.onAdClick();
                        }
                    }
                });
            }
            if (downloadButton != null && downloadButton.getVisibility() != VISIBLE) {
                downloadButton.setVisibility(VISIBLE);
            }
        } else if (downloadButton != null && downloadButton.getVisibility() != GONE) {
            downloadButton.setVisibility(GONE);
        }
    }

    @Override
    public void release() {
        AdManager.getInstance().destroyAdView(adView);
        super.release();
    }

    @Override
    public void resume() {
        // After the ad view is shown, this does nothing. resumeVideo resumes adView instead.
        if (isPlaying) {
            super.resume();
        } else if (!adRendered) {
            startCheckInterval();
        }
    }

    @Override
    public void pause() {
        if (adRendered) {
            AdManager.getInstance().pauseAdView(adView);
        } else {
            super.pause();
        }
    }

    @Override
    public void initContainer() {
        // The container is added first. Views added later, including any added by the base class,
        // draw above it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        adContainer = new RelativeLayout(context);
        addView(adContainer, params);
        super.initContainer();
    }

    @Override
    public void onVideoEndAction() {
        // There are three paths: close and finish the activity once the ad view is shown; switch
        // to the ad view, or confirm the skip, in mode 1; otherwise the base behaviour.
        if (adRendered) {
            if (rewardAdListener != null) {
                rewardAdListener.onAdClose();
            }
            // The close report uses position 0 when there is no player.
            int position = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
            AdReporter.reportClose(adData, checkInterval, adData.getAdId(),
                    1, position, 7);
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        } else if (!isFinished && playMode == 1) {
            if (rewardVerified) {//如果已经发放奖励
                loadVideoAd();
            } else {
                closeButtonView.showSkipConfirm();
            }
        } else {
            super.onVideoEndAction();
        }
    }

    @Override
    public void onVideoClick() {
        // overlayView is taken off before the switch, so it does not cover the ad view.
        if (!isFinished
                && playMode == 1) {
            RewardVideoView.this.removeView(overlayView);
            loadVideoAd();
        } else {
            super.onVideoClick();
        }
    }

    @Override
    public void bindAd(AdData2 adData, MediaInfo mediaInfo, String checkInterval, int width, int height) {
        super.bindAd(adData, mediaInfo, checkInterval, width, height);
        // Without a config, both modes stay 0. No mode-1 switch happens and no download button is
        // shown.
        if (adData.getConfig() != null) {
            int openMode = adData.getConfig().getModeFlags();
            layoutMode = PackageChecker.getFlag(openMode, 2);
            playMode = PackageChecker.getFlag(openMode, 1);
        }
    }

    @Override
    public void onEndCardClick() {
        if (!isFinished && playMode == 1) {
            loadVideoAd();
        } else {
            super.onEndCardClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (mediaListener != null) {
            mediaListener.onComplete();
        }
        // The complete report is sent on every call. PLAYEND and onRewardVerify are each guarded
        // by a flag, so they fire at most once. The switch to the ad view always happens.
        int duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        AdReporter.reportPlayComplete(adData, duration, -1, 1, checkInterval, adData.getAdId());
        if (!playEnded) {
            playEnded = true;
            EventReporter.reportEvent(adData, AdEvent.AdEventType.PLAYEND, checkInterval);
        }
        applyOrientation();
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardAdListener != null) {
                rewardAdListener.onRewardVerify();
            }
        }
        loadVideoAd();
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        super.setMediaListener(listener);
    }

    @Override
    public void setRewardVideoAdListener(RewardAdListener2 listener) {
        super.setRewardVideoAdListener(listener);
    }

    @Override
    public void resumeVideo() {
        // Does nothing while isPaused is set.
        if (!isPaused) {
            if (adRendered) {
                AdManager.getInstance().resumeAdView(adView);
            } else {
                super.resumeVideo();
            }
        }
    }

    @Override
    public void toggleMute() {
        if (adRendered) {
            isVertical = !isVertical;
            AdManager.getInstance().setAdViewMute(adView, isVertical);
        } else {
            super.toggleMute();
        }
    }

    /**
     * Only onClick, onPlayStart and onRenderError act. The other callbacks are left empty.
     */
    public final AdManager.AdClickListener adClickListener = new AdManager.AdClickListener() {
        @Override
        public void onLoad(Map inputParams, Map outputParams) {

        }

        @Override
        public void onShow(Map inputParams, String pid, AdManager.AdClickInfo adClickInfo,
                           int adShowPlayTime, Map outputParams) {
        }

        @Override
        public void onClick(Map inputParams, String pid, AdManager.AdClickInfo adClickInfo,
                            int adShowPlayTime, String detectReason,int endCardShowTime, Map outputParams) {
            // Exceptions are caught and printed, so a failing click handler does not reach
            // AdManager.
            try {
                boolean originSlideClick = AdVisibilityChecker.isSlideClick(adData);
                adData.setClickAction(6);
                AdClickHandler.handleClick(getContext(), adData, originSlideClick, false, checkInterval, adData.getAdId(), clickListener, openSource, adPosition);
                // 上报按钮点击
                reportClickEvent(-999, -999, adClickInfo.clickX, adClickInfo.clickY, 0.0, 0.0,
                        6, 1, false, "", originSlideClick, AdEvent.AdEventInfo.CLICK);
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClick();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoPlay(Map inputParams, String pid, String from,
                                int sdkCode, Map outputParams) {

        }

        @Override
        public void onVideoEnd(Map inputParams, String pid, int videoDuration,
                               int realPlayTime, int sdkCode, Map outputParams) {

        }

        @Override
        public void onVideoProgress(Map inputParams, String pid, int currentProgress,
                                    int videoDuration, int realPlayTime, Map outputParams) {

        }

        @Override
        public void onPlayStart(Map inputParams, String pid, int sdkPlayDuration,
                                Map outputParams) {
            AdReporter.reportVideoEvent(adData, "9", adData.getSlotId(),
                    "2", 1, 0);
        }

        @Override
        public void onPause(Map inputParams, String pid, int currentProgress,
                            int sdkTotalTimes, Map outputParams) {
        }

        @Override
        public void onVideoError(Map inputParams, String pid, int videoDuration,
                                 int currentProgress, int sdkErrorCode, Map outputParams) {

        }

        @Override
        public void onRenderError(Map inputParams, String pid, Map outputParams) {
            // Makes the close button usable after a render error, so the user can still leave.
            closeButtonView.showCloseButton();
            closeButtonView.setCloseClickable(true);
            if (mediaListener != null) {
                mediaListener.onError(new AdError2(402140,
                        "激励视频渲染异常"));
            }
            AdReporter.reportVideoEvent(adData, "9", adData.getSlotId(),
                    "2", 0, 402135);
        }

        @Override
        public void onSkip(Map inputParams, String pid, AdManager.AdClickInfo adClickInfo, String from, int currentProgress,
                           Map outputParams) {
        }
    };
}
