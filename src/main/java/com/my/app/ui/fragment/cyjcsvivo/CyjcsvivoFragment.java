/*
 * Runs a quiz screen where the user fills the one missing character of a four-character idiom.
 * next() takes a line from chengyuList and parses it into a ChengyuQuestion, and refreshUI() draws
 * the idiom with one blank box and three shuffled choices. A tap in onClick() marks the choice and
 * runs a colour sweep over the four idiom boxes. A wrong answer goes straight to waitNext(); a
 * correct one goes through refreshSubAnswerUI(), which advances a three-step progress bar and may
 * open reward dialogs that lead to rewardVideo() and interstitial ads. waitNext() raises the
 * stored question level and calls next() again after 1.5 s, closing the loop, while balances,
 * ratio and flags kept in AppConfig are fetched through ApiClient on RxJava io threads and drawn
 * on the main thread.
 */
package com.my.app.ui.fragment.cyjcsvivo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.BubbleDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhd;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialog;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialogChengyu;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyu;
import com.my.app.ui.dialog.level_reward.MoneyTaskRewardDialog;
import com.my.app.ui.dialog.myChengyu.MyChengyuDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferDialogChengyu;
import com.my.app.ui.fragment.jqcg.LogUtil;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.ActivityHelper;
import unnamed.BackgroundMusicManager;
import unnamed.Box;
import unnamed.BubbleHelper;
import unnamed.ImageLoader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * One listener instance serves every tappable view that initView wires up, and onClick tells them
 * apart only by view id. The test tool button is the exception and has its own anonymous listener.
 */
public class CyjcsvivoFragment extends Fragment implements View.OnClickListener {

    public static final String logTag = "CyjcsvivoFragment";

    /**
     * Static, so it is shared by every instance of the fragment; refreshUI draws the order of the
     * three answer boxes from it.
     */
    public static final Random random = new Random();

    /**
     * Always prints two decimals, so 3.5 becomes "3.50" and 12 becomes "12.00". It is static, and
     * runFloat and refresh both use it for the amount text.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    public ActivityHelper adHelper;
    public ImageView musicButton;
    public TextView userLevelText;
    public TextView rAmountText;
    public TextView levelText;
    public TextView txHintText;
    public ImageView unlockRIcon;
    public ImageView avatarImage;
    public TextView hintLevelText;
    public TextView questionText;
    public TextView answerText1;
    public TextView answerText2;
    public TextView answerText3;
    public TextView chengyuAnswerText1;
    public TextView chengyuAnswerText2;
    public TextView chengyuAnswerText3;
    public TextView chengyuAnswerText4;

    public TextView questionLevelText;
    public ProgressBar levelProgressBar;
    public LottieAnimationView progressAnimation1, progressAnimation2, progressAnimation3;
    public LottieAnimationView pictureOpenAnimation;
    public LottieAnimationView successAnimation;
    public LottieAnimationView failureAnimation;

    public Button testToolButton;
    public ImageView rightCheckIcon, errorCheckIcon;

    public RelativeLayout avatarLayout;

    public ImageView levelRewardButton;
    public ImageView ingotsTransferButton;
    public ImageView customerServiceButton;

    public ImageView rImageView;
    public ImageView inviteButton;
    public ImageView transferButton;

    public TextView levelProgressText;
    public TextView ingotsProgressText;
    public ImageView closeButton;

    public TextView successNumText;

    public List<String> chengyuList = new ArrayList<>();
    /**
     * Position in chengyuList of the next entry next() will read. onCreateView restores it from
     * getLocalAnswerNum, and next() writes it back after each question, so the rotation survives a
     * restart.
     */
    public int chengyuIndex = 0;

    public TextView userIdText;

    /**
     * Set once a non-null head image URL has been handed to ImageLoader. After that, refreshAvatar
     * never loads a URL again for this fragment instance, even if the stored URL changes.
     */
    public boolean avatarLoaded = false;


    public int roundIndex = 0;

    /**
     * Filled lazily by getVideoList with asset URLs and kept for the life of the fragment.
     */
    public List<String> videoList = new ArrayList<>();

    public LottieAnimationView bubble1Animation, bubble2Animation;
    public LottieAnimationView addIngotsAnimation;
    public LottieAnimationView redEnvelopeAnimation;
    public RelativeLayout redEnvelopeLayout;
    public LottieAnimationView redEnvelopeCloseAnimation;


    public LottieAnimationView addAmountAnimation;

    public boolean viewCreated = false;

    /**
     * Null until next() parses its first line of ten or more characters. refreshUI, onClick,
     * showSuccessAnimation and showFailureAnimation all dereference it.
     */
    public ChengyuQuestion currentQuestion;

    public ImageView moneyTaskButton;
    public TextView answerHintText;

    /**
     * Cursor of the colour sweep run by resetAnswerColorsDelayed. It walks from 0 to 5 and then
     * returns to 0; setAnswerColor and getProgressColor both index with it.
     */
    public int currentAnswerIndex;
    public TextView[] answerTextViews;
    public NoticeView noticeView;

    public RewardVideoAd rewardVideoAd;
    public InterstitialFullAd interstitialAd;
    public int bonusCount;
    /**
     * Counts correct answers for this fragment instance only and is never persisted, so it starts
     * at 0 on each new instance. Its value mod 3 picks the progress bar state, and every value
     * divisible by 3 opens the reward dialog.
     */
    public int subAnswerCount;
    public BubbleHelper videoController;
    public VideoView videoView;

    /**
     * Amount last shown by the rAmountText animation. playAddAmountAnim animates from here and
     * then moves it to nextAmount, so consecutive animations chain without jumping.
     */
    public double currentAmount = 0.0;
    public double nextAmount = 0.0;

    /**
     * While false, the notice loop skips showing the banner but keeps sleeping and looping, so
     * setting it true again resumes the banner without restarting the thread.
     */
    public boolean canRefresh = true;

    public MediaPlayer mediaPlayer;

    /**
     * Written by each answer branch of onClick before resetAnswerColorsDelayed is started, so the
     * delayed sweep in setAnswerColor knows whether to paint the boxes in the right or the wrong
     * colours.
     */
    public boolean answeredCorrectly;

    public RecyclerView chengyuRecyclerView;

    /**
     * Attaches an empty argument Bundle, so setArguments has already run by the time the fragment
     * is added.
     */
    public static CyjcsvivoFragment newInstance() {
        Bundle args = new Bundle();
        CyjcsvivoFragment fragment = new CyjcsvivoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns an animator that is not yet started. Each frame writes the int value into the view's
     * layout height. No duration is set, so ValueAnimator's default of 300 ms applies, and the
     * view must already hold LayoutParams, or getLayoutParams returns null.
     */
    public static ValueAnimator createDropAnimator( final View view, int start, int end ) {
        ValueAnimator animator = ValueAnimator.ofInt( start, end );
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate( ValueAnimator valueAnimator ) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // The params object is changed in place and then passed back to setLayoutParams;
                // writing the height alone would not request a new layout pass, so the view would
                // not resize on screen.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams( layoutParams );
            }
        } );
        return animator;
    }

    /**
     * Makes the view visible before the animation so the growth is seen. It always grows from 0,
     * so the notice banner animates from 0 to 330 px on every round even though the previous round
     * left it 330 px high.
     */
    public static void animateOpen( View view, int toHeight ) {
        view.setVisibility( View.VISIBLE );
        ValueAnimator animator = createDropAnimator( view, 0, toHeight );
        animator.start();
    }

    /**
     * The listener added in initView calls updateIngotsProgress when this animation ends, so the
     * ingots text changes only after the animation has played through.
     */
    public final void playAddIngotsAnim() {
        addIngotsAnimation.playAnimation();
    }

    /**
     * Finds the blank the same way refreshUI does, by indexOf of the answer within the idiom, and
     * fills that box with the idiom's own character at that index. Example: idiom "ABCD" with
     * answer "C" gives index 2, so the third box shows "C" on the question background. If the
     * answer is not inside the idiom, indexOf gives -1, no case matches, and only the success
     * animation is shown.
     */
    public final void showSuccessAnimation() {
        LogUtil.wxz("showSuccessAnimate-------");
        int blankIndex = currentQuestion.idiom.indexOf(currentQuestion.answer);
        switch (blankIndex) {
            case 0:
                chengyuAnswerText1.setText(currentQuestion.idiom.substring(blankIndex, blankIndex + 1));
                chengyuAnswerText1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                chengyuAnswerText2.setText(currentQuestion.idiom.substring(blankIndex, blankIndex + 1));
                chengyuAnswerText2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuAnswerText3.setText(currentQuestion.idiom.substring(blankIndex, blankIndex + 1));
                chengyuAnswerText3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuAnswerText4.setText(currentQuestion.idiom.substring(blankIndex, blankIndex + 1));
                chengyuAnswerText4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
        }
        successAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike initView, this does not check TransferDialog.getHelper(), so once refreshUI runs the
     * text shows the remaining progress even when a helper exists.
     */
    public final void updateLevelProgressText() {
        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * Two gates must pass. First, at least getInterstitialShowInterval milliseconds must have gone
     * by since the last full interstitial. Second, the cancel count must be a multiple of the
     * target; for example, a count of 6 with a target of 3 shows the ad, and a count of 7 does
     * not. The target must be non-zero, since integer % 0 throws ArithmeticException.
     */
    public final void checkShowInterstitial() {
        long latestShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        if (now - latestShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Reports only the reward levels 1, 8, 30, 40, 45 and 48 to the server, and each of them only
     * until AppConfig marks it flagged. waitNext calls this after every question, so a level that
     * is not yet flagged is requested again on each later question while the reward level stays
     * the same.
     */
    public final void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        boolean needUpdate = level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48;
        if (needUpdate) {
            boolean flagged = AppConfig.getInstance().isUpdateLevelFlagged(level);
            if (!flagged) {
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> stringBox) throws Throwable {
                                // A null item is the success path; the code reads the JSON body
                                // only there. A non-null item is ignored, and the level stays
                                // unflagged, so it is retried on the next call.
                                if (stringBox.getItem() == null) {
                                    String data = stringBox.getValue();
                                    Logger6.log(logTag, "data:" + data);
                                    JSONObject json = new JSONObject(data);
                                    int code = json.getInt("Code");
                                    // Code -100 only records the level through setUpdateLevel and
                                    // does not set the flag, so the request is sent again later.
                                    // Code 0 sets the flag, which stops further requests for this
                                    // level.
                                    if (code == -100) {
                                        AppConfig.getInstance().setUpdateLevel(level);
                                    } else if (code == 0) {
                                        AppConfig.getInstance().setUpdateLevelFlag(level);
                                        // Levels 8 and 30 show one upgrade dialog each, with the
                                        // before and after rates given as text. The separate
                                        // isTransferLevelUpgradeShown record keeps each dialog to
                                        // a single showing, even if the level is flagged again.
                                        if (level == 8) {
                                            boolean shown = AppConfig.getInstance().isTransferLevelUpgradeShown(8);
                                            if (!shown) {
                                                TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                                AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                            }
                                        } else if (level == 30) {
                                            boolean shown = AppConfig.getInstance().isTransferLevelUpgradeShown(30);
                                            if (!shown) {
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
     * Rounds (num + 1) / 3 up. For example, 0 and 1 give 1, 2 gives 1, 3 gives 2, and 5 gives 2.
     * refreshUI passes the success count plus one, so success counts 0 to 1 show level 1, 2 to 4
     * show level 2, and 5 to 7 show level 3.
     */
    public int get(int num) {
        float step = 3.0f; // 步长
        return (int) Math.ceil((num + 1) / step);
    }

    /**
     * Must run before any refresh or next() call, because those methods dereference the views
     * found here. onCreateView calls it first, ahead of loadChengyuList and ahead of the lifecycle
     * callbacks that redraw the screen.
     */
    public final void initView(View view) {

        levelProgressText = view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = view.findViewById(R.id._TextViewIngotsProgress);
        // The ingots text starts from the cached ingots value, formatted by
        // LevelRewardDialog.amountFormat with "/30元" appended. updateIngotsProgress later animates
        // it from displayedAmount.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        // When a TransferDialog helper exists, the level hint starts at zero levels left;
        // otherwise it starts from LevelRewardDialog's remaining progress.
        TransferDialog.Helper transferH = TransferDialog.getHelper();
        if (transferH != null) {
            levelProgressText.setText("还差0关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }

        userIdText = view.findViewById(R.id._TextViewUserId);
        // A user id that is null or shorter than 8 characters makes the call throw. The exception
        // is dropped, and the text keeps whatever the layout gave it.
        try {
            String userId = AppConfig.getInstance().getUserId();
            userIdText.setText(userId.substring(0, 8));
        } catch (Exception e) {

        }

        addIngotsAnimation = view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // Ties the ingots text refresh to the end of the add-ingots animation, which
        // playAddIngotsAnim starts after a reward.
        addIngotsAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateIngotsProgress();
            }
        });

        addAmountAnimation = view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelText = view.findViewById(R.id._TextViewLevel);
        txHintText = view.findViewById(R.id._TextViewTxHint);
        unlockRIcon = view.findViewById(R.id._ImageViewUnLockR);


        hintLevelText = view.findViewById(R.id._TextViewHintLevel);
        avatarImage = view.findViewById(R.id._ImageViewAvatar);
        userLevelText = view.findViewById(R.id._TextViewUserLevel);
        rAmountText = view.findViewById(R.id._TextViewRAmount);
        musicButton = view.findViewById(R.id._ImageViewMusic);

        // Seeds currentAmount, the starting point of the first playAddAmountAnim. If the cached
        // total is null or not numeric, only the text falls back to "0.00元"; currentAmount keeps
        // its previous value, which is 0.0 on a fresh instance.
        try {
            String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
            currentAmount = Double.valueOf(totalRedPacket);

            rAmountText.setText(amountFormat.format(currentAmount) + "元");
        } catch (Exception e) {
            rAmountText.setText("0.00元");
        }

        //气泡
        bubble1Animation = view.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Animation = view.findViewById(R.id._LottieAnimationViewBubble2);

        redEnvelopeAnimation = view.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        redEnvelopeAnimation.setOnClickListener(this);
        redEnvelopeCloseAnimation = view.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        redEnvelopeLayout = view.findViewById(R.id._JieDongHongBaoLayout);
        closeButton = view.findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(this);

        //题目相关
        questionText = view.findViewById(R.id._TextViewQ);
        answerText1 = view.findViewById(R.id._TextViewA1);
        answerText2 = view.findViewById(R.id._TextViewA2);
        answerText3 = view.findViewById(R.id._TextViewA3);

        chengyuAnswerText1 = view.findViewById(R.id._ChengYuTextViewA1);
        chengyuAnswerText2 = view.findViewById(R.id._ChengYuTextViewA2);
        chengyuAnswerText3 = view.findViewById(R.id._ChengYuTextViewA3);
        chengyuAnswerText4 = view.findViewById(R.id._ChengYuTextViewA4);

        moneyTaskButton = view.findViewById(R.id._ImageViewMoneyTask);
        moneyTaskButton.setOnClickListener(this);
        moneyTaskButton.setVisibility(View.GONE);
        rightCheckIcon = view.findViewById(R.id.answer_right_check);
        errorCheckIcon = view.findViewById(R.id.answer_error_check);

        // Array order maps sweep indexes 0 to 3 to boxes 1 to 4, which is the order in which
        // setAnswerColor paints them, one box every 150 ms.
        answerTextViews = new TextView[]{chengyuAnswerText1, chengyuAnswerText2, chengyuAnswerText3, chengyuAnswerText4};

        questionLevelText = view.findViewById(R.id._TextViewQLevel);
        successNumText = view.findViewById(R.id._TextViewASuccessNum);
        answerHintText = view.findViewById(R.id._TextViewAnswerHint);

        // Unless the stored oaid equals the fixed value below, the music stream volume is forced
        // to index 4 with flags 0, so no volume panel appears. The index is absolute, so its
        // loudness depends on the device's maximum for that stream.
        String oaid = AppConfig.getInstance().getOaid();

        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(oaid)) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int middleVolume = 4; // 中等音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, middleVolume, 0);
        }

        successNumText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        //等级进度动画
        levelProgressBar = view.findViewById(R.id._ProgressBarLevel);

        // The bar starts empty. Because subAnswerCount is 0 at this point, the first refreshUI
        // also calls resetProgress, which loads the empty-state animations.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);

        progressAnimation1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnimation2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnimation3 = view.findViewById(R.id._LottieAnimationViewProgress3);

        levelRewardButton = view.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferButton = view.findViewById(R.id._ImageViewITransfer);
        customerServiceButton = view.findViewById(R.id._ImageViewKefu);

        customerServiceButton.setOnClickListener(this);
        answerText1.setOnClickListener(this);
        answerText2.setOnClickListener(this);
        answerText3.setOnClickListener(this);
        chengyuAnswerText1.setOnClickListener(this);
        chengyuAnswerText2.setOnClickListener(this);
        chengyuAnswerText3.setOnClickListener(this);
        chengyuAnswerText4.setOnClickListener(this);
        bubble1Animation.setOnClickListener(this);
        bubble2Animation.setOnClickListener(this);

        levelRewardButton.setOnClickListener(this);
        ingotsTransferButton.setOnClickListener(this);

        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        transferButton = view.findViewById(R.id._ImageViewTransfer);
        transferButton.setOnClickListener(this);

        unlockRIcon.setOnClickListener(this);
        inviteButton = view.findViewById(R.id._ImageViewInvite);
        inviteButton.setOnClickListener(this);

        pictureOpenAnimation = view.findViewById(R.id._LottieAnimationViewPictureOpen);
        successAnimation = view.findViewById(R.id._LottieAnimationViewSuccess);
        failureAnimation = view.findViewById(R.id._LottieAnimationViewFaiure);

        testToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开TestTool Dialog
                TestToolDialog.show(getActivity());
            }
        });

        rImageView = view.findViewById(R.id._ImageViewR);
        rImageView.setOnClickListener(this);
        rAmountText.setOnClickListener(this);

        noticeView = view.findViewById(R.id._NoticeView);
        noticeView.setVisibility(View.GONE);
        // Only builds the player and its controller; nothing in this method adds the VideoView to
        // a layout or starts playback.
        initVideoPlayer();

        adHelper = ActivityHelper.getInstance(getActivity());

        // Makes the first refresh() without a TransferDialog helper redraw the amount through
        // refreshR and then clear the flag.
        needRefreshAmount = true;
        // Every 10 s, while canRefresh is true, the notice is shown, grown from 0 to 330 px high,
        // and hidden 2.5 s later. canRefresh pauses the loop without ending it, and an interrupt
        // from onDestroyView ends the loop.
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // A skipped round goes straight back to sleep, so once canRefresh becomes true
                    // again, the banner can still wait up to a full 10 s before it appears.
                    if (!canRefresh) {
                        continue;
                    }
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            noticeView.setVisibility(View.VISIBLE);
                            noticeView.refreshContent();

                            animateOpen(noticeView, 330);

                            // A new short-lived thread is created on every round only to hide the
                            // banner 2.5 s later. It is separate from noticeThread, so
                            // onDestroyView does not interrupt it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2500);
                                        MainThreadExecutor.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                noticeView.setVisibility(View.GONE);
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
        });
        noticeThread.start();

    }

    /**
     * Wraps around: when chengyuIndex reaches the list size, entry 0 is used and the index becomes
     * 1. The index is persisted so a restart resumes where it stopped. While chengyuList is still
     * empty the question is deferred until the list, read on a background thread started in
     * onCreateView, arrives on the main thread.
     */
    public final void next() {
        String content;
        LogUtil.wxz("chengyuList.size()====" + chengyuList.size() + "---chengyuIndex===" + chengyuIndex);
        if (chengyuList.isEmpty()) {
            pendingNext = true;
            return;
        }
        // Example: with 100 entries and chengyuIndex 99, entry 99 is used and the index becomes
        // 100. On the next call, 100 is not below the size, so entry 0 is used and the index is
        // set to 1.
        if (chengyuList.size() > chengyuIndex) {
            content = chengyuList.get(chengyuIndex);
            chengyuIndex++;
        } else {
            content = chengyuList.get(0);
            chengyuIndex = 1;
        }
        // The stored value is the position of the next entry to use, not of the one just shown, so
        // a restart does not repeat the current question.
        AppConfig.getInstance().setLocalAnswerNum(chengyuIndex);

        // Reads fixed character positions. Characters 0 to 3 are the idiom, 5 is the answer, and 7
        // and 9 are the two wrong options; the characters at 4, 6 and 8 are skipped. For example,
        // "ABCD,C,X,Y" gives idiom "ABCD", answer "C" and options "X" and "Y". A line shorter than
        // 10 characters leaves currentQuestion as it was.
        if (content.length() >= 10) {
            currentQuestion = new ChengyuQuestion();
            currentQuestion.idiom = content.substring(0, 4);
            currentQuestion.answer = content.substring(5, 6);
            currentQuestion.option1 = content.substring(7, 8);
            currentQuestion.option2 = content.substring(9, 10);
        }
        // refreshUI reads currentQuestion, so it needs at least one line of ten or more characters
        // to have been parsed.
        refreshUI();

    }


    /**
     * 延迟重置答案颜色
     */

    public final void resetAnswerColorsDelayed() {
        // 创建一个Handler，将任务放在主线程的消息队列中执行
        Handler handler = new Handler(Looper.getMainLooper());
        // 定义一个Runnable，用于设置答案颜色
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setAnswerColor();
                // Timeline when the cursor starts at 0. At 600, 750, 900 and 1050 ms boxes 1 to 4
                // are painted. At 1200 ms the cursor is 4, which is past the array, so nothing is
                // painted. At 1350 ms the cursor is 5, so this else branch resets it to 0 and
                // restores the normal colours.
                if (currentAnswerIndex < 5) {
                    currentAnswerIndex++;
                    // 延迟150毫秒后，继续执行setAnswerColor方法
                    handler.postDelayed(this, 150);
                } else {
                    // 当所有答案颜色都设置完毕后，重置currentAnswerIndex，并恢复TextView的原始颜色
                    currentAnswerIndex = 0;
                    // Restores every box to the normal text and background colours. The idiom
                    // characters written by refreshUI or by the success and failure methods stay
                    // in place.
                    for (TextView textView : answerTextViews) {
                        textView.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        textView.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        };
        // 将Runnable放在Handler的消息队列中，600毫秒后执行
        handler.postDelayed(runnable, 600);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._TextViewA1) {
            // Disables all three choices so a question can be answered only once; refreshUI
            // re-enables them when the next question is drawn. A second tap would otherwise
            // trigger waitNext again and skip a question.
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);
            answerText3.setEnabled(false);
            String chengyuAnswer1Str = answerText1.getText().toString();
            if (chengyuAnswer1Str.equals(currentQuestion.answer)) {
                answeredCorrectly = true;
                // 正确的答案

                answerText1.setBackgroundResource(R.drawable.answer_right);
                rightCheckIcon.setVisibility(View.VISIBLE);
                // 为rightCheckIcon重新设置LayoutParams
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightCheckIcon.getLayoutParams();
                // 设置rightCheckIcon的位置，与answerLayout1右下角对齐
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout1);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout1);
                rightCheckIcon.setLayoutParams(layoutParams);

                resetAnswerColorsDelayed();
                // The persisted success count must go up before refreshSubAnswerUI, which tests it
                // against multiples of 20 for the surprise dialog.
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                showSuccessAnimation();

                // Must be incremented before refreshSubAnswerUI. On the third correct answer, for
                // example, it becomes 3, so the mod-0 branch fills the bar and opens the reward
                // dialog.
                subAnswerCount++;
                refreshSubAnswerUI();
            } else {
                answeredCorrectly = false;

                answerText1.setBackgroundResource(R.drawable.answer_error);
                errorCheckIcon.setVisibility(View.VISIBLE);
                // 为errorCheckIcon重新设置LayoutParams
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorCheckIcon.getLayoutParams();
                // 设置errorCheckIcon的位置，与answerLayout1右下角对齐
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout1);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout1);
                errorCheckIcon.setLayoutParams(layoutParams);
                resetAnswerColorsDelayed();
                SoundPlayer.playChengyuFailure();
                showFailureAnimation(answerText1.getText().toString());

                // A wrong answer opens no dialog and leaves subAnswerCount unchanged, so the
                // progress bar keeps its state while waitNext moves on to the next question.
                waitNext();
            }
        } else if (v.getId() == R.id._TextViewA2) {
            // Same steps as the first box, with the tick or cross icon anchored to answerLayout2.
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);
            answerText3.setEnabled(false);
            String chengyuAnwser = answerText2.getText().toString();
            if (chengyuAnwser.equals(currentQuestion.answer)) {
                answeredCorrectly = true;
                //正确的
                answerText2.setBackgroundResource(R.drawable.answer_right);

                rightCheckIcon.setVisibility(View.VISIBLE);
                // 为rightCheckIcon重新设置LayoutParams

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightCheckIcon.getLayoutParams();
                // 设置rightCheckIcon的位置，与answerLayout2右下角对齐
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout2);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout2);
                rightCheckIcon.setLayoutParams(layoutParams);

                resetAnswerColorsDelayed();
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                showSuccessAnimation();

                subAnswerCount++;
                refreshSubAnswerUI();
            } else {
                answeredCorrectly = false;

                answerText2.setBackgroundResource(R.drawable.answer_error);
                errorCheckIcon.setVisibility(View.VISIBLE);
                // 为errorCheckIcon重新设置LayoutParams

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorCheckIcon.getLayoutParams();
                // 设置errorCheckIcon的位置，与answerLayout2右下角对齐
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout2);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout2);
                errorCheckIcon.setLayoutParams(layoutParams);
                resetAnswerColorsDelayed();

                SoundPlayer.playChengyuFailure();
                showFailureAnimation(answerText2.getText().toString());

                waitNext();
            }
        } else if (v.getId() == R.id._TextViewA3) {
            // Same steps as the first box, with the icon anchored to answerLayout3.
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);
            answerText3.setEnabled(false);
            String chengyuAnwser = answerText3.getText().toString();
            if (chengyuAnwser.equals(currentQuestion.answer)) {
                answeredCorrectly = true;
                //正确的
                answerText3.setBackgroundResource(R.drawable.answer_right);
                rightCheckIcon.setVisibility(View.VISIBLE);
                // 为rightCheckIcon重新设置LayoutParams

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightCheckIcon.getLayoutParams();
                // 设置rightCheckIcon的位置，与answerLayout3右下角对齐
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout3);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout3);
                rightCheckIcon.setLayoutParams(layoutParams);

                resetAnswerColorsDelayed();

                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                showSuccessAnimation();

                subAnswerCount++;
                refreshSubAnswerUI();
            } else {
                answeredCorrectly = false;

                answerText3.setBackgroundResource(R.drawable.answer_error);
                errorCheckIcon.setVisibility(View.VISIBLE);
                // 为errorCheckIcon重新设置LayoutParams

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorCheckIcon.getLayoutParams();
                // 设置errorCheckIcon的位置，与answerLayout3右下角对齐
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout3);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout3);
                errorCheckIcon.setLayoutParams(layoutParams);
                resetAnswerColorsDelayed();

                SoundPlayer.playChengyuFailure();
                showFailureAnimation(answerText3.getText().toString());

                waitNext();
            }
        } else if (v.getId() == R.id._LottieAnimationViewBubble1) {
            // Accepting the bubble plays a rewarded video under source "bubble_1". Because that is
            // not a question source, rewardVideo never calls waitNext for it, and the current
            // question stays on screen.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }

                @Override
                public void onFailure() {
                    // Declining calls showInterstitialFull, which still applies its own
                    // time-interval gate, only when the cancel count is a multiple of the target.
                    int cancelRedEnvelope = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(logTag, "redEnveploeCancel:" + cancelRedEnvelope);
                    Logger6.log(logTag, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (cancelRedEnvelope % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });

        } else if (v.getId() == R.id._LottieAnimationViewBubble2) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }

                @Override
                public void onFailure() {
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (v.getId() == R.id._ImageViewMusic) {
            // 音乐按钮不做处理
        } else if (v.getId() == R.id._ImageViewLevelReward) {
            // Closing the level reward dialog may show an interstitial, subject to both gates in
            // checkShowInterstitial.
            LevelRewardDialogChengyu.show(getActivity(), new LevelRewardDialogChengyu.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (v.getId() == R.id._ImageViewITransfer) {
            IngotsTranasferDialogChengyu.show(getActivity(), new IngotsTranasferDialogChengyu.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (v.getId() == R.id._RelativeLayoutAvatar || v.getId() == R.id._TextViewUserLevel || v.getId() == R.id._ImageViewAvatar) {
            MyChengyuDialog.show(getActivity(), new MyChengyuDialog.Listener() {
                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (v.getId() == R.id._ImageViewTransfer || v.getId() == R.id._ImageViewR || v.getId() == R.id._TextViewRAmount) {
            // The first three calls run in order. refreshAmount starts a network request,
            // refreshAvatar runs next, and refreshR and refresh then draw the cached values at
            // once. When the request completes, refreshAmount stores the new totals and calls
            // refresh again.
            TransferDialogChengyu.show(getActivity(), new TransferDialogChengyu.Listener() {
                @Override
                public void onCLose() {
                    refreshAmount();
                    refreshAvatar();
                    refreshR();
                    refresh();

                    try {
                        // MainActivity.getInstance() may fail when no main activity is available.
                        // Any exception here is printed and ignored, so closing the dialog still
                        // finishes.
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else if (v.getId() == R.id._ImageViewUnLockR) {
            //跳到解冻红包页
            needRefreshAmount = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (v.getId() == R.id._ImageViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (v.getId() == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (v.getId() == R.id._LottieAnimationViewJieDongHongbao) {
            // Hides the envelope prompt before leaving for the thaw page. onResume shows the
            // prompt again only while isShowTixianchenggongUi is true and isShowJiedongUi is
            // false.
            redEnvelopeLayout.setVisibility(View.INVISIBLE);

            needRefreshAmount = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (v.getId() == R.id._ImageViewClose) {
            redEnvelopeLayout.setVisibility(View.INVISIBLE);

            redEnvelopeCloseAnimation.setVisibility(View.VISIBLE);
            redEnvelopeCloseAnimation.playAnimation();

            // new Handler() binds to the looper of the calling thread, which is the main thread
            // inside onClick. It hides the close animation after a fixed 1000 ms, whatever the
            // animation's own length.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    redEnvelopeCloseAnimation.setVisibility(View.INVISIBLE);
                }
            }, 1000);

        } else if (v.getId() == R.id._ImageViewMoneyTask) {
            MoneyTaskRewardDialog.showDialog(getActivity(), new MoneyTaskRewardDialog.Listener() {

                @Override
                public void onClose() {
                    checkShowInterstitial();
                }

                @Override
                public void onReward() {
                    // refreshAmount only starts a request. playAddAmountAnim reads the cached
                    // total right away, so the counter animates toward the value cached before the
                    // reward response is stored; the later refresh then redraws from the new
                    // cache.
                    LogUtil.wxz("现金任务领取后刷新首页金额---onReward------调用playAddAmountAnim----");
                    needRefreshAmount = true;
                    refreshAmount();
                    playAddAmountAnim();
                }
            });
        }
    }

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks that this method has run for this instance; no method here reads the flag.
        viewCreated = true;
        View view = inflater.inflate(R.layout.fragment_cyjcs_vivo_answer, container, false);
        initView(view);
        // Starts the background read of the idiom list before chengyuIndex is restored. The lines
        // are added through a posted task that runs after this method returns, and
        // onViewStateRestored, which calls next(), also comes later, so the index is in place
        // before any question is drawn.
        loadChengyuList();

        chengyuIndex = AppConfig.getInstance().getLocalAnswerNum();
        // Every second, the thaw icon is shown while getThawEndTime() is still in the future and
        // hidden once it has passed. An interrupt from onDestroyView ends the loop.
        thawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    long now = System.currentTimeMillis();
                    if (now > thawEndTime) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRIcon.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }
            }
        });
        thawThread.start();

        // Fetches the current ratio. The body's "code" key must be 0, and the "data.ratio" string,
        // for example "1.2%", has its percent sign removed and is parsed to 1.2f before refresh()
        // redraws the withdrawal hint. Any parse failure is swallowed, and the old ratio stays.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        try {
                            String data = stringBox.getValue();
                            JSONObject dataJson = new JSONObject(data);
                            int code = dataJson.getInt("code");
                            if (code == 0) {
                                JSONObject dataObj = dataJson.getJSONObject("data");
                                String ratio = dataObj.getString("ratio");
                                ratio = ratio.replace("%", "");
                                float ratioF = Float.valueOf(ratio);

                                AppConfig.getInstance().setCurrentRatio(ratioF);
                                refresh();
                            }
                        } catch (Exception e) {

                        }


                    }
                });
        return view;
    }

    @Override
    public void onPause() {
        // Music pauses every time the fragment pauses, but onResume resumes it only while
        // isEnabledMusic is true.
        super.onPause();
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
        if (thawThread != null) {
            thawThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        refresh();
        refreshAmount();

        // The envelope prompt comes back only while the first flag is true and the second is
        // false. The close animation is hidden so a half-played close does not show over the
        // restored prompt.
        if (AppConfig.getInstance().isShowTixianchenggongUi() && !AppConfig.getInstance().isShowJiedongUi()) {
            redEnvelopeLayout.setVisibility(View.VISIBLE);
            redEnvelopeCloseAnimation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        int level = AppConfig.getInstance().getLevel();
        if (level == 1) {
            //弹出新用户弹窗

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
     * 设置答案颜色
     */
    public final void setAnswerColor() {
        if (answeredCorrectly) {
            if (currentAnswerIndex < answerTextViews.length) {
                answerTextViews[currentAnswerIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                answerTextViews[currentAnswerIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else {
            if (currentAnswerIndex < answerTextViews.length) {
                answerTextViews[currentAnswerIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                answerTextViews[currentAnswerIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }

    }

    /**
     * Example: currentAmount 10.0 and a cached total of "12.5" make the text count from 10.00元 to
     * 12.50元 over 1000 ms, after which currentAmount becomes 12.5, so the next animation starts
     * there.
     */
    public final void playAddAmountAnim() {
        addAmountAnimation.playAnimation();
        nextAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(currentAmount, nextAmount, 1000, rAmountText);
        currentAmount = nextAmount;
    }

    /**
     * Redraws the amount, the LV label and the withdrawal hint. When TransferDialog has a helper,
     * the helper's amount is used; otherwise the cached total is used. The hint threshold in both
     * branches is 30 divided by the current ratio.
     */
    public final void refresh() {
        Logger6.log(logTag, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            // In this branch needRefreshAmount is neither read nor cleared, so a pending amount
            // redraw waits for a call made without a helper.
            String amount = amountFormat.format(helper.getAmount());
            rAmountText.setText(amount + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            Logger6.log(logTag, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log(logTag, "totalRedPacket: " + Double.valueOf(amount));
            // Example: a ratio of 1.2 and an amount of 10.00 give v = 30 / 1.2 - 10 = 15, so the
            // hint reads 还差15.00可全部提现. A ratio of 0 makes 30f / 0f infinite, so the "还差" branch is
            // taken.
            double v = (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(amount));
            Logger6.log(logTag, "v: " + v);

            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + amountFormat.format(v) + "可全部提现");
            }
        } else {

            try {
                // Parses the shown text back to a number after removing "元". If it shows 0, for
                // example "0.00元", the cached total is redrawn through refreshR. Text that cannot
                // be parsed is ignored.
                double presentAmount = Double.valueOf(rAmountText.getText().toString().replace("元", ""));
                if (presentAmount == 0.0) {
                    refreshR();
                }
            } catch (Exception e) {

            }

            if (needRefreshAmount) {
                //刷新解冻金额
                refreshR();
                needRefreshAmount = false;
            }

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);

            // Same threshold as the helper branch, but measured against the cached total, where
            // null or "0" has already been turned into "0.00".
            double v = (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket));
            Logger6.log(logTag, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + amountFormat.format(v) + "可全部提现");
            }
        }

    }

    /**
     * Re-reads the totals with requestReward(0, 0L). Only keys present and non-null are written to
     * the cache, and the UI and notification are redrawn only when the item is null.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if (stringBox.getItem() == null) {
                            String data = stringBox.getValue();
                            Logger6.log(logTag, "rewardBubble data : " + data);

                            JSONObject dataObj = new JSONObject(data);
                            if (!dataObj.isNull("TotalRedPacket")) {
                                String totalRedPacket = dataObj.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!dataObj.isNull("TotalAmount")) {
                                String totalAmount = dataObj.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            // Runs only after both cache writes, so refresh() and the notification
                            // read the new totals.
                            refresh();
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                });
    }

    public final void refreshAvatar() {
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        // A null URL always resets the default avatar. A non-null URL is loaded only on the first
        // call per instance, so a later refreshAvatar with a changed URL keeps the first image.
        if (headImgUrl != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, headImgUrl);
                avatarLoaded = true;
            }
        } else {
            try {
                avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                // If setImageResource throws, the same drawable is set again, this time fetched
                // through the activity.
                avatarImage.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    /**
     * Writes the cached string as it is, not through amountFormat, so "12.5" shows as "12.5元".
     * Only null or "0" is replaced with "0.00".
     */
    public final void refreshR() {
        String rAmount = AppConfig.getInstance().getTotalRedPacket();
        if (rAmount == null || rAmount.equals("0")) {
            rAmount = "0.00";
        }
        rAmountText.setText(rAmount + "元");
    }


    /**
     * 刷新进度条
     */
    public final void refreshSubAnswerUI() {
        // The value of subAnswerCount mod 3 picks one of three states. Remainder 1 shows 27% with
        // the first icon lit and "2 left". Remainder 2 shows 73% with two icons lit and "1 left".
        // Remainder 0 shows a full bar, lights the envelope icon and hides the hint.
        if (subAnswerCount % 3 == 0) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(100);
            progressAnimation1.setAnimation("lottie/f_1.json");
            progressAnimation2.setAnimation("lottie/f_1.json");
            progressAnimation3.setAnimation("lottie/jdhb_1.json");

            progressAnimation1.setRepeatCount(Integer.MAX_VALUE);
            progressAnimation2.setRepeatCount(Integer.MAX_VALUE);
            progressAnimation3.setRepeatCount(Integer.MAX_VALUE);

            progressAnimation1.playAnimation();
            progressAnimation2.playAnimation();
            progressAnimation3.playAnimation();

            hintLevelText.setVisibility(View.GONE);
        } else if (subAnswerCount % 3 == 1) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(27);
            progressAnimation1.setAnimation("lottie/f_1.json");
            progressAnimation2.setAnimation("lottie/f_0.json");
            progressAnimation3.setAnimation("lottie/jdhb_0.json");

            progressAnimation1.setRepeatCount(Integer.MAX_VALUE);
            progressAnimation2.setRepeatCount(Integer.MAX_VALUE);
            progressAnimation3.setRepeatCount(Integer.MAX_VALUE);

            progressAnimation1.playAnimation();
            progressAnimation2.playAnimation();
            progressAnimation3.playAnimation();
            hintLevelText.setVisibility(View.VISIBLE);
            hintLevelText.setText("还差2题就可以获得");

        } else if (subAnswerCount % 3 == 2) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(73);
            progressAnimation1.setAnimation("lottie/f_1.json");
            progressAnimation2.setAnimation("lottie/f_1.json");
            progressAnimation3.setAnimation("lottie/jdhb_0.json");

            progressAnimation1.setRepeatCount(Integer.MAX_VALUE);
            progressAnimation2.setRepeatCount(Integer.MAX_VALUE);
            progressAnimation3.setRepeatCount(Integer.MAX_VALUE);

            progressAnimation1.playAnimation();
            progressAnimation2.playAnimation();
            progressAnimation3.playAnimation();
            hintLevelText.setVisibility(View.VISIBLE);
            hintLevelText.setText("还差1题就可以获得");
        }

        // Each third correct answer opens the reward dialog. If the success count is also a
        // multiple of 20 at that moment, surpriseCount is raised so the surprise dialog is kept
        // for the next correct answer instead of being shown on top of this one.
        if (subAnswerCount % 3 == 0) {
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                surpriseCount++;
            }

            SoundPlayer.playChengyuRedBag();
                // Both buttons end with waitNext, either directly or through the flows started
                // below. Confirming sends a user at question level 3 or below through the new-user
                // check; any other user goes straight to rewardVideo("success_reward").
                SiZiChengyuRewardDialog.show(getActivity(), new SiZiChengyuRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        Logger6.log(logTag, "level:" + AppConfig.getInstance().getLevel());
                        // Users at level 3 or below are asked whether they are new. A new user
                        // gets the fixed "15" result dialog via getNewUserReward; everyone else
                        // watches a rewarded video.
                        if (AppConfig.getInstance().getLevel() <= 3) {
                            //查询是否是新用户获取红包
                            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                            emitter.onNext(ApiClient.getInstance().getUserInfo());
                                        }
                                    }, BackpressureStrategy.DROP)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> stringBox) throws Throwable {
                                            // An exception thrown in this consumer, such as a body
                                            // that is not JSON, is routed by RxJava to the error
                                            // consumer below, which also moves on to the next
                                            // question.
                                            String data = stringBox.getValue();
                                            JSONObject dataJson = new JSONObject(data);
                                            int code = dataJson.getInt("code");
                                            if (code == 0) {
                                                JSONObject dataObj = dataJson.getJSONObject("data");
                                                int newuser = dataObj.getInt("newuser");
                                                if (newuser == 1) {
                                                    //新用户

                                                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                        @Override
                                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                            emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                        }
                                                    }, BackpressureStrategy.DROP)
                                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Consumer<Box<String>>() {
                                                                @Override
                                                                public void accept(Box<String> stringBox) throws Throwable {
                                                                    // A non-null item skips the result dialog. The
                                                                    // totals are re-read and the quiz moves on.
                                                                    if (stringBox.getItem() != null) {
                                                                        refreshAmount();
                                                                        waitNext();
                                                                    } else {
                                                                        String data = stringBox.getValue();
                                                                        Logger6.log(logTag, "data:" + data);
                                                                        SoundPlayer.playCongrats();
                                                                        // The dialog gets the fixed string "15" in place of
                                                                        // a server-sent CurrentRedPacket.
                                                                        RewardResuleDialogChengyuGxhd.show(getActivity(), "15", new RewardResuleDialogChengyuGxhd.Listener() {
                                                                            @Override
                                                                            public void onClose() {
                                                                                // An interstitial is tried when getKxsx is a
                                                                                // multiple of the second target; otherwise
                                                                                // MainActivity's ad count check runs. The target
                                                                                // must be non-zero, or % throws ArithmeticException.
                                                                                if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                                    showInterstitialFull();
                                                                                } else {
                                                                                    try {
                                                                                        MainActivity.getInstance().checkAdCount();
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }

                                                                                // playAddAmountAnim animates toward the cached total
                                                                                // as it stands now. The refreshAmount started 1500
                                                                                // ms later from a worker thread still delivers its
                                                                                // result on the main thread, because the chain
                                                                                // observes on AndroidSchedulers.mainThread().
                                                                                playAddAmountAnim();
                                                                                //刷新解冻金额
                                                                                needRefreshAmount = true;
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
                                                    //不是新用户
                                                    rewardVideo("success_reward");
                                                }
                                            } else {
                                                waitNext();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            waitNext();
                                        }
                                    });

                        } else {
                            rewardVideo("success_reward");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling may show an interstitial under the cancel-count rule and
                        // always moves on to the next question.
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        waitNext();
                    }
                });
        } else {
            // For the remainders 1 and 2, the surprise dialog opens either when the success count
            // is a multiple of 20 or when an earlier third answer deferred it. Example: a success
            // count of 20 reached with subAnswerCount 6 defers the dialog, and it then opens at
            // subAnswerCount 7.
            Boolean showSuprise = false;
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                showSuprise = true;
            } else if (surpriseCount > 0) {
                showSuprise = true;
            }

            if (showSuprise) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // Clearing the counter on confirm and on cancel makes a deferred surprise
                        // show at most once.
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
                // Without a dialog, the next question follows after waitNext's 1.5 s delay.
                waitNext();
            }
        }
    }

    /**
     * 刷新界面
     */
    public final void refreshUI() {
        //刷新元宝任务弹框
        updateIngotsProgress();

        //刷新等级任务弹框
        updateLevelProgressText();

        //重新播放音效：下一题
        SoundPlayer.playChengyuNext();

        //收起正确框
        successAnimation.setVisibility(View.INVISIBLE);
        //收起错误框
        failureAnimation.setVisibility(View.INVISIBLE);
        //收起答题正确的状态框
        rightCheckIcon.setVisibility(View.INVISIBLE);
        errorCheckIcon.setVisibility(View.INVISIBLE);
        //重置答案框的边框
        answerText1.setBackgroundResource(R.mipmap.cyanswer);
        answerText2.setBackgroundResource(R.mipmap.cyanswer);
        answerText3.setBackgroundResource(R.mipmap.cyanswer);

        answerHintText.setVisibility(View.INVISIBLE);

        // The question number comes from getLevel, which waitNext raises once per question, while
        // the count beside it is the persisted success total.
        questionLevelText.setText("第" + AppConfig.getInstance().getLevel() + "题");
        successNumText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        questionText.setTextSize(22);
        questionText.setText(currentQuestion.idiom);

        pictureOpenAnimation.playAnimation();

        // The blank is the first position where the answer character occurs in the idiom. Example:
        // "ABCD" with answer "B" gives index 1, so box 2 is emptied and given the blank background
        // while the others show A, C and D. An index of -1 matches no case and leaves the boxes as
        // they were.
        int blankIndex = currentQuestion.idiom.indexOf(currentQuestion.answer);
        switch (blankIndex) {
            case 0:
                chengyuAnswerText1.setText("");

                chengyuAnswerText1.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswerText2.setText(currentQuestion.idiom.substring(1, 2));
                chengyuAnswerText3.setText(currentQuestion.idiom.substring(2, 3));
                chengyuAnswerText4.setText(currentQuestion.idiom.substring(3, 4));

                chengyuAnswerText2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));

                break;
            case 1:
                chengyuAnswerText1.setText(currentQuestion.idiom.substring(0, 1));
                chengyuAnswerText2.setText("");
                chengyuAnswerText2.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswerText3.setText(currentQuestion.idiom.substring(2, 3));
                chengyuAnswerText4.setText(currentQuestion.idiom.substring(3, 4));

                chengyuAnswerText1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuAnswerText1.setText(currentQuestion.idiom.substring(0, 1));
                chengyuAnswerText2.setText(currentQuestion.idiom.substring(1, 2));
                chengyuAnswerText3.setText("");
                chengyuAnswerText3.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswerText4.setText(currentQuestion.idiom.substring(3, 4));

                chengyuAnswerText1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuAnswerText1.setText(currentQuestion.idiom.substring(0, 1));
                chengyuAnswerText2.setText(currentQuestion.idiom.substring(1, 2));
                chengyuAnswerText3.setText(currentQuestion.idiom.substring(2, 3));
                chengyuAnswerText4.setText("");
                chengyuAnswerText4.setBackground(getContext().getDrawable(R.mipmap.tiankong));

                chengyuAnswerText1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswerText3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;

        }


        // nextInt(100) gives 0 to 99, and taking mod 3 maps 34 of those values to 0 and 33 each to
        // 1 and 2. The answer therefore lands in box 1 slightly more often than in the others.
        int randitem = random.nextInt(100) % 3;
        LogUtil.wxz("打印随机顺序====" + randitem);
        if (randitem == 0) {
            answerText1.setText(currentQuestion.answer);
            answerText2.setText(currentQuestion.option1);
            answerText3.setText(currentQuestion.option2);
        } else if (randitem == 1) {
            answerText1.setText(currentQuestion.option1);
            answerText2.setText(currentQuestion.answer);
            answerText3.setText(currentQuestion.option2);
        } else if (randitem == 2) {
            answerText1.setText(currentQuestion.option1);
            answerText2.setText(currentQuestion.option2);
            answerText3.setText(currentQuestion.answer);
        }

        answerText1.setEnabled(true);
        answerText2.setEnabled(true);
        answerText3.setEnabled(true);

        int currentAnswerNum = AppConfig.getInstance().getAnswerSuccessNum();

        // Example: a success count of 4 passes 5 to get(), which rounds 6 / 3 up to 2, so the text
        // reads 第2关.
        levelText.setText("第" + get(currentAnswerNum + 1) + "关");

        // subAnswerCount has not changed since the last refreshSubAnswerUI, so this empties the
        // bar only on the question after each third correct answer and on the very first question,
        // when the count is 0.
        if (subAnswerCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Empty state: the bar at 0, both step icons and the envelope icon in their unlit animations,
     * and a hint saying three questions are left.
     */
    public final void resetProgress() {
        hintLevelText.setVisibility(View.VISIBLE);
        hintLevelText.setText("还差3题就可以获得");
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnimation1.setAnimation("lottie/f_0.json");
        progressAnimation2.setAnimation("lottie/f_0.json");
        progressAnimation3.setAnimation("lottie/jdhb_0.json");

        progressAnimation1.setRepeatCount(Integer.MAX_VALUE);
        progressAnimation2.setRepeatCount(Integer.MAX_VALUE);
        progressAnimation3.setRepeatCount(Integer.MAX_VALUE);

        progressAnimation1.playAnimation();
        progressAnimation2.playAnimation();
        progressAnimation3.playAnimation();
    }

    /**
     * Plays a rewarded video and, once the ad closes with its reward earned, reports it with
     * requestReward(2, id) and shows the result. Only the sources "success_reward" and
     * "surprise_red_enveplove" advance the quiz, and they do so on every exit path: a load
     * failure, a null ad, an ad closed early, or a finished request of either outcome. Bubble
     * sources never call waitNext.
     */
    public final void rewardVideo(final String source) {

        Logger6.log(logTag, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // This callback may run while loadDefaultRewardVideo has not yet returned, so it
                // checks the field for null before showing the ad. It applies the same reward type
                // 14 as the ready path below.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(14);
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

            // 视频播放时不要继续播放音乐
            @Override
            public void onShow() {
                BackgroundMusicManager.getInstance().pause();
            }

            @Override
            public void onClose() {
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }

                // A video closed before its reward was earned gives only a toast. For a question
                // source it still moves on through waitNext.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(source) || "surprise_red_enveplove".equals(source)) {
                        waitNext();
                    }
                    return;
                }
                AppConfig.getInstance().addAppMarkAd();

                // The ad id is read here on the main thread before the request moves to the io
                // thread. requestReward is called with type 2 and this id.
                final long customAdId = rewardVideoAd.getCustomAdId();
                // The request runs on an io thread, and the response is handled on the main
                // thread.
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> stringBox) throws Throwable {
                                // A non-null item is treated as a failed request: the user gets a
                                // toast saying the reward is delayed, and nothing is cached.
                                if (stringBox.getItem() != null) {
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                } else {

                                    String data = stringBox.getValue();
                                    Logger6.log(logTag, "rewardBubble data : " + data);
                                    LogUtil.wxz("成语接财神====" + data);

                                    JSONObject dataObj = new JSONObject(data);
                                    if (!dataObj.isNull("TotalRedPacket")) {
                                        String totalRedPacket = dataObj.getString("TotalRedPacket");
                                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                    }

                                    if (!dataObj.isNull("TotalAmount")) {
                                        String totalAmount = dataObj.getString("TotalAmount");
                                        AppConfig.getInstance().setTotalAmount(totalAmount);
                                    }

                                    // The result dialog appears only when the response carries
                                    // CurrentRedPacket, and that value is the text passed to the
                                    // dialog.
                                    if (!dataObj.isNull("CurrentRedPacket")) {
                                        String currentRedPacket = dataObj.getString("CurrentRedPacket");
                                        AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);

                                        SoundPlayer.playCongrats();
                                        RewardResuleDialogChengyuGxhd.show(getActivity(), currentRedPacket, new RewardResuleDialogChengyuGxhd.Listener() {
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
                                                // Setting the flag before refreshAmount makes the
                                                // refresh() inside that response also redraw the
                                                // amount through refreshR.
                                                needRefreshAmount = true;
                                                refreshAmount();

                                                // After a 500 ms pause on a worker thread, both
                                                // counter animations are posted through
                                                // MainThreadExecutor. The ingots text then updates
                                                // when the ingots animation ends.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Thread.sleep(500);
                                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    //一次播放效果
                                                                    playAddAmountAnim();

                                                                    //根据刷红数据刷新元宝
                                                                    playAddIngotsAnim();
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

                                    // The local string hides the double field of the same name, so
                                    // only the cache is written here; the field that drives
                                    // playAddAmountAnim is left unchanged.
                                    if (!dataObj.isNull("CurrentAmount")) {
                                        String currentAmount = dataObj.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(currentAmount);
                                    }
                                    AppConfig.getInstance().recordLatestRewardTarget(source);
                                    refresh();
                                }

                                // Runs whether or not the request succeeded. The next question
                                // therefore loads 1.5 s later, even while the result dialog may
                                // still be open.
                                if ("success_reward".equals(source) || "surprise_red_enveplove".equals(source)) {
                                    waitNext();
                                }
                            }
                        });
            }

            @Override
            public void onCache() {
            }
        });
        // If the ad is ready as soon as it is returned, it is shown now; otherwise the loading
        // indicator stays up until onLoadSucc or onLoadFail dismisses it.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(14);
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

    /**
     * Does nothing when less than getInterstitialShowInterval milliseconds have passed since the
     * last full interstitial. The ad source is chosen by AdPlatformSelector for
     * AdType.INTERSTITIAL, while the time gate reads the INTERSTITIALFULL record.
     */
    public final void showInterstitialFull() {
        long latestShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        if (now - latestShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    // The ad is shown only while MainActivity is resumed. Any exception, such as
                    // no MainActivity instance being available, is swallowed, and no ad appears.
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {
                }

            }
        });

        // Covers an ad that is already ready when it is returned, for which the load callback may
        // not run.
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
     * Each call raises the stored question level by one and schedules exactly one next(), so two
     * calls for the same question would skip one. The level is raised before checkUpdateLevel
     * runs, and the next question follows 1.5 s later.
     */
    public final void waitNext() {
        int curLevel = AppConfig.getInstance().getLevel();
        AppConfig.getInstance().setLevel(curLevel + 1);

        // 刷新升级弹框
        checkUpdateLevel();

        // The 1500 ms sleep happens on an io thread, and next() runs on the main thread, because
        // it reads the list and touches views.
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                Thread.sleep(1500);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        next();
                    }
                });

    }

    /**
     * 失败的答案动画
     */
    public final void showFailureAnimation(String answer) {
        LogUtil.wxz("showFailureAnimate-------");
        int blankIndex = currentQuestion.idiom.indexOf(currentQuestion.answer);
        switch (blankIndex) {
            case 0:
                chengyuAnswerText1.setText(answer);
                chengyuAnswerText1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                chengyuAnswerText2.setText(answer);
                chengyuAnswerText2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuAnswerText3.setText(answer);
                chengyuAnswerText3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuAnswerText4.setText(answer);
                chengyuAnswerText4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;

        }
        failureAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成语列表
     */
    public final void loadChengyuList() {
        // Reads each line of assets/chengyu.txt on a worker thread and appends the lines to
        // chengyuList on the main thread. InputStreamReader without a
        // charset uses the platform default, UTF-8 on Android. A read error is logged and the
        // lines read so far are kept.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                final List<String> lines = new ArrayList<>();
                try {
                    InputStream inputStream = getContext().getAssets().open("chengyu.txt");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        lines.add(line);
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
                // The post runs even after a read error, so any lines read before the error are
                // still added.
                MainThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        chengyuList.addAll(lines);
                        // Shows the question that next() deferred while the list was still empty.
                        // If the file held no lines, pendingNext stays set, and no question
                        // appears.
                        if (pendingNext && !chengyuList.isEmpty()) {
                            pendingNext = false;
                            next();
                        }
                    }
                });
            }
        }).start();
    }

    // 初始目标金额
    public static double targetAmount = 0;
    /**
     * Static starting point of the next ingots text animation. Every frame of animateIngotsText
     * sets it to targetAmount, so a later call starts from the last target even if the previous
     * animation was cut short.
     */
    public static double displayedAmount = 0;

    /**
     * Counts the text from currentV to nextV over duration milliseconds, formatting each frame as
     * two decimals plus "元"; both branches build the same animator. Both values are narrowed to
     * float, so very large amounts lose precision in the frames shown.
     */
    public static void runFloat(double currentV, double nextV, long duration, final TextView tv) {
        if (currentV == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(currentV).floatValue(), Double.valueOf(nextV).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is a Float. Converting it through its string and
                    // Double.valueOf keeps the float's short decimal form, for example 12.5 rather
                    // than a longer binary expansion.
                    tv.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(currentV).floatValue(), Double.valueOf(nextV).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tv.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            valueAnimator.start();
        }

    }

    /**
     * Counts the ingots text from currentV to nextV with the suffix "/30元". On every frame it also
     * sets displayedAmount to the target, which is where the next updateIngotsProgress will start.
     */
    public static void animateIngotsText(double currentV, double nextV, long duration, final TextView tv) {
        if (currentV == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(currentV).floatValue(), Double.valueOf(nextV).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tv.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    displayedAmount = getTargetAmount();
                }
            });
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(currentV).floatValue(), Double.valueOf(nextV).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tv.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    displayedAmount = getTargetAmount();
                }
            });
            valueAnimator.start();
        }

    }

    public static double getTargetAmount() {
        return targetAmount;
    }

    /**
     * 成语对象
     */
    public static class ChengyuQuestion {
        public String idiom;       // 成语
        public String answer;      // 正确答案
        public String option1;     // 错误选项1
        public String option2;     // 错误选项2
    }

    /**
     * 刷新元宝任务弹框
     */
    public final void updateIngotsProgress() {
        targetAmount = AppConfig.getInstance().getIngots();
        animateIngotsText(displayedAmount, targetAmount, 1000, ingotsProgressText);
    }


    /**
     * 获取进度条颜色
     */
    public final int getProgressColor() {
        int[] colors = new int[]{
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark),
        };

        return colors[currentAnswerIndex];
    }

    public final List<String> getVideoList() {
        if (videoList.size() == 0 && videoList.size() == 0) {
            try {
                String[] list = getContext().getAssets().list("videos");

                for (String fileName : list) {
                    String path = "file:///android_asset/videos/" + fileName;
                    videoList.add(path);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoList;
    }

    /**
     * Creates a looping VideoView with the given render factory and attaches a BubbleHelper as its
     * controller.
     */
    public final void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);
    }

    /**
     * Surprise dialogs held back because a multiple of 20 successes came on a third correct
     * answer. refreshSubAnswerUI shows the dialog on the next correct answer while this is above 0
     * and then resets it to 0.
     */
    public int surpriseCount;

    /**
     * 刷新后再刷红
     */
    public boolean needRefreshAmount = false;

    /**
     * Runs the notice banner loop started in initView; onDestroyView interrupts it.
     */
    private Thread noticeThread;
    /**
     * Runs the one-second thaw icon loop started in onCreateView; onDestroyView interrupts it.
     */
    private Thread thawThread;
    /**
     * Set by next() when it runs before the idiom list has arrived. The task posted by
     * loadChengyuList clears it and calls next() once lines exist.
     */
    private boolean pendingNext;

}
