/*
 * Shows a full-width error dialog with a message and two buttons, Retry and Exit. One shared click
 * handler serves both buttons: it dismisses the dialog, then calls the matching Listener method.
 * Each call builds a new Dialog, so nothing is kept between calls.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.my.sdk.R;

public class ExceptionDialog {

    public static void showExceptionDialog(Context context, String message, final Listener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_exception, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // This runs after setCanceledOnTouchOutside(true), so it wins. The back key and outside
        // taps no longer cancel, and the two buttons are the only way to close the dialog.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView textViewMessage = (TextView) dialogView.findViewById(R.id._TextViewMessage);
        TextView textViewRetry = (TextView) dialogView.findViewById(R.id._TextViewRetry);
        TextView textViewExit = (TextView) dialogView.findViewById(R.id._TextViewExit);
        textViewMessage.setText(message);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the tapped view's id. An id other than Exit or Retry does nothing.
                int id = view.getId();
                if (id == R.id._TextViewExit) {
                    // The dialog is dismissed before the callback runs. A null listener only
                    // closes the dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onExit();
                    }
                } else if (id == R.id._TextViewRetry) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            }
        };
        textViewExit.setOnClickListener(onClickListener);
        textViewRetry.setOnClickListener(onClickListener);
    }

    /**
     * Callbacks for the Exit and Retry buttons, run from the click handler on the UI thread.
     */
    public interface Listener {
        void onExit();

        void onRetry();
    }

}
