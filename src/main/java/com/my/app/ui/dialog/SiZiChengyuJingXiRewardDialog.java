/*
 * Shows a full-screen surprise reward dialog with a scaling open button, a play-video button, a
 * cancel button that appears after three seconds, and optionally a native ad below. Opening calls
 * the listener's onConfirm. Playing the video or cancelling records a cancelled red envelope in
 * AppConfig and calls onCancel. Each path dismisses the current dialog first. The dialog is kept
 * in a static field, and show returns at once while it is still showing.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.ViewAnimUtil;

public class SiZiChengyuJingXiRewardDialog {
    public static Dialog dialog;

    public static Dialog getDialog() {
        return dialog;
    }

    public static void show(final Context context, final Listener callback) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final View contentView = View.inflate(context, R.layout.dialog_chengyu_jingxi, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ImageView imageViewOpen = (ImageView) contentView.findViewById(R.id._ImageViewOpen);
        // Scales the open button between factors 1.0 and 1.2.
        ViewAnimUtil.startScaleAnimation(imageViewOpen,1.0f,1.2f);
        ImageView imageViewPlayer = (ImageView) contentView.findViewById(R.id._ImagePlayerVideo);
        // The play-video button is handled the same as cancel: it records a cancelled red envelope
        // and calls onCancel, not onConfirm.
        imageViewPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                // A null callback is allowed; the dialog still closes.
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        final ImageView imageViewCancel = (ImageView) contentView.findViewById(R.id._ImageViewCancel);
        // new Handler() posts to the calling thread's Looper. The cancel button is made visible
        // after 3000 ms, and nothing cancels this post if the dialog closes first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageViewCancel.setVisibility(View.VISIBLE);
            }
        }, 3000);

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }

        });

        imageViewOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                        //回调
                        if (callback != null) {
                            callback.onConfirm();
                        }

            }
        });

        final RelativeLayout relativeLayoutAd = (RelativeLayout) contentView.findViewById(R.id._RelativeLayoutAd);

        // When native ads are enabled, a NativeAdView filling the ad area is added. Otherwise the
        // area is set to INVISIBLE, so it still takes up its layout space.
        if (AppConfig.getInstance().isEnabledNative()) {
            LogUtil.wxz("显示惊喜下方的native-------");
            relativeLayoutAd.setVisibility(View.VISIBLE);
            NativeAdView nativeAdView = new NativeAdView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayoutAd.addView(nativeAdView, params);
        } else {
            LogUtil.wxz("隐藏惊喜下方的native-------");
            relativeLayoutAd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * onConfirm comes from the open button, and onCancel comes from the play-video or cancel
     * button.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
