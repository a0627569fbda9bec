/*
 * Shows a full-screen prompt and keeps it in a static field, so a second show2 call is ignored
 * while it is visible. The prompt either closes and reports onClose or starts a rewarded video.
 * Loading shows a spinner, asks AdManager3 for an ad from the source AdPlatformSelector picks, and
 * plays it once ready. When the ad closes with its reward earned, the code calls
 * AppConfig.addAppMarkAd and requests the reward from ApiClient on an io thread. Back on the main
 * thread, it copies whichever totals the JSON reply holds into AppConfig.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.Logger6;
import unnamed.ToastUtil;

/**
 * 气泡视频红包
 */
public class VideoRPDialog {
    public static final String TAG = "VideoRPDialog";

    /**
     * Shared across calls: show2 replaces it with each new dialog, and getDialog and
     * isDialogShowing read it.
     */
    public static Dialog dialog;

    /**
     * Holds the most recent ad returned by loadRewardVideo; the load callbacks read it through
     * getRewardVideoAd.
     */
    public static RewardVideoAd rewardVideoAd;

    public static Dialog getDialog() {
        return dialog;
    }

    public static void show2(Context context, Listener listener) {
        // Returns early while a previous dialog is still showing, so repeated triggers don't stack
        // dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        View view = View.inflate(context, R.layout.dialog_video_rp, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        dialog.show();
        ImageView _ImageViewOpen = (ImageView) view.findViewById(R.id._ImageViewOpen);
        ImageView _ImageViewVideoTag = (ImageView) view.findViewById(R.id._ImageViewVideoTag);
        ImageView _ImageViewCancel = (ImageView) view.findViewById(R.id._ImageViewCancel);

        _ImageViewOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt is dismissed before the ad loads, so if loading fails the user sees
                // only a toast and the Listener is not called.
                if (getDialog() != null) {
                    if (getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                }

                showRewardVideo(context, listener);
            }
        });

        _ImageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDialog() != null) {
                    if (getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                }

                if (listener != null) {
                    listener.onClose();
                }
            }
        });

    }

    public static RewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public static void showRewardVideo(Context context, Listener listener) {
        loadRewardVideo(context, listener);
    }

    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 加载视频广告
     */
    public static void loadRewardVideo(Context context, Listener listener) {
        // Each of onLoadSucc, onLoadFail and onClose dismisses this overlay.
        LoadingUtils.getInstance().showLoading(context);

        RewardVideoAd ttRewardVideoAd = AdManager3.getInstance().loadRewardVideoAd(context, AdPlatformSelector.getInstance().selectAdSource(AdType.REWARDED_VIDEO), new RewardVideoAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();

                // rewardVideoAd is assigned only after loadRewardVideoAd returns, so this callback
                // acts on whatever the static field holds when it runs; setRewardType(0) comes
                // before every show.
                if (getRewardVideoAd() != null) {
                    if (getRewardVideoAd().isReady()) {
                        getRewardVideoAd().setRewardType(0);
                        getRewardVideoAd().show(context);
                    }
                }
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();

                ToastUtil.show("广告加载失败");
            }

            @Override
            public void onClose() {
                LoadingUtils.getInstance().dismissLoading();

                // Closing without earning the reward stops here, with no addAppMarkAd call, no
                // server request and no Listener callback.
                if (!getRewardVideoAd().isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    return;
                }

                AppConfig.getInstance().addAppMarkAd();

                long customAdId = getRewardVideoAd().getCustomAdId();

                Flowable flowable = Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {

                        // Blocking call with reward type 2; any exception it throws is routed to
                        // the error Consumer.
                        Box<String> result = ApiClient.getInstance().requestReward(2, customAdId);

                        flowableEmitter.onNext(result);

                    }
                }, BackpressureStrategy.DROP);

                Flowable flowable2 = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                flowable2.subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {

                        // A non-null item only shows the delay toast, and nothing is stored.
                        if (box.getItem() != null) {
                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                        } else {
                            String data = box.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + data);
                            JSONObject json = new JSONObject(data);

                            // Each field is optional and applied on its own. A reply with
                            // TotalAmount and CurrentRedPacket but no TotalRedPacket updates the
                            // total amount, stores the current red packet and opens the result
                            // dialog, while TotalRedPacket keeps its stored value.
                            if (!json.isNull("TotalRedPacket")) {
                                String TotalRedPacket = json.getString("TotalRedPacket");

                                AppConfig.getInstance().setTotalRedPacket(TotalRedPacket);
                            }
                            if (!json.isNull("TotalAmount")) {
                                String TotalAmount = json.getString("TotalAmount");

                                AppConfig.getInstance().setTotalAmount(TotalAmount);
                            }
                            if (!json.isNull("CurrentRedPacket")) {
                                String CurrentRedPacket = json.getString("CurrentRedPacket");

                                AppConfig.getInstance().setCurrentRedPacket(CurrentRedPacket);

                                // Only when CurrentRedPacket is present does the result dialog
                                // appear, and only its close forwards onClose to the caller's
                                // Listener on this path.
                                RewardVideoRPResultDialog.show(context, CurrentRedPacket, new RewardVideoRPResultDialog.Listener() {
                                    @Override
                                    public void onClose() {
                                        if (listener != null) {
                                            listener.onClose();
                                        }
                                    }
                                });
                            }
                            if (!json.isNull("CurrentAmount")) {
                                String CurrentAmount = json.getString("CurrentAmount");

                                AppConfig.getInstance().setCurrentAmount(CurrentAmount);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Network, API and JSON parse errors all end here with the same delay
                        // toast.
                        Logger6.log(TAG, "rewardBubble error : " + throwable);
                        ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                    }
                });
            }
        });

        rewardVideoAd = ttRewardVideoAd;

        // Covers an ad that is already ready when the load call returns, in addition to the
        // onLoadSucc path.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                rewardVideoAd.show(context);
            }
        }
    }

    /**
     * onClose is called from the cancel button or after the reward result dialog closes.
     */
    public interface Listener {
        void onClose();
    }

}
