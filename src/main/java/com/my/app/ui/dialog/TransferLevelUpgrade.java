/*
 * Shows a full-screen dialog that puts the caller's title and content into two text views. Because
 * setCancelable(false) follows setCanceledOnTouchOutside(true), the dialog closes only through its
 * close icon.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.sdk.R;

/**
 * Transfer等级升级
 */

public class TransferLevelUpgrade {

    public static void showLevelUpgrade(Context context, String titleStr, String contentText) {

        View view = View.inflate(context, R.layout.dialog_transfer_level_upgrade, null);

        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        dialog.show();

        TextView _TextView1 = (TextView) view.findViewById(R.id._TextView1);
        TextView _TextView2 = (TextView) view.findViewById(R.id._TextView2);

        // Concatenating with "" turns a null argument into the text "null" instead of passing null
        // to setText.
        _TextView1.setText("" + titleStr);
        _TextView2.setText("" + contentText);

        ImageView _ImageViewClose = (ImageView) view.findViewById(R.id._ImageViewClose);
        _ImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
