/*
 * Shows a dialog built from AppConfig values that are read when show runs. It holds a nickname (a
 * fixed guest label when none is stored), a short user id, a level and an avatar, plus two on/off
 * rows and a two-column tile grid from MyChengyuAdapter. Each on/off row keeps its image and its
 * AppConfig flag together. On every tap it reads the flag, draws the image for the opposite value
 * and stores that opposite value. The music row then also calls
 * BackgroundMusicManager.refreshMusic. The account-removal row and the tiles pass titles to
 * ActivityManager.handleItemClick, and only the close button reports back to the caller.
 */
package com.my.app.ui.dialog.myChengyu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.mtesttools.api.TTMediationTestTool;
import com.my.app.ui.activity.ActivityManager;
import com.my.sdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BackgroundMusicManager;
import unnamed.ImageLoader;

public class MyChengyuDialog {

    /**
     * Only the close button calls onRefresh. A back press or outside touch closes the dialog
     * without it.
     */
    public interface Listener {

        void onRefresh();
    }

    public static void show(Context context, Listener listener) {

        View dialogView = View.inflate(context, R.layout.dialog_my_chengyu, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        // The window spans the full width and wraps its height to the content. The params apply
        // only when passed back to setAttributes.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        TextView _TextViewNickname = dialogView.findViewById(R.id._TextViewNickname);
        TextView _TextViewUserId = dialogView.findViewById(R.id._TextViewUserId);

        // Unlike MyDialog, the nickname has no click handler here, so a logged-out user only sees
        // the fallback label.
        _TextViewNickname.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());

        // Shows the first 8 characters of the user id. An id shorter than 8 characters is shown
        // whole, and a missing id shows as empty.
        String userId = AppConfig.getInstance().getUserId();
        _TextViewUserId.setText(userId == null ? "" : userId.substring(0, Math.min(8, userId.length())));

        // Any failure finding the level view or reading the level is swallowed, so the rest of
        // setup still runs.
        try {
            TextView _TextViewUserLevel = dialogView.findViewById(R.id._TextViewUserLevel);
            _TextViewUserLevel.setText("LV"+AppConfig.getInstance().getRewardLevelByAnswers());

        } catch (Exception e) {
        }

        ImageView swtichImageV = dialogView.findViewById(R.id.swtichImageV);
        Boolean isRecommendT = AppConfig.getInstance().isRecommend();

        // switch_right stands for true and switch_left for false, the same mapping the tap handler
        // uses.
        if(isRecommendT){
            swtichImageV.setImageResource(R.mipmap.switch_right);
        }else{
            swtichImageV.setImageResource(R.mipmap.switch_left);
        }

        RelativeLayout tuisonglayout = dialogView.findViewById(R.id.tuisonglayout);
        tuisonglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is read again on each tap, so the image is redrawn from the stored
                // value even if it changed while the dialog was open. Example: the flag is true,
                // so the image becomes switch_left and false is stored.
                Boolean isRecommend = AppConfig.getInstance().isRecommend();
                if(isRecommend){

                    swtichImageV.setImageResource(R.mipmap.switch_left);
                }else{

                    swtichImageV.setImageResource(R.mipmap.switch_right);
                }

                AppConfig.getInstance().setRecommend(!isRecommend);


            }
        });

        ImageView swtichYxImageV = dialogView.findViewById(R.id.swtichYxImageV);
        Boolean isEnabledMusic = AppConfig.getInstance().isEnabledMusic();

        if(isEnabledMusic){
            swtichYxImageV.setImageResource(R.mipmap.switch_right);
        }else{
            swtichYxImageV.setImageResource(R.mipmap.switch_left);
        }

        RelativeLayout yinxiaolayout = dialogView.findViewById(R.id.yinxiaolayout);
        yinxiaolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Boolean isEnabledMusict = AppConfig.getInstance().isEnabledMusic();

                if(isEnabledMusict){

                    swtichYxImageV.setImageResource(R.mipmap.switch_left);
                }else{

                    swtichYxImageV.setImageResource(R.mipmap.switch_right);
                }

                // The new value is stored before refreshMusic is called, so the manager runs only
                // after AppConfig holds it.
                AppConfig.getInstance().setEnabledMusic(!isEnabledMusict);

                BackgroundMusicManager.getInstance().refreshMusic();

            }
        });

        RelativeLayout zhuxiaolayout = dialogView.findViewById(R.id.zhuxiaolayout);

        zhuxiaolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the title text that Adapter's menu lists for this action, so
                // handleItemClick gets the same title from either dialog.
                ActivityManager.handleItemClick(context,"注销账号");
            }
        });

        ImageView _ImageViewClose = dialogView.findViewById(R.id._ImageViewClose);
        _ImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismiss first, then notify, so onRefresh runs with the dialog already closing.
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
        if(url != null){
            // A null URL leaves the avatar image from the layout.
            ImageLoader.load(_ImageViewAvatar,url);
        }

        _ImageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // If the test-tool class is absent, Class.forName throws
                    // ClassNotFoundException into the catch and launchTestTools is not reached.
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

        // The list has no "定向推送" entry, so every tile takes the adapter's navigation branch. The
        // recommend flag is switched through the tuisonglayout row instead.
        List<MyChengyuAdapter.Item> items = new ArrayList<>();
        items.add(new MyChengyuAdapter.Item("客服反馈",R.mipmap.ic_kffk));
        items.add(new MyChengyuAdapter.Item("用户协议",R.mipmap.ic_yhxy));
        items.add(new MyChengyuAdapter.Item("隐私政策",R.mipmap.ic_yszc));
        items.add(new MyChengyuAdapter.Item("退出登录",R.mipmap.ic_tcdl));

        MyChengyuAdapter adapter = new MyChengyuAdapter(context,items);

        // 创建一个2列且不可滚动的GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2) {
            // With a span count of 2, the four tiles fill two rows in list order: 客服反馈 and 用户协议 on
            // top, then 隐私政策 and 退出登录 below.
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        // 设置布局管理器
        _RecyclerView.setLayoutManager(layoutManager);
        _RecyclerView.setAdapter(adapter);
    }
}
