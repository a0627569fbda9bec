/*
 * Runs a four-character idiom fill-in quiz inside a fragment. Puzzle lines are read from an asset
 * file into idiomList. Each question shows the idiom with one character blanked, and three
 * tappable answers hold the right character and two distractors in random slots. A question flows
 * from next() through refreshUI() to onClick(): a wrong answer calls waitNext() at once, while a
 * right one goes through refreshSubAnswerUI(), whose dialog, reward-video and server-call paths
 * lead on to waitNext(), which raises the stored level and calls next() again after 1.5 s.
 * Progress, amounts, level and ad counters live in the AppConfig singleton, ApiClient calls run on
 * RxJava's io scheduler with results handled on the main thread, and background threads polling
 * every 1 s and 10 s stop once getView() no longer returns the view they were started for.
 */
package com.my.app.ui.fragment.csccy;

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
import com.my.app.ui.dialog.RewardLevel8Dialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhd;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialog;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialogChengyu;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyu;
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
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
 * Acts as the single click listener for the answer buttons, icons and banners wired in initView,
 * dispatching on the clicked view's id in onClick. Many fields are view references filled by
 * initView, so methods that touch views must not run before onCreateView has called it.
 */
public class CsccyFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "CsccyFragment";
    /**
     * Shared across instances; refreshUI uses it only to pick which of the three answer slots
     * holds the correct character.
     */
    public static final Random RANDOM = new Random();
    /**
     * Two-decimal pattern used for the red packet amount and the transfer hint, so 1.5 prints as
     * 1.50 and 12 as 12.00; it is used from main-thread callbacks here.
     */
    public static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("0.00");
    /**
     * Static, so shared by every instance: the value the next ingots animation starts from. Each
     * frame of runIngotsFloat copies ingotsAmount into it, so once an animation has run a frame,
     * the next one starts where that one was heading.
     */
    public static double lastIngotsAmount = 0.00;
    /**
     * Static copy of the last ingots value read from AppConfig by refreshIngotsProgress, and the
     * target of the current ingots animation.
     */
    public static double ingotsAmount = 0.00;
    public NoticeView noticeView;
    public ImageView closeImageView;
    public LottieAnimationView successAnimView;
    public TextView ingotsProgressTextView;
    public ImageView rightCheckImageView;
    public TextView answer1TextView;
    public LottieAnimationView progress2AnimView;
    public ImageView musicImageView;
    public TextView userIdTextView;
    public RecyclerView recyclerView;
    /**
     * Result of the last tapped answer; highlightIdiomChar reads it to choose the true or error
     * colors while the idiom characters flash.
     */
    public boolean answeredRight;
    public TextView levelHintTextView;
    public ImageView serviceImageView;
    public TextView userLevelTextView;
    public MediaPlayer mediaPlayer;
    public RewardVideoAd rewardVideoAd;
    public TextView questionTextView;
    public ImageView levelRewardImageView;
    public LottieAnimationView bubble1AnimView;
    public TextView idiomChar4TextView;
    public ImageView unlockRImageView;
    public ImageView errorCheckImageView;
    public ImageView ingotsTransferImageView;
    public TextView answer2TextView;
    public VideoView videoView;
    public ActivityHelper activityHelper;
    public LottieAnimationView thawRedEnvelopeAnimView;
    /**
     * The question on screen, replaced by next(). It stays null until the first next() runs with a
     * loaded list, and refreshUI, onClick and the show methods dereference it.
     */
    public ChengyuQuestion question;
    public TextView idiomChar3TextView;
    public TextView answerHintTextView;
    public ImageView redPacketImageView;
    /**
     * Character slots in idiom order, so index i shows idiom character i; the flash sequence walks
     * this array by flashStep.
     */
    public TextView[] idiomCharViews;
    public ProgressBar levelProgressBar;
    /**
     * Correct answers given in this fragment instance, not persisted. Its value modulo 3 drives
     * the three-step progress: 1 and 2 advance the bar, and 0 means a group of three is complete
     * and the reward dialog opens.
     */
    public int correctCount;
    public TextView successNumTextView;
    public TextView answer3TextView;
    /**
     * Shared step counter of the flash sequence: highlightIdiomChar colors slot flashStep while it
     * is 0 to 3, and flashIdiomChars resets it to 0 after step 5.
     */
    public int flashStep;
    public TextView levelTextView;
    public LottieAnimationView progress3AnimView;
    public Button testToolButton;
    public TextView levelProgressTextView;
    public ImageView inviteImageView;
    public TextView idiomChar2TextView;
    public ImageView avatarImageView;
    public LottieAnimationView pictureOpenAnimView;
    public LottieAnimationView thawRedEnvelopeCloseAnimView;
    public LottieAnimationView addAmountAnimView;
    public TextView idiomChar1TextView;
    public LottieAnimationView addIngotsAnimView;
    public RelativeLayout avatarLayout;
    public LottieAnimationView progress1AnimView;
    public InterstitialFullAd interstitialFullAd;
    public int counter;
    public TextView transferHintTextView;
    public LottieAnimationView failureAnimView;
    public ImageView transferImageView;
    public BubbleHelper videoController;
    /**
     * Deferred surprise reward. It is raised when a third correct answer lands on a success count
     * divisible by 20, so the surprise dialog opens on a later correct answer that is not a third
     * one. Both buttons of that dialog reset it to 0.
     */
    public int surpriseCount;
    public TextView questionLevelTextView;
    public LottieAnimationView bubble2AnimView;
    public RelativeLayout thawRedEnvelopeLayout;
    public TextView redAmountTextView;
    /**
     * idiomList is filled at once from the assets file on a background thread, and idiomIndex is
     * the next line to ask.
     */
    public List<String> idiomList = Collections.synchronizedList(new ArrayList<String>());
    public int idiomIndex = 0;
    /**
     * Set when next() is called before the asset list has loaded; the loader's main-thread
     * callback clears it and calls next() once.
     */
    private boolean nextPending = false;
    /**
     * Keeps refreshAvatar from loading the remote avatar more than once per instance, even if the
     * URL in AppConfig later changes.
     */
    public boolean avatarLoaded = false;
    public int loadIndex = 0;
    public List<String> wordList = new ArrayList<String>();
    public boolean viewCreated = false;
    /**
     * Amount currently shown in redAmountTextView, and the start value of the next count-up in
     * playAddAmountAnim.
     */
    public double shownAmount = 0.00;
    /**
     * Total read from AppConfig on the last playAddAmountAnim; that method copies it into
     * shownAmount right after starting the animation.
     */
    public double currentAmount = 0.00;
    /**
     * Read by the notice thread on each 10 s tick. While false, the notice banner is not shown,
     * but the thread keeps running.
     */
    public boolean noticeEnabled = true;
    /**
     * When true, the next refresh() without a transfer helper rewrites the amount text from
     * AppConfig and clears the flag. It is set before starting the thaw activity so the amount is
     * redrawn on return.
     */
    public boolean needRefreshR = false;

    /**
     * Builds the fragment with an empty argument bundle; no argument is read back in this class.
     */
    public static CsccyFragment newInstance() {
        Bundle bundle = new Bundle();
        CsccyFragment fragment = new CsccyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the view visible and grows its height from 0 to height pixels using the animator's
     * default duration; the view must already have layout params.
     */
    public static void animateOpen(final View view, int height) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, height);
        animator.start();
    }

    /**
     * Returns an unstarted animator that writes each animated int into the view's
     * layoutParams.height and sets the params again, which requests a new layout. For 0 to 330,
     * the height steps up from 0 to 330 over the animation frames.
     */
    public static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Counts the text from start to end over mDuration ms, formatting each frame with two decimals
     * and the yuan suffix. Both bounds pass through float. With the default accelerate-decelerate
     * interpolator, the midpoint in time shows the midpoint value: 1.25 to 1.75 over 1000 ms shows
     * 1.50元 at 500 ms.
     */
    public static void runFloat(double start, double end, long mDuration, TextView view) {
        if (start == 0) {
            ValueAnimator mValueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.addUpdateListener(animation -> {
                // The animated Float is turned into a string and parsed back to Double before
                // formatting, so 1.5f becomes 1.50元.
                view.setText(AMOUNT_FORMAT.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
            });
            mValueAnimator.start();
        } else {
            ValueAnimator mValueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.addUpdateListener(animation -> {
                view.setText(AMOUNT_FORMAT.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
            });
            mValueAnimator.start();
        }
    }

    /**
     * Same count-up as runFloat, but formatted with LevelRewardDialog.amountFormat and followed by
     * the fixed /30元 suffix.
     */
    public static void runIngotsFloat(double start, double end, long mDuration, TextView view) {
        // Animates the ingots progress text towards the 30 yuan target
        if (start == 0) {
            ValueAnimator mValueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.addUpdateListener(animation -> {
                view.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                // Runs on every frame, so lastIngotsAmount already equals the new target while the
                // text is still counting; a refresh started mid-animation begins from the target,
                // not from the value on screen.
                lastIngotsAmount = ingotsAmount;
            });
            mValueAnimator.start();
        } else {
            ValueAnimator mValueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.addUpdateListener(animation -> {
                view.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                lastIngotsAmount = ingotsAmount;
            });
            mValueAnimator.start();
        }
    }

    /**
     * Writes the wrongly chosen character into the blank slot and shows the failure animation. The
     * slot is the first index of correctChar in the idiom; if it does not occur (index -1), no
     * slot changes but the animation still shows. getContext() must be non-null, so the fragment
     * must still be attached.
     */
    public final void showFailureAnimate(String answer) {
        LogUtil.wxz("showFailureAnimate-------");
        int blankIdx = question.idiom.indexOf(question.correctChar);
        switch (blankIdx) {
            case 0:
                idiomChar1TextView.setText(answer);
                idiomChar1TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                idiomChar2TextView.setText(answer);
                idiomChar2TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                idiomChar3TextView.setText(answer);
                idiomChar3TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                idiomChar4TextView.setText(answer);
                idiomChar4TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
        }
        failureAnimView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a plain thread that reads the asset file line by line and adds all lines with one
     * addAll, so next() sees either an empty list or every line. It is called from onCreateView,
     * and each call appends the file's lines after any already in idiomList.
     */
    public final void loadTotalChengyu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                try {
                    List<String> wordsList = new ArrayList<String>();
                    // Lines are appended in file order, so idiomIndex follows the file. The whole
                    // file is read on a background thread before the list is filled, a next() held
                    // meanwhile runs on the main thread, and an IOException is only logged.
                    InputStream inputStream = getContext().getAssets().open("chengyu.txt");
                    // Bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        wordsList.add(line);
                    }
                    reader.close();
                    // idiomList is a synchronized list, so this addAll from the loader thread and
                    // the reads in next() on the main thread do not interleave inside the list.
                    idiomList.addAll(wordsList);
                    // nextPending is read and written only on the main thread, so the replay of a
                    // held next() is posted there rather than run on the loader thread.
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (nextPending) {
                                nextPending = false;
                                next();
                            }
                        }
                    });
                } catch (IOException e) {
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
            }
        }).start();
    }

    /**
     * Reads ingots from AppConfig into the static ingotsAmount and counts the ingots text up over
     * 1 s from lastIngotsAmount: with last 2.00 and stored 2.50, the text runs from 2.00 to 2.50.
     */
    public final void refreshIngotsProgress() {
        double finalAmount = ingotsAmount = AppConfig.getInstance().getIngots();
        runIngotsFloat(lastIngotsAmount, finalAmount, 1000, ingotsProgressTextView);
    }

    /**
     * Both gates must pass: the elapsed time must reach the configured interval, and the cancel
     * counter must divide by the exec-times setting. With exec times 3, a count of 6 shows an ad
     * and 7 does not; a zero divisor would throw ArithmeticException.
     */
    public final void checkShowInterstitial() {
        // Keep a minimum interval between two interstitial ads
        long showInterstitialFullTm = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - showInterstitialFullTm < AppConfig.getInstance().getInterstitialShowInterval())
            return;
        // A cancel count of 0 also passes this test, since 0 % n is 0.
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Called by waitNext after it raises the level, so currentLevel is the level of the coming
     * question. Code -100 stores setUpdateLevel, code 0 sets the flag that makes later calls skip
     * this level, and any other code stores nothing.
     */
    public final void checkUpdateLevel() {
        int currentLevel = AppConfig.getInstance().getLevel();
        LogUtil.wxz("checkUpdateLevel------level===" + currentLevel);
        // Upgrades are only requested at these fixed levels, and only once each while
        // isUpdateLevelFlagged stays false.
        if (currentLevel == 1 || currentLevel == 8 || currentLevel == 30 || currentLevel == 40 || currentLevel == 45 || currentLevel == 48) {
            boolean r = AppConfig.getInstance().isUpdateLevelFlagged(currentLevel);
            if (!r) {
                // Call the level upgrade API
                LogUtil.wxz("开始调用升级接口-------");
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        // The blocking ApiClient call runs on an io thread because of subscribeOn;
                        // observeOn moves the result to the main thread, where getActivity() and
                        // dialogs are used.
                        emitter.onNext(ApiClient.getInstance().upgradeLevel(currentLevel));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        // Only a Box whose getItem() is null has its value parsed; otherwise the
                        // response is dropped without storing anything.
                        if (stringBox.getItem() == null) {
                            String data = stringBox.getValue();
                            Logger6.d(TAG, "data:" + data);
                            LogUtil.wxz("accept-------data:" + data);
                            JSONObject json = new JSONObject(data);
                            // This response keeps its status under the capitalised key Code;
                            // getInt throws JSONException if that key is absent.
                            int code = json.getInt("Code");
                            if (code == -100) {
                                // Upgrade not allowed
                                AppConfig.getInstance().setUpdateLevel(currentLevel);
                            } else if (code == 0) {
                                // Upgrade succeeded, remember it
                                AppConfig.getInstance().setUpdateLevelFlag(currentLevel);
                                // The ratio dialog is shown once per level, tracked apart from the
                                // upgrade flag, so a repeated success at 8 or 30 shows nothing
                                // new. The two strings passed are the old and new ratio labels.
                                switch (currentLevel) {
                                    case 8:
                                        if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                            LogUtil.wxz("accept---8级-------提现比例升高----");
                                            TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                        } else {
                                            LogUtil.wxz("accept---8级--else------");
                                        }
                                        break;
                                    case 30:
                                        if (!AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                            LogUtil.wxz("accept---30级-------提现比例升高----");
                                            TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                        } else {
                                            LogUtil.wxz("accept---30级--else------");
                                        }
                                        break;
                                    default:
                                        LogUtil.wxz("code0------accept-----else------");
                                        break;
                                }
                            }
                        }
                    }
                });
            } else {
                LogUtil.wxz("升级时错误--------r===" + r);
            }

        }
    }

    /**
     * Maps an index to a group of three, counting from 1: ceil((index + 1) / 3) gives 1 for 0 to 2
     * and 2 for 3 to 5. refreshUI passes the success count plus 1, so success counts 0 and 1 show
     * group 1, and counts 2 to 4 show group 2.
     */
    public int get(int index) {
        return (int) Math.ceil((index + 1) / 3.0f);
    }

    /**
     * Binds every view, sets the first texts and registers this fragment as click listener, so it
     * must run before anything reads the view fields. It ends by starting the notice thread, which
     * keeps the passed view to know when to stop.
     */
    public final void initView(View view) {
        levelProgressTextView = view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressTextView = view.findViewById(R.id._TextViewIngotsProgress);
        ingotsProgressTextView.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        // While TransferDialog has a helper, the remaining count is shown as 0; otherwise
        // LevelRewardDialog supplies it.
        if (TransferDialog.getHelper() == null) {
            levelProgressTextView.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        } else {
            levelProgressTextView.setText("还差" + 0 + "关");
        }
        userIdTextView = view.findViewById(R.id._TextViewUserId);
        try {
            // A user id shorter than 8 characters, or a null one, throws here; the catch leaves
            // the text from the layout.
            String userId = AppConfig.getInstance().getUserId().substring(0, 8);
            userIdTextView.setText(userId);
        } catch (Exception e) {

        }

        addIngotsAnimView = view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // Playing addIngotsAnimView therefore ends in refreshIngotsProgress, which is how
        // playAddIngotsAnim updates the ingots text.
        addIngotsAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshIngotsProgress();
            }
        });
        addAmountAnimView = view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelTextView = view.findViewById(R.id._TextViewLevel);
        transferHintTextView = view.findViewById(R.id._TextViewTxHint);
        unlockRImageView = view.findViewById(R.id._ImageViewUnLockR);

        levelHintTextView = view.findViewById(R.id._TextViewHintLevel);
        avatarImageView = view.findViewById(R.id._ImageViewAvatar);
        userLevelTextView = view.findViewById(R.id._TextViewUserLevel);
        redAmountTextView = view.findViewById(R.id._TextViewRAmount);
        musicImageView = view.findViewById(R.id._ImageViewMusic);
        try {
            //获取总金额
            shownAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            redAmountTextView.setText(AMOUNT_FORMAT.format(shownAmount) + "元");
        } catch (Exception e) {
            redAmountTextView.setText("0.00元");
        }
        bubble1AnimView = view.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2AnimView = view.findViewById(R.id._LottieAnimationViewBubble2);

        thawRedEnvelopeAnimView = view.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        thawRedEnvelopeAnimView.setOnClickListener(this);
        thawRedEnvelopeCloseAnimView = view.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        thawRedEnvelopeLayout = view.findViewById(R.id._JieDongHongBaoLayout);
        closeImageView = view.findViewById(R.id._ImageViewClose);
        closeImageView.setOnClickListener(this);

        questionTextView = view.findViewById(R.id._TextViewQ);

        answer1TextView = view.findViewById(R.id._TextViewA1);
        answer2TextView = view.findViewById(R.id._TextViewA2);
        answer3TextView = view.findViewById(R.id._TextViewA3);
        idiomChar1TextView = view.findViewById(R.id._ChengYuTextViewA1);
        idiomChar2TextView = view.findViewById(R.id._ChengYuTextViewA2);
        idiomChar3TextView = view.findViewById(R.id._ChengYuTextViewA3);
        idiomChar4TextView = view.findViewById(R.id._ChengYuTextViewA4);
        rightCheckImageView = view.findViewById(R.id.answer_right_check);
        errorCheckImageView = view.findViewById(R.id.answer_error_check);
        idiomCharViews = new TextView[]{idiomChar1TextView, idiomChar2TextView, idiomChar3TextView, idiomChar4TextView};
        questionLevelTextView = view.findViewById(R.id._TextViewQLevel);
        successNumTextView = view.findViewById(R.id._TextViewASuccessNum);
        answerHintTextView = view.findViewById(R.id._TextViewAnswerHint);
        // Unless the stored device id equals this fixed string, the music stream volume is set to
        // index 4; flag 0 shows no volume panel and plays no sound.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getDeviceId())) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        successNumTextView.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        levelProgressBar = view.findViewById(R.id._ProgressBarLevel);
        // The bar uses a 0 to 100 scale; refreshSubAnswerUI sets 27, 73 or 100 on it, and
        // resetProgress sets 0.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progress1AnimView = view.findViewById(R.id._LottieAnimationViewProgress1);
        progress2AnimView = view.findViewById(R.id._LottieAnimationViewProgress2);
        progress3AnimView = view.findViewById(R.id._LottieAnimationViewProgress3);
        levelRewardImageView = view.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferImageView = view.findViewById(R.id._ImageViewITransfer);
        serviceImageView = view.findViewById(R.id._ImageViewKefu);
        serviceImageView.setOnClickListener(this);
        // The service icon shows only for one channel id; INVISIBLE keeps its space in the layout
        // for other channels.
        if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
            serviceImageView.setVisibility(View.VISIBLE);
        } else {
            serviceImageView.setVisibility(View.INVISIBLE);
        }
        answer1TextView.setOnClickListener(this);
        answer2TextView.setOnClickListener(this);
        answer3TextView.setOnClickListener(this);
        idiomChar1TextView.setOnClickListener(this);
        idiomChar2TextView.setOnClickListener(this);
        idiomChar3TextView.setOnClickListener(this);
        idiomChar4TextView.setOnClickListener(this);

        bubble1AnimView.setOnClickListener(this);
        bubble2AnimView.setOnClickListener(this);

        levelRewardImageView.setOnClickListener(this);
        ingotsTransferImageView.setOnClickListener(this);

        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImageView.setOnClickListener(this);
        userLevelTextView.setOnClickListener(this);

        transferImageView = view.findViewById(R.id._ImageViewTransfer);
        transferImageView.setOnClickListener(this);
        unlockRImageView.setOnClickListener(this);

        inviteImageView = view.findViewById(R.id._ImageViewInvite);
        inviteImageView.setOnClickListener(this);
        // The invite icon is wired to onClick but starts GONE, so it takes no taps until something
        // makes it visible.
        inviteImageView.setVisibility(View.GONE);

        pictureOpenAnimView = view.findViewById(R.id._LottieAnimationViewPictureOpen);
        successAnimView = view.findViewById(R.id._LottieAnimationViewSuccess);
        failureAnimView = view.findViewById(R.id._LottieAnimationViewFaiure);
        testToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        redPacketImageView = view.findViewById(R.id._ImageViewR);
        redPacketImageView.setOnClickListener(this);
        redAmountTextView.setOnClickListener(this);


        noticeView = view.findViewById(R.id._NoticeView);
        // Starts hidden; the notice thread below shows it for about 2.5 s on each tick.
        noticeView.setVisibility(View.GONE);
        initVideoView();
        activityHelper = ActivityHelper.getInstance(getActivity());

        // Makes the first refresh() without a transfer helper, in onResume, rewrite the amount
        // text from AppConfig.
        needRefreshR = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop runs until this view is no longer the fragment's view. noticeEnabled
                // only decides whether each 10 s tick shows the notice.
                while (true) {
                    try {
                        // An interrupt only prints the trace; the loop then checks the view and
                        // goes on.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // getView() becomes null after the view is destroyed and differs once a new
                    // one is created, so the thread ends within one 10 s sleep of either.
                    if (getView() != view) {
                        break;
                    }

                    if (noticeEnabled) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();
                                // Grows the banner from 0 to 330 px.
                                animateOpen(noticeView, 330);
                                // Hide the notice again after a short while
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Each tick starts its own hide thread; the hide is
                                            // posted 2.5 s after the show without checking whether
                                            // the view still belongs to the fragment.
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
            }
        }).start();
    }

    /**
     * Builds the next question from idiomList at idiomIndex and redraws through refreshUI. It must
     * run on the main thread, since it touches views and nextPending.
     */
    public final void next() {
        // While idiomList is still empty, the call is held until loadTotalChengyu has filled it.
        // After that get() throws on an index past the end.
        if (idiomList.isEmpty()) {
            nextPending = true;
            return;
        }
        String samChengyuStr = idiomList.get(idiomIndex);
        // Line layout: idiom, then the correct character and two distractors
        question = new ChengyuQuestion();
        // Positions are fixed, so any single character can separate the fields. For a line shaped
        // ABCD,B,X,Y, idiom is ABCD, correctChar is B, and the distractors are X and Y. A line
        // shorter than 10 chars throws StringIndexOutOfBoundsException, and the offsets count
        // UTF-16 units, so each field must be one char.
        question.idiom = samChengyuStr.substring(0, 4);
        question.correctChar = samChengyuStr.substring(5, 6);
        question.distractor1 = samChengyuStr.substring(7, 8);
        question.distractor2 = samChengyuStr.substring(9, 10);
        // idiomIndex is not persisted, so a new fragment instance starts again at the first line.
        idiomIndex++;
        refreshUI();
    }

    /**
     * Puts the idiom's own character at the blank index back into its slot, which is correctChar
     * itself, and shows the success animation. Like showFailureAnimate, it changes no slot when
     * correctChar is absent from the idiom.
     */
    public final void showCorrectAnswer() {
        LogUtil.wxz("showSuccessAnimate-------");
        int blankIdx = question.idiom.indexOf(question.correctChar);
        switch (blankIdx) {
            case 0:
                idiomChar1TextView.setText(question.idiom.substring(blankIdx, blankIdx + 1));
                idiomChar1TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                idiomChar2TextView.setText(question.idiom.substring(blankIdx, blankIdx + 1));
                idiomChar2TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                idiomChar3TextView.setText(question.idiom.substring(blankIdx, blankIdx + 1));
                idiomChar3TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                idiomChar4TextView.setText(question.idiom.substring(blankIdx, blankIdx + 1));
                idiomChar4TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
        }
        successAnimView.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view's id. The three answer branches share one shape: disable all
     * answers, compare the tapped text with correctChar, mark the tapped slot, start the flash,
     * then go to refreshSubAnswerUI on a right answer or waitNext on a wrong one.
     */
    @Override
    public void onClick(View v) {
        if (R.id._TextViewA1 == v.getId()) {
            // All three answers are disabled first so a second tap cannot score the same question
            // twice; refreshUI enables them again for the next question.
            answer1TextView.setEnabled(false);
            answer2TextView.setEnabled(false);
            answer3TextView.setEnabled(false);
            if (answer1TextView.getText().toString().equals(question.correctChar)) {
                answeredRight = true;
                answer1TextView.setBackgroundResource(R.drawable.answer_right);
                rightCheckImageView.setVisibility(View.VISIBLE);
                // addRule with the same verb replaces its earlier anchor, so the check mark moves
                // from the previous answer's layout to this one.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightCheckImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout1);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout1);
                rightCheckImageView.setLayoutParams(lp);
                flashIdiomChars();
                // The stored success count rises before refreshSubAnswerUI, which tests it for
                // multiples of 20.
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();
                showCorrectAnswer();
                // correctCount must rise before refreshSubAnswerUI, which reads it modulo 3.
                correctCount++;
                refreshSubAnswerUI();
            } else {
                answeredRight = false;
                answer1TextView.setBackgroundResource(R.drawable.answer_error);
                errorCheckImageView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) errorCheckImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout1);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout1);
                errorCheckImageView.setLayoutParams(lp);
                flashIdiomChars();
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(answer1TextView.getText().toString());
                // A wrong answer still advances: waitNext raises the level and shows the next
                // question 1.5 s later.
                waitNext();
            }
        } else if (R.id._TextViewA2 == v.getId()) {
            answer1TextView.setEnabled(false);
            answer2TextView.setEnabled(false);
            answer3TextView.setEnabled(false);
            if (answer2TextView.getText().toString().equals(question.correctChar)) {
                answeredRight = true;
                answer2TextView.setBackgroundResource(R.drawable.answer_right);
                rightCheckImageView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightCheckImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout2);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout2);
                rightCheckImageView.setLayoutParams(lp);
                flashIdiomChars();
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();
                showCorrectAnswer();
                correctCount++;
                refreshSubAnswerUI();
            } else {
                answeredRight = false;
                answer2TextView.setBackgroundResource(R.drawable.answer_error);
                errorCheckImageView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) errorCheckImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout2);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout2);
                errorCheckImageView.setLayoutParams(lp);
                flashIdiomChars();
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(answer2TextView.getText().toString());
                waitNext();
            }
        } else if (R.id._TextViewA3 == v.getId()) {
            answer1TextView.setEnabled(false);
            answer2TextView.setEnabled(false);
            answer3TextView.setEnabled(false);
            if (answer3TextView.getText().toString().equals(question.correctChar)) {
                answeredRight = true;
                answer3TextView.setBackgroundResource(R.drawable.answer_right);
                rightCheckImageView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightCheckImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout3);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout3);
                rightCheckImageView.setLayoutParams(lp);
                flashIdiomChars();
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();
                showCorrectAnswer();

                correctCount++;
                refreshSubAnswerUI();
            } else {
                answeredRight = false;
                answer3TextView.setBackgroundResource(R.drawable.answer_error);
                errorCheckImageView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) errorCheckImageView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout3);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout3);
                errorCheckImageView.setLayoutParams(lp);
                flashIdiomChars();
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(answer3TextView.getText().toString());
                waitNext();
            }
        } else if (R.id._LottieAnimationViewBubble1 == v.getId()) {
            // Bubble rewards do not advance the quiz: rewardVideo calls waitNext only for the
            // success and surprise targets, so the current question stays on screen.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.d(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.d(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    // Same divisor test as checkShowInterstitial, but without the interval check
                    // here; showInterstitialFull then applies the interval itself.
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        CsccyFragment.this.showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }
            });
        } else if (R.id._LottieAnimationViewBubble2 == v.getId()) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        CsccyFragment.this.showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }
            });
        } else if (R.id._ImageViewLevelReward == v.getId()) {
            // Closing the level reward dialog goes through checkShowInterstitial, which applies
            // both the interval and the divisor.
            LevelRewardDialogChengyu.show(getActivity(), new LevelRewardDialogChengyu.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (R.id._ImageViewITransfer == v.getId()) {
            IngotsTranasferDialogChengyu.show(getActivity(), new IngotsTranasferDialogChengyu.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (
                R.id._RelativeLayoutAvatar == v.getId()
                        || R.id._TextViewUserLevel == v.getId()
                        || R.id._ImageViewAvatar == v.getId()
        ) {
            // refreshAvatar does not load a new remote URL once avatarLoaded is set, so after the
            // first load only a switch to the default image shows here.
            MyChengyuDialog.show(getActivity(), new MyChengyuDialog.Listener() {
                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (
                R.id._ImageViewTransfer == v.getId()
                        || R.id._ImageViewR == v.getId()
                        || R.id._TextViewRAmount == v.getId()
        ) {
            // On close, the totals are fetched again and redrawn, the avatar and hint are
            // refreshed, and MainActivity is asked to check the level upgrade; any exception from
            // that last call is only printed.
            TransferDialogChengyu.show(getActivity(), new TransferDialogChengyu.Listener() {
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
        } else if (R.id._ImageViewUnLockR == v.getId()) {
            // needRefreshR is set before leaving, so refresh() in onResume rewrites the amount
            // text after the thaw activity returns.
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (R.id._ImageViewInvite == v.getId()) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (R.id._ImageViewKefu == v.getId()) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (R.id._LottieAnimationViewJieDongHongbao == v.getId()) {
            // Hides the thaw banner and opens the thaw activity, with the same amount redraw on
            // return as the unlock icon.
            thawRedEnvelopeLayout.setVisibility(View.INVISIBLE);
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (R.id._ImageViewClose == v.getId()) {
            thawRedEnvelopeLayout.setVisibility(View.INVISIBLE);
            thawRedEnvelopeCloseAnimView.setVisibility(View.VISIBLE);
            thawRedEnvelopeCloseAnimView.playAnimation();
            // Hide the closing animation after 1s
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper, because the Handler was created in onClick on the
                    // main thread.
                    thawRedEnvelopeCloseAnimView.setVisibility(View.INVISIBLE);
                }
            }, 1000);

        }
    }

    /**
     * Order matters: initView binds the views that the list loader's replay, the thaw poll and the
     * user-info callback use. The first question is not asked here but from onViewStateRestored,
     * which runs after the view is created.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View view = inflater.inflate(R.layout.fragment_csccy, container, false);
        initView(view);
        loadTotalChengyu();
        // Polls every second while this view is the fragment's view. It posts GONE for the unlock
        // icon once the thaw end time has passed and VISIBLE before that, and it posts on every
        // tick even when nothing changed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                    if (getView() != view) {
                        break;
                    }
                    long thawTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawTime) {
                        // Thaw time is over, hide the unlock icon
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRImageView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRImageView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }).start();
        // Fetches user info once per created view; this response keeps its status under the
        // lowercase key code.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> stringBox) throws Throwable {
                // Any failure in parsing, such as a null value, an absent key or a bad number, is
                // swallowed, and the stored ratio stays as it was.
                try {
                    String data = stringBox.getValue();
                    JSONObject json = new JSONObject(data);
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject dataObj = json.getJSONObject("data");
                        // The ratio arrives as text with a percent sign: 1.2% becomes 1.2f before
                        // being stored, and refresh() then recomputes the hint from it.
                        String ratio = dataObj.getString("ratio");
                        ratio = ratio.replace("%", "");
                        float proportion = Float.valueOf(ratio);
                        AppConfig.getInstance().setCurrentRatio(proportion);
                        refresh();
                    }
                } catch (Exception e) {

                }
            }
        });

        return view;
    }

    /**
     * Pauses the shared background music whenever the fragment pauses; onResume resumes it only if
     * music is enabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        BackgroundMusicManager.getInstance().pause();
    }

    /**
     * Each resume redraws the avatar, level and hint and requests fresh totals from the server. It
     * shows the thaw banner when the transfer success flag is set but the thaw flag is not.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();

        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        refresh();
        refreshAmount();
        if (AppConfig.getInstance().isShowTixianchenggongUi() && !AppConfig.getInstance().isShowJiedongUi()) {
            thawRedEnvelopeLayout.setVisibility(View.VISIBLE);
            thawRedEnvelopeCloseAnimView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs after onCreateView each time a view is created, even with a null bundle, and asks the
     * first question: at level 1 only after the new-user dialog reports success, otherwise at
     * once. If the asset list is still loading, next() holds the call.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        int level = AppConfig.getInstance().getLevel();
        if (level == 1) {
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
     * The first tick runs 600 ms after the call, then every 150 ms. Steps 0 to 3 color the four
     * characters at 600, 750, 900 and 1050 ms, steps 4 and 5 color nothing, and the tick at 1350
     * ms resets flashStep and sets plain colors on all four. This happens before the 1.5 s
     * waitNext delay ends.
     */
    public final void flashIdiomChars() {
        // Highlights the idiom characters a few times, then restores the normal colors
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                highlightIdiomChar();
                if (flashStep < 5) {
                    flashStep++;
                    new Handler(Looper.getMainLooper()).postDelayed(this, 150);
                } else {
                    flashStep = 0;
                    for (TextView view : idiomCharViews) {
                        // setBackgroundColor replaces the drawable backgrounds set by refreshUI
                        // and the show methods with a plain color until the next refreshUI.
                        view.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        view.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600);
    }

    /**
     * Counts the amount text from shownAmount up to the stored total over 1 s and moves
     * shownAmount to that total at once. With 3.00 shown and 3.45 stored, the text runs from 3.00
     * to 3.45, and the next call starts at 3.45; a null or non-numeric total throws here.
     */
    public final void playAddAmountAnim() {
        addAmountAnimView.playAnimation();

        currentAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(shownAmount, currentAmount, 1000, redAmountTextView);
        shownAmount = currentAmount;
    }

    /**
     * Redraws the level and the full-transfer hint. The amount text comes from TransferDialog's
     * helper when one exists, otherwise from AppConfig through refreshR. The hint is 30 divided by
     * the current ratio minus the amount: ratio 1.2 and amount 10.00 give 25 − 10 = 15, shown as
     * 还差15.00可全部提现, and any result of 0 or less shows the all-transfer text.
     */
    public final void refresh() {
        Logger6.d(TAG, "refresh");
        String curEarn = AppConfig.getInstance().getTotalRedPacket();
        // A null total or the bare string 0 becomes 0.00 for the hint arithmetic.
        if (curEarn == null || curEarn.equals("0")) {
            curEarn = "0.00";
        }

        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            NumberFormat format = AMOUNT_FORMAT;
            String curEarnStr = format.format(helper.getAmount());
            redAmountTextView.setText(curEarnStr + "元");

            int level = AppConfig.getInstance().getLevel();
            userLevelTextView.setText("LV" + level);

            Logger6.d(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.d(TAG, "totalRedPacket: " + Double.valueOf(curEarnStr));

            // Division is done in floating point, so a zero ratio gives Infinity rather than an
            // exception.
            double v = 30f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(curEarnStr);
            Logger6.d(TAG, "v: " + v);

            if (v <= 0) {
                transferHintTextView.setText("可以全部提现了");
            } else {
                transferHintTextView.setText("还差" + format.format(v) + "可全部提现");
            }
        } else {
            try {
                // If the displayed amount parses to zero, the text is rewritten from AppConfig;
                // text that cannot be parsed is ignored.
                if (Double.valueOf(redAmountTextView.getText().toString().replace("元", "")) == 0) {
                    refreshR();
                }
            } catch (Exception e) {

            }
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }
            int level = AppConfig.getInstance().getLevel();
            userLevelTextView.setText("LV" + level);

            double v = 30f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(curEarn);
            Logger6.d(TAG, "v: " + v);

            if (v <= 0) {
                transferHintTextView.setText("可以全部提现了");
            } else {
                transferHintTextView.setText("还差" + AMOUNT_FORMAT.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Calls requestReward with reward type 0 and ad id 0, stores TotalRedPacket and TotalAmount
     * when present and non-null, then redraws and updates the notification. shownAmount is not
     * touched, so a later playAddAmountAnim still counts up from the old shown value.
     */
    public final void refreshAmount() {

        final int rewardType = 0;

        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(rewardType, 0L));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> stringBox) throws Throwable {
                if (stringBox.getItem() == null) {
                    String data = stringBox.getValue();
                    Logger6.d(TAG, "rewardBubble data : " + data);
                    JSONObject json = new JSONObject(data);

                    if (!json.isNull("TotalRedPacket")) {
                        String totalRedPacket = json.getString("TotalRedPacket");
                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                    }
                    if (!json.isNull("TotalAmount")) {
                        String totalMoney = json.getString("TotalAmount");
                        AppConfig.getInstance().setTotalAmount(totalMoney);
                    }

                    refresh();
                    NotifiUtil.getInstance().updateNotification();
                }
            }
        });
    }

    /**
     * A non-null URL is loaded once per instance. A null one sets the default image, falling back
     * to the activity's drawable if setImageResource throws.
     */
    public final void refreshAvatar() {
        String avatar = AppConfig.getInstance().getHeadImgUrl();
        if (avatar != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImageView, avatar);
                avatarLoaded = true;
            }
        } else {
            try {
                avatarImageView.setImageResource(R.mipmap.ic_default_avatar);

            } catch (Exception e) {
                avatarImageView.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    /**
     * Writes the stored total as it is with the yuan suffix, unformatted, so 3.5 shows as 3.5元,
     * while the helper path of refresh() shows two decimals.
     */
    public final void refreshR() {
        // 获取总金额
        String curTotalEarn = AppConfig.getInstance().getTotalRedPacket();
        if (curTotalEarn == null || curTotalEarn.equals("0")) {
            curTotalEarn = "0.00";
        }

        redAmountTextView.setText(curTotalEarn + "元");
    }

    /**
     * Called after correctCount has risen. correctCount % 3 maps to the bar: 1 sets 27, 2 sets 73,
     * and 0 sets 100 with the hint hidden. A third correct answer then opens the big reward
     * dialog; any other opens the surprise dialog only when due, and otherwise the quiz advances.
     */
    public final void refreshSubAnswerUI() {
        int correctPosition = correctCount % 3;
        if (correctPosition == 0) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(100);
            progress1AnimView.setAnimation("lottie/f_1.json");
            progress2AnimView.setAnimation("lottie/f_1.json");
            progress3AnimView.setAnimation("lottie/jdhb_1.json");
            // Integer.MAX_VALUE repeats keep the icons looping for as long as the screen stays.
            progress1AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress2AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress3AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress1AnimView.playAnimation();
            progress2AnimView.playAnimation();
            progress3AnimView.playAnimation();
            levelHintTextView.setVisibility(View.GONE);
        } else if (correctPosition == 1) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(27);
            progress1AnimView.setAnimation("lottie/f_1.json");
            progress2AnimView.setAnimation("lottie/f_0.json");
            progress3AnimView.setAnimation("lottie/jdhb_0.json");
            progress1AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress2AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress3AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress1AnimView.playAnimation();
            progress2AnimView.playAnimation();
            progress3AnimView.playAnimation();
            levelHintTextView.setVisibility(View.VISIBLE);
            levelHintTextView.setText("还差2题就可以获得");
        } else if (correctPosition == 2) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(73);
            progress1AnimView.setAnimation("lottie/f_1.json");
            progress2AnimView.setAnimation("lottie/f_1.json");
            progress3AnimView.setAnimation("lottie/jdhb_0.json");
            progress1AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress2AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress3AnimView.setRepeatCount(Integer.MAX_VALUE);
            progress1AnimView.playAnimation();
            progress2AnimView.playAnimation();
            progress3AnimView.playAnimation();
            levelHintTextView.setVisibility(View.VISIBLE);
            levelHintTextView.setText("还差1题就可以获得");
        }
        if (correctCount % 3 == 0) {
            // A multiple of 20 that falls on a third answer cannot open the surprise dialog now,
            // so it is saved in surpriseCount for a later answer.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                surpriseCount++;
            }
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialog.show(getActivity(), new SiZiChengyuRewardDialog.Listener() {
                @Override
                public void onConfirm() {
                    Logger6.d("CsccyFragment", "level:" + AppConfig.getInstance().getLevel());
                    // New users within the first questions get the new user reward
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        // At level 3 or below, the server decides: newuser 1 gets the new-user
                        // reward without a video, any other newuser value goes to the reward
                        // video, and a code other than 0 or an error just advances.
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> stringBox) throws Throwable {
                                String data = stringBox.getValue();
                                JSONObject json = new JSONObject(data);
                                int code = json.getInt("code");
                                if (code == 0) {
                                    JSONObject dataObj = json.getJSONObject("data");
                                    int newuser = dataObj.getInt("newuser");
                                    if (newuser == 1) {
                                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                            @Override
                                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                            }
                                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                            @Override
                                            public void accept(Box<String> stringBox) throws Throwable {
                                                // A Box with a non-null item is handled as a failed
                                                // request: totals are fetched again, and the quiz
                                                // advances without the reward dialog.
                                                if (stringBox.getItem() != null) {
                                                    refreshAmount();
                                                    waitNext();
                                                } else {
                                                    String data = stringBox.getValue();
                                                    Logger6.d(TAG, "data:" + data);
                                                    SoundPlayer.playCongrats();
                                                    // The dialog shows the fixed amount label 15 rather
                                                    // than a value from the response.
                                                    RewardResuleDialogChengyuGxhd.show(getActivity(), "15", new RewardResuleDialogChengyuGxhd.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            // Shows an interstitial when the kxsx counter
                                                            // divides by the second exec-times setting;
                                                            // otherwise it runs MainActivity's own ad count
                                                            // check, whose exceptions are only printed.
                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                CsccyFragment.this.showInterstitialFull();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            // The amount count-up runs before waitNext, and
                                                            // needRefreshR makes the next refresh() rewrite the
                                                            // amount text from AppConfig.
                                                            playAddAmountAnim();
                                                            needRefreshR = true;
                                                            waitNext();
                                                            // Only for one channel id, a level-8 reward dialog
                                                            // follows, and closing it calls checkUpdateLevel8
                                                            // whatever the current level is.
                                                            if ("BAIDU".equals(AppConfig.getInstance().getChannelId())) {
                                                                RewardLevel8Dialog.showLevel8Reward(getActivity(), "", new RewardLevel8Dialog.Listener() {
                                                                    @Override
                                                                    public void onClose() {
                                                                        LogUtil.wxz("8级弹窗点击知道了-----");
                                                                        checkUpdateLevel8();
                                                                    }
                                                                });
                                                            }

                                                            // Refetches totals 1.5 s later from a plain thread;
                                                            // refreshAmount schedules its own io and main-thread
                                                            // work, so it can be started from this thread.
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
                                    waitNext();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // The error consumer advances the quiz, so a failed user-info request
                            // does not leave the answers disabled.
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
                    // Cancelling still advances; the interstitial uses the same divisor test as
                    // the bubbles.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        CsccyFragment.this.showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            // Surprise check for the first and second answer of a group: a success count divisible
            // by 20, or one saved earlier in surpriseCount. For example, reaching 20 successes on
            // correctCount 5 opens it now; reaching it on correctCount 6 saves it, and it opens at
            // correctCount 7.
            Boolean showRedcket = false;
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || surpriseCount > 0) {
                showRedcket = true;
            }
            if (showRedcket) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        surpriseCount = 0;
                        // With the surprise target, rewardVideo advances the quiz on close, on
                        // load failure and when no ad object is returned.
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            CsccyFragment.this.showInterstitialFull();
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
     * Redraws the whole question from the current question. It clears the right and wrong marks,
     * resets the answer backgrounds, shows the idiom with its blank slot, places the three answers
     * and enables them. The progress row is reset only at the start of a group of three.
     */
    public final void refreshUI() {
        refreshIngotsProgress();
        refreshLevelProgress();
        SoundPlayer.playChengyuNext();
        successAnimView.setVisibility(View.INVISIBLE);
        failureAnimView.setVisibility(View.INVISIBLE);
        rightCheckImageView.setVisibility(View.INVISIBLE);
        errorCheckImageView.setVisibility(View.INVISIBLE);
        answer1TextView.setBackgroundResource(R.mipmap.cyanswer);
        answer2TextView.setBackgroundResource(R.mipmap.cyanswer);
        answer3TextView.setBackgroundResource(R.mipmap.cyanswer);
        answerHintTextView.setVisibility(View.INVISIBLE);
        questionLevelTextView.setText("第" + AppConfig.getInstance().getLevel() + "题");
        successNumTextView.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        questionTextView.setTextSize(22);
        questionTextView.setText(question.idiom);
        pictureOpenAnimView.playAnimation();
        // The blank is the first index of correctChar in the idiom; if it is absent, no case runs,
        // and the four slots keep the previous question's texts.
        int blankIdx = question.idiom.indexOf(question.correctChar);
        switch (blankIdx) {
            case 0:
                // The blank is the first character
                idiomChar1TextView.setText("");
                idiomChar1TextView.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                idiomChar2TextView.setText(question.idiom.substring(1, 2));
                idiomChar3TextView.setText(question.idiom.substring(2, 3));
                idiomChar4TextView.setText(question.idiom.substring(3, 4));
                idiomChar2TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar3TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar4TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                // The blank is the second character
                idiomChar1TextView.setText(question.idiom.substring(0, 1));
                idiomChar2TextView.setText("");
                idiomChar2TextView.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                idiomChar3TextView.setText(question.idiom.substring(2, 3));
                idiomChar4TextView.setText(question.idiom.substring(3, 4));
                idiomChar1TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar3TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar4TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                // The blank is the third character
                idiomChar1TextView.setText(question.idiom.substring(0, 1));
                idiomChar2TextView.setText(question.idiom.substring(1, 2));
                idiomChar3TextView.setText("");
                idiomChar3TextView.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                idiomChar4TextView.setText(question.idiom.substring(3, 4));
                idiomChar1TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar2TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar4TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                // The blank is the fourth character
                idiomChar1TextView.setText(question.idiom.substring(0, 1));
                idiomChar2TextView.setText(question.idiom.substring(1, 2));
                idiomChar3TextView.setText(question.idiom.substring(2, 3));
                idiomChar4TextView.setText("");
                idiomChar4TextView.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                idiomChar1TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar2TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                idiomChar3TextView.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
        }
        // nextInt(100) gives 0 to 99, of which 34 values map to 0 and 33 each map to 1 and 2, so
        // the first slot holds the answer slightly more often. Each case keeps the two distractors
        // in file order around the correct character.
        int correctPosition = RANDOM.nextInt(100) % 3;
        LogUtil.wxz("打印随机顺序====" + correctPosition);
        if (correctPosition == 0) {
            answer1TextView.setText(question.correctChar);
            answer2TextView.setText(question.distractor1);
            answer3TextView.setText(question.distractor2);
        } else if (correctPosition == 1) {
            answer1TextView.setText(question.distractor1);
            answer2TextView.setText(question.correctChar);
            answer3TextView.setText(question.distractor2);
        } else if (correctPosition == 2) {
            answer1TextView.setText(question.distractor1);
            answer2TextView.setText(question.distractor2);
            answer3TextView.setText(question.correctChar);
        }
        answer1TextView.setEnabled(true);
        answer2TextView.setEnabled(true);
        answer3TextView.setEnabled(true);
        AppConfig.getInstance().getAnswerSuccessNum();
        // Shows the group number for the next answer: a success count of 4 passes 5 to get and
        // shows 第2关.
        levelTextView.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // correctCount % 3 is 0 at the start and right after a third correct answer, so the full
        // bar shown by refreshSubAnswerUI is cleared when the following question appears.
        if (correctCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Empties the three-step progress: the bar goes to 0, all three icons loop their _0
     * animations, and the hint says three answers remain.
     */
    public final void resetProgress() {
        levelHintTextView.setVisibility(View.VISIBLE);
        levelHintTextView.setText("还差3题就可以获得");
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progress1AnimView.setAnimation("lottie/f_0.json");
        progress2AnimView.setAnimation("lottie/f_0.json");
        progress3AnimView.setAnimation("lottie/jdhb_0.json");
        progress1AnimView.setRepeatCount(Integer.MAX_VALUE);
        progress2AnimView.setRepeatCount(Integer.MAX_VALUE);
        progress3AnimView.setRepeatCount(Integer.MAX_VALUE);
        progress1AnimView.playAnimation();
        progress2AnimView.playAnimation();
        progress3AnimView.playAnimation();
    }

    /**
     * Loads the default reward video and shows it at once if it is already ready; otherwise it
     * shows a loading dialog until onLoadSucc or onLoadFail. Only the success_reward and
     * surprise_red_enveplove targets call waitNext on close, on failure or when no ad object is
     * returned, so bubble targets leave the question in place.
     */
    public final void rewardVideo(final String rewardTarget) {

        Logger6.d(TAG, "用户ID:" + AppConfig.getInstance().getUserId());

        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {

            @Override
            public void onShow() {
                // Background music pauses while the ad plays and resumes on close only if music is
                // enabled.
                BackgroundMusicManager.getInstance().pause();
            }

            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }
                // Closing before the reward is earned shows a toast and sends no reward request.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.showToast("看完完整视频才能领取奖励");
                    if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                        waitNext();
                    }
                    return;
                }
                // The completed view is counted before the server is asked for the reward.
                AppConfig.getInstance().addAppMarkAd();

                long customAdId = rewardVideoAd.getCustomAdId();

                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        // Reward type 2 is sent together with the ad's custom id.
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        // A non-null item means the request failed: only a toast is shown and
                        // nothing is stored, while the target still decides below whether the quiz
                        // advances.
                        if (box.getItem() != null) {
                            ToastUtil.showToast("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                        } else {
                            String data = box.getValue();
                            Logger6.d(TAG, "rewardBubble data : " + data);
                            JSONObject json = new JSONObject(data);

                            if (!json.isNull("TotalRedPacket")) {
                                String totalRedPacket = json.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!json.isNull("TotalAmount")) {
                                String totalMoney = json.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalMoney);
                            }
                            if (!json.isNull("CurrentRedPacket")) {
                                String currentRedPacket = json.getString("CurrentRedPacket");
                                AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                SoundPlayer.playCongrats();
                                // The result dialog shows the amount string from the response. On
                                // close, both count-ups run, and the ingots animation's end
                                // listener then refreshes the ingots text.
                                RewardResuleDialogChengyuGxhd.show(getActivity(), currentRedPacket, new RewardResuleDialogChengyuGxhd.Listener() {
                                    @Override
                                    public void onClose() {
                                        if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                            CsccyFragment.this.showInterstitialFull();
                                        } else {
                                            try {
                                                MainActivity.getInstance().checkAdCount();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        playAddAmountAnim();
                                        playAddIngotsAnim();
                                    }
                                });
                            }


                            if (!json.isNull("CurrentAmount")) {
                                String currentAmount = json.getString("CurrentAmount");
                                AppConfig.getInstance().setCurrentAmount(currentAmount);

                            }
                            AppConfig.getInstance().recordLatestRewardTarget(rewardTarget);
                            refresh();
                        }
                        // waitNext runs as soon as the response is handled, not when the result
                        // dialog closes, so the next question is drawn 1.5 s later behind the
                        // dialog.
                        if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                            waitNext();
                        }
                    }
                });
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.showToast("广告加载失败");
                if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                    waitNext();
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // The callback reads the field, which is assigned only when loadDefaultRewardVideo
                // returns, hence the null check.
                if (rewardVideoAd != null) {
                    if (rewardVideoAd.isReady()) {
                        rewardVideoAd.setRewardType(0);
                        AppConfig.getInstance().setAppVisible(true);
                        rewardVideoAd.show(getActivity());
                    }
                }
            }
        });

        // A cached ad can already be ready right after the load call, in which case it is shown
        // here instead of in onLoadSucc.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        } else {
            ToastUtil.showToast("广告加载失败");
            if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                waitNext();
            }
        }
    }

    /**
     * Rechecks the interval, then loads an interstitial and shows it on load success, or at once
     * if it is already ready. Each show happens only while MainActivity reports resumed, and any
     * exception in that check, including a null instance, is swallowed so no ad shows.
     */
    public final void showInterstitialFull() {
        long showInterstitialFullTm = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - showInterstitialFullTm < AppConfig.getInstance().getInterstitialShowInterval())
            return;
        interstitialFullAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                // Only show the interstitial while the main activity allows it
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialFullAd.show(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        });
        if (interstitialFullAd != null) {
            if (interstitialFullAd.isReady()) {
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialFullAd.show(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Advances the quiz: the stored level rises at once, the upgrade check runs for the new level,
     * and next() follows 1.5 s later on the main thread. Every call raises the level by one, so
     * each question path should call it once. Finishing the question at level 7, for example,
     * makes the level 8, and checkUpdateLevel then sends the level-8 request if that level is not
     * yet flagged.
     */
    public final void waitNext() {
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                // The delay sleeps on an io thread, not the main thread, so the UI keeps drawing
                // the marks and animations meanwhile.
                Thread.sleep(1500);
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
     * Builds a looping VideoView with a render view factory and a BubbleHelper controller, and
     * keeps both in fields.
     */
    public final void initVideoView() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);
    }

    /**
     * Colors slot flashStep with the true or error style, depending on answeredRight. Steps 4 and
     * 5 of the flash sequence fall outside the four slots and do nothing.
     */
    public final void highlightIdiomChar() {
        if (answeredRight) {
            if (flashStep < idiomCharViews.length) {
                idiomCharViews[flashStep].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                idiomCharViews[flashStep].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else {
            if (flashStep < idiomCharViews.length) {
                idiomCharViews[flashStep].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                idiomCharViews[flashStep].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }
    }

    /**
     * The Lottie view's end listener, set in initView, then animates the ingots text to the stored
     * value.
     */
    public final void playAddIngotsAnim() {
        addIngotsAnimView.playAnimation();
    }

    /**
     * Unlike initView, this always takes the remaining count from LevelRewardDialog, even while a
     * transfer helper exists.
     */
    public final void refreshLevelProgress() {
        levelProgressTextView.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * Same request and response handling as checkUpdateLevel, but with the level fixed at 8, so it
     * runs whatever the stored level is; on code 0, the level-8 ratio dialog appears once.
     */
    public final void checkUpdateLevel8() {
        final int currentLevel = 8;
        LogUtil.wxz("checkUpdateLevel8------level===" + currentLevel);
        boolean r = AppConfig.getInstance().isUpdateLevelFlagged(currentLevel);
        if (!r) {
            LogUtil.wxz("开始调用升级接口-------");
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    emitter.onNext(ApiClient.getInstance().upgradeLevel(currentLevel));
                }
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                @Override
                public void accept(Box<String> stringBox) throws Throwable {
                    if (stringBox.getItem() == null) {
                        String data = stringBox.getValue();
                        Logger6.d(TAG, "data:" + data);
                        LogUtil.wxz("accept-------data:" + data);
                        JSONObject json = new JSONObject(data);
                        int code = json.getInt("Code");
                        if (code == -100) {
                            AppConfig.getInstance().setUpdateLevel(currentLevel);
                        } else if (code == 0) {
                            AppConfig.getInstance().setUpdateLevelFlag(currentLevel);
                            switch (currentLevel) {
                                case 8:
                                    if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                        LogUtil.wxz("accept---8级-------提现比例升高----");
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                    } else {
                                        LogUtil.wxz("accept---8级--else------");
                                    }
                                    break;
                                case 30:
                                    if (!AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                        LogUtil.wxz("accept---30级-------提现比例升高----");
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                    } else {
                                        LogUtil.wxz("accept---30级--else------");
                                    }
                                    break;
                                default:
                                    LogUtil.wxz("code0------accept-----else------");
                                    break;
                            }
                        }
                    }
                }
            });
        } else {
            LogUtil.wxz("升级时错误--------r===" + r);
        }
    }

    /**
     * Builds four colors and returns the one at flashStep, so it is valid only while flashStep is
     * 0 to 3; steps 4 and 5 would throw ArrayIndexOutOfBoundsException. getResources() needs the
     * fragment attached.
     */
    public final int getAnswerColor() {
        final int[] ANSWER_COLORS = new int[]{
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark)
        };
        return ANSWER_COLORS[flashStep];
    }

    /**
     * Holds one parsed asset line, the idiom and three single-character strings, all filled by
     * next().
     */
    public static class ChengyuQuestion {
        /**
         * Four characters, shown in questionTextView and split across the four slots.
         */
        public String idiom;
        /**
         * Character whose first position in idiom is the blank; a tap counts as right when the
         * answer text equals it.
         */
        public String correctChar;
        public String distractor1;
        public String distractor2;
    }
}
