/*
 * Runs a two-choice song-guessing quiz screen that plays a song clip from the network and pays out
 * rewards through dialogs and through rewarded or interstitial ads. onCreateView inflates the
 * layout, initView binds the views and loads the song list from an asset, and onResume syncs the
 * shown balance with the server and draws the current question. An answer tap goes to
 * refreshSubAnswerUI, which picks a reward dialog every third correct answer, and each outcome
 * path ends in waitNext, which raises the stored level and, after a pause, lets next move to the
 * following song. Background threads tied to mViewGeneration toggle the bubble, unlock and notice
 * views, while the AppConfig singleton holds level, counters and balances across all steps.
 */
package com.my.app.ui.fragment.jqcg;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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
import unnamed.JsonStreamReader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.RatingPromptUtils;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 猜歌赚钱大师
 */

public class CgzqdsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "CgzqdsFragment";
    /**
     * Formats amounts with exactly two decimals, so 3.5 shows as 3.50; it is public and static, so
     * every user shares this one DecimalFormat instance.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Last known total balance as a double. It is static, so it is shared by every instance of
     * this fragment and survives view recreation; initView seeds it from the stored total and
     * leaves it unchanged when that total fails to parse.
     */
    private static double _oldValue = 0;
    /**
     * Balance after the latest reward, set by playAddAmountAnim and by a successful reward request
     * in rewardVideo; it is static like _oldValue.
     */
    private static double _newValue = 0;
    private static final Random random = new Random();

    private TextView _TextViewQ;
    private TextView _TextViewA1;
    private TextView _TextViewA2;
    private TextView _TextViewQLevel;
    private TextView _TextViewASuccessNum;
    private TextView _TextViewAnswerHint;

    private QuestionDatabase.Question _Question;

    private TextView _TextViewLevel;
    private ImageView _ImageViewR;
    private ProgressBar _ProgressBarLevel;
    private ImageView _ImageViewLevelReward;
    private ImageView _ImageViewITransfer;
    private ImageView _ImageViewMoneyTask;
    private ImageView _ImageViewTransfer;
    private ImageView _ImageViewUnLockR;
    private TextView _TextViewHintLevel;
    private TextView _TextViewTxHint;

    private ImageView _ImageViewAvatar;
    private TextView _TextViewUserLevel;
    private TextView _TextViewRAmount;

    private LottieAnimationView _LottieAnimationViewBubble1;
    private LottieAnimationView _LottieAnimationViewBubble2;

    private LottieAnimationView _LottieAnimationViewAddAmountAnim;

    private ImageView _ImageViewMusic;
    private RelativeLayout _RelativeLayoutAvatar;
    private TextView _TextViewIngotsProgress;
    private TextView _TextViewLevelProgress;

    private NoticeView _NoticeView;
    /**
     * Latest interstitial, assigned from loadInterstitialAd's return value and shown either from
     * its own load callback or at once if already ready.
     */
    InterstitialFullAd interstitialFullAd;
    /**
     * Latest reward video; the listener callbacks in rewardVideo read this field rather than a
     * captured local, so each new rewardVideo call replaces what they see.
     */
    private RewardVideoAd rewardVideoAd;
    private int videoIndex = 0;

    /**
     * Index of the current song, seeded from the stored level minus one when the fragment is
     * constructed. waitNext raises the stored level and next raises this index, so the two stay
     * one apart for the life of the instance; a stored level of 1 starts at song 0.
     */
    private int mCurrentQuestionPos = AppConfig.getInstance().getLevel() - 1;
    /**
     * Correct answers in this fragment instance only, not the lifetime total; its value modulo 3
     * drives the three-step progress row and decides which dialog refreshSubAnswerUI opens.
     */
    private int successAnswer;
    /**
     * Generation counter for the polling threads. onCreateView and onDestroyView each increment
     * it, and every loop captured the value current when it started, so a loop exits on its next
     * wake-up once the view is destroyed or recreated. It is volatile so worker threads see the
     * main thread's writes.
     */
    private volatile int mViewGeneration;
    private LottieAnimationView _LottieAnimationViewProgress1;
    private LottieAnimationView _LottieAnimationViewProgress2;
    private LottieAnimationView _LottieAnimationViewProgress3;
    /**
     * Set after the first Glide load, so refreshAvatar loads the avatar URL at most once per
     * instance.
     */
    private boolean loadAvatar = false;
    /**
     * Request flag for refresh(): when set, refresh rewrites the amount text from the stored total
     * and clears the flag. It is raised at view creation, before opening the unlock screen and
     * after rewards.
     */
    private boolean refreshR = false;
    /**
     * Gate for the notice loop started in initView; it starts out true.
     */
    private boolean showNotifi = true;

    /**
     * Song list parsed from the GeQu.json asset by readGeQuData; both readGeQuData and refreshUI
     * index it modulo its size minus one.
     */
    private List<GeQuBean> mGeQuList;
    /**
     * Song currently on screen; onClick compares the tapped button's text with its true answer,
     * and playOnlineSound builds the audio URL from its question path.
     */
    private GeQuBean mCurrentSong;
    private MediaPlayer mediaPlayer;
    /**
     * The single player for the current clip; playOnlineSound releases and replaces it for each
     * song, and mediaStop stops it from onStop.
     */
    private MediaPlayer jqcgMediaPlayer;
    private LinearLayout layoutId;
    private TextView _TextViewUserId;
    /**
     * Target of the reward video in progress. The ad's onClose callback reads this field to decide
     * whether the quiz advances, so a later rewardVideo call replaces the value that callback will
     * see.
     */
    String targetString;
    /**
     * Pending surprise-envelope count. It rises when a third-answer milestone lands on a multiple
     * of 20 lifetime correct answers, so the surprise dialog opens on the next non-milestone
     * correct answer; both surprise-dialog callbacks reset it to 0.
     */
    private int jxRedbag;

    private VideoView _VideoView;

    private VideoView _VideoViewMp3;

    TextView mAnswer1Btn;
    TextView mAnswer2Btn;
    TextView mQizeNumberTv;
    TextView mTotalTureAnswerTv;
    CheckBox mTipsSwitchl;
    LottieAnimationView mGuessSongAnim;

    /**
     * Makes the view visible and grows its layout height from 0 to i pixels through
     * createDropAnimator; the notice loop calls it with 330.
     */
    public static void animateOpen(View view, int i) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, i);
        animator.start();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public CgzqdsFragment() {
    }


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments back.
     */
    public static CgzqdsFragment newInstance() {
        Bundle args = new Bundle();
        CgzqdsFragment fragment = new CgzqdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_cgzqds, container, false);
        // A new view generation starts here; initView reads the same value right after, so both
        // polling threads stop together when onDestroyView bumps the counter.
        final int generation = ++mViewGeneration;
        initView(view);

        // Polls once a second until the view generation changes. A bubble animation is shown when
        // more than 10 seconds have passed since the latest reward stored under its key, so a
        // reward 4 s ago hides it and one 11 s ago shows it; the unlock icon is hidden once the
        // current time passes the stored thaw end time. Each view change is posted to the main
        // thread, because Android views must not be touched from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (generation == mViewGeneration) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                    if (System.currentTimeMillis() - AppConfig.getInstance().getLatestRewardTarget("bubble_1") > 10000) {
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

                    if (System.currentTimeMillis() - AppConfig.getInstance().getLatestRewardTarget("bubble_2") > 10000) {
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

                    if (System.currentTimeMillis() > AppConfig.getInstance().getThawEndTime()) {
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
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Ends both polling loops: each compares its captured generation with this field and exits
        // after its current sleep.
        mViewGeneration++;
        super.onDestroyView();
    }

    /**
     * Builds, but does not start, an integer animator. Each frame writes the animated value into
     * the view's layout height and reapplies the params so the layout updates; with no duration
     * set it uses the ValueAnimator default.
     */
    private static ValueAnimator createDropAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Binds every view, restores the balance, progress and user-id texts, wires click handlers to
     * onClick, loads the song list and starts the notice loop. It has to run before onResume,
     * because refresh and refreshUI use the fields bound here.
     */
    private void initView(View view) {
        //现金任务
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

        // Shows the ingot balance against a fixed target of 30, using LevelRewardDialog's shared
        // formatter.
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        // While TransferDialog holds a helper, the remaining-levels text is forced to zero;
        // otherwise the count comes from LevelRewardDialog.
        if (TransferDialog.getHelper() != null) {
            _TextViewLevelProgress.setText("还差0关");
        } else {
            _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }

        // The stored total is a string. A null value or one that does not parse as a double drops
        // into the catch, which shows 0.00 instead.
        try {
            _oldValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            _TextViewRAmount.setText(df.format(_oldValue) + "元");
        } catch (Exception e) {
            _TextViewRAmount.setText("0.00元");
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

        // Shows the lifetime count of correct answers kept in AppConfig, not this instance's
        // successAnswer.
        _TextViewASuccessNum.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        _ProgressBarLevel = view.findViewById(R.id._ProgressBarLevel);
        _ProgressBarLevel.setMax(100);
        _ProgressBarLevel.setProgress(0);

        _LottieAnimationViewProgress1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        _LottieAnimationViewProgress2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        _LottieAnimationViewProgress3 = view.findViewById(R.id._LottieAnimationViewProgress3);
        _ImageViewLevelReward = view.findViewById(R.id._ImageViewLevelReward);
        _ImageViewITransfer = view.findViewById(R.id._ImageViewITransfer);

        _TextViewA1.setOnClickListener(this);
        _TextViewA2.setOnClickListener(this);
        _LottieAnimationViewBubble1.setOnClickListener(this);
        _LottieAnimationViewBubble2.setOnClickListener(this);
        _ImageViewMusic.setOnClickListener(this);
        _ImageViewLevelReward.setOnClickListener(this);
        _ImageViewITransfer.setOnClickListener(this);

        _ImageViewMoneyTask.setOnClickListener(this);
        // The cash-task entry has its click handler wired but starts hidden.
        _ImageViewMoneyTask.setVisibility(View.GONE);

        _RelativeLayoutAvatar = view.findViewById(R.id._RelativeLayoutAvatar);
        _RelativeLayoutAvatar.setOnClickListener(this);
        _ImageViewAvatar.setOnClickListener(this);
        _TextViewUserLevel.setOnClickListener(this);

        _ImageViewTransfer = view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(this);
        _ImageViewUnLockR.setOnClickListener(this);

        mAnswer1Btn = view.findViewById(R.id.quiz_answer1_btn);
        mAnswer2Btn = view.findViewById(R.id.quiz_answer2_btn);
        mQizeNumberTv = view.findViewById(R.id.quiz_number_tv);
        mTotalTureAnswerTv = view.findViewById(R.id.quiz_total_true_answer_tv);

        mAnswer1Btn.setOnClickListener(this);
        mAnswer2Btn.setOnClickListener(this);

        // readGeQuData writes to mAnswer1Btn and mAnswer2Btn, so it must run only after both are
        // bound.
        readGeQuData(getContext());

        mGuessSongAnim = view.findViewById(R.id.guess_song_anim);
        // The guess-song Lottie animation loads its JSON and image folder from assets and plays;
        // the listener's callbacks do nothing.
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
        mGuessSongAnim.playAnimation();  //正向执行从开始到结束的动画

        mTipsSwitchl = view.findViewById(R.id.quiz_tips_switch);
        // The tips switch only stores its checked state as the danmu flag in AppConfig.
        mTipsSwitchl.setOnCheckedChangeListener((compoundButton, b) -> {
            AppConfig.getInstance().setShowDanmuUi(b);
        });

        _ImageViewR = view.findViewById(R.id._ImageViewR);
        _ImageViewR.setOnClickListener(this);
        _TextViewRAmount.setOnClickListener(this);
        _NoticeView = view.findViewById(R.id._NoticeView);
        _NoticeView.setVisibility(View.GONE);

        layoutId = view.findViewById(R.id.layoutId);
        _TextViewUserId = view.findViewById(R.id._TextViewUserId);

        // Shows the first 8 characters of the user id only when the id is longer than 8. A shorter
        // id hides the row, and a null id throws inside the try and hides it too.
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

        // Forces the first refresh() after view creation to rewrite the amount text from the
        // stored total.
        refreshR = true;

        // Reuses the generation taken in onCreateView, which called initView right after
        // incrementing it.
        final int generation = mViewGeneration;
        // Every 10 seconds, while showNotifi holds, posts a step to the main thread. That step
        // refreshes the notice, opens it to 330 px and starts a short-lived thread that hides it
        // again 2.5 s later. The loop stops when the view generation changes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (generation == mViewGeneration) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (showNotifi) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                _NoticeView.setVisibility(View.VISIBLE);
                                _NoticeView.refreshContent();
                                animateOpen(_NoticeView, 330);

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

    @Override
    public void onClick(View v) {
        // Every click handler set in initView is this fragment, so all clicks route through here
        // and branch on the view id.
        int id = v.getId();
        if (id == R.id._LottieAnimationViewBubble1) {
            // Bubble dialogs: success plays a reward video under the bubble's key. Failure shows
            // an interstitial when the cancel count is a multiple of the exec-times setting, so 4
            // cancels with a setting of 2 shows one and 5 cancels do not.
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
        } else if (id == R.id.quiz_answer1_btn) {
            // Both buttons are disabled first, so a second tap cannot answer the same song twice;
            // refreshUI enables them again for the next song.
            mAnswer1Btn.setEnabled(false);
            mAnswer2Btn.setEnabled(false);
            // A match with the true answer is counted in both the stored lifetime total and this
            // instance's successAnswer. refreshSubAnswerUI then decides which dialog comes before
            // the next song.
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
                // A wrong answer plays the failure sound and goes straight to waitNext, so no
                // reward dialog opens.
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
        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            // The profile dialog's login callback opens the login dialog only when no openid is
            // stored.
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
        } else if (id == R.id._TextViewRAmount || id == R.id._ImageViewR || id == R.id._ImageViewTransfer) {
            // Closing the transfer dialog fetches the balance again, redraws the avatar and amount
            // text, then asks MainActivity to check for a level upgrade. Any exception from that
            // check is only printed.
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
            // Raising refreshR makes the next refresh(), run from onResume when this screen comes
            // back, rewrite the amount text.
            refreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._ImageViewITransfer) {
            // The ingot-transfer, level-reward and cash-task dialogs all call
            // checkShowInterstitial when closed, so the same interval and frequency rules gate the
            // interstitial after each.
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._ImageViewMoneyTask) {
            MoneyTaskRewardDialog.showDialog(getActivity(), new MoneyTaskRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }

                @Override
                public void onReward() {
                    // After a cash-task reward, the amount is fetched again and the add-amount
                    // animation plays.
                    LogUtil.wxz("现金任务领取后刷新首页金额---onReward------调用playAddAmountAnim----");
                    refreshR = true;
                    refreshAmount();
                    playAddAmountAnim();
                }
            });
        } else if (id == R.id._ImageViewLevelReward) {
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._ImageViewMusic) {
            // The new music setting is the inverse of the icon's selected state. The icon is then
            // set from what AppConfig reports back, so the stored value decides how it looks.
            boolean newEnabledMusic = !_ImageViewMusic.isSelected();
            AppConfig.getInstance().setEnabledMusic(newEnabledMusic);
            _ImageViewMusic.setSelected(AppConfig.getInstance().isEnabledMusic());
        }
    }

    private void checkShowInterstitial() {
        LogUtil.wxz("checkShowInterstitial------检测插屏条件");
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        // The interstitial needs both conditions. At least getInterstitialShowInterval ms must have
        // passed since the last one, and the cancel count must be a multiple of the exec-times
        // setting.
        if (System.currentTimeMillis() - lastShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            LogUtil.wxz("checkShowInterstitial------检测插屏条件----间隔不足，直接返回");
            return;
        }
        LogUtil.wxz("checkShowInterstitial------检测插屏条件----间隔满足");
        // Worked example: 6 cancels with an exec-times setting of 3 gives remainder 0 and shows
        // the ad, while 7 cancels gives remainder 1 and only logs.
        int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
        int interstitialTarget1ExecTimes = AppConfig.getInstance().getInterstitialTarget1ExecTimes();
        if (redEnveploeCancel % interstitialTarget1ExecTimes == 0) {
            showInterstitialFull();
        } else {
            LogUtil.wxz("checkShowInterstitial------检测插屏条件----频率不满足---redEnveploeCancel=="
                    + redEnveploeCancel + "-----interstitialTarget1ExecTimes==" + interstitialTarget1ExecTimes);
        }
    }


    /**
     * Requests an interstitial from the source chosen by AdPlatformSelector. The ad is shown
     * either from the load-success callback or at once when it is already ready after the load
     * call. Every exception, including one thrown by show, is only logged.
     */
    private void showInterstitialFull() {
        LogUtil.wxz("showInterstitialFull--------开始");
        try {
            interstitialFullAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
                @Override
                public void onLoadSucc() {
                    LogUtil.wxz("showInterstitialFull===onLoadSucc-----show");
                    try {
                        interstitialFullAd.show(getActivity());
                    } catch (Exception e) {
                        LogUtil.wxz("showInterstitialFull===" + e + "---onLoadSucc异常----" + e.toString());
                    }
                }
            });

            // Covers an ad that is already ready when loadInterstitialAd returns.
            if (interstitialFullAd != null && interstitialFullAd.isReady()) {
                LogUtil.wxz("showInterstitialFull===interstitialFullAd非空-----show1111");
                try {
                    interstitialFullAd.show(getActivity());
                } catch (Exception e) {
                    LogUtil.wxz("showInterstitialFull--111===" + e + "---异常----" + e.toString());
                }
            }
        } catch (Exception e) {
            LogUtil.wxz("showInterstitialFull===" + e + "---异常----" + e.toString());
        }

    }

    /**
     * Each time the screen resumes, refresh draws the stored balance, refreshAmount syncs it with
     * the server and redraws, and refreshUI resets the buttons and reloads the current song's text
     * and audio.
     */
    @Override
    public void onResume() {
        super.onResume();

        refresh();
        refreshAmount();
        playOnlineSound();
        refreshUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void checkUpdateLevel() {
        // Only answer-based reward levels 1, 8, 30, 40, 45 and 48 report an upgrade to the server;
        // every other level does nothing here.
        final int level = AppConfig.getInstance().getRewardLevelByAnswers();

        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                }
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                @Override
                public void accept(Box<String> response) throws Throwable {
                    // A Box with a null item is handled as a successful call whose value is JSON
                    // text; a reply with a non-null item is ignored.
                    if (response.getItem() == null) {
                        final String data = response.getValue();
                        Logger6.log(TAG, "data:" + data);
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("Code");
                        // Code -100 stores the level through setUpdateLevel. Code 0 at level 8 or
                        // 30 shows the transfer-rate upgrade dialog once, guarded by a per-level
                        // shown flag; at level 8 it shows 1% rising to 1.2%.
                        if (code == -100) {
                            AppConfig.getInstance().setUpdateLevel(level);
                        } else if (code == 0) {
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


    /**
     * Plays the add-amount Lottie animation and records the stored total as _newValue; the amount
     * text itself is redrawn by refresh, not here.
     */
    private void playAddAmountAnim() {
        LogUtil.wxz("playAddAmountAnim----oldValue===" + _oldValue + "----newValue===" + _newValue);
        _LottieAnimationViewAddAmountAnim.playAnimation();

        _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        LogUtil.wxz("playAddAmountAnim-------赋值后newValue===" + _newValue);
    }

    private static void runFloat(double oldAmount, double newAmount, long durationMillis, TextView amountText) {
        if (oldAmount == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(oldAmount).floatValue(), Double.valueOf(newAmount).floatValue());
            valueAnimator.setDuration(durationMillis);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    amountText.setText(df.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(oldAmount).floatValue(), Double.valueOf(newAmount).floatValue());
            valueAnimator.setDuration(durationMillis);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    amountText.setText(df.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                    //把当前的_newValue赋值给_oldValue，以备再次领奖时的执行
                    _oldValue = _newValue;

                    LogUtil.wxz("wxzlog", "onAnimationEnd---_oldValue==" + _oldValue + "---_newValue===" + _newValue);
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
     * Draws the balance and the withdraw hint. With a TransferDialog helper, the helper's amount
     * is shown; otherwise the stored total is used, with null or "0" counting as 0.00. The hint
     * compares against 30: a total of 12.5 leaves 17.50 to go, and 30 or more says everything can
     * be withdrawn.
     */
    private void refresh() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String t = df.format(helper.getAmount());
            _TextViewRAmount.setText(t + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);

            if (Double.valueOf(t) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                _TextViewTxHint.setText("还差" + df.format(30 - Double.valueOf(t)) + "可全部提现");
            }
        } else {
            // Without a helper, the text on screen is parsed back. If it reads 0, or refreshR is
            // set, refreshR rewrites it from the stored total; text that does not parse is skipped
            // silently.
            try {
                String tRpAmount = _TextViewRAmount.getText().toString().replace("元", "");
                if (Double.valueOf(tRpAmount) == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }
            // The flag is cleared after one use, so later refresh calls leave the text alone until
            // something raises it again.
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
     * Queries the balance with requestReward(0, 0L) on an io thread and handles the reply on the
     * main thread. TotalRedPacket and TotalAmount are each stored only when present and non-null,
     * then refresh redraws. A failed call, one with a non-null item, changes nothing.
     */
    private void refreshAmount() {
        LogUtil.wxz("refreshAmount中--------refreshAmount开始调用===");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> response) throws Throwable {
                if (response.getItem() == null) {
                    final String data = response.getValue();
                    Logger6.log(TAG, "rewardBubble data : " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.isNull("TotalRedPacket")) {
                        final String totalRedPacket = jsonObject.getString("TotalRedPacket");
                        LogUtil.wxz("refreshAmount中---accept------totalRedPacket===" + totalRedPacket);
                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                    }
                    if (!jsonObject.isNull("TotalAmount")) {
                        final String totalAmount = jsonObject.getString("TotalAmount");
                        AppConfig.getInstance().setTotalAmount(totalAmount);
                    }
                    refresh();
                }
            }
        });
    }

    /**
     * Loads the head image URL with Glide once per instance. With no URL, the default avatar is
     * set, falling back to a drawable fetched through the activity if setting the resource throws.
     */
    private void refreshAvatar() {
        String url = AppConfig.getInstance().getHeadImgUrl();
        if (url != null) {
            if (!loadAvatar) {
                Glide.with(getActivity()).load(url).into(_ImageViewAvatar);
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
     * Writes the stored total as it is, with a currency suffix, treating null or "0" as 0.00.
     * Unlike refresh, it does not format to two decimals, so "3.5" stays 3.5.
     */
    private void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        _TextViewRAmount.setText(totalRedPacket + "元");
    }

    /**
     * Draws the three-step progress after a correct answer. successAnswer 1 shows 10 percent with
     * the first star lit, 2 shows 50 percent with two stars lit, and 3, 6, 9 and so on show 100
     * percent with the envelope lit. A multiple of 3 then opens the level reward dialog, while
     * other counts may open the surprise envelope.
     */
    private void refreshSubAnswerUI() {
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

        if (successAnswer % 3 == 0) {

            LogUtil.wxz("弹出闯关条件满足------successAnswer===" + successAnswer);
            // When the lifetime total lands on a multiple of 20 on a third answer, the surprise
            // envelope is deferred by counting it in jxRedbag. For example, a total of 60 at
            // successAnswer 3 opens the level dialog and sets jxRedbag to 1; the next correct
            // answer, total 61 at successAnswer 4, opens the surprise dialog.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                jxRedbag++;
            }
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onFailure() {
                    // Declining the level reward may show an interstitial under the cancel-count
                    // rule, and the quiz still moves on to the next song.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onSuccess() {
                    // Players at stored level 3 or below are checked for new-user status first. A
                    // new user gets the new-user reward and a result dialog showing 15 instead of
                    // a video; everyone else, and every higher level, watches a reward video.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> response) throws Throwable {
                                        // A failed user-info call goes straight to the next song
                                        // without a reward, and a code other than 0 does the same.
                                        if (response.getItem() != null) {
                                            waitNext();
                                            return;
                                        }
                                        final String data = response.getValue();
                                        JSONObject jsonObject = new JSONObject(data);
                                        int code = jsonObject.getInt("code");
                                        if (code == 0) {
                                            JSONObject dataObject = jsonObject.getJSONObject("data");
                                            int newuser = dataObject.getInt("newuser");
                                            if (newuser == 1) {
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                    }
                                                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> response) throws Throwable {
                                                                // If the new-user reward call fails, the balance is
                                                                // fetched again and the quiz moves on; on success,
                                                                // the result dialog's close handler refreshes and
                                                                // advances.
                                                                if (response.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                } else {
                                                                    final String data = response.getValue();
                                                                    Logger6.log(TAG, "data:" + data);
                                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            // Closing the result dialog shows an interstitial
                                                                            // when getKxsx is a multiple of the second
                                                                            // exec-times setting; otherwise it checks whether to
                                                                            // open the rating prompt.
                                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                                showInterstitialFull();
                                                                            } else {
                                                                                try {
                                                                                    checkAppMark();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            LogUtil.wxz("refreshSubAnswerUI----答对了--闯关红包---调用playAddAmountAnim");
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
        } else {
            // A non-milestone correct answer opens the surprise envelope when the lifetime total
            // is a multiple of 20 or one is pending; otherwise the quiz simply advances.
            Boolean result = false;
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || jxRedbag > 0) {
                result = true;
            }
            if (result) {
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        // Both outcomes clear the pending count. Watching plays a video under the
                        // surprise key, whose handlers then call waitNext.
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
     * Shows a loading dialog and loads a reward video for the given target; the video plays from
     * the load-success callback, or at once if it is already ready. On close, a fully watched
     * video claims the reward from the server. The quiz targets success_reward and
     * surprise_red_enveplove call waitNext after an incomplete view, a reward reply, a failed
     * request or a failed load, while bubble targets leave the question unchanged.
     */
    private void rewardVideo(final String target) {
        // Kept in a field because onClose reads targetString rather than the captured parameter.
        targetString = target;
        LogUtil.wxz("rewardVideo--添加标记----target===" + target);
        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        LoadingUtils.getInstance().showLoading(getActivity());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                LoadingUtils.getInstance().dismissLoading();
                LogUtil.wxz("onClose()----rewardVideoAd.isReward()=====" + rewardVideoAd.isReward() + "---rewardVideoAd===" + rewardVideoAd);
                // An incomplete view grants nothing: it shows a toast and, for quiz targets, moves
                // to the next song. A completed view raises the count that checkAppMark reads.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励哦");
                    if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                        LogUtil.wxz("onClose()中调用---waitNext()");
                        waitNext();
                    }
                    return;
                } else {
                    LogUtil.wxz("onClose()中调用---else分支");
                    AppConfig.getInstance().addAppMarkAd();
                }

                // The ad's custom id is passed to requestReward with type 2 on an io thread, and
                // the reply is handled on the main thread.
                final long customAdid = rewardVideoAd.getCustomAdId();

                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        LogUtil.wxz("onClose中---subscribe");
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdid));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(final Box<String> response) throws Throwable {
                        if (response.getItem() == null) {
                            LogUtil.wxz("onClose中---accept---没有异常");
                            String data = response.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + data);
                            LogUtil.wxz("onClose---猜歌赚钱大师----奖励金额--- data : " + data);
                            JSONObject jsonObject = new JSONObject(data);
                            // Each field is stored only when present. TotalRedPacket also becomes
                            // _newValue, and CurrentRedPacket opens the result dialog. That
                            // dialog's close handler may show an interstitial or the rating
                            // prompt, then fetches the balance again and plays the add-amount
                            // animation.
                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                LogUtil.wxz("onClose中---accept------totalRedPacket===" + totalRedPacket);
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
                            }
                            if (!jsonObject.isNull("TotalAmount")) {
                                final String totalAmount = jsonObject.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            if (!jsonObject.isNull("CurrentRedPacket")) {
                                final String currentRedPacket = jsonObject.getString("CurrentRedPacket");
                                AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                    @Override
                                    public void onClose() {
                                        if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                            showInterstitialFull();
                                        } else {
                                            try {
                                                checkAppMark();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        LogUtil.wxz("rewardVideo-------onClose调用playAddAmountAnim----currentRedPacket===" + currentRedPacket);
                                        refreshR = true;
                                        refreshAmount();
                                        playAddAmountAnim();
                                    }
                                });
                            }
                            if (!jsonObject.isNull("CurrentAmount")) {
                                final String currentAmount = jsonObject.getString("CurrentAmount");
                                AppConfig.getInstance().setCurrentAmount(currentAmount);
                            }

                            // Records the target key after the reply is handled; the bubble loop
                            // in onCreateView reads getLatestRewardTarget under the bubble keys to
                            // decide their visibility. Quiz targets then move on, and refresh
                            // redraws the balance.
                            AppConfig.getInstance().recordLatestRewardTarget(targetString);
                            if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                LogUtil.wxz("onClose中---accept---最后调用waitNext()时target==" + targetString);
                                waitNext();
                            } else {
                                LogUtil.wxz("onClose中---accept--else---target判断进入else==" + targetString);
                            }
                            refresh();
                        } else {
                            // On a failed reward request, only the answer-flow targets advance
                            // the question. The other targets just show the toast.
                            if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                                LogUtil.wxz("onClose中---accept---异常--调用waitNext");
                                waitNext();
                            } else {
                                LogUtil.wxz("onClose中---accept---异常---非答题");
                            }
                            ToastUtil.show("网络请求失败");
                        }
                    }
                });
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                // Quiz targets advance the question when the ad fails to load; a bubble target
                // leaves the question as it is.
                if ("success_reward".equals(targetString) || "surprise_red_enveplove".equals(targetString)) {
                    waitNext();
                } else {
                    LogUtil.wxz("onLoadFail----调用下一题----target===" + target);
                }

            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // The loading dialog is dismissed before these checks, so returning early without
                // showing the ad leaves no spinner behind.
                if (rewardVideoAd == null) {
                    return;
                }
                if (!rewardVideoAd.isReady()) {
                    return;
                }

                // Sets reward type 14 for targets containing bubble, success_reward or
                // surprise_red_enveplove, and 0 for any other target, before the ad is shown.
                if (!target.contains("bubble") && !target.contains("success_reward") && !target.contains("surprise_red_enveplove")) {
                    LogUtil.wxz("adevent rewardType 传0=现金任务");
                    rewardVideoAd.setRewardType(0);
                } else {
                    LogUtil.wxz("adevent rewardType 传14=现金任务");
                    rewardVideoAd.setRewardType(14);
                }
                rewardVideoAd.show(getActivity());
            }
        });

        LogUtil.wxz("rewardVideo赋值后---rewardVideoAd====" + rewardVideoAd);
        // Shows the ad at once if it is ready when the load call returns, using the same
        // reward-type rule; a null ad only dismisses the loading dialog.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                if (!target.contains("bubble") && !target.contains("success_reward") && !target.contains("surprise_red_enveplove")) {
                    LogUtil.wxz("adevent rewardType 传0=现金任务------1486");
                    rewardVideoAd.setRewardType(0);
                } else {
                    LogUtil.wxz("adevent rewardType 传14=现金任务-----1481");
                    rewardVideoAd.setRewardType(14);
                }
                rewardVideoAd.show(getActivity());
            }
        } else {
            LoadingUtils.getInstance().dismissLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the clip when the fragment leaves the screen; onResume later builds a fresh player
        // through playOnlineSound.
        mediaStop();
    }

    /**
     * MediaPlayer.stop throws IllegalStateException on a released or not-yet-prepared player,
     * which the completion and error paths can leave behind, so the exception is swallowed here.
     */
    private void mediaStop() {
        try {
            if (jqcgMediaPlayer != null) {
                jqcgMediaPlayer.stop();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns a count into a stage number with ceil((n + 1) / 3) in float arithmetic: 1 and 2 give
     * 1, 3, 4 and 5 give 2, and 6 gives 3.
     */
    public int get(int correctInLeve) {
        return (int) Math.ceil((float) (correctInLeve + 1) / 3);
    }


    /**
     * Advances the quiz. It raises the stored level by one, reports milestone levels through
     * checkUpdateLevel and updates both progress texts at once, then waits 1.5 s on an io thread.
     * During that pause the answer colours and hint stay visible, until next switches songs on the
     * main thread.
     */
    private void waitNext() {

        LogUtil.wxz("waitNext-------getLevel====" + AppConfig.getInstance().getLevel());
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                Thread.sleep(1500);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                LogUtil.wxz("waitNext---accept--------waitNext");
                next();
            }
        });
    }

    /**
     * Moves to the next song index and redraws the question; only waitNext calls it, after the
     * stored level has been raised.
     */
    private void next() {
        LogUtil.wxz("next--------开始");
        mCurrentQuestionPos++;

        refreshUI();
    }

    /**
     * Parses the GeQu.json asset into mGeQuList with Gson, picks the current song, sets the two
     * answer texts and starts the audio. An IOException is only printed and leaves the list null;
     * the method returns true either way.
     */
    public boolean readGeQuData(Context context) {
        try {
            InputStream is = context.getResources().getAssets().open("GeQu.json");

            //使用InputStreamReader去解析文件，最后获得整个歌曲数据的列表
            JsonStreamReader jsonReader = new JsonStreamReader(new InputStreamReader(is));

            Type listType = new TypeToken<List<GeQuBean>>() {
            }.getType();

            //解析完后内存中就有GeQu.json的数据了，以后直接访问这个数据列表就行了
            mGeQuList = new Gson().fromJson(jsonReader, listType);

            LogUtil.wxz("readGeQuData---歌曲总数-----songBeanListAll.size()=====" + mGeQuList.size());

            // The position taken from the stored level wraps the same way as in refreshUI.
            mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));
            LogUtil.wxz("readGeQuData-----getTrueAnswer=====" + mCurrentSong.getTrueAnswer() + "----getErrAnswer====" + mCurrentSong.getErrAnswer() + "----mCurrentSong===" + mCurrentSong);
            // The true answer always goes on the first button and the wrong one on the second.
            mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
            mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
            playOnlineSound();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Opens the rating prompt only when the count of fully watched videos equals exactly 5, so
     * counts of 4 or 6 do nothing.
     */
    public void checkAppMark() {
        LogUtil.wxz("Cgzqds---checkAppMark----adCount : " + AppConfig.getInstance().getAppMarkAd());
        Logger6.log(TAG, "adCount : " + AppConfig.getInstance().getAppMarkAd());
        if (AppConfig.getInstance().getAppMarkAd() == 5) {
            RatingPromptUtils.startRatingFromActivity(getActivity());
        }
    }

    /**
     * Resets both buttons to their neutral backgrounds and enables them, hides the answer hint,
     * and redraws the stage, song number and correct-count texts. It then loads the song at the
     * current index and plays it.
     */
    private void refreshUI() {
        LogUtil.wxz("refreshUI--------开始");
        //设置 button 的背景
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);
        mAnswer1Btn.setEnabled(true);
        mAnswer2Btn.setEnabled(true);
        _TextViewAnswerHint.setVisibility(View.INVISIBLE);
        AppConfig.getInstance().getAnswerSuccessNum();

        //猜歌赛事级别数
        _TextViewLevel.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");

        // Clears the progress row at the start of each group of three, including the very first
        // draw, when successAnswer is 0.
        if (successAnswer % 3 == 0) {
            resetProgress();
        }
        //猜歌总题数
        String number = "" + mCurrentQuestionPos;
        // The span colours just the number: the prefix "第 " is two characters, so the number 12 is
        // coloured over offsets 2 to 4.
        SpannableStringBuilder style = new SpannableStringBuilder("第 " + number + " 首");
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 2, 2 + number.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mQizeNumberTv.setText(style);
        //总猜对数
        String trueAnswerNumber = "" + AppConfig.getInstance().getAnswerSuccessNum();
        // The prefix "猜对: " is four characters, so the coloured count starts at offset 4.
        SpannableStringBuilder builder = new SpannableStringBuilder("猜对: " + trueAnswerNumber);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4, 4 + trueAnswerNumber.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mTotalTureAnswerTv.setText(builder);

        // The index wraps by the list size minus one, so the list needs at least two songs and the
        // index must not be negative, which means the stored level must be at least 1. With 10
        // songs, index 12 picks 12 % 9 = 3.
        mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));
        mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
        mAnswer2Btn.setText(mCurrentSong.getErrAnswer());

        playOnlineSound();
    }

    /**
     * Puts the progress row back in its empty state: 3 answers to go, the bar at 0 and all three
     * animations unlit.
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
     * Replaces the player with a new looping one for the current song and prepares it
     * asynchronously, and onPrepared then starts playback. With no current song it only logs, and
     * an IOException from setDataSource is logged.
     */
    private void playOnlineSound() {

        try {
            if (mCurrentSong != null) {
                String urlPrex = "http://img4.media.example";
                String url = urlPrex + mCurrentSong.getQuestion();
                // The previous player is stopped and released before a new one replaces the field.
                // The URL is a fixed prefix plus the song's question path.
                mediaStop();
                if (jqcgMediaPlayer != null) {
                    jqcgMediaPlayer.release();
                }
                jqcgMediaPlayer = new MediaPlayer();
                // 设置循环播放
                jqcgMediaPlayer.setLooping(true);
                jqcgMediaPlayer.setDataSource(url);
                // 异步准备
                jqcgMediaPlayer.prepareAsync();
                //  对歌曲进行预加载，当prepare完成后，该方法触发
                jqcgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // 音频播放完成的回调
                jqcgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // A looping player does not report normal completion, so this release runs
                    // after an error, when onError returns false.
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.release();
                        }
                    }
                });
                //音频播放出错的回调
                jqcgMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    // Returning false makes MediaPlayer call the completion listener, which
                    // releases the player; mediaStop's catch then absorbs any later stop on that
                    // released player.
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            } else {
                LogUtil.wxz("playOnlineSound------错误---mCurrentSong为空");
            }
        } catch (IOException e) {
            LogUtil.wxz("playOnlineSound------异常---e1==" + e);
        }
    }
}
