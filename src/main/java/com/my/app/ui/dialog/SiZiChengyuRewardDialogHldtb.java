/*
 * Shows a full-screen reward dialog for the idiom level flow. show() creates a new dialog only
 * when the one held in currentDialog is not still showing. It inflates the layout, shows the
 * dialog, starts a breathing scale animation on the open button, makes the close button visible
 * after three seconds and fills the ad container with a NativeAdView. The open and video buttons
 * both dismiss the dialog and call Listener.onOpen. The close button first records the
 * cancellation in AppConfig, then dismisses and calls onCancel.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.ViewAnimUtil;

/**
 * 成语闯关奖励dialog
 *
 */
public class SiZiChengyuRewardDialogHldtb {

    /**
     * Holds the most recently created dialog. show() checks it to skip a second dialog while one
     * is visible, and the click handlers read it back through getCurrentDialog.
     */
    public static Dialog currentDialog;

    public static Dialog getCurrentDialog() {
        return currentDialog;
    }

    public static void show(Context context, Listener listener) {
        // If an earlier call's dialog is still on screen, this call returns before building any
        // views, so the listener passed here is never attached.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }

        View view = View.inflate(context, R.layout.dialog_chengyu_chuangguan_hldtb, null);
        currentDialog = new Dialog(context, R.style.AppDiaLogTheme);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.setContentView(view);
        // This runs after setCanceledOnTouchOutside(true), so the dialog ends non-cancelable.
        // Dialog cancels on an outside touch only while it is cancelable, so neither the back key
        // nor a touch outside closes it, only the buttons below.
        currentDialog.setCancelable(false);
        // Stretches the window to fill the screen both ways; the window is reachable here because
        // the Dialog constructor has already created it.
        WindowManager.LayoutParams attributes = currentDialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        currentDialog.getWindow().setAttributes(attributes);
        currentDialog.show();

        //打开按钮
        ImageView openView = view.findViewById(R.id._ImageViewOpen);
        //启动呼吸动画
        ViewAnimUtil.startScaleAnimation(openView, 1, 1.2f);

        //关闭按钮，延时显示
        ImageView cancelView = view.findViewById(R.id._ImageViewCancel);
        // The no-argument Handler binds to the calling thread's Looper, so show() must run on a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3000 ms after show() and makes the close button visible.
                cancelView.setVisibility(View.VISIBLE);
            }
        }, 3000);
        ImageView playerView = view.findViewById(R.id._ImagePlayerVideo);

        //点击关闭按钮
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is the only one that records anything, and it does so before
                // dismissing.
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                    getCurrentDialog().dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        //点击打开按钮
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the static field, so it closes whichever dialog is current at
                // click time.
                if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                    getCurrentDialog().dismiss();
                }
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });

        //看视频按钮
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video button reports the same onOpen as the open button; the listener has no
                // separate callback for it.
                if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                    getCurrentDialog().dismiss();
                }
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });

        RelativeLayout adContainer = view.findViewById(R.id._RelativeLayoutAd);
        // The ad view fills the container and is added after show(), so it appears inside the
        // already visible dialog.
        adContainer.addView(new NativeAdView(context), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Callbacks from the dialog. Each one fires after the dialog has been dismissed, and a null
     * listener simply skips them.
     */
    public interface Listener {

        void onOpen();

        void onCancel();
    }

}
