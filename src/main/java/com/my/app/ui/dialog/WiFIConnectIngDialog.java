/*
 * Shows a full-screen dialog naming the Wi-Fi network at list[index] and records an analytics
 * event. A background thread then waits two seconds and posts a rewarded video ad load to the main
 * thread. The loaded ad is kept in the static rewardVideoAd field, where the ad callbacks, the
 * isReward check and the getter all read it. When the ad closes or fails to load, this dialog is
 * dismissed and WiFIConnectFailureDialog opens with the same info, list and index.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import java.util.List;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.MainThreadExecutor;
import unnamed.UmengSdkManager;

public class WiFIConnectIngDialog
{
    /**
     * Static, so one slot is shared by every call of show. Each load overwrites it, and onLoadSucc
     * reads the ad from here rather than from a local.
     */
    public static RewardVideoAd rewardVideoAd;

    /**
     * context, info, list and index are captured by the background thread and the ad callbacks, so
     * they must stay usable after the two-second delay.
     */
    public static void show(Context context, WifiInfo info, List<ScanResult> list, int index)
    {
        final View rootView = View.inflate(context, R.layout.dialog_wifi_connect, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // Coming after setCanceledOnTouchOutside(true), this turns cancelling off, so neither Back
        // nor an outside tap closes the dialog. Only the ad callbacks dismiss it.
        dialog.setCancelable(false);

        // The window attributes are changed after setContentView so that the dialog window fills
        // the screen in both directions.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

        // Fires once for each opening of this dialog.
        UmengSdkManager.getInstance().recordEvent("ZZCSLJTC");

        TextView _TextViewWiFiName = (TextView) rootView.findViewById(R.id._TextViewWiFiName);
        // Names list[index]: the tapped row, or the next one after the failure dialog's next. A null
        // list or out-of-range index is swallowed by the catch and leaves the label as laid out.
        try {
            ScanResult result = list.get(index);
            if (result != null)
            {
                _TextViewWiFiName.setText(result.SSID);
            }
        }catch (Exception e){}

        // The sleep runs off the main thread so the UI stays responsive. The ad load is posted
        // back through MainThreadExecutor because views and the ad SDK are touched there.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try {
                    // If the thread is interrupted during the sleep, the catch below swallows it,
                    // no ad is loaded and the dialog stays open.
                    Thread.sleep(2000);
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run()
                        {
                            // The returned ad is stored before the isReward check below reads the
                            // field. Callbacks that fire later read the same field.
                            setRewardVideoAd(AdManager3.getInstance().loadRewardVideoAd(context, AdPlatformSelector.getInstance().selectAdSource(AdType.REWARDED_VIDEO), new RewardVideoAdListenerAdapter() {

                                //广告关闭
                                @Override
                                public void onClose()
                                {
                                    // The dialog is a captured local, so it is never null here.
                                    // The isShowing check avoids dismissing a window that is
                                    // already gone.
                                    if (dialog != null && dialog.isShowing())
                                    {
                                        dialog.dismiss();
                                    }

                                    // Runs on every close, whether or not a reward was earned.
                                    WiFIConnectFailureDialog.showConnectFailureDialog(context, info, list, index);
                                }

                                //加载失败
                                @Override
                                public void onLoadFail()
                                {
                                    if (dialog != null && dialog.isShowing())
                                    {
                                        dialog.dismiss();
                                    }
                                    // A failed load takes the same path as a closed ad, so the
                                    // user reaches the failure dialog either way.
                                    WiFIConnectFailureDialog.showConnectFailureDialog(context, info, list, index);
                                }

                                //加载完成
                                @Override
                                public void onLoadSucc()
                                {
                                    // Reward type 1 is set before every show call in this file.
                                    rewardVideoAd.setRewardType(1);
                                    rewardVideoAd.show(context);
                                }
                            }));
                            // If the ad already reports a reward right after loading, it is shown
                            // here without waiting for onLoadSucc.
                            if (rewardVideoAd != null && rewardVideoAd.isReward())
                            {
                                rewardVideoAd.setRewardType(1);
                                rewardVideoAd.show(context);
                            }
                        }
                    });
                }catch (InterruptedException e){}
            }
        }).start();

    }

    public static RewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    /**
     * Returns its argument so that the store can wrap the loadRewardVideoAd call inline.
     */
    public static RewardVideoAd setRewardVideoAd(RewardVideoAd _rewardVideoAd) {
        rewardVideoAd = _rewardVideoAd;
        return rewardVideoAd;
    }
}
