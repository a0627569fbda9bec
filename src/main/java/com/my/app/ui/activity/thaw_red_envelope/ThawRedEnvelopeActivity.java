/*
 * A screen where the user watches rewarded videos to raise a stored thaw count, with the progress
 * shown for each count looked up in a percentage table from the Progress.json asset. onCreate
 * binds the views, loads that table once into progressMap and builds a scrolling marquee. onResume
 * redraws the remaining daily count, the progress bar and the days left, all from AppConfig.
 * Tapping the unlock image checks progress and a limit of ten per day, then loads a reward video.
 * A thaw is recorded only after a fully watched video, which also redraws the UI and plays the
 * Lottie animation.
 */
package com.my.app.ui.activity.thaw_red_envelope;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.AppConfig;
import unnamed.FileUtils2;
import unnamed.NameProvider;
import unnamed.StringMasker;
import unnamed.ToastUtil;

public class ThawRedEnvelopeActivity extends AppBaseActivity implements View.OnClickListener {
    public static final String LOG_TAG = "ThawRedEnvelopeActivity";

    public TextView marqueeText;
    public ImageView unlockImage;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView ruleImage;
    public ImageView backImage;
    public LottieAnimationView animView;
    public Button playButton;
    /**
     * Maps the thaw count, written as a decimal string ("3" for a count of 3), to a percentage;
     * init fills it once from Progress.json.
     */
    public Map<String, Double> progressMap = new HashMap<>();
    public TextView daysText;
    public RewardVideoAd rewardVideoAd;
    public TextView timesHintText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_thaw_red_envelope;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the rule screen redraws the counts.
        refreshUi();

        AppConfig.getInstance().setShowJiedongUi(true);

    }

    public final void refreshUi() {
        int times = AppConfig.getInstance().getThawRedEnvelopeToday();
        // Remaining equals ten minus today's count, floored at zero: 3 used gives 7, and 12 used
        // gives 0.
        times = 10 - times;
        if (times < 0) {
            times = 0;
        }
        String timesMsg = "每天最大解冻视频为10个，今天还剩余" + times + "个";
        timesHintText.setText(timesMsg);
        int thawRedEnvelope = AppConfig.getInstance().getThawRedEnvelope();
        try {
            // If the count has no entry, progress is null, unboxing it in the comparison throws,
            // and control goes to the catch.
            final Double progress = progressMap.get(thawRedEnvelope + "");
            // At 100 or more the button shows the withdraw image; any lower value shows the
            // unfreeze image.
            if (progress >= 100) {
                unlockImage.setImageResource(R.mipmap.button_ljtx);//立即提现
            } else {
                unlockImage.setImageResource(R.mipmap.button_jdhb);//去解冻红包

            }
            // Uses the Double's string form, so 45.5 shows "45.5%" and 60 shows "60.0%".
            progressText.setText(progress + "%");

            // 设置最大进度
            progressBar.setMax(100);

            // Animates the bar from a worker thread, one step every 10 ms posted to the UI thread;
            // the last value set is progress.intValue() minus one, for example 44 for 45.5.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < progress.intValue(); i++) {
                        try {
                            // An interruption is ignored and the loop moves on to the next step.
                            Thread.sleep(10); // 每次等待10毫秒
                        } catch (InterruptedException e) {
                        }

                        // Copied into a final local so each posted Runnable captures the value for
                        // its own step.
                        final int currentProgress = i;
                        // 在UI线程上更新进度条
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(currentProgress);
                            }
                        });
                    }
                }
            }).start();


        } catch (Exception e) {
            LogUtil.wxz("发现异常---thawRedEnvelope====" + thawRedEnvelope + "--异常：" + e.getLocalizedMessage().toString());
        }

        long endTime = AppConfig.getInstance().getThawEndTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division by 86,400,000 ms per day truncates toward zero: 2.9 days left shows 2,
        // and an end time already past shows 0 or a negative number.
        long days = (endTime - currentTimeMillis) / 86400000L;
        daysText.setText("任务剩余时间：" + days + "天");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animView = findViewById(R.id._LottieAnimationViewAnim);
        // Hidden until the first play, which makes it visible.
        animView.setVisibility(View.INVISIBLE);
        playButton = findViewById(R.id._ButtonPlay);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playLottieAnimation();
            }

        });
        marqueeText = findViewById(R.id._TextViewMarquee);
        unlockImage = findViewById(R.id._ImageViewUnLockR);
        unlockImage.setOnClickListener(this);
        progressText = findViewById(R.id._TextViewProgress);
        progressBar = findViewById(R.id._ProgressBar);
        ruleImage = findViewById(R.id._ImageViewRule);
        ruleImage.setOnClickListener(this);
        backImage = findViewById(R.id._ImageViewBack);
        backImage.setOnClickListener(this);
        daysText = findViewById(R.id._TextViewDays);
        timesHintText = findViewById(R.id._TextViewTimesHint);
        // init has to run before the first refreshUi in onResume, because the progress lookup
        // reads progressMap.
        init();

        initMarquee();

    }


    public final void init() {
        try {
            // Loads only when the map is empty, so calling it again keeps the existing entries; a
            // read or parse failure is swallowed and can leave the map empty or partly filled.
            if (progressMap.size() == 0) {
                String configJsonString = FileUtils2.readStreamToString(getAssets().open("Progress.json"));
                JSONObject jsonAll = new JSONObject(configJsonString);
                JSONObject json = jsonAll;
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // A value that cannot be read as a number throws here and ends the load at
                    // that key.
                    Double value = json.getDouble(key);
                    progressMap.put(key, value);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id._ImageViewUnLockR) {
            // Two checks come before any ad: full progress stops with a toast, and ten or more
            // thaws today also stops with a toast.
            try {
                int thawRedEnvelope = AppConfig.getInstance().getThawRedEnvelope();
                Double progress = progressMap.get(thawRedEnvelope + "");
                if (progress >= 100) {
                    ToastUtil.show("您需先完成 1 次元宝提现以验证收款账户");
                    return;
                }
                int times = AppConfig.getInstance().getThawRedEnvelopeToday();
                if (times >= 10) {
                    ToastUtil.show("今日解冻次数已用尽，请明日再来");
                    return;
                }
            } catch (Exception e) {
                // When the lookup throws, for example because the count has no entry, the failure
                // is logged and the video is requested anyway.
                LogUtil.wxz("onClick---发现异常===" + e.getLocalizedMessage().toString());
            }
            requestRewardVideo();
        } else if (i == R.id._ImageViewRule) {
            Intent intent = new Intent(this, ThawRedEnvelopeRuleActivity.class);
            startActivity(intent);
        } else if (i == R.id._ImageViewBack) {
            finish();

        }
    }


    public final void initMarquee() {
        if (marqueeText != null) {
            StringBuilder sb = new StringBuilder();
            List<String> nickList = new ArrayList<>();
            int line = 10;
            for (int i = 0; i <= line; i++) {
                String subTitle = StringMasker.maskString(NameProvider.getName());
                nickList.add(subTitle);
                // Adds eleven entries, since i runs from 0 to 10 inclusive.
                sb.append(String.format("恭喜%s成功解冻红包，200元微信到账成功     ", subTitle));
            }
            String text = sb.toString();

            SpannableString spannableString = new SpannableString(text);
            Log.e(LOG_TAG, "initMarquee: text: " + text);
            // Each setSpan call below gets a separate CharacterStyle.wrap instance, because
            // setting the same span object again would move it instead of adding a second range.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff241e"));

            int ix = 0;

            for (int j = 0; j < nickList.size(); j++) {
                String nick = nickList.get(j);
                // indexOf finds the first occurrence of the name, so a name that appears twice in
                // the list colors that first place again.
                int start = text.indexOf(nick);
                int end = start + nick.length();
                // The search for the amount starts at ix, the end of the previous match, so pass j
                // colors the j-th "200元".
                int left = text.indexOf("200元", ix);
                ix = left + "200元".length();
                spannableString.setSpan(CharacterStyle.wrap(colorSpan), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(CharacterStyle.wrap(colorSpan), left, ix, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            marqueeText.setVisibility(View.VISIBLE);
            marqueeText.setText(spannableString);
            marqueeText.setSelected(true);// 需要此行代码字幕滚动才会起作用
        }
    }

    public final void playLottieAnimation() {
        try {
            animView.setVisibility(View.VISIBLE);
            animView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void requestRewardVideo() {
        // The returned ad is kept in the field that the listener callbacks below read.
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(this, new RewardVideoAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    // Reward type 1 is set before every show, on both paths that show the ad.
                    rewardVideoAd.setRewardType(1);
                    rewardVideoAd.show(ThawRedEnvelopeActivity.this);
                }
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
            }

            @Override
            public void onCache() {

            }

            @Override
            public void onClose() {
                LoadingUtils.getInstance().dismissLoading();

                // Closing without the reward flag only shows a toast; the count changes only when
                // isReward is true.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    return;
                }

                // Recording the thaw before refreshUi lets the redraw use the new count and its
                // progress entry.
                AppConfig.getInstance().recordThawRedEnvelope();

                //  刷新一下UI
                refreshUi();

                playLottieAnimation();
            }
        });

        // An ad that is already ready is shown at once; otherwise a loading dialog covers the
        // wait, and onLoadSucc or onLoadFail dismisses it.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(1);
                rewardVideoAd.show(ThawRedEnvelopeActivity.this);
            } else {
                LoadingUtils.getInstance().showLoading(this);
            }
        } else {
            // When no ad object comes back, nothing is shown and any loading dialog is dismissed.
            LoadingUtils.getInstance().dismissLoading();
        }
    }
}
