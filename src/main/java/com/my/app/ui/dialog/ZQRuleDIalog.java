/*
 * Shows a full-screen rules dialog with an OK button and a native ad filling a container. The
 * static dialog field keeps a second copy from stacking while one is showing. OK only dismisses
 * the current dialog.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;

public class ZQRuleDIalog
{

    /**
     * Latest dialog. The guard in show and the OK handler, through getDialog, both read it.
     */
    public static Dialog dialog;

    public static void show(Context context)
    {
        // A repeated call while a dialog is visible returns without building anything.
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        final View rootView = View.inflate(context, R.layout.dialog_zq_rule, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // Called after setCanceledOnTouchOutside(true), this leaves the dialog closable only by
        // the OK button.
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

        TextView _TextViewOK = (TextView) rootView.findViewById(R.id._TextViewOK);
        _TextViewOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Uses the static reference, so it dismisses whichever rules dialog is current.
                if (getDialog() != null && getDialog().isShowing())
                {
                    getDialog().dismiss();
                }
            }
        });

        //加载广告
        RelativeLayout _RelativeLayoutAd = (RelativeLayout) rootView.findViewById(R.id._RelativeLayoutAd);
        // The native ad is attached after the dialog is showing.
        NativeAdView nativeAdView = new NativeAdView(context);
        ViewGroup.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _RelativeLayoutAd.addView(nativeAdView, layoutParams1);

    }

    public static Dialog getDialog() {
        return dialog;
    }

}
