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
    public void O8() {
        super.O8();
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
            o〇8oo〇O8.setOnClickListener(null);
        } catch (Exception e) {
        }
    }

    @Override
    public void 〇80o() {
        super.〇80o();
    }

    @Override
    public void 〇o08o() {
        super.〇o08o();
    }

    @Override
    public void O800〇008O() {
        try {
            super.O800〇008O();
        } catch (Exception e) {
        }
    }

    @Override
    public void O0o〇〇() {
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
    public void oO() {
        if (ooO00〇O00 == 5) {
            o〇8oo〇O8.setVisibility(View.GONE);
            o〇oo.setVisibility(View.GONE);
        } else if (ooO00〇O00 == 8) {
            o〇8oo〇O8.setVisibility(View.INVISIBLE);
            o〇oo.setVisibility(View.GONE);
        } else if (ooO00〇O00 == 7) {
            o〇8oo〇O8.setVisibility(View.GONE);
            o〇oo.setVisibility(View.GONE);
        } else {
            o〇8oo〇O8.setImageResource(R.drawable.jz_click_play_selector);
            o〇oo.setVisibility(View.GONE);
        }
    }

    @Override
    public void 〇O〇() {
        super.〇O〇();
        if (onVideoCompleteListener != null) {
            onVideoCompleteListener.onComplete();
        }
    }

    public long remainingTime = 0;

    @Override
    public void O〇o88O0() {
        super.O〇o88O0();
        if (autoHide) {
            if (controlsShown) {
                〇O0o8Ooo.setVisibility(View.GONE);
            } else {
                controlsShown = true;
                〇O0o8Ooo.setVisibility(View.VISIBLE);
            }
        } else {
            〇O0o8Ooo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int speed, long time, long duration) {
        super.onProgress(speed, time, duration);
        if (speed > 2 && 〇O0o8Ooo.getVisibility() == View.VISIBLE) {
            〇O0o8Ooo.setVisibility(View.GONE);
        }
        if ((speed == 0 && time == 0) || (speed > 1)) {
            if (onVideoCompleteListener != null) {
                onVideoCompleteListener.onVideoStart();
            }
        }
        remainingTime = duration - time;
    }

    @Override
    public void o〇0〇8o〇(int time, int keepType) {
        super.o〇0〇8o〇(time, keepType);
    }

    @Override
    public void setAllControlsVisiblity(int mode, int preBgUm, int breakPoint, int midId, int bgColor, int cacheType, int preCacheType) {
        super.setAllControlsVisiblity(mode, preBgUm, breakPoint, midId, bgColor, cacheType, preCacheType);
        Oo〇0oO.setVisibility(View.VISIBLE);
        OO80o.setVisibility(View.GONE);
        o〇8oo〇O8.setVisibility(View.INVISIBLE);
        〇O0o8Ooo.setVisibility(bgColor);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
    }

    public final boolean updateStartLayout() {
        boolean isError = false;
        if (ooO00〇O00 == 5) {
            startLayout.setVisibility(View.VISIBLE);
            isError = true;
        }
        if (ooO00〇O00 == 0) {
            startLayout.setVisibility(View.GONE);
        }
        return isError;
    }

    @Override
    public void O〇() {
        super.O〇();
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
    public void Oo0(UrlSet uu, long time) {
        super.Oo0(uu, time);
        autoHide = uu.loaded;
        controlsShown = false;
    }

    public void setOnVideoComplete(Listener listener) {
        onVideoCompleteListener = listener;
    }

    @Override
    public void o8o0(int fastUrlIndex, int lastSavedPosition) {
        super.o8o0(fastUrlIndex, lastSavedPosition);
        if (onVideoCompleteListener != null) {
            onVideoCompleteListener.onComplete();
        }
    }
}
