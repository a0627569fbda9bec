/*
 * Runs a two-choice song-guessing quiz screen: a song clip from a bundled list streams in a loop,
 * the player taps one of two answers, and the result feeds a three-step progress bar that opens
 * reward, surprise-envelope, level and ad dialogs. The song position and the stored level in
 * AppConfig move forward together through waitNext, which after a 1.5-second delay calls next and
 * refreshUI to pick and play the following song. Server calls run through RxJava on the io
 * scheduler and return to the main thread, where red-packet totals are stored in AppConfig and
 * redrawn by refresh and refreshR. Two background threads poll, one every second and one every ten
 * seconds, to toggle bubble, unlock and notice views, and both end when onDestroyView increments
 * viewGeneration. Reward-video and interstitial ads are shown around the payouts, and
 * rewardVideo's target string decides whether the quiz moves on after the ad.
 */
package com.my.app.ui.fragment.jqcg;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import com.my.app.ui.dialog.RankingCongratulations;
import com.my.app.ui.dialog.RankingListDialog;
import com.my.app.ui.dialog.RewardResuleDialog;
import com.my.app.ui.dialog.SurpriseRedEnvelopeDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.my.MyDialog;
import com.my.app.ui.dialog.ranking_list.AdapterRankingItem;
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
import unnamed.JsonStreamReader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements OnClickListener itself, so every clickable view wired in initView is dispatched
 * through the single onClick switch by view id.
 */
public class QmlcgFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag passed to Logger6 throughout; its text differs from the class name, and the bubble
     * handlers repeat the same literal instead of using this constant.
     */
    private static final String TAG = "Video1Fragment";
    private ImageView _ImageViewRanking;
    private ImageView _ImageViewKefu;
    private TextView
            _TextViewQ;
    private TextView
            _TextViewA1;
    private TextView
            _TextViewA2;
    private VideoView _VideoView;
    private VideoView _VideoViewMp3;
    private QuestionDatabase.Question _Question;
    private LottieAnimationView
            _LottieAnimationViewBubble1;
    private LottieAnimationView
            _LottieAnimationViewBubble2;
    private TextView
            _TextViewLevel;

    /**
     * Index of the current song, seeded from the stored level when the instance is constructed, so
     * level 5 starts at position 4. readGeQuData plays that song and onViewStateRestored's next()
     * then moves to 5. waitNext raises the level and next raises this by one, which keeps the two
     * in step.
     */
    private int
            mCurrentQuestionPos =
            AppConfig.getInstance().getLevel() - 1;

    private ImageView
            _ImageViewUnLockR;
    private TextView
            _TextViewHintLevel;

    private ImageView
            _ImageViewAvatar;
    private RelativeLayout
            _RelativeLayoutAvatar;
    /**
     * Set after the first Glide load, so refreshAvatar loads the head image at most once per
     * fragment instance.
     */
    private boolean loadAvatar = false;

    private TextView
            _TextViewUserLevel;
    private TextView
            _TextViewRAmount;
    private ImageView
            _ImageViewTransfer;
    private ImageView _ImageViewMusic;
    private ProgressBar _ProgressBarLevel;
    private LottieAnimationView
            _LottieAnimationViewProgress1;
    private LottieAnimationView
            _LottieAnimationViewProgress2;
    private LottieAnimationView
            _LottieAnimationViewProgress3;

    private TextView
            _TextViewQLevel;
    private TextView
            _TextViewASuccessNum;

    private ImageView
            _ImageViewLevelReward;
    private ImageView
            _ImageViewITransfer;

    /**
     * When true, the next refresh() on the no-helper path rewrites the amount label through
     * refreshR() and clears the flag. It is set once the view is built, on the unlock tap, and
     * before refreshAmount after reward dialogs close.
     */
    private boolean refreshR = false;

    private static final Random
            random =
            new Random();

    /**
     * Correct answers in this fragment instance only, separate from the stored count in AppConfig.
     * Its remainder modulo 3 drives the progress bar, and every third correct answer opens the
     * level dialog.
     */
    private int successAnswer;
    private ImageView _ImageViewR;
    private NoticeView
            _NoticeView;
    /**
     * Gate for the notice loop. It starts true and nothing in this class sets it.
     */
    private boolean showNotifi = true;
    /**
     * Incremented by onDestroyView. Each polling thread captures the value when it starts and
     * stops once the field differs; volatile makes the main-thread write visible to those threads.
     */
    private volatile int viewGeneration;
    private TextView
            _TextViewAnswerHint;

    private int videoIndex = 0;

    /**
     * Reward ad from the latest rewardVideo call. The listener reads this field back to check
     * readiness, the reward state and the custom ad id.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Count of pending surprise envelopes. It is raised when the stored correct count reaches a
     * multiple of 20 on a third answer, so the next non-third correct answer shows the envelope.
     * Both envelope callbacks reset it to 0.
     */
    private int jxRedbag;

    private LottieAnimationView
            _LottieAnimationViewAddAmountAnim;
    private TextView
            _TextViewIngotsProgress;
    private TextView
            _TextViewLevelProgress;
    /**
     * Interstitial from the latest showInterstitialFull call. Its load callback reads this field
     * to show it.
     */
    InterstitialFullAd interstitialFullAd;
    TextView mAnswer1Btn;
    TextView mAnswer2Btn;
    TextView mQizeNumberTv;
    TextView mTotalTureAnswerTv;
    CheckBox mTipsSwitchl;
    LottieAnimationView
            mGuessSongAnim;
    private MediaPlayer mediaPlayer;
    /**
     * Looping player for the current song clip. playOnlineSound replaces it and mediaStop releases
     * it.
     */
    private MediaPlayer
            jqcgMediaPlayer;

    // 停止
    private void mediaStop() {
        // stop() can throw IllegalStateException when the player is in an error or released state,
        // for example after the completion listener released it. Swallowing that here lets the
        // release and the null reset below still run, so the next playOnlineSound starts from a
        // fresh player.
        try {
            if (jqcgMediaPlayer != null)
                jqcgMediaPlayer.stop();
        } catch (Exception e) {

        }
        // Releasing and clearing the field lets playOnlineSound and onStop call this repeatedly.
        // With a null field the method does nothing.
        if (jqcgMediaPlayer != null) {
            jqcgMediaPlayer.release();
            jqcgMediaPlayer = null;
        }

    }

    /**
     * Songs parsed from the GeQu.json asset by readGeQuData. refreshUI indexes the list by the
     * wrapped position.
     */
    private List<GeQuBean> mGeQuList;
    /**
     * Song whose clip is playing. Its true answer is compared against the tapped button's text.
     */
    private GeQuBean mCurrentSong;

    /**
     * Target of the latest rewardVideo call. Callbacks read this field when they run to decide
     * whether the quiz advances.
     */
    String targetString;

    /**
     * Builds the fragment with an empty argument Bundle. Nothing in this class reads the
     * arguments.
     */
    public static QmlcgFragment newInstance() {
        Bundle args = new Bundle();
        QmlcgFragment fragment = new QmlcgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns an int animator that writes each frame's value into the view's layout height, so the
     * view grows or shrinks with it. The view must already have layout params. No duration is set,
     * so ValueAnimator's default of 300 ms applies.
     */
    private static ValueAnimator createDropAnimator(final View v,
                                                    int start,
                                                    int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (int) valueAnimator.getAnimatedValue();
                        ViewGroup.LayoutParams
                                layoutParams =
                                v.getLayoutParams();
                        layoutParams.height = value;
                        v.setLayoutParams(layoutParams);
                    }
                }
        );
        return animator;
    }

    /**
     * Makes the view visible and animates its height from 0 up to height pixels. The notice loop
     * uses it with 330.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);

        ValueAnimator
                animator =
                createDropAnimator(view, 0, height);
        animator.start();
    }

    /**
     * Looks up views, wires click listeners, and seeds the amount, progress and user-id texts from
     * AppConfig. It then loads the song list and starts the notice loop. The answer buttons are
     * found before readGeQuData runs, because that method writes the first song's answers into
     * them.
     */
    private void initView(View view) {
        _ImageViewRanking =
                (ImageView) view.findViewById(R.id._ImageViewRanking);
        _ImageViewRanking.setOnClickListener(this);

        _ImageViewKefu = (ImageView) view.findViewById(R.id._ImageViewKefu);
        // The support icon shows only for one channel id. INVISIBLE elsewhere keeps its layout
        // space.
        if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
            _ImageViewKefu.setVisibility(View.VISIBLE);
        } else {
            _ImageViewKefu.setVisibility(View.INVISIBLE);
        }

        _TextViewLevel =
                (TextView) view.findViewById(R.id._TextViewLevel);
        _TextViewTxHint =
                (TextView) view.findViewById(R.id._TextViewTxHint);
        _ImageViewUnLockR =
                (ImageView) view.findViewById(R.id._ImageViewUnLockR);
        _TextViewHintLevel =
                (TextView) view.findViewById(R.id._TextViewHintLevel);
        _ImageViewAvatar =
                (ImageView) view.findViewById(R.id._ImageViewAvatar);
        _TextViewUserLevel =
                (TextView) view.findViewById(R.id._TextViewUserLevel);
        _TextViewRAmount =
                (TextView) view.findViewById(R.id._TextViewRAmount);
        _ImageViewMusic =
                (ImageView) view.findViewById(R.id._ImageViewMusic);
        _LottieAnimationViewAddAmountAnim =
                (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAddAmountAnim);

        _TextViewIngotsProgress =
                (TextView) view.findViewById(R.id._TextViewIngotsProgress);
        _TextViewLevelProgress =
                (TextView) view.findViewById(R.id._TextViewLevelProgress);

        layoutId = (LinearLayout) view.findViewById(R.id.layoutId);
        _TextViewUserId =
                (TextView) view.findViewById(R.id._TextViewUserId);
        // An id longer than 8 characters is cut to its first 8, so 1234567890 shows as 12345678.
        // Shorter ids hide the row, and any exception, such as a missing id, also hides it.
        try {
            if (AppConfig.getInstance().getUserId().length() > 8) {
                layoutId.setVisibility(View.VISIBLE);
                _TextViewUserId.setText(AppConfig.getInstance().getUserId().substring(0, 8) + "");
            } else {
                layoutId.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            layoutId.setVisibility(View.GONE);
        }

        // Shows the ingots against a fixed 30 target, using LevelRewardDialog's amount format.
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format((AppConfig.getInstance().getIngots())) + "/30元");
        // With a TransferDialog helper present, the remaining-levels text is forced to 0;
        // otherwise it comes from LevelRewardDialog. waitNext later always uses the computed
        // value.
        if (TransferDialog.getHelper() != null) {
            _TextViewLevelProgress.setText("还差" + 0 + "关");
        } else {
            _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }

        // Seeds the static _oldValue, the starting point for runFloat, from the stored total. A
        // missing or non-numeric total falls back to a 0.00 label and leaves _oldValue as it was.
        try {
            _oldValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            // df formats to two decimals, so a stored 3 is shown as 3.00.
            _TextViewRAmount.setText(df.format(_oldValue) + "元");
        } catch (Exception e) {
            _TextViewRAmount.setText("0.00" + "元");
        }


        _LottieAnimationViewBubble1 =
                (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewBubble1);
        _LottieAnimationViewBubble2 =
                (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewBubble2);

        _VideoView = (VideoView) view.findViewById(R.id._VideoView);
        _TextViewQ = (TextView) view.findViewById(R.id._TextViewQ);
        _TextViewA1 = (TextView) view.findViewById(R.id._TextViewA1);
        _TextViewA2 = (TextView) view.findViewById(R.id._TextViewA2);
        _TextViewQLevel = (TextView) view.findViewById(R.id._TextViewQLevel);
        _TextViewASuccessNum = (TextView) view.findViewById(R.id._TextViewASuccessNum);
        _TextViewAnswerHint = (TextView) view.findViewById(R.id._TextViewAnswerHint);
        _VideoViewMp3 = (VideoView) view.findViewById(R.id._VideoViewMp3);

        // Stored correct-answer count, followed by a unit suffix.
        _TextViewASuccessNum.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        _ProgressBarLevel = (ProgressBar) view.findViewById(R.id._ProgressBarLevel);
        // The bar uses a 0 to 100 scale. refreshSubAnswerUI sets 10, 50 or 100, and resetProgress
        // sets 0.
        _ProgressBarLevel.setMax(100);
        _ProgressBarLevel.setProgress(0);
        _LottieAnimationViewProgress1 =
                (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewProgress1);
        _LottieAnimationViewProgress2 =
                (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewProgress2);
        _LottieAnimationViewProgress3 =
                (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewProgress3);

        _ImageViewLevelReward =
                (ImageView) view.findViewById(R.id._ImageViewLevelReward);
        _ImageViewITransfer =
                (ImageView) view.findViewById(R.id._ImageViewITransfer);
        _ImageViewKefu.setOnClickListener(this);
        _TextViewA1.setOnClickListener(this);
        _TextViewA2.setOnClickListener(this);
        _LottieAnimationViewBubble1.setOnClickListener(this);
        _LottieAnimationViewBubble2.setOnClickListener(this);
        _ImageViewMusic.setOnClickListener(this);
        _ImageViewLevelReward.setOnClickListener(this);
        _ImageViewITransfer.setOnClickListener(this);
        _RelativeLayoutAvatar =
                (RelativeLayout) view.findViewById(R.id._RelativeLayoutAvatar);
        _RelativeLayoutAvatar.setOnClickListener(this);
        _ImageViewAvatar.setOnClickListener(this);
        _TextViewUserLevel.setOnClickListener(this);
        _ImageViewTransfer =
                (ImageView) view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(this);
        _ImageViewUnLockR.setOnClickListener(this);
        // These buttons must be assigned before readGeQuData below, which writes the first song's
        // answers into them.
        mAnswer1Btn = view.findViewById(R.id.quiz_answer1_btn);
        mAnswer2Btn = view.findViewById(R.id.quiz_answer2_btn);
        mQizeNumberTv = view.findViewById(R.id.quiz_number_tv);
        mTotalTureAnswerTv = view.findViewById(R.id.quiz_total_true_answer_tv);
        mAnswer1Btn.setOnClickListener(this);
        mAnswer2Btn.setOnClickListener(this);
        //读取歌曲数据
        readGeQuData(getContext());
        // Lottie decoration loaded from an asset file, with its images in the named asset folder.
        // The listener attached below does nothing on any event.
        mGuessSongAnim = (LottieAnimationView) view.findViewById(R.id.guess_song_anim);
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

        mGuessSongAnim.playAnimation();


        mTipsSwitchl = (CheckBox) view.findViewById(R.id.quiz_tips_switch);
        // Stores the switch state in AppConfig as the danmu UI flag. Nothing in this class reads
        // it back.
        mTipsSwitchl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppConfig.getInstance().setShowDanmuUi(isChecked);
        });

        _ImageViewR = (ImageView) view.findViewById(R.id._ImageViewR);
        _ImageViewR.setOnClickListener(this);


        _TextViewRAmount.setOnClickListener(this);

        _NoticeView = (NoticeView) view.findViewById(R.id._NoticeView);
        // Hidden until the notice loop opens it.
        _NoticeView.setVisibility(View.GONE);
        // Makes the first refresh() after creation, which comes from onResume, rewrite the amount
        // label through refreshR().
        refreshR = true;
        // Every 10 seconds, while showNotifi is true, the notice bar is refilled, grown from 0 to
        // 330 pixels, and hidden 2.5 seconds later. The loop ends once the view is destroyed.
        final int generation = viewGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop condition is tested only once per 10-second sleep. The second check
                // after the sleep skips the update for a view destroyed during that sleep. An
                // interrupt only logs, and the loop goes on.
                while (generation == viewGeneration) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (showNotifi && generation == viewGeneration) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _NoticeView.setVisibility(View.VISIBLE);
                                _NoticeView.refreshContent();
                                QmlcgFragment.animateOpen(_NoticeView, 330);
                                // A short-lived thread does the 2.5-second wait, so the main
                                // thread stays free. The hide is then posted back to the main
                                // thread.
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
     * Row and label for the truncated user id, plus the withdrawal hint written by refresh().
     */
    private LinearLayout layoutId;
    private TextView _TextViewUserId;
    private TextView _TextViewTxHint;

    /**
     * Inflates the quiz layout and builds it through initView. It then starts the one-second
     * polling thread and requests the user configuration for the ranking feature. The first song
     * is chosen in readGeQuData; onViewStateRestored then advances to the position that matches
     * the level.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_qmlcg, container, false);
        initView(view);
        // Captured so the polling thread below returns once onDestroyView increments
        // viewGeneration.
        final int generation = viewGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {

                    }
                    // Checked after each one-second sleep, so the thread ends within about a
                    // second of the view being destroyed. An interrupt is ignored.
                    if (generation != viewGeneration) {
                        return;
                    }
                    // A bubble shows once more than 10 seconds have passed since the value stored
                    // for its key, compared with currentTimeMillis. rewardVideo records that key
                    // as its target after a successful claim. With a record at t, the bubble is
                    // hidden at t+5 s and shown again at t+11 s.
                    long last =
                            AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    if (System.currentTimeMillis() - last > 10 * 1000) {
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
                    last = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - last > 10 * 1000) {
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
                    // The unlock icon stays visible while the current time is at or before the
                    // thaw end time, and disappears once that time passes.
                    last = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > last) {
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

        // Fetches the user configuration on the io scheduler and handles it on the main thread.
        // The data object carries the ranking switches as strings, which are parsed to ints.
        Flowable
                .create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getUserInfo());
                    }
                }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                //后面的操作都会进行切换，直到下一个observeOn操作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        LogUtil.logDefault("开始请求配置接口-----------accept------");
                        try {
                            String data = stringBox.getValue();
                            JSONObject json = new JSONObject(data);

                            // A missing key or a non-numeric flag throws into the catch below,
                            // which only logs. Settings already stored before the failure stay
                            // stored.
                            int code = json.getInt("code");
                            if (code == 0) {
                                JSONObject data1 = json.getJSONObject("data");
                                LogUtil.logDefault("开始请求配置接口-----------accept------code==0----data1===" + data1.toString());
                                String showRankinglistStr = data1.getString("showRankinglist");
                                LogUtil.logDefault("showRankinglistStr==" + showRankinglistStr);
                                int showRankinglist = Integer.parseInt(showRankinglistStr);
                                // Both flags are stored for onResume and for the ranking click. A
                                // value of 1 means on; any other number means off.
                                AppConfig.getInstance().setEnabledRanking(showRankinglist == 1);
                                int rankinglistReward = Integer.parseInt(data1.getString("rankinglistReward"));
                                AppConfig.getInstance().setHasRankingReward(rankinglistReward == 1);
                                LogUtil.logDefault("showRankinglist===" + showRankinglist + "----rankinglistReward===" + rankinglistReward + "----getUmengEnabledRanking===" + AppConfig.getInstance().isUmengRankingEnabled());

                                String rankinglistDesc = data1.getString("rankinglistDesc");
                                AppConfig.getInstance().setRankRuleString(rankinglistDesc);
                                LogUtil.logDefault("rankRuleString===" + rankinglistDesc);

                                // The icon and the reward request also need the second ranking
                                // switch in AppConfig. The reward check runs only when both server
                                // flags are 1.
                                if (AppConfig.getInstance().isUmengRankingEnabled()) {
                                    if (showRankinglist == 1) {
                                        _ImageViewRanking.setVisibility(View.VISIBLE);
                                    }
                                    if (showRankinglist == 1 && rankinglistReward == 1) {
                                        showRankinglistReward();
                                    }
                                } else {
                                    LogUtil.logDefault("onCreateView---友盟关闭排行榜");
                                }

                            } else {
                                LogUtil.logDefault("开始请求配置接口-----------accept------code ==" + code);
                            }
                        } catch (Exception e) {
                            LogUtil.logDefault("开始请求配置接口-----发生异常===" + e.getLocalizedMessage().toString());
                        }

                    }
                });

        return view;
    }

    /**
     * Dispatches taps by view id. Answer taps score the song. Other taps open dialogs or
     * activities, whose close callbacks refresh amounts or may show an interstitial.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.quiz_answer1_btn:
                // 选项左答案

                mAnswer1Btn.setEnabled(false);
                // Both buttons stay disabled until refreshUI re-enables them for the next song, so
                // each song can be answered only once.
                mAnswer2Btn.setEnabled(false);

                // Compares the button text with the true answer. refreshUI and readGeQuData put
                // the true answer on this left button and the wrong answer on the right.
                if ((mAnswer1Btn.getText().toString()).equals(mCurrentSong.getTrueAnswer())) {
                    mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                    // The stored count rises here, before refreshSubAnswerUI reads it for the
                    // multiple-of-20 envelope check.
                    AppConfig.getInstance().addAnswerSuccessNum();

                    _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_1));
                    _TextViewAnswerHint.setText("答对了");

                    _TextViewAnswerHint.setVisibility(View.VISIBLE);
                    SoundPlayer.playSuccess();
                    // successAnswer rises only on correct answers. refreshSubAnswerUI then decides
                    // which dialog, if any, comes before waitNext.
                    successAnswer++;
                    refreshSubAnswerUI();

                } else {

                    mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                    _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_2));
                    _TextViewAnswerHint.setText("答错了");
                    _TextViewAnswerHint.setVisibility(View.VISIBLE);
                    SoundPlayer.playFailure();
                    // A wrong answer skips the progress dialogs but still moves on: waitNext
                    // raises the level and loads the next song.
                    waitNext();
                }
                break;
            case R.id.quiz_answer2_btn:
                // 选项右答案
                mAnswer1Btn.setEnabled(false);
                mAnswer2Btn.setEnabled(false);

                if ((mAnswer2Btn.getText().toString()).equals(mCurrentSong.getTrueAnswer())) {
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
                break;
            // Taps on these two views are accepted and ignored.
            case R.id._TextViewA1:
            case R.id._TextViewA2:


                break;
            case R.id._LottieAnimationViewBubble1:
                // Accepting the bubble dialog plays a reward ad with the bubble_1 target. After a
                // successful claim, the value stored for bubble_1 is what the polling thread
                // compares against its 10-second window.
                BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                    @Override
                    public void onSuccess() {
                        rewardVideo("bubble_1");
                    }

                    @Override
                    public void onFailure() {

                        int redEnveploeCancel =
                                AppConfig.getInstance().getCancelRedEnvelope();
                        Logger6.log("Video1Fragment", "redEnveploeCancel:" + redEnveploeCancel);
                        Logger6.log("Video1Fragment", "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                        // Declining shows an interstitial when the stored cancel count is a
                        // multiple of the configured exec count, for example 6 with 3. That count
                        // is kept in AppConfig.
                        if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                    }
                });
                break;
            case R.id._LottieAnimationViewBubble2:
                BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                    @Override
                    public void onSuccess() {
                        rewardVideo("bubble_2");
                    }

                    @Override
                    public void onFailure() {
                        // Same rule as for bubble 1, without the logging.
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                    }
                });
                break;
            case R.id._ImageViewMusic:
                // The new state is the inverse of the icon's current selection. Reading it back
                // from AppConfig keeps the icon matching what was stored.
                boolean music = !_ImageViewMusic.isSelected();
                AppConfig.getInstance().setEnabledMusic(music);
                _ImageViewMusic.setSelected(AppConfig.getInstance().isEnabledMusic());
                break;
            case R.id._ImageViewLevelReward:
                // Closing the level-reward or ingot-transfer dialog goes through
                // checkShowInterstitial, which also enforces the minimum interval between
                // interstitials.
                LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                    @Override
                    public void onClose() {
                        checkShowInterstitial();
                    }
                });

                break;
            case R.id._ImageViewITransfer:
                IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                    @Override
                    public void onCLose() {
                        checkShowInterstitial();
                    }
                });

                break;
            case R.id._ImageViewAvatar:
            case R.id._RelativeLayoutAvatar:
            case R.id._TextViewUserLevel:
                MyDialog.show(getActivity(), new MyDialog.Listener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLogin() {
                        // Login is offered only when no openid is stored.
                        if (AppConfig.getInstance().getOpenid() == null) {
                            WXLoginDialog.showLoginDialog(getActivity());
                        }
                    }
                });
                break;
            case R.id._TextViewRAmount:
            case R.id._ImageViewR:
            case R.id._ImageViewTransfer:
                // On close, the totals are fetched again and redrawn, and the avatar is reloaded
                // if it has not loaded yet. MainActivity then checks for a level upgrade; an
                // exception from that call is printed instead of propagating.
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

                break;
            case R.id._ImageViewUnLockR:
                // Flags the amount label for rewriting. Returning from the thaw activity resumes
                // this fragment, and onResume's refresh() applies the flag when no TransferDialog
                // helper exists.
                refreshR = true;
                startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
                break;
            case R.id._ImageViewKefu:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));

                break;
            case R.id._ImageViewRanking:
                LogUtil.logDefault("请求排行榜------");
                RankingListDialog.showDialog(getActivity(), new RankingListDialog.Listener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onReward() {

                    }
                });

                // While the ranking reward is still unclaimed, the reward announcement is
                // requested again each time the list opens.
                if (AppConfig.getInstance().hasRankingReward()) {
                    showRankinglistReward();
                }
                break;
        }
    }

    /**
     * Requests the ranking result. On Code 0 it shows a congratulation dialog whose reward button
     * claims the reward for the returned ranking date. A non-null item from the request is treated
     * as a failure and ignored.
     */
    private void showRankinglistReward() {
        LogUtil.logDefault("showRankinglistReward----开始调用");
        Flowable
                .create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getRankingList());
                    }
                }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                //后面的操作都会进行切换，直到下一个observeOn操作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if (stringBox.getItem() != null) {
                            return;
                        }
                        String data = stringBox.getValue();
                        LogUtil.logDefault("showRankinglistReward---data===" + data);
                        Logger6.log("Video1Fragment", "data:" + data);
                        JSONObject json = new JSONObject(data);
                        // This response uses capitalized keys such as Code, unlike the lowercase
                        // code in the user-info response.
                        int code = json.getInt("Code");
                        if (code == 0) {
                            String userId = json.getString("UserId");
                            String rankingDate = json.getString("RankingDate");
                            String nickname = json.getString("Nickname");
                            String icon = json.getString("Icon");
                            int sort = json.getInt("Sort");
                            String reward = json.getString("Reward");
                            String redPacket = json.getString("RedPacket");
                            // Builds the row item in the constructor's order: id, nickname, icon,
                            // red packet, reward, sort.
                            AdapterRankingItem.Item item =
                                    new AdapterRankingItem.Item(userId, nickname, icon, redPacket, reward, sort);
                            RankingCongratulations.show(getActivity(), item, rankingDate, new RankingCongratulations.Listener() {
                                @Override
                                public void onReward() {
                                    getRankinglistReward(rankingDate);
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                        } else {
                            LogUtil.logDefault("错误----code非0====" + code);
                        }
                    }
                });
    }

    /**
     * Claims the ranking reward for the given date. The server message is shown as a toast
     * whatever the code. Only Code 0 clears the pending flag, after which the ranking click stops
     * requesting the announcement.
     */
    private void getRankinglistReward(String rankingDate) {
        LogUtil.logDefault("getRankinglistReward----开始调用");
        Flowable
                .create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getRankingReward(rankingDate));
                    }
                }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                //后面的操作都会进行切换，直到下一个observeOn操作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if (stringBox.getItem() != null) {
                            return;
                        }
                        String data = stringBox.getValue();
                        LogUtil.logDefault("getRankinglistReward---data===" + data);
                        Logger6.log("Video1Fragment", "data:" + data);
                        JSONObject json = new JSONObject(data);
                        int code = json.getInt("Code");
                        String msg = json.getString("Msg");
                        ToastUtil.showToast(msg);
                        LogUtil.logDefault("code===" + code + "----msg===" + msg);
                        if (code == 0) {
                            AppConfig.getInstance().setHasRankingReward(false);

                        } else {
                            LogUtil.logDefault("错误----code非0====" + code);
                        }
                    }
                });
    }

    /**
     * Writes the stored total into the amount label. Null and the string 0 become 0.00; other
     * values appear as stored, so 1.5 shows as 1.5元 without reformatting.
     */
    private void refreshR() {
        String redPacketAmount = AppConfig.getInstance().getTotalRedPacket();
        if (redPacketAmount == null) {
            redPacketAmount = "0.00";
        } else if (redPacketAmount.equals("0")) {
            redPacketAmount = "0.00";
        }
        _TextViewRAmount.setText(redPacketAmount + "元");
    }

    /**
     * Redraws the amount, level and withdrawal hint. With a TransferDialog helper, the helper's
     * amount formatted by df is shown. Otherwise the stored total is used, and the amount label is
     * rewritten only when it reads zero or refreshR is set.
     */
    private void refresh() {
        String ttAmount = AppConfig.getInstance().getTotalRedPacket();
        if (ttAmount == null || ttAmount.equals("0")) {
            ttAmount = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String txamount = df.format(helper.getAmount());
            _TextViewRAmount.setText(txamount + "元");
            int level =
                    AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);
            // The hint compares against a fixed 30. An amount of 12.5 shows 17.50 remaining; 30 or
            // more shows the full-withdrawal text.
            if (Double.valueOf(txamount) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                double td = 30 - (Double.valueOf(txamount));
                _TextViewTxHint.setText("还差" + df.format(td) + "可全部提现");
            }
        } else {
            try {
                // Parses the label back without its unit. A zero label is refreshed from storage,
                // and an unparseable label is ignored.
                if (Double.valueOf(_TextViewRAmount.getText().toString().replace("元", "")) == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }
            if (this.refreshR) {
                refreshR();
                this.refreshR = false;
            }
            int level =
                    AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);
            // null and 0 were already mapped to 0.00 above. Any other non-numeric value would
            // throw NumberFormatException here.
            if (Double.valueOf(ttAmount) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                double td = 30 - (Double.valueOf(ttAmount));
                _TextViewTxHint.setText("还差" + df.format(td) + "可全部提现");
            }
        }

    }

    /**
     * Maps a count to a stage number as ceil((x + 1) / 3), so 0 to 2 give 1 and 3 to 5 give 2.
     * refreshUI passes the correct count plus one, so the stage label turns to 2 at 2 correct
     * answers and to 3 at 5.
     */
    public int get(int x) {
        float y = (x + 1) * 1.0f / 3;
        return (int) Math.ceil(y);
    }

    /**
     * Draws the three-step progress for the latest correct answer and picks what follows. Every
     * third answer in this instance opens the level dialog; other answers may open the surprise
     * envelope; otherwise waitNext runs at once.
     */
    private void refreshSubAnswerUI() {
        // Remainders 1 and 2 show 10 and 50 percent. A remainder of 0 means a third answer, and
        // the bar shows full. Each case switches the three progress animations between their _0
        // and _1 assets.
        int sub = successAnswer % 3;
        if (sub == 0) {
            _ProgressBarLevel.setMax(100);
            _ProgressBarLevel.setProgress(100);
            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_1.json");

            // A repeat count of Integer.MAX_VALUE keeps each swapped animation looping until the
            // next swap.
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();
            _TextViewHintLevel.setVisibility(View.GONE);
        } else if (sub == 1) {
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
        } else if (sub == 2) {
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
        }

        // Three correct answers complete a round, for example at successAnswer 3, 6 or 9. If the
        // stored count is also a multiple of 20, the envelope due at that answer is deferred
        // through jxRedbag. For example, a total of 20 at successAnswer 6 shows the level dialog
        // now and the envelope at total 21.
        if (successAnswer % 3 == 0) {
            LogUtil.logDefault("弹出闯关条件满足------successAnswer===" + successAnswer);
            // 弹出闯关
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                // 达到 20 题的整数倍
                jxRedbag = jxRedbag + 1;

            }
            // On acceptance at level 3 or below, the user info decides between a fixed new-user
            // reward and a reward ad; above level 3 the reward ad plays directly. On decline, an
            // interstitial may show, and then the quiz moves on.
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onSuccess() {
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable
                                .create(new FlowableOnSubscribe<Box<String>>() {
                                    @Override
                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                        emitter.onNext(ApiClient.getInstance().getUserInfo());
                                    }
                                }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                                //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                                //后面的操作都会进行切换，直到下一个observeOn操作
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> stringBox) throws Throwable {
                                        // A failed user-info request, or a non-zero code below,
                                        // skips the reward and moves on.
                                        if (stringBox.getItem() != null) {
                                            waitNext();
                                            return;
                                        }
                                        String data = stringBox.getValue();
                                        JSONObject json = new JSONObject(data);
                                        int code = json.getInt("code");
                                        if (code == 0) {
                                            JSONObject data1 =
                                                    json.getJSONObject("data");
                                            // newuser 1 claims the new-user reward through its own
                                            // request. Any other value falls back to the
                                            // success_reward ad.
                                            int newuser = data1.getInt("newuser");
                                            if (newuser == 1) {
                                                Flowable
                                                        .create(new FlowableOnSubscribe<Box<String>>() {
                                                            @Override
                                                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                                emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                            }
                                                        }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                                                        //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                                                        //后面的操作都会进行切换，直到下一个observeOn操作
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> stringBox) throws Throwable {
                                                                // If the new-user claim fails, the totals are
                                                                // fetched again and the quiz moves on without a
                                                                // result dialog.
                                                                if (stringBox.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                    return;
                                                                }
                                                                String data = stringBox.getValue();
                                                                Logger6.log(TAG, "data:" + data);
                                                                // The result dialog shows a fixed 15 instead of an
                                                                // amount from the response.
                                                                RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                                    @Override
                                                                    public void onClose() {
                                                                        // After the dialog closes, an interstitial shows
                                                                        // when the count from getKxsx is a multiple of the
                                                                        // second exec count; otherwise MainActivity checks
                                                                        // its ad count, with exceptions printed. The amount
                                                                        // animation, the total refresh and waitNext follow.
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
                                                                        // Setting refreshR before refreshAmount makes the
                                                                        // redraw that follows the fetch rewrite the amount
                                                                        // label.
                                                                        refreshR = true;
                                                                        refreshAmount();
                                                                        waitNext();
                                                                    }
                                                                });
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

                @Override
                public void onFailure() {
                    // Declining may show an interstitial under the cancel-count rule, and then the
                    // quiz moves on.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            // A surprise envelope appears on a multiple of 20, or when one is pending from a third
            // answer. Accepting plays a reward ad with the surprise target, whose callbacks call
            // waitNext. Closing may show an interstitial and moves on directly. Both paths clear
            // the pending count.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || jxRedbag > 0) {
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onExec() {
                        jxRedbag = 0;
                        // 调用视频
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onClose() {
                        LogUtil.logDefault("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        jxRedbag = 0;
                        waitNext();
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Advances the song position by one and redraws. waitNext reaches this after its delay, and
     * onViewStateRestored calls it once the view is restored.
     */
    private void next() {
        LogUtil.logDefault("next--------开始");
        mCurrentQuestionPos = mCurrentQuestionPos + 1;
        refreshUI();


    }

    /**
     * Loads the stored head image with Glide once per instance. Without a URL, the default avatar
     * is set, through a drawable if setting the resource throws.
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
     * Resets the answer buttons and hint for a new song and redraws the stage, position and
     * correct-count labels. It then picks the song for the current position and starts its clip.
     */
    private void refreshUI() {
        LogUtil.logDefault("refreshUI--------开始");
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);
        mAnswer1Btn.setEnabled(true);
        mAnswer2Btn.setEnabled(true);
        // 初始化 答对了 或答错了
        _TextViewAnswerHint.setVisibility(View.INVISIBLE);
        int answerNumber = AppConfig.getInstance().getAnswerSuccessNum();
        _TextViewLevel.setText("第" + get(answerNumber + 1) + "关");
        // A count of 0, 3, 6 and so on means the last round was completed or none has started, so
        // the bar is emptied for the next round.
        if (successAnswer % 3 == 0) {
            resetProgress();
        }

        String positionText = mCurrentQuestionPos + "";
        SpannableStringBuilder styledText = new SpannableStringBuilder("第 " + positionText + " 首");
        // The span starts after the two-character prefix and covers only the digits, so position
        // 12 colors indexes 2 to 4 of the label.
        styledText.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 2, positionText.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mQizeNumberTv.setText(styledText);


        String answerNUm = AppConfig.getInstance().getAnswerSuccessNum() + "";
        SpannableStringBuilder answerNUmstyledText = new SpannableStringBuilder("猜对: " + answerNUm);
        // Same scheme with a four-character prefix, so 21 correct answers colors indexes 4 to 6.
        answerNUmstyledText.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4, answerNUm.length() + 4, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mTotalTureAnswerTv.setText(answerNUmstyledText);


        // The position wraps modulo one less than the list size: with 10 songs, position 12 picks
        // index 12 % 9 = 3. The label above shows the raw position, not the wrapped index. The
        // true answer always goes on the left button.
        mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));
        mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
        mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
        // Starting the clip also stops and releases the previous song's player.
        playOnlineSound();

    }

    /**
     * Calls requestReward with zeros to fetch the current totals, stores TotalRedPacket and
     * TotalAmount when present and non-null, then redraws through refresh(). A failed request
     * returns without redrawing.
     */
    private void refreshAmount() {

        LogUtil.logDefault("refreshAmount中--------refreshAmount开始调用===");
        Flowable
                .create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(0, 0));
                    }
                }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                //后面的操作都会进行切换，直到下一个observeOn操作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if (stringBox.getItem() != null) {
                            return;
                        }
                        String data = stringBox.getValue();
                        Logger6.log(TAG, "rewardBubble data : " + data);
                        JSONObject json = new JSONObject(data);
                        if (!json.isNull("TotalRedPacket")) {
                            String totalRedPacket =
                                    json.getString("TotalRedPacket");
                            LogUtil.logDefault("refreshAmount中---accept------totalRedPacket===" + totalRedPacket);
                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                        }
                        if (!json.isNull("TotalAmount")) {
                            String totalAmount = json.getString("TotalAmount");
                            AppConfig.getInstance().setTotalAmount(totalAmount);
                        }

                        // refresh() redraws from the values just stored.
                        refresh();
                    }
                });
    }

    /**
     * Empties the bar, sets the hint to three remaining answers, and switches all three animations
     * to their _0 assets. refreshUI calls it at the start of each round.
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

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Incrementing ends both polling threads started for this view, since each compares its
     * captured value on every cycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewGeneration++;
    }

    /**
     * Shows the ranking icon only when both the stored server flag and the second ranking switch
     * are on. It then redraws and refetches the amounts, and starts the current clip on a new
     * player in place of the one onStop released.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDefault("onResume---------");
        if (AppConfig.getInstance().isEnabledRanking() && AppConfig.getInstance().isUmengRankingEnabled()) {
            // 开启排行榜
            _ImageViewRanking.setVisibility(View.VISIBLE);
            LogUtil.logDefault("友盟开排行榜------");
        } else {
            LogUtil.logDefault("友盟关排行榜------");
            _ImageViewRanking.setVisibility(View.INVISIBLE);
        }

        refresh();
        refreshAmount();
        playOnlineSound();
    }

    /**
     * Streams the current song's question path from a fixed host on a new looping player,
     * releasing the previous player first. Without a current song it only logs. An IOException
     * from setDataSource is logged, and no playback starts.
     */
    private void playOnlineSound() {
        try {
            if (mCurrentSong != null) {
                String path = "http://img4.songquiz.example" + mCurrentSong.getQuestion();
                mediaStop();
                jqcgMediaPlayer = new MediaPlayer();
                jqcgMediaPlayer.setLooping(true);//设置播放器 循环地播放
                jqcgMediaPlayer.setDataSource(path);//音频文件的URL
                // The listeners are attached after this call. Because the player was created on
                // the main thread, its callbacks arrive through the main Looper and cannot run
                // before this method returns.
                jqcgMediaPlayer.prepareAsync();//播放器异步准备
                //设置播放器准备的监听(因为异步准备完成后才能播放)
                jqcgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override //当音频准备就绪就会调用这个方法
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only once asynchronous preparation has finished.
                        mp.start();//播放方法
                    }
                });
                //设置播放器播放完毕的监听
                jqcgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override//当播放完毕时会调用这个方法
                    public void onCompletion(MediaPlayer mp) {
                        // Releases the player but leaves the field pointing at it. mediaStop's
                        // guarded stop handles that case later.
                        if (mp != null) {
                            mp.release();//释放播放器相关的资源
                        }
                    }
                });
                //为MediaPlayer注册Error监听。 用于监听播放是中的错误信息，如果播放过程中遇到了其他问题导致播放失败，那么可以在这个OnErrorListener 中得到通知。
                jqcgMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false tells MediaPlayer the error was not handled, so it then
                        // calls the completion listener, which releases the player.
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
     * Shared two-decimal format, so 1.5 becomes 1.50. It is public static, so refresh, runFloat
     * and other classes use the same instance.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Static start and end amounts for runFloat, shared by every instance. initView seeds the
     * start, and the reward handlers set the end.
     */
    private static double
            _oldValue =
            0;
    private static double
            _newValue =
            0;

    // 播放加入 R 金额动画
    private void playAddAmountAnim() {
        // Plays the add-amount animation and records the stored total as the new end value. The
        // label itself is redrawn later through refreshAmount or refresh.
        LogUtil.logDefault("playAddAmountAnim----oldValue===" + _oldValue + "----newValue===" + _newValue);
        _LottieAnimationViewAddAmountAnim.playAnimation();
        _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        LogUtil.logDefault("playAddAmountAnim-------赋值后newValue===" + _newValue);
    }

    /**
     * Animates textView from one amount to another over second milliseconds, writing each frame
     * through df. The parameters shadow the static fields, so the end listener names the class to
     * update the statics.
     */
    private static void runFloat(final double _oldValue, final double _newValue, long second, TextView textView) {
        // 跑金额
        if (_oldValue == 0) {
            // A zero start animates without an end listener, so the static start keeps its value
            // after the run.
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(_oldValue).floatValue(), Double.valueOf(_newValue).floatValue());
            animator.setDuration(second);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(df.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(_oldValue).floatValue(), Double.valueOf(_newValue).floatValue());
            animator.setDuration(second);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(df.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                    // Only a non-zero start copies the static end value into the static start,
                    // making the next run begin where this one stopped.
                    QmlcgFragment._oldValue = QmlcgFragment._newValue;
                    LogUtil.d("devlog", "onAnimationEnd---_oldValue==" + QmlcgFragment._oldValue + "---_newValue===" + QmlcgFragment._newValue);
                }

                @Override
                public void onAnimationCancel(@androidx.annotation.NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@androidx.annotation.NonNull Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Shows an interstitial only when the configured interval has passed since the last one and
     * the cancel count is a multiple of the first exec count. For example, with a 60000 ms
     * interval, an ad shown 30 seconds ago blocks it.
     */
    private void checkShowInterstitial() {
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - lastShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Requests an interstitial from the selected source and shows it once loaded, or right away if
     * it is already ready when the call returns. Both paths show it only while MainActivity is
     * resumed. Exceptions are logged instead of thrown.
     */
    private void showInterstitialFull() {
        LogUtil.logDefault("showInterstitialFull--------开始");
        try {
            interstitialFullAd = AdManager3.getInstance()
                    .loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
                        @Override
                        public void onLoadSucc() {
                            LogUtil.logDefault("showInterstitialFull===onLoadSucc-----show");
                            try {
                                //判断一下当前页面是否还在进行，可能当前页面已经跳转走了（进入另一个activity），广告回调弹窗，就会异常
                                if (MainActivity.getInstance().isResumed()) {
                                    interstitialFullAd.show(getActivity());
                                }
                            } catch (Exception e) {
                                LogUtil.logDefault("showInterstitialFull===" + e + "---onLoadSucc异常----" + e.toString());
                            }

                        }
                    });
            // This ready check covers an ad that is already loaded when loadInterstitialAd
            // returns. The onLoadSucc path instead reads the field set by the assignment above.
            if (interstitialFullAd != null && interstitialFullAd.isReady()) {
                LogUtil.logDefault("showInterstitialFull===interstitialFullAd非空-----show1111");
                try {
                    //判断一下当前页面是否还在进行，可能当前页面已经跳转走了（进入另一个activity），广告回调弹窗，就会异常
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

    /**
     * Stopping the fragment releases the song player; onResume starts a new one.
     */
    @Override
    public void onStop() {
        super.onStop();

        mediaStop();
    }

    /**
     * Runs after the view is created. At level 1, the new-user dialog must succeed before the
     * first next(); at other levels next() runs at once, moving from the song chosen in
     * readGeQuData to the one that matches the level.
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

    // 视频1
    private void rewardVideo(String target) {
        // Records the target for later callbacks. success_reward and surprise_red_enveplove
        // advance the quiz when the ad closes without a reward, fails to load, or its claim fails
        // or succeeds. Bubble targets do not advance it.
        targetString = target;

        LogUtil.logDefault("rewardVideo--添加标记----target===" + target);
        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        // A loading overlay covers the wait. Load success, load failure, close and the null-ad
        // path each dismiss it.
        LoadingUtils.getInstance().showLoading(getActivity());
        rewardVideoAd = AdManager3.getInstance()
                .loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        LoadingUtils.getInstance().dismissLoading();
                        // Shows the ad from the load callback. The ready check after the load call
                        // covers an ad that is already loaded.
                        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                            rewardVideoAd.setRewardType(0);
                            rewardVideoAd.show(getActivity());
                        }

                    }

                    @Override
                    public void onCache() {

                    }

                    @Override
                    public void onClose() {

                        // The overlay is dismissed again on close, because an ad shown from the
                        // ready check after the load call never dismissed it.
                        LoadingUtils.getInstance().dismissLoading();
                        LogUtil.logDefault("onClose()----rewardVideoAd.isReward()=====" + rewardVideoAd.isReward() + "---rewardVideoAd===" + String.valueOf(rewardVideoAd));
                        // isReward tells whether the ad granted its reward. Without the reward,
                        // only a toast appears.
                        if (!rewardVideoAd.isReward()) {
                            ToastUtil.showToast("看完完整视频才能领取奖励哦");
                            // Only quiz targets move on after an unrewarded close. A bubble stays
                            // in place for another tap.
                            if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                LogUtil.logDefault("onClose()中调用---waitNext()");
                                waitNext();
                            }

                        } else {
                            LogUtil.logDefault("onClose()中调用---else分支");
                            // 正常看
                            AppConfig.getInstance().addAppMarkAd();

                            // A rewarded view is counted in AppConfig and claimed with
                            // requestReward type 2 and the ad's custom id.
                            long customAdid = rewardVideoAd.getCustomAdId();
                            Flowable
                                    .create(new FlowableOnSubscribe<Box<String>>() {
                                        @Override
                                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                            //客户端传人的标志位
                                            LogUtil.logDefault("onClose中---subscribe");
                                            emitter.onNext(ApiClient.getInstance().requestReward(2, customAdid));
                                        }
                                    }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                                    //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                                    //后面的操作都会进行切换，直到下一个observeOn操作
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> stringBox) throws Throwable {
                                            // On a failed claim, the answer-reward and
                                            // surprise-envelope targets advance, so the quiz
                                            // continues. Other targets only show the toast.
                                            if (stringBox.getItem() != null) {
                                                if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                                    LogUtil.logDefault("onClose中---accept---异常--调用waitNext");
                                                    waitNext();
                                                } else {
                                                    LogUtil.logDefault("onClose中---accept---异常---非答题");
                                                }
                                                ToastUtil.showToast("网络请求失败");
                                                return;
                                            } else {
                                                LogUtil.logDefault("onClose中---accept---没有异常");
                                                String data = stringBox.getValue();
                                                LogUtil.logDefault("看完激励视频-----rewardBubble data : " + data);
                                                Logger6.log(TAG, "rewardBubble data : " + data);
                                                JSONObject json = new JSONObject(data);
                                                // Each field updates storage only when present and
                                                // non-null. The new total also becomes the end value
                                                // for the amount animation.
                                                if (!json.isNull("TotalRedPacket")) {
                                                    String totalRedPacket =
                                                            json.getString("TotalRedPacket");
                                                    LogUtil.logDefault("onClose中---accept------totalRedPacket===" + totalRedPacket);
                                                    AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                                    _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
                                                }
                                                if (!json.isNull("TotalAmount")) {
                                                    String totalAmount = json.getString("TotalAmount");
                                                    AppConfig.getInstance().setTotalAmount(totalAmount);
                                                }
                                                String currentRedPacket = "";
                                                // The result dialog opens only when the response
                                                // names the amount just earned. Its close handler
                                                // may show an interstitial, then fetches the totals
                                                // again and plays the amount animation.
                                                if (!json.isNull("CurrentRedPacket")) {
                                                    currentRedPacket =
                                                            json.getString("CurrentRedPacket");
                                                    AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                                    String finalCurrentRedPacket = currentRedPacket;
                                                    RewardResuleDialog.show(getActivity()
                                                            , currentRedPacket, new RewardResuleDialog.Listener() {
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


                                                                    LogUtil.logDefault("rewardVideo-------onClose调用playAddAmountAnim----currentRedPacket===" + finalCurrentRedPacket);
                                                                    // refreshR is set before refreshAmount, so the
                                                                    // redraw after the fetch rewrites the amount label.
                                                                    refreshR = true;
                                                                    refreshAmount();
                                                                    playAddAmountAnim();
                                                                }
                                                            });
                                                }
                                                if (!json.isNull("CurrentAmount")) {
                                                    String currentAmount = json.getString("CurrentAmount");
                                                    AppConfig.getInstance().setCurrentAmount(currentAmount);
                                                }

                                                // Recording the target updates the value the polling
                                                // thread compares for bubble keys. Quiz targets then
                                                // move on, and the labels are redrawn.
                                                AppConfig.getInstance().recordLatestRewardTarget(targetString);
                                                // 答对响应
                                                if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                                    LogUtil.logDefault("onClose中---accept---最后调用waitNext()时target==" + targetString);
                                                    waitNext();
                                                } else {
                                                    LogUtil.logDefault("onClose中---accept--else---target判断进入else==" + targetString);
                                                }
                                                refresh();

                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onLoadFail() {
                        //加载失败
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.showToast("广告加载失败");
                        // Quiz targets advance on a failed load; bubble targets leave the question
                        // as it is.
                        if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                            waitNext();
                        } else {
                            LogUtil.logDefault("onLoadFail----调用下一题----target===" + target);
                        }
                    }
                });

        // An ad that is already ready when returned is shown at once. A null return only removes
        // the overlay.
        LogUtil.logDefault("rewardVideo赋值后---rewardVideoAd===="+rewardVideoAd);
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                rewardVideoAd.show(getActivity());
            }
        } else {
            LoadingUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Moves the quiz on. It raises the stored level, checks level-up rewards and redraws the ingot
     * and remaining-level texts at once. After 1.5 seconds on the io scheduler it calls next() on
     * the main thread, so the right or wrong hint stays visible until refreshUI hides it. For
     * example, level 7 becomes 8 at once and the next song follows 1.5 s later.
     */
    private void waitNext() {
        LogUtil.logDefault("waitNext--------waitNext");
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();

        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format((AppConfig.getInstance().getIngots())) + "/30元");

        _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");

        Flowable
                .create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                        // The sleep runs on an io thread, so the main thread stays responsive
                        // during the pause.
                        Thread.sleep(1500);
                        emitter.onNext(Boolean.TRUE);
                    }
                }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                //后面的操作都会进行切换，直到下一个observeOn操作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        LogUtil.logDefault("waitNext---accept--------waitNext");
                        next();
                    }
                });

    }

    /**
     * Only reward levels 1, 8, 30, 40, 45 and 48 contact the server. waitNext calls this after
     * every question, so the request repeats while the level stays the same. For 8 and 30, the
     * stored shown-flags limit the upgrade dialog to one showing.
     */
    private void checkUpdateLevel() {

        final int level = AppConfig.getInstance().getRewardLevelByAnswers();

        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            Flowable
                    .create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            // upgradeLevel receives the level captured before the request, not the
                            // level at response time.
                            emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                        }
                    }, BackpressureStrategy.DROP)//订阅者处理不过来，则直接丢弃
                    //subscribeOn  的线程和observeOn 线程不一样，则继续切换
                    //后面的操作都会进行切换，直到下一个observeOn操作
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> stringBox) throws Throwable {
                            if (stringBox.getItem() != null) {
                                return;
                            }
                            String data = stringBox.getValue();
                            Logger6.log(TAG, "data:" + data);
                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("Code");
                            // Code -100 stores the level through setUpdateLevel. Code 0 shows the
                            // rate upgrade once for level 8 (1% to 1.2%) or level 30 (1.2% to
                            // 1.5%). Other codes and levels do nothing.
                            if (code == -100) {
                                AppConfig.getInstance().setUpdateLevel(level);
                            } else if (code == 0) {
                                // 升级for 8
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
                    });

        }

    }


    // 解析json
    public boolean readGeQuData(Context context) {
        // Parses the bundled GeQu.json asset into mGeQuList with Gson, then selects and plays the
        // song for the starting position. It returns true whenever it returns, including after an
        // IOException, which leaves the list as it was. It must run after the answer buttons are
        // found.
        try {
            InputStream inputStream = context.getResources().getAssets().open("GeQu.json");
            JsonStreamReader reader = new JsonStreamReader(new InputStreamReader(inputStream));
            // The anonymous TypeToken subclass keeps the generic List<GeQuBean> type at runtime,
            // which Gson needs in order to build beans instead of maps.
            Type type = new TypeToken<List<GeQuBean>>() {
            }.getType();
            mGeQuList = new Gson().fromJson(reader, type);

            LogUtil.logDefault("readGeQuData---歌曲总数-----songBeanListAll.size()====="+mGeQuList.size());

            // This indexes the list with the starting position, using the same wrap as refreshUI.
            // It selects the song for level-1 before onViewStateRestored advances the
            // position.
            mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));
            LogUtil.logDefault("readGeQuData-----getTrueAnswer====="+mCurrentSong.getTrueAnswer()+"----getErrAnswer===="+mCurrentSong.getErrAnswer()+"----mCurrentSong==="+mCurrentSong);
            // Fills the buttons the same way refreshUI does: true answer on the left, wrong answer
            // on the right.
            mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
            mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
            playOnlineSound();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }


}
