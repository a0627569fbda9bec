/*
 * Runs the home screen of an idiom-quiz reward flow. initView binds the views, makes this fragment
 * the click handler and fills a looping marquee. The screen shows balances and level progress read
 * from the AppConfig singleton, and taps open dialogs, activities and ads. Rounds advance through
 * next() → refreshUI, first after the view state is restored and again each time waitNext raises
 * the stored level and waits 1.5 s. Server calls go through ApiClient on the RxJava io scheduler;
 * their JSON replies are handled on the main thread, written into AppConfig and redrawn by
 * refresh(). Two worker threads start with the view and are interrupted in onDestroyView.
 */
package com.my.app.ui.fragment.cyzqbvivo;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.cyzqb.CyzqbVivoActivity;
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
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialogCyzqb;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuCyzqb;
import com.my.app.ui.dialog.myChengyu.MyShezhiDialogCyzqb;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferDialogChengyuCyzqb;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NoticeView;
import com.my.common.utils.marqueerecyclerview.LooperLayoutManager;
import com.my.common.utils.marqueerecyclerview.MarqueeRecyclerView;
import com.my.common.utils.marqueerecyclerview.SimpleAdapter;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.InterstitialFullAdListenerAdapter;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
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

import unnamed.AdHelper;
import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.Box;
import unnamed.AppConfig;
import unnamed.BackgroundMusicManager;
import unnamed.DebugLog;
import unnamed.BubbleHelper;
import unnamed.ImageLoader;
import unnamed.StringMasker;
import unnamed.OpenIdFactory;
import unnamed.RandomHolder;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.FileUtils2;
import unnamed.ToastUtil;
import unnamed.MainThreadExecutor;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements View.OnClickListener so that one onClick serves every view registered with "this" in
 * initView, branching on the view id.
 */
public class CyzqbvivoHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag passed to DebugLog for every debug line this class writes.
     */
    public static final String TAG = "CyzqbvivoHomeFragment";
    public RecyclerView recyclerView;
    public TextView userIdText;
    public TextView levelProgressText;
    public TextView progressText;
    public ImageView baiYuanRedBagButton;
    public ImageView inviteButton;
    public TextView rAmountText;
    public TextView ingotsProgressText;
    public ImageView kefuButton;
    public RelativeLayout avatarLayout;
    public android.widget.ImageView avatarImage;
    public android.widget.RelativeLayout jieDongHongBaoLayout;
    public android.widget.ImageView closeButton;
    public android.widget.ImageView unlockRImage;
    public LottieAnimationView hongbaoCoinAnimation;
    public ImageView levelRewardButton;
    public LottieAnimationView levelRewardAnimation;
    public TextView nicknameText;

    public TextView hintLevelText;
    public TextView rAmountEndText;
    public ImageView iTransferImage;
    public ImageView levelRewardImage;
    public LottieAnimationView hongbaoBigAnimation;
    public LottieAnimationView bubble1Animation;
    public LottieAnimationView bubble2Animation;
    public TextView userLevelText;
    public TextView goMoneyText;
    public LottieAnimationView jieDongHongbaoAnimation;
    public LottieAnimationView jieDongCloseAnimation;
    public LottieAnimationView baiYuanRedBagAnimation;
    public LottieAnimationView quZhuanQianAnimation;
    public ImageView rightCheckImage, errorCheckImage;
    public SimpleAdapter marqueeAdapter;
    public NoticeView noticeView;
    public MarqueeRecyclerView marqueeRecycler;
    /**
     * Backing list for the marquee adapter. It is cleared and refilled with six lines on each
     * refresh, and the adapter holds this same instance rather than a copy.
     */
    public List<String> marqueeItems = new ArrayList<>();
    /**
     * Filled line by line from the chengyu.txt asset by the worker thread in loadChengyuList; each
     * call appends and nothing here clears it.
     */
    public List<String> chengyuLines = new ArrayList<>();
    /**
     * When true, the next refresh() without a TransferDialog helper redraws the red-packet text
     * through refreshR and then clears the flag; it is set before leaving for the thaw screen and
     * after the new-user reward.
     */
    public boolean pendingRefreshFlag = false;
    public ChengyuQuestion currentQuestion;
    /**
     * Read only in refreshSubAnswerUI, where a value divisible by 3 (including the initial 0)
     * picks the regular reward dialog.
     */
    public int roundIndex;
    public int retryCount;
    /**
     * Answer views coloured one at a time by applyAnswerColor, with flashAnswers choosing the
     * index.
     */
    public TextView[] answerViews;
    /**
     * Index of the answer view being coloured. flashAnswers steps it upward to 5 and then resets
     * it to 0, and getAnswerColor expects it in 0..3.
     */
    public int answerIndex;
    /**
     * Selects the true-answer or error-answer colours and backgrounds in applyAnswerColor.
     */
    public boolean answerCorrect;
    public int pageIndex = 0;
    /**
     * Makes refreshAvatar load the remote head image only once per fragment instance; later calls
     * skip the load even if the stored URL changes.
     */
    public boolean avatarLoaded = false;
    /**
     * Latest interstitial requested by showInterstitialFull; its load callback shows whatever this
     * field holds when the callback fires.
     */
    public InterstitialFullAd interstitialAd;
    public int spareCount = 0;
    public MediaPlayer mediaPlayer;
    public BubbleHelper videoController;
    public VideoView videoView;
    /**
     * Latest rewarded video requested by rewardVideo; onClose reads isReward and getCustomAdId
     * from this field, so a newer request replaces the ad those callbacks see.
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * Cache filled lazily by loadVideoUrls with one asset URL per file in the videos folder.
     */
    public List<String> videoUrls = new ArrayList<>();
    public Button openTestToolButton;
    public boolean viewCreated = false;
    public double pendingAmount = 0.0;
    public double otherAmount = 0.0;
    public boolean enabled = true;
    public AdHelper adHelper;
    /**
     * Maps a thaw level, written as a decimal string, to a percentage. It is read once from the
     * Progress.json asset in initView and looked up in onResume.
     */
    public Map<String, Double> progressRatios = new HashMap<>();
    /**
     * Started in initView and interrupted, then set to null, in onDestroyView.
     */
    private Thread marqueeThread;
    /**
     * Started in onCreateView and stopped the same way in onDestroyView.
     */
    private Thread thawThread;

    /**
     * Shared by all instances because it is static.
     */
    public static final Random random = new Random();
    /**
     * Two fixed decimals; for example 3.456 formats as 3.46 and 5 as 5.00.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Static, so it survives fragment recreation. animateAmount animates from this value, and each
     * animation frame copies currentAmount into it so that the next animation starts from the last
     * target.
     */
    public static double lastAmount = 0.0;
    /**
     * Static target of the ingots animation, set from AppConfig.getIngots in animateAmount.
     */
    public static double currentAmount = 0.0;
    /**
     * Pending surprise rewards. A regular-reward round raises it when the success count is a
     * multiple of 20, and the surprise dialog resets it to 0 whether it is accepted or declined.
     */
    public int surpriseCount;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments back.
     */
    public static CyzqbvivoHomeFragment newInstance() {
        Bundle args = new Bundle();
        CyzqbvivoHomeFragment fragment = new CyzqbvivoHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the first round once the view exists. At stored level 1 the new-user dialog must
     * report success before next() runs; at any other level next() runs straight away. If that
     * dialog never reports success, this method never calls next().
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (AppConfig.getInstance().getLevel() == 1) {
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

    /**
     * Colours the answer views in turn. After 600 ms the runnable colours
     * answerViews[answerIndex], then re-posts itself every 150 ms while answerIndex is below 5.
     * Starting from 0 that gives six ticks (indices 0 to 5) at 600, 750, 900, 1050, 1200 and 1350
     * ms. On the last tick every view gets the normal text and background colours back and
     * answerIndex returns to 0, overwriting that tick's colour at once.
     */
    public final void flashAnswers() {
        // Bound to the main looper, so the posted runnable always runs where views may be touched,
        // whichever thread calls this method.
        Handler handler = new Handler(Looper.getMainLooper());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                applyAnswerColor();
                if (answerIndex < 5) {
                    answerIndex++;
                    handler.postDelayed(this, 150L);
                } else {
                    answerIndex = 0;
                    for (TextView textView : answerViews) {
                        textView.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        textView.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        };
        handler.postDelayed(runnable, 600L);
    }

    /**
     * Returns one of four holo colours indexed by answerIndex, so answerIndex must lie in 0..3
     * when this is called.
     */
    public final int getAnswerColor() {
        // 定义颜色数组
        int[] colors = new int[]{
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark),
        };
        return colors[answerIndex];

    }

    public final List<String> loadVideoUrls() {
        if (videoUrls.size() == 0) {
            if (videoUrls.size() == 0) {
                try {
                    AssetManager assetManager = getContext().getAssets();
                    String[] input_files = assetManager.list("videos");
                    for (String val : input_files) {
                        String videoUrl = "file:///android_asset/videos/" + val;
                        videoUrls.add(videoUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return videoUrls;
    }


    /**
     * Builds a looping VideoView with the render-view factory and a BubbleHelper as its
     * controller, keeping both in fields.
     */
    public final void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);

    }

    /**
     * Applied when the level-reward and ingots dialogs close. It does nothing while the elapsed
     * value (current millis minus the stored last-show time) is below the configured interval.
     * Otherwise it shows an interstitial only when the cancel count is a multiple of the target
     * count; with a target of 3, counts 0, 3 and 6 pass and 4 does not.
     */
    public final void checkShowInterstitial() {
        long seconds = (System.currentTimeMillis() - AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL));
        if (seconds < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        // showInterstitialFull repeats the interval check itself, so this line adds only the
        // cancel-count condition.
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Reports milestone levels 1, 8, 30, 40, 45 and 48 to the server. Other levels, and milestones
     * already flagged in AppConfig, send nothing. The request runs on the io scheduler and the
     * reply is handled on the main thread.
     */
    public final void checkUpdateLevel() {
        final int level = AppConfig.getInstance().getRewardLevelByAnswers();
        // The level comes from getRewardLevelByAnswers, not from the getLevel value that waitNext
        // increments, so the two can differ.
        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            if (!AppConfig.getInstance().isUpdateLevelFlagged(level)) {
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        // Only a Box without an item is parsed; a Box that carries an item ends
                        // the callback silently.
                        if (box.getItem() == null) {
                            String data = box.getValue();
                            DebugLog.log(TAG, "data:" + data);
                            JSONObject jsonResult = new JSONObject(data);
                            int code = jsonResult.getInt("Code");
                            // Code -100 stores the level through setUpdateLevel but does not flag
                            // it, so the next call at this level sends the request again.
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
    }

    /**
     * Maps a zero-based round to its group of three, rounding up. Rounds 0 to 2 give 1 and rounds
     * 3 to 5 give 2; for example round 4 gives ceil(5 / 3.0) = 2.
     */
    public int get(int round) {
        return (int) Math.ceil((round + 1) / 3.0F);
    }

    /**
     * Binds every view by id, registers click handling, seeds the marquee and starts its refresh
     * thread. It must run before onResume, refresh and refreshR, which dereference the fields it
     * sets.
     */
    public final void initView(View view) {
        try {
            // Progress.json is parsed only while the map is empty, so a recreated view keeps the
            // earlier values. Any read or parse error is swallowed, leaving the map empty or
            // partly filled, and a missing key later shows as "null%" in onResume.
            if (progressRatios.size() == 0) {
                InputStream is = getContext().getAssets().open("Progress.json");
                String jsonString = FileUtils2.readStreamToString(is);
                JSONObject json = new JSONObject(jsonString);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    progressRatios.put(key, json.getDouble(key));
                }
            }
        } catch (Exception e) {
        }
        rAmountText = view.findViewById(R.id._TextViewRAmount);
        rAmountEndText = view.findViewById(R.id._TextViewRAmountEnd);
        baiYuanRedBagButton = view.findViewById(R.id._BaiYuanRedBag);
        baiYuanRedBagButton.setOnClickListener(this);

        rightCheckImage = view.findViewById(R.id.answer_right_check);
        errorCheckImage = view.findViewById(R.id.answer_error_check);
        levelRewardButton = view.findViewById(R.id._LevelReward);
        levelRewardButton.setOnClickListener(this);

        progressText = view.findViewById(R.id._TextViewJieDongProgress);
        progressText.setOnClickListener(this);

        marqueeRecycler = (MarqueeRecyclerView) view.findViewById(R.id.paomadengvertical);
        marqueeRecycler.setAutoRun(true);
        marqueeAdapter = new SimpleAdapter();
        marqueeRecycler.setAdapter(marqueeAdapter);
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooping(true);
        marqueeRecycler.setLayoutManager(layoutManager);

        // Six lines from buildCongratsText, each with a fresh random id and amount, give the
        // looping marquee its first content before the refresh thread's first tick.
        marqueeItems.clear();

        marqueeItems.add(buildCongratsText());
        marqueeItems.add(buildCongratsText());
        marqueeItems.add(buildCongratsText());
        marqueeItems.add(buildCongratsText());
        marqueeItems.add(buildCongratsText());
        marqueeItems.add(buildCongratsText());
        // The adapter receives this list itself, so the refresh thread's later clear-and-refill
        // acts on the same data the adapter shows.
        marqueeAdapter.items = marqueeItems;
        marqueeAdapter.notifyDataSetChanged();
        marqueeRecycler.startAutoScroll();

        levelProgressText = view.findViewById(R.id._TextViewLevelProgress);
        progressText.setOnClickListener(this);
        ingotsProgressText = view.findViewById(R.id._TextViewIngotsProgress);
        goMoneyText = view.findViewById(R.id._GoMoneyTextView);
        goMoneyText.setOnClickListener(this);
        // Shows the ingots over a fixed 30元 target, using LevelRewardDialog's formatter for the
        // number.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/" + "30元");

        // While a TransferDialog helper exists the remaining-level count is shown as 0; otherwise
        // the count comes from LevelRewardDialog.
        if (TransferDialog.getHelper() != null) {
            levelProgressText.setText("还差" + 0 + "关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }

        userIdText = view.findViewById(R.id._TextViewUserId);
        nicknameText = view.findViewById(R.id._TextViewNickname);
        unlockRImage = view.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = view.findViewById(R.id._TextViewHintLevel);
        avatarImage = view.findViewById(R.id._ImageViewAvatar);
        userLevelText = view.findViewById(R.id._TextViewUserLevel);

        bubble1Animation = view.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Animation = view.findViewById(R.id._LottieAnimationViewBubble2);

        jieDongHongbaoAnimation = view.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        jieDongHongbaoAnimation.setOnClickListener(this);
        jieDongCloseAnimation = view.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        jieDongHongBaoLayout = view.findViewById(R.id._JieDongHongBaoLayout);
        closeButton = view.findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(this);

        hongbaoBigAnimation = view.findViewById(R.id._LottieAnimationViewHongbaoBig);
        hongbaoCoinAnimation = view.findViewById(R.id._LottieAnimationViewHongbaoJinBi);
        baiYuanRedBagAnimation = view.findViewById(R.id._LottieAnimationViewBaiYuanRedBag);
        quZhuanQianAnimation = view.findViewById(R.id._LottieAnimationViewQuZhuanQian);

        levelRewardAnimation = view.findViewById(R.id._LottieAnimationViewLevelReward);


        hongbaoBigAnimation.setOnClickListener(this);
        hongbaoCoinAnimation.setOnClickListener(this);
        baiYuanRedBagAnimation.setOnClickListener(this);
        quZhuanQianAnimation.setOnClickListener(this);

        levelRewardAnimation.setOnClickListener(this);
        levelRewardImage = view.findViewById(R.id._ImageViewLevelReward);

        iTransferImage = view.findViewById(R.id._ImageViewITransfer);
        kefuButton = view.findViewById(R.id._ImageViewKefu);
        kefuButton.setOnClickListener(this);

        bubble1Animation.setOnClickListener(this);
        bubble2Animation.setOnClickListener(this);


        levelRewardImage.setOnClickListener(this);
        iTransferImage.setOnClickListener(this);


        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        userLevelText.setOnClickListener(this);

        unlockRImage.setOnClickListener(this);

        inviteButton = view.findViewById(R.id._ImageViewInvite);
        inviteButton.setOnClickListener(this);
        openTestToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        // Opens the test-tool dialog; this is the only listener here that is not the fragment
        // itself.
        openTestToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        noticeView = view.findViewById(R.id._NoticeView);
        // The notice view starts hidden, and nothing in this class makes it visible again.
        noticeView.setVisibility(View.GONE);


        initVideoPlayer();
        adHelper = AdHelper.getInstance(getActivity());
        // Set so that the first refresh() without a TransferDialog helper redraws the red-packet
        // text through refreshR.
        pendingRefreshFlag = true;

        // 每 3 秒刷新一次跑马灯内容
        marqueeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Each tick rebuilds the marquee on the UI thread through MainThreadExecutor, so
                    // marqueeItems and the adapter are only changed there.
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // A tick may be posted after the view is torn down; a null view means
                            // the bound fields belong to a dead layout, so that tick is skipped.
                            if (getView() == null) {
                                return;
                            }
                            marqueeItems.clear();
                            marqueeItems.add(buildCongratsText());
                            marqueeItems.add(buildCongratsText());
                            marqueeItems.add(buildCongratsText());
                            marqueeItems.add(buildCongratsText());
                            marqueeItems.add(buildCongratsText());
                            marqueeItems.add(buildCongratsText());
                            marqueeAdapter.items = marqueeItems;
                            marqueeAdapter.notifyDataSetChanged();
                            marqueeRecycler.startAutoScroll();
                        }
                    });
                }
            }
        });
        marqueeThread.start();

    }

    /**
     * Entry point for each round. Any exception from refreshUI is logged through LogUtil and
     * swallowed, so a failed redraw does not stop later rounds.
     */
    public final void next() {
        try {
            refreshUI();
        } catch (Exception e) {
            LogUtil.wxz("next()收到异常===" + e.getLocalizedMessage());
        }

    }


    /**
     * Dispatches on the view id, and several ids share a branch. For example, the level-reward
     * image, its animation, the level progress text and the level-reward button all open the
     * level-reward dialog. An id with no match does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._LottieAnimationViewBubble1) {
            // Both bubbles share one flow. Declining may show an interstitial when the cancel
            // count is a multiple of the target; accepting plays a rewarded video tagged bubble_1
            // or bubble_2. Those tags are not quiz types, so rewardVideo never advances the round
            // for them.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    DebugLog.log(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    DebugLog.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }
            });
        } else if (id == R.id._LottieAnimationViewBubble2) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }
            });
        } else if (id == R.id._ImageViewLevelReward || id == R.id._LottieAnimationViewLevelReward ||
                id == R.id._TextViewLevelProgress || id == R.id._LevelReward) {
            // Closing the level-reward dialog goes through checkShowInterstitial, which applies
            // both the time interval and the cancel-count rule.
            LevelRewardDialogChengyuCyzqb.show(getActivity(),
                    new LevelRewardDialogChengyuCyzqb.Listener() {
                        @Override
                        public void onClose() {
                            checkShowInterstitial();
                        }
                    }
            );
        } else if (id == R.id._ImageViewITransfer ||
                id == R.id._LottieAnimationViewHongbaoJinBi) {
            IngotsTranasferDialogCyzqb.show(getActivity(), new IngotsTranasferDialogCyzqb.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            MyShezhiDialogCyzqb.showSettingsDialog(getActivity(),
                    new MyShezhiDialogCyzqb.Listener() {
                        @Override
                        public void onRefresh() {
                            refreshAvatar();
                        }
                    }
            );
        } else if (id == R.id._ImageViewUnLockR || id == R.id._BaiYuanRedBag) {
            // Marks a pending red-packet redraw before opening the thaw screen, so that the
            // refresh() in onResume redraws the amount when no TransferDialog helper exists.
            pendingRefreshFlag = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._ImageViewInvite) {
            // Records invite source type 2 for the invite screen before opening it.
            AppConfig.getInstance().setInviteFromType(2);
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (id == R.id._LottieAnimationViewJieDongHongbao || id == R.id._LottieAnimationViewBaiYuanRedBag
                || id == R.id._TextViewJieDongProgress) {
            // Hides the thaw banner before opening the thaw screen, and onResume shows it again
            // only under its two AppConfig conditions.
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            pendingRefreshFlag = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._ImageViewClose) {
            // Hides the banner, plays the close animation and hides that view again after 1000 ms.
            // new Handler() takes the looper of the calling thread, which is the main thread in a
            // click callback.
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            jieDongCloseAnimation.setVisibility(View.VISIBLE);
            jieDongCloseAnimation.playAnimation();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jieDongCloseAnimation.setVisibility(View.INVISIBLE);
                }
            }, 1000L);
        } else if (id == R.id._LottieAnimationViewQuZhuanQian) {
            LogUtil.wxz("点击去赚钱---------------");
            Intent intent = new Intent(getActivity(), CyzqbVivoActivity.class);
            startActivity(intent);
        } else if (id == R.id._LottieAnimationViewHongbaoBig) {
            LogUtil.wxz("点击左侧大红包---------------对应原来提现");
            // When the transfer dialog closes, balances are fetched again and the amounts, avatar,
            // id and level label are redrawn. An exception from the MainActivity level check is
            // printed and ignored.
            TransferDialogChengyuCyzqb.show(getActivity(), new TransferDialogChengyuCyzqb.Listener() {
                @Override
                public void onCLose() {
                    refreshAmount();
                    refreshAvatar();
                    refreshR();
                    refresh();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Sets viewCreated, inflates and binds the layout, starts loading idioms and the 1 s polling
     * thread, then asks for user info. A reply with code 0 stores data.ratio, without its percent
     * sign, as the current ratio and calls refresh(); any parse error is ignored.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View view = inflater.inflate(R.layout.fragment_cyzqb_vivo_home, container, false);
        initView(view);
        loadChengyuList();
        // Wakes every second and compares the current time with the stored thaw end time, posting
        // a runnable to the main thread on either side of it. Only an interrupt, sent by
        // onDestroyView, ends the loop.
        thawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    long endTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > endTime) {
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
        thawThread.start();
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> box) throws Throwable {
                try {
                    String data = box.getValue();
                    JSONObject jsonResult = new JSONObject(data);
                    if (jsonResult.getInt("code") == 0) {
                        JSONObject dataObj = jsonResult.getJSONObject("data");
                        String ratioStr = dataObj.getString("ratio");
                        // Strips the percent sign before parsing; for example "1.2%" becomes 1.2f,
                        // while a value that does not parse falls into the empty catch and stores
                        // nothing.
                        float ratio = Float.valueOf(ratioStr.replace("%", ""));
                        AppConfig.getInstance().setCurrentRatio(ratio);
                        refresh();
                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * Interrupts both worker threads and clears the fields, so a recreated view starts fresh
     * threads instead of leaving old loops posting to a dead layout.
     */
    @Override
    public void onDestroyView() {
        if (marqueeThread != null) {
            marqueeThread.interrupt();
            marqueeThread = null;
        }
        if (thawThread != null) {
            thawThread.interrupt();
            thawThread = null;
        }
        super.onDestroyView();
    }

    /**
     * Stops marquee scrolling and relies on initView having set marqueeRecycler.
     */
    @Override
    public void onDestroy() {
        marqueeRecycler.stopAutoScroll();
        super.onDestroy();
    }

    /**
     * Pauses background music whenever the fragment leaves the front; onResume resumes it only
     * when music is enabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        BackgroundMusicManager.getInstance().pause();
    }

    /**
     * Redraws every figure from AppConfig each time the fragment comes to the front: avatar, thaw
     * percentage, ingots, id and nickname. It then runs refresh(), starts the server balance fetch
     * in refreshAmount, sets invite and thaw-banner visibility and finally runs refreshR.
     */
    @Override
    public void onResume() {
        super.onResume();


        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        int level = AppConfig.getInstance().getThawRedEnvelope();
        // The key is the level turned into a string to match the JSON keys; a missing key yields
        // null, so the text reads "null%".
        Double value = progressRatios.get("" + level);
        progressText.setText(value + "%");
        rAmountEndText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "元");
        try {
            // Shows the first 8 characters of the user id. A shorter or null id throws inside the
            // try and leaves the previous text in place.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {

        }
        nicknameText.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
        refresh();
        refreshAmount();
        // The invite button is visible only when sharing is enabled and the VPN check reports
        // false; every other combination hides it.
        if (AppConfig.getInstance().isEnabledShare()) {
            if (AppConfig.getInstance().isVpnEnabled()) {
                LogUtil.wxz("友盟开------control是");
                inviteButton.setVisibility(View.INVISIBLE);
            } else {
                LogUtil.wxz("友盟开------control非");
                inviteButton.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtil.wxz("友盟关------");
            inviteButton.setVisibility(View.INVISIBLE);
        }
        // The thaw banner reappears only when the withdrawal-success flag is set and the thaw flag
        // is not, with its close animation hidden.
        if (AppConfig.getInstance().isShowTixianchenggongUi() && !AppConfig.getInstance().isShowJiedongUi()) {
            jieDongHongBaoLayout.setVisibility(View.VISIBLE);
            jieDongCloseAnimation.setVisibility(View.INVISIBLE);
        }
        // Runs last, so the stored total red packet overwrites any helper-based amount that
        // refresh() wrote a moment earlier.
        refreshR();
    }

    /**
     * Chooses the red-packet text by whether a TransferDialog helper exists. With a helper, the
     * helper's amount is shown with two decimals. Without one, refreshR redraws the text only when
     * the shown value reads as 0 or pendingRefreshFlag is set. Both paths set the level label from
     * getRewardLevelByAnswers. The logged value v is 30 divided by the current ratio minus the
     * amount; for example, ratio 1.2 and amount 5.00 give about 20.
     */
    public final void refresh() {
        DebugLog.log(TAG, "refresh");
        String rAmount = AppConfig.getInstance().getTotalRedPacket();
        // A null or "0" total counts as 0.00, so the log arithmetic below always parses a number
        // when the total is null or zero.
        if (rAmount == null || rAmount.equals("0")) {
            rAmount = "0.00";
        }

        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String money = amountFormat.format(helper.getAmount());
            rAmountText.setText(money + "元");
            int rewardLevel = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("等级:" + rewardLevel);
            DebugLog.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            DebugLog.log(TAG, "totalRedPacket: " + Double.valueOf(money));
            DebugLog.log(TAG, "v: " + (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(money)));
        } else {
            try {
                // Reads the shown amount back by stripping the 元 suffix; text that does not parse
                // is ignored and causes no redraw.
                Double thawAmount = Double.valueOf(rAmountText.getText().toString().replace("元", ""));
                if (thawAmount == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }
            if (pendingRefreshFlag == true) {
                refreshR();
                pendingRefreshFlag = false;
            }
            int rewardLevel = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("等级:" + rewardLevel);
            DebugLog.log(TAG, "v: " + (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(rAmount)));
        }
    }

    /**
     * Calls requestReward(0, 0) on the io scheduler. When the Box has no item, it copies
     * TotalRedPacket and TotalAmount from the JSON into AppConfig, skipping keys that are absent
     * or null. It then calls refresh() and updates the notification. A reply with an item changes
     * nothing.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> result) throws Throwable {
                if (result.getItem() == null) {
                    String data = result.getValue();
                    DebugLog.log(TAG, "rewardBubble data : " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.isNull("TotalRedPacket")) {
                        String totalRedPacket = jsonObject.getString("TotalRedPacket");
                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                    }
                    if (!jsonObject.isNull("TotalAmount")) {
                        String totalAmount = jsonObject.getString("TotalAmount");
                        AppConfig.getInstance().setTotalAmount(totalAmount);
                    }
                    refresh();
                    NotifiUtil.getInstance().updateNotification();
                }
            }
        });
    }

    /**
     * Loads the remote head image only the first time a URL is known. With no URL it falls back to
     * the default avatar, using getDrawable if setImageResource throws. It then redraws the
     * 8-character id prefix and the nickname, with 游客用户 shown when no nickname is stored.
     */
    public final void refreshAvatar() {
        String photoPath = AppConfig.getInstance().getHeadImgUrl();
        if (photoPath != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, photoPath);
                avatarLoaded = true;
            }
        } else {
            try {
                avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                avatarImage.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
        //显示玩家ID
        try {
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {

        }
        //显示昵称信息
        nicknameText.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
    }

    /**
     * Shows the stored total exactly as stored plus 元, with no reformatting, so "3.5" reads 3.5元
     * while refresh() with a helper would show 3.50元.
     */
    public final void refreshR() {
        String rAmount = AppConfig.getInstance().getTotalRedPacket();
        if (rAmount == null || rAmount.equals("0")) {
            rAmount = "0.00";
        }
        rAmountText.setText(rAmount + "元");
    }

    /**
     * Picks the reward after a round. When roundIndex is a multiple of 3 the regular reward dialog
     * appears. Otherwise the surprise dialog appears if the success count is a multiple of 20 or a
     * surprise is pending, and if neither holds the round simply advances. Paths reach waitNext
     * directly or through rewardVideo, but a user-info reply whose code is not 0 ends the chain
     * without advancing.
     */
    public final void refreshSubAnswerUI() {
        if (roundIndex % 3 == 0) {
            // On a regular round, a success count that is a multiple of 20 records a pending
            // surprise in surpriseCount for a later non-regular round.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                surpriseCount++;
            }
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialog.show(getActivity(), new SiZiChengyuRewardDialog.Listener() {
                @Override
                public void onConfirm() {
                    DebugLog.log(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // Players at stored level 3 or below are checked for new-user status first. A
                    // new user gets the new-user reward request instead of a video; everyone else
                    // watches the success_reward video.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> box) throws Throwable {
                                String data = box.getValue();
                                JSONObject jsonResult = new JSONObject(data);
                                if (jsonResult.getInt("code") == 0) {
                                    if (jsonResult.getJSONObject("data").getInt("newuser") == 1) {
                                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                            @Override
                                            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                            }
                                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                            @Override
                                            public void accept(Box<String> newUserResult) throws Throwable {
                                                // A non-null item skips the reward dialog: balances
                                                // are fetched again and the round advances.
                                                if (newUserResult.getItem() != null) {
                                                    refreshAmount();
                                                    waitNext();
                                                } else {
                                                    DebugLog.log(TAG, "data:" + newUserResult.getValue());
                                                    SoundPlayer.playCongrats();
                                                    // The result dialog is given the fixed text "15"
                                                    // rather than an amount from the reply.
                                                    RewardResuleDialogChengyuGxhdCyzqb.show(getActivity(), "15", new RewardResuleDialogChengyuGxhdCyzqb.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            // Shows an interstitial when the getKxsx count is a
                                                            // multiple of the second target; otherwise it calls
                                                            // MainActivity.checkAdCount and prints any
                                                            // exception.
                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                showInterstitialFull();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            pendingRefreshFlag = true;
                                                            waitNext();
                                                            // Fetches balances again 1.5 s later from a plain
                                                            // thread. refreshAmount subscribes on the io
                                                            // scheduler and handles the reply on the main
                                                            // thread, so calling it here does not touch views
                                                            // from this thread.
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
                                }
                            }
                        });
                    } else {
                        rewardVideo("success_reward");
                    }
                }

                @Override
                public void onCancel() {
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || surpriseCount > 0) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // Cleared before the video starts, so one surprise dialog uses up every
                        // pending surprise even if the video later fails.
                        surpriseCount = 0;
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        surpriseCount = 0;
                        waitNext();
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Reads chengyu.txt line by line on a new thread and appends each line to chengyuLines,
     * closing the reader after the last line; an IOException is only logged.
     */
    public final void loadChengyuList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                try {
                    List<String> punctuationList = new ArrayList<>();
                    AssetManager assetManager = getContext().getAssets();
                    InputStream inputStream = assetManager.open("chengyu.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        chengyuLines.add(line);
                    }
                    reader.close();
                } catch (IOException e) {
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
            }
        }).start();
    }

    /**
     * Animates the ingots text over 1000 ms from lastAmount to the currently stored ingots; for
     * example, going from 10 to 12 counts up through intermediate values.
     */
    public final void animateAmount() {
        currentAmount = AppConfig.getInstance().getIngots();
        animateAmountText(lastAmount, currentAmount, 1000, ingotsProgressText);
    }

    /**
     * Builds a float ValueAnimator from "from" to "to" with the given duration, narrowing both
     * doubles to float. Each frame writes the value with LevelRewardDialog's formatter over 30元.
     */
    public static void animateAmountText(double from, double to, long duration, TextView textView) {
        if (from == 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/" + "30元");
                    // Updating lastAmount on every frame means the next animateAmount starts from
                    // this target even if this animation is cut short.
                    lastAmount = currentAmount;
                }
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/" + "30元");
                    lastAmount = currentAmount;
                }
            });
            animator.start();
        }
    }

    /**
     * Runs the same float animation as animateAmountText, but each frame writes amountFormat's
     * two-decimal value plus 元 and leaves lastAmount unchanged. For example, a frame value of 3.5
     * shows 3.50元.
     */
    public static void runFloat(double from, double to, long duration, TextView textView) {
        if (from == 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        }
    }

    /**
     * Makes the view visible and grows its layout height from 0 to the given height, using the
     * animator's default duration.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        createDropAnimator(view, 0, height).start();
    }

    /**
     * Returns an animator that is not yet started and writes each frame's int value into the
     * view's layout height. The view must already have layout params, or the listener throws on
     * the first frame.
     */
    public static ValueAnimator createDropAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Builds one marquee line from a masked random open id and a random whole amount from 5 to 99:
     * nextInt(95) gives 0 to 94, and adding 5 gives the range.
     */
    public final String buildCongratsText() {
        ForegroundColorSpan keywordSpan = new ForegroundColorSpan(Color.parseColor("#ff241e"));
        String maskedOpenId = StringMasker.maskString(OpenIdFactory.randomOpenId());
        int randomAmount = RandomHolder.random.nextInt(95) + 5;

        String formattedInfo = String.format(" 恭喜%s成功提现%d元 ", maskedOpenId, randomAmount);

        return formattedInfo;
    }

    /**
     * Holds the question, answer, explanation and hint of one idiom question; the currentQuestion
     * field holds one.
     */
    public static class ChengyuQuestion {
        public String question;
        public String answer;
        public String explanation;
        public String hint;
    }

    /**
     * Per-round redraw called only through next(): it animates the ingots, updates the
     * remaining-level label and plays the next-question sound.
     */
    public final void refreshUI() {
        animateAmount();
        updateLevelHint();
        SoundPlayer.playChengyuNext();
        AppConfig.getInstance().getAnswerSuccessNum();
    }

    /**
     * Colours only the view at answerIndex, using the true resources when answerCorrect is set and
     * the error resources otherwise. Indices at or past the array length are skipped, which lets
     * flashAnswers count up to 5 with fewer views.
     */
    public final void applyAnswerColor() {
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

    /**
     * Returns early while still inside the configured interval since the last interstitial.
     * Otherwise it requests an ad from the source chosen by AdPlatformSelector. The ad is shown
     * from the load callback, or at once if the returned ad already reports ready. In both cases
     * it is shown only while MainActivity is resumed, and exceptions are ignored.
     */
    public final void showInterstitialFull() {
        long seconds = (System.currentTimeMillis() - AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL));
        if (seconds < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }

        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(),
                AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL),
                new InterstitialFullAdListenerAdapter() {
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
     * Loads the default rewarded video and shows it when ready, either at once or from onLoadSucc
     * after a loading dialog. After a fully watched video, onClose counts a correct answer,
     * requests the reward with the ad's custom id and stores the returned totals. For
     * success_reward and surprise_red_enveplove the round advances after close, load failure or a
     * null ad; other types never advance it.
     */
    public final void rewardVideo(final String type) {
        DebugLog.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {

            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }
                // A video not watched to the end makes no server call; the two quiz types still
                // advance so the round continues.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                        waitNext();
                    }
                    return;
                }
                AppConfig.getInstance().addTodayAnswerTrueNum();
                // The custom ad id read here ties the server reward request to this particular
                // video view.
                final long customAdId = rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> result) throws Throwable {
                        if (result.getItem() == null) {
                            String data = result.getValue();
                            DebugLog.log(TAG, "rewardBubble data : " + data);
                            JSONObject jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!jsonObject.isNull("TotalAmount")) {
                                String totalAmount = jsonObject.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            // When present, the value is stored, the congratulation sound plays,
                            // and the value is passed as text to the result dialog, which may show
                            // an interstitial when it closes.
                            if (!jsonObject.isNull("CurrentRedPacket")) {
                                String pendingAmount = jsonObject.getString("CurrentRedPacket");
                                AppConfig.getInstance().setCurrentRedPacket(pendingAmount);
                                SoundPlayer.playCongrats();
                                RewardResuleDialogChengyuGxhdCyzqb.show(getActivity(), pendingAmount, new RewardResuleDialogChengyuGxhdCyzqb.Listener() {
                                    @Override
                                    public void onClose() {
                                        if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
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
                            if (!jsonObject.isNull("CurrentAmount")) {
                                String currentAmount = jsonObject.getString("CurrentAmount");
                                AppConfig.getInstance().setCurrentAmount(currentAmount);
                            }
                            // The reward type is recorded only for a reply without an item; a
                            // reply with an item shows the delayed-reward toast instead.
                            AppConfig.getInstance().recordLatestRewardTarget(type);
                            refresh();
                        } else {
                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                        }
                        // For the quiz types the round advances after success and failure replies
                        // alike, but only once the network reply has arrived.
                        if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                            waitNext();
                        }
                    }
                });
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                    waitNext();
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // Shows the ad only if the field still holds an ad that reports ready, and clears
                // the loading dialog either way.
                if (rewardVideoAd != null) {
                    if (rewardVideoAd.isReady()) {
                        rewardVideoAd.setRewardType(0);
                        AppConfig.getInstance().setAppVisible(true);
                        rewardVideoAd.show(getActivity());
                    }
                }
            }

            @Override
            public void onShow() {
                BackgroundMusicManager.getInstance().pause();
            }
        });
        // The ad may already be ready when the load call returns. If it is not, a loading dialog
        // stays up until onLoadSucc or onLoadFail dismisses it.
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
            if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                waitNext();
            }
        }
    }

    /**
     * Raises the stored level by one and reports milestone levels through checkUpdateLevel. It
     * then waits 1.5 s on the io scheduler and calls next() on the main thread, so each completed
     * round leads to exactly one next() from here.
     */
    public final void waitNext() {
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);

        checkUpdateLevel();
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Object> emitter) throws Throwable {
                // The sleep runs inside subscribe, so the delay blocks an io thread, not the main
                // thread.
                Thread.sleep(1500L);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                next();
            }
        });
    }

    /**
     * Shows LevelRewardDialog's remaining count; for example, 3 reads 还差3关. Unlike initView, it
     * does not force 0 when a TransferDialog helper exists.
     */
    public final void updateLevelHint() {
        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

}
