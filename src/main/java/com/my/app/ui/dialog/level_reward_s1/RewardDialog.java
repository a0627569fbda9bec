/*
 * Shows a full-screen popup announcing a claimed amount, which the caller passes already in whole
 * yuan. It cannot be cancelled with the back button, and its OK button dismisses it. Before
 * filling in the amount, it refreshes the level-reward dialog header through
 * LevelRewardS1Dialog.updateTexts.
 */
package com.my.app.ui.dialog.level_reward_s1;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.sdk.R;

public class RewardDialog {
    public static void show(Context context, final String amount) {
        View view = View.inflate(context,  R.layout.activity_level_reward_1, null);
        final Dialog dialog = new Dialog(context,  R.style.AppDiaLogTheme); // 对话框默认样式
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);    // 设置布局
        dialog.setCancelable(false);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes(); // 获取Diaog布局属性
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        wl.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置高度
        dialog.getWindow().setAttributes(wl);
        dialog.show();
        // Runs with each claim popup so the parent dialog's balance includes the amount just
        // added.
        LevelRewardS1Dialog.updateTexts();
        // 金额
        TextView amountTextView = view.findViewById( R.id._TextViewAmount);
        // 确定
        ImageView ok = view.findViewById( R.id._ImageViewOK);

        // Adapter passes whole yuan, so 150 shows as ￥150元.
        amountTextView.setText("￥" + amount + "元");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
