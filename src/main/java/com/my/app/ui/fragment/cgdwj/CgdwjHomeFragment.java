/*
 * Runs a home screen with a reward and question flow: it binds views, sends every click through
 * one onClick to dialogs or activities, and keeps money and level texts in step with values held
 * by AppConfig. Network calls go through RxJava chains that call ApiClient on the io scheduler and
 * handle the reply on the main thread, often writing fields into AppConfig and then calling
 * refresh(). While the view exists, two background threads loop: one wakes each second to compare
 * the clock with the thaw end time, and one rebuilds the marquee messages every three seconds.
 * onDestroyView interrupts both threads. A reward round goes from refreshSubAnswerUI through a
 * dialog to rewardVideo or waitNext; waitNext raises the level and, 1.5 s later, calls next(),
 * which redraws through refreshUI.
 */
package com.my.app.ui.fragment.cgdwj;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.cgzqds.CgzqdsActivity;
import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.BubbleDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhdCyzqb;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialog;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.my.MyDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NoticeView;
import com.my.common.utils.marqueerecyclerview.LooperLayoutManager;
import com.my.common.utils.marqueerecyclerview.MarqueeRecyclerView;
import com.my.common.utils.marqueerecyclerview.SimpleAdapterCgzqds;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.InterstitialFullAdListenerAdapter;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.ActivityHelper;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BackgroundMusicManager;
import unnamed.Box;
import unnamed.BubbleHelper;
import unnamed.FileUtils2;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.NameProvider;
import unnamed.RandomHolder;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.StringMasker;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements View.OnClickListener so that nearly every clickable view shares the one onClick
 * below, which tells them apart by view id; the test tool button is the only view with its own
 * listener.
 */
public class CgdwjHomeFragment extends Fragment implements View.OnClickListener {


    /**
     * Attaches an empty Bundle as arguments, so the fragment takes no creation parameters and
     * reads all of its state from AppConfig and the server.
     */
    public static CgdwjHomeFragment newInstance() {
        Bundle args = new Bundle();

        CgdwjHomeFragment fragment = new CgdwjHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final Random random = new Random();

    /**
     * Always shows two decimals, so 3.5 is shown as "3.50" and 12 as "12.00"; refresh() and
     * runFloat use it for the "元" amounts.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    public TextView progressText;
    public TextView levelProgressText;
    public TextView amountText;
    public TextView hintLevelText;
    public TextView userLevelText;

    public ImageView inviteButton;
    public Button testToolButton;

    public LottieAnimationView bubble1Anim;
    public LottieAnimationView bubble2Anim;

    public ImageView kefuImage;
    public ImageView levelRewardImage;


    public LottieAnimationView hongbaoJinbiAnim;
    public LottieAnimationView baiYuanRedBagAnim;
    public LottieAnimationView quZhuanQianAnim;
    public LottieAnimationView levelRewardAnim;


    public LottieAnimationView hongbaoCloseAnim;
    public LottieAnimationView hongbaoBigAnim;
    public LottieAnimationView jieDongHongbaoAnim;
    public RelativeLayout jieDongHongBaoLayout;
    public ImageView closeButton;

    public TextView ingotsProgressText;
    public TextView goMoneyText;


    public RelativeLayout hongbaoBigLayout;
    public RelativeLayout jinbiBigLayout;
    public ImageView levelRewardIcon;
    public ImageView ingotsTransferIcon;
    public ImageView answerRightCheck;
    public ImageView answerErrorCheck;

    /**
     * The same list object is handed to the marquee adapter, so clearing and refilling it in
     * place, followed by notifyDataSetChanged, changes what is shown; each rebuild holds six
     * generated messages.
     */
    public List<String> winMessages = new ArrayList<>();

    /**
     * Kept in a field so that the listener callbacks passed to the loader can reach the ad that
     * the same rewardVideo call loaded, for example to read isReward() when the ad closes.
     */
    public RewardVideoAd rewardVideoAd;

    public InterstitialFullAd interstitialAd;

    /**
     * Static, so it is shared by all instances and survives view recreation; it is the start value
     * of the next ingots animation, and each animation frame sets it to the target held in
     * currentAmount.
     */
    public static double animatedAmount = 0;

    /**
     * Static target of the latest ingots animation, written by animateRedPacketAmount through
     * this.currentAmount. Example: the first call animates 0 to 12.5, after which animatedAmount
     * is 12.5, so a later value of 13 animates from 12.5 to 13.
     */
    public static double currentAmount = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the view is inflated; initView must run next, because the threads and the
        // refresh() that follow all use the views it binds.
        viewCreated = true;
        View view = inflater.inflate(R.layout.fragment_cgdwj_home, container, false);
        initView(view);
        // Reads the text asset on its own thread, so onCreateView returns without waiting for the
        // file.
        loadChengyuList();
        // Wakes once a second and posts a main-thread task that depends on whether the current
        // time is past the stored thaw end time. The InterruptedException from sleep is the only
        // way out of the loop, and onDestroyView sends that interrupt.
        statusThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }

                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawEndTime) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }

                }
            }
        });
        statusThread.start();


        // Fetches user info once per view creation. On code 0 the "ratio" string from data loses
        // its "%" sign, so "1.2%" is stored as 1.2f, and refresh() then logs a new target value.
        // Any parse error is swallowed, and the ratio stored earlier stays in use.
        Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> emitter.onNext(ApiClient.getInstance().getUserInfo()), BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> rspBox) throws Throwable {
                        try {
                            String data = rspBox.getValue();

                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("code");
                            if (code == 0) {
                                JSONObject data1 = json.getJSONObject("data");
                                String ratio = data1.getString("ratio");
                                float r = Float.valueOf(ratio.replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(r);
                                refresh();
                            }
                        } catch (Exception e) {

                        }

                    }
                });


        return view;
    }


    // 等级升级
    public final void checkUpdateLevel() {
        // Only levels 1, 8, 30, 40, 45 and 48 send an upgrade request, and each one only until its
        // flag is set. The reply is read from "Code" with a capital C: -100 records the level
        // through setUpdateLevel, and 0 sets the flag. Levels 8 and 30 also show a one-time
        // transfer upgrade dialog, from "1%" to "1.2%" and from "1.2%" to "1.5%", each guarded by
        // its own shown flag.
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if ((level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) && !AppConfig.getInstance().isUpdateLevelFlagged(level)) {
            Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> emitter.onNext(ApiClient.getInstance().upgradeLevel(level)), BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> rspBox) throws Throwable {
                            if (rspBox.getItem() == null) {
                                String data = rspBox.getValue();
                                Logger.d(LTAG, "data:" + data);

                                JSONObject jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("Code");
                                if (code == -100) {
                                    AppConfig.getInstance().setUpdateLevel(level);
                                } else if (code == 0) {
                                    AppConfig.getInstance().setUpdateLevelFlag(level);

                                    if (level == 8) {
                                        if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                            TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                        }
                                    } else if (level == 30) {
                                        if (!AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                            TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                        }
                                    }
                                }

                            }
                        }
                    });
        }
    }

    //解冻进度
    public Map<String, Double> progressMap = new HashMap<>();

    /**
     * Returns ceil((x + 1) / 3) as an int, which groups x in threes starting at 0: x = 0, 1 or 2
     * gives 1, x = 3 gives ceil(4/3) = 2, and x = 5 gives 2.
     */
    public int get(int x) {
        int result = (int) Math.ceil((x + 1) / 3.0f);
        return result;
    }

    /**
     * Binds and wires all views, fills the marquee, sets the starting progress texts, builds the
     * video player and starts the marquee thread. It runs from onCreateView, so it runs again for
     * each new view of the same instance.
     */
    public final void initView(View view) {

        try {
            // Progress.json is parsed only while progressMap is empty, so a recreated view reuses
            // the map. The keys stay strings and each value is read with getDouble. onResume looks
            // the map up with the thaw progress as a string, and a failed load leaves the map
            // empty, so a missing key shows as "null%".
            if (progressMap.size() == 0) {
                Context context = this.getContext();
                InputStream inputStream = context.getAssets().open("Progress.json");
                String jsonstr = FileUtils2.readStreamToString(inputStream);
                JSONObject json = new JSONObject(jsonstr);
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    double value = json.getDouble(key);
                    progressMap.put(key, value);
                }
            }
        } catch (Exception e) {

        }

        progressText = view.findViewById(R.id._TextViewJieDongProgress);

        amountText = view.findViewById(R.id._TextViewRAmount);
        totalAmountText = view.findViewById(R.id._TextViewRAmountEnd);
        ratioImage = view.findViewById(R.id._BaiYuanRedBag);
        ratioImage.setOnClickListener(this);
        levelRewardImage = view.findViewById(R.id._LevelReward);
        levelRewardImage.setOnClickListener(this);

        progressText.setOnClickListener(this);

        //Load Marquee
        marqueeView = view.findViewById(R.id.paomadengvertical);
        // Auto-run, together with a LooperLayoutManager set to loop, makes the vertical list wrap
        // around instead of stopping at its last message.
        marqueeView.setAutoRun(true);
        adapter = new SimpleAdapterCgzqds();
        marqueeView.setAdapter(adapter);
        LooperLayoutManager looperLayoutManager = new LooperLayoutManager();
        looperLayoutManager.setLoop(true);
        marqueeView.setLayoutManager(looperLayoutManager);

        // Six messages are created before the first scroll, so the marquee has content before the
        // marquee thread makes its first rebuild three seconds later.
        winMessages.clear();
        winMessages.add(buildWinMessage());
        winMessages.add(buildWinMessage());
        winMessages.add(buildWinMessage());
        winMessages.add(buildWinMessage());
        winMessages.add(buildWinMessage());
        winMessages.add(buildWinMessage());
        // The adapter is given the list object itself rather than a copy, which is why the marquee
        // thread can refresh it by mutating winMessages.
        adapter.items = winMessages;
        adapter.notifyDataSetChanged();

        marqueeView.startAutoScroll();


        //门槛
        levelProgressText = view.findViewById(R.id._TextViewLevelProgress);
        progressText.setOnClickListener(this);

        //解冻金额ingotsProgressText
        ingotsProgressText = view.findViewById(R.id._TextViewIngotsProgress);
        goMoneyText = view.findViewById(R.id._GoMoneyTextView);
        goMoneyText.setOnClickListener(this);

        double ingots = AppConfig.getInstance().getIngots();
        // Shows the ingots against a fixed target of 30, for example 12.5 is shown as "12.50/30元";
        // animateLevelAmount later redraws this text in the same format.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(ingots) + "/30元");

        // While a TransferDialog helper exists, the remaining count is forced to 0. Otherwise it
        // comes from LevelRewardDialog.getRemainingProgress(), which updateLevelRemainText also
        // uses without this check.
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            levelProgressText.setText("还差" + 0 + "关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }

        // The user id and nickname texts are first filled in onResume and refreshAvatar, not here.
        userIdText = view.findViewById(R.id._TextViewUserId);
        nicknameText = view.findViewById(R.id._TextViewNickname);

        unlockRImage = view.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = view.findViewById(R.id._TextViewHintLevel);

        avatarImage = view.findViewById(R.id._ImageViewAvatar);

        userLevelText = view.findViewById(R.id._TextViewUserLevel);

        //泡泡动画
        bubble1Anim = view.findViewById(R.id._LottieAnimationViewBubble1);

        bubble2Anim = view.findViewById(R.id._LottieAnimationViewBubble2);

        // 拆红包动画
        jieDongHongbaoAnim = view.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        // This animation, the "百元" red bag animation and the thaw progress text all lead to the
        // same onClick branch, which hides the red-packet layout and opens the thaw activity.
        jieDongHongbaoAnim.setOnClickListener(this);

        hongbaoCloseAnim = view.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);

        jieDongHongBaoLayout = view.findViewById(R.id._JieDongHongBaoLayout);

        closeButton = view.findViewById(R.id._ImageViewClose);
        // The close button hides the red-packet layout and plays a one-second close animation; see
        // the _ImageViewClose branch of onClick.
        closeButton.setOnClickListener(this);

        answerRightCheck = view.findViewById(R.id.answer_right_check);
        answerErrorCheck = view.findViewById(R.id.answer_error_check);

        hongbaoBigAnim = view.findViewById(R.id._LottieAnimationViewHongbaoBig);
        hongbaoJinbiAnim = view.findViewById(R.id._LottieAnimationViewHongbaoJinBi);
        baiYuanRedBagAnim = view.findViewById(R.id._LottieAnimationViewBaiYuanRedBag);
        quZhuanQianAnim = view.findViewById(R.id._LottieAnimationViewQuZhuanQian);
        levelRewardAnim = view.findViewById(R.id._LottieAnimationViewLevelReward);

        hongbaoBigAnim.setOnClickListener(this);
        hongbaoJinbiAnim.setOnClickListener(this);
        baiYuanRedBagAnim.setOnClickListener(this);
        quZhuanQianAnim.setOnClickListener(this);
        levelRewardAnim.setOnClickListener(this);

        // The large left layout opens the TransferDialog, and the coin layout opens the ingots
        // transfer dialog.
        hongbaoBigLayout = view.findViewById(R.id.hongbaobiglayout);
        hongbaoBigLayout.setOnClickListener(this);
        jinbiBigLayout = view.findViewById(R.id.jinbibiglayout);
        jinbiBigLayout.setOnClickListener(this);

        levelRewardIcon = view.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferIcon = view.findViewById(R.id._ImageViewITransfer);

        kefuImage = view.findViewById(R.id._ImageViewKefu);
        kefuImage.setOnClickListener(this);

        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        levelRewardIcon.setOnClickListener(this);
        ingotsTransferIcon.setOnClickListener(this);

        // The avatar layout, the avatar image and the level text all open the same profile dialog.
        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);

        userLevelText.setOnClickListener(this);
        unlockRImage.setOnClickListener(this);

        inviteButton = view.findViewById(R.id._ImageViewInvite);
        inviteButton.setOnClickListener(this);

        testToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        // Only this view bypasses onClick; it opens the test tool dialog directly.
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });

        noticeView = view.findViewById(R.id._NoticeView);
        // Hidden at start, and nothing shown in this class makes it visible again.
        noticeView.setVisibility(View.GONE);

        // Built here so that videoView and videoController exist before anything that uses them.
        initVideoPlayer();

        // Kept as a field for ad-related helper calls tied to the host activity.
        adHelper = ActivityHelper.getInstance(getActivity());

        // Makes the first refresh() without a TransferDialog helper load the stored red-packet
        // total into amountText once.
        refreshPending = true;

        // Every three seconds it posts a main-thread task that rebuilds the six marquee messages,
        // notifies the adapter and restarts the auto scroll. The views are touched only inside the
        // posted task, and an interrupt from onDestroyView ends the loop while it sleeps.
        marqueeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    //构建并初始化数据
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is cleared and refilled in place, never replaced, because
                            // the adapter holds this exact instance.
                            winMessages.clear();
                            winMessages.add(buildWinMessage());
                            winMessages.add(buildWinMessage());
                            winMessages.add(buildWinMessage());
                            winMessages.add(buildWinMessage());
                            winMessages.add(buildWinMessage());
                            winMessages.add(buildWinMessage());
                            adapter.items = winMessages;
                            adapter.notifyDataSetChanged();
                            marqueeView.startAutoScroll();
                        }
                    });
                }

            }
        });
        marqueeThread.start();

    }

    /**
     * Both thread references are kept only so that onDestroyView can interrupt them; each
     * onCreateView overwrites them with new threads.
     */
    private Thread statusThread;
    private Thread marqueeThread;

    public NoticeView noticeView;
    public ImageView avatarImage;

    public RelativeLayout avatarLayout;

    public ImageView unlockRImage;

    public ImageView ratioImage;


    /**
     * Tag for every Logger.d call in this class.
     */
    public static final String LTAG = "CgzqdsHomeFragment";

    /**
     * Creates a looping VideoView in code with a render view factory and a BubbleHelper as its
     * controller.
     */
    public final void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);
    }


    //判断是否弹出插屏广告
    public final void checkShowInterstitial() {
        // Two gates decide whether an interstitial is requested: the time since the last
        // interstitial must have reached the configured interval, and the red-envelope cancel
        // count must be divisible by the first target's exec times. Example: with exec times 3, a
        // count of 0, 3 or 6 passes and 4 does not.
        long latestAdShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long interval = System.currentTimeMillis() - latestAdShowTime;
        if (interval < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        int redEnvelopeCancelCount = AppConfig.getInstance().getCancelRedEnvelope();
        if (redEnvelopeCancelCount % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            // showInterstitialFull checks the time interval again itself, so callers that skip the
            // first gate are still limited by it.
            showInterstitialFull();
        }
    }

    /**
     * Wraps refreshUI so that an exception is logged and stops there; the dialog and Rx callbacks
     * that call next() therefore do not fail with it.
     */
    public final void next() {

        try {
            refreshUI();
        } catch (Exception e) {
            LogUtil.wxz("next()收到异常===" + e.getLocalizedMessage());

        }
    }


    /**
     * Updates the amount and level texts. With a TransferDialog helper, amountText shows the
     * helper's amount in two decimals. Without one, it falls back to the stored red-packet total
     * through refreshR when the shown amount parses to zero or when refreshPending is set.
     */
    public final void refresh() {
        Logger.d(LTAG, "refresh");

        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();

        // A missing total or the exact string "0" is shown as "0.00"; other strings are kept as
        // they are.
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }

        double v = 0.0f;

        // The helper's presence picks the branch here, as it does for the remaining-level text in
        // initView.
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String tiXianErFormater = amountFormat.format(helper.getAmount());
            amountText.setText(tiXianErFormater + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();

            userLevelText.setText("等级:" + level);

            Logger.d(LTAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());

            Logger.d(LTAG, "totalRedPacket: " + Double.valueOf(tiXianErFormater));

            // Distance to 30 at the current ratio, taken from the formatted amount. Example: ratio
            // 1.2 and amount "10.00" give 30 / 1.2 - 10 = 25 - 10 = 15; the result is only logged.
            v = (float) 30 / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(tiXianErFormater);

            Logger.d(LTAG, "v: " + v + "");

        } else {
            try {
                // Reads the number back from the text by removing "元", so "0.00元" gives 0 and
                // calls refreshR; text that does not parse is ignored.
                double total = Double.valueOf(amountText.getText().toString().replace("元", ""));
                if (total == 0) {
                    refreshR();
                }
            } catch (Exception e) {

            }

            // refreshPending is a one-shot flag: it is set when the thaw activity is opened or
            // after the new-user reward, and it is cleared once the amount has been reloaded here.
            if (refreshPending) {
                refreshR();
                refreshPending = false;
            }
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("等级:" + level);

            // The same 30 / ratio difference is logged here, taken from the stored total (after
            // the "0.00" default) instead of a helper amount.
            Logger.d(LTAG, "v: " + ((float) 30 / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket)));

        }

    }

    /**
     * Calls requestReward(0, 0) to read the current totals. When getItem() is null the reply
     * counts as a success, and TotalRedPacket and TotalAmount are copied into AppConfig only when
     * present and not JSON null; refresh() and the notification update then show them.
     */
    public final void refreshAmount() {
        Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> emitter.onNext(ApiClient.getInstance().requestReward(0, 0)), BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> rspBox) throws Throwable {
                        if (rspBox.getItem() == null) {
                            String data = rspBox.getValue();
                            Logger.d(LTAG, "rewardBubble data : " + data);

                            JSONObject json = new JSONObject(data);

                            if (!json.isNull("TotalRedPacket")) {
                                String totalRedPacket = json.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);

                            }

                            if (!json.isNull("TotalAmount")) {
                                String totalAmount = json.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }


                            refresh();

                            // Runs after the AppConfig values are written, so the notification
                            // reads the new totals.
                            NotifiUtil.getInstance().updateNotification();

                        }

                    }
                });
    }

    /**
     * Set after the first load from a URL, so later onResume calls do not reload the same image; a
     * new fragment instance loads it again.
     */
    public boolean avatarLoaded = false;

    public final void refreshAvatar() {
        String url = AppConfig.getInstance().getHeadImgUrl();
        // Without a URL the default avatar is set on every call, and avatarLoaded is not changed.
        if (url != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, url);
                avatarLoaded = true;
            }
        } else {
            try {
                avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                // If setting the resource throws, the same drawable is fetched through the
                // activity and set directly.
                Drawable drawable = getActivity().getDrawable(R.mipmap.ic_default_avatar);
                avatarImage.setImageDrawable(drawable);
            }

        }

        try {
            // Shows the first eight characters of the user id; a null id or one shorter than eight
            // throws, the exception is swallowed, and the text stays as it was.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {

        }

        String nickname = AppConfig.getInstance().getNickname();
        // A null nickname is shown as "游客用户".
        nicknameText.setText(nickname == null ? "游客用户" : AppConfig.getInstance().getNickname());
    }

    /**
     * Puts the stored total red packet into amountText without reformatting, so "12.3" is shown as
     * "12.3元" while null or "0" is shown as "0.00元".
     */
    public final void refreshR() {

        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        amountText.setText(totalRedPacket + "元");

    }

    public SimpleAdapterCgzqds adapter;
    public MarqueeRecyclerView marqueeView;


    @Override
    public void onDestroyView() {
        // Interrupting makes the sleeping loops throw InterruptedException and return, so neither
        // thread keeps posting into a destroyed view.
        if (statusThread != null) {
            statusThread.interrupt();
        }
        if (marqueeThread != null) {
            marqueeThread.interrupt();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The auto scroll is stopped in onDestroy, after onDestroyView, through the marqueeView
        // reference that is still held.
        marqueeView.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is paused whenever the fragment pauses; onResume resumes it only when music is
        // enabled.
        BackgroundMusicManager.getInstance().pause();

    }

    /**
     * Order on each resume: avatar and names, music, thaw progress and ingots texts, a local
     * refresh, an asynchronous server refresh, the red-packet layout check, and finally refreshR.
     */
    @Override
    public void onResume() {
        super.onResume();


        refreshAvatar();

        // 开启背景音乐
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }

        int progress = AppConfig.getInstance().getThawRedEnvelope();
        // The thaw progress int becomes the lookup key, so progress 3 looks up "3" in the map
        // loaded from Progress.json.
        Double f = progressMap.get(progress + "");
        progressText.setText(f + "%");

        double ingots = AppConfig.getInstance().getIngots();
        // totalAmountText shows the ingots with two decimals and "元".
        totalAmountText.setText(LevelRewardDialog.amountFormat.format(ingots) + "元");

        try {
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {

        }
        String nickname = AppConfig.getInstance().getNickname();
        nicknameText.setText(nickname == null ? "游客用户" : AppConfig.getInstance().getNickname());

        refresh();
        // Asynchronous: the server reply arrives later and calls refresh() again with the new
        // totals.
        refreshAmount();

        // The thaw red-packet layout is shown only when isShowTixianchenggongUi is true and
        // isShowJiedongUi is false; its close animation starts hidden.
        if (AppConfig.getInstance().isShowTixianchenggongUi()) {

            if (AppConfig.getInstance().isShowJiedongUi()) {
                //do nothing

            } else {
                //show hongbao ui
                jieDongHongBaoLayout.setVisibility(View.VISIBLE);
                hongbaoCloseAnim.setVisibility(View.INVISIBLE);
            }
        }

        // Runs last, so amountText ends up showing the stored red-packet total even when refresh()
        // set it from a TransferDialog helper just before.
        refreshR();
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A stored level of 1 shows the new-user dialog first, and next() runs only from its
        // onSuccess; any other level calls next() at once.
        boolean newUser = AppConfig.getInstance().getLevel() == 1;
        if (newUser) {
            NewUserRDialog.show(getActivity(), new NewUserRDialog.Listener() {
                @Override
                public void onSuccess() {
                    next();
                }
            });
        } else {
            next();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; several ids share a branch, and an id that matches
        // no branch does nothing.
        int id = view.getId();

        // The two bubbles behave the same apart from the source tag: accepting starts a reward
        // video that does not advance the level, and declining shows an interstitial when the
        // cancel count is divisible by the first target's exec times.
        if (id == R.id._LottieAnimationViewBubble1) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    //弹出激励视频

                    rewardVideo("bubble_1");
                }

                @Override
                public void onFailure() {
                    // The count is read, not incremented, here; the interval gate still applies
                    // inside showInterstitialFull.
                    int redEnvelopeCancelCount = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger.d(LTAG, "redEnveploeCancel:" + redEnvelopeCancelCount);
                    Logger.d(LTAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());

                    if (redEnvelopeCancelCount % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (id == R.id._LottieAnimationViewBubble2) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }

                @Override
                public void onFailure() {
                    int currentCancelCount = AppConfig.getInstance().getCancelRedEnvelope();

                    if (currentCancelCount % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (id == R.id._ImageViewLevelReward || id == R.id._LottieAnimationViewLevelReward || id == R.id._TextViewLevelProgress || id == R.id._LevelReward) {
            // Four views open the level reward dialog, and closing it runs both interstitial gates
            // through checkShowInterstitial.
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();

                }
            });
        } else if (id == R.id._ImageViewITransfer || id == R.id.jinbibiglayout) {
            // The ingots icon and the coin layout open the transfer dialog, which ends with the
            // same interstitial check.
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {

                    checkShowInterstitial();

                }
            });
        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLogin() {
                    // show login dialog
                    if (AppConfig.getInstance().getOpenid() == null) {
                        // The login dialog is offered only while no openid is stored.
                        WXLoginDialog.showLoginDialog(getActivity());
                    }

                }
            });
        } else if (id == R.id._ImageViewUnLockR || id == R.id._BaiYuanRedBag) {
            // Setting refreshPending before leaving makes the refresh() on return reload the
            // red-packet amount.
            refreshPending = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._ImageViewInvite) {
            // The invite source type 2 is stored before the invite screen opens.
            AppConfig.getInstance().setInviteFromType(2);
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (id == R.id._LottieAnimationViewJieDongHongbao || id == R.id._LottieAnimationViewBaiYuanRedBag || id == R.id._TextViewJieDongProgress) {
            //hongbao jiedong
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            // Hides the red-packet layout and opens the thaw screen; refreshPending makes the next
            // refresh() reload the amount.
            refreshPending = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));

        } else if (id == R.id._ImageViewClose) {

            // Hides the layout, then plays the close animation and hides it again after 1000 ms;
            // the Handler is created on the click's main thread.
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            hongbaoCloseAnim.setVisibility(View.VISIBLE);
            hongbaoCloseAnim.playAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hongbaoCloseAnim.setVisibility(View.INVISIBLE);
                }
            }, 1000);

        } else if (id == R.id._LottieAnimationViewQuZhuanQian) {

            LogUtil.wxz("点击去赚钱---------------");

            // Opens CgzqdsActivity with no extras.
            Intent intent = new Intent(this.getActivity(), CgzqdsActivity.class);
            startActivity(intent);

        } else if (id == R.id.hongbaobiglayout) {

            //提现界面
            LogUtil.wxz("点击左侧大红包---------------对应原来提现");

            // Closing the transfer dialog reloads totals from the server, the avatar and the
            // red-packet text, then asks MainActivity to check for a level upgrade; any exception
            // there, including a missing instance, is only printed.
            TransferDialog.show(getActivity(), new TransferDialog.Listener() {
                @Override
                public void onCLose() {
                    refreshAmount();
                    refreshAvatar();
                    refreshR();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


        }

    }

    public TextView userIdText;
    public TextView nicknameText;


    public TextView totalAmountText;


    public VideoView videoView;
    public BubbleHelper videoController;
    public MediaPlayer mediaPlayer;

    /**
     * Requests an interstitial only after the configured interval since the last one. It can be
     * shown from two places: the load listener once loading succeeds, or right away when the
     * returned ad is already ready. Both places show it only while MainActivity is resumed, and
     * any exception is swallowed.
     */
    public final void showInterstitialFull() {

        long latestAdShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long interval = System.currentTimeMillis() - latestAdShowTime;

        if (interval < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }

        // The ad source comes from AdPlatformSelector for the INTERSTITIAL type, while the time
        // gate above reads the INTERSTITIALFULL timestamp.
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {

                }

            }
        });

        // Covers an ad that is ready as soon as the load call returns; otherwise showing is left
        // to onLoadSucc.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Shows a reward video and, once it is watched, claims the reward with requestReward(2, adId).
     * The source tag decides what follows: "success_reward" and "surprise_red_enveplove" call
     * waitNext on every exit path (not rewarded, load failure, no ad, and after the claim reply),
     * while the bubble tags never advance the level.
     */
    public final void rewardVideo(String source) {
        Logger.d(LTAG, "用户ID:" + AppConfig.getInstance().getUserId());

        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onShow() {
                // Music stops while the ad plays and comes back on close only if enabled.
                BackgroundMusicManager.getInstance().pause();
            }

            @Override
            public void onClose() {

                // 开启背景音乐
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }

                // A video closed early gives no reward; for the advancing sources the flow still
                // moves on to the next round.
                if (!rewardVideoAd.isReward()) {

                    ToastUtil.show("看完完整视频才能领取奖励");

                    if ("success_reward".equals(source) || "surprise_red_enveplove".equals(source)) {
                        waitNext();
                    }
                    return;
                } else {

                    // The ad mark is counted before the claim, so it is counted even when the
                    // network claim fails.
                    AppConfig.getInstance().addAppMarkAd();
                    long customAdId = rewardVideoAd.getCustomAdId();
                    Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId)), BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> rspBox) throws Throwable {

                                    // A non-null getItem() means the claim failed; a toast says
                                    // the reward is delayed and AppConfig is left unchanged.
                                    if (rspBox.getItem() != null) {
                                        ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                    } else {
                                        String data = rspBox.getValue();
                                        Logger.d(LTAG, "rewardBubble data : " + data);

                                        JSONObject json = new JSONObject(data);

                                        // Each field is copied only when present and not JSON
                                        // null, so a partial reply leaves the other stored values
                                        // as they were.
                                        if (!json.isNull("TotalRedPacket")) {
                                            String totalRedPacket = json.getString("TotalRedPacket");
                                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                        }

                                        if (!json.isNull("TotalAmount")) {
                                            String totalAmount = json.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(totalAmount);
                                        }
                                        // Only a reply with CurrentRedPacket plays the sound and
                                        // shows the result dialog. Closing it shows an
                                        // interstitial when kxsx is divisible by the second
                                        // target's exec times, and otherwise asks MainActivity to
                                        // check the ad count.
                                        if (!json.isNull("CurrentRedPacket")) {
                                            String currentRedPacket = json.getString("CurrentRedPacket");
                                            AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);

                                            SoundPlayer.playCongrats();
                                            RewardResuleDialogChengyuGxhdCyzqb.show(getActivity(), currentRedPacket, new RewardResuleDialogChengyuGxhdCyzqb.Listener() {
                                                @Override
                                                public void onClose() {
                                                    //判断奖励目标
                                                    int kxsx = AppConfig.getInstance().getKxsx();
                                                    if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                        showInterstitialFull();
                                                    } else {
                                                        try {
                                                            MainActivity.getInstance().checkAdCount();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });

                                        }
                                        if (!json.isNull("CurrentAmount")) {
                                            String currentAmount = json.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(currentAmount);
                                        }

                                        // The source is recorded and the texts refreshed only when
                                        // the claim succeeded.
                                        AppConfig.getInstance().recordLatestRewardTarget(source);
                                        refresh();

                                    }

                                    // Sits outside the success check, so the advancing sources
                                    // move on right after the reply, even while the result dialog
                                    // is still open.
                                    if ("success_reward".equals(source) || "surprise_red_enveplove".equals(source)) {
                                        waitNext();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onLoadSucc() {
                // The loading indicator shown during the wait is dismissed before showing. The
                // reward type is set to 0 and the app is marked visible before the ad is shown,
                // the same order as the immediate path below.
                LoadingUtils.getInstance().dismissLoading();
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0);
                    AppConfig.getInstance().setAppVisible(true);
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");

                if ("success_reward".equals(source) || "surprise_red_enveplove".equals(source)) {
                    waitNext();
                }
            }

            @Override
            public void onCache() {

            }
        });

        // A cached ad is shown at once; otherwise a loading indicator stays up until onLoadSucc or
        // onLoadFail dismisses it. A null ad gets the failure toast and, for the advancing
        // sources, still moves on.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        } else {
            ToastUtil.show("广告加载失败");
            if ("success_reward".equals(source) || "surprise_red_enveplove".equals(source)) {
                waitNext();
            }
        }
    }

    public final void waitNext() {
        // The level is raised before checkUpdateLevel runs, so the upgrade check sees the new
        // answer count.
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        // 检查等级升级
        checkUpdateLevel();

        // The 1.5 s sleep runs on an io thread, and next() is then delivered on the main thread,
        // so the UI is not blocked during the pause.
        Flowable.create((FlowableOnSubscribe<Object>) emitter -> {
                    Thread.sleep(1500);
                    emitter.onNext(true);
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Throwable {
                        next();
                    }


                });
    }

    /**
     * Index into answerViews shared by updateAnswerView, resetAnswerColors and getAnswerColor.
     */
    public int answerIndex;
    public ChengyuQuestion question;
    /**
     * Filled by loadChengyuList from its background thread, one entry per line of chengyu.txt.
     */
    public List<String> chengyuList = new ArrayList<>();
    public int chengyuIndex = 0;

    /**
     * Reads assets/chengyu.txt line by line on a new thread and appends each line. The list is not
     * cleared first, so each call from onCreateView appends another copy of the file.
     */
    public final void loadChengyuList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");

                try {

                    new ArrayList<>();

                    Context context = CgdwjHomeFragment.this.getContext();
                    InputStream inputStream = context.getAssets().open("chengyu.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = "";
                    // readLine strips line endings and returns null at end of file, which ends the
                    // loop; empty lines are kept as empty strings.
                    while ((line = reader.readLine()) != null) {
                        chengyuList.add(line);
                    }
                    reader.close();


                } catch (IOException e) {
                    // Only IOException is caught here; the lines read before the error stay in the
                    // list.
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());

                }

            }
        }).start();
    }

    public boolean canWaitNext = true;

    /**
     * Colors the answer view at answerIndex as true or as error depending on answerCorrect; an
     * index at or past the array length is skipped, which lets resetAnswerColors step one past the
     * last view.
     */
    public final void updateAnswerView() {
        if (answerCorrect) {
            if (answerIndex < answerViews.length) {
                answerViews[answerIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                answerViews[answerIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }

        } else {
            if (answerIndex < answerViews.length) {
                answerViews[answerIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                answerViews[answerIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }

    }

    public double lastRatio = 0;


    public int questionIndex;

    public boolean viewCreated = false;


    /**
     * Plain holder for one question's four strings, with no behavior.
     */
    public static class ChengyuQuestion {
        public String idiom;

        public String answer;
        public String hint;
        public String explanation;
    }


    public List<String> videoPaths = new ArrayList<>();

    public final List<String> loadVideoPaths() {
        if (videoPaths.size() == 0) {
            if (videoPaths.size() == 0) {
                try {
                    Context context = this.getContext();
                    String[] files = context.getAssets().list("videos");
                    for (String file : files) {
                        String url = "file:///android_asset/videos/" + file;
                        videoPaths.add(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return videoPaths;
    }


    /**
     * questionIndex % 3 == 0 shows the regular reward dialog; other indices show the surprise
     * dialog only when the success count is a multiple of 20 or a surprise is pending, and
     * otherwise just advance. Example: index 6 with 40 successes shows the regular dialog and adds
     * a pending surprise, which index 7 then shows.
     */
    public final void refreshSubAnswerUI() {
        int flag = questionIndex % 3;
        if (questionIndex % 3 == 0) {
            // A multiple-of-20 success count on a regular-dialog round is saved in surpriseCount,
            // so the surprise is shown on a later round instead of being lost.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                surpriseCount++;
            }
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialog.show(getActivity(), new SiZiChengyuRewardDialog.Listener() {
                @Override
                public void onConfirm() {
                    Logger.d(LTAG, "level:" + AppConfig.getInstance().getLevel());
                    // Levels up to 3 first ask the server whether this is a new user; higher
                    // levels go straight to the reward video.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        // A newuser value of 1 claims the new-user reward; any other value, a
                        // non-zero code, or any error goes to rewardVideo("success_reward"). The
                        // error consumer receives network failures and also exceptions thrown
                        // inside accept, such as JSON parse errors.
                        Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> emitter.onNext(ApiClient.getInstance().getUserInfo()), BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> rspBox) throws Throwable {
                                String data = rspBox.getValue();
                                JSONObject json = new JSONObject(data);
                                int code = json.getInt("code");
                                if (code == 0) {
                                    JSONObject dataObj = json.getJSONObject("data");
                                    int newuser = dataObj.getInt("newuser");
                                    if (newuser == 1) {
                                        Flowable.create((FlowableOnSubscribe<Box<String>>) emitter -> emitter.onNext(ApiClient.getInstance().getNewUserReward()), BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                            @Override
                                            public void accept(Box<String> rspBox) throws Throwable {
                                                // A failed new-user claim still reloads totals and
                                                // advances, with no dialog.
                                                if (rspBox.getItem() != null) {
                                                    refreshAmount();
                                                    waitNext();
                                                } else {
                                                    String data = rspBox.getValue();
                                                    Logger.d(LTAG, "data:" + data);
                                                    SoundPlayer.playCongrats();
                                                    // The result dialog shows a fixed amount of "15"
                                                    // rather than a value from the reply.
                                                    RewardResuleDialogChengyuGxhdCyzqb.show(getActivity(), "15", new RewardResuleDialogChengyuGxhdCyzqb.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            //判断奖励目标
                                                            int kxsx = AppConfig.getInstance().getKxsx();
                                                            if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                showInterstitialFull();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            // After the interstitial check it marks the amount
                                                            // for reload and advances, and 1.5 s later requests
                                                            // fresh totals from a plain thread; refreshAmount
                                                            // still delivers its result on the main thread
                                                            // through observeOn.
                                                            refreshPending = true;
                                                            waitNext();

                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        Thread.sleep(1500);
                                                                        refreshAmount();
                                                                    } catch (InterruptedException e) {

                                                                    }

                                                                }
                                                            }).start();

                                                        }
                                                    });
                                                }

                                            }
                                        });

                                    } else {
                                        rewardVideo("success_reward");
                                    }
                                } else {
                                    rewardVideo("success_reward");
                                }
                            }
                        }, throwable -> rewardVideo("success_reward"));
                    } else {
                        rewardVideo("success_reward");
                    }
                }

                @Override
                public void onCancel() {
                    // Declining follows the same cancel-count interstitial rule as the bubbles and
                    // still advances.
                    int redEnvelopeCancelCount = AppConfig.getInstance().getCancelRedEnvelope();
                    if (redEnvelopeCancelCount % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            Boolean animHongbaoKuang = false;
            // Either a multiple-of-20 success count or a surprise left pending from a regular
            // round shows the surprise dialog.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || (surpriseCount > 0)) {
                animHongbaoKuang = true;
            }
            if (animHongbaoKuang) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // The pending count is cleared whichever button is pressed, so one dialog
                        // uses up any number of pending surprises.
                        surpriseCount = 0;
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        int redEnvelopeCancelCount = AppConfig.getInstance().getCancelRedEnvelope();
                        if (redEnvelopeCancelCount % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }

                        surpriseCount = 0;
                        waitNext();
                    }
                });
            } else {
                // A round with no reward dialog advances at once.
                waitNext();
            }

        }

    }

    /**
     * Pending surprise rounds: raised on regular-dialog rounds whose success count is a multiple
     * of 20, and reset to 0 when the surprise dialog closes.
     */
    public int surpriseCount;


    /**
     * Called through next() after each round: it animates the ingots text, updates the
     * remaining-level text and plays the next sound.
     */
    public final void refreshUI() {


        animateRedPacketAmount();
        updateLevelRemainText();

        SoundPlayer.playChengyuNext();

        int answerSuccessNum = AppConfig.getInstance().getAnswerSuccessNum();

    }


    /**
     * Unlike initView, this always asks LevelRewardDialog and does not force 0 when a
     * TransferDialog helper exists.
     */
    public final void updateLevelRemainText() {
        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    public boolean refreshPending = false;


    public int unUse;

    /**
     * Animates the "x.xx/30元" text from oldAmount to newAmount over duration milliseconds; the
     * values are narrowed to float, and every frame copies the static currentAmount into
     * animatedAmount so the next call starts from this target.
     */
    public static void animateLevelAmount(double oldAmount, double newAmount, long duration, TextView progressText) {

        // The zero-start branch builds the same animator as the general path below.
        if (oldAmount == 0) {
            ValueAnimator heightAnimator = ValueAnimator.ofFloat(Double.valueOf(oldAmount).floatValue(), Double.valueOf(newAmount).floatValue());
            heightAnimator.setDuration(duration); // 设置动画持续时间
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressText.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    animatedAmount = currentAmount;
                }
            });
            heightAnimator.start();

            return;
        }
        ValueAnimator heightAnimator = ValueAnimator.ofFloat(Double.valueOf(oldAmount).floatValue(), Double.valueOf(newAmount).floatValue());
        heightAnimator.setDuration(duration); // 设置动画持续时间
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                progressText.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");

                animatedAmount = currentAmount;
            }
        });
        heightAnimator.start();
    }

    /**
     * Same float animation as animateLevelAmount, but it writes "x.xx元" into the given view and
     * leaves the static amounts unchanged.
     */
    public static void runFloat(double oldAmount, double newAmount, long duration, TextView amountView) {

        if (oldAmount == 0) {
            ValueAnimator floatAnimator = ValueAnimator.ofFloat(Double.valueOf(oldAmount).floatValue(), Double.valueOf(newAmount).floatValue());
            floatAnimator.setDuration(duration);
            floatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    amountView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            floatAnimator.start();

            return;
        }
        ValueAnimator floatAnimator = ValueAnimator.ofFloat(Double.valueOf(oldAmount).floatValue(), Double.valueOf(newAmount).floatValue());
        floatAnimator.setDuration(duration);
        floatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                amountView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
            }
        });
        floatAnimator.start();
    }

    /**
     * Stores the current ingots as the static target and animates over 1000 ms from the last
     * animated value. Example: the previous target 12.5 and new ingots 13 animate 12.50 to 13.00.
     */
    public final void animateRedPacketAmount() {
        double currentAmount = AppConfig.getInstance().getIngots();
        // this.currentAmount names the static field, since the local variable hides it.
        this.currentAmount = currentAmount;
        animateLevelAmount(animatedAmount, currentAmount, 1000, ingotsProgressText);
    }

    public double currentRatio = 0.0d;

    /**
     * Makes the view visible and grows its height from 0 to toHeight with the animator's default
     * duration, since none is set.
     */
    public static void animateOpen(final View v, int toHeight) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, toHeight);
        animator.start();
    }

    /**
     * Writes each animated int into the view's layout height and reapplies the params. The view
     * must already have LayoutParams, which it does once it is attached to a parent.
     */
    public static ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public int index = 0;


    public TextView[] answerViews;

    /**
     * Builds one marquee line from a masked name and an amount of nextInt(95) + 5, that is 5 to 99
     * inclusive, in the format " 恭喜<name>成功提现<n>元 ".
     */
    public final String buildWinMessage() {
        ForegroundColorSpan keywordSpan = new ForegroundColorSpan(Color.parseColor("#ff241e"));
        return String.format(" 恭喜%s成功提现%d元 ", StringMasker.maskString(NameProvider.getName()), RandomHolder.random.nextInt(95) + 5);
    }


    public ActivityHelper adHelper;
    public RecyclerView recyclerView;
    public boolean answerCorrect;


    //处理答案对错
    public final void resetAnswerColors() {
        // After 600 ms it colors answerIndex, then steps every 150 ms until it reaches 5, and
        // finally resets the index and restores every view's normal colors. Starting from 0,
        // indices 0 to 5 are colored and the reset happens about 600 + 5 × 150 = 1350 ms after the
        // call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                updateAnswerView();

                // Index 5 is still passed to updateAnswerView, which skips it when fewer than six
                // views exist.
                if (answerIndex < 5) {
                    answerIndex++;
                    new Handler(Looper.getMainLooper()).postDelayed(this, 150);
                } else {
                    // Resetting the index to 0 before restoring the colors leaves the index ready
                    // for the next round.
                    answerIndex = 0;

                    for (TextView answer : answerViews) {
                        answer.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        answer.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }

            }
        }, 600);
    }


    /**
     * Picks one of four holo colors by answerIndex, so answerIndex must be 0 to 3 here; a value of
     * 4 or 5, which resetAnswerColors can reach, throws ArrayIndexOutOfBoundsException.
     */
    public final int getAnswerColor() {

        int[] colors = {
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark)
        };

        return colors[answerIndex];
    }


}
