/*
 * Runs a song-guessing quiz screen. It loads a song list from a bundled JSON asset, streams the
 * current song's audio through a MediaPlayer, and shows that song's correct and wrong titles on
 * two answer buttons. A click judges the tapped title, then refreshSubAnswerUI picks a reward
 * path: the three-answer progress dialog, a surprise envelope or a reward video. The answer paths
 * lead to waitNext, which raises the stored level and, after a delay, calls next and refreshUI for
 * the following song. Balance labels are drawn by refreshAmount, refresh and refreshR from values
 * kept in AppConfig, while two background threads post visibility changes for the notice banner,
 * the bubbles and the unlock button. Lifecycle hooks start the first question in
 * onViewStateRestored, restart audio in onResume, release it in onStop and interrupt both threads
 * in onDestroyView.
 */
package com.my.app.ui.fragment.jqcg;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.my.app.ui.activity.feedback.FeedbackActivity;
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

import unnamed.AppConfig;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.Logger6;
import unnamed.JsonStreamReader;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.SoundPlayer;
import com.google.gson.reflect.TypeToken;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment is itself the click listener for all its buttons. Its fields tie together the quiz
 * cycle, the balance labels and the reward flows, and almost every method touches views, so those
 * methods are meant to run on the main thread.
 */
public class CgdwjFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "Video1Fragment";
    TextView mAnswer1Btn;
    TextView mAnswer2Btn;
    TextView mQizeNumberTv;
    TextView mTotalTureAnswerTv;
    LottieAnimationView mGuessSongAnim;
    CheckBox mTipsSwitchl;
    /**
     * Song list parsed by readGeQuData. The current song is picked by mCurrentQuestionPos modulo
     * the list size, so positions wrap around: with 100 songs, position 130 plays entry 30.
     */
    private List<GeQuBean> mGeQuList;
    /**
     * Target of the reward video in flight. rewardVideo sets it and its ad and network callbacks
     * read it later, so a second rewardVideo call before the first closes replaces the value those
     * callbacks will see.
     */
    String targetString;

    /**
     * Attaches an empty Bundle. The fragment takes all its state from AppConfig rather than from
     * arguments.
     */
    public static CgdwjFragment newInstance() {
        Bundle bundle = new Bundle();
        CgdwjFragment fragment = new CgdwjFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Correct answers counted by this fragment instance only, unlike AppConfig's persisted count.
     * Its remainder by 3 selects the progress stage and decides whether the level dialog opens,
     * and it starts at 0 in every new instance.
     */
    private int successAnswer;
    /**
     * Pending surprise-envelope marker. It is raised when the third correct answer of a cycle
     * falls on a multiple of 20 total correct answers, and either button of the surprise dialog
     * clears it, so the envelope appears on the next correct answer that is not a multiple of 3.
     */
    private int jxRedbag;
    private QuestionDatabase.Question _Question;
    private LottieAnimationView _LottieAnimationViewBubble1;//泡泡X号
    private LottieAnimationView _LottieAnimationViewBubble2;//泡泡Z号
    private VideoView _VideoView, _VideoViewMp3;
    private TextView _TextViewQ;
    private TextView _TextViewA1;
    private TextView _TextViewA2;
    private TextView _TextViewQLevel;
    private TextView _TextViewAnswerHint,_TextViewASuccessNum;
    /**
     * Starts one below the stored level because next() increments before showing anything. In the
     * normal answer flow, waitNext raises the stored level and next() raises this field, so the
     * two match while a question is shown. Example: stored level 5 gives 4 here, and the first
     * next() shows position 5.
     */
    private int mCurrentQuestionPos = AppConfig.getInstance().getLevel() - 1;//当前答题关卡编号
    private ImageView _ImageViewLevelReward;
    private ImageView _ImageViewITransfer;

    private ImageView _ImageViewMusic;//音乐播放设置

    private ProgressBar _ProgressBarLevel;
    private LottieAnimationView _LottieAnimationViewProgress1;
    private LottieAnimationView _LottieAnimationViewProgress2;
    private LottieAnimationView _LottieAnimationViewProgress3;

    private ImageView _ImageViewTransfer;//提现

    private ImageView _ImageViewKefu;//客服

    private RelativeLayout _RelativeLayoutAvatar;

    private ImageView _ImageViewAvatar;//头像
    private TextView _TextViewUserLevel;//等级
    private ImageView _ImageViewUnLockR;//解封余额按钮

    private TextView _TextViewLevel;//等级
    private TextView _TextViewTxHint; //提示
    private TextView _TextViewHintLevel;//关卡提示
    private TextView _TextViewUserId;//userid
    private LinearLayout layoutId;
    private TextView _TextViewRAmount;//余额
    private ImageView _ImageViewR;//余额按钮
    private LottieAnimationView _LottieAnimationViewAddAmountAnim;//红包值(加值动画)
    //层级进度
    private TextView _TextViewIngotsProgress;//元宝
    private TextView _TextViewLevelProgress;//关卡

    //公告
    private NoticeView _NoticeView;
    /**
     * Shared two-decimal balance format, so 12.5 shows as 12.50. The static runFloat uses it too.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");


    /**
     * mediaStop stops, releases and nulls this player. playOnlineSound calls mediaStop before
     * building a new one, so the field only ever holds the latest player.
     */
    private MediaPlayer jqcgMediaPlayer;
    private MediaPlayer mediaPlayer;
    private GeQuBean mCurrentSong;

    /**
     * Static, so every instance shares it. It holds the balance at the start of an add-amount
     * animation: initView seeds it from the stored total, and runFloat copies _newValue into it
     * when a nonzero-start animation ends.
     */
    private static double _oldValue = 0;
    /**
     * Balance after a reward, also static. playAddAmountAnim and the reward-video response handler
     * both write it from AppConfig's stored total.
     */
    private static double _newValue = 0;

    /**
     * Makes refreshAvatar hand the remote avatar to Glide only once per instance. Later calls skip
     * the load even if the stored URL has changed.
     */
    private boolean loadAvatar = false;
    /**
     * Asks the next refresh() to rewrite the balance label through the refreshR() method of the
     * same name. It is set on creation, before opening the unlock screen and after rewards, and
     * refresh() clears it after use.
     */
    private boolean refreshR = false;

    //判断通知是否展示
    private boolean showNotifi = true;

    /**
     * Both loops are started during view creation and interrupted in onDestroyView. Each one
     * returns as soon as its sleep is interrupted.
     */
    private Thread noticeThread;
    private Thread bubbleThread;

    private int videoIndex = 0;

    private static final Random random = new Random();

    /**
     * Makes the view visible and grows its layout height from 0 to targetHeight pixels. The view
     * must already have layout params, because the update listener writes their height. No
     * duration is set, so the ValueAnimator default applies.
     */
    public static void animateOpen(View view, int targetHeight) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, targetHeight);
        animator.start();
    }

    /**
     * Each frame writes the animated int into the params' height and passes the params back.
     * setLayoutParams is what requests the new layout; changing the field alone would not resize
     * the view.
     */
    private static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Binds the views, fills labels from AppConfig, routes clicks to onClick, loads the song list
     * and starts the notice loop. It runs from onCreateView, so every recreation of the view runs
     * it again and starts a new notice thread.
     */
    private void initView(View layout) {
        _ImageViewKefu = layout.findViewById(R.id._ImageViewKefu);

        // The feedback button is shown for one channel id only. For every other channel INVISIBLE,
        // not GONE, is used, so the button still takes its space in the layout.
        if ("VIVO".equals(AppConfig.getInstance().getChannelId())){
            _ImageViewKefu.setVisibility(View.VISIBLE);
        } else {
            _ImageViewKefu.setVisibility(View.INVISIBLE);
        }


        //余额信息
        _TextViewLevel = layout.findViewById(R.id._TextViewLevel);
        _TextViewTxHint = layout.findViewById(R.id._TextViewTxHint);
        _ImageViewUnLockR = layout.findViewById(R.id._ImageViewUnLockR);
        _TextViewHintLevel = layout.findViewById(R.id._TextViewHintLevel);
        _ImageViewAvatar = layout.findViewById(R.id._ImageViewAvatar);
        _TextViewUserLevel = layout.findViewById(R.id._TextViewUserLevel);
        _TextViewRAmount = layout.findViewById(R.id._TextViewRAmount);
        _ImageViewMusic = layout.findViewById(R.id._ImageViewMusic);
        _LottieAnimationViewAddAmountAnim = layout.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        _TextViewIngotsProgress = layout.findViewById(R.id._TextViewIngotsProgress);
        _TextViewLevelProgress = layout.findViewById(R.id._TextViewLevelProgress);
        layoutId = layout.findViewById(R.id.layoutId);
        _TextViewUserId = layout.findViewById(R.id._TextViewUserId);
        // Shows the first 8 characters of the user id, and only when the id is longer than 8. An
        // id of 8 characters or fewer hides the row, and so does a null id, whose length() throws
        // into the catch.
        try {
            if (AppConfig.getInstance().getUserId().length() > 8) {
                layoutId.setVisibility(View.VISIBLE);
                _TextViewUserId.setText("" + AppConfig.getInstance().getUserId().substring(0, 8));
            } else {
                layoutId.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            layoutId.setVisibility(View.GONE);
        }
        // The label shows stored ingots in LevelRewardDialog's amount format against a fixed
        // target of 30.
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        // While TransferDialog holds a helper, the remaining-level count shows as 0. waitNext
        // later rewrites this label from getRemainingProgress without making that check.
        if (TransferDialog.getHelper() != null) {
            _TextViewLevelProgress.setText("还差" + 0 + "关");
        } else {
            _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        //当前余额
        try {
            // Parses the stored total into _oldValue. A null or non-numeric string throws, which
            // leaves the label at 0.00元 and _oldValue unchanged.
            _oldValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            _TextViewRAmount.setText(df.format(_oldValue) + "元");
        } catch (Exception e) {
            _TextViewRAmount.setText("0.00元");
        }

        //气泡红包
        _LottieAnimationViewBubble1 = layout.findViewById(R.id._LottieAnimationViewBubble1);
        _LottieAnimationViewBubble2 = layout.findViewById(R.id._LottieAnimationViewBubble2);



        //视频控件
        _VideoView = layout.findViewById(R.id._VideoView);

        //问题
        _TextViewQ = layout.findViewById(R.id._TextViewQ);
        _TextViewA1 = layout.findViewById(R.id._TextViewA1);
        _TextViewA2 = layout.findViewById(R.id._TextViewA2);
        _TextViewQLevel = layout.findViewById(R.id._TextViewQLevel);


        _TextViewASuccessNum = layout.findViewById(R.id._TextViewASuccessNum);
        _TextViewAnswerHint = layout.findViewById(R.id._TextViewAnswerHint);

        //视频纯音频
        _VideoViewMp3 = layout.findViewById(R.id._VideoViewMp3);

        //answer
        _TextViewASuccessNum.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        //关卡进度
        _ProgressBarLevel = layout.findViewById(R.id._ProgressBarLevel);
        // The bar uses a scale of 0 to 100. refreshSubAnswerUI later sets it to 10, 50 or 100 for
        // one, two or three correct answers in a cycle.
        _ProgressBarLevel.setMax(100);
        _ProgressBarLevel.setProgress(0);

        //进度动画
        _LottieAnimationViewProgress1 = layout.findViewById(R.id._LottieAnimationViewProgress1);
        _LottieAnimationViewProgress2 = layout.findViewById(R.id._LottieAnimationViewProgress2);
        _LottieAnimationViewProgress3 = layout.findViewById(R.id._LottieAnimationViewProgress3);

        //红包奖励
        _ImageViewLevelReward = layout.findViewById(R.id._ImageViewLevelReward);
        _ImageViewITransfer = layout.findViewById(R.id._ImageViewITransfer);

        _ImageViewKefu.setOnClickListener(this);
        _TextViewA1.setOnClickListener(this);
        _TextViewA2.setOnClickListener(this);
        _LottieAnimationViewBubble1.setOnClickListener(this);
        _LottieAnimationViewBubble2.setOnClickListener(this);

        //音乐
        _ImageViewMusic.setOnClickListener(this);
        //红包奖励
        _ImageViewLevelReward.setOnClickListener(this);
        //元宝转账
        _ImageViewITransfer.setOnClickListener(this);

        _RelativeLayoutAvatar = layout.findViewById(R.id._RelativeLayoutAvatar);
        //我的信息
        _RelativeLayoutAvatar.setOnClickListener(this);
        _ImageViewAvatar.setOnClickListener(this);
        _TextViewUserLevel.setOnClickListener(this);
        //提现
        _ImageViewTransfer = layout.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(this);
        //解封余额
        _ImageViewUnLockR.setOnClickListener(this);


        // These two buttons carry the song titles. refreshUI puts the correct title on the first
        // and the wrong one on the second, and onClick judges by comparing text, not by which
        // button was tapped.
        mAnswer1Btn = layout.findViewById(R.id.quiz_answer1_btn);
        mAnswer2Btn = layout.findViewById(R.id.quiz_answer2_btn);
        mQizeNumberTv = layout.findViewById(R.id.quiz_number_tv);
        mTotalTureAnswerTv = layout.findViewById(R.id.quiz_total_true_answer_tv);
        mAnswer1Btn.setOnClickListener(this);
        mAnswer2Btn.setOnClickListener(this);
        // Has to come after mAnswer1Btn and mAnswer2Btn are bound, because readGeQuData writes the
        // first song's titles into them and starts its audio.
        readGeQuData(getContext());

        mGuessSongAnim = layout.findViewById(R.id.guess_song_anim);
        // The animation JSON and its images are both read from assets. The attached listener's
        // callbacks are all empty.
        mGuessSongAnim.setAnimation("qmlcaigeanimation.json");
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
        //开始播放
        mGuessSongAnim.playAnimation();

        mTipsSwitchl = layout.findViewById(R.id.quiz_tips_switch);
        // Writes each toggle of the switch to AppConfig as it happens.
        mTipsSwitchl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppConfig.getInstance().setTipsEnabled(isChecked);
        });

        _ImageViewR = layout.findViewById(R.id._ImageViewR);
        _ImageViewR.setOnClickListener(this);
        _TextViewRAmount.setOnClickListener(this);

        //公告
        _NoticeView = layout.findViewById(R.id._NoticeView);
        _NoticeView.setVisibility(View.GONE);

        refreshR = true;//进入时强制刷新一下余额
        //刷新消息速率
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Every 10 seconds, while showNotifi is true, the banner is opened on the main
                // thread, and a short-lived thread hides it again. The return in the catch is what
                // ends the loop: catching InterruptedException clears the interrupt flag, so the
                // while test alone would keep the loop running.
                while (!Thread.currentThread().isInterrupted()){
                    try {
                        Thread.sleep(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    if(showNotifi){
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _NoticeView.setVisibility(View.VISIBLE);
                                _NoticeView.refreshContent();
                                // Grows the banner to 330 pixels once refreshContent has filled
                                // it.
                                animateOpen(_NoticeView, 330);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // After 2500 ms the banner is set to GONE through a
                                            // post to the main thread. This helper thread is
                                            // separate from noticeThread and is not interrupted
                                            // with it.
                                            Thread.sleep(1000 * 2 + 500);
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
        });
        noticeThread.start();
    }

    /**
     * Plays the add-amount animation, then copies AppConfig's total into _newValue. It reads the
     * total at the moment of the call, and refreshAmount only updates that total when its response
     * arrives.
     */
    private void playAddAmountAnim() {
        LogUtil.logDefault("playAddAmountAnim----oldValue===" + _oldValue + "----newValue===" + _newValue);

        _LottieAnimationViewAddAmountAnim.playAnimation();

        //重新赋值
        _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        LogUtil.logDefault("playAddAmountAnim-------赋值后newValue===" + _newValue);
    }

    /**
     * Animates the label between two balances as float steps formatted with df, for example from
     * 10.00元 up to 12.50元. Only when start is nonzero does it add an end listener; that listener
     * copies _newValue into _oldValue so the next animation starts from the amount just reached.
     */
    private static void runFloat(double start, double end, long duration, final TextView textView) {
        if (start == 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                Object value = animation.getAnimatedValue();
                textView.setText(df.format(Double.valueOf(value.toString())) + "元");
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());

            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                Object value = animation.getAnimatedValue();
                textView.setText(df.format(Double.valueOf(value.toString())) + "元");


            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@androidx.annotation.NonNull Animator animator1) {

                }

                @Override
                public void onAnimationEnd(@androidx.annotation.NonNull Animator animator1) {
                    //动画结束后，赋值给oldvalue
                    _oldValue = _newValue;
                    LogUtil.d("devlog", "onAnimationEnd---_oldValue==" + _oldValue + "---_newValue===" + _newValue);

                }

                @Override
                public void onAnimationCancel(@androidx.annotation.NonNull Animator animator1) {

                }

                @Override
                public void onAnimationRepeat(@androidx.annotation.NonNull Animator animator1) {

                }
            });
            animator.start();
        }

    }

    /**
     * 下一题
     */
    private void next() {
        LogUtil.logDefault("next--------开始");
        mCurrentQuestionPos++;
        refreshUI();
    }

    /**
     * Re-enables both answer buttons with neutral backgrounds and redraws the level, song-number
     * and correct-count labels. It then selects the song for mCurrentQuestionPos and restarts
     * audio for it.
     */
    private void refreshUI() {
        LogUtil.logDefault("refreshUI--------开始");
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);
        mAnswer1Btn.setEnabled(true);
        mAnswer2Btn.setEnabled(true);
        _TextViewAnswerHint.setVisibility(View.INVISIBLE);

        AppConfig.getInstance().getAnswerSuccessNum();

        // The level label is get(n + 1) for n stored correct answers, which equals ceil((n + 2) /
        // 3). So n = 0 or 1 gives 1, n = 2 to 4 gives 2, and n = 5 gives 3.
        _TextViewLevel.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // A remainder of 0 covers both a fresh instance and the answer that completes a cycle of
        // three, so the progress row returns to its empty state for the new cycle.
        if(successAnswer%3 == 0){
            resetProgress();
        }

        //问题等级
        String questionLevel = mCurrentQuestionPos + "";
        // The two-character prefix puts the number at index 2, so the colour span runs from there
        // over its digits. Position 12, for example, colours indices 2 and 3.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("第 " + questionLevel + " 首");
        //设置问题编号字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058))
                , 2, 2 + questionLevel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mQizeNumberTv.setText(spannableString);

        //当前总共答对问题数量
        String trueAnswerNumStr = AppConfig.getInstance().getAnswerSuccessNum() + "";
        // The prefix is four characters long, so the span for the count starts at index 4.
        SpannableStringBuilder spannableStringTrueNum = new SpannableStringBuilder("猜对: " + trueAnswerNumStr);
        //设置答对数量字体颜色
        spannableStringTrueNum.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058))
                , 4, 4 + trueAnswerNumStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTotalTureAnswerTv.setText(spannableStringTrueNum);

        // Wraps the position by the list size. The list must not be empty, because the remainder
        // by a size of 0 throws ArithmeticException.
        mCurrentSong = mGeQuList.get(mCurrentQuestionPos % mGeQuList.size());
        mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
        mAnswer2Btn.setText(mCurrentSong.getErrAnswer());

        playOnlineSound();

    }

    /**
     * Builds the stream address from a fixed prefix and the song's question path, drops any
     * previous player and prepares a looping player asynchronously; playback begins in onPrepared.
     * If setDataSource throws IOException, the exception is only logged and the unprepared player
     * stays in the field until the next mediaStop.
     */
    private void playOnlineSound() {
        try {
            if (mCurrentSong != null) {
                String songUrl = "http://img4.media.example" + mCurrentSong.getQuestion();
                mediaStop(); //停止播放音频
                jqcgMediaPlayer = new MediaPlayer();
                jqcgMediaPlayer.setLooping(true);
                jqcgMediaPlayer.setDataSource(songUrl);
                // Setting the prepared listener after prepareAsync still works here. A player
                // created on the main thread delivers its callbacks through the main looper, which
                // cannot run them before this method returns.
                jqcgMediaPlayer.prepareAsync();
                jqcgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();

                    }
                });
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
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener as well,
                        // and that listener releases the player.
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
     * Puts the three-step row back in its empty state: bar at 0, both step icons and the final
     * icon on their off animations, each repeated Integer.MAX_VALUE times, and the hint asking for
     * three more answers.
     */
    private void resetProgress() {
        _TextViewHintLevel.setVisibility(View.VISIBLE);
        _TextViewHintLevel.setText("还差3题就可以获得");
        //修改进度为 0与3进度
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
     * Runs after each correct answer, once successAnswer has been incremented. The remainder by 3
     * picks the stage: 1 lights the first step with the bar at 10, 2 lights two steps at 50, and 0
     * lights all three at 100 and opens the level dialog. Example: the 4th correct answer gives
     * remainder 1, and the 6th gives 0.
     */
    private void refreshSubAnswerUI() {
        //3 6 9 Y号脚掌
        if (successAnswer % 3 == 0) {
            //脚掌全部亮起
            _ProgressBarLevel.setMax(100);
            _ProgressBarLevel.setProgress(100);
            //logo图标
            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_1.json");
            //重复次数
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();

            //隐藏进度提示
            _TextViewHintLevel.setVisibility(View.GONE);
        } else if (successAnswer % 3 == 1) {
            //脚掌X亮起
            _ProgressBarLevel.setMax(100);
            _ProgressBarLevel.setProgress(10);
            //logo图标
            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_0.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
            //重复次数
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();
            //进度提示
            _TextViewHintLevel.setVisibility(View.VISIBLE);
            _TextViewHintLevel.setText("还差2题就可以获得");
        } else if (successAnswer % 3 == 2) {
            //脚掌Z亮起
            _ProgressBarLevel.setMax(100);
            _ProgressBarLevel.setProgress(50);
            //logo图标
            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
            //重复次数
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();
            //进度提示
            _TextViewHintLevel.setVisibility(View.VISIBLE);
            _TextViewHintLevel.setText("还差1题就可以获得");
        }

        if (successAnswer % 3 == 0) {
            LogUtil.logDefault("弹出闯关条件满足------successAnswer===" + successAnswer);
            // Checked against the persisted count. If the answer that completes a cycle is also a
            // multiple of 20 overall, the surprise envelope is held over to the next correct
            // answer through jxRedbag.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                jxRedbag++;
            }
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onFailure() {

                    // An interstitial is shown only when the stored cancel count is a multiple of
                    // the configured times. That divisor must be nonzero, since a remainder by
                    // zero throws ArithmeticException. waitNext runs whether or not an ad is
                    // shown.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onSuccess() {
                    // At stored levels 1 to 3, the server is first asked whether the user is new,
                    // and that answer chooses between the direct reward and the reward video.
                    // Higher levels go straight to the reward video.
                    if (AppConfig.getInstance().getLevel() <= 3) { //判断是否为新用户
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                // The blocking request runs on an io thread, and the response is
                                // parsed on the main thread where the dialogs can be shown.
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> ou) throws Throwable {
                                        String data = ou.getValue();
                                        JSONObject jsonObject = new JSONObject(data);
                                        // Any code other than 0 advances directly. newuser == 1 claims the reward
                                        // directly, and any other value falls back to the reward
                                        // video.
                                        if (jsonObject.getInt("code") == 0) {
                                            if (jsonObject.getJSONObject("data").getInt("newuser") == 1) {
                                                //领取现金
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
                                                            public void accept(Box<String> ou) throws Throwable {
                                                                // A null getItem() is taken as a successful call
                                                                // whose body is in getValue(). Anything else
                                                                // refreshes the balance and moves to the next
                                                                // question without a dialog.
                                                                if (ou.getItem() == null) {
                                                                    String data = ou.getValue();
                                                                    Logger6.d(TAG, "data:" + data);

                                                                    // Shows the result dialog with the fixed amount
                                                                    // string "15". Closing it shows an interstitial when
                                                                    // getKxsx() is a multiple of the second configured
                                                                    // times, and otherwise asks MainActivity to check
                                                                    // its ad count. It then animates and refreshes the
                                                                    // balance and advances.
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
                                                                            LogUtil.logDefault("refreshSubAnswerUI----答对了--闯关红包---调用playAddAmountAnim");
                                                                            playAddAmountAnim();
                                                                            refreshR = true;
                                                                            refreshAmount();
                                                                            waitNext();
                                                                        }
                                                                    });

                                                                } else {
                                                                    //发生了异常，刷新余额并进入下一题
                                                                    refreshAmount();
                                                                    waitNext();
                                                                }
                                                            }
                                                        });
                                            } else {
                                                //调用激励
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
        } else {
            //判断是否弹出惊喜红包
            Boolean isRedbagShow = AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || jxRedbag > 0;
            if (isRedbagShow) {
                //惊喜红包弹窗
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.logDefault("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        // Clearing jxRedbag on either button means a pending envelope appears only
                        // once.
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
                waitNext();
            }
        }
    }

    /**
     * Maps a count to its group of three, rounding up through float division: get(1) = 1, get(2) =
     * 1, get(3) = ceil(1.33) = 2, get(5) = 2, get(6) = 3.
     */
    public int get(int pos) {
        return (int) Math.ceil((pos + 1) / 3.0F);
    }

    //检查是否需要显示插屏广告
    private void checkShowInterstitial() {
        // Two gates have to pass. First, at least getInterstitialShowInterval milliseconds must
        // have passed since the last interstitial recorded in AppConfig; then the cancel count
        // must pass the remainder test. Example: with an interval of 60000 and the last ad 30
        // seconds ago, the method returns early.
        long latestMillis = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long intervalMillis = AppConfig.getInstance().getInterstitialShowInterval();
        long currMillis = System.currentTimeMillis();
        if (currMillis - latestMillis < intervalMillis) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    //查询更新等级
    private void checkUpdateLevel() {
        // Only six reward levels send the upgrade request. A response code of -100 stores the
        // level for a later upgrade, and 0 shows the rate-change dialog once each for level 8 and
        // level 30, tracked per level in AppConfig. Any other code or level changes nothing. The
        // method runs on every waitNext, so while the level stays the same the request is
        // repeated.
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if (level != 1 && level != 8 && level != 30 && level != 40 && level != 45 && level != 48) {
            return;
        }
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
                    public void accept(Box<String> ou) throws Throwable {
                        if (ou.getItem() == null) {
                            String data = ou.getValue();
                            Logger6.d(TAG, "data:" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            // This response carries its status under the key "Code", while the
                            // user-info response is read with "code".
                            int code = jsonObject.getInt("Code");
                            if (code == -100) {
                                //需要更新等级
                                AppConfig.getInstance().setUpdateLevel(level);
                            } else if (code == 0) {
                                //不需要更新，展示提示信息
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

    //等待进入下一个答题
    private void waitNext() {
        // Exit of the quiz answer paths. It raises the stored level at once, checks for a level
        // upgrade and rewrites both progress labels. It then waits 1.5 seconds on an io thread and
        // calls next() on the main thread. The buttons stay disabled from onClick until refreshUI
        // re-enables them, so no second answer can be given during the wait.
        LogUtil.logDefault("waitNext--------waitNext");
        //关卡进位
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);

        //查询是否需要更新等级
        checkUpdateLevel();

        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");

        // Thread.sleep blocks an io worker, not the UI thread. The emitted true is ignored and
        // only triggers the callback.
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
                    public void accept(Object o) throws Throwable {
                        LogUtil.logDefault("waitNext---accept--------waitNext");
                        CgdwjFragment.this.next();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The _TextViewA1 and _TextViewA2 branches do nothing for their own
        // clicks; those views only get restyled from the answer branches.
        int viewId = view.getId();
        if (viewId == R.id._TextViewA1) {
        } else if (viewId == R.id.quiz_answer1_btn) {
            // Both buttons are disabled before judging, so a quick second tap cannot score twice.
            // AppConfig's count is raised before successAnswer, so refreshSubAnswerUI sees both
            // counts already updated.
            mAnswer1Btn.setEnabled(false); // 禁用按钮
            mAnswer2Btn.setEnabled(false);
            if (mAnswer1Btn.getText().toString().equals(mCurrentSong.getTrueAnswer())) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                AppConfig.getInstance().addAnswerSuccessNum();
                _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_1));
                _TextViewAnswerHint.setText("答对了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                successAnswer++;
                refreshSubAnswerUI();
            } else {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_2));
                _TextViewAnswerHint.setText("答错了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                // A wrong answer skips every reward path and goes straight to waitNext, leaving
                // successAnswer and the progress row unchanged.
                waitNext();
            }
        } else if (viewId == R.id.quiz_answer2_btn) {
            mAnswer1Btn.setEnabled(false); // 禁用按钮
            mAnswer2Btn.setEnabled(false);

            if (mAnswer2Btn.getText().toString().equals(mCurrentSong.getTrueAnswer())) {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_true);
                AppConfig.getInstance().addAnswerSuccessNum();
                _TextViewA2.setBackground(getContext().getDrawable(R.mipmap.a_1));
                _TextViewAnswerHint.setText("答对了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                successAnswer++;
                refreshSubAnswerUI();
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_false);
                _TextViewA2.setBackground(getContext().getDrawable(R.mipmap.a_2));
                _TextViewAnswerHint.setText("答错了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }

        } else if (viewId == R.id._TextViewA2) {
        } else if (viewId == R.id._LottieAnimationViewBubble1) {
            // Declining the bubble may show an interstitial under the cancel-count rule. Accepting
            // plays a reward video tagged bubble_1, and the reward time recorded for that tag
            // drives the bubble's 10-second hide in the bubble loop.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.d(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.d(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }
            });

        } else if (viewId == R.id._LottieAnimationViewBubble2) {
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
        } else if (viewId == R.id._ImageViewMusic) {
            // Flips the icon's selected state and stores it, then reads it back from AppConfig so
            // the icon shows what was saved.
            boolean isEabled = !_ImageViewMusic.isSelected();
            AppConfig.getInstance().setEnabledMusic(isEabled);
            _ImageViewMusic.setSelected(AppConfig.getInstance().isEnabledMusic());
        } else if (viewId == R.id._ImageViewLevelReward) {
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();

                }
            });
        } else if (viewId == R.id._ImageViewITransfer) {
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (viewId == R.id._RelativeLayoutAvatar || viewId == R.id._TextViewUserLevel || viewId == R.id._ImageViewAvatar) {//我的信息
            // The login dialog opens only when no openid is stored.
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onLogin() {
                    if (AppConfig.getInstance().getOpenid() == null) {
                        WXLoginDialog.showLoginDialog(getActivity());//微信登录
                    }

                }

                @Override
                public void onRefresh() {

                }
            });
        } else if (viewId == R.id._ImageViewTransfer || viewId == R.id._ImageViewR || viewId == R.id._TextViewRAmount) {//提现
            // When the transfer dialog closes, the balance is fetched again, the avatar and
            // balance label are redrawn, and MainActivity checks for a level upgrade; any
            // exception from that last call is only printed.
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
        } else if (viewId == R.id._ImageViewUnLockR) {
            //解封余额
            refreshR = true;
            // The flag is set first so that the refresh() run by onResume, when the user returns
            // from the unlock screen, rewrites the balance label.
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));

        } else if (viewId == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }

    /**
     * 更新金额
     */
    private void refreshAmount() {
        // Requests the balance with arguments 0 and 0, stores TotalRedPacket and TotalAmount when
        // they are present and not null, then redraws through refresh(). A non-null getItem()
        // skips all of this, so the labels keep their old values.
        LogUtil.logDefault("refreshAmount中--------refreshAmount开始调用===");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> ou) throws Throwable {
                        if (ou.getItem() == null) {
                            String data = ou.getValue();
                            Logger6.d(TAG, "rewardBubble data : " + data);
                            JSONObject jsonObject = new JSONObject(data);

                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                LogUtil.logDefault("refreshAmount中---accept------totalRedPacket===" + totalRedPacket);
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);

                            }

                            if (!jsonObject.isNull("TotalAmount")) {
                                String totalAmount = jsonObject.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }

                            //刷新
                            refresh();
                        }
                    }
                });
    }

    private void refresh() {
        // A missing or "0" total becomes "0.00". The hint compares the balance with 30 in both
        // branches: a balance of 12.50 shows 17.50 still needed, and 30 or more says everything
        // can be withdrawn.
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }

        // While the transfer dialog's helper exists, its amount replaces the stored total for both
        // the label and the hint, and the refreshR flag is left as it is.
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String balance = df.format(helper.getAmount());
            _TextViewRAmount.setText(balance + "元");

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);

            if (Double.valueOf(balance) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                _TextViewTxHint.setText("还差" + df.format(30 - Double.valueOf(balance)) + "可全部提现");
            }
        } else {

            try {
                // Reads the amount back from the label. If it shows 0, the label is redrawn from
                // AppConfig; a label that cannot be parsed is ignored.
                double a = Double.valueOf(_TextViewRAmount.getText().toString().replace("元", ""));
                if (a == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }

            // Clearing the flag after use means each request forces exactly one redraw.
            if(refreshR){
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

    private void refreshAvatar() {
        // A stored URL is loaded into the avatar once per instance. Without a URL the default
        // image is set, and if setImageResource throws, the drawable is fetched through the
        // activity as a second attempt.
        String headimgurl = AppConfig.getInstance().getHeadImgUrl();

        //头像
        if (headimgurl != null) {
            if (!loadAvatar) {
                Glide.with(getActivity()).load(headimgurl).into(_ImageViewAvatar);
                loadAvatar = true;
            }
        } else {//默认头像
            try {
                _ImageViewAvatar.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                _ImageViewAvatar.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    //刷新余额
    private void refreshR() {
        // Writes the stored total string as it is, not through df, so "12.5" shows as 12.5元; null
        // or "0" shows 0.00元.
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        _TextViewRAmount.setText(totalRedPacket + "元");
    }

    /**
     * 音频停止
     */
    private void mediaStop() {
        // stop() is wrapped because MediaPlayer throws IllegalStateException in some states, such
        // as before preparation. Release and nulling still run afterwards, so the player is freed
        // either way.
        try {
            if (jqcgMediaPlayer != null) {
                jqcgMediaPlayer.stop();
            }
        } catch (Exception e) {
        }
        if (jqcgMediaPlayer != null) {
            jqcgMediaPlayer.release();
            jqcgMediaPlayer = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and runs initView, then starts a loop that once a second matches the
        // bubbles and the unlock button to times stored in AppConfig.
        View layout = inflater.inflate(R.layout.fragment_answer_cgdwj, container, false);
        initView(layout);
        bubbleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Each bubble shows once more than 10 seconds have passed since rewardVideo
                    // last recorded its target, so a reward at time T keeps bubble_1 hidden until
                    // T + 10 s. The changes are posted because Android views may only be changed
                    // on the main thread.
                    long lastLookBubbel_1 = AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    if((System.currentTimeMillis() - lastLookBubbel_1) > 10 * 1000){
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

                    long lastLookBubbel_2 = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if((System.currentTimeMillis() - lastLookBubbel_2) > 10 * 1000){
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

                    //解封余额
                    long unlockAmountTime = AppConfig.getInstance().getThawEndTime();
                    // The unlock button stays visible until the stored thaw end time has passed.
                    if(System.currentTimeMillis() > unlockAmountTime){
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
        });
        bubbleThread.start();
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting wakes each loop from its sleep so that it returns. The media player is
        // handled separately in onStop.
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
        if (bubbleThread != null) {
            bubbleThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the balance from stored values first, then fetches fresh ones. It also restarts
        // the song audio that onStop released; playback starts from the beginning because a new
        // player is built.
        refresh();

        refreshAmount();

        playOnlineSound();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player so no audio keeps playing while the fragment is not visible.
        mediaStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Starts the first question. At stored level 1 the new-user dialog comes first and next()
        // waits for its success callback; at any other level next() runs at once, moving from the
        // song preloaded by readGeQuData to the one for the stored level.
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
     * 添加激励视频广告入口
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Shows a loading indicator and asks AdManager3 for a reward video. If the returned ad is
     * already ready it is shown here, otherwise onLoadSucc shows it, and a null ad only hides the
     * indicator. The outcome is handled in onClose, where the target decides whether the quiz
     * advances.
     */
    private void rewardVideo(String target) {
        targetString = target;
        LogUtil.logDefault("rewardVideo--添加标记----target===" + target);
        Logger6.d(TAG,"用户ID:" + AppConfig.getInstance().getUserId());
        LoadingUtils.getInstance().showLoading(getActivity());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onClose() {
                LoadingUtils.getInstance().dismissLoading();
                LogUtil.logDefault("onClose()----rewardVideoAd.isReward()=====" + rewardVideoAd.isReward() + "---rewardVideoAd===" + rewardVideoAd);
                // An ad closed without a reward only shows a warning. Quiz targets still advance,
                // so the question does not stay locked.
                if (!rewardVideoAd.isReward()) {
                    //未看完完整视频
                    ToastUtil.show("看完完整视频才能领取奖励哦");
                    if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                        LogUtil.logDefault("onClose()中调用---waitNext()");
                        waitNext();
                    }
                } else {
                    //达到激励也就是完整视频
                    LogUtil.logDefault("onClose()中调用---else分支");
                    AppConfig.getInstance().addAppMarkAd();
                    // The ad's custom id is sent with type 2 to requestReward on an io thread.
                    long customAdid = rewardVideoAd.getCustomAdId();
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            LogUtil.logDefault("onClose中---subscribe");
                            emitter.onNext(ApiClient.getInstance().requestReward(2, customAdid));
                        }
                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> ou) throws Throwable {
                                    if (ou.getItem() == null) {
                                        LogUtil.logDefault("onClose中---accept---没有异常");
                                        String data = ou.getValue();
                                        Logger6.d(TAG, "rewardBubble data : " + data);
                                        JSONObject jsonObject = new JSONObject(data);

                                        if (!jsonObject.isNull("TotalRedPacket")) {
                                            String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                            LogUtil.logDefault("onClose中---accept------totalRedPacket===" + totalRedPacket);
                                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                            // Keeps _newValue in step with the total just stored.
                                            _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
                                        }

                                        if (!jsonObject.isNull("TotalAmount")) {
                                            String totalAmount = jsonObject.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(totalAmount);
                                        }
                                        //CurrentRedPacket	本次领取的红包
                                        if (!jsonObject.isNull("CurrentRedPacket")) {
                                            String currentRedPacket = jsonObject.getString("CurrentRedPacket");
                                            AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);

                                            // The dialog appears only when the response carries
                                            // CurrentRedPacket. Its close handler picks an
                                            // interstitial or MainActivity's ad check by the
                                            // getKxsx() remainder, then refreshes the balance and
                                            // plays the add-amount animation.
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
                                                    //弹出动画
                                                    refreshR = true;
                                                    refreshAmount();
                                                    playAddAmountAnim();

                                                }
                                            });
                                        }
                                        //response.CurrentAmount	用户领取元宝
                                        if (!jsonObject.isNull("CurrentAmount")) {
                                            String currentAmount = jsonObject.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(currentAmount);
                                        }

                                        // The bubble loop reads this time for bubble_1 and
                                        // bubble_2 to hide that bubble for the next 10 seconds.
                                        AppConfig.getInstance().recordLatestRewardTarget(targetString); //记录最新的奖励类型

                                        // Only the two quiz targets advance the question; bubble
                                        // rewards leave the current question as it is.
                                        if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)){
                                            LogUtil.logDefault("onClose中---accept---最后调用waitNext()时target=="+targetString);
                                            waitNext();
                                        } else {
                                            LogUtil.logDefault("onClose中---accept--else---target判断进入else=="+targetString);
                                        }

                                        // Redraws the labels right away from the stored values;
                                        // the result dialog's close handler refreshes them again.
                                        refresh();
                                    } else {
                                        //发生了异常
                                        if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                            LogUtil.logDefault("onClose中---accept---异常--调用waitNext");
                                            waitNext();
                                        } else {
                                            LogUtil.logDefault("onClose中---accept---异常---非答题");
                                        }
                                        ToastUtil.show("网络请求失败");
                                    }
                                }
                            });
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // Covers an ad that became ready after the load call returned. Reward type 0 is
                // set before each show.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0); //设置奖励类别
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onLoadFail() {
                // Quiz targets advance to the next question, so a failed load never leaves the
                // question disabled. Bubble targets leave the question as it is.
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                //加载失败，进入下一题
                if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                    waitNext();
                } else {
                    LogUtil.logDefault("onLoadFail----调用下一题----target===" + target);
                }
            }

            @Override
            public void onCache() {
            }
        });

        LogUtil.logDefault("rewardVideo赋值后---rewardVideoAd====" + rewardVideoAd);
        // An ad that is already ready is shown straight away, without waiting for onLoadSucc.
        if(rewardVideoAd!=null){
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0); //设置奖励类别
                rewardVideoAd.show(getActivity());
            }
        }else{
            LoadingUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Parses the GeQu.json asset into mGeQuList with Gson, using a TypeToken for the generic list
     * type. It then preloads the song at mCurrentQuestionPos, fills both buttons and starts the
     * audio. It returns true whenever it returns normally, even after an IOException, in which
     * case mGeQuList stays null.
     */
    public boolean readGeQuData(Context context) {
        try {
            // 从文件中读取json文件并解析
            InputStream in = context.getResources().getAssets().open("GeQu.json");
            JsonStreamReader reader = new JsonStreamReader(new InputStreamReader(in));
            Type listType = new TypeToken<List<GeQuBean>>() {
            }.getType();
            Gson gson = new Gson();
            mGeQuList = gson.fromJson(reader, listType); //输出列表数据
            LogUtil.logDefault("readGeQuData---歌曲总数-----songBeanListAll.size()=====" + mGeQuList.size());
            mCurrentSong = mGeQuList.get(mCurrentQuestionPos % mGeQuList.size());
            LogUtil.logDefault("readGeQuData-----getTrueAnswer=====" + mCurrentSong.getTrueAnswer()
                    + "----getErrAnswer====" + mCurrentSong.getErrAnswer() + "----mCurrentSong===" + mCurrentSong);
            //显示界面
            mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
            mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
            playOnlineSound();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    InterstitialFullAd interstitialFullAd;

    //显示插屏广告
    private void showInterstitialFull() {
        LogUtil.logDefault("showInterstitialFull--------开始");
        try {
            // Loads an interstitial from the source AdPlatformSelector picks and shows it in
            // onLoadSucc, or right away if it is already ready. Both shows require MainActivity to
            // be resumed, and any exception is only logged.
            interstitialFullAd = AdManager3.getInstance().loadInterstitialAd(getActivity()
                    , AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL)
                    , new InterstitialFullAdListenerAdapter() {
                        @Override
                        public void onLoadSucc() {
                            LogUtil.logDefault("showInterstitialFull===onLoadSucc-----show");

                            try {
                                // The isResumed check keeps the ad from showing over a paused
                                // screen; an exception from getInstance or show is caught and
                                // logged.
                                if (MainActivity.getInstance().isResumed()) {
                                    interstitialFullAd.show(getActivity());
                                }

                            } catch (Exception e) {
                                LogUtil.logDefault("showInterstitialFull===" + e + "---onLoadSucc异常----" + e.toString());
                            }

                        }
                    });
            if (interstitialFullAd != null && interstitialFullAd.isReady()) {
                LogUtil.logDefault("showInterstitialFull===interstitialFullAd非空-----show1111");
                try {

                    if (MainActivity.getInstance().isResumed()) {
                        interstitialFullAd.show(getActivity());
                    }
                } catch (Exception e) {
                    LogUtil.logDefault("showInterstitialFull--111===" + e + "---异常----" + e.toString());
                }

            }
        } catch (Exception e) {
            LogUtil.logDefault("showInterstitialFull===" + e + "---异常----" + e.toString());
        }
    }
}
