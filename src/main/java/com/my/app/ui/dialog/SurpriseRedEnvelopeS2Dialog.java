/*
 * Shows a full-screen surprise red envelope dialog, keeping the latest instance in the static
 * currentDialog. show() skips a new dialog while that one is still showing, unless its owner
 * Activity is destroyed. It records the Activity owner when the context is an Activity, shows the
 * dialog, animates the open button and adds a NativeAdView. The open button dismisses and calls
 * Listener.onOpen; the cancel button dismisses and calls onCancel.
 */
package com.my.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.ViewAnimUtil;

/**
 * 惊喜红包dialog
 *
 */
public class SurpriseRedEnvelopeS2Dialog {

    /**
     * The latest dialog from show(); the guard and both click handlers go through it.
     */
    public static Dialog currentDialog;

    public static Dialog getCurrentDialog() {
        return currentDialog;
    }

    public static void show(Context context, Listener listener) {
        // A new dialog is skipped only while the stored one is showing and its owner Activity is
        // not destroyed. For example, an old dialog still marked showing but owned by a destroyed
        // Activity makes the check false, so a fresh dialog is built. With no owner,
        // getOwnerActivity is null and any showing dialog blocks the call.
        if (currentDialog != null && currentDialog.isShowing()
                && !(currentDialog.getOwnerActivity() != null && currentDialog.getOwnerActivity().isDestroyed())) {
            return;
        }

        View view = View.inflate(context, R.layout.dialog_jxhb, null);
        currentDialog = new Dialog(context, R.style.AppDiaLogTheme);
        // The owner is set only for Activity contexts. Other contexts leave it null, and for them
        // the guard above falls back to the isShowing check alone.
        if (context instanceof Activity) {
            currentDialog.setOwnerActivity((Activity) context);
        }
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.setContentView(view);
        // Being set last, this leaves the dialog closable only through the two buttons.
        currentDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = currentDialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        currentDialog.getWindow().setAttributes(attributes);
        currentDialog.show();

        //惊喜红包按钮
        ImageView openView = view.findViewById(R.id._ImageViewOpen);
        //启动呼吸动画
        ViewAnimUtil.startScaleAnimation(openView, 1, 1.2f);

        //点击打开按钮
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog stored in the static field at click time, then reports
                // onOpen.
                if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                    getCurrentDialog().dismiss();
                }
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });

        //点击关闭按钮
        ImageView cancelView = view.findViewById(R.id._ImageViewCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button is active at once here; no delayed reveal is applied.
                if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                    getCurrentDialog().dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        RelativeLayout adContainer = view.findViewById(R.id._RelativeLayoutAd);
        // The ad view fills the container and is added after show().
        adContainer.addView(new NativeAdView(context), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each callback fires after dismissal; a null listener is skipped.
     */
    public interface Listener {

        void onOpen();

        void onCancel();

    }

}
