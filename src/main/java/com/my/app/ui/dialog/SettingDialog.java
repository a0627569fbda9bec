/*
 * Builds and shows a full-screen account settings dialog. It fills in the nickname, a shortened
 * user id and the avatar from AppConfig, and ties a switch to the stored recommend flag. The
 * feedback, user agreement, privacy policy, log out and account deletion items are routed to
 * ActivityManager.handleItemClick by their label text. Each call inflates a fresh view and dialog,
 * and nothing is kept between calls.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.app.ui.activity.ActivityManager;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.ImageLoader;

public class SettingDialog {

    public static void show(final Context context) {
        View contentView = View.inflate(context, R.layout.dialog_setting, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        // Setting both dimensions to MATCH_PARENT makes the dialog cover the whole screen instead
        // of wrapping its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView nicknameText = (TextView) contentView.findViewById(R.id._TextViewNickname);
        TextView userIdText = (TextView) contentView.findViewById(R.id._TextViewUserId);
        // A null nickname is shown as the guest label "游客用户".
        nicknameText.setText(unnamed.AppConfig.getInstance().getNickname()==null?"游客用户":unnamed.AppConfig.getInstance().getNickname());
        // At most the first 8 characters of the user id are shown; a missing id shows as empty. For
        // example, "a1b2c3d4e5" is shown as "a1b2c3d4".
        String id = unnamed.AppConfig.getInstance().getUserId();
        userIdText.setText(id == null ? "" : id.substring(0, Math.min(8, id.length())));
        ImageView imageViewAvatar = (ImageView) contentView.findViewById(R.id._ImageViewAvatar);
        String headImg = AppConfig.getInstance().getHeadImgUrl();
        // Only a null URL falls back to the bundled default avatar; an empty but non-null URL is
        // still passed to ImageLoader.
        if(headImg!=null)
        {
            unnamed.ImageLoader.load(imageViewAvatar,headImg);
        }else{
            imageViewAvatar.setImageResource(R.mipmap.ic_default_avatar);
        }

        ImageView imageViewClose =(ImageView) contentView.findViewById(R.id._ImageViewClose);
        imageViewClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from dismissing a dialog that is already
                // closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        final ImageView imageViewSW = (ImageView) contentView.findViewById(R.id._ImageViewSW);
        // The switch's selected state starts from the stored recommend flag. Each tap flips the
        // view first and then writes the new state back, so the view and the setting stay equal.
        imageViewSW.setSelected(unnamed.AppConfig.getInstance().isRecommend());
        imageViewSW.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                imageViewSW.setSelected(!imageViewSW.isSelected());
                unnamed.AppConfig.getInstance().setRecommend(imageViewSW.isSelected());
            }
        });
        TextView textViewFeedback = (TextView) contentView.findViewById(R.id._TextViewFeedback);

        // Feedback visibility changes only when VPN is enabled: it is then hidden for one
        // particular channel id (compared ignoring case) and shown for any other. Otherwise it
        // keeps its visibility from the layout. Its click listener is attached in every case.
        if(unnamed.AppConfig.getInstance().isVpnEnabled())
        {

            if("vivo".equalsIgnoreCase(unnamed.AppConfig.getInstance().getChannelId()))
            {
                textViewFeedback.setVisibility(View.GONE);
            }else{
                textViewFeedback.setVisibility(View.VISIBLE);
            }
        }

        // Each menu item identifies itself to handleItemClick only by its Chinese label text,
        // passed along with the dialog's context.
        textViewFeedback.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityManager.handleItemClick(context,"客服反馈");
            }
        });
        //用户协议
        TextView textViewYHXY = (TextView) contentView.findViewById(R.id._TextViewYHXY);
        textViewYHXY.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityManager.handleItemClick(context,"用户协议");
            }
        });
        //隐私政策
        TextView textViewYSZC = (TextView) contentView.findViewById(R.id._TextViewYSZC);
        textViewYSZC.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityManager.handleItemClick(context,"隐私政策");
            }
        });
        //退出登录
        TextView textViewTCDL = (TextView) contentView.findViewById(R.id._TextViewTCDL);
        textViewTCDL.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityManager.handleItemClick(context,"退出登录");
            }
        });
        //注销账号
        TextView textViewZXZH = (TextView) contentView.findViewById(R.id._TextViewZXZH);
        textViewZXZH.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityManager.handleItemClick(context,"注销账号");
            }
        });

    }
}
