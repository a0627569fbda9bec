/*
 * Shows a single full-screen, non-cancelable tips dialog with one confirm button. The instance is
 * kept in a public static field, so a second call while it is showing returns without creating
 * another. The confirm tap dismisses through that field and then notifies the Listener.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.my.sdk.R;

public class FCMDialog {

    public static void showFcmTips(Context context, Listener listener) {
        // Stops dialogs from stacking. The field still holds the previous dialog, so a repeat call
        // is ignored only while that one is showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View dialogView = View.inflate(context, R.layout.dialog_fangchenmi_tips, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView textViewSubmit = (TextView) dialogView.findViewById(R.id._TextViewSubmit);
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field rather than a local, so it dismisses whichever instance
                // the field holds when the tap happens.
                if(FCMDialog.getDialog() != null && FCMDialog.getDialog().isShowing()) {
                    FCMDialog.getDialog().dismiss();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Shared by showFcmTips and the click handler. It still points to the last created dialog
     * after that dialog is dismissed.
     */
    public static Dialog dialog;

    public interface Listener {
        void onConfirm();
    }

}
