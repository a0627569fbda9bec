/*
 * Runs a two-button song-guessing quiz: songs come from the GeQu.json asset, each plays on a
 * looping MediaPlayer, and answers drive level progress, wallet totals and reward dialogs. A tap
 * goes through onClick, then refreshSubAnswerUI or straight to waitNext, which raises the stored
 * level and after 1.5 seconds calls next to advance mCurrentQuestionPos and rebuild the screen in
 * refreshUI. Reward paths end in rewardVideo or showInterstitialFull. Server calls run on RxJava
 * io threads, and their results are applied on the main thread, stored in AppConfig and redrawn by
 * refresh. Two polling threads per view run while viewToken still holds the token they captured.
 */
package com.my.app.ui.fragment.jqcg;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.BubbleDialog;
import com.my.app.ui.dialog.LevelRDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialog;
import com.my.app.ui.dialog.SurpriseRedEnvelopeDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.MoneyTaskRewardDialog;
import com.my.app.ui.dialog.my.MyDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.JsonStreamReader;
import unnamed.SoundPlayer;
import com.google.gson.reflect.TypeToken;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements View.OnClickListener so that one onClick method handles every view wired in initView,
 * told apart by view id.
 */
public class JqcgFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared two-decimal formatter for the yuan amounts shown here; 3.456 formats as 3.46 and 0 as
     * 0.00.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");
    private static final String TAG = "JqcgFragment";
    private static final Random random = new Random();
    private ImageView _ImageViewMusic;
    private LottieAnimationView _LottieAnimationViewBubble1;
    private LottieAnimationView _LottieAnimationViewBubble2;
    private VideoView _VideoView;
    private TextView _TextViewQ;
    private TextView _TextViewA1;
    private TextView _TextViewUserLevel;
    private TextView _TextViewA2;
    private TextView _TextViewQLevel;
    /**
     * Evaluated when the fragment object is built, from the stored level minus one. next()
     * increments it before the first song from onViewStateRestored is shown, so a stored level of
     * 5 gives position 4 here and shows position 5. It is also the number in the '第 N 首' label.
     */
    private int mCurrentQuestionPos = AppConfig.getInstance().getLevel() - 1;
    private QuestionDatabase.Question _Question;
    private TextView _TextViewLevel;
    private ImageView _ImageViewAvatar;
    private RelativeLayout _RelativeLayoutAvatar;
    /**
     * Set once Glide has been asked for the avatar, so refreshAvatar loads the remote image only
     * once per fragment instance.
     */
    private boolean loadAvatar = false;
    private ImageView _ImageViewTransfer;
    private ImageView _ImageViewR;
    private TextView _TextViewASuccessNum;
    private TextView _TextViewRAmount;
    private TextView _TextViewTxHint;
    private TextView _TextViewAnswerHint;
    private ImageView _ImageViewUnLockR;
    private ImageView _ImageViewLevelReward;
    private ImageView _ImageViewITransfer;
    private ImageView _ImageViewMoneyTask;

    private TextView _TextViewHintLevel;
    private LottieAnimationView _LottieAnimationViewProgress1;
    private LottieAnimationView _LottieAnimationViewProgress2;
    private LottieAnimationView _LottieAnimationViewProgress3;
    private ProgressBar _ProgressBarLevel;
    private VideoView _VideoViewMp3;
    private LottieAnimationView _LottieAnimationViewAddAmountAnim;
    private NoticeView _NoticeView;
    private LinearLayout layoutId;
    private TextView _TextViewUserId;

    private TextView _TextViewLevelProgress;
    private TextView _TextViewIngotsProgress;
    // ======猜歌游戏========
    // 答案1
    TextView mAnswer1Btn;
    // 答案2
    TextView mAnswer2Btn;
    // 题目数
    TextView mQizeNumberTv;
    // 猜对的题目数
    TextView mTotalTureAnswerTv;
    // 猜歌动画
    LottieAnimationView mGuessSongAnim;
    // 提示开关
    CheckBox mTipsSwitchl;
    // 歌曲列表
    private List<GeQuBean> mGeQuList;
    // 当前歌曲
    private GeQuBean mCurrentSong;
    // 当前媒体
    private MediaPlayer mediaPlayer;

    /**
     * Holds the ad returned by the latest rewardVideo call; its callbacks read isReward,
     * getCustomAdId and isReady from this field.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Latest interstitial returned by showInterstitialFull; its load callback shows whatever this
     * field holds at that moment.
     */
    InterstitialFullAd interstitialFullAd;
    /**
     * When true, the next refresh() without a transfer helper rewrites the amount label from the
     * stored total and clears the flag. It is set after rewards and before opening the thaw
     * screen.
     */
    private boolean refreshR = false;
    private int videoIndex = 0;
    /**
     * Identity token for the current view. onCreateView stores a fresh object and each polling
     * thread keeps its own copy; onDestroyView sets the field to null, so every loop comparing its
     * copy stops at its next check. It is volatile so the background loops see the main thread's
     * write.
     */
    private volatile Object viewToken;

    /**
     * Makes the view visible and animates its layout height from 0 to the given pixel height; the
     * notice thread uses it to slide the bar open to 330 pixels.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, height);
        animator.start();
    }

    /**
     * Builds, without starting, an int animator that writes each frame's value into the view's
     * layout height. No duration is set, so ValueAnimator's default duration applies.
     */
    private static ValueAnimator createDropAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                // setLayoutParams is what requests a new layout pass; changing the height field on
                // the params object alone does not re-measure the view.
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static JqcgFragment newInstance() {
        Bundle args = new Bundle();
        JqcgFragment fragment = new JqcgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 需要展示插屏的触发点
     */
    private void checkShowInterstitial() {
        // An interstitial is shown only when both gates pass. First, at least the configured
        // interval in milliseconds must have passed since the last interstitial. Second, the
        // cancelled red envelope count must be a multiple of the target count: with a target of 3,
        // counts 0, 3 and 6 pass and 4 does not.
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);

        if (System.currentTimeMillis() - lastShowTime >= AppConfig.getInstance().getInterstitialShowInterval()) {
            if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                showInterstitialFull();
            }
        }
    }

    /**
     * Looks up every view, fills in the initial amounts and counts, wires all clicks to onClick,
     * loads the song list and starts the notice-bar thread. It must run after onCreateView has set
     * viewToken, because the notice thread captures the token when it starts.
     */
    private void initView(View view) {
        _ImageViewMoneyTask = view.findViewById(R.id._ImageViewMoneyTask);
        _TextViewLevel = view.findViewById(R.id._TextViewLevel);
        _TextViewTxHint = view.findViewById(R.id._TextViewTxHint);
        _ImageViewUnLockR = view.findViewById(R.id._ImageViewUnLockR);
        _TextViewHintLevel = view.findViewById(R.id._TextViewHintLevel);
        _ImageViewAvatar = view.findViewById(R.id._ImageViewAvatar);
        _TextViewUserLevel = view.findViewById(R.id._TextViewUserLevel);
        _TextViewRAmount = view.findViewById(R.id._TextViewRAmount);
        _ImageViewMusic = view.findViewById(R.id._ImageViewMusic);
        _LottieAnimationViewAddAmountAnim = view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        _TextViewIngotsProgress = view.findViewById(R.id._TextViewIngotsProgress);
        _TextViewLevelProgress = view.findViewById(R.id._TextViewLevelProgress);
        // Ingots are shown as a fraction of a fixed 30 yuan target, formatted by
        // LevelRewardDialog.amountFormat. waitNext rewrites this label and the level label below
        // after every answer.
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");

        // With a transfer helper present, the remaining level count is shown as zero; otherwise
        // LevelRewardDialog supplies the remaining count.
        if (TransferDialog.getHelper() != null) {
            _TextViewLevelProgress.setText("还差0关");
        } else {
            _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");

        }
        try {
            // Seeds the static _oldValue with the stored red packet total, so later amount
            // animations start from it. A null or non-numeric total throws here, and the label
            // then falls back to 0.00元.
            _oldValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            _TextViewRAmount.setText(df.format(_oldValue) + "元");
        } catch (Exception e) {
            _TextViewRAmount.setText("0.00" + "元");
        }
        _LottieAnimationViewBubble1 = view.findViewById(R.id._LottieAnimationViewBubble1);
        _LottieAnimationViewBubble2 = view.findViewById(R.id._LottieAnimationViewBubble2);
        _VideoView = view.findViewById(R.id._VideoView);
        _TextViewQ = view.findViewById(R.id._TextViewQ);
        _TextViewA1 = view.findViewById(R.id._TextViewA1);
        _TextViewA2 = view.findViewById(R.id._TextViewA2);
        _TextViewQLevel = view.findViewById(R.id._TextViewQLevel);
        _TextViewASuccessNum = view.findViewById(R.id._TextViewASuccessNum);
        _TextViewAnswerHint = view.findViewById(R.id._TextViewAnswerHint);
        _VideoViewMp3 = view.findViewById(R.id._VideoViewMp3);

        // Shows the persisted correct-answer count, not the per-instance successAnswer counter.
        _TextViewASuccessNum.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        _ProgressBarLevel = view.findViewById(R.id._ProgressBarLevel);

        // The level progress bar uses a 0 to 100 scale; refreshSubAnswerUI sets it to 10, 50 or
        // 100 after each correct answer in a group of three.
        _ProgressBarLevel.setMax(100);
        _ProgressBarLevel.setProgress(0);
        _LottieAnimationViewProgress1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        _LottieAnimationViewProgress2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        _LottieAnimationViewProgress3 = view.findViewById(R.id._LottieAnimationViewProgress3);
        _ImageViewLevelReward = view.findViewById(R.id._ImageViewLevelReward);
        _ImageViewITransfer = view.findViewById(R.id._ImageViewITransfer);


        // 设置监听
        _TextViewA1.setOnClickListener(this);
        _TextViewA2.setOnClickListener(this);
        _LottieAnimationViewBubble1.setOnClickListener(this);
        _LottieAnimationViewBubble2.setOnClickListener(this);
        _ImageViewMusic.setOnClickListener(this);
        _ImageViewLevelReward.setOnClickListener(this);
        _ImageViewITransfer.setOnClickListener(this);
        _ImageViewMoneyTask.setOnClickListener(this);
        _ImageViewMoneyTask.setVisibility(View.GONE);
        _RelativeLayoutAvatar = view.findViewById(R.id._RelativeLayoutAvatar);
        _RelativeLayoutAvatar.setOnClickListener(this);
        _ImageViewAvatar.setOnClickListener(this);
        _TextViewUserLevel.setOnClickListener(this);
        _ImageViewTransfer = view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(this);
        _ImageViewUnLockR.setOnClickListener(this);

        //猜歌游戏View
        mAnswer1Btn = view.findViewById(R.id.quiz_answer1_btn);
        mAnswer2Btn = view.findViewById(R.id.quiz_answer2_btn);
        mQizeNumberTv = view.findViewById(R.id.quiz_number_tv);
        mTotalTureAnswerTv = view.findViewById(R.id.quiz_total_true_answer_tv);
        mAnswer1Btn.setOnClickListener(this);
        mAnswer2Btn.setOnClickListener(this);
        //读取assets里面的  GeQu.json 文件
        readGeQuData(getContext());
        // 猜歌动画View
        mGuessSongAnim = view.findViewById(R.id.guess_song_anim);
        // The animation JSON and the image folder are asset paths; the folder lets Lottie resolve
        // the animation's image layers.
        mGuessSongAnim.setAnimation("caigeanimation.json");
        mGuessSongAnim.setImageAssetsFolder("images_guess_song/");
        mGuessSongAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mGuessSongAnim.playAnimation();
        //提示开关
        mTipsSwitchl = view.findViewById(R.id.quiz_tips_switch);
        // Every change of the checkbox is written straight to AppConfig.
        mTipsSwitchl.setOnCheckedChangeListener((buttonView, isChecked) -> AppConfig.getInstance().setTipsEnabled(isChecked));
        _ImageViewR = view.findViewById(R.id._ImageViewR);
        _ImageViewR.setOnClickListener(this);
        _TextViewRAmount.setOnClickListener(this);

        // The notice bar starts hidden; the thread below opens it periodically.
        _NoticeView = view.findViewById(R.id._NoticeView);
        _NoticeView.setVisibility(View.GONE);
        layoutId = view.findViewById(R.id.layoutId);
        _TextViewUserId = view.findViewById(R.id._TextViewUserId);
        try {
            // The first 8 characters of the user id are shown only when the id is longer than 8,
            // so a 12 character id shows its first 8. A shorter id hides the row, and any
            // exception here, such as one from a null id, also hides it.
            if (AppConfig.getInstance().getUserId().length() > 8) {
                layoutId.setVisibility(View.VISIBLE);
                _TextViewUserId.setText(AppConfig.getInstance().getUserId().substring(0, 8) + "");

            } else {
                layoutId.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            layoutId.setVisibility(View.GONE);
        }

        // Makes the first refresh() in onResume copy the stored total into the amount label.
        refreshR = true;

        // 每10秒展开一次公告栏，2.5秒后收起
        final Object token = viewToken;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is compared only at the top of each cycle, so a cycle already sleeping
                // when the view is destroyed still wakes and may post once more.
                while (token == viewToken) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                    // showNotifi starts true and nothing in this class changes it, so the bar
                    // opens on every cycle.
                    if (showNotifi) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // Content is refreshed before the height animation starts, so the
                                // bar opens with the new text. The later hide is posted back to
                                // the main thread because views may only be changed there.
                                _NoticeView.setVisibility(View.VISIBLE);
                                _NoticeView.refreshContent();
                                JqcgFragment.animateOpen(_NoticeView, 330);

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2500);

                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    _NoticeView.setVisibility(View.GONE);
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
     * Advances to the next song position and redraws. It is called after the delay in waitNext and
     * once from onViewStateRestored.
     */
    private void next() {
        LogUtil.logDefault("next--------开始");
        mCurrentQuestionPos++;
        refreshUI();
    }

    /**
     * Resets both answer buttons to their neutral, enabled state, updates the level and count
     * labels, picks the song for mCurrentQuestionPos and starts its audio.
     */
    private void refreshUI() {
        LogUtil.logDefault("refreshUI--------开始");
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);
        mAnswer1Btn.setEnabled(true);
        mAnswer2Btn.setEnabled(true);
        // 每次换下一首, 答案是隐藏状态
        _TextViewAnswerHint.setVisibility(View.INVISIBLE);

        AppConfig.getInstance().getAnswerSuccessNum();
        // The level label applies get() to the stored correct count plus one. With 0 correct,
        // get(1) = ceil(2/3) = 1; with 2 correct, get(3) = ceil(4/3) = 2.
        _TextViewLevel.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");

        // successAnswer counts the correct answers given in this instance. At 0, 3, 6 and so on,
        // the three-step progress display is cleared for a new group.
        if (successAnswer % 3 == 0) {
            resetProgress();
        }
        // 当前首数
        String number = mCurrentQuestionPos + "";
        String content1 = "第 " + number + " 首";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content1);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        // The span colours only the number. '第 ' is two characters, so for position 12 it covers
        // indexes 2 to 4 of '第 12 首'.
        spannableStringBuilder.setSpan(colorSpan, 2, number.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mQizeNumberTv.setText(spannableStringBuilder);

        // 成功回答数
        String trueAnswerNumber = AppConfig.getInstance().getAnswerSuccessNum() + "";
        String content2 = "猜对: " + trueAnswerNumber;
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(content2);
        ForegroundColorSpan colorTrueAnswerSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        // '猜对: ' is four characters, so the span starts at index 4 and covers only the count's
        // digits.
        spannableStringBuilder2.setSpan(colorTrueAnswerSpan, 4, trueAnswerNumber.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTotalTureAnswerTv.setText(spannableStringBuilder2);

        // 当前歌曲
        mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));

        // 设置答案
        mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
        mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
        // Replaces any audio that is playing with this song's audio; see playOnlineSound.
        playOnlineSound();
    }

    /**
     * Puts the progress display back to its empty state: the bar at 0, both step animations and
     * the end reward animation on their '0' files, and the hint showing three questions left. A
     * repeat count of Integer.MAX_VALUE keeps each animation looping in practice.
     */
    private void resetProgress() {
        _TextViewHintLevel.setVisibility(View.VISIBLE);
        _TextViewHintLevel.setText("还差3题就可以获得");
        _ProgressBarLevel.setMax(100);
        _ProgressBarLevel.setProgress(0);
        _LottieAnimationViewProgress1.setAnimation("lottie/f_0.json");
        _LottieAnimationViewProgress2.setAnimation("lottie/f_0.json");
        _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
        _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
        _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
        _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
        _LottieAnimationViewProgress1.playAnimation();
        _LottieAnimationViewProgress2.playAnimation();
        _LottieAnimationViewProgress3.playAnimation();
    }


    /**
     * These fields are static, so every instance of this fragment shares them. _oldValue is the
     * last displayed red packet total and _newValue the latest total read from AppConfig; runFloat
     * copies _newValue into _oldValue when an animation with a non-zero start ends.
     */
    private static double _oldValue = 0d;
    private static double _newValue = 0d;

    /**
     * Animates the target's text from startVal to endVal over animDuration milliseconds, writing
     * each frame as a two-decimal yuan amount. The values pass through float, so only about seven
     * significant digits survive. Only the non-zero start path updates _oldValue when it ends.
     */
    private static void runFloat(double startVal, double endVal, long animDuration, TextView target) {
        if (startVal == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(
                    (float) startVal,
                    (float) endVal
            );
            valueAnimator.setDuration(animDuration);
            valueAnimator.addUpdateListener(animation -> target.setText(df.format(Double.valueOf((animation.getAnimatedValue().toString()))) + "元"));
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(
                    (float) startVal,
                    (float) endVal
            );
            valueAnimator.setDuration(animDuration);
            valueAnimator.addUpdateListener(animation -> target.setText(df.format(Double.valueOf((animation.getAnimatedValue().toString()))) + "元"));
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                    // Moves the shared baseline forward, so a later animation starts from the
                    // amount just shown.
                    _oldValue = _newValue;
                    LogUtil.d("wxzlog", "onAnimationEnd---_oldValue==" + _oldValue + "---_newValue===" + _newValue);
                }

                @Override
                public void onAnimationCancel(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@androidx.annotation.NonNull Animator animation) {
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Plays the add-amount Lottie animation and then loads the stored total into _newValue. It
     * does not change the amount label itself; refreshAmount and refresh do that.
     */
    private void playAddAmountAnim() {
        LogUtil.logDefault("playAddAmountAnim----oldValue===" + _oldValue + "----newValue===" + _newValue);

        _LottieAnimationViewAddAmountAnim.playAnimation();

        _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        LogUtil.logDefault("playAddAmountAnim-------赋值后newValue===" + _newValue);
    }

    /**
     * Player for the current song; every playOnlineSound call stops and releases the old one, then
     * replaces it.
     */
    private MediaPlayer jqcgMediaPlayer;

    /**
     * Builds the audio URL by appending the song's question field to a fixed base, then streams it
     * on a fresh looping player. With no song chosen it only logs. An IOException from
     * setDataSource is logged and leaves the new player unprepared.
     */
    private void playOnlineSound() {
        try {
            if (mCurrentSong != null) {
                String url = "http://audio.example" + mCurrentSong.getQuestion();
                // This stops and releases the previous player before a new one replaces the field.
                mediaStop();
                if (jqcgMediaPlayer != null) {
                    jqcgMediaPlayer.release();
                }
                // 创建一个MediaPlayer实例
                jqcgMediaPlayer = new MediaPlayer();
                // 设置需要重复播放
                jqcgMediaPlayer.setLooping(true);
                jqcgMediaPlayer.setDataSource(url);
                // 准备异步
                jqcgMediaPlayer.prepareAsync();
                // 设置准备监听
                jqcgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        jqcgMediaPlayer.start(); // 准备完毕，开始播放
                    }
                });
                // With looping on, MediaPlayer does not report completion at the end of each pass,
                // so this release runs only when completion is reported for another reason.
                jqcgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.release();
                        }
                    }
                });
                jqcgMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false marks the error as unhandled, and MediaPlayer then calls
                        // the completion listener, which releases the player.
                        return false;
                    }
                });
            } else {
                LogUtil.logDefault("playOnlineSound------错误---mCurrentSong为空");
            }


        } catch (IOException e) {
            LogUtil.logDefault("playOnlineSound------异常---e1==" + e);

        }
    }

    /**
     * Inflates the layout and installs a fresh view token before initView, so both polling threads
     * are tied to this view. It then starts the once-a-second visibility poll.
     */
    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_jqcg, container, false);
        final Object token = new Object();
        viewToken = token;
        initView(view);
        // 每秒刷新气泡与解冻入口的显示状态
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass reads timestamps from AppConfig and posts a visibility change for each
                // of the three views, even when nothing has changed.
                while (token == viewToken) {
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                    }

                    // A bubble is shown once more than 10 seconds have passed since its key was
                    // last rewarded. rewardVideo records 'bubble_1' or 'bubble_2' through
                    // recordLatestRewardTarget after a successful bubble video.
                    long bubble1 = AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    if (System.currentTimeMillis() - bubble1 > 10 * 1000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _LottieAnimationViewBubble1.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _LottieAnimationViewBubble1.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    long bubble2 = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - bubble2 > 10 * 1000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _LottieAnimationViewBubble2.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _LottieAnimationViewBubble2.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    // The unlock entry stays visible while the current time is at or before the
                    // thaw end time, and is hidden after it.
                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawEndTime) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _ImageViewUnLockR.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _ImageViewUnLockR.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }
            }
        }).start();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clearing the token ends both polling loops at their next check; the threads are not
     * interrupted.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewToken = null;
    }

    /**
     * On each resume the labels are redrawn from stored values and fresh totals are requested from
     * the server. The current song restarts on a new player, since onStop stopped the old one.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
        refreshAmount();
        playOnlineSound();
    }

    /**
     * Stops the audio when the fragment is no longer visible; the player itself is released only
     * in playOnlineSound.
     */
    @Override
    public void onStop() {
        super.onStop();
        mediaStop();
    }

    /**
     * 暂停播放
     */
    private void mediaStop() {
        // stop() can throw IllegalStateException in some player states, for example after release;
        // any such exception is ignored here.
        try {
            if (jqcgMediaPlayer != null) {
                jqcgMediaPlayer.stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the first song after the view state is restored. At stored level 1 the player must
     * first finish NewUserRDialog through onSuccess; other levels advance at once. Until then, the
     * song picked by readGeQuData keeps playing.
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
     * Dispatches every registered click by view id. An answer tap disables both buttons until
     * refreshUI enables them again, so one song cannot be answered twice.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.quiz_answer1_btn) {
            mAnswer1Btn.setEnabled(false);
            mAnswer2Btn.setEnabled(false);
            // A correct answer raises both the stored total count and the per-instance
            // successAnswer counter before refreshSubAnswerUI decides on a reward dialog. A wrong
            // answer skips all rewards and goes straight to waitNext.
            if (mAnswer1Btn.getText().toString().equals(mCurrentSong.getTrueAnswer())) {
                // 答对
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                AppConfig.getInstance().addAnswerSuccessNum();
                // _TextViewA1 and _TextViewA2 get the a_1 image on a correct answer and a_2 on a
                // wrong one, alongside the button's own true or false background.
                _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_1));
                _TextViewAnswerHint.setText("答对了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                successAnswer++;
                refreshSubAnswerUI();
            } else {
                //答错
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_2));
                _TextViewAnswerHint.setText("答错了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id.quiz_answer2_btn) {
            mAnswer1Btn.setEnabled(false);
            mAnswer2Btn.setEnabled(false);
            // Same flow as the first button, using the right-hand backgrounds.
            if (mAnswer2Btn.getText().toString().equals(mCurrentSong.getTrueAnswer())) {
                // 答对
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_true);
                AppConfig.getInstance().addAnswerSuccessNum();
                _TextViewA2.setBackground(getContext().getDrawable(R.mipmap.a_1));
                _TextViewAnswerHint.setText("答对了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                successAnswer++;
                refreshSubAnswerUI();
            } else {
                //答错
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_false);
                _TextViewA2.setBackground(getContext().getDrawable(R.mipmap.a_2));
                _TextViewAnswerHint.setText("答错了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // Cancelling the bubble dialog shows an interstitial when the cancelled red envelope
            // count is a multiple of the target. Accepting plays a reward video tagged bubble_1;
            // once rewarded, the polling thread hides this bubble for 10 seconds.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger.debug(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger.debug(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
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
            // Same flow as the first bubble, with the bubble_2 tag and its own 10 second hide.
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
        } else if (id == R.id._ImageViewMusic) {
            // Toggles from the icon's current selected state, stores the new setting, then sets
            // the icon from what AppConfig returns, so the icon follows the stored value.
            boolean isEnableMusic = !_ImageViewMusic.isSelected();
            AppConfig.getInstance().setEnabledMusic(isEnableMusic);
            _ImageViewMusic.setSelected(AppConfig.getInstance().isEnabledMusic());
        } else if (id == R.id._ImageViewLevelReward) {
            // Closing the level reward dialog passes through the time and count gates of
            // checkShowInterstitial.
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }

            });
        } else if (id == R.id._ImageViewMoneyTask) {
            // A cash task reward flags the amount label for rewriting, fetches fresh totals and
            // plays the add-amount animation.
            MoneyTaskRewardDialog.showDialog(getActivity(), new MoneyTaskRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }

                @Override
                public void onReward() {
                    LogUtil.logDefault("现金任务领取后刷新首页金额---onReward------调用playAddAmountAnim----");

                    refreshR = true;
                    refreshAmount();
                    playAddAmountAnim();

                }
            });
        } else if (id == R.id._ImageViewITransfer) {
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();

                }
            });
        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            // The login dialog is offered only while no openid is stored.
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onLogin() {
                    if (AppConfig.getInstance().getOpenid() == null) {
                        WXLoginDialog.showLoginDialog(getActivity());
                    }

                }

                @Override
                public void onRefresh() {


                }
            });
        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount) {
            // After the transfer dialog closes, totals are fetched again, the avatar and amount
            // label are redrawn, and MainActivity checks for a level upgrade. An exception from
            // that check is printed and ignored.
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
        } else if (id == R.id._ImageViewUnLockR) {
            // Flags the amount label for rewriting on the next refresh, which onResume runs when
            // the thaw screen returns.
            refreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        }
    }

    /**
     * Pending surprise red envelopes. The count rises when the stored correct count reaches a
     * multiple of 20 on an answer that already shows the level reward. It is cleared when the
     * surprise dialog closes or is accepted.
     */
    private int jxRedbag;
    /**
     * Correct answers given in this fragment instance. It starts at 0 and is not saved, so a new
     * instance begins a fresh group of three.
     */
    private int successAnswer;

    /**
     * Runs after each correct answer. It first redraws the three-step progress for the answer's
     * place in its group. It then shows one follow-up: the level reward dialog on every third
     * answer, otherwise the surprise dialog when one is due, otherwise it moves on through
     * waitNext.
     */
    private void refreshSubAnswerUI() {

        // Remainder 1 shows 10 percent and one lit step, remainder 2 shows 50 percent and two, and
        // remainder 0 fills the bar and lights the reward animation. For example, the 4th correct
        // answer gives 4 % 3 = 1.
        switch (successAnswer % 3) {
            case 0:
                _ProgressBarLevel.setMax(100);
                _ProgressBarLevel.setProgress(100);
                _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
                _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
                _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_1.json");
                _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress1.playAnimation();
                _LottieAnimationViewProgress2.playAnimation();
                _LottieAnimationViewProgress3.playAnimation();
                _TextViewHintLevel.setVisibility(View.GONE);
                break;
            case 1:
                _ProgressBarLevel.setMax(100);
                _ProgressBarLevel.setProgress(10);
                _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
                _LottieAnimationViewProgress2.setAnimation("lottie/f_0.json");
                _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
                _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress1.playAnimation();
                _LottieAnimationViewProgress2.playAnimation();
                _LottieAnimationViewProgress3.playAnimation();
                _TextViewHintLevel.setVisibility(View.VISIBLE);
                _TextViewHintLevel.setText("还差2题就可以获得");
                break;
            case 2:
                _ProgressBarLevel.setMax(100);
                _ProgressBarLevel.setProgress(50);
                _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
                _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
                _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
                _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
                _LottieAnimationViewProgress1.playAnimation();
                _LottieAnimationViewProgress2.playAnimation();
                _LottieAnimationViewProgress3.playAnimation();
                _TextViewHintLevel.setVisibility(View.VISIBLE);
                _TextViewHintLevel.setText("还差1题就可以获得");
                break;
        }
        // 每答对3题弹出闯关红包
        if (successAnswer % 3 == 0) {
            LogUtil.logDefault("弹出闯关条件满足------successAnswer===" + successAnswer);
            // 每答对20题累计一次惊喜红包
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                jxRedbag++;
            }

            // Declining the level dialog may show an interstitial and then moves on. Accepting
            // plays a reward video, or at low levels may pay a new-user reward directly.
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onFailure() {

                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onSuccess() {

                    // This stored level is the song counter that waitNext raises, read before this
                    // answer's waitNext has run.
                    int level = AppConfig.getInstance().getLevel();

                    // Players at level 3 or below are first checked for new-user status, and a new
                    // user is paid without watching a video. Everyone else, and a new-user status
                    // other than 1, goes to the reward video. If the request fails or the code is
                    // not 0, the quiz moves to the next song.
                    if (level <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> stringBox) throws Throwable {
                                        if (stringBox.getItem() != null) {
                                            waitNext();
                                            return;
                                        }
                                        String data = stringBox.getValue();
                                        // This reply uses a lowercase 'code' key and a 'data'
                                        // object that holds 'newuser'.
                                        JSONObject jsonObject = new JSONObject(data);
                                        if (jsonObject.getInt("code") == 0) {
                                            JSONObject dataBody = jsonObject.getJSONObject("data");
                                            int newuser = dataBody.getInt("newuser");
                                            if (newuser == 1) {
                                                // 新用户直接领取奖励，不看视频
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                    }
                                                }, BackpressureStrategy.DROP)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> stringBox1) throws Throwable {
                                                                // If the new-user reward request fails, totals are
                                                                // fetched again and the quiz moves on without a
                                                                // result dialog.
                                                                if (stringBox1.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                } else {
                                                                    String rewards = stringBox1.getValue();
                                                                    Logger.debug("JqcgFragment", "data:" + rewards);
                                                                    // The result dialog gets the fixed amount string
                                                                    // '15'; the response body is only logged.
                                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            // Closing the result shows an interstitial when the
                                                                            // getKxsx count is a multiple of the second target;
                                                                            // otherwise MainActivity checks its ad count, and
                                                                            // any exception from that check is printed.
                                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {

                                                                                showInterstitialFull();
                                                                            } else {
                                                                                try {
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            LogUtil.logDefault("refreshSubAnswerUI----答对了--闯关红包---调用playAddAmountAnim");

                                                                            // The animation starts before refreshAmount's server
                                                                            // reply arrives, so _newValue takes the total stored
                                                                            // before this refresh.
                                                                            playAddAmountAnim();

                                                                            refreshR = true;
                                                                            refreshAmount();
                                                                            waitNext();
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
                                });
                    } else {
                        rewardVideo("success_reward");
                    }
                }

            });
        } else if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || jxRedbag > 0) {
            // Closing the surprise dialog may show an interstitial and then moves on. Accepting
            // plays a reward video whose tag makes rewardVideo move on afterwards. Both paths
            // clear the pending count.
            SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                @Override
                public void onClose() {
                    LogUtil.logDefault("弹出惊喜红包------关闭");
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    jxRedbag = 0;
                    waitNext();
                }

                @Override
                public void onExec() {
                    jxRedbag = 0;
                    rewardVideo("surprise_red_enveplove");
                }
            });

        } else {

            // No dialog is due, so the next song follows after the usual delay.
            waitNext();
        }

    }

    /**
     * 进入下一题前更新关卡，延时1.5秒后切换
     */
    private void waitNext() {
        // Runs on every answer, right or wrong. The stored level rises by one, the server level
        // upgrade check runs, the two progress labels are redrawn, and next() follows 1.5 seconds
        // later on the main thread. Each call advances the level and the song once, so a flow must
        // reach it exactly once per answer.
        LogUtil.logDefault("waitNext--------waitNext");
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();


        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");

        // The 1.5 second sleep runs on an io thread, so the main thread stays responsive during
        // the pause.
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                Thread.sleep(1500);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Throwable {
                        LogUtil.logDefault("waitNext---accept--------waitNext");
                        next();
                    }
                });
    }

    /**
     * 每3题为一关，返回对应的关卡序号
     */
    public int get(int answeredCount) {
        // Dividing by 3f keeps the fraction for Math.ceil; integer division would round down
        // first. get(3) = ceil(4/3) = 2, get(5) = ceil(6/3) = 2 and get(6) = ceil(7/3) = 3, so
        // counts 3 to 5 map to 2.
        return (int) Math.ceil((answeredCount + 1) / 3f);
    }

    /**
     * 首页刷新
     */

    private void refresh() {
        // Rewrites the amount, level and withdrawal hint. With a transfer helper the amount comes
        // from the helper. Otherwise the label is rewritten from the stored total when it reads
        // zero or refreshR is set. The hint compares against 30 yuan: a total of 12.5 gives
        // 还差17.50可全部提现, and 30 or more gives the full-withdrawal text.
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();

        // A null or '0' total is treated as 0.00; any other value is used as stored.
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String amount = df.format(helper.getAmount());
            _TextViewRAmount.setText(amount + "元");

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);
            // The helper amount is compared after rounding to two decimals, so 29.996 becomes
            // 30.00 and counts as reaching 30.
            if (Double.valueOf(amount) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                _TextViewTxHint.setText("还差" + df.format(30 - Double.valueOf(amount)) + "可全部提现");
            }
        } else {
            try {
                // A label that parses to zero is rewritten from storage; a label that cannot be
                // parsed is left as it is.
                if (Double.valueOf(_TextViewRAmount.getText().toString().replace("元", "")) == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }

            // refreshR works once: it is cleared right after the label is rewritten.
            if (refreshR) {
                refreshR();
                refreshR = false;
            }
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);

            if (Double.valueOf(totalRedPacket) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                _TextViewTxHint.setText("还差" + df.format(30 - Double.valueOf(totalRedPacket)) + "可全部提现");
            }
        }

    }

    /**
     * Gates the notice bar in the thread started by initView; it starts true.
     */
    private boolean showNotifi = true;

    /**
     * Reads the song list from the GeQu.json asset with Gson, picks the song at
     * mCurrentQuestionPos modulo the list size, fills both answer buttons and starts the audio. An
     * IOException is printed and leaves the buttons unchanged, and the method still returns true.
     */
    public boolean readGeQuData(Context context) {
        try {
            // 打开 assets 资源管理器
            final AssetManager assetM = context.getResources().getAssets();
            // 打开文件与assets关联的流文件
            InputStream is = assetM.open("GeQu.json");
            JsonStreamReader jsonReader = new JsonStreamReader(new InputStreamReader(is));
            // 泛型类型
            Type typelist = new TypeToken<List<GeQuBean>>() {
            }.getType();

            // gson形式转换
            Gson gson = new Gson();
            mGeQuList = gson.fromJson(jsonReader, typelist);
            // 打印测试
            LogUtil.logDefault("readGeQuData---歌曲总数-----songBeanListAll.size()=====" + mGeQuList.size());
            // 当前歌曲
            mCurrentSong = mGeQuList.get(mCurrentQuestionPos % mGeQuList.size());
            LogUtil.logDefault("readGeQuData-----getTrueAnswer=====" + mCurrentSong.getTrueAnswer() + "----getErrAnswer====" + mCurrentSong.getErrAnswer() + "----mCurrentSong===" + mCurrentSong);

            // 设置答案
            mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
            mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
            // 播放歌曲
            playOnlineSound();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Loads the stored head image URL once per fragment instance. With no URL it shows the default
     * avatar, and if setImageResource throws it retries with the activity's drawable.
     */
    private void refreshAvatar() {
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        if (headImgUrl != null) {
            if (!loadAvatar) {
                Glide.with(getActivity()).load(headImgUrl).into(_ImageViewAvatar);
                loadAvatar = true;
            }
        } else {
            try {
                _ImageViewAvatar.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                _ImageViewAvatar.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    /**
     * 总金额刷新(整体)
     */
    private void refreshAmount() {
        // Asks the server for current totals with requestReward(0, 0L) on an io thread. On success
        // it stores TotalRedPacket and TotalAmount when present and redraws through refresh; a
        // failed request changes nothing.
        LogUtil.logDefault("refreshAmount中--------refreshAmount开始调用===");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if (stringBox.getItem() == null) {
                            String data = stringBox.getValue();
                            Logger.debug(TAG, "rewardBubble data : " + data);
                            JSONObject jsonObject = new JSONObject(data);
                            // isNull is true for a missing key and for a JSON null alike, so
                            // either case keeps the stored value.
                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                LogUtil.logDefault("refreshAmount中---accept------totalRedPacket===" + totalRedPacket);
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!jsonObject.isNull("TotalAmount")) {
                                String totalAmount = jsonObject.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            refresh();

                        }

                    }
                });
    }

    /**
     * Loads an interstitial and shows it only while MainActivity is resumed: either when loading
     * finishes, or at once if the returned ad is already ready. Any exception along the way is
     * logged.
     */
    private void showInterstitialFull() {
        LogUtil.logDefault("showInterstitialFull--------开始");
        try {

            // The ad source is picked for AdType.INTERSTITIAL, while the time gate in
            // checkShowInterstitial reads the INTERSTITIALFULL timestamp.
            interstitialFullAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
                @Override
                public void onLoadSucc() {
                    LogUtil.logDefault("showInterstitialFull===onLoadSucc-----show");
                    try {
                        // Whether MainActivity is resumed is checked when the ad is about to show,
                        // not when it was requested.
                        if (MainActivity.getInstance().isResumed()) {
                            interstitialFullAd.show(getActivity());
                        }
                    } catch (Exception e) {
                        LogUtil.logDefault("showInterstitialFull===" + e + "---onLoadSucc异常----" + e.toString());
                    }
                }
            });


            if (interstitialFullAd != null) {
                // An ad that is already ready when loadInterstitialAd returns is shown here;
                // otherwise onLoadSucc shows it.
                if (interstitialFullAd.isReady()) {
                    LogUtil.logDefault("showInterstitialFull===interstitialFullAd非空-----show1111");
                    try {
                        if (MainActivity.getInstance().isResumed()) {
                            interstitialFullAd.show(getActivity());
                        }
                    } catch (Exception e) {
                        LogUtil.logDefault("showInterstitialFull--111===" + e + "---异常----" + e.toString());
                    }

                }

            }
        } catch (Exception e) {
            LogUtil.logDefault("showInterstitialFull===" + e + "---异常----" + e.toString());
        }
    }

    /**
     * Loads and shows a reward video for the given tag. 'success_reward' and
     * 'surprise_red_enveplove' move the quiz on after an unrewarded close, a failed load or a
     * successful reward request, while bubble tags leave the song playing. A rewarded close calls
     * requestReward(2, ad id), stores the returned totals, may show the result dialog and records
     * the tag's time.
     */
    private void rewardVideo(String target) {
        // Stored in a field because the ad callbacks run later; a second call before they fire
        // replaces the tag they read.
        targetString = target;
        LogUtil.logDefault("rewardVideo--添加标记----target===" + target);
        Logger.debug(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        // The loading indicator is dismissed in onClose, onLoadFail or onLoadSucc, or at the end
        // of this method when no ad object comes back.
        LoadingUtils.getInstance().showLoading(getActivity());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {

            }

            @Override
            public void onClose() {
                LoadingUtils.getInstance().dismissLoading();
                LogUtil.logDefault("onClose()----rewardVideoAd.isReward()=====" + rewardVideoAd.isReward() + "---rewardVideoAd===" + String.valueOf(rewardVideoAd));

                // An unrewarded close shows a toast, and only the quiz tags move on, so a bubble
                // stays available.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励哦");

                    if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                        LogUtil.logDefault("onClose()中调用---waitNext()");
                        waitNext();
                    }
                } else {
                    LogUtil.logDefault("onClose()中调用---else分支");

                    // Counts the rewarded ad in AppConfig before the reward request is sent.
                    AppConfig.getInstance().addAppMarkAd();
                    long customAdid = rewardVideoAd.getCustomAdId();
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            LogUtil.logDefault("onClose中---subscribe");
                            emitter.onNext(ApiClient.getInstance().requestReward(2, customAdid)
                            );
                        }
                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> stringBox) throws Throwable {
                                    // On a failed reward request only 'success_reward' moves the
                                    // quiz on; any other tag just shows the failure toast.
                                    if (stringBox.getItem() != null) {
                                        if ("success_reward".equals(targetString)) {
                                            LogUtil.logDefault("onClose中---accept---异常--调用waitNext");
                                            waitNext();
                                        } else {
                                            LogUtil.logDefault("onClose中---accept---异常---非答题");
                                        }
                                        ToastUtil.show("网络请求失败");
                                    } else {
                                        LogUtil.logDefault("onClose中---accept---没有异常");
                                        String data = stringBox.getValue();
                                        Logger.debug(TAG, "rewardBubble data : " + data);
                                        JSONObject jsonObject = new JSONObject(data);
                                        if (!jsonObject.isNull("TotalRedPacket")) {
                                            String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                            LogUtil.logDefault("onClose中---accept------totalRedPacket===" + totalRedPacket);

                                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);

                                            // Refreshes the shared _newValue from the total just
                                            // stored.
                                            _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());

                                        }
                                        if (!jsonObject.isNull("TotalAmount")) {
                                            String totalAmount = jsonObject.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(totalAmount);
                                        }
                                        if (!jsonObject.isNull("CurrentRedPacket")) {
                                            String currentRedPacket = jsonObject.getString("CurrentRedPacket");
                                            AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                            // The result dialog appears only when the response
                                            // holds CurrentRedPacket, and it shows that value as
                                            // the amount.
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

                                                    LogUtil.logDefault("rewardVideo-------onClose调用playAddAmountAnim----currentRedPacket===" + currentRedPacket);
                                                    refreshR = true;

                                                    refreshAmount();
                                                    playAddAmountAnim();
                                                }
                                            });
                                        }

                                        // CurrentAmount is stored but not displayed here.
                                        if (!jsonObject.isNull("CurrentAmount")) {
                                            String currentAmount = jsonObject.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(currentAmount);
                                        }

                                        // Records when this tag was last rewarded; for the bubble
                                        // keys, the polling thread in onCreateView uses it to hide
                                        // the bubble for 10 seconds.
                                        AppConfig.getInstance().recordLatestRewardTarget(targetString);
                                        if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                            LogUtil.logDefault("onClose中---accept---最后调用waitNext()时target==" + targetString);
                                            waitNext();
                                        } else {
                                            LogUtil.logDefault("onClose中---accept--else---target判断进入else==" + targetString);

                                        }
                                        // Runs after the stored totals above were updated, so the
                                        // labels use the new values. The amount label changes here
                                        // only when refreshR is set or the label reads zero.
                                        refresh();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");

                // Quiz tags move to the next song on a failed ad load; bubble tags leave the song
                // as it is.
                if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                    waitNext();
                } else {
                    LogUtil.logDefault("onLoadFail----调用下一题----target===" + target);
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    // Bubble, level and surprise tags set reward type 14 and any other tag 0. The
                    // same choice is made again below for an ad that is ready at once.
                    if (target.contains("bubble") || target.contains("success_reward") || target.contains("surprise_red_enveplove")) {
                        LogUtil.logDefault("adevent rewardType 传14=现金任务");
                        rewardVideoAd.setRewardType(14);
                    } else {
                        LogUtil.logDefault("adevent rewardType 传0=现金任务");

                        rewardVideoAd.setRewardType(0);
                    }
                    rewardVideoAd.show(getActivity());
                }
            }
        });
        LogUtil.logDefault("rewardVideo赋值后---rewardVideoAd====" + rewardVideoAd);

        // An ad that is already cached is shown right away instead of waiting for onLoadSucc.
        if (rewardVideoAd != null) {

            if (rewardVideoAd.isReady()) {


                if (target.contains("bubble") || target.contains("success_reward") || target.contains("surprise_red_enveplove")) {
                    LogUtil.logDefault("adevent rewardType 传14=现金任务-----1481");

                    rewardVideoAd.setRewardType(14);
                } else {
                    LogUtil.logDefault("adevent rewardType 传0=现金任务------1486");

                    rewardVideoAd.setRewardType(0);
                }

                rewardVideoAd.show(getActivity());


            }

        } else {
            LoadingUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Tag of the latest rewardVideo call, read by its ad callbacks.
     */
    String targetString;

    /**
     * Writes the stored total into the amount label without formatting, except that null or '0'
     * becomes 0.00; for example '3.5' shows as 3.5元.
     */
    private void refreshR() {

        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();

        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        _TextViewRAmount.setText(totalRedPacket + "元");
    }

    /**
     * Calls the server's level upgrade only when the reward level derived from answers is 1, 8,
     * 30, 40, 45 or 48; any other level does nothing. A reply Code of -100 stores the level with
     * setUpdateLevel. A Code of 0 at level 8 or 30 shows the rate upgrade dialog.
     */
    private void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    emitter.onNext(ApiClient.getInstance().upgradeLevel(level)//等级
                    );
                }
            }, BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> stringBox) throws Throwable {
                            if (stringBox.getItem() == null) {
                                String data = stringBox.getValue();
                                Logger.debug(TAG, "data:" + data);
                                JSONObject jsonObject = new JSONObject(data);
                                // This reply uses an uppercase 'Code' key, unlike the lowercase
                                // 'code' in the user info reply.
                                int CodeNo = jsonObject.getInt("Code");

                                if (CodeNo == -100) {
                                    AppConfig.getInstance().setUpdateLevel(level);
                                } else if (CodeNo == 0) {
                                    //第一次升级时首次提示
                                    if (level == 8) {
                                        // The shown flag is set right after the dialog, so each of
                                        // the level 8 and level 30 upgrade dialogs appears at most
                                        // once, even if the server returns 0 again.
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
