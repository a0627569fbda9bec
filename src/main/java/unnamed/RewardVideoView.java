/*
 * Extends a reward video ad view with a second phase. When the ad config sets playMode to 1,
 * finishing the video, tapping the layer or end card, or closing after the reward is granted
 * replaces the video with an interactive view from AdManager inside adContainer. bindAd derives
 * layoutMode and playMode from the config's mode flags. loadVideoAd performs the swap and sets
 * adRendered; from then on countdown, pause, resume, mute and close go to the AdManager view
 * instead of the base class. adClickListener receives that view's events: clicks are handled and
 * reported, and resume and error are reported.
 */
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

public class RewardVideoView extends RewardVideoAdView2 {
    /**
     * Bit 2 of the config mode flags. A value of 1 also shows the download button once the
     * interactive view is in place.
     */
    public int layoutMode;
    /**
     * Bit 1 of the config mode flags. A value of 1 sends completion, layer taps, end card taps and
     * early close to the interactive view instead of the base behavior.
     */
    public int playMode;
    public DownloadIconView downloadButton;
    public RelativeLayout adContainer;
    public View adView;
    /**
     * Set by loadVideoAd, and not reset anywhere in this class. The overridden callbacks check it
     * to choose between the AdManager view and the base video.
     */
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
     * Resolves the video URL to a cached local path and creates the interactive view only when
     * context is an Activity. In every case it then tears down the video player and the overlay
     * views, and makes close and mute usable.
     */
    private void loadVideoAd() {
        String path = adData.getVideoInfo().getVideoUrl();
        String localPath = ImageCache.getInstance().getCachedPath(path);
        if (context instanceof Activity) {
            adView = AdManager.getInstance().createInteractiveView((Activity) context, context.getApplicationContext(), localPath, true, null, 0, null, adClickListener);
        }
        if (adView != null) {
            // The view fills adContainer.
            adContainer.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (mediaListener != null) {
            // An error is reported when no view was created, but the teardown below still runs, so
            // adRendered becomes true even without an ad view.
            mediaListener.onAdError(new AdError2(402129, "视频播放出错，建议重试"));
        }
        // Set before the teardown and resume calls, so any callbacks they trigger already take the
        // interactive-view branch.
        adRendered = true;
        releaseResources();
        releaseVideoPlayer();
        if (bottomBarView != null) {
            RewardVideoView.this.removeView(bottomBarView);
        }
        removeAdViews();
        videoView.showCloseButton();
        videoView.setCloseClickable(true);
        videoView.setMuteClickable(true);
        videoView.setMuteUi(muted);
        videoView.setMute(0);
        videoView.requestLayout();
        if (actionButton != null) {
            RewardVideoView.this.removeView(actionButton);
        }
        // The check interval is only bound when adData passes ResponseValidator.
        if (ResponseValidator.isValidResponse(adData)) {
            videoView.showDownloadBar(slotId);
        }
        // The view is resumed and given the current muted state, so it starts with the same sound
        // setting the video had.
        AdManager.getInstance().resumeView(adView);
        // muted holds the mute state here. toggleMute flips it and passes it again.
        AdManager.getInstance().setMuted(adView, muted);
        // The download button only appears in this phase when bit 2 of the mode flags is set.
        if (layoutMode == 1) {
            setDownloadButtonVisible(true);
        }
    }

    /**
     * bannerAd, actionView and bannerView are removed from videoView. rewardInfoView is
     * removed from whatever ViewGroup holds it, because its parent is not fixed.
     */
    private void removeAdViews() {
        if (bannerAd != null) {
            videoView.removeView(bannerAd);
        }
        if (actionView != null) {
            videoView.removeView(actionView);
        }
        if (bannerView != null) {
            videoView.removeView(bannerView);
        }
        if (rewardInfoView != null) {
            ViewParent adCoverViewParent = rewardInfoView.getParent();
            if (adCoverViewParent instanceof ViewGroup) {
                ((ViewGroup) adCoverViewParent).removeView(rewardInfoView);
            }
        }
    }

    /**
     * On the first request to show it, the button is created lazily: the end card is hidden, the
     * button is bound to adData and added at the bottom right. Later calls only switch visibility.
     * Hiding sets GONE and keeps the button attached.
     */
    public final void setDownloadButtonVisible(boolean visible) {
        if (visible) {
            if (downloadButton == null && getContext() != null) {
                Context context = getContext();
                if (endCardView != null) {
                    endCardView.setEndCardVisible(false);
                }
                downloadButton = new DownloadIconView(getContext());
                downloadButton.bind(adData, context);
                // The button sits at the bottom right, lifted by the margin below.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int recommendShowAt;
                // The bottom margin is 86 dp when the end card type is 2. When video info is
                // missing or the type is anything else, it is 126 dp.
                if (adData == null || adData.getVideoInfo() == null
                        || adData.getVideoInfo().getEndCardType().intValue() != 2) {
                    recommendShowAt = DensityUtil.dpToPx(context, 126.0F);
                } else {
                    recommendShowAt = DensityUtil.dpToPx(context, 86.0F);
                }
                params.bottomMargin = recommendShowAt;
                downloadButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RewardVideoView.this.addView(downloadButton, params);
                downloadButton.setDownloadListener(new TouchListener() {
                    @Override
                    public void onTouchClick(View view, float rawX, float rawY, float clickTimeDuration, float widthDp, AdEvent.AdClickType adEventInfo) {
                        // A tap is handled as click source 6 with the flag set to true. openResult
                        // keeps the handler's outcome, and the touch values are reported as
                        // integers.
                        boolean originSlideClick = AdVisibilityChecker.isSlideClick(adData);
                        adData.setClickSource(6);
                        openResult = AdClickHandler.handleClick(RewardVideoView.this.getContext(), adData, originSlideClick, true, slotId, adData.getAdId(), adSessionInfo, 1, adPosition);
                        // 上报action点击
                        reportClickWithoutExtras((int) rawX, (int) rawY, (int) clickTimeDuration, (int) widthDp, 0.0, 0.0,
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

    /**
     * The AdManager view is destroyed before the base cleanup. adView is passed as is, including
     * when it was never created.
     */
    @Override
    public void release() {
        AdManager.getInstance().destroyView(adView);
        super.release();
    }

    /**
     * Once start of play was reported, the base countdown resumes. Before that, and only while the
     * video is still showing, the progress timer is started. After the swap neither happens.
     */
    @Override
    public void resumeCountdown() {
        if (startPlayReported) {
            super.resumeCountdown();
        } else if (!adRendered) {
            startProgressTimer();
        }
    }

    /**
     * After the swap, pausing pauses the interactive view instead of the countdown.
     */
    @Override
    public void pauseCountdown() {
        if (adRendered) {
            AdManager.getInstance().pauseView(adView);
        } else {
            super.pauseCountdown();
        }
    }

    /**
     * adContainer is added before the base container, so views the base adds afterward draw above
     * it. It is built with the field context and not ctx.
     */
    @Override
    public void initVideoContainer(Context ctx) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer = new RelativeLayout(context);
        addView(adContainer, params);
        super.initVideoContainer(ctx);
    }

    /**
     * After the swap, closing notifies the listener, reports the close with the player position (0
     * without a player) and finishes a hosting Activity. In mode 1 before the ad ends, closing
     * either switches to the interactive view or asks for confirmation. All other cases use the
     * base close.
     */
    @Override
    public void closeVideo() {
        if (adRendered) {
            if (rewardAdListener != null) {
                rewardAdListener.onAdClose();
            }
            int position = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
            AdReporter.reportClose(adData, slotId, adData.getAdId(),
                    1, position, 7);
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        } else if (!adEnded && playMode == 1) {
            // Closing only switches to the interactive view once the reward is granted; otherwise
            // a confirmation is shown so the user can keep watching.
            if (rewardVerified) {//如果已经发放奖励
                loadVideoAd();
            } else {
                videoView.showCloseConfirm();
            }
        } else {
            super.closeVideo();
        }
    }

    @Override
    public void handleLayerClick(int touchX, int touchY, AdEvent.AdClickType adClickType) {
        // continueDialogView is taken off before the switch, so it does not cover the ad view.
        if (!adEnded
                && playMode == 1) {
            // Further layer taps are ignored once the interactive view is shown, so the view is
            // never created twice.
            if (adRendered) {
                return;
            }
            RewardVideoView.this.removeView(continueDialogView);
            loadVideoAd();
        } else {
            super.handleLayerClick(touchX, touchY, adClickType);
        }
    }

    /**
     * The base binding runs first. When the config is null, layoutMode and playMode keep their
     * previous values, 0 on a new view.
     */
    @Override
    public void bindAd(AdData2 adData, AdSessionInfo mediaInfo, String slotId, int width, int height) {
        super.bindAd(adData, mediaInfo, slotId, width, height);
        if (adData.getConfig() != null) {
            int openMode = adData.getConfig().getModeFlags();
            layoutMode = PackageChecker.getBit(openMode, 2);
            playMode = PackageChecker.getBit(openMode, 1);
        }
    }

    @Override
    public void onEndCardClick() {
        if (!adEnded && playMode == 1) {
            loadVideoAd();
        } else {
            super.onEndCardClick();
        }
    }

    /**
     * Modes other than 1 use the base completion. In mode 1, completion is reported, the reward is
     * granted once, and the view always switches to the interactive phase.
     */
    @Override
    public void handleVideoComplete() {
        if (playMode != 1) {
            super.handleVideoComplete();
            return;
        }
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        // The complete report is sent on every call. PLAYEND and onRewardVerify are each guarded
        // by a flag, so they fire at most once. In mode 1 the switch to the ad view always happens.
        int duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        AdReporter.reportPlayComplete(adData, duration, -1, 1, slotId, adData.getAdId());
        if (!endReported) {
            endReported = true;
            EventReporter.reportEvent(adData, AdEvent.AdEventType.PLAYEND, slotId);
        }
        // The player is released before loadVideoAd, which releases it again as part of its own
        // teardown.
        releaseVideoPlayer();
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardAdListener != null) {
                rewardAdListener.onRewardVerify();
            }
        }
        loadVideoAd();
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void setMediaListener(AdEventListener listener) {
        super.setMediaListener(listener);
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void setRewardVideoAdListener(AdListener listener) {
        super.setRewardVideoAdListener(listener);
    }

    @Override
    public void onResumeAd() {
        // Does nothing while dialogShowing is set.
        if (!dialogShowing) {
            if (adRendered) {
                AdManager.getInstance().resumeView(adView);
            } else {
                super.onResumeAd();
            }
        }
    }

    /**
     * After the swap, muted is flipped and applied to the interactive view. Before it, the base
     * class handles muting.
     */
    @Override
    public void toggleMute() {
        if (adRendered) {
            muted = !muted;
            AdManager.getInstance().setMuted(adView, muted);
        } else {
            super.toggleMute();
        }
    }

    /**
     * Callback for the AdManager view. Only the click, resume and error events do anything; the
     * others are empty.
     */
    public final AdManager.AdClickListener adClickListener = new AdManager.AdClickListener() {
        @Override
        public void onComplete(Map inputParams, Map outputParams) {

        }

        @Override
        public void onPlay(Map inputParams, String pid, AdManager.ClickInfo adClickInfo,
                           int adShowPlayTime, Map outputParams) {
        }

        @Override
        public void onClick(Map inputParams, String pid, AdManager.ClickInfo adClickInfo,
                            int adShowPlayTime, String detectReason,int endCardShowTime, Map outputParams) {
            // Exceptions are caught and printed so a failure in click handling does not propagate
            // back into the AdManager view.
            try {
                boolean originSlideClick = AdVisibilityChecker.isSlideClick(adData);
                adData.setClickSource(6);
                // Unlike the download button, this uses false for the fourth argument and the
                // field adMode instead of 1, and it does not store openResult.
                AdClickHandler.handleClick(getContext(), adData, originSlideClick, false, slotId, adData.getAdId(), adSessionInfo, adMode, adPosition);
                // 上报按钮点击
                reportClickWithoutExtras(-999, -999, adClickInfo.clickX, adClickInfo.clickY, 0.0, 0.0,
                        6, 1, false, "", originSlideClick, AdEvent.AdClickType.CLICK);
                // The listener is told about the click only after the handler and the report have
                // run without throwing.
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClick();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onStatus(Map inputParams, String pid, String from,
                                int sdkCode, Map outputParams) {

        }

        @Override
        public void onSkip(Map inputParams, String pid, int videoDuration,
                               int realPlayTime, int sdkCode, Map outputParams) {

        }

        @Override
        public void onProgress(Map inputParams, String pid, int currentProgress,
                                    int videoDuration, int realPlayTime, Map outputParams) {

        }

        @Override
        public void onResume(Map inputParams, String pid, int sdkPlayDuration,
                                Map outputParams) {
            // Every resume of the interactive view sends a video event report with status 1 and
            // code 0.
            AdReporter.reportVideoEvent(adData, "9", adData.getSlotId(),
                    "2", 1, 0);
        }

        @Override
        public void onPause(Map inputParams, String pid, int currentProgress,
                            int sdkTotalTimes, Map outputParams) {
        }

        @Override
        public void onMute(Map inputParams, String pid, int videoDuration,
                                 int currentProgress, int sdkErrorCode, Map outputParams) {

        }

        @Override
        public void onError(Map inputParams, String pid, Map outputParams) {
            // The close button is shown and made clickable, so the user can still leave after a
            // render failure.
            videoView.showCloseButton();
            videoView.setCloseClickable(true);
            if (mediaListener != null) {
                mediaListener.onAdError(new AdError2(402140,
                        "激励视频渲染异常"));
            }
            // The report uses a different code from the one given to mediaListener above.
            AdReporter.reportVideoEvent(adData, "9", adData.getSlotId(),
                    "2", 0, 402135);
        }

        @Override
        public void onCreate(Map inputParams, String pid, AdManager.ClickInfo adClickInfo, String from, int currentProgress,
                           Map outputParams) {
        }
    };
}
