/*
 * Runs a fill-in-the-blank quiz on four-character idioms and ties answers to reward counters,
 * dialogs and ads. onCreateView binds the views, starts loading question lines from an asset and
 * fetches the user's ratio; onViewStateRestored then calls next, which parses one line into a
 * ChengyuQuestion that refreshUI draws as three shown characters, one blank and two shuffled
 * options. onClick scores a tap: a wrong answer goes straight to waitNext, while a right one goes
 * through refreshSubAnswerUI, whose dialogs and reward videos mostly end in waitNext, which raises
 * the stored level, updates the stage bar and calls next after 1.5 s. Totals and counters live in
 * the AppConfig singleton and are repainted by refresh, refreshR and refreshAmount, and two
 * background threads started at view creation are interrupted in onDestroyView.
 */
package com.my.app.ui.activity.qcyzq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.dialog.BubbleDialogTTXS;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserGaiDialog;
import com.my.app.ui.dialog.RewardGaiDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhdGai;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialogTtxs;
import com.my.app.ui.dialog.SiZiChengyuRewardDialogTtxs;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuGai;
import com.my.app.ui.dialog.level_reward.MoneyTaskRewardDialog;
import com.my.app.ui.dialog.transfer.FuLiJinDialogChengyuQcyzqGai;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferDialogChengyuQcyzqGai;
import com.my.app.ui.dialog.transfer.XianJinDialogChengyuQcyzqGai;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.fragment.qcyzqvivo.QcyzqvivoFragment;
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
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.BackgroundMusicManager;
import unnamed.ActivityHelper;
import unnamed.Logger6;
import unnamed.BubbleHelper;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment is its own click listener: initView registers it on the answer layouts and texts,
 * the idiom cells, the balance and transfer views, the bubble, the level layout, the top-left
 * layout and the money-task image, and onClick tells them apart by view id; ids without a branch,
 * such as the idiom cells, do nothing.
 */
public class QcyzqGaibanFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "QcyzqGaibanFragment";
    /**
     * Static, so every instance shares one generator; it picks the fallback question in next and
     * the option order in refreshUI.
     */
    public static final Random random = new Random();
    /**
     * Two fixed decimals for every money label, so 3.5 prints as "3.50" and 0 as "0.00".
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    public TextView levelText;
    public NoticeView noticeView;
    public ImageView transferEndImage;
    public TextView amountText;
    public TextView amountEndText;
    public RelativeLayout topLeftLayout;
    public TextView topMiddleText;
    public TextView txHintText;
    public TextView hintLevelText;
    public ProgressBar guanProgressBar;
    public TextView guanText;
    public TextView guanProgressText;
    public ProgressBar levelProgressBar;
    public LottieAnimationView progress1Anim;
    public LottieAnimationView progress2Anim;
    public LottieAnimationView progress3Anim;
    public RelativeLayout levelLayout;
    /**
     * Set by showSuccessAnimate on a correct answer and cleared by updateGuanProgress when it
     * opens the stage reward dialog, so that dialog appears only after a correct answer that has
     * not yet been rewarded.
     */
    public boolean levelUpPending = false;

    /**
     * One parsed question. next fills it from a line laid out as four idiom characters, a
     * separator, the answer, a separator and the distractor, so "龙飞凤舞｜凤｜封" gives idiom 龙飞凤舞,
     * answer 凤 and distractor 封; hint is left empty.
     */
    public static class ChengyuQuestion {
        public String idiom;        // 成语（4个字）
        public String hint;            // 提示
        public String answerChar;          // 答案汉字
        public String answer2Char;        // 另一个干扰汉字
    }

    /**
     * Correct answers given in this fragment instance, not persisted. Its value mod 3 drives the
     * three-step bar: 1 and 2 fill it part way in refreshSubAnswerUI, 0 (after the 3rd, 6th, ...)
     * fills it and opens the reward dialog, and refreshUI empties the bar again on the next
     * question.
     */
    public int completedCount;

    /**
     * Maps a zero-based index to its group of three by rounding (i + 1) / 3 up, e.g. i = 4 gives
     * ceil(5 / 3.0) = 2. For i = -1 or -2 the quotient lies in (-1, 0] and the result is 0.
     */
    public int get(int i) {
        //        0-2  1
        //        3-5  2
        //        6-8  3
        return (int) Math.ceil((i + 1) / 3.0F);
    }

    public LottieAnimationView addAmountAnim;
    public LottieAnimationView addJinBiAnim;
    public LottieAnimationView addIngotsAnim;
    public LottieAnimationView bubble1Anim;
    public VideoView videoView;


    /**
     * Position of the next line to read from chengyuList. onCreateView seeds it from the stored
     * answer count and next saves it back after each advance, so the quiz resumes where it stopped
     * across launches.
     */
    public int currentIndex = 0;

    /**
     * Last total shown by the animated balance label; playAddAmountAnim animates from here to the
     * stored total and then moves it forward. initView seeds it from the stored total and leaves
     * it 0.0 if that value does not parse.
     */
    public double previousAmount = 0.0;
    public double currentAmount = 0.0;
    /**
     * Static pair shared by all instances; runLevelFloat copies pendingAmount into lastAmount on
     * every animation frame.
     */
    public static double lastAmount = 0.0;
    public static double pendingAmount = 0.0;
    /**
     * Result of the last scored tap; applyAnswerColor reads it while resetAnswerColorsDelayed
     * steps through the idiom cells.
     */
    public boolean answerCorrect;

    /**
     * Builds the fragment with an empty argument bundle, so the framework can recreate it through
     * its no-argument constructor.
     */
    public static QcyzqGaibanFragment newInstance() {
        Bundle args = new Bundle();
        QcyzqGaibanFragment fragment = new QcyzqGaibanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cell index stepped from 0 to 5 by the timed loop in resetAnswerColorsDelayed and set back to
     * 0 when the loop ends; applyAnswerColor colors answerTexts[questionIndex] and skips 4 and 5.
     */
    public int questionIndex;
    /**
     * Gate checked by the notice thread before each show; while false, the loop keeps sleeping in
     * 10 s steps without touching the view.
     */
    public boolean autoRefreshEnabled = true;
    /**
     * Pending surprise-reward credit. refreshSubAnswerUI adds one when an answer that makes
     * completedCount a multiple of 3 also makes the stored success count a multiple of 20, because
     * that answer opens the regular reward dialog instead; the next correct answer that is not a
     * multiple of 3 then shows the surprise dialog, and either button of that dialog sets it back
     * to 0.
     */
    public int extraCounter;
    /**
     * Asks the next refresh that has no TransferDialog helper to repaint the labels through
     * refreshR once; refresh clears it after use, while initView and the reward paths set it.
     */
    public boolean needRefreshR = false;

    public Button testToolButton;
    /**
     * Both loops run until onDestroyView interrupts them; because they are created on each view
     * creation, a recreated view starts new threads and these fields then point to the newest
     * pair.
     */
    private Thread bubbleThread;
    private Thread noticeThread;

    /**
     * Starts the first question here rather than in onCreateView, so every view field bound in
     * initView is set when next draws. The question list loads on a background thread, so this
     * first next may find it still empty and fall back to a built-in question.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // When the stored level is 1 the first question waits for the new-user dialog's onSuccess;
        // any other level starts it at once. waitNext raises the level by one per finished
        // question, so this gate applies until the first question is done.
        if (AppConfig.getInstance().getLevel() == 1) {
            NewUserGaiDialog.show(getActivity(), new NewUserGaiDialog.Listener() {
                @Override
                public void onSuccess() {
                    next();
                }

            });

        } else {
            next();
        }

    }

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qcyzq_gaiban, container, false);
        initView(view);
        // Started before currentIndex is read, but chengyuList fills asynchronously; next copes
        // with a list that is still short or empty.
        loadChengyuList();
        currentIndex = AppConfig.getInstance().getLocalAnswerNum();
        // Fetches user info on an io thread and handles the reply on the main thread, so refresh
        // can touch views.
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
                    public void accept(Box<String> box) throws Throwable {
                        // Any error here (bad JSON, a missing key, a non-numeric ratio) is dropped
                        // and the stored ratio is kept.
                        try {
                            String data = box.getValue();
                            JSONObject json = new JSONObject(data);
                            if (json.getInt("code") == 0) {
                                // The server sends the ratio as a percent string; "1.5%" becomes
                                // 1.5f once the sign is stripped, and refresh then uses it as the
                                // divisor in 30 / ratio.
                                float ratio = Float.valueOf(json.getJSONObject("data").getString("ratio")
                                        .replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(ratio);
                                refresh();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        // 每秒检查一次气泡上次领取的时间
        bubbleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks the interrupt flag on each pass; an interrupt that arrives during the
                // sleep is caught below and ends the thread instead.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Time stored by recordLatestRewardTarget in showRewardVideo after a rewarded
                    // "bubble_1" video; the loop compares its age against 20 000 ms once a second.
                    long latest = AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    if (System.currentTimeMillis() - latest > 20000L) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        continue;
                    }
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
        // Runs until onDestroyView interrupts it.
        bubbleThread.start();
        return view;
    }


    /**
     * Binds every view field, wires click handling and starts the notice thread; it runs once per
     * onCreateView, before loadChengyuList and before any call that reads these fields.
     */
    public void initView(View view) {
        AppConfig.getInstance().updateLoginDate();

        TransferDialog.getHelper();

        // A tap on a whole answer layout counts the same as a tap on its option text, since
        // onClick treats both ids alike.
        answerLayout1 = (RelativeLayout) view.findViewById(R.id.answerLayout1);
        answerLayout2 = (RelativeLayout) view.findViewById(R.id.answerLayout2);
        answerLayout1.setOnClickListener(this);
        answerLayout2.setOnClickListener(this);

        levelLayout = (RelativeLayout) view.findViewById(R.id.levelLayout);
        levelLayout.setOnClickListener(this);

        moneyTaskImage = (ImageView) view.findViewById(R.id._ImageViewMoneyTask);
        moneyTaskImage.setOnClickListener(this);
        topLeftLayout = (RelativeLayout) view.findViewById(R.id.topLeftLayout);
        topLeftLayout.setOnClickListener(this);
        answerRightCheck = (ImageView) view.findViewById(R.id.answer_right_check);
        answerErrorCheck = (ImageView) view.findViewById(R.id.answer_error_check);

        amountEndText = (TextView) view.findViewById(R.id._TextViewRAmountEnd);
        transferEndImage = (ImageView) view.findViewById(R.id._ImageViewTransferEnd);
        transferEndImage.setOnClickListener(this);


        bubble1Anim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewBubble1);
        bubble1Anim.setOnClickListener(this);


        addIngotsAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        addAmountAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        addJinBiAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAddJinBiAnim);
        addAmountAnim.setVisibility(View.INVISIBLE);
        addJinBiAnim.setVisibility(View.INVISIBLE);

        levelText = (TextView) view.findViewById(R.id._TextViewLevel);
        txHintText = (TextView) view.findViewById(R.id._TextViewTxHint);
        hintLevelText = (TextView) view.findViewById(R.id._TextViewHintLevel);
        amountText = (TextView) view.findViewById(R.id._TextViewRAmount);

        // If the stored total does not parse, Double.valueOf throws before the assignment, so
        // previousAmount keeps 0.0 and the label shows the zero text.
        try {
            previousAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            amountEndText.setText(moneyFormat.format(previousAmount) + "元");
        } catch (Exception e) {
            amountEndText.setText("0.00元");
        }

        answerText1 = (TextView) view.findViewById(R.id._TextViewA1);
        answerText2 = (TextView) view.findViewById(R.id._TextViewA2);
        chengyuAnswer1Text = (TextView) view.findViewById(R.id._ChengYuTextViewA1);
        chengyuAnswer2Text = (TextView) view.findViewById(R.id._ChengYuTextViewA2);
        chengyuAnswer3Text = (TextView) view.findViewById(R.id._ChengYuTextViewA3);
        chengyuAnswer4Text = (TextView) view.findViewById(R.id._ChengYuTextViewA4);

        // Order matches the idiom's character positions 0 to 3, which applyAnswerColor indexes
        // with questionIndex.
        answerTexts = new TextView[]{chengyuAnswer1Text, chengyuAnswer2Text, chengyuAnswer3Text, chengyuAnswer4Text};


        levelText = (TextView) view.findViewById(R.id._TextViewLevel);
        answerHintText = (TextView) view.findViewById(R.id._TextViewAnswerHint);
        topMiddleText = (TextView) view.findViewById(R.id.topMiddleTextView);
        guanText = (TextView) view.findViewById(R.id._TextViewGuan);
        guanProgressText = (TextView) view.findViewById(R.id._TextViewGuanProgress);

        guanProgressBar = (ProgressBar) view.findViewById(R.id._ProgressBarGuan);
        // The level bar stays in percent (resetProgress sets 0 and refreshSubAnswerUI sets 35, 70
        // or 100), while updateGuanProgress replaces the stage bar's max with the stage target.
        guanProgressBar.setMax(100);
        guanProgressBar.setProgress(0);
        levelProgressBar = (ProgressBar) view.findViewById(R.id._ProgressBarLevel);
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progress1Anim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewProgress1);
        progress2Anim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewProgress2);
        progress3Anim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewProgress3);


        answerText1.setOnClickListener(this);
        answerText2.setOnClickListener(this);
        chengyuAnswer1Text.setOnClickListener(this);
        chengyuAnswer2Text.setOnClickListener(this);
        chengyuAnswer3Text.setOnClickListener(this);
        chengyuAnswer4Text.setOnClickListener(this);

        transferImage = (ImageView) view.findViewById(R.id._ImageViewTransfer);
        transferImage.setOnClickListener(this);
        pictureOpenAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewPictureOpen);
        successAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewSuccess);
        failureAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewFaiure);

        answerBoyNormalAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAnswerBoyNormal);
        answerBoyTrueAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAnswerBoyTrue);
        answerBoyErrorAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAnswerBoyError);
        answerGirlNormalAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAnswerGirlNormal);
        answerGirlTrueAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAnswerGirlTrue);
        answerGirlErrorAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewAnswerGirlError);
        handNormalAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewHandNormal);
        handTrueAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewHandTrue);
        handErrorAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewHandError);

        // Opens TestToolDialog with the fragment's context.
        testToolButton = (Button) view.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getContext());
            }

        });


        rImage = (ImageView) view.findViewById(R.id._ImageViewR);
        rImage.setOnClickListener(this);
        amountText.setOnClickListener(this);

        noticeView = (NoticeView) view.findViewById(R.id._NoticeView);
        noticeView.setVisibility(View.GONE);
        floatManager = ActivityHelper.getInstance(getContext());

        // Set so that the first refresh without a TransferDialog helper repaints both balance
        // labels through refreshR.
        needRefreshR = true;
        // Cycles the notice banner: each pass posts a show, a content refresh and a height grow to
        // the main thread, and a short-lived thread hides the banner again 2.5 s later.
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // The notice is shown every 10 s while autoRefreshEnabled is true. The
                        // loop ends when the view is destroyed.
                        Thread.sleep(10000L);
                    } catch (InterruptedException ex) {
                        return;
                    }

                    if (autoRefreshEnabled) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();

                                // Grows the banner height from 0 to 330 px so it slides open;
                                // after GONE hides it, the next cycle restarts the grow from 0.
                                animateOpen(noticeView, 330);
                                // The hide waits on its own thread so the 10 s loop is not held up
                                // by it.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2500L);
                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    noticeView.setVisibility(View.GONE);
                                                }

                                            });
                                        } catch (InterruptedException ex) {
                                            ex.printStackTrace();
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
     * Reads asset chengyu2.txt line by line on a new thread and appends every line, unparsed, to
     * chengyuList; next parses them later. An IOException is logged and keeps whatever lines were
     * already added.
     */
    public final void loadChengyuList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");

                try {
                    ArrayList<String> list = new ArrayList<>();
                    InputStream inputStream = getContext().getAssets().open("chengyu2.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are kept as read; next parses only lines of 8 or more characters.
                        chengyuList.add(line);
                    }
                    reader.close();
                } catch (IOException e) {
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
            }
        }).start();
    }

    public final void next() {
        try {
            String idiomText;
            if (chengyuList.size() > currentIndex) {
                // 成语答案
                idiomText = chengyuList.get(currentIndex);
                currentIndex++;
            } else {
                // 题库用完后从头开始
                idiomText = chengyuList.get(0);
                currentIndex = 1;
            }
            // Saved before parsing, so a line that fails below still counts as used.
            AppConfig.getInstance().setLocalAnswerNum(currentIndex);
            // Parses fixed positions: 0 to 3 are the idiom, 5 the answer and 7 the distractor,
            // with separators at 4 and 6. A shorter line leaves currentQuestion as it was, so the
            // previous question is drawn again, or, if none exists yet, refreshUI throws and the
            // catch takes over.
            if (idiomText.length() >= 8) {
                currentQuestion = new ChengyuQuestion();
                currentQuestion.idiom = idiomText.substring(0, 4);
                currentQuestion.answerChar = idiomText.substring(5, 6);
                currentQuestion.answer2Char = idiomText.substring(7, 8);
                currentQuestion.hint = "";
            }

            refreshUI();
        } catch (Exception e) {

            // 读取失败时从内置列表中随机取一题
            int nextIndex = random.nextInt(7) % 7;
            // Fallback questions in the same line layout; random.nextInt(7) % 7 yields 0 to 6, one
            // index per entry.
            List<String> objects = new ArrayList<>();
            objects.add("龙飞凤舞｜凤｜封");
            objects.add("兔死狐悲｜悲｜杯");
            objects.add("抱头鼠窜｜鼠｜数");
            objects.add("八面玲珑｜八｜爸");
            objects.add("花容月貌｜貌｜冒");
            objects.add("井底之蛙｜井｜丼");
            objects.add("恨入骨髓｜髓｜隧");

            // 成语答案
            String idiomText = objects.get(nextIndex);

            // Every fallback entry is exactly 8 characters, so this parse succeeds for each of
            // them.
            if (idiomText.length() >= 8) {
                currentQuestion = new ChengyuQuestion();
                currentQuestion.idiom = idiomText.substring(0, 4);
                currentQuestion.answerChar = idiomText.substring(5, 6);
                currentQuestion.answer2Char = idiomText.substring(7, 8);
                currentQuestion.hint = "";
            }

            refreshUI();
        }


    }

    /**
     * Moves on after a question ends: raises the stored level by one, refreshes the stage progress
     * at once, then waits 1.5 s on an io thread and calls next on the main thread, so the result
     * animations stay on screen meanwhile.
     */
    public final void waitNext() {
        // Counts every finished question, right or wrong; onViewStateRestored treats level 1 as a
        // first-time user and refreshSubAnswerUI uses level 3 or below for the new-user reward
        // check.
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);

        // Runs before the delay, so a pending stage reward dialog can open while the last question
        // is still on screen.
        updateGuanProgress();
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {

                // The delay is slept on an io scheduler thread, so the main thread stays free.
                Thread.sleep(1500L);
                emitter.onNext(true);
            }

        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        next();
                    }
                });
    }

    public ImageView answerErrorCheck;
    /**
     * Set in onResume and cleared in onPause; read through isPageResumed.
     */
    public boolean resumed = false;
    public ImageView rImage;
    /**
     * Last reward video loaded by showRewardVideo; its listener callbacks read this field, so a
     * new call replaces the ad they consult.
     */
    public RewardVideoAd rewardVideoAd;
    public ImageView transferImage;
    public ImageView answerRightCheck;

    /**
     * Callback passed to showRewardVideo; its onComplete runs only for the "showFulijinAD" source,
     * after the video grants its reward.
     */
    public interface HomeListener {
        void onComplete();
    }

    /**
     * Held so that the onLoadSucc callback in showInterstitialFull can show the ad it loaded.
     */
    public InterstitialFullAd interstitialAd;
    /**
     * Shows a full-screen interstitial unless one was shown within the configured interval. The ad
     * is shown from onLoadSucc when it loads, and right away if the returned ad already reports
     * ready; errors thrown by show are swallowed.
     */
    public final void showInterstitialFull() {
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        // Example: with an interval of 60 000 ms and the last show 30 000 ms ago, the method
        // returns here and loads nothing.
        if (System.currentTimeMillis() - lastShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getContext(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    LogUtil.wxz("趣成语vivo-----onLoadSucc");
                    interstitialAd.show(getContext());
                } catch (Exception e) {
                }
            }

        });
        // The field is assigned only when loadInterstitialAd returns, so this second check covers
        // an ad that was already ready on return.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                try {
                    LogUtil.wxz("趣成语vivo-----下方");
                    interstitialAd.show(getContext());
                } catch (Exception e) {

                }
            }
        }
    }

    public BubbleHelper sdkHelper;

    @Override
    public void onClick(View v) {
        // Both options are disabled first, and a tap on either answer layout counts only while its
        // option is enabled, so that a second tap cannot score the same question. Only refreshUI
        // turns them back on.
        if ((v.getId() == R.id._TextViewA1 || v.getId() == R.id.answerLayout1) && answerText1.isEnabled()) {
            // Disabling both options first makes the guard above reject any further tap on this
            // question.
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);
            // Compares the option's text with answerChar, so the shuffle in refreshUI does not
            // matter: whichever side holds the answer wins.
            if (answerText1.getText().toString().equals(currentQuestion.answerChar)) {
                answerCorrect = true;
                answerText1.setBackgroundResource(R.drawable.answer_right);


                answerBoyNormalAnim.setVisibility(View.INVISIBLE);
                answerBoyTrueAnim.setVisibility(View.VISIBLE);

                // Starts the timed cell-coloring run, which reads the answerCorrect value just set
                // above.
                resetAnswerColorsDelayed();
                AppConfig.getInstance().addAnswerSuccessNum();

                SoundPlayer.playChengyuSuccess();

                showSuccessAnimate();
                // Incremented before refreshSubAnswerUI, which reads it mod 3; the third correct
                // answer reaches it as 3 and opens the reward dialog.
                completedCount++;
                // On the correct path the next question is not requested here; refreshSubAnswerUI
                // or the dialogs it opens call waitNext.
                refreshSubAnswerUI();

            } else {
                answerCorrect = false;
                answerText1.setBackgroundResource(R.drawable.answer_error);

                answerBoyNormalAnim.setVisibility(View.INVISIBLE);
                answerBoyErrorAnim.setVisibility(View.VISIBLE);
                resetAnswerColorsDelayed();
                SoundPlayer.playChengyuFailure();
                // Shows the wrongly chosen character in the blank cell.
                showFailureAnimate(answerText1.getText().toString());


                // A wrong answer advances after waitNext's 1.5 s delay, with no reward dialog.
                waitNext();
            }
        } else if ((v.getId() == R.id._TextViewA2 || v.getId() == R.id.answerLayout2) && answerText2.isEnabled()) {
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);
            if (answerText2.getText().toString().equals(currentQuestion.answerChar)) {
                answerCorrect = true;
                answerText2.setBackgroundResource(R.drawable.answer_right);

                answerGirlNormalAnim.setVisibility(View.INVISIBLE);
                answerGirlTrueAnim.setVisibility(View.VISIBLE);

                resetAnswerColorsDelayed();
                AppConfig.getInstance().addAnswerSuccessNum();

                SoundPlayer.playChengyuSuccess();

                showSuccessAnimate();
                completedCount++;
                refreshSubAnswerUI();

            } else {
                answerCorrect = false;
                answerText2.setBackgroundResource(R.drawable.answer_error);

                answerGirlNormalAnim.setVisibility(View.INVISIBLE);
                answerGirlErrorAnim.setVisibility(View.VISIBLE);
                resetAnswerColorsDelayed();
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(answerText2.getText().toString());


                waitNext();
            }
        } else if (v.getId() == R.id._ImageViewTransfer || v.getId() == R.id._ImageViewR || v.getId() == R.id._TextViewRAmount) {
            // The three balance views open the same cash dialog; on close the balances are
            // refetched and repainted and the main activity checks for a level upgrade, with any
            // error there only printed.
            XianJinDialogChengyuQcyzqGai.show(getContext(), new XianJinDialogChengyuQcyzqGai.Listener() {
                @Override
                public void onCLose() {

                    // refreshAmount answers asynchronously and calls refresh again when its reply
                    // arrives; refreshR and refresh here repaint at once from the stored values.
                    refreshAmount();
                    refreshR();
                    refresh();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        } else if (v.getId() == R.id._ImageViewTransferEnd) {
            TransferDialogChengyuQcyzqGai.show(getContext(), new TransferDialogChengyuQcyzqGai.Listener() {

                @Override
                public void onCLose() {

                    refreshAmount();
                    refreshR();
                    refresh();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
            return;
        } else if (v.getId() == R.id._LottieAnimationViewBubble1) {
            // Bubble tap: onSuccess plays a reward video recorded under "bubble_1", and onFailure
            // may show an interstitial instead.
            BubbleDialogTTXS.show(getContext(), new BubbleDialogTTXS.Listener() {

                @Override
                public void onFailure() {

                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    // Shows an interstitial on every Nth cancel, N being the configured exec
                    // times: with N = 3, counts 3 and 6 show one while 4 and 5 do not.
                    // showInterstitialFull still applies its own time gate.
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }

                }

                @Override
                public void onSuccess() {

                    showRewardVideo("bubble_1", null);
                }
            });
            return;
        } else if (v.getId() == R.id.levelLayout) {
            // Shows the level reward dialog; nothing is refreshed on close.
            LevelRewardDialogChengyuGai.showDialog(getContext(), new LevelRewardDialogChengyuGai.Listener() {
                @Override
                public void onClose() {

                }
            });
        } else if (v.getId() == R.id.topLeftLayout) {
            FuLiJinDialogChengyuQcyzqGai.show(getContext(), new FuLiJinDialogChengyuQcyzqGai.Listener() {

                @Override
                public void onCLose() {

                    refreshAmount();
                    refreshR();
                    refresh();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSuccess() {
                    // The welfare dialog's reward video takes the "showFulijinAD" branch in
                    // showRewardVideo, which skips the server reward call and only refreshes the
                    // dialog's static list adapter through onComplete.
                    showRewardVideo("showFulijinAD", new HomeListener() {
                        @Override
                        public void onComplete() {
                            FuLiJinDialogChengyuQcyzqGai.adapter.notifyDataSetChanged();
                        }

                    });
                }

            });
            return;
        } else if (v.getId() == R.id._ImageViewMoneyTask) {
            MoneyTaskRewardDialog.showDialog(getActivity(), new MoneyTaskRewardDialog.Listener() {
                @Override
                public void onClose() {
                    // Closing the money task dialog may show an interstitial, gated by time and
                    // cancel count.
                    checkShowInterstitial();

                }

                @Override
                public void onReward() {

                    LogUtil.wxz("现金任务领取后刷新首页金额---onReward------调用playAddAmountAnim----");
                    // playAddAmountAnim reads the stored total at once, before refreshAmount's
                    // reply arrives; that reply later rewrites the label through refresh, and
                    // needRefreshR makes that refresh also call refreshR when no TransferDialog
                    // helper exists.
                    needRefreshR = true;
                    refreshAmount();
                    playAddAmountAnim();
                }

            });
            return;
        }
    }

    /**
     * Applies the time gate first and then the cancel count modulo the exec times, e.g. a count of
     * 4 with N = 2 passes to showInterstitialFull, which checks the time gate again.
     */
    public final void checkShowInterstitial() {
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - lastShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    public final void checkUpdateLevel() {
    }


    /**
     * Animates a money label from "from" to "to" over "duration" ms. Values pass through float, so
     * the label shows float precision rounded by moneyFormat.
     */
    public static void runFloat(double from, double to, long duration, TextView textView) {
        if (from == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame round-trips the animated Float through its String to a Double, so
                    // 1.2345f prints as "1.23元".
                    textView.setText(moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");

                }

            });
            valueAnimator.start();

        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");

                }

            });
            valueAnimator.start();
        }
    }

    // 加元宝动画
    public final void playAddIngotsAnim() {
        // Plays the ingot animation in place; its visibility is left as the layout set it.
        addIngotsAnim.playAnimation();
    }

    //现金动画特效
    public final void playAddAmountAnim() {

        // Made visible here because initView hides it; it stays visible after playing.
        addAmountAnim.playAnimation();
        addAmountAnim.setVisibility(View.VISIBLE);
        // Parses the stored total, so a value written by a reward reply just before this call is
        // what the label animates to.
        currentAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        // Example: previousAmount 1.20 and a stored total of 1.50 count the label up from "1.20元"
        // to "1.50元" over one second.
        runFloat(previousAmount, currentAmount, 1000L, amountEndText);
        // Moved forward at once, not at the animation's end, so a second call during the count
        // starts from the new total.
        previousAmount = currentAmount;
    }

    /**
     * Makes the view visible and grows its height from 0 to length pixels over the animator's
     * default duration.
     */
    public static void animateOpen(View view, int length) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator va = createDropAnimator(view, 0, length);
        va.start();
    }

    /**
     * Animates the view's layout height from start to end, writing each value into its existing
     * LayoutParams and setting them back to request a new layout. Requires the view to already
     * have LayoutParams, as any view placed in a layout does.
     */
    public static ValueAnimator createDropAnimator(View v, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = ((Integer) animation.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return va;
    }

    public TextView answerText1, answerText2;  // 选项1、2
    public TextView chengyuAnswer1Text, chengyuAnswer2Text, chengyuAnswer3Text, chengyuAnswer4Text;  // 成语填空显示
    public TextView answerHintText;   // 提示文本

    public ChengyuQuestion currentQuestion; // 当前填空成语题目
    /**
     * Raw question lines appended by loadChengyuList's thread and read by next on the main thread.
     */
    public List<String> chengyuList = new ArrayList<>();
    public ImageView moneyTaskImage;
    public RelativeLayout answerLayout1;
    public RelativeLayout answerLayout2;
    public LottieAnimationView pictureOpenAnim;
    public LottieAnimationView successAnim;
    public LottieAnimationView failureAnim;
    public LottieAnimationView answerBoyNormalAnim;
    public LottieAnimationView answerBoyTrueAnim;
    public LottieAnimationView answerBoyErrorAnim;
    public LottieAnimationView answerGirlNormalAnim;
    public LottieAnimationView answerGirlTrueAnim;
    public LottieAnimationView answerGirlErrorAnim;
    public LottieAnimationView handNormalAnim;
    public LottieAnimationView handTrueAnim;
    public LottieAnimationView handErrorAnim;
    /**
     * The four idiom cells in position order, built in initView.
     */
    public TextView[] answerTexts;
    public ActivityHelper floatManager;

    /**
     * Repaints the balance label and the hint about how much is left before a full withdrawal.
     * With a TransferDialog helper the balance comes from helper.getAmount(); without one it comes
     * from the stored total red packet, and refreshR may repaint the labels first.
     */
    public final void refresh() {
        Logger6.log(TAG, "refresh");
        // A null or "0" stored total becomes "0.00", so the label and Double.valueOf below get a
        // numeric text.
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null) {
            totalRedPacket = "0.00";
        } else if (totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }


        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            double balance = helper.getAmount();
            totalRedPacket = moneyFormat.format(balance);
            amountEndText.setText(totalRedPacket + "元");

            Logger6.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log(TAG, "totalRedPacket: " + Double.valueOf(totalRedPacket));
            // The hint is the amount still missing up to 30 / ratio: with ratio 1.5 the target is
            // 20, so a balance of 12.34 leaves 7.66 and the text reads "还差7.66可全部提现", while a
            // balance of 20 or more shows "可以全部提现了".
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio();
            v -= Double.valueOf(totalRedPacket);
            Logger6.log(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + moneyFormat.format(v) + "可全部提现");
            }

        } else {
            // A label that parses to 0 is repainted from stored values through refreshR; a label
            // that does not parse is left alone.
            try {
                if (Double.valueOf(amountEndText.getText().toString().replace("元", "")) == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }

            // One-shot repaint requested through needRefreshR, cleared so that later refresh calls
            // skip it.
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;

            }

            double v = 30.0F / AppConfig.getInstance().getCurrentRatio();
            v -= Double.valueOf(totalRedPacket);


            Logger6.log(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + moneyFormat.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Repaints both balance labels straight from stored values: the total red packet string as
     * stored, with "0" widened to "0.00", and the total money float, so 12f prints as "12.0元".
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket != null) {
            if (totalRedPacket.equals("0")) {
                totalRedPacket = "0.00";

            }
        } else {
            totalRedPacket = "0.00";
        }
        amountEndText.setText(totalRedPacket + "元");
        float totalMoney = AppConfig.getInstance().getTotalMoney();
        amountText.setText(totalMoney + "元");
    }


    /**
     * Plays a reward video for a given source and settles the outcome. For "success_reward" and
     * "surprise_red_enveplove", the load failure, missing ad, unearned reward and reward reply
     * paths each call waitNext, so the quiz moves on; a rewarded "showFulijinAD" only counts the
     * close and calls homeListener, and a rewarded view from any other source, such as "bubble_1",
     * asks the server for the reward and records its time.
     */
    public final void showRewardVideo(final String source, final HomeListener homeListener) {

        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());

        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getContext(), new RewardVideoAdListenerAdapter() {

            @Override
            public void onClose() {
                // Music paused in onShow is resumed only when the user has music enabled.
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }
                // The ad reports whether the reward was earned; closing early gives a toast and,
                // for the quiz sources, just the next question.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.showToast("看完完整视频才能领取奖励");

                    if ("success_reward".equals(source)) {
                        waitNext();
                    } else if ("surprise_red_enveplove".equals(source)) {
                        waitNext();
                    }
                } else {
                    // Counts a rewarded view before the source-specific handling.
                    AppConfig.getInstance().addAppMarkAd();
                    if ("showFulijinAD".equals(source)) {

                        AppConfig.getInstance().addReward2CloseTimes();
                        if (homeListener != null) {
                            homeListener.onComplete();
                        }
                        return;
                    }
                    // Read before the request thread starts, so the reward call carries the id of
                    // this ad.
                    final long customAdId = rewardVideoAd.getCustomAdId();
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            // Sends type 2 with this ad's id; refreshAmount uses type 0 with id 0.
                            Box<String> box = ApiClient.getInstance().requestReward(2, customAdId);
                            emitter.onNext(box);
                        }

                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> box) throws Throwable {
                                    // A non-null getItem is handled as a failed call: the user is
                                    // told the reward is delayed and no stored total changes.
                                    if (box.getItem() != null) {
                                        ToastUtil.showToast("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                    } else {
                                        String data = box.getValue();
                                        Logger6.log(TAG, "rewardBubble data : " + data);
                                        LogUtil.wxz("QcyzqVivoActivity---data===" + data);
                                        JSONObject json = new JSONObject(data);
                                        // Each key is optional; only keys that are present and
                                        // non-null overwrite the stored value.
                                        if (!json.isNull("TotalRedPacket")) {
                                            data = json.getString("TotalRedPacket");
                                            AppConfig.getInstance().setTotalRedPacket(data);
                                        }


                                        if (!json.isNull("TotalAmount")) {
                                            data = json.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(data);
                                        }


                                        // A current red packet opens the result dialog showing
                                        // that amount; its close picks an interstitial or the main
                                        // activity's ad-count check, then refetches totals and
                                        // runs the amount animation after a 500 ms pause.
                                        if (!json.isNull("CurrentRedPacket")) {
                                            data = json.getString("CurrentRedPacket");
                                            AppConfig.getInstance().setCurrentRedPacket(data);
                                            SoundPlayer.playCongrats();
                                            RewardResuleDialogChengyuGxhdGai.show(getContext(), data, new RewardResuleDialogChengyuGxhdGai.Listener() {
                                                @Override
                                                public void onClose() {
                                                    // Example: with exec times 3, a count of 6 shows an
                                                    // interstitial, while 7 runs checkAdCount instead.
                                                    if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                        showInterstitialFull();
                                                    } else {
                                                        try {
                                                            MainActivity.getInstance().checkAdCount();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }

                                                    needRefreshR = true;
                                                    refreshAmount();
                                                    // The pause is slept off the main thread and the
                                                    // animation is posted back to it.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                Thread.sleep(500L);
                                                                MainThreadExecutor.getInstance().post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        playAddAmountAnim();
                                                                    }

                                                                });
                                                            } catch (InterruptedException ex) {
                                                                ex.printStackTrace();
                                                            }
                                                        }
                                                    }).start();
                                                }
                                            });
                                        }


                                        if (!json.isNull("CurrentAmount")) {
                                            data = json.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(data);
                                        }
                                        // Stores the reward time under the source name; for
                                        // "bubble_1" this is the time the bubble thread compares
                                        // against 20 s.
                                        AppConfig.getInstance().recordLatestRewardTarget(source);


                                        refresh();


                                    }

                                    // Reached after both the failed and the successful reply, so a
                                    // quiz source moves on either way.
                                    if ("success_reward".equals(source)) {
                                        waitNext();
                                    } else if ("surprise_red_enveplove".equals(source)) {
                                        waitNext();
                                    }

                                }

                            });


                }
            }

            @Override
            public void onShow() {
                // Background music is paused while the video plays; onClose resumes it.
                BackgroundMusicManager.getInstance().pause();
            }

            @Override
            public void onCache() {

            }

            @Override
            public void onLoadSucc() {
                // Dismisses the spinner that the code below shows when the ad was not ready at
                // once.
                LoadingUtils.getInstance().dismissLoading();
                // The field is assigned only after loadDefaultRewardVideo returns, so a callback
                // made during that call finds it unset or holding the previous ad; the checks keep
                // that case from showing the wrong ad or throwing.
                if (rewardVideoAd != null) {
                    if (rewardVideoAd.isReady()) {
                        rewardVideoAd.setRewardType(14);
                        AppConfig.getInstance().setAppVisible(true);
                        rewardVideoAd.show(getContext());
                    }
                }

            }

            @Override
            public void onLoadFail() {
                // A failed load still advances the quiz sources, so the player is not left on a
                // finished question.
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.showToast("广告加载失败");
                if ("success_reward".equals(source)) {
                    waitNext();
                } else if ("surprise_red_enveplove".equals(source)) {
                    waitNext();
                }

            }

        });
        // An ad that is already cached plays at once; otherwise a spinner waits for onLoadSucc or
        // onLoadFail.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(14);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getContext());
            } else {
                LoadingUtils.getInstance().showLoading(getContext());
            }
        } else {
            // No ad object at all is handled like a failed load.
            ToastUtil.showToast("广告加载失败");

            if ("success_reward".equals(source)) {
                waitNext();
            } else if ("surprise_red_enveplove".equals(source)) {
                waitNext();
            }

        }
    }

    /**
     * Draws the current question: resets every result animation to the idle set, restores both
     * option backgrounds, blanks the answer's cell among the four idiom cells, shuffles and
     * re-enables the options, then updates the stage title and may empty the level bar. Requires
     * currentQuestion to be set; next calls it inside its try, so a null question there falls back
     * to a built-in one.
     */
    public final void refreshUI() {
        SoundPlayer.playChengyuNext();
        // 隐藏动画
        successAnim.setVisibility(View.INVISIBLE);
        failureAnim.setVisibility(View.INVISIBLE);
        handTrueAnim.setVisibility(View.INVISIBLE);
        handErrorAnim.setVisibility(View.INVISIBLE);
        answerBoyErrorAnim.setVisibility(View.INVISIBLE);
        answerBoyTrueAnim.setVisibility(View.INVISIBLE);
        answerGirlErrorAnim.setVisibility(View.INVISIBLE);
        answerGirlTrueAnim.setVisibility(View.INVISIBLE);
        handNormalAnim.setVisibility(View.VISIBLE);
        answerBoyNormalAnim.setVisibility(View.VISIBLE);
        answerGirlNormalAnim.setVisibility(View.VISIBLE);

        answerText1.setBackgroundResource(R.mipmap.cyanswer);
        answerText2.setBackgroundResource(R.mipmap.cyanswer);
        answerHintText.setVisibility(View.INVISIBLE);
        // Plays the board's opening animation for each new question.
        pictureOpenAnim.playAnimation();


        // indexOf finds the first match: for 凤 in 龙飞凤舞 it returns 2, so the third cell is blanked.
        int position = currentQuestion.idiom.indexOf(currentQuestion.answerChar); // 答案字在成语中的位置
        switch (position) {
            case 0:
                chengyuAnswer1Text.setText("");
                chengyuAnswer1Text.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswer2Text.setText(currentQuestion.idiom.substring(1, 2));
                chengyuAnswer3Text.setText(currentQuestion.idiom.substring(2, 3));
                chengyuAnswer4Text.setText(currentQuestion.idiom.substring(3, 4));
                chengyuAnswer2Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer3Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer4Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                chengyuAnswer1Text.setText(currentQuestion.idiom.substring(0, 1));
                chengyuAnswer2Text.setText("");
                chengyuAnswer2Text.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswer3Text.setText(currentQuestion.idiom.substring(2, 3));
                chengyuAnswer4Text.setText(currentQuestion.idiom.substring(3, 4));
                chengyuAnswer1Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer3Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer4Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuAnswer1Text.setText(currentQuestion.idiom.substring(0, 1));
                chengyuAnswer2Text.setText(currentQuestion.idiom.substring(1, 2));
                chengyuAnswer3Text.setText("");
                chengyuAnswer3Text.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswer4Text.setText(currentQuestion.idiom.substring(3, 4));
                chengyuAnswer1Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer2Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer4Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuAnswer1Text.setText(currentQuestion.idiom.substring(0, 1));
                chengyuAnswer2Text.setText(currentQuestion.idiom.substring(1, 2));
                chengyuAnswer3Text.setText(currentQuestion.idiom.substring(2, 3));
                chengyuAnswer4Text.setText("");
                chengyuAnswer4Text.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuAnswer1Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer2Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuAnswer3Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;

            // A -1 (answer not in the idiom) matches no case and leaves the four cells showing
            // whatever they held.
            default:
                break;
        }

        // 随机决定两个选项的顺序
        int sid = random.nextInt(100) % 2;
        // nextInt(100) % 2 is 0 or 1, so exactly one branch places the answer: on the left for 0
        // and on the right for 1.
        LogUtil.wxz("打印随机顺序====" + sid);
        if (sid == 0) {
            answerText1.setText(currentQuestion.answerChar);
            answerText2.setText(currentQuestion.answer2Char);
        } else if (sid == 1) {
            answerText1.setText(currentQuestion.answer2Char);
            answerText2.setText(currentQuestion.answerChar);
        }
        // Re-enabling here is what lets onClick accept a tap on the new question.
        answerText1.setEnabled(true);
        answerText2.setEnabled(true);

        AppConfig.getInstance().getAnswerSuccessNum();
        // The stage title is the persisted correct-answer count plus one, e.g. 9 correct answers
        // show 第10关.
        levelText.setText("第" + (AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // After the 3rd, 6th, ... correct answer, and while completedCount is still 0, the
        // three-step bar starts empty again for the new question.
        if (completedCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Empties the three-step bar and loops the not-yet-earned animations for both steps and the
     * final red packet.
     */
    public final void resetProgress() {
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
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

    // 用于递归重置选项颜色
    public final void resetAnswerColorsDelayed() {
        // Colors the idiom cells one by one after an answer, first at 600 ms and then every 150
        // ms. Trace: cells 0 to 3 are colored at 600, 750, 900 and 1050 ms, indices 4 and 5 at
        // 1200 and 1350 ms change nothing, and at 1350 ms every cell is reset to the normal
        // colors, before waitNext's 1500 ms call to next. The counter is the shared questionIndex,
        // and the option guard in onClick starts one run per question.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 按答题结果设置当前字的颜色
                applyAnswerColor();

                // The Runnable reposts itself (this is the Runnable, not the fragment) until
                // questionIndex reaches 5.
                if (questionIndex < 5) {
                    questionIndex++;
                    // 每次间隔150ms
                    new Handler(Looper.getMainLooper()).postDelayed(this, 150L);
                } else {
                    // 恢复默认颜色
                    questionIndex = 0;
                    // Resets the colors and replaces the cells' backgrounds with a plain color;
                    // refreshUI restores their drawables for the next question.
                    for (TextView tv : answerTexts) {
                        tv.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        tv.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600L); // 首次延迟600ms
    }


    /**
     * Animates a level label as "amount/30元" using LevelRewardDialog's format; the value takes the
     * same Float-to-String-to-Double path as runFloat.
     */
    public static void runLevelFloat(double from, double to, long duration, TextView textView) {
        if (from == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {

                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    // Copies the static pendingAmount into lastAmount on every frame, so after any
                    // frame the two are equal.
                    lastAmount = pendingAmount;

                }

            });
            valueAnimator.start();

        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    lastAmount = pendingAmount;

                }

            });
            valueAnimator.start();
        }

    }

    /**
     * Paints the cell at questionIndex with the right or wrong text color and background, picked
     * by answerCorrect; indices 4 and 5 from the coloring loop fall outside the four cells and are
     * skipped.
     */
    public final void applyAnswerColor() {
        // 设置当前答案颜色
        if (answerCorrect) {
            if (questionIndex < answerTexts.length) {
                answerTexts[questionIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));  // 正确
                answerTexts[questionIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else {
            if (questionIndex < answerTexts.length) {
                answerTexts[questionIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error)); // 错误
                answerTexts[questionIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);  // 设置错误背景
            }
        }
    }

    /**
     * Maps questionIndex to one of four system holo colors; the table has four entries, so it is
     * valid only while questionIndex is 0 to 3.
     */
    public final int getCurrentAnswerColor() {
        int[] answerColors = new int[]{
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark)
        };
        return answerColors[questionIndex];
    }

    /**
     * Repaints the stage title, target and progress bar from stored counters. When no answers
     * remain to the next stage, it advances to the next stage, stores the correct-answer count as
     * total money, resets the bar and, if a correct answer is pending, shows the stage reward;
     * otherwise it shows progress within the current stage.
     */
    public final void updateGuanProgress() {
        int leftNum = AppConfig.getInstance().getRemainingToNextLevel();
        int needNum = AppConfig.getInstance().getCappedLevel(0);
        int guanNum = AppConfig.getInstance().getRewardLevel(); // 当前第几关
        int answerSuccessNum = AppConfig.getInstance().getAnswerSuccessNum(); // 当前正确数


        LogUtil.wxz("正确数===" + answerSuccessNum + "---guanNum===" + guanNum + "--needNum===" + needNum + "--leftNum===" + leftNum);

        // Example: guanNum 9 and 15 correct answers give stage 10 with target getCappedLevel(16),
        // total money 15 and a bar reading 0 of that target.
        if (leftNum == 0) { // 达到晋级条件
            int beishu2 = guanNum + 1;
            int needNum2 = AppConfig.getInstance().getCappedLevel(answerSuccessNum + 1);


            // The total money is the correct-answer count, so 15 correct answers show "15元".
            AppConfig.getInstance().setTotalMoney(answerSuccessNum);
            amountText.setText(answerSuccessNum + "元");
            LogUtil.wxz("本关已达成-------金额累加后---totalMoney===" + answerSuccessNum);


            AppConfig.getInstance().addTodayTongGuanNum();
            guanText.setText("第" + beishu2 + "关");
            AppConfig.getInstance().setCurrentShowGuanNum(beishu2);
            topMiddleText.setText(needNum2 + "元");
            int progress = 0 / needNum2;

            guanProgressBar.setProgress(0);
            // Progress is set to 0 before the new max, so the order cannot clip it.
            guanProgressBar.setMax(needNum2);
            guanProgressText.setText(0 + "/" + needNum2);

            // 只有在达成关卡时才显示奖励
            if (levelUpPending) {
                // Cleared before the dialog opens, so another updateGuanProgress call cannot open
                // a second one.
                levelUpPending = false;
                final int finalGuanNum = guanNum; // 保存当前关卡数
                // The dialog shows the target of the stage just finished (needNum), not the new
                // one.
                RewardGaiDialog.showReward(getContext(), "" + needNum, new RewardGaiDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.wxz("RewardGaiDialog-----关闭时----guanNum===" + finalGuanNum);

                        // 满足指定关数才进行升级上报
                        if (finalGuanNum == 10 || finalGuanNum == 40 || finalGuanNum == 90 || finalGuanNum == 110 || finalGuanNum == 180) {
                        } else {
                            // Only stages 10, 40, 90, 110 and 180 report an upgrade; any other
                            // stage ends here.
                            LogUtil.wxz("关数未达到-----不升级比例------s");
                            return;
                        }

                        // Maps the stage to the reported level (10 to 8, 40 to 30, 90 to 40, 110
                        // to 45, 180 to 48) and sends it on an io thread, handling the reply on
                        // the main thread.
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                LogUtil.wxz("updateLevel-----调用时----guanNum===" + finalGuanNum);
                                // 计算要上报的等级（根据关卡数）
                                int levelToUpdate = 1; // 默认等级
                                // 根据关卡数确定上报的等级
                                switch (finalGuanNum) {
                                    case 10:
                                        levelToUpdate = 8;
                                        break;
                                    case 40:
                                        levelToUpdate = 30;
                                        break;
                                    case 90:
                                        levelToUpdate = 40;
                                        break;
                                    case 110:
                                        levelToUpdate = 45;
                                        break;
                                    case 180:
                                        levelToUpdate = 48;
                                        break;
                                }

                                emitter.onNext(ApiClient.getInstance().upgradeLevel(levelToUpdate));
                            }

                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> box) throws Throwable {
                                        // A failed call (non-null getItem) changes nothing, so the
                                        // stored ratio stays at the previous tier.
                                        if (box.getItem() != null) {

                                        } else {
                                            String data = box.getValue();
                                            JSONObject json = new JSONObject(data);
                                            if (json.getInt("Code") == 0) {

                                                // 当前关卡晋级升档的比例
                                                LogUtil.wxz("setServerRatio-----调用时----guanNum===" + finalGuanNum);
                                                String newRatio = "1%";
                                                // The previous server ratio is read before the
                                                // overwrite so it can be kept as the old tier.
                                                String oldRatio = AppConfig.getInstance().getServerRatio();
                                                switch (finalGuanNum) {
                                                    case 10:
                                                        newRatio = "1.2%"; // 第10关晋级比例
                                                        break;
                                                    case 40:
                                                        newRatio = "1.5%"; // 第40关晋级比例
                                                        break;
                                                    case 90:
                                                        newRatio = "5%"; // 第90关晋级比例
                                                        break;
                                                    case 110:
                                                        newRatio = "20%"; // 第110关晋级比例
                                                        break;
                                                    case 180:
                                                        newRatio = "100%"; // 第180关晋级比例
                                                        break;
                                                }
                                                // Each matching stage stores a new tier, e.g. stage
                                                // 40 sets "1.5%"; the default "1%" is never stored
                                                // because only the listed stages get past the check
                                                // above.
                                                AppConfig.getInstance().setServerRatio(newRatio); // 当前最新档位
                                                AppConfig.getInstance().setOldRatio(oldRatio); // 上一档位
                                                AppConfig.getInstance().setNewRatio(newRatio); // 当前新档位

                                            } else {
                                                LogUtil.wxz("错误---升级时code非0-----");
                                            }
                                        }
                                    }
                                });
                    }

                });
            }


        } else { // 未达成
            // Not yet at the next stage: the bar shows answers done out of the stage target.
            guanText.setText("第" + guanNum + "关");
            AppConfig.getInstance().setCurrentShowGuanNum(guanNum);
            topMiddleText.setText(needNum + "元");
            // Example: a target of 5 with 2 left gives 3 done and the label "3/5".
            int needNum3 = needNum - leftNum;
            int progress = needNum3 / needNum;


            guanProgressBar.setProgress(needNum3);
            guanProgressBar.setMax(needNum);
            guanProgressText.setText(needNum3 + "/" + needNum);
        }
    }

    /**
     * Interrupts both loops; a sleeping thread returns from its catch and an awake one leaves at
     * its next loop check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bubbleThread != null) {
            bubbleThread.interrupt();
        }
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses music whenever the page leaves the foreground; onResume resumes it only if music
        // is enabled.
        resumed = false;
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        // refresh and refreshR repaint from stored values at once; refreshAmount refetches and
        // repaints again when its reply arrives.
        refresh();
        refreshAmount();
        refreshR();

        float totalMoney = AppConfig.getInstance().getTotalMoney();
        amountText.setText(totalMoney + "元");

        // levelUpPending is normally false here, so this usually just repaints the stage bar
        // without a reward dialog.
        updateGuanProgress();
        AppConfig.getInstance().addLoginDate();

    }

    // 答对动画
    public final void showSuccessAnimate() {
        // Fills the blank cell with the answer character at its position, shows the success
        // animations and arms levelUpPending for the next updateGuanProgress.
        LogUtil.wxz("showSuccessAnimate-------");
        int position = currentQuestion.idiom.indexOf(currentQuestion.answerChar); // 答案字在成语中的位置
        switch (position) {
            case 0:
                chengyuAnswer1Text.setText(currentQuestion.idiom.substring(position, position + 1));
                chengyuAnswer1Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                chengyuAnswer2Text.setText(currentQuestion.idiom.substring(position, position + 1));
                chengyuAnswer2Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuAnswer3Text.setText(currentQuestion.idiom.substring(position, position + 1));
                chengyuAnswer3Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuAnswer4Text.setText(currentQuestion.idiom.substring(position, position + 1));
                chengyuAnswer4Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
        }
        successAnim.setVisibility(View.VISIBLE);
        handTrueAnim.setVisibility(View.VISIBLE);
        handNormalAnim.setVisibility(View.INVISIBLE);

        levelUpPending = true; // 只有在答对时才设置标记

        // Counts today's correct answers in the persisted config.
        AppConfig.getInstance().addTodayAnswerTrueNum();

    }

    //失败
    public final void showFailureAnimate(String answer) {
        LogUtil.wxz("showFailureAnimate-------");

        // 找到答案字所在的位置（0-3），在对应的TextView显示所选的答案
        int position = currentQuestion.idiom.indexOf(currentQuestion.answerChar);
        // Same cell lookup as refreshUI; a -1 position leaves the cells unchanged.
        switch (position) {
            case 0:
                chengyuAnswer1Text.setText(answer);
                chengyuAnswer1Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                chengyuAnswer2Text.setText(answer);
                chengyuAnswer2Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuAnswer3Text.setText(answer);
                chengyuAnswer3Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuAnswer4Text.setText(answer);
                chengyuAnswer4Text.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
        }

        failureAnim.setVisibility(View.VISIBLE);
        handErrorAnim.setVisibility(View.VISIBLE);
        handNormalAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves the three-step bar after a correct answer and decides what comes next. completedCount
     * mod 3 gives 35% for 1, 70% for 2 and 100% with the hint hidden for 0. A multiple of 3 opens
     * the regular reward dialog; otherwise a surprise dialog opens when the stored correct count
     * is a multiple of 20 or extraCounter is positive, and with neither the quiz simply advances.
     */
    public final void refreshSubAnswerUI() {
        if (completedCount % 3 == 0) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(100);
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
        } else {
            if (completedCount % 3 == 1) {
                levelProgressBar.setMax(100);
                levelProgressBar.setProgress(35);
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
            } else if (completedCount % 3 == 2) {
                levelProgressBar.setMax(100);
                levelProgressBar.setProgress(70);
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
        }
        if (completedCount % 3 == 0) {
            // Example: if the 40th stored correct answer is also this instance's 6th, the regular
            // dialog wins and extraCounter holds the surprise for a later answer.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                extraCounter += 1;
            }
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialogTtxs.show(getContext(), new SiZiChengyuRewardDialogTtxs.Listener() {
                @Override
                public void onOpen() {
                    Logger6.log(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // At stored level 3 or lower the server is asked whether the player is new; a
                    // new user gets the direct new-user reward, while other players and higher
                    // levels get a reward video.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                Box<String> box = ApiClient.getInstance().getUserInfo();
                                emitter.onNext(box);
                            }

                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> box) throws Throwable {
                                        // A failed user-info call just advances the quiz.
                                        if (box.getItem() != null) {
                                            waitNext();
                                            return;
                                        }
                                        String data = box.getValue();
                                        JSONObject json = new JSONObject(data);
                                        if (json.getInt("code") == 0) {
                                            JSONObject userInfo = json.getJSONObject("data");
                                            int isNewuser = userInfo.getInt("newuser");

                                            // newuser == 1 triggers the new-user reward call; any
                                            // other value plays the reward video.
                                            if (isNewuser == 1) {

                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        Box<String> box = ApiClient.getInstance().getNewUserReward();
                                                        emitter.onNext(box);
                                                    }

                                                }, BackpressureStrategy.DROP)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> box) throws Throwable {
                                                                // A failed reward call refetches totals and advances
                                                                // without a dialog.
                                                                if (box.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                } else {
                                                                    String rewardData = box.getValue();
                                                                    Logger6.log(TAG, "data:" + rewardData);

                                                                    SoundPlayer.playCongrats();
                                                                    // The result dialog shows the fixed text "15", not a
                                                                    // value from the reply.
                                                                    RewardResuleDialogChengyuGxhdGai.show(getContext(), "15", new RewardResuleDialogChengyuGxhdGai.Listener() {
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
                                                                            // The animation reads the stored total before the
                                                                            // refetch below, which starts 1.5 s later from a
                                                                            // background thread.
                                                                            playAddAmountAnim();

                                                                            needRefreshR = true;
                                                                            // 加载下一题
                                                                            waitNext();

                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        Thread.sleep(1500L);
                                                                                        refreshAmount();
                                                                                    } catch (InterruptedException ex) {
                                                                                    }
                                                                                }
                                                                            }).start();
                                                                        }
                                                                    });
                                                                }

                                                            }
                                                        });

                                            } else {
                                                showRewardVideo("success_reward", null);
                                            }
                                        } else {
                                            waitNext();
                                        }
                                    }

                                });
                    } else {
                        showRewardVideo("success_reward", null);
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling the reward gives an interstitial on every Nth cancel, then the
                    // next question.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

            });
        } else {
            boolean show = false;
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                show = true;
            }

            if (extraCounter > 0) {
                show = true;
            }
            if (show) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialogTtxs.show(getContext(), new SiZiChengyuJingXiRewardDialogTtxs.Listener() {
                    @Override
                    public void onConfirm() {
                        // Cleared on either button, so one credit yields one surprise dialog.
                        extraCounter = 0;
                        showRewardVideo("surprise_red_enveplove", null);

                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        extraCounter = 0;
                        waitNext();
                    }

                });
            } else {
                // No reward is due: the next question loads after waitNext's 1.5 s delay.
                waitNext();
            }
        }
    }

    /**
     * Fetches the current totals (request type 0, id 0) on an io thread, stores TotalRedPacket and
     * TotalAmount when present, then repaints through refresh and updates the notification on the
     * main thread. A failed call (non-null getItem) changes nothing.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                Box<String> box = ApiClient.getInstance().requestReward(0, 0L);
                emitter.onNext(box);
            }

        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        if (box.getItem() != null) {

                        } else {
                            String data = box.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + data);
                            JSONObject json = new JSONObject(data);
                            if (!json.isNull("TotalRedPacket")) {
                                data = json.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(data);
                            }
                            if (!json.isNull("TotalAmount")) {
                                data = json.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(data);
                            }

                            refresh();
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                });
    }


    /**
     * True between onResume and onPause.
     */
    public boolean isPageResumed() {
        return this.resumed;
    }

}
