/*
 * Shows a full-screen, non-cancelable dialog with an open button, a cancel button made visible
 * after two seconds, and an optional native ad area. The instance is kept in a public static
 * field, and both click handlers dismiss through it. Open reports onSuccess. Cancel first records
 * the cancellation in AppConfig, then reports onFailure. Whether the ad view is added depends on
 * AppConfig.isEnabledNative().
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

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.AppConfig;

public class LevelRDialog {

    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Reassigned on every call with no isShowing check. The click handlers read it at tap time
     * instead of capturing a local.
     */
    public static Dialog dialog;

    public static void showLevelDialog(final Context context, final Listener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_level, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // Called after setCanceledOnTouchOutside(true), so neither the back key nor an outside tap
        // closes the dialog. Only the two image buttons do.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ImageView imageViewOpen = (ImageView) dialogView.findViewById(R.id._ImageViewOpen);
        imageViewOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelRDialog.getDialog().dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        ImageView imageViewCancel = (ImageView) dialogView.findViewById(R.id._ImageViewCancel);
        // 取消按钮延迟2秒显示
        new Handler().postDelayed(new Runnable() {
            public void run() {
                imageViewCancel.setVisibility(View.VISIBLE);
            }
        }, 2000L);
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancellation is recorded before dismissing and before onFailure, so the
                // record is written before the listener runs.
                AppConfig.getInstance().recordCancelRedEnvelope();
                LevelRDialog.getDialog().dismiss();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
        RelativeLayout relativeAd = dialogView.findViewById(R.id._RelativeLayoutAd);
        //底部native广告
        if (AppConfig.getInstance().isEnabledNative()) {
            LogUtil.wxz("显示闯关下方的native-------");
            relativeAd.setVisibility(View.VISIBLE);
            NativeAdView adView = new NativeAdView(context);
            RelativeLayout.LayoutParams layoutParamsPage = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeAd.addView(adView, layoutParamsPage);
        } else {
            LogUtil.wxz("隐藏闯关下方的native-------");
            relativeAd.setVisibility(View.INVISIBLE);
        }
    }

    public interface Listener {
        void onSuccess();

        void onFailure();
    }

}
