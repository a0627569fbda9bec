/*
 * Builds and shows a full-width dialog with the user's nickname, short id, level and avatar, plus
 * a vertical menu driven by Adapter. All values are read from the AppConfig singleton once, when
 * show runs, and are not refreshed while the dialog stays open. The caller hears back in two ways.
 * Tapping the nickname while none is stored dismisses the dialog and calls onLogin. Tapping close
 * dismisses it and calls onRefresh. A back press or an outside touch closes the dialog without
 * calling either.
 */
package com.my.app.ui.dialog.my;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.mtesttools.api.TTMediationTestTool;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ImageLoader;

public class MyDialog {

    /**
     * Both callbacks are optional, and every call site checks listener for null first.
     */
    public interface Listener {

        void onRefresh();
        void onLogin();
    }

    public static void show(Context context, Listener listener) {

        View dialogView = View.inflate(context, R.layout.dialog_my, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        // MATCH_PARENT width spans the window across the screen while the height wraps the
        // content. The params take effect only once written back with setAttributes.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        TextView _TextViewNickname = dialogView.findViewById(R.id._TextViewNickname);
        TextView _TextViewUserId = dialogView.findViewById(R.id._TextViewUserId);

        // A null nickname counts as logged out. The same null test in the click handler decides
        // whether a tap starts login or only logs.
        _TextViewNickname.setText(AppConfig.getInstance().getNickname() == null ? "点击登录" : AppConfig.getInstance().getNickname());

        _TextViewNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppConfig.getInstance().getNickname() == null){
                    // isShowing guards against dismissing again if the text is tapped twice before
                    // the window closes.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if(listener != null){
                        listener.onLogin();
                    }
                }else{
                    LogUtil.wxz("已经登录----不弹窗---");
                }
            }
        });

        // Shows the first 8 characters of the user id. An id shorter than 8 characters is shown
        // whole, and a missing id shows as empty.
        String userId = AppConfig.getInstance().getUserId();
        _TextViewUserId.setText(userId == null ? "" : userId.substring(0, Math.min(8, userId.length())));

        // The empty catch lets setup continue if the level view is missing or the level lookup
        // throws.
        try {
            TextView _TextViewUserLevel = dialogView.findViewById(R.id._TextViewUserLevel);
            _TextViewUserLevel.setText("LV"+AppConfig.getInstance().getRewardLevelByAnswers());

        } catch (Exception e) {
        }

        ImageView _ImageViewClose = dialogView.findViewById(R.id._ImageViewClose);
        _ImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if(listener != null){
                    listener.onRefresh();
                }
            }
        });

        ImageView _ImageViewAvatar = dialogView.findViewById(R.id._ImageViewAvatar);

        String url = AppConfig.getInstance().getHeadImgUrl();
        // With no stored avatar URL, the image from the layout stays.
        if(url != null){
            ImageLoader.load(_ImageViewAvatar,url);
        }

        _ImageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // When the test-tool class is not on the classpath, Class.forName throws
                    // ClassNotFoundException into the catch, so launchTestTools is never reached.
                    Class.forName("com.bytedance.mtesttools.api.TTMediationTestTool");
                    TTMediationTestTool.launchTestTools(context, new TTMediationTestTool.ImageCallBack() {
                        @Override
                        public void loadImage(ImageView imageView, String imageUrl) {

                        }
                    });

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        RecyclerView _RecyclerView = dialogView.findViewById(R.id._RecyclerView);

        // List order is row order. "定向推送" must match Adapter's switch-row test exactly. Each other
        // title is passed unchanged to handleItemClick.
        List<Adapter.Item> items = new ArrayList<>();
        items.add(new Adapter.Item("定向推送",R.mipmap.ic_ts));
        items.add(new Adapter.Item("用户协议",R.mipmap.ic_yhxy));
        items.add(new Adapter.Item("隐私政策",R.mipmap.ic_yszc));
        items.add(new Adapter.Item("客服反馈",R.mipmap.ic_kffk));
        items.add(new Adapter.Item("退出登录",R.mipmap.ic_tcdl));
        items.add(new Adapter.Item("注销账号",R.mipmap.ic_zxzh));

        Adapter adapter = new Adapter(context,items);

        // A vertical LinearLayoutManager stacks the six rows in one column.
        _RecyclerView.setLayoutManager(new LinearLayoutManager(context));
        _RecyclerView.setAdapter(adapter);
    }
}
