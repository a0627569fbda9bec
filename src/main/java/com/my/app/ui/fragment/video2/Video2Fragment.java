/*
 * Runs a quiz over a looping, auto-advancing video pager. next() fetches the question for the
 * persisted level on the IO thread and refreshUI() shows it. An answer click either records a
 * correct answer through refreshSubAnswerUI() or goes to waitNext(), which raises the level and
 * calls next() after 1.5 s. Every third correct answer opens a level reward dialog that can lead
 * to a rewarded video; other correct answers may open a surprise envelope. Server replies from
 * ApiClient are stored in AppConfig before counters animate, and two background threads post
 * periodic view updates until onDestroyView() interrupts them.
 */
package com.my.app.ui.fragment.video2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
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

public class Video2Fragment extends Fragment implements View.OnClickListener {
    /**
     * Formats money with exactly two decimals, so 3.5 shows as "3.50"; every yuan label written by
     * refresh() and runFloat() goes through it.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Shared source for the coin flip in refreshUI() that decides which answer slot holds the
     * correct answer.
     */
    public static final Random random = new Random();

    public static final String TAG = "Video2Fragment";
    /**
     * Static, so it is shared by all instances: the ingots total last read by
     * animateTotalAmount().
     */
    public static double totalAmount = 0;
    /**
     * Start value of the next ingots progress animation. The update listener copies totalAmount
     * into it on each frame, so after an animation from 0 to 3.5 the next one starts at 3.5.
     */
    public static double rewardBaseAmount = 0;
    public ViewPager2 viewPager;
    public RecyclerView pagerRecycler;
    public VideoView player;
    public BubbleHelper videoController;
    /**
     * Page whose item view currently holds the shared player; playPosition() sets it, and
     * onPageSelected() ignores a page equal to it.
     */
    public int currentPage;
    /**
     * A video view from the layout, separate from the shared pager player; the pause and resume
     * callbacks handle both.
     */
    public VideoView videoView;
    public ImageView feedbackImage;
    public RelativeLayout avatarLayout;
    public ImageView avatarImage;
    public TextView userIdText;
    public TextView txHintText;
    public TextView userLevelText;
    public TextView rAmountText;
    public TextView questionText;
    public TextView answer1Text;
    public TextView answer2Text;
    public TextView questionLevelText;
    public TextView successNumText;
    public TextView answerHintText;
    public TextView levelHintText;
    public TextView hintLevelText;
    public ProgressBar levelProgress;
    /**
     * Correct answers given in this fragment instance, kept only in memory; its value modulo 3
     * drives the three-step progress bar and the level reward dialog.
     */
    public int answeredCount;
    public LottieAnimationView progress1Anim;
    public LottieAnimationView progress2Anim;
    public LottieAnimationView progress3Anim;
    public ImageView levelRewardImage;
    public ImageView itransferImage;
    public TextView levelText;
    public MediaPlayer mediaPlayer;
    public ImageView transferImage;
    public LottieAnimationView addIngotsAnim;
    public LottieAnimationView addAmountAnim;
    public TextView ingotsProgressText;
    public ImageView musicImage;
    /**
     * Layout video view used only to play the question audio, at volume 0.4 on both channels.
     */
    public VideoView mp3Player;
    /**
     * Latest rewarded ad; the listener callbacks read this field rather than a captured copy, so a
     * newer rewardVideo() call replaces the ad they check.
     */
    public RewardVideoAd rewardVideoAd;
    public Button testToolButton;
    public LottieAnimationView inviteAnim;
    public ImageView rImage;
    public NoticeView notice;
    public ImageView unlockRImage;
    public LottieAnimationView bubble2Anim;
    public LottieAnimationView bubble1Anim;
    /**
     * Latest interstitial; both show paths in showInterstitialFull() read this field.
     */
    public InterstitialFullAd interstitialAd;
    public int index = 0;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static Video2Fragment newInstance() {
        Bundle args = new Bundle();
        Video2Fragment fragment = new Video2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views, wires click listeners, fills the initial amounts and texts, builds the
     * pager and player, schedules the first video and starts the notice thread. It must run after
     * inflation and before onViewStateRestored(), whose first question load writes into these
     * fields.
     */
    public final void initView(View view) {

        // The feedback icon is looked up inside a try block, so any exception while finding it or
        // setting its listener leaves it without a listener instead of failing the whole setup.
        try {
            feedbackImage = view.findViewById(R.id._ImageViewRGKF);
            feedbackImage.setOnClickListener(this);
        } catch (Exception ignored) {
        }

        levelHintText = view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = view.findViewById(R.id._TextViewIngotsProgress);
        // Shows the stored ingots against a fixed target of 30; for example 3.5 becomes
        // "3.50/30元".
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");

        // While TransferDialog has a helper the remaining level count is shown as zero; otherwise
        // it comes from LevelRewardDialog.
        if (TransferDialog.getHelper() != null) {
            levelHintText.setText("还差0关");
        } else {
            levelHintText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        userIdText = view.findViewById(R.id._TextViewUserId);

        try {
            // Shows the first eight characters of the user id; a null or shorter id throws, which
            // is swallowed so the label keeps its layout text.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception ignored) {
        }
        addIngotsAnim = view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // When the add-ingots effect ends, the ingots total is re-read and animated from its
        // previous value, so the number moves only after the effect has played.
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateTotalAmount();
            }
        });
        addAmountAnim = view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelText = view.findViewById(R.id._TextViewLevel);
        txHintText = view.findViewById(R.id._TextViewTxHint);
        unlockRImage = view.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = view.findViewById(R.id._TextViewHintLevel);
        avatarImage = view.findViewById(R.id._ImageViewAvatar);
        userLevelText = view.findViewById(R.id._TextViewUserLevel);
        rAmountText = view.findViewById(R.id._TextViewRAmount);
        musicImage = view.findViewById(R.id._ImageViewMusic);

        // Seeds shownAmount, the start point for later count-up animations, from the stored red
        // packet total. If the stored value is missing or not a number, the label falls back to
        // "0.00元" and shownAmount keeps its previous value.
        try {
            shownAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            rAmountText.setText(amountFormat.format(shownAmount) + "元");
        } catch (Exception ignored) {
            rAmountText.setText("0.00元");
        }
        musicImage.setSelected(AppConfig.getInstance().isEnabledMusic());
        bubble1Anim = view.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Anim = view.findViewById(R.id._LottieAnimationViewBubble2);
        videoView = view.findViewById(R.id._VideoView);
        questionText = view.findViewById(R.id._TextViewQ);
        answer1Text = view.findViewById(R.id._TextViewA1);
        answer2Text = view.findViewById(R.id._TextViewA2);
        questionLevelText = view.findViewById(R.id._TextViewQLevel);
        successNumText = view.findViewById(R.id._TextViewASuccessNum);
        answerHintText = view.findViewById(R.id._TextViewAnswerHint);
        mp3Player = view.findViewById(R.id._VideoViewMp3);
        mp3Player.setVolume(0.4f, 0.4f);
        // Unless the device OAID equals this fixed constant, the music stream volume is set to
        // index 4 with no flags, so no volume panel appears.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getOaid())) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        successNumText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        levelProgress = view.findViewById(R.id._ProgressBarLevel);
        levelProgress.setMax(100);
        levelProgress.setProgress(0);
        progress1Anim = view.findViewById(R.id._LottieAnimationViewProgress1);
        progress2Anim = view.findViewById(R.id._LottieAnimationViewProgress2);
        progress3Anim = view.findViewById(R.id._LottieAnimationViewProgress3);
        levelRewardImage = view.findViewById(R.id._ImageViewLevelReward);
        itransferImage = view.findViewById(R.id._ImageViewITransfer);
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        musicImage.setOnClickListener(this);
        levelRewardImage.setOnClickListener(this);
        itransferImage.setOnClickListener(this);
        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        transferImage = view.findViewById(R.id._ImageViewTransfer);
        transferImage.setOnClickListener(this);
        unlockRImage.setOnClickListener(this);
        inviteAnim = view.findViewById(R.id._LottieAnimationViewInvite);
        inviteAnim.setOnClickListener(this);

        testToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        rImage = view.findViewById(R.id._ImageViewR);
        rImage.setOnClickListener(this);
        rAmountText.setOnClickListener(this);
        notice = view.findViewById(R.id._NoticeView);
        // The notice banner starts hidden; the notice thread below shows it periodically.
        notice.setVisibility(View.GONE);
        viewPager = view.findViewById(R.id._ViewPager2);
        // Order matters here: initPager() assigns pagerRecycler and initPlayer() creates player,
        // and playPosition() needs both, while proxyManager must be set before any page scroll
        // callback calls its preload methods.
        initPager();
        initPlayer();
        proxyManager = ActivityHelper.getInstance(getActivity());
        // Playing page 0 is posted rather than called directly so it runs after the pager has laid
        // out its item views; until then pagerRecycler has no children and playPosition() finds
        // nothing to play.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                playPosition(0);
            }
        });
        // Makes the first refresh() without a transfer helper rewrite the amount label from
        // AppConfig.
        needRefreshR = true;
        // Every 10 s, while active is true, this posts to the main thread: the notice is made
        // visible, refreshed and grown from 0 to 330 px tall, and a short-lived thread hides it
        // again 2.5 s later. An interrupt during the 10 s sleep ends the loop, which
        // onDestroyView() relies on.
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (active) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                notice.setVisibility(View.VISIBLE);
                                notice.refreshContent();
                                animateOpen(notice, 330);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2500);
                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notice.setVisibility(View.GONE);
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
     * Question on screen; it is set only in next()'s main-thread consumer and read by refreshUI()
     * and the answer and music clicks.
     */
    public QuestionDatabase.Question currentQuiz;

    /**
     * Loads the question for the current persisted level on the IO thread and hands it to the main
     * thread. The index wraps with the list size, so with 100 questions level 1 and level 101 both
     * pick index 1. An empty list or a database error is caught and only shows a toast, so
     * currentQuiz keeps the previous question and refreshUI() is not called.
     */
    public final void next() {
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> list = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                    QuestionDatabase.Question question = list.get(level % list.size());
                    emitter.onNext(question);
                } catch (Exception ex) {
                    ToastUtil.show("读取数据库错误");
                }
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuestionDatabase.Question>() {
                    @Override
                    public void accept(QuestionDatabase.Question o) throws Throwable {
                        currentQuiz = o;
                        // The view may be gone by the time the question arrives; currentQuiz is
                        // still updated, but views are touched only while the view exists.
                        if (getView() != null) {
                            refreshUI();
                        }
                    }
                });
    }


    public Tiktok3Adapter pagerAdapter;
    public List<String> videoUrls = new ArrayList<>();
    /**
     * Lazily builds asset URLs for every file in the assets folder "videos" and caches them in
     * videoUrls. If listing fails the error is printed and the list stays empty, so the next call
     * tries again; the pager adapter receives this same list instance.
     */
    public final List<String> getVideoUrls() {
        if (videoUrls.size() == 0 && videoUrls.size() == 0) {
            try {
                String[] paths = getContext().getAssets().list("videos");
                for (String path : paths) {
                    String url = "file:///android_asset/videos/" + path;
                    videoUrls.add(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return videoUrls;
    }
    /**
     * Set after the first avatar load so refreshAvatar() does not reload it on every resume; a
     * later change of the head image URL is therefore not picked up by this instance.
     */
    public boolean avatarLoaded = false;
    /**
     * Supplies proxied play URLs and pauses or resumes preloading around page scrolls; it is
     * assigned in initView().
     */
    public ActivityHelper proxyManager;

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id._TextViewA1) {
            // Both answers are disabled first so a second tap cannot score again; they stay
            // disabled until refreshUI() shows the next question.
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            // The slot text is compared with the correct answer. A hit raises the persisted
            // success count and answeredCount and lets refreshSubAnswerUI() choose the next step;
            // a miss goes straight to waitNext().
            if (answer1Text.getText().toString().equals(currentQuiz.answer)) {
                // 答对
                AppConfig.getInstance().addAnswerSuccessNum();
                answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount++;
                refreshSubAnswerUI();
            } else {
                answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (vid == R.id._TextViewA2) {
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            if (answer2Text.getText().toString().equals(currentQuiz.answer)) {
                // 答对
                AppConfig.getInstance().addAnswerSuccessNum();
                answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount++;
                refreshSubAnswerUI();
            } else {
                answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (vid == R.id._LottieAnimationViewBubble1) {
            // The bubble dialog leads to a rewarded video on success. On failure an interstitial
            // is tried when the cancel counter is a multiple of the configured step; with a step
            // of 3 that happens at counts 3, 6, 9 and so on.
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
        } else if (vid == R.id._LottieAnimationViewBubble2) {
            // Same flow as the first bubble but with reward type "bubble_2", whose recorded reward
            // time also hides this bubble for 30 s through the poll thread in onCreateView().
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
        } else if (vid == R.id._ImageViewMusic) {
            // Flips and stores the music setting, then shows the stored value. Turning it on
            // releases the previous track and loops the current question's audio: ids up to 40
            // come from the bundled quiz_audio assets and higher ids from a remote address, so id
            // 12 plays quiz_audio/12.mp3. Turning it off only pauses.
            boolean selected = !musicImage.isSelected();
            AppConfig.getInstance().setEnabledMusic(selected);
            musicImage.setSelected(AppConfig.getInstance().isEnabledMusic());
            if (AppConfig.getInstance().isEnabledMusic()) {
                String url;
                mp3Player.release();
                mp3Player.setEnableAudioFocus(false);
                if (currentQuiz.questionId <= 40) {
                    url = "file:///android_asset/quiz_audio/" + currentQuiz.questionId + ".mp3";
                    mp3Player.setUrl(url);
                } else {
                    url = "http://img4.quiz-media.example/dati/music/" + currentQuiz.questionId + ".mp3";
                    mp3Player.setUrl(url);
                }
                mp3Player.setLooping(true);
                mp3Player.start();
            } else {
                mp3Player.pause();
            }
        } else if (vid == R.id._ImageViewLevelReward) {
            // Closing the level reward or the ingots transfer dialog goes through
            // checkShowInterstitial(), which adds a time-interval check before the cancel-count
            // check.
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (vid == R.id._ImageViewITransfer) {
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (vid == R.id._RelativeLayoutAvatar || vid == R.id._TextViewUserLevel || vid == R.id._ImageViewAvatar) {
            // The profile dialog's login callback opens the login dialog only when no openid is
            // stored; its refresh callback reloads the avatar.
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onLogin() {
                    if (null == AppConfig.getInstance().getOpenid()) {
                        WXLoginDialog.showLoginDialog(getActivity());
                    }
                }

                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (vid == R.id._ImageViewTransfer || vid == R.id._ImageViewR || vid == R.id._TextViewRAmount) {
            // After the transfer dialog closes, balances are re-fetched and the avatar, amount
            // label and hints are redrawn; any exception from the main activity's level check is
            // printed and ignored, so the redraw still completes.
            TransferDialog.show(getActivity(), new TransferDialog.Listener() {
                @Override
                public void onCLose() {
                    refreshAmount();
                    refreshAvatar();
                    refreshR();
                    refresh();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else if (vid == R.id._ImageViewUnLockR) {
            // Marks the amount label for rewriting, so when this fragment resumes after the thaw
            // screen refresh() reloads it from AppConfig.
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (vid == R.id._LottieAnimationViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (vid == R.id._ImageViewRGKF) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }

    }

    public boolean created = false;

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        created = true;
        View view = inflater.inflate(R.layout.fragment_answer_2, container, false);
        initView(view);
        // Once a second, bubble 2 is made visible only when more than 30 s have passed since its
        // last recorded reward, so a bubble_2 reward at time t hides it until t + 30 s. The unlock
        // icon is shown only until the stored thaw end time. Each check posts its view change to
        // the main thread; an interrupt during the sleep ends the thread.
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                    long shown = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - shown > 30 * 1000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubble2Anim.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubble2Anim.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawEndTime) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRImage.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        });
        pollThread.start();
        // Reads the server ratio when code is 0 and strips the percent sign, so "1.2%" becomes
        // 1.2. The value is stored and refresh() recomputes the withdrawal hint; a missing field
        // or parse error is ignored and the previous ratio stays.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                Box<String> box = ApiClient.getInstance().getUserInfo();
                emitter.onNext(box);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> o) throws Throwable {
                        try {
                            String data = o.getValue();
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                String ratio = dataObject.getString("ratio");
                                ratio = ratio.replace("%", "");
                                float cr = Float.valueOf(ratio);
                                AppConfig.getInstance().setCurrentRatio(cr);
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
        super.onPause();
        mp3Player.pause();
        videoView.pause();
        player.pause();
    }

    private Thread noticeThread;
    private Thread pollThread;

    /**
     * Interrupting both polling threads ends their loops at the next sleep, so they stop posting
     * changes to views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
        if (pollThread != null) {
            pollThread.interrupt();
        }
    }

    /**
     * When true, the next refresh() without a transfer helper rewrites the amount label from
     * AppConfig and then clears the flag.
     */
    public boolean needRefreshR = false;
    /**
     * Gates the notice thread; while false, the banner is not shown.
     */
    public boolean active = true;

    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3Player.resume();
        }
        videoView.resume();
        player.resume();
        refresh();
        refreshAmount();
        if(AppConfig.getInstance().isEnabledShare()){
            inviteAnim.setVisibility(View.VISIBLE);
        }else{
            inviteAnim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (AppConfig.getInstance().getLevel() == 1) {
            NewUserRDialog.show(getActivity(), new NewUserRDialog.Listener() {
                @Override
                public void onSuccess() {
                    Video2Fragment.this.next();
                }
            });
        } else {
            next();
        }
    }

    /**
     * Creates the looping player shared by all pages, with a BubbleHelper controller; it sits in
     * no layout until playPosition() adds it to a page.
     */
    public final void initPlayer() {
        player = new VideoView(getActivity());
        player.setLooping(true);
        player.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        player.setVideoController(videoController);
    }

    public final void refreshLevelHint() {
        levelHintText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * Returns early when the last interstitial was shown less than the configured interval ago;
     * otherwise shows one when the cancel counter is a multiple of the target step. With a 60 s
     * interval and a last display 20 s ago, nothing happens.
     */
    public final void checkShowInterstitial() {
        long lastShown = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - lastShown < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Animates the ingots label from start to end over the given time and writes each frame as
     * "x.xx/30元". Each frame also copies totalAmount into rewardBaseAmount, so the next call
     * starts from the last target.
     */
    public static void updateIngotsProgress(double start, double end, long durationMillis, TextView targetTextView) {
        float startValue = (float) start;
        float endValue = (float) end;
        if (start == 0) {
            // 创建属性动画
            ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);

            // 设置动画的总时长
            animator.setDuration(durationMillis);

            // 设置动画的更新监听器
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    double q = Double.valueOf(animation.getAnimatedValue().toString());
                    targetTextView.setText(LevelRewardDialog.amountFormat.format(q) + "/30元");
                    rewardBaseAmount = totalAmount;
                }
            });

            // 启动动画
            animator.start();
            return;
        }
        // 创建属性动画
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);

        // 设置动画的总时长
        animator.setDuration(durationMillis);

        // 设置动画的更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                double q = Double.valueOf(animation.getAnimatedValue().toString());
                targetTextView.setText(LevelRewardDialog.amountFormat.format(q) + "/30元");
                rewardBaseAmount = totalAmount;
            }
        });

        // 启动动画
        animator.start();
    }

    /**
     * Re-reads the ingots total and animates the label from the previous base to it over 1 s; with
     * a base of 0 and 3.5 ingots, the text runs from "0.00/30元" to "3.50/30元".
     */
    public final void animateTotalAmount() {
        totalAmount = AppConfig.getInstance().getIngots();
        updateIngotsProgress(rewardBaseAmount, totalAmount, 1000, ingotsProgressText);
    }

    /**
     * Plays the amount effect and counts the yuan label up from shownAmount to the stored total
     * over 1 s. shownAmount moves to the new total at once, so a later call starts from it even
     * while this animation is still running.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        String total = AppConfig.getInstance().getTotalRedPacket();
        latestAmount = Double.valueOf(total);
        runFloat(shownAmount, latestAmount, 1000, rAmountText);
        shownAmount = latestAmount;
    }

    public final void playIngotsAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * Redraws the amount label, the level badge and the withdrawal hint. The hint is 30 divided by
     * the current ratio, minus the amount: a ratio of 1.2 and an amount of 12.50 gives 25 − 12.50,
     * shown as "还差12.50可全部提现", and zero or less says everything can be withdrawn. With a transfer
     * helper the amount comes from the helper; otherwise it comes from the stored total.
     */
    public final void refresh() {
        Logger6.d(TAG, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        // A missing total or a plain "0" is shown and computed as "0.00".
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (null != helper) {
            String dstr = amountFormat.format(helper.getAmount());
            rAmountText.setText(dstr + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            Logger6.d(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.d(TAG, "totalRedPacket: " + Double.valueOf(dstr));
            double v = (float) 30 / AppConfig.getInstance().getCurrentRatio();
            v = v - Double.valueOf(dstr);
            Logger6.d(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + amountFormat.format(v) + "可全部提现");
            }
        } else {
            // If the label currently reads 0, it is reloaded from the stored total; a label that
            // does not parse is skipped.
            try {
                // try set r
                double rposible = Double.valueOf(rAmountText.getText().toString().replace("元", ""));
                if (rposible == 0) {
                    refreshR();
                }
            } catch (Exception ignored) {
            }
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            double v = (float) 30 / AppConfig.getInstance().getCurrentRatio();
            v = v - Double.valueOf(totalRedPacket);
            Logger6.d(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + amountFormat.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Writes the stored red packet total into the label as text, without animation, and uses
     * "0.00" when the total is missing or "0".
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        rAmountText.setText(totalRedPacket + "元");
    }

    /**
     * Makes the view visible and grows its height from 0 to the given pixel count over the default
     * ValueAnimator duration of 300 ms.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, height);
        animator.start();
    }

    /**
     * Returns, without starting it, an animator that sets the view's layout height to each
     * interpolated integer between start and end; the view must already have layout params.
     */
    public static ValueAnimator createDropAnimator(final View view, int start, int end) {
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
     * Asks the server for current balances with requestReward(0, 0). When the response has no
     * item, TotalRedPacket and TotalAmount are stored, the labels are redrawn and the notification
     * is updated; a response with an item is ignored.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                Box<String> box = ApiClient.getInstance().requestReward(0, 0);
                emitter.onNext(box);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> o) throws Throwable {
                        if (o.getItem() == null) {
                            String data = o.getValue();
                            Logger6.d(TAG, "rewardBubble data : " + data);
                            JSONObject jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                // The label counts up only when the previous server total is
                                // positive and the new one is larger: with redPacketTotal at 1.20
                                // and a response of "1.50", it animates to 1.50. The first
                                // response only records the baseline, because redPacketTotal
                                // starts at 0.
                                try {
                                    Double current = Double.valueOf(totalRedPacket);
                                    if (current > 0) {
                                        if (redPacketTotal > 0) {
                                            if (current > redPacketTotal) {
                                                latestAmount = current;
                                                runFloat(shownAmount, latestAmount, 1000, rAmountText);
                                                shownAmount = latestAmount;
                                            }
                                        }
                                    }
                                    redPacketTotal = Double.valueOf(totalRedPacket);
                                } catch (Exception ex) {

                                }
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
     * Last red packet total seen by refreshAmount(); it is 0 until the first response that parses.
     */
    public double redPacketTotal;
    public double latestAmount = 0;
    /**
     * Value the amount label was last animated to, used as the start of the next count-up.
     */
    public double shownAmount = 0;

    /**
     * Animates a yuan label from start to end over the given milliseconds and writes each frame
     * with two decimals and a "元" suffix. The values pass through float, so amounts carry float
     * precision before formatting.
     */
    public static void runFloat(double start, double end, long duration, TextView target) {
        float startValue = (float) start;
        float endValue = (float) end;
        if (start == 0) {
            // 创建属性动画
            ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);

            // 设置动画的总时长
            animator.setDuration(duration);

            // 设置动画的更新监听器
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    double q = Double.valueOf(animation.getAnimatedValue().toString());
                    target.setText(amountFormat.format(q) + "元");
                }
            });

            // 启动动画
            animator.start();
            return;
        }
        // 创建属性动画
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);

        // 设置动画的总时长
        animator.setDuration(duration);

        // 设置动画的更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                double q = Double.valueOf(animation.getAnimatedValue().toString());
                target.setText(amountFormat.format(q) + "元");
            }
        });

        // 启动动画
        animator.start();
    }

    /**
     * Loads the stored head image once. Without a URL the default avatar is set, and if setting
     * the resource throws, the same image is set as a drawable from the activity.
     */
    public final void refreshAvatar() {
        String url = AppConfig.getInstance().getHeadImgUrl();
        if (url != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, url);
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
     * Maps a number to groups of three with ceil((n + 1) / 3): 0 to 2 give 1 and 3 to 5 give 2.
     * refreshUI() passes the success count plus one, so 0 or 1 correct answers show stage 1 and 2
     * correct answers show stage 2.
     */
    public int get(int questionId) {
        return (int) Math.ceil((questionId + 1) / 3f);
    }

    /**
     * Shows currentQuiz. It animates the ingots, updates the hints, restarts looping audio when
     * music is on, moves the video pager one page on, resets the answer backgrounds and re-enables
     * both answers. It runs after every next() delivery while the view exists, and it needs
     * currentQuiz to be non-null.
     */
    public final void refreshUI() {
        animateTotalAmount();
        refreshLevelHint();
        Logger6.d(TAG, GsonHolder.getInstance().getPrettyGson().toJson(currentQuiz));
        if (AppConfig.getInstance().isEnabledMusic()) {
            String url;
            mp3Player.release();
            mp3Player.setEnableAudioFocus(false);
            if (currentQuiz.questionId <= 40) {
                url = "file:///android_asset/quiz_audio/" + currentQuiz.questionId + ".mp3";
                mp3Player.setUrl(url);
            } else {
                url = "http://img4.quiz-media.example/dati/music/" + currentQuiz.questionId + ".mp3";
                mp3Player.setUrl(url);
            }
            mp3Player.setLooping(true);
            mp3Player.start();
        }
        advancePager();
        answerHintText.setVisibility(View.INVISIBLE);
        questionLevelText.setText("第" + AppConfig.getInstance().getLevel() + "题");
        answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        successNumText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        // Questions longer than 13 characters use 18 sp instead of 22 sp.
        if(currentQuiz.desc.length()>13){
            questionText.setTextSize(18);
        }else {
            questionText.setTextSize(22);
        }
        questionText.setText(currentQuiz.desc);
        // The correct answer lands in either slot with equal chance; onClick() checks by text, so
        // either placement scores correctly.
        if (random.nextBoolean()) {
            answer1Text.setText(currentQuiz.answer);
            answer2Text.setText(currentQuiz.errorAnswer);
        } else {
            answer1Text.setText(currentQuiz.errorAnswer);
            answer2Text.setText(currentQuiz.answer);
        }
        answer1Text.setEnabled(true);
        answer2Text.setEnabled(true);
        int levelId = AppConfig.getInstance().getAnswerSuccessNum();
        levelText.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // At the start of each group of three correct answers, including the very first question,
        // the bar and icons are reset to empty.
        if (answeredCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Counts surprise envelopes held back when a multiple-of-20 success count fell on a level
     * reward step; the next correct answer between level steps shows the dialog, and it is reset
     * to 0 when that dialog is used or closed.
     */
    public int surpriseCount;

    /**
     * Advances the three-step progress after a correct answer and decides what comes next. With
     * answeredCount at 4 the remainder is 1: the bar is at 10 and two answers are still needed.
     * Remainder 2 gives 50 with one answer needed, and remainder 0 fills the bar and opens the
     * level reward dialog.
     */
    public final void refreshSubAnswerUI() {
        int v = answeredCount % 3;
        if (v == 0) {
            levelProgress.setMax(100);
            levelProgress.setProgress(100);
            progress1Anim.setAnimation("lottie/f_1.json");
            progress2Anim.setAnimation("lottie/f_1.json");
            progress3Anim.setAnimation("lottie/jdhb_1.json");
            progress1Anim.setRepeatCount(Integer.MAX_VALUE);
            progress2Anim.setRepeatCount(Integer.MAX_VALUE);
            progress3Anim.setRepeatCount(Integer.MAX_VALUE);
            progress1Anim.playAnimation();
            progress2Anim.playAnimation();
            progress3Anim.playAnimation();
            hintLevelText.setVisibility(View.GONE);
        } else if (v == 1) {
            levelProgress.setMax(100);
            levelProgress.setProgress(10);
            progress1Anim.setAnimation("lottie/f_1.json");
            progress2Anim.setAnimation("lottie/f_0.json");
            progress3Anim.setAnimation("lottie/jdhb_0.json");
            progress1Anim.setRepeatCount(Integer.MAX_VALUE);
            progress2Anim.setRepeatCount(Integer.MAX_VALUE);
            progress3Anim.setRepeatCount(Integer.MAX_VALUE);
            progress1Anim.playAnimation();
            progress2Anim.playAnimation();
            progress3Anim.playAnimation();
            hintLevelText.setVisibility(View.VISIBLE);
            hintLevelText.setText("还差2题就可以获得");
        } else if (v == 2) {
            levelProgress.setMax(100);
            levelProgress.setProgress(50);
            progress1Anim.setAnimation("lottie/f_1.json");
            progress2Anim.setAnimation("lottie/f_1.json");
            progress3Anim.setAnimation("lottie/jdhb_0.json");
            progress1Anim.setRepeatCount(Integer.MAX_VALUE);
            progress2Anim.setRepeatCount(Integer.MAX_VALUE);
            progress3Anim.setRepeatCount(Integer.MAX_VALUE);
            progress1Anim.playAnimation();
            progress2Anim.playAnimation();
            progress3Anim.playAnimation();
            hintLevelText.setVisibility(View.VISIBLE);
            hintLevelText.setText("还差1题就可以获得");
        }

        // On every third correct answer, a success count that is a multiple of 20 cannot show the
        // surprise dialog here, so it is saved in surpriseCount for a later correct answer.
        if (answeredCount % 3 == 0) {
            int n = AppConfig.getInstance().getAnswerSuccessNum();

            if(n%20==0){
                surpriseCount++;
            }

            // On accepting the level reward, for persisted levels up to 3 the server's newuser
            // flag decides between a new-user reward and a rewarded video; later levels always go
            // to the rewarded video. Declining may show an interstitial, depending on the cancel
            // counter, and then moves on.
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onSuccess() {
                    Logger6.d(TAG, "level:" + AppConfig.getInstance().getLevel());
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                Box<String> box = ApiClient.getInstance().getUserInfo();
                                emitter.onNext(box);
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> o) throws Throwable {
                                        String data = o.getValue();
                                        JSONObject jsonObject = new JSONObject(data);
                                        int code = jsonObject.getInt("code");
                                        if (code == 0) {
                                            JSONObject dataObject = jsonObject.getJSONObject("data");
                                            int newuser = dataObject.getInt("newuser");
                                            if (newuser == 1) {
                                                // A new-user reward shows the result dialog with the
                                                // fixed amount text "15". Closing it shows an
                                                // interstitial when the getKxsx() counter is a
                                                // multiple of the second target step, and otherwise
                                                // asks the main activity to check its ad count. It
                                                // then animates the amount and advances, and
                                                // refreshes balances 1.5 s later from a background
                                                // thread.
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        Box<String> box = ApiClient.getInstance().getNewUserReward();
                                                        emitter.onNext(box);
                                                    }
                                                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> o) throws Throwable {
                                                                if (o.getItem() == null) {
                                                                    Logger6.d(TAG, "data:" + o.getValue());
                                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                                        @Override
                                                                        public void onClose() {

                                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                                showInterstitialFull();
                                                                            } else {
                                                                                try {
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                } catch (Exception ex) {
                                                                                    ex.printStackTrace();
                                                                                }
                                                                            }
                                                                            playAddAmountAnim();
                                                                            needRefreshR = true;
                                                                            waitNext();
                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        Thread.sleep(1500);
                                                                                        // refreshAmount() observes on the main thread, so
                                                                                        // calling it from this background thread still
                                                                                        // updates the views on the main thread.
                                                                                        refreshAmount();
                                                                                    } catch (InterruptedException e) {

                                                                                    }
                                                                                }
                                                                            }).start();
                                                                        }
                                                                    });
                                                                } else {
                                                                    refreshAmount();
                                                                    waitNext();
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
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });

        } else {
            // Between level steps, a surprise envelope is offered when the success count is a
            // multiple of 20 or when one was saved earlier; otherwise the next question follows.
            Boolean surprise = false;
            if(AppConfig.getInstance().getAnswerSuccessNum()%20==0 || surpriseCount>0){
                surprise = true;
            }
            if(surprise){
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {

                    @Override
                    public void onExec() {
                        surpriseCount = 0;
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onClose() {
                        LogUtil.logDefault("弹出惊喜红包------关闭");
                        int redEnvelopeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                        if (redEnvelopeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        surpriseCount = 0;
                        waitNext();
                    }
                });
            }else {
                waitNext();
            }
        }
    }

    /**
     * Empties the progress bar and icons and shows that three more correct answers are needed.
     */
    public final void resetProgress() {
        hintLevelText.setVisibility(View.VISIBLE);
        hintLevelText.setText("还差3题就可以获得");
        levelProgress.setMax(100);
        levelProgress.setProgress(0);
        progress1Anim.setAnimation("lottie/f_0.json");
        progress2Anim.setAnimation("lottie/f_0.json");
        progress3Anim.setAnimation("lottie/jdhb_0.json");
        progress1Anim.setRepeatCount(Integer.MAX_VALUE);
        progress2Anim.setRepeatCount(Integer.MAX_VALUE);
        progress3Anim.setRepeatCount(Integer.MAX_VALUE);
        progress1Anim.playAnimation();
        progress2Anim.playAnimation();
        progress3Anim.playAnimation();
    }

    /**
     * Loads and shows a rewarded video for the given reward type. The types "success_reward" and
     * "surprise_red_enveplove" hold up the quiz flow, so a load failure, an unfinished video, a
     * missing ad and a reward response each call waitNext() for them; bubble types do not advance
     * the question. An ad that is already ready is shown at once; otherwise a loading indicator
     * stays until onLoadSucc() or onLoadFail().
     */
    public final void rewardVideo(String rewardType) {
        Logger6.d(TAG, "rewardVideo:" + rewardType);
        Logger6.d(TAG,"用户ID:"+AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(),
                new RewardVideoAdListenerAdapter() {
                    @Override
                    public void onShow() {
                        // Question audio pauses while the ad plays; onClose() resumes it only when
                        // music is enabled.
                        mp3Player.pause();
                    }

                    @Override
                    public void onLoadFail() {
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.show("广告加载失败");
                        if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                            waitNext();
                        }
                    }

                    @Override
                    public void onClose() {
                        Logger6.d(TAG, "onClose");
                        if(AppConfig.getInstance().isEnabledMusic()){
                            mp3Player.resume();
                        }
                        player.resume();
                        // A completed view reports the reward with requestReward(2, ad id). A
                        // response with an item shows a delay toast. Otherwise the totals are
                        // stored, a CurrentRedPacket value opens the result dialog, and the reward
                        // type's time is recorded, which restarts the 30 s bubble_2 cooldown.
                        if (rewardVideoAd.isReward()) {
                            AppConfig.getInstance().addAppMarkAd();
                            long adId = rewardVideoAd.getCustomAdId();
                            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                @Override
                                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                    Box<String> box = ApiClient.getInstance().requestReward(2, adId);
                                    emitter.onNext(box);
                                }
                            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Box<String>>() {
                                        @Override
                                        public void accept(Box<String> o) throws Throwable {
                                            if (o.getItem() != null) {
                                                ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                            } else {
                                                String data = o.getValue();
                                                Logger6.d(TAG, "rewardBubble data : " + data);
                                                LogUtil.logDefault("成语接财神oppo界面走这里---正式或者审核视频奖励后-----data===" + data);
                                                JSONObject jsonObject = new JSONObject(data);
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
                                                    RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                showInterstitialFull();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                } catch (Exception ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                            }
                                                            // After 2.5 s the amount label is marked for
                                                            // rewriting and balances are re-fetched, while the
                                                            // count-up and ingots effects start at once.
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        Thread.sleep(2500);
                                                                        needRefreshR = true;
                                                                        refreshAmount();
                                                                    } catch (InterruptedException e) {

                                                                    }
                                                                }
                                                            }).start();
                                                            playAddAmountAnim();
                                                            playIngotsAnim();
                                                        }
                                                    });
                                                }
                                                if (!jsonObject.isNull("CurrentAmount")) {
                                                    String currentAmount = jsonObject.getString("CurrentAmount");
                                                    AppConfig.getInstance().setCurrentAmount(currentAmount);
                                                }
                                                AppConfig.getInstance().recordLatestRewardTarget(rewardType);
                                            }
                                            // Runs in this same callback whether or not the
                                            // response had an item.
                                            if ("success_reward".equalsIgnoreCase(rewardType) || "surprise_red_enveplove".equalsIgnoreCase(rewardType)) {
                                                waitNext();
                                            }
                                        }
                                    });
                        } else {

                            ToastUtil.show("看完完整视频才能领取奖励");
                            if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                                waitNext();
                            }
                        }

                    }

                    @Override
                    public void onCache() {

                    }

                    @Override
                    public void onLoadSucc() {
                        LoadingUtils.getInstance().dismissLoading();
                        // Shows the ad once it has loaded, but only if it reports ready; the same
                        // steps run below for an ad that is already ready when the load call
                        // returns.
                        if (rewardVideoAd != null) {
                            if (rewardVideoAd.isReady()) {
                                rewardVideoAd.setRewardType(0);
                                AppConfig.getInstance().setAppVisible(true);
                                rewardVideoAd.show(getActivity());
                            }
                        }
                    }
                });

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
            if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                waitNext();
            }
        }

    }

    /**
     * Shows a full-screen interstitial unless the last one was shown within the configured
     * interval. It is shown right away when already ready, or later from onLoadSucc(), and in both
     * cases only while the main activity is resumed; any exception there is ignored.
     */
    public final void showInterstitialFull() {
        long lastShown = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - lastShown < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(
                getActivity(),
                AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL),
                new InterstitialFullAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        try {
                        if (MainActivity.getInstance().isResumed()) {
                            interstitialAd.show(getActivity());
                        }
                        }catch(Exception exx){

                        }
                    }
                });
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                try {
                if (MainActivity.getInstance().isResumed()) {
                    interstitialAd.show(getActivity());
                }
                }catch(Exception exx){

                }
            }
        }
    }

    /**
     * Raises the persisted level by one and checks the reward-level milestones. It then waits 1.5
     * s on the IO thread before next() loads the question for the new level on the main thread.
     * Each call moves the quiz by exactly one level, so two calls for one answer would skip a
     * question.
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
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        next();
                    }
                });
    }

    /**
     * At reward levels 1, 8, 30, 40, 45 and 48 that are not yet flagged, reports the level to the
     * server. Code -100 records it through setUpdateLevel, and code 0 flags it so it is not sent
     * again. Any other code, or -100, leaves it unflagged, so the next call sends it again. Levels
     * 8 and 30 also show a one-time rate upgrade dialog, from "1%" to "1.2%" and from "1.2%" to
     * "1.5%". This reply uses the key "Code", not lowercase "code".
     */
    public final void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if ((level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48)
                && !AppConfig.getInstance().isUpdateLevelFlagged(level)) {
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    Box<String> data = ApiClient.getInstance().upgradeLevel(level);
                    emitter.onNext(data);
                }
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> o) throws Throwable {
                            if (o.getItem() == null) {
                                String data = o.getValue();
                                Logger6.d(TAG, "data:" + data);
                                JSONObject jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("Code");
                                if (code == -100) {
                                    // 更新级别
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

    /**
     * Moves the pager one page forward with a smooth scroll, or jumps back to page 0 without
     * animation from the last page; with 5 videos, page 4 wraps to 0. The page callback then plays
     * the new page.
     */
    public final void advancePager(){
        if (viewPager.getCurrentItem() < getVideoUrls().size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Sets the adapter over the asset video list and a page callback that tracks scroll direction
     * for preloading and plays each newly selected page. The pager's first child is its internal
     * RecyclerView, which is kept in pagerRecycler for playPosition(). User swipes are turned off,
     * so pages change only through setCurrentItem calls such as advancePager().
     */
    public final void initPager() {
        // 预加载当前页两侧各四页
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new Tiktok3Adapter(getVideoUrls());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //监听页面变化
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // 记录上一次滑动到第几页
            int lastPage;
            // 是否向上一页滑动
            boolean scrollingBackward = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Dragging records the starting page. Preloading pauses around currentPage while
                // the pager moves and resumes when it settles, in the recorded direction.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPage = viewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyManager.resumePreload(currentPage, scrollingBackward);
                } else {
                    proxyManager.pausePreload(currentPage, scrollingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPage) {
                    return;
                }
                // A scroll counts as backward when its position is before the page where the drag
                // began.
                scrollingBackward = position < lastPage;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does nothing; otherwise playback is
                // posted so the new page's item view is laid out first.
                if (position == currentPage) {
                    return;
                }
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playPosition(position);
                    }
                });
            }
        });
        pagerRecycler = (RecyclerView) viewPager.getChildAt(0);

        // 禁止用户滚动翻页
        viewPager.setUserInputEnabled(false);
    }

    /**
     * Searches the attached item views for the one bound to the given adapter position and moves
     * the shared player into it. The old video is released, the player is detached from its old
     * parent and given the proxied URL, and the holder's view is added to the controller as a
     * component. The player is inserted at index 0 of the page container, so it is drawn beneath
     * the container's other children. If no attached view matches, nothing changes.
     */
    public final void playPosition(int position) {
        int childCount = pagerRecycler.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = pagerRecycler.getChildAt(i);
            // itemView的tag保存着对应的ViewHolder
            Tiktok3Adapter.ViewHolder viewHolder = (Tiktok3Adapter.ViewHolder) itemView.getTag();
            int index = viewHolder.position;
            if (index == position) {
                // 释放之前的视频
                player.release();
                DensityUtils.removeFromParent(player);
                String url = getVideoUrls().get(position);
                url = proxyManager.getProxyUrl(url);
                DebugLog.log("startPlay: position: " + position + "  url: " + url);
                player.setUrl(url);
                videoController.addControlComponent(viewHolder.tikTokView, true);
                // 添加到itemView中
                viewHolder.container.addView(player, 0);
                // 开始播放
                player.start();
                // 更新当前itemView的位置
                currentPage = position;
                return;
            }
        }
    }

}
