/*
 * Shows a full-screen dialog announcing a reward amount, putting the given string between a
 * currency sign and the unit, with an OK button as the way to close it.
 */
package com.my.app.ui.dialog.level_reward;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.sdk.R;

public class RewardDialog {


    public static void showDialog(Context context, String level) {
        View view = View.inflate(context, R.layout.activity_level_reward_1, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Called after setCanceledOnTouchOutside, so the back key no longer closes the dialog and
        // the OK button dismisses it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Runs once the dialog is showing, before its own views are filled in.
        LevelRewardDialog.refreshLabels();
        TextView tv_amount = (TextView) view.findViewById(R.id._TextViewAmount);
        ImageView iv_ok = (ImageView) view.findViewById(R.id._ImageViewOK);
        // The string is shown exactly as passed, without any number formatting.
        tv_amount.setText("￥" + level + "元");
        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
