/*
 * Runs a two-choice quiz screen over a looping background video, with optional looping music.
 * next() loads a question from the question database on an IO thread, refreshUI() shows it, and
 * onClick() checks the tapped answer. Answer paths lead to waitNext(): wrong answers call it
 * directly, and correct answers reach it through the reward dialogs and rewardVideo(). waitNext()
 * bumps the stored level and calls next() 1.5 seconds later, which forms the question loop. Every
 * third correct answer, counted in answeredCount, opens a level reward; rewarded videos request
 * server rewards whose totals land in AppConfig. Two polling threads, started in onCreateView and
 * initView, drive a bubble, the unlock icon and a notice banner until onDestroyView interrupts
 * them.
 */
package com.my.app.ui.fragment.video1;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.my.app.ui.NotifiUtil;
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
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.Logger6;
import unnamed.GsonHolder;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

public class Video1Fragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag used by every Logger6 call in this fragment.
     */
    public static final String TAG = "Video1Fragment";
    /**
     * Shared coin used by refreshUI to decide which of the two buttons gets the correct answer.
     */
    public static final Random random = new Random();
    public TextView answer1Text;
    public TextView answer2Text;
    public ProgressBar levelProgressBar;
    public Button testToolButton;
    public TextView levelText;
    public TextView withdrawHintText;
    public ImageView unlockRedEnvelopeIcon;
    public ImageView avatarIcon;
    public LottieAnimationView progressAnim1;
    public LottieAnimationView progressAnim2;
    public LottieAnimationView progressAnim3;
    public ImageView transferIcon;
    /**
     * Set once a Glide load has started, after which refreshAvatar no longer reloads the image; a
     * head image URL that changes later is not picked up by this fragment instance.
     */
    public boolean avatarLoaded = false;
    public TextView levelProgressText;
    public RelativeLayout avatarLayout;
    public ImageView levelRewardIcon;
    /**
     * Two-decimal amount format, for example 12.5 becomes "12.50" and 3 becomes "3.00". It is
     * static so runFloat's animator callbacks can use it.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    public TextView ingotsProgressText;
    public ImageView ingotsTransferIcon;
    public TextView userLevelText;
    public LottieAnimationView bubble1Anim;
    public LottieAnimationView bubble2Anim;
    public ImageView musicIcon;
    public VideoView videoView;
    public TextView questionText;
    public TextView questionLevelText;
    public TextView correctCountText;
    public TextView answerHintText;
    /**
     * Correct answers given in this fragment instance, kept only in memory. Its value modulo 3
     * selects the progress bar state, and it starts at 0, so the first refreshUI resets the
     * progress widgets.
     */
    public int answeredCount;
    public ImageView redEnvelopeIcon;
    public TextView amountText;
    /**
     * Raised when a level reward falls on a success count that is a multiple of 20, so the
     * surprise red envelope is deferred to the next non-reward correct answer; both surprise
     * dialog callbacks reset it to 0.
     */
    public int pendingSurpriseCount;
    /**
     * A VideoView used only to play the question's audio track.
     */
    public VideoView musicPlayer;
    /**
     * Set on the main thread by next() and read by refreshUI and the answer clicks; it stays null
     * until the first question has been delivered.
     */
    public QuestionDatabase.Question currentQuestion;
    /**
     * Incremented before each use in setupVideoPlayer, so the first clip played is the one at
     * index 1 (modulo the list size).
     */
    public int videoIndex = 0;
    /**
     * Filled lazily from the assets "videos" folder on the first setupVideoPlayer call.
     */
    public List<String> videoNames = new ArrayList();
    public boolean viewCreated = false;
    /**
     * The amount currently shown in amountText; playAddAmountAnim uses it as the start of the
     * count-up animation.
     */
    public double displayedAmount = 0;
    public LottieAnimationView addAmountAnim;
    public double targetAmount = 0;
    /**
     * The most recent reward ad. The listener in rewardVideo reads this field rather than a local
     * variable, so it must be assigned before any close or reward check runs.
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * The notice thread opens the banner only while this is true.
     */
    public boolean bubbleEnabled = true;
    public NoticeView noticeView;
    public TextView hintLevelText;
    public MediaPlayer mediaPlayer;
    /**
     * Set by showInterstitialFull and read from inside its own load callback.
     */
    public InterstitialFullAd interstitialAd;
    /**
     * When true, the next refresh() without a transfer helper rewrites the amount from the stored
     * total and then clears the flag. It is set when the view is built and before opening the
     * unlock screen, so returning from that screen re-reads the total.
     */
    public boolean needRefreshR = false;
    /**
     * Polling thread for bubble 2 and the unlock icon; it is interrupted in onDestroyView.
     */
    private Thread bubbleThread;
    /**
     * Notice banner thread; it is interrupted in onDestroyView.
     */
    private Thread noticeThread;

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_answer_1, container, false);
        // Must run before the polling thread starts, because the thread touches bubble2Anim and
        // unlockRedEnvelopeIcon, which initView assigns.
        initView(root);

        // Polls once a second to toggle the second bubble and the unlock icon.
        bubbleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt that arrives during sleep throws InterruptedException and returns;
                // one that arrives between sleeps is caught by this check.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // The loop ends when the view is destroyed.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // The key matches the target string that rewardVideo records for the second
                    // bubble, so after that bubble's reward succeeds the bubble hides for 30
                    // seconds. For example, a record 20 s old keeps it hidden, while one 31 s old
                    // shows it again.
                    long latestShowTime = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - latestShowTime > 30 * 1000) {
                        // Visibility changes are posted to the main thread, because views may only
                        // be changed on the UI thread and this loop runs on a worker thread.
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
                    // The unlock icon stays visible only while the current time is before the
                    // stored thaw end time; once that time passes, GONE also removes the icon from
                    // the layout.
                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawEndTime) {
                        MainThreadExecutor.getInstance().post(() -> {
                            unlockRedEnvelopeIcon.setVisibility(View.GONE);
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(() -> {
                            unlockRedEnvelopeIcon.setVisibility(View.VISIBLE);
                        });
                    }
                }

            }
        });
        bubbleThread.start();

        return root;
    }

    public final void initView(View root) {
        // Both the progress texts are filled here and again in refreshUI, so they are correct
        // before the first question arrives.
        levelProgressText = root.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = root.findViewById(R.id._TextViewIngotsProgress);
        // Shows stored ingots against a fixed 30 target, for example 4.5 ingots gives "4.50/30元",
        // using LevelRewardDialog's format.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        TransferDialog.Helper helper = TransferDialog.getHelper();
        // While a transfer helper exists, the remaining count is forced to zero instead of being
        // read from LevelRewardDialog.
        if (helper != null) {
            levelProgressText.setText("还差0关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        addAmountAnim = root.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelText = root.findViewById(R.id._TextViewLevel);
        withdrawHintText = root.findViewById(R.id._TextViewTxHint);
        unlockRedEnvelopeIcon = root.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = root.findViewById(R.id._TextViewHintLevel);
        avatarIcon = root.findViewById(R.id._ImageViewAvatar);
        userLevelText = root.findViewById(R.id._TextViewUserLevel);
        amountText = root.findViewById(R.id._TextViewRAmount);
        musicIcon = root.findViewById(R.id._ImageViewMusic);
        try {
            // Double.valueOf throws on a null or non-numeric stored total. The catch then shows
            // 0.00 and leaves displayedAmount at its previous value, 0 on first creation.
            displayedAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            amountText.setText(amountFormat.format(displayedAmount) + "元");
        } catch (Exception e) {
            amountText.setText("0.00元");
        }
        // The icon's selected state mirrors the stored music preference; the music click handler
        // flips both.
        musicIcon.setSelected(AppConfig.getInstance().isEnabledMusic());
        bubble1Anim = root.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Anim = root.findViewById(R.id._LottieAnimationViewBubble2);
        videoView = root.findViewById(R.id._VideoView);
        questionText = root.findViewById(R.id._TextViewQ);
        answer1Text = root.findViewById(R.id._TextViewA1);
        answer2Text = root.findViewById(R.id._TextViewA2);
        questionLevelText = root.findViewById(R.id._TextViewQLevel);
        correctCountText = root.findViewById(R.id._TextViewASuccessNum);
        answerHintText = root.findViewById(R.id._TextViewAnswerHint);
        musicPlayer = root.findViewById(R.id._VideoViewMp3);
        // Plays the question audio at 40% of the player's own volume.
        musicPlayer.setVolume(0.4f, 0.4f);
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Sets the device media stream to index 4 with no flags (no volume UI) each time the view
        // is built.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // Shows the stored correct-answer count before any question loads; refreshUI rewrites it
        // for each question.
        correctCountText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        levelProgressBar = root.findViewById(R.id._ProgressBarLevel);
        // The bar works in percent; refreshSubAnswerUI sets it to 0, 10, 50 or 100.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1 = root.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = root.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = root.findViewById(R.id._LottieAnimationViewProgress3);
        levelRewardIcon = root.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferIcon = root.findViewById(R.id._ImageViewITransfer);
        // All of these views route to onClick below, which dispatches on the view id.
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        musicIcon.setOnClickListener(this);
        levelRewardIcon.setOnClickListener(this);
        ingotsTransferIcon.setOnClickListener(this);
        avatarLayout = root.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarIcon.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        transferIcon = root.findViewById(R.id._ImageViewTransfer);
        transferIcon.setOnClickListener(this);
        unlockRedEnvelopeIcon.setOnClickListener(this);
        testToolButton = root.findViewById(R.id._ButtonOpenTestTool);
        // The test tool button has its own listener, so it is not part of onClick's dispatch.
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        redEnvelopeIcon = root.findViewById(R.id._ImageViewR);
        redEnvelopeIcon.setOnClickListener(this);
        amountText.setOnClickListener(this);
        noticeView = root.findViewById(R.id._NoticeView);
        // The banner starts hidden and is only revealed by the notice thread below.
        noticeView.setVisibility(View.GONE);

        // Makes the first refresh() re-read the stored total into amountText.
        needRefreshR = true;

        // Every ten seconds the notice banner drops open and hides again after 2.5 seconds.
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Checked on the worker thread each cycle; while it is false the loop only
                    // sleeps.
                    if (bubbleEnabled) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();
                                // Grows the banner's height from 0 to 330 pixels after refreshing
                                // its content.
                                animateOpen(noticeView, 330);
                                // A separate one-shot thread hides the banner after 2.5 seconds.
                                // It is not kept in a field, so onDestroyView does not interrupt
                                // it; it ends by itself after posting.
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
            }
        });
        noticeThread.start();
    }

    /**
     * Makes the view visible and animates its layout height from 0 to the given pixel height,
     * using ValueAnimator's default 300 ms duration.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createDropAnimator(view, 0, height);
        valueAnimator.start();
    }

    /**
     * Each animation frame writes the animated int into the view's layout params and reassigns
     * them, which forces a relayout at that height. The view must already have layout params, for
     * example by being attached to a parent.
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

    /**
     * Loads the question for the stored level on an IO thread and hands it to the main thread.
     */
    public final void next() {
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                // The level is read when the flowable is subscribed, so a waitNext that has
                // already bumped it picks the next question.
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> questions = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                    // The level wraps around the question list: with 5 questions, level 7 gives
                    // index 2. An empty list divides by zero, which the catch below turns into a
                    // toast.
                    QuestionDatabase.Question question = questions.get(level % questions.size());
                    emitter.onNext(question);
                } catch (Exception e) {
                    // On any failure nothing is emitted, so no new question appears and the
                    // previous one stays on screen.
                    ToastUtil.show("读取数据库错误");
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuestionDatabase.Question>() {
                    @Override
                    public void accept(QuestionDatabase.Question question) throws Throwable {
                        // Stored even when the view is gone; refreshUI runs only if a view still
                        // exists to update.
                        currentQuestion = question;
                        if (getView() != null) {
                            refreshUI();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music resumes only if the preference is on, while the background video is always
        // restarted; then the amount is redrawn locally and fetched again from the server.
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            musicPlayer.start();
        }
        videoView.start();
        refresh();
        refreshAmount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both players pause regardless of the music preference; onResume decides what restarts.
        musicPlayer.pause();
        videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting makes each polling loop exit through its sleep catch or its interrupted
        // check.
        if (bubbleThread != null) {
            bubbleThread.interrupt();
        }
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Triggers the first question load for each new view. At level 1 the new-user dialog comes
        // first, and next() runs only from its onSuccess.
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

    public final void refreshUI() {
        // Both progress texts are re-read for each question, because rewards and level changes
        // happen between questions.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        Logger6.d(TAG, GsonHolder.getInstance().getPrettyGson().toJson(currentQuestion));
        boolean musicEnabled = AppConfig.getInstance().isEnabledMusic();
        if (musicEnabled) {
            // Question ids up to 40 play bundled asset audio; higher ids stream the same file name
            // from a remote music folder.
            int levelId = currentQuestion.questionId;
            // The player is released before setUrl so it can accept the new source.
            musicPlayer.release();
            // Audio focus is off so the music and the background video can play at the same time.
            musicPlayer.setEnableAudioFocus(false);
            if (levelId <= 40) {
                String assetPath = "file:///android_asset/quiz_audio/" + levelId + ".mp3";
                musicPlayer.setUrl(assetPath);
            } else {
                String musicUrl = "http://img4.media-host.example/dati/music/" + levelId + ".mp3";
                musicPlayer.setUrl(musicUrl);
            }
            musicPlayer.setLooping(true);
            musicPlayer.start();
        }
        // Each question switches to the next background clip.
        setupVideoPlayer();
        answerHintText.setVisibility(View.INVISIBLE);
        questionLevelText.setText("第" + AppConfig.getInstance().getLevel() + "题");
        // Both buttons go back to the neutral background after onClick marked one of them right or
        // wrong.
        answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        correctCountText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        // Descriptions longer than 13 characters use 18sp instead of 22sp, so longer questions
        // fit.
        if (currentQuestion.desc.length() > 13) {
            questionText.setTextSize(18);
        } else {
            questionText.setTextSize(22);
        }
        questionText.setText(currentQuestion.desc);
        // The correct answer lands on either button with equal odds; onClick finds it by comparing
        // texts, not positions.
        if (random.nextBoolean()) {
            answer1Text.setText(currentQuestion.answer);
            answer2Text.setText(currentQuestion.errorAnswer);
        } else {
            answer1Text.setText(currentQuestion.errorAnswer);
            answer2Text.setText(currentQuestion.answer);
        }
        // Re-enables the buttons that onClick disabled for the previous question.
        answer1Text.setEnabled(true);
        answer2Text.setEnabled(true);
        AppConfig.getInstance().getAnswerSuccessNum();
        // The level label comes from the success count plus one through get(); for example, 5
        // successes give get(6) = 3.
        levelText.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // The progress widgets reset at the start of each three-answer cycle: when answeredCount
        // is 0 at first, and again after every third correct answer.
        if (answeredCount % 3 == 0) {
            resetProgress();
        }
    }

    // Level number for a count of answers, three answers per level.
    public int get(int num) {
        // The float division avoids integer truncation. For example, num 1 or 2 gives 1, num 3
        // gives ceil(4/3) = 2, and num 6 gives ceil(7/3) = 3.
        return (int) Math.ceil((num + 1) / 3F);
    }

    public final void setupVideoPlayer() {
        // The asset list is read only once; the modulo below expects at least one file under
        // assets/videos.
        if (videoNames.size() == 0) {
            try {
                String[] list = getContext().getAssets().list("videos");
                for (String s : list) {
                    videoNames.add(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With 3 clips, the indices played run 1, 2, 0, 1 and so on.
        videoIndex++;
        int index = videoIndex % videoNames.size();
        String url = "file:///android_asset/videos/" + videoNames.get(index);
        Logger6.d(TAG, "url:" + url);
        // The previous clip is released before the new URL is set, so each question starts a fresh
        // player.
        videoView.release();
        videoView.setBackground(null);
        videoView.setUrl(url);
        // With no controller, no on-screen playback controls are shown.
        videoView.setVideoController(null);
        videoView.setLooping(true);
        videoView.setEnableAudioFocus(false);
        videoView.setScreenScaleType(3);
        videoView.start();
        // The background video swallows all touches.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets the empty state for a three-answer cycle: bar at 0, the _0 animations on all three
     * markers, each looping, and the "3 left" hint visible.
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
     * Called only after a correct answer has incremented answeredCount; it updates the progress
     * widgets and then picks the reward path.
     */
    public final void refreshSubAnswerUI() {
        int count = answeredCount % 3;
        // A count of 0 here means the third correct answer of the cycle: the bar is full, all
        // markers switch to _1, and the hint hides.
        if (count == 0) {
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
        } else if (count == 1) {
            levelProgressBar.setMax(100);
            // The steps are not linear: one answer gives 10%, two give 50%, and three give 100%.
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
        } else if (count == 2) {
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

        // The reward step is every third correct answer in this fragment, for example when
        // answeredCount is 3, 6 or 9.
        boolean rewardEnabled = answeredCount % 3 == 0;
        if (rewardEnabled) {
            // A success count that is a multiple of 20 at a reward step does not show the surprise
            // now; it is queued through pendingSurpriseCount.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                pendingSurpriseCount++;
            }
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onFailure() {
                    // After a declined reward, an interstitial is shown when the stored cancel
                    // count divides evenly by the configured times; for example, times 3 and count
                    // 6 show one.
                    int count = AppConfig.getInstance().getCancelRedEnvelope();
                    if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onSuccess() {
                    int level = AppConfig.getInstance().getLevel();
                    // Levels up to 3 get the new-user reward straight from the server with no
                    // video, then refresh the amount and advance.
                    if (level <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Object> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getNewUserReward());
                            }
                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object b) throws Throwable {
                                        refreshAmount();
                                        waitNext();
                                    }
                                });
                    } else {
                        // Higher levels need a rewarded video; rewardVideo calls waitNext itself
                        // for this target on every close, failure or response.
                        rewardVideo("success_reward");
                    }
                }
            });
        } else {
            // Outside reward steps, the surprise dialog appears on a success count that is a
            // multiple of 20 or when one was queued earlier.
            boolean showSurprise = AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || pendingSurpriseCount > 0;
            if (showSurprise) {
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        int count = AppConfig.getInstance().getCancelRedEnvelope();
                        if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        pendingSurpriseCount = 0;
                        waitNext();
                    }

                    @Override
                    public void onExec() {
                        // The queue is cleared before the video starts; rewardVideo advances to
                        // the next question for this target.
                        pendingSurpriseCount = 0;
                        rewardVideo("surprise_red_enveplove");
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    public final void waitNext() {
        // The level is bumped right away, while the next question loads only after the delay, so
        // calling this twice advances the level twice.
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        // Checked after the bump, so upgrade milestones are evaluated against the new state.
        checkUpdateLevel();
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Object> emitter) throws Throwable {
                // The 1.5 second pause runs on an IO thread, leaving the right/wrong feedback on
                // screen before next() replaces the question.
                Thread.sleep(1500);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object b) throws Throwable {
                        next();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._TextViewA1) {
            // Both buttons are disabled first, so a second tap cannot score the same question
            // twice.
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            // Compares the tapped button's text with the correct answer text that refreshUI placed
            // on one of the buttons.
            if (answer1Text.getText().toString().equals(currentQuestion.answer)) {
                // The success count is incremented before refreshSubAnswerUI, which reads it for
                // the multiple-of-20 surprise check.
                AppConfig.getInstance().addAnswerSuccessNum();
                answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount += 1;
                refreshSubAnswerUI();
            } else {
                answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                // A wrong answer skips the progress and reward logic and goes straight to the next
                // question; answeredCount is not changed.
                waitNext();
            }
        } else if (id == R.id._TextViewA2) {
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            if (answer2Text.getText().toString().equals(currentQuestion.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount += 1;
                refreshSubAnswerUI();
            } else {
                answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // Declining a bubble may show an interstitial, while accepting plays a reward video;
            // bubble targets never call waitNext, so the current question is unaffected.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int count = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.d(TAG, "redEnveploeCancel:" + count);
                    Logger6.d(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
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
                    int count = AppConfig.getInstance().getCancelRedEnvelope();
                    if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }
            });
        } else if (id == R.id._ImageViewMusic) {
            // The stored preference is toggled and read back so the icon matches it. Turning it
            // off pauses the track; turning it on takes effect when the next question starts music.
            boolean selected = !musicIcon.isSelected();
            AppConfig.getInstance().setEnabledMusic(selected);
            musicIcon.setSelected(AppConfig.getInstance().isEnabledMusic());
            if (!AppConfig.getInstance().isEnabledMusic()) {
                musicPlayer.pause();
            }
        } else if (id == R.id._ImageViewLevelReward) {
            // Closing either dialog goes through checkShowInterstitial, which adds the
            // minimum-interval check before the cancel-count rule.
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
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
            // The profile dialog opens the WeChat login only when no openid is stored; its refresh
            // callback reloads the avatar.
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onLogin() {
                    String openid = AppConfig.getInstance().getOpenid();
                    if (openid == null) {
                        WXLoginDialog.showLoginDialog(getActivity());
                    }
                }

                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount) {
            // When the transfer dialog closes, the amounts and avatar are redrawn and the main
            // activity checks for a level upgrade; any exception from that check is printed and
            // ignored.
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
            // Set before leaving, so the refresh() in onResume re-reads the stored total when the
            // user comes back.
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        }
    }

    /**
     * Plays a rewarded video for the given target. If the ad is already cached it shows at once;
     * otherwise a loading spinner waits for onLoadSucc or onLoadFail. The server reward is
     * requested only from onClose, once the ad reports the reward as earned.
     */
    public final void rewardVideo(String target) {
        Logger6.d(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        RewardVideoAd ad = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {

            }

            @Override
            public void onShow() {
                // Music pauses while the ad plays, and onClose resumes it only if the preference
                // is still on.
                musicPlayer.pause();
            }

            @Override
            public void onClose() {
                if (AppConfig.getInstance().isEnabledMusic()) {
                    musicPlayer.resume();
                }
                // Closing the ad before the reward is granted sends no server request and records
                // nothing. The level-reward and surprise flows still move on to the next question.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                        waitNext();
                    }
                    return;
                }
                // The ad count is recorded only for watched ads, before the reward request.
                AppConfig.getInstance().addAppMarkAd();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        // Requests reward type 2, tied to the shown ad's custom id, on an IO
                        // thread.
                        emitter.onNext(ApiClient.getInstance().requestReward(2, rewardVideoAd.getCustomAdId()));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> s) throws Throwable {
                                // A non-null item in the Box is treated as a failed request: only
                                // the delay toast is shown, and no totals or reward target are
                                // recorded.
                                if (s.getItem() != null) {
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                } else {
                                    String value = s.getValue();
                                    Logger6.d(TAG, "rewardBubble data : " + value);
                                    JSONObject data = new JSONObject(value);
                                    // Each total is copied into AppConfig only when the response
                                    // has a non-null value for it; missing fields keep their
                                    // stored values.
                                    if (!data.isNull("TotalRedPacket")) {
                                        String totalRedPacket = data.getString("TotalRedPacket");
                                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                    }
                                    if (!data.isNull("TotalAmount")) {
                                        String totalAmount = data.getString("TotalAmount");
                                        AppConfig.getInstance().setTotalAmount(totalAmount);
                                    }
                                    if (!data.isNull("CurrentRedPacket")) {
                                        String currentRedPacket = data.getString("CurrentRedPacket");
                                        AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                        // The result dialog appears only when the response carries
                                        // the current red packet amount; closing it leads to the
                                        // interstitial or ad-count check and then the count-up
                                        // animation.
                                        RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                            @Override
                                            public void onClose() {
                                                int kxsx = AppConfig.getInstance().getKxsx();
                                                // For example, kxsx 4 with target-2 times 2 shows
                                                // the interstitial; kxsx 5 asks the main activity to
                                                // check its ad count instead.
                                                boolean interstitialShowed = kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0;
                                                if (interstitialShowed) {
                                                    showInterstitialFull();
                                                } else {
                                                    try {
                                                        MainActivity.getInstance().checkAdCount();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                playAddAmountAnim();
                                            }
                                        });
                                    }
                                    if (!data.isNull("CurrentAmount")) {
                                        String currentAmount = data.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(currentAmount);
                                    }
                                    // The bubble polling thread reads this record for "bubble_2"
                                    // to hide that bubble for 30 seconds.
                                    AppConfig.getInstance().recordLatestRewardTarget(target);
                                    refresh();
                                }
                                // Level and surprise rewards advance to the next question whether
                                // the reward was granted or delayed.
                                boolean isLevelOrSurpriseReward = "success_reward".equals(target) || "surprise_red_enveplove".equals(target);
                                if (isLevelOrSurpriseReward) {
                                    waitNext();
                                }
                            }
                        }, throwable -> {
                            // A network or parse error also advances level and surprise flows, so
                            // the quiz does not stall on this question.
                            Logger6.d(TAG, "rewardBubble error : " + throwable);
                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                            if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                                waitNext();
                            }
                        });
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // Uses the same steps as the immediate path below: reward type 0 and the
                // app-visible flag are set before show.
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
                // Failed loads advance only the flows that block the quiz; bubble rewards just
                // show the toast.
                boolean isLevelOrSurpriseReward = "success_reward".equals(target) || "surprise_red_enveplove".equals(target);
                if (isLevelOrSurpriseReward) {
                    waitNext();
                }
            }
        });
        // Assigned before the ready check, so the listener's reads of the field see this ad when
        // it shows or closes.
        this.rewardVideoAd = ad;
        if (ad != null) {
            if (ad.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        } else {
            // A null ad is handled like a load failure.
            ToastUtil.show("广告加载失败");
            boolean isLevelOrSurpriseReward = "success_reward".equals(target) || "surprise_red_enveplove".equals(target);
            if (isLevelOrSurpriseReward) {
                waitNext();
            }
        }
    }

    /**
     * Counts amountText up from the displayed value to the stored total over one second, for
     * example 1.20 to 1.50, while playing the add animation.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        // Throws if the stored total is null or not numeric.
        targetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(displayedAmount, targetAmount, 1000, amountText);
        // Updated as soon as the animation starts, so the next call begins from the new total.
        displayedAmount = targetAmount;
    }

    /**
     * Animates a float from start to end for the given duration, writing each frame as a
     * two-decimal amount plus the currency suffix. Values pass through float, so very large or
     * very precise amounts are rounded before formatting.
     */
    public static void runFloat(double start, double end, long millisecond, final TextView textView) {
        if (start == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            valueAnimator.setDuration(millisecond);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            valueAnimator.setDuration(millisecond);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Requests a server level upgrade only at reward levels 1, 8, 30, 40, 45 and 48, and only
     * while the flag for that level is not set.
     */
    public final void checkUpdateLevel() {
        int levelByAnswers = AppConfig.getInstance().getRewardLevelByAnswers();
        boolean isUpdateLevel = levelByAnswers == 1 ||
                levelByAnswers == 8 ||
                levelByAnswers == 30 ||
                levelByAnswers == 40 ||
                levelByAnswers == 45 ||
                levelByAnswers == 48;
        if (isUpdateLevel) {
            if (!AppConfig.getInstance().isUpdateLevelFlagged(levelByAnswers)) {
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().upgradeLevel(levelByAnswers));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> stringBox) throws Throwable {
                                if (stringBox.getItem() == null) {
                                    String data = stringBox.getValue();
                                    Logger6.d(TAG, "data:" + data);
                                    JSONObject root = new JSONObject(data);
                                    int code = root.getInt("Code");
                                    // Code -100 records the level through setUpdateLevel without
                                    // setting the done flag, so the request is tried again on a
                                    // later check.
                                    if (code == -100) {
                                        AppConfig.getInstance().setUpdateLevel(levelByAnswers);
                                    } else if (code == 0) {
                                        // Code 0 sets the flag so this level is not requested
                                        // again; levels 8 and 30 also show the rate upgrade dialog
                                        // once each. Other codes are ignored.
                                        AppConfig.getInstance().setUpdateLevelFlag(levelByAnswers);
                                        switch (levelByAnswers) {
                                            case 8:
                                                if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                                    TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                                    AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                                }
                                                break;
                                            case 30:
                                                if (!AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                                    TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                                    AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Redraws the amount, user level and withdraw hint. A transfer helper's amount wins when one
     * exists; otherwise the stored red packet total is used.
     */
    public final void refresh() {
        // A null or "0" stored total is shown as 0.00.
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            totalRedPacket = amountFormat.format(helper.getAmount());
            amountText.setText(totalRedPacket + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            // Both branches use 30 as the full-withdraw target; for example, a total of 12.3 shows
            // "17.70" remaining, and 30 or more shows the full-withdraw text.
            if (Double.valueOf(totalRedPacket) >= 30) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                withdrawHintText.setText("还差" + amountFormat.format(30 - Double.valueOf(totalRedPacket)) + "可全部提现");
            }
        } else {
            try {
                // Parses the text currently shown; if it reads 0, the stored total is written back
                // in through refreshR. Parse failures are silently ignored.
                String amount = amountText.getText().toString();
                amount = amount.replace("元", "");
                Double aDouble = Double.valueOf(amount);
                if (aDouble == 0) {
                    refreshR();
                }
            } catch (Exception e) {

            }
            // Applies the pending refresh requested at view creation or before opening the unlock
            // screen, then clears it so it runs once.
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            if (Double.valueOf(totalRedPacket) >= 30) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                withdrawHintText.setText("还差" + amountFormat.format(30 - Double.valueOf(totalRedPacket)) + "可全部提现");
            }
        }
    }

    /**
     * Fetches the current totals with a zero-type reward request, stores the non-null totals,
     * redraws this screen and updates the notification. Failures are only logged.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> s) throws Throwable {
                        if (s.getItem() == null) {
                            String value = s.getValue();
                            Logger6.d(TAG, "rewardBubble data : " + value);
                            JSONObject data = new JSONObject(value);
                            if (!data.isNull("TotalRedPacket")) {
                                String totalRedPacket = data.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!data.isNull("TotalAmount")) {
                                String totalAmount = data.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            refresh();
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                }, throwable -> Logger6.d(TAG, "rewardBubble error : " + throwable));
    }

    public final void refreshAvatar() {
        String url = AppConfig.getInstance().getHeadImgUrl();
        // A non-null URL loads through Glide only once per fragment instance; a null URL resets
        // the default avatar each time.
        if (url != null) {
            if (!avatarLoaded) {
                Glide.with(getActivity()).load(url).into(avatarIcon);
                avatarLoaded = true;
            }
        } else {
            try {
                avatarIcon.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                // Falls back to loading the same drawable through the activity if setImageResource
                // throws.
                avatarIcon.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    /**
     * Writes the stored total text as-is, with only null or "0" replaced by "0.00"; a stored "1.5"
     * is shown as "1.5元", unformatted.
     */
    public final void refreshR() {
        String amount = AppConfig.getInstance().getTotalRedPacket();
        if (amount == null || amount.equals("0")) {
            amount = "0.00";
        }
        amountText.setText(amount + "元");
    }

    /**
     * Skips the ad while the minimum interval since the last interstitial has not passed; for
     * example, with a 60000 ms interval, a show 30 s ago returns at once.
     */
    public final void showInterstitialFull() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        // Loads from the ad source picked by AdPlatformSelector; the ad is shown here if already
        // cached, or later from onLoadSucc, in both cases only while the main activity reports
        // itself resumed.
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    MainActivity mainActivity = MainActivity.getInstance();
                    if (mainActivity.isResumed()) {
                        // Any exception from the resume check or from show is swallowed, so a
                        // failed show has no effect on the quiz.
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        });
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                MainActivity mainActivity = MainActivity.getInstance();
                if (mainActivity.isResumed()) {
                    interstitialAd.show(getActivity());
                }
            } catch (Exception e) {

            }
        }
    }

    public static Video1Fragment newInstance() {

        // The fragment takes no arguments; an empty bundle is attached.
        Bundle args = new Bundle();

        Video1Fragment fragment = new Video1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies the minimum-interval check, then shows an interstitial only when the cancel count
     * divides evenly by the configured times; showInterstitialFull repeats the interval check
     * itself.
     */
    public final void checkShowInterstitial() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        int cancelRedEnvelope = AppConfig.getInstance().getCancelRedEnvelope();
        boolean interstitialShowed = cancelRedEnvelope % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0;
        if (interstitialShowed) {
            showInterstitialFull();
        }
    }

}
