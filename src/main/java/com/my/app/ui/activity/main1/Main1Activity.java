/*
 * Hosts a bottom-tab screen that swaps a map of fragments, shows a running balance, and drives
 * rewarded-video and interstitial ads. The fragment map is filled in onCreate, and selectTab, the
 * menu listener and onClick look fragments up in it by key before passing them to showFragment. A
 * one-second Rx timer redraws the balance from AppConfig and starts or stops a Lottie progress
 * animation, whose end opens a reward dialog. Network calls for rewards and level reports run on
 * the io scheduler, and their results are handled on the main thread. The resumed flag set in
 * onResume and onPause gates both the online-time counter thread and every interstitial show.
 */
package com.my.app.ui.activity.main1;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.RewardResuleDialog;
import com.my.app.ui.dialog.RewardVideoRPResultDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.VideoRPDialog;
import com.my.app.ui.fragment.answer.AnswerFragment;
import com.my.app.ui.fragment.hbq.HBQFragment;
import com.my.app.ui.fragment.my.MyFragment;
import com.my.app.ui.fragment.video0.Video0Fragment;
import com.my.app.ui.fragment.wifi.WiFiFragment;
import com.my.app.ui.view.BottomMenuView;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.InterstitialFullAdListenerAdapter;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.Logger6;
import unnamed.RatingPromptUtils;
import unnamed.ToastUtil;

public class Main1Activity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Keyed by a fragment class's canonical name, so each fragment type is held once; the optional
     * fifth page is stored under the base Fragment class's name.
     */
    public Map<String, Fragment> fragments = new HashMap<>();
    public BottomMenuView bottomMenu;
    /**
     * Zero until the first back press, so that first press is always more than 2000 ms after it
     * and only shows the toast.
     */
    public long lastBackPressTime;
    public RelativeLayout transferLayout;
    public LottieAnimationView progressAnim;
    public TextView rAmountText;
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");
    public RelativeLayout amountInfoLayout;
    public View rIcon;
    public View transferIcon;
    /**
     * Menu index of the visible page; the timer reads it to decide whether the progress animation
     * may run, which it does only at 4.
     */
    public int currentTab;
    public RewardVideoAd rewardVideoAd;
    public InterstitialFullAd interstitialAd;
    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static Main1Activity instance;
    /**
     * Held so that onDestroy can stop the one-second timer that writes to this activity's views.
     */
    private Disposable timerDisposable;

    /**
     * Returns null until onCreate has run once.
     */
    public static Main1Activity getInstance() {
        return instance;
    }

    /**
     * Indexes 0 to 3 select the four fragments put in onCreate, and 4 the video page that the
     * speed-test package adds. Other values only move the menu selection.
     */
    public void selectTab(int index) {
        bottomMenu.setSelect(index);
        if (index == 0) {
            showFragment(fragments.get(WiFiFragment.class.getCanonicalName()));
        } else if (index == 1) {
            showFragment(fragments.get(AnswerFragment.class.getCanonicalName()));
        } else if (index == 2) {
            showFragment(fragments.get(HBQFragment.class.getCanonicalName()));
        } else if (index == 3) {
            showFragment(fragments.get(MyFragment.class.getCanonicalName()));
        } else if (index == 4) {
            // This key holds the video page only when onCreate put it there for the speed-test
            // package.
            showFragment(fragments.get(Fragment.class.getCanonicalName()));
        }
    }

    //状态
    public boolean resumed;

    public static final String TAG = "Main1Activity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_1;
    }

    /**
     * Binds the views, starts the one-second timer and sets the per-package visibility of tabs 2
     * and 4.
     */
    @Override
    public void initViews() {
        progressAnim = findViewById(R.id._LottieAnimationViewProgress);
        progressAnim.setOnClickListener(this);
        progressAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                // Keeps the animation from starting over while the reward dialog is open; closing
                // the dialog restarts it.
                progressAnim.pauseAnimation();
                // Shows the dialog only when no reward dialog, reward result dialog or loading
                // indicator is already up, so none of them open on top of each other.
                if (!VideoRPDialog.isDialogShowing() && !RewardVideoRPResultDialog.isShowing2() && !LoadingUtils.getInstance().isLoadingShowing()) {
                    VideoRPDialog.show2(Main1Activity.this, new VideoRPDialog.Listener() {
                        @Override
                        public void onClose() {
                            progressAnim.playAnimation();
                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(@androidx.annotation.NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@androidx.annotation.NonNull Animator animation) {

            }
        });

        rAmountText = findViewById(R.id._TextViewRAmount);

        transferIcon = findViewById(R.id._ImageViewTransfer);
        rIcon = findViewById(R.id._ImageViewIconR);
        transferLayout = findViewById(R.id._RelativeLayoutTransfer);

        // Emits every second on an io thread and handles each tick on the main thread, where views
        // may be touched.
        timerDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {

                        // The stored total is a string parsed to a double, so "12.5" is drawn as
                        // "12.50元"; a string that does not parse throws inside this consumer.
                        double totalAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
                        rAmountText.setText(DECIMAL_FORMAT.format(totalAmount) + "元");

                        // While a dialog or the loading indicator is up, the animation is left in
                        // whatever state it has; otherwise it runs only while tab 4 is current.
                        if (!VideoRPDialog.isDialogShowing() && !RewardVideoRPResultDialog.isShowing2() && !LoadingUtils.getInstance().isLoadingShowing()) {
                            if (currentTab == 4) {
                                progressAnim.resumeAnimation();
                            } else {
                                progressAnim.pauseAnimation();
                            }
                        }


                    }
                });
        transferLayout.setOnClickListener(this);
        rIcon.setOnClickListener(this);
        transferIcon.setOnClickListener(this);
        rAmountText.setOnClickListener(this);
        amountInfoLayout = findViewById(R.id._RelativeLayoutAmountInfo);
        // Only tab 4 makes the balance panel visible; every other tab and the balance click
        // handler set it back to invisible.
        amountInfoLayout.setVisibility(View.INVISIBLE);
        bottomMenu = findViewById(R.id._BottomMenuView);
        bottomMenu.setListener(new BottomMenuView.Listener() {
            @Override
            public void onTabSelected(int index) {

                // Stored before the switch so that the timer sees the new tab on its next tick.
                currentTab = index;
                if (index == 0) {
                    showFragment(fragments.get(WiFiFragment.class.getCanonicalName()));
                    amountInfoLayout.setVisibility(View.INVISIBLE);
                } else if (index == 1) {
                    showFragment(fragments.get(AnswerFragment.class.getCanonicalName()));
                    amountInfoLayout.setVisibility(View.INVISIBLE);
                } else if (index == 2) {
                    showFragment(fragments.get(HBQFragment.class.getCanonicalName()));
                    amountInfoLayout.setVisibility(View.INVISIBLE);
                } else if (index == 3) {
                    showFragment(fragments.get(MyFragment.class.getCanonicalName()));
                    amountInfoLayout.setVisibility(View.INVISIBLE);
                } else if (index == 4) {
                    showFragment(fragments.get(Fragment.class.getCanonicalName()));
                    amountInfoLayout.setVisibility(View.VISIBLE);
                }

                //判断是否执行Tab Interstitial Ads

                if (AppConfig.getInstance().isEnabledTabInterstitial()) {


                    Logger6.log(TAG, "开启T I");

                    // The interval is stored in seconds and turned into milliseconds, so 30 gives
                    // 30000, and the ad is shown only when more than 30000 ms have passed since
                    // the stored timestamp.
                    long tabInterstitialFullTimestamp = AppConfig.getInstance().getTabInterstitialFullTimestamp();
                    long showInterval = AppConfig.getInstance().getTabInterstitialShowInterval() * 1000;

                    if (System.currentTimeMillis() - tabInterstitialFullTimestamp > showInterval) {
                        showTabInterstitial();
                        Logger6.log(TAG, "SHOW T I");
                    } else {
                        Logger6.log(TAG, "未到时间间隔T I");
                    }

                } else {
                    Logger6.log(TAG, "未开启T I");
                }
            }
        });


        //指定包名下按配置显示或隐藏第3个标签
        if ("com.jyhd.cdzql".equalsIgnoreCase(getPackageName())
                || "com.hlhy.cdwyh".equalsIgnoreCase(getPackageName())
                || "com.whlf.cdzbt".equalsIgnoreCase(getPackageName())
                || "com.whxk.jbzql".equalsIgnoreCase(getPackageName())
        ) {
            // Only for the package names listed above does the config decide whether tab 2 is
            // shown; in other packages that tab keeps its default state.
            if (AppConfig.getInstance().isHideHbqTab()) {
                bottomMenu.setHide(2);
            } else {
                bottomMenu.setShow(2);
            }
        }

        //仅测速包名显示第5个标签
        if ("weiyan.speedtest.android".equals(getPackageName())) {
            // Matches onCreate, which puts the fifth fragment into the map only for this same
            // package name.
            bottomMenu.setShow(4);
        } else {
            bottomMenu.setHide(4);
        }


    }

    /**
     * Commits one add transaction per fragment into the same container, in the map's iteration
     * order; this must run once, before any show or hide.
     */
    public final void addFragments() {

        Set<String> keys = fragments.keySet();
        for (String key : keys) {
            getSupportFragmentManager().beginTransaction().add(R.id._FrameLayout, fragments.get(key)).commit();
        }
    }

    /**
     * Uses a separate transaction for each fragment; committed transactions run in commit order,
     * so all of these hides run before the show committed after them.
     */
    public final void hideFragments() {

        Set<String> keys = fragments.keySet();
        for (String key : keys) {
            getSupportFragmentManager().beginTransaction().hide(fragments.get(key)).commit();
        }
    }

    /**
     * Hides every fragment and then shows the given one, so only it stays visible.
     */
    public final void showFragment(Fragment fragment) {

        hideFragments();

        getSupportFragmentManager().beginTransaction().show(fragment).commit();

    }

    @Override
    public void onBackPressed() {

        // A press more than 2000 ms after the last recorded one shows a hint and restarts the
        // window; for example, presses at 10000 and 11500 are 1500 ms apart, so the second one
        // finishes the activity.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {


            finish();
        }


    }

    @Override
    public void onClick(View v) {


        int id = v.getId();

        // Each of the four balance views leads to the same place, tab 3, and they keep currentTab
        // and the menu selection in step with it.
        if (id == R.id._RelativeLayoutTransfer
                || id == R.id._ImageViewIconR
                || id == R.id._ImageViewTransfer
                || id == R.id._TextViewRAmount
        ) {

            showFragment(fragments.get(MyFragment.class.getCanonicalName()));
            amountInfoLayout.setVisibility(View.INVISIBLE);
            currentTab = 3;
            bottomMenu.setSelect(3);

        } else if (id == R.id._LottieAnimationViewProgress) {

            ToastUtil.showToast("转满一圈即可获得红包奖励");

        }

    }

    /**
     * The ad is either shown at once if it is already ready, or a loading indicator is shown and
     * onLoadSucc shows it once loaded; rewardTarget is recorded only after a reward response is
     * parsed.
     */
    public final void showRewardVideo(String rewardTarget) {

        RewardVideoAdListenerAdapter adListener = new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {

            }

            @Override
            public void onLoadSucc() {


                // Dismissed before the ready check, so the loading indicator goes away even when
                // the ad is not shown.
                LoadingUtils.getInstance().dismissLoading();


                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0);

                    AppConfig.getInstance().setAppVisible(true);

                    rewardVideoAd.show(Main1Activity.this);


                }

            }

            @Override
            public void onShow() {


            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.showToast("广告加载失败");

            }

            @Override
            public void onClose() {

                // Only a completed view counts; otherwise a toast says that the whole video must
                // be watched.
                if (rewardVideoAd.isReward()) {


                    // Counts the rewarded view before the reward request, so checkRatingPrompt
                    // sees the count even when the request fails.
                    AppConfig.getInstance().addAppMarkAd();


                    long customId = rewardVideoAd.getCustomAdId();

                    // Runs the blocking reward request, type 2 with the ad's custom id, on an io
                    // thread; the id is read into a local before the switch.
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                @Override
                                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                    emitter.onNext(ApiClient.getInstance().requestReward(2, customId));
                                }
                            }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> stringBox) throws Throwable {

                                    // A non-null item marks a failed request, and the user is told
                                    // that the reward will come later; only a null item leads to
                                    // parsing the value.
                                    if (stringBox.getItem() != null) {
                                        ToastUtil.showToast("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                    } else {
                                        String data = stringBox.getValue();

                                        Logger6.log(TAG, "rewardBubble data : " + data);

                                        // If the data is not valid JSON, the exception thrown in
                                        // this consumer ends the stream and is passed to the error
                                        // consumer below, which logs it.
                                        JSONObject object = new JSONObject(data);

                                        if (!object.isNull("TotalRedPacket")) {
                                            String totalRedPacket = object.getString("TotalRedPacket");
                                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);

                                        }
                                        if (!object.isNull("TotalAmount")) {
                                            String totalAmount = object.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(totalAmount);

                                        }
                                        if (!object.isNull("CurrentRedPacket")) {
                                            String currentRedPacket = object.getString("CurrentRedPacket");

                                            AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                            // The result dialog opens only when the response has
                                            // CurrentRedPacket; the other three fields are stored
                                            // independently of one another.
                                            RewardResuleDialog.show(Main1Activity.this, currentRedPacket, new RewardResuleDialog.Listener() {
                                                @Override
                                                public void onClose() {

                                                    // Shows an interstitial on every Nth close, with N
                                                    // the configured count; for example, a count of 6
                                                    // with N = 3 gives 0 and shows the ad, while 7 gives
                                                    // 1 and checks the rating prompt instead; an N of 0
                                                    // throws ArithmeticException.
                                                    if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                        showInterstitial();
                                                    } else {
                                                        try {
                                                            Main1Activity.getInstance().checkRatingPrompt();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }


                                                }
                                            });


                                        }
                                        if (!object.isNull("CurrentAmount")) {
                                            String currentAmount = object.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(currentAmount);

                                        }


                                        AppConfig.getInstance().recordLatestRewardTarget(rewardTarget);


                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    Logger6.log(TAG, "rewardBubble error : " + throwable);
                                }
                            });

                } else {
                    ToastUtil.showToast("看完完整视频才能领取奖励");
                }


            }
        };

        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());


        // May return an ad that is still loading; when it returns null, the failure toast below is
        // shown and nothing else happens.
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(this, adListener);

        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                // Sets the same reward type and visibility flag as the onLoadSucc path, so both
                // ways of showing the ad go through the same steps.
                rewardVideoAd.setRewardType(0);

                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(this);
            } else {
                LoadingUtils.getInstance().showLoading(Main1Activity.this);
            }
        } else {
            ToastUtil.showToast("广告加载失败");
        }

    }

    /**
     * Prompts only when the count is exactly 5, so counts of 4 and 6 do nothing and the prompt
     * comes once as the count passes 5.
     */
    public void checkRatingPrompt() {

        int adCount = AppConfig.getInstance().getAppMarkAd();


        Logger6.log(TAG, "adCount : " + adCount);


        if (adCount == 5) {
            RatingPromptUtils.promptRating();
        }
    }

    //达到指定等级时上报，成功后按等级弹出升级提示
    public void checkLevelUpgrade() {
        // Uses this activity as the host for any upgrade notice.
        checkLevelUpgrade(this);
    }

    /** The level report and upgrade notice, shown over host; MainActivity runs it too. */
    public static void checkLevelUpgrade(android.app.Activity host) {

        int level = AppConfig.getInstance().getLevel();

        // Only these levels are reported, each at most once while isUpdateLevelFlagged is false. A
        // failed request, or a Code other than 0 or -100, leaves the level unreported so a later
        // call reports it again.
        if ((level == 1 || level == 8 || level == 30 || level == 40
                || level == 45 || level == 48) && !AppConfig.getInstance().isUpdateLevelFlagged(level)) {

            // Sends the level report on an io thread and handles the reply on the main thread,
            // where the notice dialog is shown.
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                        }
                    }, BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> stringBox) throws Throwable {

                            // A non-null item means the request failed, so nothing is stored and
                            // the level is still unreported.
                            if (stringBox.getItem() == null) {
                                String data = stringBox.getValue();

                                Logger6.log(TAG, "data:" + data);

                                int code = new JSONObject(data).getInt("Code");
                                // A reply of -100 stores the level through setUpdateLevel, and a
                                // reply of 0 marks it as reported; each notice below is shown at
                                // most once per level, tracked by its own flag.
                                if (code == -100) {
                                    AppConfig.getInstance().setUpdateLevel(level);
                                } else if (code == 0) {
                                    AppConfig.getInstance().setUpdateLevelFlag(level);
                                    if (level == 8) {
                                        if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                            TransferLevelUpgrade.showLevelUpgrade(host, "1%", "1.2%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                        }
                                    } else if (level == 30 && !AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                        TransferLevelUpgrade.showLevelUpgrade(host, "1.2%", "1.5%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                    }
                                }
                            }

                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else so that getInstance returns this activity while the
        // fragments are being created.
        instance = this;
        fragments.put(WiFiFragment.class.getCanonicalName(), WiFiFragment.newInstance());
        fragments.put(AnswerFragment.class.getCanonicalName(), AnswerFragment.newInstance());
        fragments.put(HBQFragment.class.getCanonicalName(), HBQFragment.newInstance());
        fragments.put(MyFragment.class.getCanonicalName(), MyFragment.newInstance());
        // Must match the package check in initViews, which shows tab 4 only for this same package.
        if ("weiyan.speedtest.android".equals(getPackageName())) {
            fragments.put(Fragment.class.getCanonicalName(), Video0Fragment.newInstance());
        }

        // Adds every fragment before showFragment hides and shows them; the first page shown is
        // the WiFi fragment at index 0.
        addFragments();
        showFragment(fragments.get(WiFiFragment.class.getCanonicalName()));
        // bottomMenu must already be assigned at this point, or this call throws.
        bottomMenu.setSelect(0);


        // Counts seconds of foreground time: each second it adds one only while resumed is true;
        // the loop has no exit, and an interrupt is printed and the loop goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);


                        if (resumed) {
                            AppConfig.getInstance().addTodayOnlineSecond();


                        }


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


        NotifiUtil.getInstance().updateNotification();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the online-second count and blocks interstitial shows while the activity is not in
        // the foreground.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    public void onDestroy() {
        // Stops the timer before the views go away; the null check covers a destroy that comes
        // before initViews assigned the timer.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Read by the interstitial callbacks, so an ad that finishes loading after onPause is not
     * shown.
     */
    public boolean isActivityResumed() {
        return resumed;
    }

    /** Redraws the balance at once, as the one-second timer does. */
    public void refreshData() {
        rAmountText.setText(DECIMAL_FORMAT.format(Double.valueOf(AppConfig.getInstance().getTotalRedPacket())) + "元");
    }


    /**
     * Shown only when the configured gap has passed since the last recorded interstitial, then
     * loaded from the chosen ad source.
     */
    public void showInterstitial() {

        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        //显示间隔
        long showInterval = AppConfig.getInstance().getInterstitialShowInterval();
        // The interval is compared directly with a millisecond difference here, while the tab
        // interval is multiplied by 1000 first.
        if (System.currentTimeMillis() - lastShowTime < showInterval
        ) {
            return;
        }


        String adSource = AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL);

        // Stored in the shared interstitialAd field, which showTabInterstitial also writes; the
        // listener reads that field when loading succeeds.
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(Main1Activity.this,
                adSource,
                new InterstitialFullAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        try {
                            // Exceptions here, including a null from getInstance, are caught and
                            // ignored, so a failed show does not crash the callback.
                            if (Main1Activity.getInstance().isActivityResumed()) {
                                interstitialAd.show(Main1Activity.this);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

        // Covers an ad that is ready as soon as it is returned; otherwise the onLoadSucc callback
        // above shows it.
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                if (Main1Activity.getInstance().isActivityResumed()) {
                    interstitialAd.show(Main1Activity.this);
                }
            } catch (Exception e) {
            }
        }

    }


    /**
     * Unlike showInterstitial, this method checks no interval itself; the tab listener makes that
     * check before calling it.
     */
    public void showTabInterstitial() {

        String adSource = AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL);

        interstitialAd = AdManager3.getInstance().loadInterstitialAd(Main1Activity.this,
                adSource,
                new InterstitialFullAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        try {
                            if (Main1Activity.getInstance().isActivityResumed()) {
                                interstitialAd.show(Main1Activity.this);

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onShow() {
                        // Records the show only in onShow, so a load that never displays does not
                        // reset the tab interval gate.
                        AppConfig.getInstance().recordTabInterstitialShown();
                    }
                });

        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                if (Main1Activity.getInstance().isActivityResumed()) {
                    interstitialAd.show(Main1Activity.this);

                }
            } catch (Exception e) {
            }
        }

    }

}
