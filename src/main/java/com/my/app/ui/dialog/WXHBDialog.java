/*
 * Shows a full-screen red packet dialog with a sender avatar and name, and reports a close or open
 * tap to the caller's Listener. The static field keeps the last dialog built. showRedPacket checks
 * it so that only one shows at a time, and both click handlers and isDialogShowing read it. Each
 * tap dismisses the dialog before calling the listener, so the listener sees it already closed.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.UmengSdkManager;

/**
 * 微信红包弹窗
 */
public class WXHBDialog {

    /**
     * Holds the most recently created dialog. It is replaced on each showRedPacket call that gets
     * past the showing check, and it is not cleared on dismiss.
     */
    public static Dialog dialog;

    public static Dialog getDialog() {
        return dialog;
    }

    public static void showRedPacket(Context context, int drawableId, String name, Listener listener) {

        // A second call while one is visible does nothing: no event is recorded and the new
        // listener is never attached.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        View dialogView = View.inflate(context, R.layout.dialog_wxhb, null);
        // 创建Dialog
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // Runs after setCanceledOnTouchOutside, so the back key cannot cancel the dialog; the
        // close and open images dismiss it.
        dialog.setCancelable(false);
        // 设置大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // 显示
        dialog.show();

        UmengSdkManager.getInstance().recordEvent("HBQHBTC");

        // 关闭
        ImageView _ImageViewClose = dialogView.findViewById(R.id._ImageViewClose);
        _ImageViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Recorded only on close, before the dismiss and the listener call.
                AppConfig.getInstance().recordCancelRedEnvelope();
                if (WXHBDialog.getDialog() != null && WXHBDialog.getDialog().isShowing()) {
                    WXHBDialog.getDialog().dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // 开
        ImageView _ImageViewOpen = dialogView.findViewById(R.id._ImageViewOpen);
        _ImageViewOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (WXHBDialog.getDialog() != null && WXHBDialog.getDialog().isShowing()) {
                    WXHBDialog.getDialog().dismiss();
                }
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });
        ImageView _ImageViewAvatar = dialogView.findViewById(R.id._ImageViewAvatar);
        _ImageViewAvatar.setImageResource(drawableId);
        TextView _TextViewNickname = dialogView.findViewById(R.id._TextViewNickname);
        // A null name still shows, as "null的红包".
        _TextViewNickname.setText(name + "的红包");
    }

    public static boolean isDialogShowing() {
        // Any exception from isShowing is swallowed and reported as false.
        try {
            return dialog != null && dialog.isShowing();
        } catch (Exception e) {
        }
        return false;
    }

    public interface Listener {

        void onCancel();

        void onOpen();
    }

}
