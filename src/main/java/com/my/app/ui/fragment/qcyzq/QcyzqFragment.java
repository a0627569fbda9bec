/*
 * Runs the main quiz screen, where a two-choice question sits over a looping vertical video pager,
 * alongside cash and coin balances, a three-step progress bar and several reward dialogs.
 * Questions come from the local database through next() and are drawn by refreshUI(). Each tap in
 * onClick goes either to refreshSubAnswerUI (correct) or straight to waitNext (wrong), and
 * waitNext raises the stored level, waits 1.5 s and calls next() again, which closes the loop.
 * Reward videos, interstitials and server calls run on RxJava io threads and report back on the
 * main thread; they write balances into AppConfig before refresh() and refreshAmount() redraw
 * them. Background threads poll every second and every ten seconds to toggle a bubble, the unlock
 * icon and a notice banner, and each stops once getView() no longer returns the view it was
 * started for.
 */
package com.my.app.ui.fragment.qcyzq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.BubbleDialog;
import com.my.app.ui.dialog.LevelRDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialog;
import com.my.app.ui.dialog.SurpriseRedEnvelopeDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.my.MyDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.fragment.video2.Tiktok3Adapter;
import com.my.app.ui.view.NoticeView;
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
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AdPlatformSelector;
import unnamed.DensityUtils;
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.ActivityHelper;
import unnamed.Logger6;
import unnamed.BubbleHelper;
import unnamed.RenderViewFactory;
import unnamed.ImageLoader;
import unnamed.GsonHolder;
import unnamed.AdManager3;
import unnamed.DebugLog;
import unnamed.Box;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

public class QcyzqFragment extends Fragment implements
        View.OnClickListener {

    public static final String TAG = "QcyzqFragment";

    /**
     * Shared by every instance; refreshUI uses nextBoolean on it to decide which button shows the
     * correct answer.
     */
    public static final Random random = new Random();
    /**
     * Formats money with exactly two decimals, e.g. 3.456 becomes 3.46 and 5 becomes 5.00; used
     * for the red-packet text, the withdraw hint and runFloat.
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Static so the static animateAmountText listener can read it; updateIngotsProgress stores the
     * newest coin total here just before animating toward it.
     */
    public static double latestIngots = 0;

    /**********************************************信息栏**************************************************/
    public TextView questionNumberText;
    // 答对题目数量
    public TextView correctCountText,
    // 当前级数
    levelText,
    // 红包提现提示信息
    withdrawHintText,
    // 还差几题的提示
    hintLevelText,
    // 用户等级
    userLevelText,
    // 红包金额文本
    rAmountText,
    // 用户ID
    userIdText,
    // 还差关数
    levelProgressText,
    // 游戏币进度文本
    ingotsProgressText;
    // 金币动画
    public LottieAnimationView addAmountAnim;
    // 金币动画
    public LottieAnimationView addIngotsAnim;
    // 解封红包的图片
    public ImageView unlockRImage;


    /**********************************************信息栏**************************************************/

    /**********************************************音乐播放**************************************************/
    public ImageView musicImage;
    /**
     * Plays the per-question background track; a VideoView is used as an audio player here and is
     * fed a bundled asset or a remote mp3 by refreshUI and the music toggle.
     */
    public VideoView musicPlayer;
    public MediaPlayer mediaPlayer;
    /**********************************************音乐播放**************************************************/

    /**********************************************气泡**************************************************/
    public LottieAnimationView bubbleAnim1;
    public LottieAnimationView bubbleAnim2;
    /**
     * Only paused and resumed with the fragment lifecycle in this class.
     */
    public VideoView bubbleVideoView;
    /**********************************************气泡**************************************************/

    /**********************************************进度**************************************************/
    public ProgressBar levelProgressBar;
    public LottieAnimationView progressAnim1;
    public LottieAnimationView progressAnim2;
    public LottieAnimationView progressAnim3;
    public ImageView levelRewardImage;
    public ImageView ingotsTransferImage;
    /**********************************************进度**************************************************/

    /**********************************************头像**************************************************/
    public ImageView avatarImage;
    public ImageView serviceImage;
    public RelativeLayout avatarLayout;
    /**********************************************头像**************************************************/

    /**********************************************邀请**************************************************/
    // 邀请入口
    public LottieAnimationView inviteAnim;
    /**********************************************邀请**************************************************/

    public int currentPosition;

    /**
     * Set after the first ImageLoader request in refreshAvatar, so the head image is requested
     * once per fragment instance even though onResume calls refreshAvatar every time.
     */
    public boolean avatarLoaded = false;
    /**********************************************underView**************************************************/
    // 广告
    public InterstitialFullAd interstitialAd;
    public RewardVideoAd rewardVideoAd;

    /**
     * Counts owed surprise red envelopes: raised when a third correct answer also lands on a
     * multiple of 20 total correct answers, and cleared when the surprise dialog is closed or
     * taken.
     */
    public int extraChances;

    /**
     * Correct answers given in this fragment instance. Its remainder mod 3 drives the three-step
     * progress bar, and each multiple of 3 opens the level reward dialog. Unlike AppConfig's
     * answer success count, it starts from 0 for every new instance.
     */
    public int stageCounter;

    // 红包按钮
    public ImageView rImage;
    // 打开转账弹窗
    public ImageView transferImage;
    public TextView questionText;
    public TextView questionLevelText;
    public TextView successNumText;
    public TextView answerHintText;
    public TextView answerOneText;
    public TextView answerTwoText;
    public Button testToolButton;
    /**********************************************underView**************************************************/
    public RelativeLayout parentLayout;
    public RelativeLayout tabLayout;
    public int unusedCount = 0;
    /**********************************************tiktok视频播放**************************************************/

    public List<String> videoUrls = new ArrayList<>();
    public ViewPager2 pager;
    public Tiktok3Adapter videoAdapter;
    /**
     * One player shared by all pages; startPlayAt moves it into whichever page holder becomes
     * current instead of creating a player per page.
     */
    public VideoView mainVideoView;
    public BubbleHelper bubbleHelper;
    /**
     * Supplies proxied playback URLs, and pauses or resumes preloading around the current page
     * while the pager scrolls.
     */
    public ActivityHelper videoProxy;
    /**
     * The RecyclerView that ViewPager2 keeps as its first child, captured in initPager so
     * startPlayAt can walk the attached page views.
     */
    public RecyclerView recyclerView;
    /**********************************************tiktok视频播放**************************************************/

    /**********************************************通知**************************************************/
    public NoticeView noticeView;
    public boolean viewCreated = false;
    /**********************************************通知**************************************************/

    public QuestionDatabase.Question currentQuestion;

    public static double displayedProgress = 0;
    /**
     * Red-packet amount currently shown. It is seeded from AppConfig in initView and moved to
     * targetAmount after each playAddAmountAnim, so consecutive animations chain instead of
     * jumping back.
     */
    public double displayedAmount = 0;
    public double targetAmount = 0;
    // 是否定时显示通知
    public boolean noticePending = true;

    // 下次刷新时重新读取红包金额
    public boolean rewardPending = false;


    /**
     * Attaches an empty argument Bundle; this class reads no arguments, so all state comes from
     * AppConfig and the server.
     */
    public static QcyzqFragment newInstance() {
        Bundle args = new Bundle();
        QcyzqFragment fragment = new QcyzqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the video pager. Up to four pages are kept alive on each side so neighbours preload,
     * swiping is disabled so only advancePager changes pages, and a page callback pauses
     * preloading while moving and starts playback when a page settles. Must run after pager is
     * bound and before any startPlayAt, which needs recyclerView.
     */
    public final void initPager() {
        pager.setOffscreenPageLimit(4);
        videoAdapter = new Tiktok3Adapter(getVideoUrls());
        pager.setAdapter(videoAdapter);
        pager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page shown when the current drag began; onPageScrolled compares against it to find
            // the direction.
            public int lastPosition;
            public boolean scrollLeft;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Only the start of a drag records the origin page, so programmatic setCurrentItem
                // calls never update lastPosition.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = pager.getCurrentItem();
                }
                // Any non-idle state pauses preloading around currentPosition, and returning to
                // idle resumes it in the same direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    videoProxy.resumePreload(currentPosition, scrollLeft);
                } else {
                    videoProxy.pausePreload(currentPosition, scrollLeft);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // onPageScrolled reports the left page of the pair in view, so moving back from
                // page 3 gives position 2 < 3 and scrollLeft becomes true; an equal position keeps
                // the previous direction.
                if (position == lastPosition) {
                    return;
                }
                scrollLeft = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // currentPosition starts at 0, so an initial selection of page 0 is skipped here
                // and left to the startPlayAt(0) posted in initView; later reselection of the
                // playing page is ignored as well.
                if (position == currentPosition) {
                    return;
                }

                // Posted so the selected page's holder is attached to recyclerView by the time
                // startPlayAt scans its children.
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlayAt(position);
                    }
                });
            }
        });
        // ViewPager2 holds its RecyclerView as child 0, and the cast relies on that layout.
        recyclerView = (RecyclerView) pager.getChildAt(0);
        // With user input off, the pager moves only through advancePager, once per new question.
        pager.setUserInputEnabled(false);
    }

    /**
     * Shows how many levels remain before the next level reward, using LevelRewardDialog's count,
     * e.g. 4 gives 还差4关.
     */
    public final void updateRemainingLevelText() {

        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }


    /**
     * Builds the single looping player used by every page, with BubbleHelper as its controller;
     * startPlayAt adds each page's overlay to that controller.
     */
    public final void initVideoViews() {
        mainVideoView = new VideoView(getActivity());
        mainVideoView.setLooping(true);
        mainVideoView.setRenderViewFactory(RenderViewFactory.create());
        bubbleHelper = new BubbleHelper(getActivity());
        mainVideoView.setVideoController(bubbleHelper);
    }

    /**
     * The end listener set in initView calls updateIngotsProgress, so the coin text only starts
     * counting after this animation finishes.
     */
    public final void playIngotsAnim() {
        addIngotsAnim.playAnimation();
    }


    /**
     * Binds every view, seeds texts from AppConfig, routes clicks to onClick, builds the pager and
     * player, schedules the first video and starts a ten-second notice loop. Called once from
     * onCreateView with the freshly inflated root.
     */
    public final void initView(View view) {

        questionNumberText =  view.findViewById(R.id.quiz_number_tv);
        correctCountText =  view.findViewById(R.id.quiz_total_true_answer_tv);
        /**********************************************信息栏**************************************************/
        levelProgressText =  view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText =  view.findViewById(R.id._TextViewIngotsProgress);
        // Shows the stored coin total against a fixed 30元 target, formatted with
        // LevelRewardDialog's amountFormat.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");

        // When TransferDialog has a helper, the remaining-level count is forced to zero instead of
        // being read from LevelRewardDialog.
        if (TransferDialog.getHelper() != null) {
            levelProgressText.setText("还差0关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        userIdText = view.findViewById(R.id._TextViewUserId);
        // Shows only the first 8 characters of the user ID. A null ID or one shorter than 8
        // throws, which is swallowed and leaves the layout's default text.
        try {
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {
        }
        addIngotsAnim =  view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // When the coin animation ends, the coin progress text counts up to the latest stored
        // total.
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateIngotsProgress();
            }
        });

        addAmountAnim =  view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelText =  view.findViewById(R.id._TextViewLevel);
        withdrawHintText =  view.findViewById(R.id._TextViewTxHint);
        unlockRImage =  view.findViewById(R.id._ImageViewUnLockR);

        hintLevelText =  view.findViewById(R.id._TextViewHintLevel);
        avatarImage =  view.findViewById(R.id._ImageViewAvatar);
        userLevelText =  view.findViewById(R.id._TextViewUserLevel);
        rAmountText =  view.findViewById(R.id._TextViewRAmount);
        musicImage =  view.findViewById(R.id._ImageViewMusic);
        // The stored total is a string; if it is null or not a number, parsing throws, 0.00元 is
        // shown and displayedAmount stays 0.
        try {
            displayedAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            rAmountText.setText(moneyFormat.format(displayedAmount) + "元");
        } catch (Exception e) {
            rAmountText.setText("0.00元");
        }
        serviceImage =  view.findViewById(R.id._ImageViewKefu);
        serviceImage.setOnClickListener(this);
        // The customer-service icon is visible only for one specific channel ID; for every other
        // channel it is INVISIBLE, so its space is kept.
        if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
            serviceImage.setVisibility(View.VISIBLE);
        } else {
            serviceImage.setVisibility(View.INVISIBLE);
        }
        // The music icon's selected state mirrors the stored music preference, and onClick flips
        // both together.
        musicImage.setSelected(AppConfig.getInstance().isEnabledMusic());
        /**********************************************信息栏**************************************************/

        /**********************************************气泡**************************************************/
        bubbleAnim1 =  view.findViewById(R.id._LottieAnimationViewBubble1);
        bubbleAnim2 =  view.findViewById(R.id._LottieAnimationViewBubble2);
        bubbleVideoView =  view.findViewById(R.id._VideoView);
        /**********************************************气泡**************************************************/

        /**********************************************underView**************************************************/
        questionText =  view.findViewById(R.id._TextViewQ);
        answerOneText =  view.findViewById(R.id._TextViewA1);
        answerTwoText =  view.findViewById(R.id._TextViewA2);
        questionLevelText =  view.findViewById(R.id._TextViewQLevel);
        successNumText =  view.findViewById(R.id._TextViewASuccessNum);
        answerHintText =  view.findViewById(R.id._TextViewAnswerHint);
        /**********************************************underView**************************************************/

        musicPlayer =  view.findViewById(R.id._VideoViewMp3);
        // Background music plays at 40% of the player's own volume on both channels.
        musicPlayer.setVolume(0.4f, 0.4f);
        // Unless the device's OAID equals one fixed value, the system music stream is set to
        // volume index 4 with flags 0, so no volume panel or sound accompanies the change.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getOaid())) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        // Shows the persistent count of correct answers followed by 题.
        successNumText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        /**********************************************进度**************************************************/
        levelProgressBar =  view.findViewById(R.id._ProgressBarLevel);
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = view.findViewById(R.id._LottieAnimationViewProgress3);
        levelRewardImage = view.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferImage = view.findViewById(R.id._ImageViewITransfer);
        /**********************************************进度**************************************************/

        answerOneText.setOnClickListener(this);
        answerTwoText.setOnClickListener(this);
        bubbleAnim1.setOnClickListener(this);
        bubbleAnim2.setOnClickListener(this);
        musicImage.setOnClickListener(this);
        levelRewardImage.setOnClickListener(this);
        ingotsTransferImage.setOnClickListener(this);
        avatarLayout =  view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        tabLayout =  view.findViewById(R.id._tab2);
        tabLayout.setOnClickListener(this);
        transferImage =  view.findViewById(R.id._ImageViewTransfer);
        transferImage.setOnClickListener(this);
        unlockRImage.setOnClickListener(this);
        inviteAnim =  view.findViewById(R.id._LottieAnimationViewInvite);
        inviteAnim.setOnClickListener(this);
        testToolButton =  view.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        rImage =  view.findViewById(R.id._ImageViewR);
        rImage.setOnClickListener(this);
        rAmountText.setOnClickListener(this);

        /**********************************************通知**************************************************/
        noticeView = (NoticeView) view.findViewById(R.id._NoticeView);
        noticeView.setVisibility(NoticeView.GONE);

        /**********************************************通知**************************************************/

        pager =  view.findViewById(R.id._ViewPager2);

        // Order matters: initPager reads getVideoUrls and caches recyclerView, and initVideoViews
        // creates mainVideoView and bubbleHelper; the posted startPlayAt(0) needs both.
        initPager();
        initVideoViews();
        videoProxy = ActivityHelper.getInstance(getActivity());


        // Posted so the pager has laid out its first page holder before startPlayAt looks for it;
        // if no holder matches, nothing plays.
        pager.post(new Runnable() {
            @Override
            public void run() {
                startPlayAt(0);
            }
        });

        // Makes the first refresh() reload the red-packet text from AppConfig.
        rewardPending = true;
        // Every 10 seconds, while noticePending is set, expands the notice banner to 330 px,
        // refreshes its content and hides it again 2.5 seconds later. The loop ends once getView()
        // no longer returns this view, for example after the view is destroyed. An interrupt only
        // prints its trace, and the loop carries on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (getView() != view) {
                        return;
                    }
                    if (noticePending) {
                        // View changes are handed to the main thread because this loop runs on a
                        // plain background thread.
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(NoticeView.VISIBLE);
                                noticeView.refreshContent();
                                animateOpen(noticeView, 330);
                                // A second short-lived thread waits 2.5 s and then hides the
                                // banner on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2500);
                                            MainThreadExecutor.getInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    noticeView.setVisibility(NoticeView.GONE);
                                                }
                                            });
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        });
                    }
                }
            }
        }).start();
    }


    /**
     * Makes v visible and grows its height from 0 to h pixels. No duration is set, so
     * ValueAnimator's default of 300 ms applies.
     */
    public static void animateOpen(View v, int h) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, h);
        animator.start();
    }

    /**
     * Returns an unstarted int animator that writes each frame's value into v's layout height;
     * from 0 to 330 the view unrolls from nothing to 330 px. v must already have layout params,
     * since they are read and modified on every frame.
     */
    public static ValueAnimator createDropAnimator(View v, int start, int end) {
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


    /**
     * Shows an interstitial only when the minimum interval since the last one has passed and the
     * cancelled-red-envelope count is a multiple of the configured target. With a target of 3,
     * counts 3, 6 and 9 qualify and 4 does not. showInterstitialFull repeats the interval check
     * itself.
     */
    public final void checkShowInterstitial() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Reports reward-level milestones to the server once each. Only levels 1, 8, 30, 40, 45 and 48
     * are sent, and a level already flagged in AppConfig is skipped. Code 0 flags the level, and
     * for levels 8 and 30 it also shows a one-time transfer-rate upgrade dialog. Code -100 is
     * stored with setUpdateLevel, and any other code changes nothing, so the same milestone is
     * sent again on a later waitNext.
     */
    public final void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            if (AppConfig.getInstance().isUpdateLevelFlagged(level)) {
                return;
            }


            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                }
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                @Override
                public void accept(Box<String> data) throws Throwable {
                    // A non-null item marks a failed call; only a successful call's raw response
                    // string is parsed.
                    if (data.getItem() == null) {
                        String value = data.getValue();
                        Logger6.log(TAG, "data:" + value);
                        JSONObject json = new JSONObject(value);
                        int code = json.getInt("Code");
                        if (code == -100) {
                            AppConfig.getInstance().setUpdateLevel(level);
                        } else if (code == 0) {
                            AppConfig.getInstance().setUpdateLevelFlag(level);
                            // The rate pairs are literal strings passed to the dialog: level 8
                            // shows 1% to 1.2%, and level 30 shows 1.2% to 1.5%.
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

    // 每三题为一关
    public int get(int x) {
        // Maps a count to a 1-based group of three by rounding (x+1)/3 up: x from 0 to 2 gives 1,
        // 3 to 5 gives 2, and 6 to 8 gives 3. refreshUI passes the correct-answer count plus one,
        // so 0 or 1 correct shows level 1 and 2 correct shows level 2.
        return (int) Math.ceil((x+1)/3.f);
    }


    @Override
    public void onClick(View v) {
        // Central dispatcher for every view registered in initView, keyed on view ID.
        int id = v.getId();
        if (id == R.id._TextViewA1) {
            // Both answers are disabled at once so a second tap cannot score the same question
            // twice; refreshUI re-enables them for the next question.
            answerOneText.setEnabled(false);
            answerTwoText.setEnabled(false);
            // Matches by displayed text, so the correct choice is whichever button refreshUI gave
            // currentQuestion.answer.
            if (answerOneText.getText().toString().equals(currentQuestion.answer)) {
                // A correct answer raises the persistent total and the per-instance stageCounter,
                // then refreshSubAnswerUI decides which dialog, if any, comes before waitNext.
                AppConfig.getInstance().addAnswerSuccessNum();
                answerHintText.setText("答对了");
                answerOneText.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                // 答对

                stageCounter++;
                refreshSubAnswerUI();

            } else {
                // A wrong answer skips all reward logic and moves straight to the next question
                // after waitNext's delay.
                answerOneText.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                // 答错
                waitNext();
            }
        } else if (id == R.id._TextViewA2) {
            answerOneText.setEnabled(false);
            answerTwoText.setEnabled(false);
            if (answerTwoText.getText().toString().equals(currentQuestion.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answerTwoText.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_true);
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                // 答对
                stageCounter++;
                refreshSubAnswerUI();
            } else {
                answerTwoText.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_false);
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                // 答错
                waitNext();
            }
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // Accepting the bubble offer plays a reward video tagged bubble_1. Declining shows an
            // interstitial when the cancel count is a multiple of the target, and
            // showInterstitialFull still enforces the minimum interval.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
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
            // Same flow for the second bubble, tagged bubble_2; rewardVideo records that tag's
            // time, and the one-second poll in onCreateView hides this bubble for 30 seconds after
            // it.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }
            });
        } else if (id == R.id._ImageViewMusic) {
            // Flips the stored preference and reads it back for the icon. Turning music on
            // restarts the current question's track from the beginning, while turning it off only
            // pauses it.
            boolean selected = !musicImage.isSelected();
            AppConfig.getInstance().setEnabledMusic(selected);
            musicImage.setSelected(AppConfig.getInstance().isEnabledMusic());
            if (AppConfig.getInstance().isEnabledMusic()) {
                musicPlayer.release();
                musicPlayer.setEnableAudioFocus(false);
                // Questions with an ID up to 40 use a bundled asset track, and higher IDs stream
                // from a remote server.
                if (currentQuestion.questionId <= 40) {
                    String musicUrl = "file:///android_asset/quiz_audio/" + currentQuestion.questionId + ".mp3";
                    musicPlayer.setUrl(musicUrl);
                } else {
                    musicPlayer.setUrl("http://img4.media-host.example/dati/music/" + currentQuestion.questionId + ".mp3");
                }
                musicPlayer.setLooping(true);
                musicPlayer.start();
            } else {
                musicPlayer.pause();
            }
        } else if (id == R.id._ImageViewLevelReward) {
            // Closing the level reward dialog or the coin withdraw dialog may be followed by an
            // interstitial.
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._ImageViewITransfer) {
            // 游戏币提现
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            // Login is offered only when no openid is stored; onRefresh reloads the avatar, which
            // loads at most once per fragment.
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onLogin() {
                    if (AppConfig.getInstance().getOpenid() == null) {
                        WXLoginDialog.showLoginDialog(getActivity());
                    }
                }

                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount || id == R.id._tab2) {
            // 现金提现
            TransferDialog.show(getActivity(), new TransferDialog.Listener() {
                // After the cash withdraw dialog closes, balances are refetched, the avatar and
                // red-packet text are redrawn, and MainActivity checks for a level upgrade; any
                // exception from that check is printed and ignored.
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
        } else if (id == R.id._ImageViewUnLockR) {
            // 解封红包
            rewardPending = true;
            // rewardPending is set before leaving, so the refresh() in onResume, when the user
            // comes back from the unlock screen, rereads the red-packet amount.
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._LottieAnimationViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }

    /**
     * Inflates and initialises the screen, starts a one-second poll that toggles the second bubble
     * and the unlock icon, and fetches user info to set the current withdraw ratio.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View rootView = inflater.inflate(R.layout.fragment_qcyzq, container, false);
        initView(rootView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls once per second until this fragment's view changes. Bubble 2 becomes
                // visible once more than 30 seconds have passed since its last reward, so a reward
                // 10 s ago keeps it hidden and one 31 s ago shows it. The unlock icon stays
                // visible until the stored thaw end time passes.
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    if (getView() != rootView) {
                        return;
                    }

                    long latestRewardTarget = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - latestRewardTarget > 30 * 1000) {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                bubbleAnim2.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                bubbleAnim2.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawEndTime) {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                unlockRImage.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                unlockRImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }).start();


        // The ratio arrives as a percent string such as 1.2%; stripping the sign gives 1.2f, which
        // is stored and then used by refresh() to compute 30 / ratio. Any parsing failure is
        // swallowed, and the old ratio stays.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(@NonNull Box<String> data) throws Throwable {
                try {
                    String value = data.getValue();
                    JSONObject object = new JSONObject(value);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONObject data1 = object.getJSONObject("data");
                        String ratio = data1.getString("ratio");
                        float parseFloat = Float.valueOf(ratio.replace("%", ""));
                        AppConfig.getInstance().setCurrentRatio(parseFloat);
                        QcyzqFragment.this.refresh();
                    }
                } catch (Exception e) {
                }

            }
        });
        return rootView;
    }

    /**
     * Moves the shared player into the page at position. It scans only attached child views,
     * releases the previous stream, detaches the player from its old parent, loads the proxied URL
     * and adds the page's overlay to the controller. If no attached holder has that position,
     * nothing changes, not even currentPosition.
     */
    public final void startPlayAt(int position) {
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            Tiktok3Adapter.ViewHolder holder = (Tiktok3Adapter.ViewHolder) recyclerView.getChildAt(i).getTag();
            if (holder.position != position) {
                continue;
            }
            mainVideoView.release();
            DensityUtils.removeFromParent(mainVideoView);
            String url = getVideoUrls().get(position);
            url = videoProxy.getProxyUrl(url);
            DebugLog.log("startPlay: " + "position: " + position + "  url: " + url);
            mainVideoView.setUrl(url);
            bubbleHelper.addControlComponent(holder.tikTokView, true);
            // Inserting at index 0 places the player beneath the page's other children, so the
            // overlay stays on top.
            holder.container.addView(mainVideoView, 0);
            mainVideoView.start();
            currentPosition = position;
            break;
        }
    }

    /**
     * Plays the coin animation and counts the red-packet text up from the last shown amount to the
     * stored total over one second, e.g. 1.20 to 1.50. displayedAmount is set immediately, so the
     * next call starts from 1.50 even if this animation is still running.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        targetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(displayedAmount, targetAmount, 1000, rAmountText);
        displayedAmount = targetAmount;
    }

    @Override
    public void onPause() {
        // All three players pause together with the fragment, and onResume resumes them.
        super.onPause();
        musicPlayer.pause();
        bubbleVideoView.pause();
        mainVideoView.pause();
    }

    @Override
    public void onResume() {
        // Music resumes only if enabled. refresh() redraws from local state at once, then
        // refreshAmount() pulls fresh totals from the server and calls refresh() again. The invite
        // entry follows the share switch.
        super.onResume();
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            musicPlayer.resume();
        }
        bubbleVideoView.resume();
        mainVideoView.resume();
        refresh();
        refreshAmount();
        if (AppConfig.getInstance().isEnabledShare()) {
            inviteAnim.setVisibility(View.VISIBLE);
        } else {
            inviteAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the first question once view state is restored. A user at level 1 first sees the
     * new-user dialog, and only its success callback calls next(); at any other level next() runs
     * directly.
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
     * Reads the stored level on an io thread and picks the question at level mod the question
     * count, so with 120 questions level 125 shows index 5 and the list wraps around. An empty
     * list or a database error shows a toast and emits nothing, leaving the old question on
     * screen. On the main thread the result becomes currentQuestion, and refreshUI redraws.
     */
    public final void next() {
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> questions = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                    emitter.onNext(questions.get(level % questions.size()));
                } catch (Exception e) {
                    ToastUtil.show("读取数据库错误");
                }
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QuestionDatabase.Question>() {
            @Override
            public void accept(@io.reactivex.rxjava3.annotations.NonNull QuestionDatabase.Question question) throws Throwable {
                currentQuestion = question;
                refreshUI();
            }
        });
    }

    /**
     * Redraws the red-packet amount, level badge and withdraw hint. With a TransferDialog helper,
     * the amount comes from the helper; otherwise the text is reread from AppConfig only when it
     * shows zero or rewardPending is set. The hint is the shortfall 30 / ratio − total: ratio 1.2
     * and total 20 give 25 − 20 = 5, shown as 还差5.00可全部提现, and zero or less means everything can
     * be withdrawn.
     */
    public final void refresh() {
        Logger6.log(TAG, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        // A null or "0" total becomes 0.00, so the text and the arithmetic below get a number.
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            double amount = helper.getAmount();
            totalRedPacket = moneyFormat.format(amount);
            rAmountText.setText(totalRedPacket + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            Logger6.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log(TAG, "totalRedPacket: " + Double.valueOf(totalRedPacket));
            // totalRedPacket now holds the helper's formatted amount, so the shortfall is measured
            // against it.
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger6.log(TAG, "v: " + v);
            if (v <= 0) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                withdrawHintText.setText("还差" + moneyFormat.format(v) + "可全部提现");
            }

        } else {
            try {
                // A displayed 0 means no amount has been shown yet, so the text is reloaded; text
                // that fails to parse is left as it is.
                if (Double.valueOf(rAmountText.getText().toString().replace("元", "")) == 0) {
                    refreshR();
                }
            } catch (Exception e) {

            }

            // rewardPending is one-shot: it is consumed here and cleared, so later refreshes keep
            // the animated text.
            if (rewardPending) {
                refreshR();

                rewardPending = false;
            }

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);

            // This shortfall uses the stored total even when the displayed text was not refreshed.
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger6.log(TAG, "v: " + v);
            if (v <= 0) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                withdrawHintText.setText("还差" + moneyFormat.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Stores and returns the value so it can be used inline; it is called from every
     * coin-animation frame.
     */
    public static double setDisplayedProgress(double value) {
        displayedProgress = value;
        return value;
    }

    public static double getLatestIngots() {
        return latestIngots;
    }

    /**
     * Counts the coin text from start to end over duration ms as value/30元. Values pass through
     * float, so precision is about seven significant digits. Each frame also sets
     * displayedProgress to latestIngots, the end target, so a later call begins from that target
     * rather than from the frame's value.
     */
    public static void animateAmountText(double start, double end, long duration, TextView textView) {
        if (start == 0) {
            ValueAnimator alphaAnim = ValueAnimator.ofFloat((float) start, (float) end);
            alphaAnim.setDuration(duration);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    setDisplayedProgress(getLatestIngots());
                }
            });
            alphaAnim.start();
        } else {
            ValueAnimator alphaAnim = ValueAnimator.ofFloat((float) start, (float) end);
            alphaAnim.setDuration(duration);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    setDisplayedProgress(getLatestIngots());
                }
            });
            alphaAnim.start();
        }
    }

    /**
     * Counts textView from start to end over duration ms in the 0.00元 format; 0 to 2.5 over 1000
     * ms moves from 0.00元 up to 2.50元. Values pass through float, as in animateAmountText.
     */
    public static void runFloat(double start, double end, long duration, TextView textView) {
        if (start == 0) {
            ValueAnimator alphaAnim = ValueAnimator.ofFloat((float) start, (float) end);
            alphaAnim.setDuration(duration);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            alphaAnim.start();
        } else {
            ValueAnimator alphaAnim = ValueAnimator.ofFloat((float) start, (float) end);
            alphaAnim.setDuration(duration);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            alphaAnim.start();
        }
    }

    /**
     * Asks the server for totals with requestReward(0, 0L). It stores TotalRedPacket and
     * TotalAmount when they are present and not null, then redraws and updates the notification. A
     * failed call, one with a non-null item, changes nothing, and errors are only printed.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> data) throws Throwable {
                if (data.getItem() == null) {
                    String value = data.getValue();
                    Logger6.log(TAG, "rewardBubble data : " + value);
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(value);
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
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Loads the head image once per fragment instance. A null URL falls back to the default
     * avatar, trying setImageResource first and then a drawable from the activity.
     */
    public final void refreshAvatar() {
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        if (headImgUrl != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, headImgUrl);
                avatarLoaded = true;
            }
        } else {
            try {
                avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                avatarImage.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    /**
     * Writes the stored total straight into the text without reformatting, so 1.5 shows as 1.5元;
     * only null or "0" becomes 0.00元.
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        rAmountText.setText(totalRedPacket + "元");
    }

    /**
     * Loads and shows a reward video for target: an ad that is already ready shows at once,
     * otherwise a loading indicator waits for onLoadSucc. After a completed view the server grants
     * the reward for the ad's ID, balances are stored and redrawn, and the target's time is
     * recorded. For success_reward and surprise_red_enveplove, a load failure, an early close and
     * a handled server reply each end in waitNext, so the quiz continues.
     */
    public final void rewardVideo(String target) {
        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());

        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0);
                    AppConfig.getInstance().setAppVisible(true);
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onClose() {
                // Playback resumes whether or not the user earned the reward.
                if (AppConfig.getInstance().isEnabledMusic()) {
                    musicPlayer.resume();
                }
                mainVideoView.resume();
                // An ad closed early earns nothing, but the quiz-driven targets still advance to
                // the next question.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                        waitNext();
                    }
                    return;
                }

                AppConfig.getInstance().addAppMarkAd();

                // The ad's custom ID goes to requestReward with type 2, unlike refreshAmount's
                // balance-only call with 0 and 0L.
                long customAdId = rewardVideoAd.getCustomAdId();

                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> data) throws Throwable {
                        // A non-null item is the failure case: the user is told the reward will
                        // arrive later, and nothing is stored.
                        if (data.getItem() != null) {
                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                        } else {
                            String value = data.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + value);
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(value);
                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!jsonObject.isNull("TotalAmount")) {
                                String totalAmount = jsonObject.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            if (!jsonObject.isNull("CurrentRedPacket")) {
                                String currentRedPacket = jsonObject.getString("CurrentRedPacket");
                                AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);

                                // The result dialog appears only when the reply carries
                                // CurrentRedPacket. On close it shows an interstitial when the
                                // kxsx counter is a multiple of the second target, otherwise it
                                // asks MainActivity to check its ad count; in both cases the
                                // amount and coin animations then play.
                                RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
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
                                        playAddAmountAnim();
                                        playIngotsAnim();
                                    }
                                });
                            }
                            if (!jsonObject.isNull("CurrentAmount")) {
                                String currentAmount = jsonObject.getString("CurrentAmount");
                                AppConfig.getInstance().setCurrentAmount(currentAmount);
                            }
                            // The timestamp recorded here is what hides bubble 2 for 30 seconds in
                            // the onCreateView poll.
                            AppConfig.getInstance().recordLatestRewardTarget(target);
                            refresh();
                        }

                        if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                            waitNext();
                        }
                    }
                });
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                    waitNext();
                }
            }

            @Override
            public void onShow() {
                // Music pauses while the ad plays; onClose resumes it if it is still enabled.
                musicPlayer.pause();
            }


            @Override
            public void onCache() {

            }



        });

        // The loader may hand back an ad that is already ready, which is shown now; otherwise the
        // loading indicator stays until onLoadSucc or onLoadFail dismisses it.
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
            if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                waitNext();
            }
        }
    }

    /**
     * Shows a full-screen interstitial only when the minimum interval since the last one has
     * passed and MainActivity is resumed. It shows at once if the returned ad is ready, otherwise
     * from onLoadSucc. Exceptions while checking MainActivity or showing are swallowed.
     */
    public final void showInterstitialFull() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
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
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                if (MainActivity.getInstance().isResumed()) {
                    interstitialAd.show(getActivity());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Moves to the next question. It raises the stored level for right and wrong answers alike and
     * reports any milestone; then, after 1.5 s on an io thread, it calls next() on the main
     * thread, leaving the answer feedback on screen for that time.
     */
    public final void waitNext() {
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                Thread.sleep(1500);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aBoolean) throws Throwable {
                next();
            }
        });
    }

    public final void updateIngotsProgress() {
        // Stores the current coin total and animates the text from the last displayed value to it
        // over one second.
        latestIngots = AppConfig.getInstance().getIngots();
        animateAmountText(displayedProgress, latestIngots, 1000, ingotsProgressText);
    }


    /**
     * Steps one video forward with a smooth scroll, and from the last video jumps to 0 without
     * animation: with 5 videos, item 4 wraps to 0. onPageSelected then starts playback.
     */
    public final void advancePager() {
        if (pager.getCurrentItem() < getVideoUrls().size() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            pager.setCurrentItem(0, false);
        }
    }

    public final List<String> getVideoUrls() {
        if (videoUrls.size() == 0) {
            try {
                String[] videos = getContext().getAssets().list("videos");
                for (String video : videos) {
                    video = "file:///android_asset/videos/" + video;
                    videoUrls.add(video);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoUrls;
    }

    /**
     * Called after each correct answer. stageCounter mod 3 sets the bar: 1 gives 10, 2 gives 50,
     * and 0 gives 100 with the third icon lit. Each third correct answer opens the level reward
     * dialog; otherwise a surprise red envelope opens when the total correct count is a multiple
     * of 20 or a chance is owed; otherwise waitNext follows directly.
     */
    public final void refreshSubAnswerUI() {
        int stage = stageCounter % 3;
        if (stage == 0) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(100);
            progressAnim1.setAnimation("lottie/f_1.json");
            progressAnim2.setAnimation("lottie/f_1.json");
            progressAnim3.setAnimation("lottie/jdhb_1.json");
            progressAnim1.setRepeatCount(Integer.MAX_VALUE);
            progressAnim2.setRepeatCount(Integer.MAX_VALUE);
            progressAnim3.setRepeatCount(Integer.MAX_VALUE);
            progressAnim1.playAnimation();
            progressAnim2.playAnimation();
            progressAnim3.playAnimation();
            hintLevelText.setVisibility(View.GONE);
        } else if (stage == 1) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(10);
            progressAnim1.setAnimation("lottie/f_1.json");
            progressAnim2.setAnimation("lottie/f_0.json");
            progressAnim3.setAnimation("lottie/jdhb_0.json");
            progressAnim1.setRepeatCount(Integer.MAX_VALUE);
            progressAnim2.setRepeatCount(Integer.MAX_VALUE);
            progressAnim3.setRepeatCount(Integer.MAX_VALUE);
            progressAnim1.playAnimation();
            progressAnim2.playAnimation();
            progressAnim3.playAnimation();
            hintLevelText.setVisibility(View.VISIBLE);
            hintLevelText.setText("还差2题就可以获得");
        } else if (stage == 2) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(50);
            progressAnim1.setAnimation("lottie/f_1.json");
            progressAnim2.setAnimation("lottie/f_1.json");
            progressAnim3.setAnimation("lottie/jdhb_0.json");
            progressAnim1.setRepeatCount(Integer.MAX_VALUE);
            progressAnim2.setRepeatCount(Integer.MAX_VALUE);
            progressAnim3.setRepeatCount(Integer.MAX_VALUE);
            progressAnim1.playAnimation();
            progressAnim2.playAnimation();
            progressAnim3.playAnimation();
            hintLevelText.setVisibility(View.VISIBLE);
            hintLevelText.setText("还差1题就可以获得");
        }
        if (stageCounter % 3 == 0) {
            // When a multiple of 20 falls on a third answer, the level dialog takes precedence and
            // the surprise is owed through extraChances. It opens on the next correct answer that
            // is not a third: stageCounter 3 with 60 total correct owes one to the 61st.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                extraChances++;
            }
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onSuccess() {
                    Logger6.log(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // Only users at stored level 3 or below are checked for new-user status.
                    // newuser 1 receives the fixed new-user reward instead of a video, and any
                    // other reply or error falls back to rewardVideo("success_reward").
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(@NonNull Box<String> data) throws Throwable {
                                String value = data.getValue();
                                JSONObject object = new JSONObject(value);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    JSONObject data1 = object.getJSONObject("data");
                                    int newuser = data1.getInt("newuser");
                                    if (newuser == 1) {
                                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                            @Override
                                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                            }
                                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                            @Override
                                            public void accept(Box<String> data) throws Throwable {
                                                // If the new-user reward call fails, balances are
                                                // refetched and the quiz moves on without a dialog.
                                                if (data.getItem() != null) {
                                                    refreshAmount();
                                                    waitNext();
                                                } else {
                                                    Logger6.log(TAG, "data:" + data.getValue());
                                                    // The dialog is passed a literal 15 rather than a
                                                    // value taken from the reply.
                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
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
                                                            playAddAmountAnim();
                                                            // Sets rewardPending, then refetches balances again
                                                            // after 1.5 s from a background thread;
                                                            // refreshAmount itself delivers its results on the
                                                            // main thread.
                                                            rewardPending = true;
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
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                rewardVideo("success_reward");
                            }
                        });
                    } else {
                        rewardVideo("success_reward");
                    }
                }

                @Override
                public void onFailure() {
                    // Declining the level reward may show an interstitial, and the quiz then moves
                    // on.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || extraChances > 0) {
            SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                @Override
                public void onClose() {
                    LogUtil.logDefault("弹出惊喜红包------关闭");
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    // Both ways out of the surprise dialog clear the owed chances.
                    extraChances = 0;
                    waitNext();
                }

                @Override
                public void onExec() {
                    extraChances = 0;
                    rewardVideo("surprise_red_enveplove");
                }
            });
        } else {
            waitNext();
        }
    }

    /**
     * Empty-bar state for the start of a new group of three: progress 0, all icons unlit, and a
     * hint that 3 more answers are needed.
     */
    public final void resetProgress() {
        hintLevelText.setVisibility(View.VISIBLE);
        hintLevelText.setText("还差3题就可以获得");
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1.setAnimation("lottie/f_0.json");
        progressAnim2.setAnimation("lottie/f_0.json");
        progressAnim3.setAnimation("lottie/jdhb_0.json");
        progressAnim1.setRepeatCount(Integer.MAX_VALUE);
        progressAnim2.setRepeatCount(Integer.MAX_VALUE);
        progressAnim3.setRepeatCount(Integer.MAX_VALUE);
        progressAnim1.playAnimation();
        progressAnim2.playAnimation();
        progressAnim3.playAnimation();
    }

    /**
     * Draws currentQuestion. It updates the coin and level texts, restarts the question's music
     * when enabled, advances the video pager, fills in the question number and correct count with
     * the number coloured, shuffles the two answers, resets the button backgrounds and re-enables
     * them.
     */
    public final void refreshUI() {
        updateIngotsProgress();
        updateRemainingLevelText();
        Logger6.log(TAG, GsonHolder.getInstance().getPrettyGson().toJson(currentQuestion));

        if (AppConfig.getInstance().isEnabledMusic()) {
            musicPlayer.release();
            musicPlayer.setEnableAudioFocus(false);
            if (currentQuestion.questionId <= 40) {
                String musicUrl = "file:///android_asset/quiz_audio/" + currentQuestion.questionId + ".mp3";
                musicPlayer.setUrl(musicUrl);
            } else {
                musicPlayer.setUrl("http://img4.media-host.example/dati/music/" + currentQuestion.questionId + ".mp3");
            }
            musicPlayer.setLooping(true);
            musicPlayer.start();
        }

        advancePager();

        answerHintText.setVisibility(View.INVISIBLE);
        String questionNumStr = AppConfig.getInstance().getLevel() + "";
        SpannableStringBuilder builder = new SpannableStringBuilder("第 " + questionNumStr + " 题");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        // "第 " is two characters, so the span covers only the number; level 15 gives "第 15 题" with
        // span [2, 4).
        builder.setSpan(redSpan, 2, questionNumStr.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        questionNumberText.setText(builder);

        String answerSuccessNumStr = AppConfig.getInstance().getAnswerSuccessNum() + "";
        SpannableStringBuilder builder2 = new SpannableStringBuilder("答对: " + answerSuccessNumStr);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        // "答对: " is four characters, so the span starts at 4 and covers the count.
        builder2.setSpan(redSpan2, 4, answerSuccessNumStr.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        correctCountText.setText(builder2);

        questionText.setText(currentQuestion.desc);
        // A coin flip puts the correct answer on the left or the right; onClick matches by text,
        // so either side scores correctly.
        if (random.nextBoolean()) {
            answerOneText.setText(currentQuestion.answer);
            answerTwoText.setText(currentQuestion.errorAnswer);
        } else {
            answerOneText.setText(currentQuestion.errorAnswer);
            answerTwoText.setText(currentQuestion.answer);
        }

        answerOneText.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        answerTwoText.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);

        answerOneText.setEnabled(true);
        answerTwoText.setEnabled(true);
        AppConfig.getInstance().getAnswerSuccessNum();

        // get() rounds up in threes: with 4 correct answers it receives 5 and shows 第2关.
        levelText.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum()+1) + "关");
        // When stageCounter is a multiple of 3, including 0 at the start, the progress bar returns
        // to its empty state.
        if ((stageCounter % 3) == 0) {
            resetProgress();
        }
    }
}
