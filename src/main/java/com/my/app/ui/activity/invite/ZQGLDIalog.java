/*
 * Shows a full-width, content-height dialog from the dialog_zqgl layout, which its close image
 * dismisses.
 */
package com.my.app.ui.activity.invite;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.my.sdk.R;

public class ZQGLDIalog {
    public static void show(Context context)
    {
        View itemView = View.inflate(context, R.layout.dialog_zqgl,null);
        final Dialog dialog = new Dialog(context,R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(itemView);
        // Set after setCanceledOnTouchOutside(true). With cancelable false, the dialog ignores
        // both outside touches and the back key, so the close image is the way out.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width= WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        ImageView closeImage = itemView.findViewById(R.id._ImageViewClose);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is final and built above, so this check only guards against
                // dismissing one already closed.
                if(dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });
    }
}
