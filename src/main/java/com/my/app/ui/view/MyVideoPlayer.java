package com.my.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.my.sdk.R;

import unnamed.NetworkUtils;
import unnamed.UrlSet;
import unnamed.ToastUtil;

public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        remainingTime = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_play_video_layout;
    }

    public Listener onVideoCompleteListener;

    @Override
    public void init(Context context) {
        super.init(context);
        Jzvd.setVideoImageDisplayType(2);
        try {
            startLayout = (LinearLayout) findViewById(R.id.start_layout);
            startButton.setOnClickListener(null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        try {
            super.onStateError();
        } catch (Exception e) {
        }
    }

    @Override
    public void showWifiDialog() {
        try {
            if (!NetworkUtils.isWifi(getContext()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED && !wifiWarningShown) {
                wifiWarningShown = true;
                ToastUtil.show("当前非wifi环境，请注意流量消耗");
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean wifiWarningShown;

    public LinearLayout startLayout;

    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.GONE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.GONE);
            replayTextView.setVisibility(View.GONE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onVideoCompleteListener != null) {
            onVideoCompleteListener.onComplete();
        }
    }

    public long remainingTime = 0;

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        if (autoHide) {
            if (controlsShown) {
                posterImageView.setVisibility(View.GONE);
            } else {
                controlsShown = true;
                posterImageView.setVisibility(View.VISIBLE);
            }
        } else {
            posterImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (progress > 2 && posterImageView.getVisibility() == View.VISIBLE) {
            posterImageView.setVisibility(View.GONE);
        }
        if ((progress == 0 && position == 0) || (progress > 1)) {
            if (onVideoCompleteListener != null) {
                onVideoCompleteListener.onVideoStart();
            }
        }
        remainingTime = duration - position;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        bottomContainer.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        startButton.setVisibility(View.INVISIBLE);
        posterImageView.setVisibility(thumbImg);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
    }

    public final boolean updateStartLayout() {
        boolean isPlaying = false;
        if (state == STATE_PLAYING) {
            startLayout.setVisibility(View.VISIBLE);
            isPlaying = true;
        }
        if (state == STATE_NORMAL) {
            startLayout.setVisibility(View.GONE);
        }
        return isPlaying;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        remainingTime = 0;
        if (startLayout != null && startLayout.getVisibility() == View.VISIBLE) {
            startLayout.setVisibility(View.GONE);
        }
    }

    public interface Listener {
        void onVideoStart();

        void onComplete();
    }

    public boolean autoHide = false;
    public boolean controlsShown = true;

    @Override
    public void changeUrl(UrlSet dataSource, long seekToInAdvance) {
        super.changeUrl(dataSource, seekToInAdvance);
        autoHide = dataSource.loaded;
        controlsShown = false;
    }

    public void setOnVideoComplete(Listener listener) {
        onVideoCompleteListener = listener;
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (onVideoCompleteListener != null) {
            onVideoCompleteListener.onComplete();
        }
    }
}
