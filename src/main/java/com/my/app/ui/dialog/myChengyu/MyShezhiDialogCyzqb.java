/*
 * Builds and shows a full-width settings dialog whose controls read and write the shared AppConfig
 * singleton. showSettingsDialog inflates the layout and shows the dialog, then fills the profile
 * header and wires each control. Two switches toggle the recommend and music flags, the account
 * row passes a fixed label to ActivityManager.handleItemClick, the avatar opens the mediation
 * test-tools screen, and a fixed grid lists four entries. AppConfig is the only store of state,
 * and each switch click re-reads its flag rather than keeping a copy. Only a tap on the close icon
 * dismisses the dialog through this code and then calls the caller's Listener.onRefresh.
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

public class MyShezhiDialogCyzqb {

    /**
     * All state is local to this call, and the anonymous click listeners capture the views they
     * change, so nothing outlives the dialog except what is written to AppConfig. listener may be
     * null, and it is checked only when the close icon is tapped.
     */
    public static void showSettingsDialog(final Context context, final Listener listener) {


        View view = View.inflate(context, R.layout.dialog_my_shezhi_cyzqb, null);

        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        // Size is set on the window attributes after setContentView: MATCH_PARENT lets the dialog
        // span the screen's width, while WRAP_CONTENT keeps its height to the content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        // The dialog is shown first, and all of the binding below still runs synchronously before
        // this method returns.
        dialog.show();

        {
            TextView _TextViewNickname = view.findViewById(R.id._TextViewNickname);
            TextView _TextViewUserId = view.findViewById(R.id._TextViewUserId);

            // A null nickname falls back to a fixed placeholder string, and because getNickname is
            // called twice, the text shown comes from the second read.
            _TextViewNickname.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
            // At most the first 8 characters of the user id are shown; a missing id shows as empty.
            String userId = AppConfig.getInstance().getUserId();
            _TextViewUserId.setText(userId == null ? "" : userId.substring(0, Math.min(8, userId.length())));


            // Any exception from finding the view or computing the level is swallowed, which
            // leaves the level text as the layout sets it.
            try {
                TextView _TextViewLevel = view.findViewById(R.id._TextViewUserLevel);
                int level = AppConfig.getInstance().getRewardLevelByAnswers();
                // For example, a level of 3 is shown as LV3.
                _TextViewLevel.setText("LV" + level);
            } catch (Exception e) {
            }
        }
        final RelativeLayout tuisonglayout = (RelativeLayout) view.findViewById(R.id.tuisonglayout);
        final ImageView swtichimagev = (ImageView) view.findViewById(R.id.swtichImageV);
        // The starting image and background follow the stored flag: the right-hand pair when it is
        // true, the left-hand pair when it is false.
        Boolean re = AppConfig.getInstance().isRecommend();
        if (re) {
            swtichimagev.setImageResource(R.mipmap.switch_right);
            tuisonglayout.setBackgroundResource(R.drawable.tuisong_switch_right);
        } else {
            swtichimagev.setImageResource(R.mipmap.switch_left);
            tuisonglayout.setBackgroundResource(R.drawable.tuisong_switch_left);
        }
        tuisonglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again on each click, so the view flips to the opposite of the
                // stored value and then the inverse is saved. For example, a stored true shows the
                // left pair and saves false.
                Boolean re = AppConfig.getInstance().isRecommend();
                if (re) {
                    swtichimagev.setImageResource(R.mipmap.switch_left);
                    tuisonglayout.setBackgroundResource(R.drawable.tuisong_switch_left);
                } else {
                    swtichimagev.setImageResource(R.mipmap.switch_right);
                    tuisonglayout.setBackgroundResource(R.drawable.tuisong_switch_right);
                }
                AppConfig.getInstance().setRecommend(!re);
            }
        });


        // The music switch uses the same pattern as the recommend switch, with its own pair of
        // backgrounds.
        final RelativeLayout yinxiaolayout = (RelativeLayout) view.findViewById(R.id.yinxiaolayout);
        final ImageView isenableimagev = (ImageView) view.findViewById(R.id.swtichYxImageV);
        AppConfig.getInstance().isEnabledMusic();
        Boolean yin = AppConfig.getInstance().isEnabledMusic();
        if (yin) {
            isenableimagev.setImageResource(R.mipmap.switch_right);
            yinxiaolayout.setBackgroundResource(R.drawable.yinyue_switch_right);
        } else {
            isenableimagev.setImageResource(R.mipmap.switch_left);
            yinxiaolayout.setBackgroundResource(R.drawable.yinyue_switch_left);
        }
        yinxiaolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean yin = AppConfig.getInstance().isEnabledMusic();
                if (yin) {
                    isenableimagev.setImageResource(R.mipmap.switch_left);
                    yinxiaolayout.setBackgroundResource(R.drawable.yinyue_switch_left);
                } else {
                    isenableimagev.setImageResource(R.mipmap.switch_right);
                    yinxiaolayout.setBackgroundResource(R.drawable.yinyue_switch_right);
                }
                // After the inverted flag is saved, background music is stopped on every click,
                // whether the flag turned on or off.
                AppConfig.getInstance().setEnabledMusic(!yin);
                BackgroundMusicManager.getInstance().stop();
            }
        });

        final RelativeLayout zhuxiaolayout = (RelativeLayout) view.findViewById(R.id.zhuxiaolayout);
        zhuxiaolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed label is passed on, and the dialog is not dismissed here.
                ActivityManager.handleItemClick(context, "注销账号");
            }
        });
        {
            ImageView _ImageViewClose = view.findViewById(R.id._ImageViewClose);
            _ImageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs only while the dialog is showing, yet onRefresh fires on every
                    // tap when a listener was given.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        }
        {
            ImageView _ImageViewAvatar = view.findViewById(R.id._ImageViewAvatar);
            String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
            // When there is no URL, the avatar keeps whatever image the layout sets.
            if (headImgUrl != null) {
                ImageLoader.load(_ImageViewAvatar, headImgUrl);
            }
            _ImageViewAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Fails when the test-tools library is not bundled
                        Class.forName("com.bytedance.mtesttools.api.TTMediationTestTool");
                        // loadImage has an empty body, so images that the tool requests through
                        // this callback are not loaded.
                        TTMediationTestTool.launchTestTools(context, new TTMediationTestTool.ImageCallBack() {
                            @Override
                            public void loadImage(ImageView imageView, String url) {
                            }
                        });
                    } catch (Exception e) {
                        // Any Exception, including ClassNotFoundException from the check above, is
                        // only printed, so the tap then does nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
        {
            RecyclerView _RecyclerView = view.findViewById(R.id._RecyclerView);
            // The entries are fixed: four label and icon pairs in this order, placed two per row
            // in two rows.
            List<MyChengyuAdapter.Item> items = new ArrayList<>();
            items.add(new MyChengyuAdapter.Item("客服反馈", R.mipmap.ic_kffk));
            items.add(new MyChengyuAdapter.Item("用户协议", R.mipmap.ic_yhxy));
            items.add(new MyChengyuAdapter.Item("隐私政策", R.mipmap.ic_yszc));
            items.add(new MyChengyuAdapter.Item("退出登录", R.mipmap.ic_tcdl));
            MyChengyuAdapter adapter = new MyChengyuAdapter(context, items);
            // Scrolling is turned off in both directions, so the grid sits inside the dialog as a
            // static block.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 2){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            _RecyclerView.setLayoutManager(mGridLayoutManager);
            _RecyclerView.setAdapter(adapter);

        }
    }

    /**
     * The caller receives this callback only when the close icon is tapped.
     */
    public interface Listener {
        void onRefresh();
    }
}
