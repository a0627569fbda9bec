/*
 * Shows a full-screen dialog with an animated open button, a cancel button and a native ad filling
 * a container. The static dialog field keeps a second copy from stacking: show returns early while
 * one is still showing. Each button dismisses the current dialog and then notifies the caller's
 * optional Listener. Cancel also records the cancellation in AppConfig first.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.UmengSdkManager;
import unnamed.ViewAnimUtil;

public class WiFiRewardDialog
{

    /**
     * Holds the most recently created dialog. The guard in show and the click handlers, through
     * getDialog, all read it.
     */
    public static Dialog dialog;

    public static void show(Context context, final Listener dialogListener)
    {
        // While a dialog is visible, a repeated call does nothing and its listener is ignored.
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        final View rootView = View.inflate(context, R.layout.dialog_wifi_r, null);
        // Replaces the static reference only after the guard shows that no earlier dialog is still
        // visible.
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

        // Fires once for each dialog that actually opens, since the early return above skips it.
        UmengSdkManager.getInstance().recordEvent("WIFIHBTC");

        ImageView _ImageViewOpen = (ImageView) rootView.findViewById(R.id._ImageViewOpen);
        //开启动画
        ViewAnimUtil.startScaleAnimation(_ImageViewOpen, 1.0f, 1.2f);

        ImageView _ImageViewCancel = (ImageView) rootView.findViewById(R.id._ImageViewCancel);
        _ImageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The cancellation is recorded before the dismiss and before onCancel, so
                // listeners already see the updated count.
                AppConfig.getInstance().recordCancelRedEnvelope();
                // Reads the static field through getDialog rather than a captured local, so it
                // acts on whichever dialog is current.
                if (getDialog() != null && getDialog().isShowing())
                {
                    getDialog().dismiss();
                }
                // A null listener is allowed; the dialog then just closes.
                if (dialogListener != null)
                {
                    dialogListener.onCancel();
                }
            }
        });

        _ImageViewOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (getDialog() != null && getDialog().isShowing())
                {
                    getDialog().dismiss();
                }
                if (dialogListener != null)
                {
                    dialogListener.onConfirm();
                }
            }
        });

        //加载广告
        RelativeLayout _RelativeLayoutAd = (RelativeLayout) rootView.findViewById(R.id._RelativeLayoutAd);
        // The native ad view is added to the container after the dialog is showing.
        NativeAdView nativeAdView = new NativeAdView(context);
        ViewGroup.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The native ad fills the container in both directions.
        _RelativeLayoutAd.addView(nativeAdView, layoutParams1);

    }

    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Only the two buttons call these, onConfirm for open and onCancel for cancel. Because the
     * dialog is not cancellable, no other path closes it.
     */
    public interface Listener
    {

        void onConfirm();

        void onCancel();

    }
}
