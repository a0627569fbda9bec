/*
 * Shows a full-screen consent dialog whose prompt text carries two clickable spans that open the
 * user agreement and privacy policy URLs from AppConfig in H5Activity. The agree and disagree
 * buttons each dismiss the dialog and then notify the optional Listener, which is how the caller
 * learns the choice. The back key and outside touches do not close the dialog because
 * setCancelable(false) runs last. A top image is swapped when the running package name matches a
 * hard-coded one.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.sdk.R;

import unnamed.AppConfig;

public class UserAgreementDialog {

    public static void show(Context context, Listener listener) {
        View view = View.inflate(context, R.layout.dialog_user_agreement, null);
        Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        TextView _TextViewProtoc = view.findViewById(R.id._TextViewProtoc);
        TextView _TextViewAgree = view.findViewById(R.id._TextViewAgree);
        TextView _TextViewDisagree = view.findViewById(R.id._TextViewDisagree);

        // The span offsets set below are hard-coded character indices into this exact text. Any
        // edit to promptText must recompute both ranges, or the links will cover the wrong
        // characters.
        String promptText = "1.我们会遵守隐私政策收集、使用信息，但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息\n" +
                "2.为了识别您的设备账号、方便注册认证，我们会申请获取你的手机号码、IMEI权限；为了您浏览咨询及缓存文件，我们会申请存储权限；为了向您展示本地视频内容，我们可能会申请位置权限；为了方便您编辑个人信息，我们可能会申请相机权限；只有经过明示授权才会在实现功能或服务时使用；\n" +
                "3.您可查看完整版《隐私政策》与《用户协议》";

        SpannableString spanColor = new SpannableString(promptText);

        // Each click builds a fresh Intent and reads the URL from AppConfig at click time rather
        // than when the dialog opens.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent;
                intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "用户协议");
                intent.putExtra("_URL", AppConfig.getInstance().getUserAgreement());

                context.startActivity(intent);
            }

            // Keeps the default link styling from super, then overrides only the color, with
            // main_2, and the underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.main_2));
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        // 198..204 是文本末尾的《用户协议》
        spanColor.setSpan(clickableSpan, 198, 204, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Works like the first span but carries the privacy policy title and URL;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent;
                intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "隐私政策");
                intent.putExtra("_URL",AppConfig.getInstance().getPrivacyPolicy());

                context.startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.main_2));
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        // 191..197 是文本末尾的《隐私政策》
        spanColor.setSpan(clickableSpan2, 191, 197, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        _TextViewProtoc.setText(spanColor);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and the links would not respond.
        _TextViewProtoc.setMovementMethod(LinkMovementMethod.getInstance());

        _TextViewAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback means onAgree runs with the dialog already gone;
                // a null listener is tolerated.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        _TextViewDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        ImageView baohuTopImageView = view.findViewById(R.id.baohuTopImageView);
        // Only for this package name is the top image replaced; other packages keep the layout's
        // default.
        if("com.xk.qcyzq".equals(AppConfig.getInstance().getContext().getPackageName())) {
            baohuTopImageView.setImageResource(R.mipmap.geren_baohu_up_gai);
        }
    }

    /**
     * One of these runs when the user presses the agree or disagree button.
     */
    public interface Listener {
        void onAgree();

        void onDisagree();
    }
}
