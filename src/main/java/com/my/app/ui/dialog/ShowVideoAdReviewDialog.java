/*
 * Shows a full-screen dialog that plays a bundled video and pays a reward once the viewer has
 * watched long enough. One background thread counts down the shared countdown field from
 * COUNTDOWN_SECONDS while counting is true. A second thread shows a separate 33-second countdown
 * on screen and, at 0, closes the dialog and reports success. The skip control, video completion
 * and that display countdown each close the dialog, call the listener held in listeners[0] and
 * then clear it. Reward, video and dialog state live in static fields shared by every show.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import java.util.Random;

import unnamed.AppConfig;
import unnamed.ApiClient;

public class ShowVideoAdReviewDialog {
    public static final int COUNTDOWN_SECONDS = 15;
    /**
     * countdown holds the seconds still to be counted before a skip pays out; counting is turned
     * off while the skip prompt is open so ticks are not counted.
     */
    public static int countdown;
    public static boolean counting;
    /**
     * A one-slot holder for the current listener, so that anonymous callbacks can clear it after
     * use and a later show can replace it.
     */
    public static final Listener[] listeners = new Listener[1];
    public static Dialog dialog;

    public static Dialog getDialog() {
        return dialog;
    }

    public interface Listener {
        void onSuccess(long rewardTime);

        void onFailure();
    }

    /**
     * Time of the last payout from System.currentTimeMillis, passed to onSuccess; it stays 0 until
     * the first payout.
     */
    public static long rewardTime;
    public static VideoView videoView;
    /**
     * Playback position in milliseconds, saved by pauseVideo and restored by resumeVideo.
     */
    public static int savedPosition = 0;

    public static void pauseVideo() {
        if (videoView != null) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public static void resumeVideo() {
        if (videoView != null) {
            videoView.seekTo(savedPosition);
            videoView.start();
        }
    }


    /**
     * Post-decrement returns the value from before subtracting one; the callers here ignore it.
     */
    public static int decrementCountdown() {
        return countdown--;
    }

    public static int getCountdown() {
        return countdown;
    }

    public static Listener[] getListeners() {
        return listeners;
    }

    /**
     * The first reward adds exactly 3.0 ingots and clears the first-reward flag. Every later
     * reward adds a random amount in [0, 0.1), because nextFloat returns [0, 1) and is divided by
     * 10. Each call also records the amount just added through setAddedIngots.
     */
    public static void addReward() {
        Random r = new Random();
        if (AppConfig.getInstance().isFirstReward()) {
            AppConfig.getInstance().setIngots(AppConfig.getInstance().getIngots() + 3.0F);
            LogUtil.wxz("ShowVideoAd---OnClickJampGiveReward------首次元宝增加3元");
            AppConfig.getInstance().setAddedIngots(3.0F);
            AppConfig.getInstance().setFirstReward(false);
        } else {

            float addYuanbao = r.nextFloat() / 10;

            LogUtil.wxz("ShowVideoAd---OnClickJampGiveReward-----随机增加元宝-addYuanbao==" + addYuanbao);

            AppConfig.getInstance().setIngots(AppConfig.getInstance().getIngots() + addYuanbao);
            AppConfig.getInstance().setAddedIngots(addYuanbao);
        }
    }

    public static void show(Context context, final Listener listener, final int index) {
        // While a dialog is showing, a second call returns at once, so the earlier listener and
        // countdown stay in place.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final View contentView = View.inflate(context, R.layout.dialog_show_video_ad_review, null);
        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        // Because this call comes after setCanceledOnTouchOutside(true), neither back nor an
        // outside touch closes the dialog; only the code paths below do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Each thread and callback compares getDialog() with this captured dialog, so work left
        // over from an older show stops acting once a newer dialog replaces the static field.
        final Dialog shown = dialog;
        //视频播放15秒回调上报

        countdown = COUNTDOWN_SECONDS;
        counting = true;
        listeners[0] = listener;

        // With counting left on, countdown goes from 15 to 0 after 15 ticks, which is when the
        // skip control starts paying out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends once countdown reaches -1, which takes 16 counted ticks
                    // starting from 15, or once this dialog is closed or replaced.
                    while (getCountdown() >= 0 && getDialog() == shown && shown.isShowing()) {
                        Thread.sleep(1000);
                        // While the skip prompt is open, counting is false, so the thread still
                        // sleeps but counts no second.
                        if (counting && getDialog() == shown) {
                            decrementCountdown();
                        }
                    }
                } catch (InterruptedException e) {

                }
            }
        }).start();

        final TextView timeText = (TextView) contentView.findViewById(R.id._TextViewDTime);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This display countdown goes from 33 to 0 with one post per second, independent
                // of the 15-second countdown and of any pause. Only its final post touches the
                // dialog or the listener, and only if this dialog is still the current one.
                for (int i = 33; i >= 0; i--) {
                    try {
                        Thread.sleep(1000); // 暂停1秒
                    } catch (InterruptedException e) {

                    }
                    final int current = i;
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            timeText.setText(current + "");
                            if (current == 0 && getDialog() == shown) {
                                if (getDialog() != null && getDialog().isShowing()) {
                                    getDialog().dismiss();
                                }
                                if (getListeners()[0] != null) {
                                    getListeners()[0].onSuccess(rewardTime);
                                    getListeners()[0] = null;
                                }
                            }
                        }
                    });
                }
            }
        }).start();
        try {
            // Opens a fixed landing URL in H5Activity with an empty title; the dialog is not
            // dismissed.
            View buttonZhiXing = contentView.findViewById(R.id.textViewShow);
            buttonZhiXing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("_TITLE", "");
                    intent.putExtra("_URL", "https://landing.example/");

                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView jumpTextView = (TextView) contentView.findViewById(R.id.jumpTextV);
        jumpTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A positive countdown means fewer than 15 seconds have been counted. The timer
                // and the video stay paused until Ad2Dialog reports cancel or exit. onExit clears
                // the listener.
                if (getCountdown() > 0) {
                    LogUtil.wxz("跳过时判断---尚未看够15秒 -------");
                    counting = false;
                    pauseVideo();
                    Ad2Dialog.show(context, getCountdown(), new Ad2Dialog.Listener() {
                        @Override
                        public void onCancel() {
                            counting = true;
                            resumeVideo();
                        }

                        @Override
                        public void onExit() {
                            if (getDialog() != null && getDialog().isShowing()) {
                                getDialog().dismiss();
                            }
                            if (getListeners()[0] != null) {
                                getListeners()[0].onFailure();
                                getListeners()[0] = null;
                            }
                        }
                    });
                } else {
                    // At zero or below, 15 seconds have been counted: pay the reward, stamp
                    // rewardTime, report the event with show's index, then close the dialog and
                    // notify the listener.
                    LogUtil.wxz("跳过时判断---已经看够15秒 -------");
                    addReward();
                    rewardTime = System.currentTimeMillis();
                    ApiClient.getInstance();
                    ApiClient.getInstance().reportAdEvent("ad_show", "", "reward", "100", "sh", "sh", 1, rewardTime, index);
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                    if (getListeners()[0] != null) {
                        getListeners()[0].onSuccess(rewardTime);
                        getListeners()[0] = null;
                    }
                }

            }
        });

        videoView = (VideoView) contentView.findViewById(R.id.videoView);

        // An empty click listener makes the video view take taps without doing anything.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Reaching the end of the video pays out the same way as a skip after 15 counted seconds,
        // whatever the countdown shows.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                addReward();
                rewardTime = System.currentTimeMillis();
                ApiClient.getInstance();
                ApiClient.getInstance().reportAdEvent("ad_show", "", "reward", "100", "sh", "sh", 1, rewardTime, index);
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                if (getListeners()[0] != null) {
                    getListeners()[0].onSuccess(rewardTime);
                    getListeners()[0] = null;
                }

            }
        });
        // The raw resource is played through an android.resource URI built from the package name
        // and the resource id.
        Uri videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.lawvideo);
        videoView.setVideoURI(videoUri);
        videoView.start();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows over the
        // screen.
        window.setBackgroundDrawable(new ColorDrawable(0));

    }
}
