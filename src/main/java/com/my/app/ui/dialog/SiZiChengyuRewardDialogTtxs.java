/*
 * Shows a full-screen reward dialog for the idiom level flow and keeps its most recent instance in
 * the static currentDialog, skipping a new one while that is still showing. show() inflates the
 * layout, shows it, animates the open button, picks the title text from the running app's package
 * name, makes the close button visible after three seconds and fills the ad container with a
 * NativeAdView. The open and video buttons dismiss and call Listener.onOpen. The close button
 * records the cancellation in AppConfig, dismisses and calls onCancel.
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
import android.widget.TextView;

import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.ViewAnimUtil;

/**
 * 成语闯关奖励dialog
 *
 */
public class SiZiChengyuRewardDialogTtxs {

    /**
     * The latest dialog built by show(). The show() guard and all three click handlers read it, so
     * a later dialog replaces the one they act on.
     */
    public static Dialog currentDialog;

    public static Dialog getCurrentDialog() {
        return currentDialog;
    }

    public static void show(Context context, Listener listener) {
        // A still-visible earlier dialog makes this call a no-op; no views are built and this
        // listener is dropped.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }

        View view = View.inflate(context, R.layout.dialog_chengyu_chuangguan_ttxs, null);
        currentDialog = new Dialog(context, R.style.AppDiaLogTheme);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.setContentView(view);
        // Because setCancelable(false) comes last, the earlier outside-touch setting has no
        // effect: neither the back key nor an outside touch cancels, and only the buttons close
        // the dialog.
        currentDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = currentDialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        currentDialog.getWindow().setAttributes(attributes);
        currentDialog.show();

        //打开按钮
        ImageView openView = view.findViewById(R.id._ImageViewOpen);
        //启动呼吸动画
        ViewAnimUtil.startScaleAnimation(openView, 1, 1.2f);

        //按包名显示不同的红包标题
        TextView redbagWordTextView = view.findViewById(R.id.redbagWordTextView);
        // The comparison uses the package name from AppConfig's context, not the context passed
        // in. An exact match with this fixed name sets the first title, and every other package,
        // including a null name, gets the second.
        if ("com.example.redbag".equals(AppConfig.getInstance().getContext().getPackageName())) {
            redbagWordTextView.setText("幸运红包");
        } else {
            redbagWordTextView.setText("闯关红包");
        }

        //关闭按钮，延时显示
        ImageView cancelView = view.findViewById(R.id._ImageViewCancel);
        // This Handler uses the calling thread's Looper, so show() is expected on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 3000 ms the close button is set visible.
                cancelView.setVisibility(View.VISIBLE);
            }
        }, 3000);
        ImageView playerView = view.findViewById(R.id._ImagePlayerVideo);

        //点击关闭按钮
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancellation is recorded before the dismiss and before onCancel, so the
                // listener runs with the record already made.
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
                // Checking isShowing first skips dismiss() for a dialog that is already gone.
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
                // Like the open button, this one ends in onOpen; callers cannot tell the two
                // clicks apart.
                if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                    getCurrentDialog().dismiss();
                }
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });

        RelativeLayout adContainer = view.findViewById(R.id._RelativeLayoutAd);
        // The NativeAdView is sized MATCH_PARENT in both directions inside the ad container.
        adContainer.addView(new NativeAdView(context), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Both callbacks fire only after the dialog has been dismissed; a null listener is allowed.
     */
    public interface Listener {

        void onOpen();

        void onCancel();
    }

}
