/*
 * Runs a four-character idiom quiz screen. Each question shows an idiom with one character blanked
 * and two candidate characters, and a tap on either card scores it. Questions come from an asset
 * word list read on a background thread, with a small built-in list used when reading or parsing
 * fails. A correct answer feeds a three-step progress bar, and its third step opens a reward
 * dialog that may lead to a reward video, a server reward call and an amount count-up. The answer
 * paths lead to advanceToNextLevel, which waits 1.5 s and loads the next question, while two
 * polling threads show a notice and a bubble until onDestroy interrupts them.
 */
package com.my.app.ui.activity.qcyzq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.BubbleDialogTTXS;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.RankingCongratulations;
import com.my.app.ui.dialog.RankingListDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhdTtxs;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialogTtxs;
import com.my.app.ui.dialog.SiZiChengyuRewardDialogTtxs;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialogTianTianXiangShang;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.MoneyTaskRewardDialog;
import com.my.app.ui.dialog.ranking_list.AdapterRankingItem;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferDialogChengyuTTXS;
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

import unnamed.ActivityHelper;
import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BackgroundMusicManager;
import unnamed.Box;
import unnamed.BubbleHelper;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 成语闯关 - VIVO版答题页Activity
 */
public class QcyzqVivoActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to Logger6 by the reward, ranking and withdraw code below.
     */
    public static final String TAG = "QcyzqVivoActivity";
    /**
     * Shared generator for the answer order in showQuestion and for the fallback pick in
     * loadNextQuestion.
     */
    public static final Random random = new Random();
    /**
     * Two-decimal pattern for amounts: 3.456 becomes 3.46 and 10 becomes 10.00, and callers append
     * 元.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Static pair touched only by animateWithdrawProgressText in this class, which copies
     * totalAmount into currentAmount on every animation frame.
     */
    public static double currentAmount = 0.0;
    public static double totalAmount = 0.0;

    public RelativeLayout answerLayout1, answerLayout2;
    public ImageView answerRightCheck, answerErrorCheck;
    public TextView amountEndText;
    public ImageView transferEndButton;
    public LottieAnimationView addIngotsAnim, bubbleAnim;
    public TextView chengyuText1, chengyuText2, chengyuText3, chengyuText4;
    public ImageView rButton;
    /**
     * Set when the stored total may have changed. The non-helper branch of refreshWithdrawInfo
     * rewrites the amount text once and then clears the flag. It is set again by initViews, the
     * cash task reward and both reward result dialogs.
     */
    public boolean needsAmountRefresh = false;
    /**
     * Notice loop started in initViews and interrupted in onDestroy.
     */
    private Thread noticeThread;
    /**
     * Bubble visibility loop started in onCreate and interrupted in onDestroy.
     */
    private Thread bubbleThread;
    /**
     * True between onResume and onPause, and read through isActivityResumed.
     */
    public boolean resumed = false;
    public ProgressBar levelProgressBar;
    public ImageView closeButton;
    public LottieAnimationView answerBoyNormalAnim, answerBoyTrueAnim, answerBoyErrorAnim;
    public LottieAnimationView girlNormalAnim, girlTrueAnim, girlErrorAnim;
    public LottieAnimationView handNormalAnim, handTrueAnim, handErrorAnim;
    public LottieAnimationView progressAnim1, progressAnim2, progressAnim3;
    public TextView amountText, withdrawHintText;
    public LottieAnimationView pictureOpenAnim, successAnim, failureAnim;
    public LottieAnimationView addAmountAnim, addCoinAnim;
    public Button testToolButton;
    public TextView answerText1, answerText2, levelText, answerHintText, levelHintText;
    public ImageView transferButton;
    public ImageView moneyTaskButton, rankingButton;
    public NoticeView noticeView;
    public VideoView videoView;
    /**
     * Step of the colour sweep in resetAnswerColorsDelayed. It counts from 0 to 5 and then returns
     * to 0, and only values 0 to 3 select a cell of answerTexts.
     */
    public int currentAnswerIndex;

    /**
     * Raw lines from the chengyu2.txt asset, appended by loadChengyuList on its own thread. Each
     * line is read by position: four idiom characters, a skipped character, the answer, another
     * skipped character and the distractor, so a line needs at least 8 chars.
     */
    public List<String> chengyuList = new ArrayList<String>();
    /**
     * Index of the next list line to use. It is restored from AppConfig in onCreate and saved by
     * loadNextQuestion, so a new activity continues from the saved position.
     */
    public int currentIndex = 0;
    /**
     * Total parsed in playAddAmountAnim and used as the end value of its count-up.
     */
    public double targetAmount = 0;
    /**
     * Amount the text shows after the last count-up, and the start value of the next one. It stays
     * 0.0 on a fresh activity if the stored total does not parse in initViews.
     */
    public double displayedAmount = 0.0;

    public ActivityHelper deviceInfoHelper;
    public BubbleHelper rewardHelper;
    public RewardVideoAd rewardVideoAd;
    public InterstitialFullAd interstitialAd;

    /**
     * Gates the notice loop: while this is false the loop keeps sleeping but shows nothing.
     */
    public boolean animationEnabled = true;
    /**
     * Result of the last tap, set in onClick before resetAnswerColorsDelayed starts.
     * showAnswerColors reads it during the sweep to pick the right or wrong colours.
     */
    public boolean answeredRight;
    /**
     * Surprise envelopes owed. It goes up when a three-answer round ends on a success count
     * divisible by 20, and either button of the surprise dialog resets it to 0.
     */
    public int pendingSurpriseCount;

    /**
     * Question on screen. loadNextQuestion replaces it, and showQuestion, showSuccessAnimate,
     * showWrongAnswer and the answer taps read it.
     */
    public QcyzqvivoFragment.ChengyuQuestion currentQuestion;
    /**
     * Correct answers in this activity instance. Its value % 3 drives the progress bar and the
     * round reward, and it starts at 0, so the first showQuestion resets the progress.
     */
    public int questionCount;

    /**
     * 成语问题数据类
     */
    public static class ChengyuQuestion {
        public String answer;
        public String hint;
        public String distractor;
        public String idiom;
    }

    /**
     * Layout resource for this screen; the view ids looked up in initViews and onCreate are
     * expected in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_qcyzq_vivo_answer;
    }

    @Override
    public void initViews() {
        super.initViews();

        TransferDialog.getHelper();

        // Both the answer layouts and the answer text views go to onClick, which accepts either id
        // for a card, so a tap anywhere on an answer card counts.
        answerLayout1 = (RelativeLayout) findViewById(R.id.answerLayout1);
        answerLayout2 = (RelativeLayout) findViewById(R.id.answerLayout2);
        answerLayout1.setOnClickListener(this);
        answerLayout2.setOnClickListener(this);

        answerRightCheck = (ImageView) findViewById(R.id.answer_right_check);
        answerErrorCheck = (ImageView) findViewById(R.id.answer_error_check);
        amountEndText = (TextView) findViewById(R.id._TextViewRAmountEnd);
        transferEndButton = (ImageView) findViewById(R.id._ImageViewTransferEnd);
        transferEndButton.setOnClickListener(this);
        // The bubble's visibility is driven once a second by the bubble loop from onCreate, and a
        // tap on it opens the bubble reward dialog.
        bubbleAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewBubble1);
        bubbleAnim.setOnClickListener(this);
        addIngotsAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        addAmountAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAddAmountAnim);
        addCoinAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAddJinBiAnim);

        // Both gain animations stay hidden until playAddAmountAnim makes them visible.
        addAmountAnim.setVisibility(View.INVISIBLE);
        addCoinAnim.setVisibility(View.INVISIBLE);

        levelText = (TextView) findViewById(R.id._TextViewLevel);
        withdrawHintText = (TextView) findViewById(R.id._TextViewTxHint);
        levelHintText = (TextView) findViewById(R.id._TextViewHintLevel);
        amountText = (TextView) findViewById(R.id._TextViewRAmount);

        // 安全地设置金额，避免NumberFormatException
        try {
            // Double.valueOf throws for a null or non-numeric total. The catch then shows 0.00元
            // and leaves displayedAmount at its prior value, so the first count-up on a fresh
            // activity starts from 0.
            displayedAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            amountText.setText(amountFormat.format(displayedAmount) + "元");
        } catch (Exception e) {
            // 如果获取的金额格式有问题，设置为默认值
            amountText.setText("0.00元");
        }

        moneyTaskButton = (ImageView) findViewById(R.id._ImageViewMoneyTask);
        moneyTaskButton.setOnClickListener(this);
        // The cash task button is wired to onClick but starts hidden, so it takes no taps until it
        // is made visible.
        moneyTaskButton.setVisibility(View.INVISIBLE);
        closeButton = (ImageView) findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(this);
        answerText1 = (TextView) findViewById(R.id._TextViewA1);
        answerText2 = (TextView) findViewById(R.id._TextViewA2);
        chengyuText1 = (TextView) findViewById(R.id._ChengYuTextViewA1);
        chengyuText2 = (TextView) findViewById(R.id._ChengYuTextViewA2);
        chengyuText3 = (TextView) findViewById(R.id._ChengYuTextViewA3);
        chengyuText4 = (TextView) findViewById(R.id._ChengYuTextViewA4);

        // Order matters: index 0 to 3 of answerTexts is idiom cell 1 to 4, which showAnswerColors
        // colours at that step of the sweep.
        TextView[] textViews = {chengyuText1, chengyuText2, chengyuText3, chengyuText4};
        answerTexts = textViews;

        levelText = (TextView) findViewById(R.id._TextViewLevel);
        answerHintText = (TextView) findViewById(R.id._TextViewAnswerHint);
        levelProgressBar = (ProgressBar) findViewById(R.id._ProgressBarLevel);
        // Progress runs on a 0 to 100 scale. handleLevelCompletion sets 35, 70 or 100, and
        // resetProgressAnimations sets 0.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1 = (LottieAnimationView) findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = (LottieAnimationView) findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = (LottieAnimationView) findViewById(R.id._LottieAnimationViewProgress3);

        answerText1.setOnClickListener(this);
        answerText2.setOnClickListener(this);
        chengyuText1.setOnClickListener(this);
        chengyuText2.setOnClickListener(this);
        chengyuText3.setOnClickListener(this);
        chengyuText4.setOnClickListener(this);
        transferButton = (ImageView) findViewById(R.id._ImageViewTransfer);
        transferButton.setOnClickListener(this);
        pictureOpenAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewPictureOpen);
        successAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewSuccess);
        failureAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewFaiure);
        answerBoyNormalAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAnswerBoyNormal);
        answerBoyTrueAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAnswerBoyTrue);
        answerBoyErrorAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAnswerBoyError);
        girlNormalAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAnswerGirlNormal);
        girlTrueAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAnswerGirlTrue);
        girlErrorAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewAnswerGirlError);
        handNormalAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewHandNormal);
        handTrueAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewHandTrue);
        handErrorAnim = (LottieAnimationView) findViewById(R.id._LottieAnimationViewHandError);
        testToolButton = (Button) findViewById(R.id._ButtonOpenTestTool);
        // The test tool button opens TestToolDialog through its own listener instead of going
        // through onClick.
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(QcyzqVivoActivity.this);
            }
        });
        rButton = (ImageView) findViewById(R.id._ImageViewR);
        rButton.setOnClickListener(this);
        amountText.setOnClickListener(this);
        noticeView = (NoticeView) findViewById(R.id._NoticeView);
        // The notice starts gone, and the notice loop shows it for 2.5 s at a time.
        noticeView.setVisibility(View.GONE);
        deviceInfoHelper = ActivityHelper.getInstance(getBaseContext());

        rankingButton = (ImageView) findViewById(R.id._ImageViewRanking);
        rankingButton.setOnClickListener(this);
        // Forces the next non-helper refreshWithdrawInfo to rewrite the amount text from the
        // stored total.
        needsAmountRefresh = true;

        // 启动公告显示线程
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Every 10 s the notice is refreshed, grown open and hidden again 2.5 s later.
                // This happens only while animationEnabled is true, until the activity is destroyed.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // Sleeping first means the first notice appears 10 s after initViews. An
                        // interrupt during the sleep ends the thread at once, and one that arrives
                        // while awake ends it at the next loop test or the next sleep.
                        Thread.sleep(10000);
                    } catch (InterruptedException ex) {
                        return;
                    }

                    if (animationEnabled) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();

                                // Grows the notice from 0 to 330 px tall over the animator's
                                // default 300 ms.
                                showAndAnimateView(noticeView, 330);

                                // The hide runs on a separate short thread that waits 2.5 s and
                                // posts back to the main thread, so the loop's next 10 s sleep
                                // starts right away.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The first card is scored by comparing its text with currentQuestion.answer. showQuestion
        // sets the card texts in random order, so either card may hold the answer.
        if ((id == R.id.answerLayout1 || id == R.id._TextViewA1) && answerText1.isEnabled()) {
            // 选择第一个答案
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);

            // Both buttons were disabled just above, and a tap on either answer layout counts only
            // while its button is enabled, so a second tap cannot score the same question twice.
            // showQuestion enables them again.
            if(answerText1.getText().toString().equals(currentQuestion.answer)) {
                answeredRight = true;
                answerText1.setBackgroundResource(R.drawable.answer_right);
                answerBoyNormalAnim.setVisibility(View.INVISIBLE);
                answerBoyTrueAnim.setVisibility(View.VISIBLE);
                resetAnswerColorsDelayed();
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                // On a right answer the blank is filled. questionCount goes up before
                // handleLevelCompletion, so its % 3 sees the new count: the third right answer
                // gives 3 % 3 = 0 and opens the round reward.
                showSuccessAnimate();
                questionCount++;
                handleLevelCompletion();
            } else {
                answeredRight = false;
                answerText1.setBackgroundResource(R.drawable.answer_error);
                answerBoyNormalAnim.setVisibility(View.INVISIBLE);
                answerBoyErrorAnim.setVisibility(View.VISIBLE);

                resetAnswerColorsDelayed();
                SoundPlayer.playChengyuFailure();
                showWrongAnswer(answerText1.getText().toString());
                // A wrong answer still raises the stored level and loads the next question after
                // 1.5 s. questionCount and the success count stay unchanged, so round progress
                // holds.
                advanceToNextLevel();
            }
        } else if ((id == R.id.answerLayout2 || id == R.id._TextViewA2) && answerText2.isEnabled()) {
            // 选择第二个答案
            answerText1.setEnabled(false);
            answerText2.setEnabled(false);

            // Scored the same way as the first card, with the girl animations in place of the boy
            // ones.
            if(answerText2.getText().toString().equals(currentQuestion.answer)) {
                answeredRight = true;
                answerText2.setBackgroundResource(R.drawable.answer_right);
                girlNormalAnim.setVisibility(View.INVISIBLE);
                girlTrueAnim.setVisibility(View.VISIBLE);
                resetAnswerColorsDelayed();
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                showSuccessAnimate();
                questionCount++;
                handleLevelCompletion();
            } else {
                answeredRight = false;
                answerText2.setBackgroundResource(R.drawable.answer_error);
                girlNormalAnim.setVisibility(View.INVISIBLE);
                girlErrorAnim.setVisibility(View.VISIBLE);

                resetAnswerColorsDelayed();
                SoundPlayer.playChengyuFailure();
                showWrongAnswer(answerText2.getText().toString());
                advanceToNextLevel();
            }
        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount) {
            // 打开转账对话框
            TransferDialogChengyuTTXS.showTransferDialog(QcyzqVivoActivity.this, new TransferDialogChengyuTTXS.Listener() {
                @Override
                public void onCLose() {
                    requestRewardBubble();
                    refreshAmountText();
                    refreshWithdrawInfo();
                    try{
                        MainActivity.getInstance().checkLevelUpgrade();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } else if (id == R.id._ImageViewTransferEnd) {
            // 元宝提现对话框
            IngotsTranasferDialogTianTianXiangShang.show(this,new IngotsTranasferDialogTianTianXiangShang.Listenner() {
                @Override
                public void onCLose() {
                    showInterstitialIfDue();
                }
            });
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // 气泡奖励对话框
            BubbleDialogTTXS.show(QcyzqVivoActivity.this, new BubbleDialogTTXS.Listener() {
                @Override
                public void onFailure() {
                    // On dismissal an interstitial is requested when the cancel count is a
                    // multiple of the configured step; with a step of 3, counts 3, 6 and 9
                    // qualify. This has no time check of its own, but showInterstitialFullAd
                    // applies one.
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(TAG,"redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.log(TAG,"getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFullAd();
                    }
                }

                @Override
                public void onSuccess() {
                    // Accepting plays a bubble_1 reward video. That type never moves the quiz on,
                    // and once its reward is granted its recorded time hides the bubble for 20 s
                    // through the bubble loop.
                    showRewardVideoAd("bubble_1");
                }
            });
        } else if (id == R.id._ImageViewMoneyTask) {
            // 现金任务对话框
            MoneyTaskRewardDialog.showDialog(QcyzqVivoActivity.this,new MoneyTaskRewardDialog.Listener() {
                @Override
                public void onClose() {
                    showInterstitialIfDue();
                }

                @Override
                public void onReward() {
                    // A claimed cash task fetches totals from the server and counts the amount
                    // text up to the stored total.
                    LogUtil.logDefault("现金任务领取后刷新首页金额---onReward------调用playAddAmountAnim----");
                    needsAmountRefresh = true;
                    requestRewardBubble();
                    playAddAmountAnim();
                }
            });
        } else if (id == R.id._ImageViewRanking) {
            // 排行榜对话框
            LogUtil.logDefault("请求排行榜------");
            // The ranking dialog opens first. If a ranking reward is pending,
            // showRankingListReward then fetches it and opens its congratulation dialog.
            RankingListDialog.showDialog(this, new RankingListDialog.Listener() {
                @Override
                public void onClose() {
                }

                @Override
                public void onReward() {
                }
            });

            if (AppConfig.getInstance().hasRankingReward()) {
                LogUtil.logDefault("调试崩溃---1260----");
                showRankingListReward();
                LogUtil.logDefault("调试崩溃---1263----");
            }
        }
    }

    /**
     * Resets every result animation and both answer card backgrounds to idle, and blanks the idiom
     * cell that holds the answer. It then puts the answer and the distractor on the two cards in
     * random order and re-enables both cards, so the next tap is scored.
     */
    public final void showQuestion() {
        SoundPlayer.playChengyuNext();
        successAnim.setVisibility(View.INVISIBLE);
        failureAnim.setVisibility(View.INVISIBLE);
        handTrueAnim.setVisibility(View.INVISIBLE);
        handErrorAnim.setVisibility(View.INVISIBLE);
        answerBoyErrorAnim.setVisibility(View.INVISIBLE);
        answerBoyTrueAnim.setVisibility(View.INVISIBLE);
        girlErrorAnim.setVisibility(View.INVISIBLE);
        girlTrueAnim.setVisibility(View.INVISIBLE);
        handNormalAnim.setVisibility(View.VISIBLE);
        answerBoyNormalAnim.setVisibility(View.VISIBLE);
        girlNormalAnim.setVisibility(View.VISIBLE);
        answerText1.setBackgroundResource(R.mipmap.cyanswer);
        answerText2.setBackgroundResource(R.mipmap.cyanswer);
        answerHintText.setVisibility(View.INVISIBLE);
        pictureOpenAnim.playAnimation();

        // The blank is at the first index of the answer in the idiom. For 龙飞凤舞 with answer 凤 that
        // is 2, so cell 3 is emptied and cells 1, 2 and 4 show 龙, 飞 and 舞. An answer that is not
        // found gives -1, which matches no case and leaves the cells as they were.
        int answerIndex = currentQuestion.idiomChars.indexOf(currentQuestion.answer);
        switch (answerIndex) {
            case 0:
                chengyuText1.setText("");
                chengyuText1.setBackground(getDrawable(R.mipmap.tiankong));
                chengyuText2.setText(currentQuestion.idiomChars.substring(1, 2));
                chengyuText3.setText(currentQuestion.idiomChars.substring(2, 3));
                chengyuText4.setText(currentQuestion.idiomChars.substring(3, 4));
                chengyuText2.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText3.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText4.setBackground(getDrawable(R.mipmap.cyquestion));
                break;

            case 1:
                chengyuText1.setText(currentQuestion.idiomChars.substring(0, 1));
                chengyuText2.setText("");
                chengyuText2.setBackground(getDrawable(R.mipmap.tiankong));
                chengyuText3.setText(currentQuestion.idiomChars.substring(2, 3));
                chengyuText4.setText(currentQuestion.idiomChars.substring(3, 4));
                chengyuText1.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText3.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText4.setBackground(getDrawable(R.mipmap.cyquestion));
                break;

            case 2:
                chengyuText1.setText(currentQuestion.idiomChars.substring(0, 1));
                chengyuText2.setText(currentQuestion.idiomChars.substring(1, 2));
                chengyuText3.setText("");
                chengyuText3.setBackground(getDrawable(R.mipmap.tiankong));
                chengyuText4.setText(currentQuestion.idiomChars.substring(3, 4));
                chengyuText1.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText2.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText4.setBackground(getDrawable(R.mipmap.cyquestion));
                break;

            case 3:
                chengyuText1.setText(currentQuestion.idiomChars.substring(0, 1));
                chengyuText2.setText(currentQuestion.idiomChars.substring(1, 2));
                chengyuText3.setText(currentQuestion.idiomChars.substring(2, 3));
                chengyuText4.setText("");
                chengyuText4.setBackground(getDrawable(R.mipmap.tiankong));
                chengyuText1.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText2.setBackground(getDrawable(R.mipmap.cyquestion));
                chengyuText3.setBackground(getDrawable(R.mipmap.cyquestion));
                break;
        }

        // nextInt(100) gives 0 to 99 and % 2 keeps its parity, so each order comes up 50 times in
        // 100. A result of 0 puts the answer on the first card.
        int shuffleResult = random.nextInt(100) % 2;
        LogUtil.logDefault("打印随机顺序====" + shuffleResult);
        if (shuffleResult == 0) {
            answerText1.setText(currentQuestion.answer);
            answerText2.setText(currentQuestion.distractor);
        } else if (shuffleResult == 1) {
            answerText1.setText(currentQuestion.distractor);
            answerText2.setText(currentQuestion.answer);
        }

        // Re-enabling here is what lets onClick score the new question; until then both cards stay
        // disabled from the previous tap.
        answerText1.setEnabled(true);
        answerText2.setEnabled(true);

        AppConfig.getInstance().getAnswerSuccessNum();
        // The level label is the stored success count plus one, so after 12 right answers it reads
        // 第13关. Wrong answers do not move it.
        levelText.setText("第"+ (AppConfig.getInstance().getAnswerSuccessNum() + 1) +"关");

        // At a multiple of three, including 0 on the first question, the bar and its three
        // animations go back to empty after a finished round left them at 100.
        if (questionCount % 3 == 0) {
            resetProgressAnimations();
        }
    }

    /**
     * Writes the tapped wrong character into the blank cell, found with the same indexOf rule as
     * showQuestion. It restores the normal cell background and switches the hand to its error
     * animation.
     */
    public final void showWrongAnswer(String wrongAnswer) {
        LogUtil.logDefault("showFailureAnimate-------");
        int answerIndex = currentQuestion.idiomChars.indexOf(currentQuestion.answer);
        switch (answerIndex) {
            case 0:
                chengyuText1.setText(wrongAnswer);
                chengyuText1.setBackground(getDrawable(R.mipmap.cyquestion));
                break;

            case 1:
                chengyuText2.setText(wrongAnswer);
                chengyuText2.setBackground(getDrawable(R.mipmap.cyquestion));
                break;

            case 2:
                chengyuText3.setText(wrongAnswer);
                chengyuText3.setBackground(getDrawable(R.mipmap.cyquestion));
                break;

            case 3:
                chengyuText4.setText(wrongAnswer);
                chengyuText4.setBackground(getDrawable(R.mipmap.cyquestion));
                break;
        }

        failureAnim.setVisibility(View.VISIBLE);
        handErrorAnim.setVisibility(View.VISIBLE);
        handNormalAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Advances the three-step round after a right answer. questionCount % 3 picks the bar state: 1
     * gives 35 and two to go, 2 gives 70 and one to go, and 0 gives 100 and opens the round reward
     * dialog. Other answers check whether a surprise envelope is due before moving on.
     */
    public final void handleLevelCompletion() {
        int progress = questionCount % 3;
        if (progress == 0) {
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
            levelHintText.setVisibility(View.GONE);
        } else if (progress == 1) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(35);
            progressAnim1.setAnimation("lottie/f_1.json");
            progressAnim2.setAnimation("lottie/f_0.json");
            progressAnim3.setAnimation("lottie/jdhb_0.json");
            progressAnim1.setRepeatCount(Integer.MAX_VALUE);
            progressAnim2.setRepeatCount(Integer.MAX_VALUE);
            progressAnim3.setRepeatCount(Integer.MAX_VALUE);
            progressAnim1.playAnimation();
            progressAnim2.playAnimation();
            progressAnim3.playAnimation();
            levelHintText.setVisibility(View.VISIBLE);
            levelHintText.setText("还差2题就可以获得");
        } else if (progress == 2) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(70);
            progressAnim1.setAnimation("lottie/f_1.json");
            progressAnim2.setAnimation("lottie/f_1.json");
            progressAnim3.setAnimation("lottie/jdhb_0.json");
            progressAnim1.setRepeatCount(Integer.MAX_VALUE);
            progressAnim2.setRepeatCount(Integer.MAX_VALUE);
            progressAnim3.setRepeatCount(Integer.MAX_VALUE);
            progressAnim1.playAnimation();
            progressAnim2.playAnimation();
            progressAnim3.playAnimation();
            levelHintText.setVisibility(View.VISIBLE);
            levelHintText.setText("还差1题就可以获得");
        }

        if (questionCount % 3 == 0) {
            // The success count was already raised in onClick, so this tests the count that
            // includes the answer just given. A round ending at 40 owes one surprise envelope,
            // which is shown on the next answer that does not end a round.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                pendingSurpriseCount++;
            }

            SoundPlayer.playChengyuRedBag();
            // Round reward dialog. Cancelling may show an interstitial under the cancel-count rule
            // and then moves on. Opening takes the new-user check while the stored level is 3 or
            // below, and plays a success_reward video otherwise.
            SiZiChengyuRewardDialogTtxs.show(QcyzqVivoActivity.this, new SiZiChengyuRewardDialogTtxs.Listener() {
                @Override
                public void onCancel() {
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFullAd();
                    }
                    advanceToNextLevel();
                }

                @Override
                public void onOpen() {
                    Logger6.log(TAG,"level:" + AppConfig.getInstance().getLevel());

                    if (AppConfig.getInstance().getLevel() <= 3) {
                        // User info is fetched on an io thread and its reply handled on the main
                        // thread. A non-null item is handled as a failed call, and the quiz simply
                        // moves on.
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> result) throws Throwable {
                                        if (result.getItem() != null) {
                                            advanceToNextLevel();
                                            return;
                                        }
                                        String data = result.getValue();
                                        JSONObject json = new JSONObject(data);
                                        int code = json.getInt("code");
                                        // Only code 0 with newuser 1 gets the new-user reward.
                                        // Code 0 with any other newuser value falls back to the
                                        // reward video, and any other code moves on without a
                                        // reward.
                                        if (code == 0) {
                                            JSONObject dataObj = json.getJSONObject("data");
                                            int newUser = dataObj.getInt("newuser");

                                            if (newUser == 1) {
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                                                        flowableEmitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                    }
                                                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> result1) throws Throwable {
                                                                if (result1.getItem() != null) {
                                                                    requestRewardBubble();
                                                                    advanceToNextLevel();
                                                                } else {
                                                                    Logger6.log(TAG,"data:" + result1.getValue());
                                                                    SoundPlayer.playCongrats();

                                                                    // The new-user result dialog is given the fixed
                                                                    // amount text 15 rather than a value from the reply.
                                                                    RewardResuleDialogChengyuGxhdTtxs.show(QcyzqVivoActivity.this, "15", new RewardResuleDialogChengyuGxhdTtxs.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            // On close either an interstitial runs, when kxsx is
                                                                            // a multiple of the second configured step, or
                                                                            // MainActivity's ad count check runs, but not both.
                                                                            // A failure getting MainActivity is only logged.
                                                                            int kxsx = AppConfig.getInstance().getKxsx();
                                                                            if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                                showInterstitialFullAd();
                                                                            } else {
                                                                                try {
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            playAddAmountAnim();
                                                                            needsAmountRefresh = true;
                                                                            advanceToNextLevel();
                                                                            // Totals are fetched again 1.5 s later from a plain
                                                                            // thread. requestRewardBubble moves its reply onto
                                                                            // the main thread itself, so no view is touched from
                                                                            // this thread.
                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        Thread.sleep(1500);
                                                                                        requestRewardBubble();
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
                                                showRewardVideoAd("success_reward");
                                            }
                                        } else {
                                            advanceToNextLevel();
                                        }
                                    }
                                });
                    } else {
                        showRewardVideoAd("success_reward");
                    }
                }
            });
        } else {
            // Between round ends, a surprise envelope appears when the success count is a multiple
            // of 20 or one is still owed; otherwise the next question follows directly.
            Boolean shouldShow = false;
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                shouldShow = true;
            }
            if (pendingSurpriseCount > 0) {
                shouldShow = true;
            }

            if (shouldShow) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialogTtxs.show(QcyzqVivoActivity.this, new SiZiChengyuJingXiRewardDialogTtxs.Listener() {
                    @Override
                    public void onCancel() {
                        LogUtil.logDefault("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFullAd();
                        }
                        // Both buttons reset the owed count to 0, so one dialog settles any number
                        // of owed envelopes.
                        pendingSurpriseCount = 0;
                        advanceToNextLevel();
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming plays a surprise_red_enveplove video, and showRewardVideoAd
                        // moves on to the next question from its failure and completion paths.
                        pendingSurpriseCount = 0;
                        showRewardVideoAd("surprise_red_enveplove");
                    }
                });
            } else {
                advanceToNextLevel();
            }
        }
    }

    /**
     * Raises the stored level by one and runs the level reward check against the new value. It
     * then waits 1.5 s on an io thread before loading the next question on the main thread, so the
     * result animations stay visible for 1.5 s before showQuestion resets them.
     */
    public final void advanceToNextLevel() {
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkLevelReward();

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
                    public void accept(Object value) throws Throwable {
                        loadNextQuestion();
                    }
                });
    }

    // 达到指定关卡时领取关卡奖励，并按需弹出提现比例升级提示
    public final void checkLevelReward() {
        // Only six reward levels are claimed: 1, 8, 30, 40, 45 and 48. Code 0 sets the level's
        // flag, which isUpdateLevelFlagged then rejects. Code -100 stores the level through
        // setUpdateLevel without the flag, so the claim is tried again on a later call while the
        // reward level is still the same.
        final int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if ((level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48)
                && !AppConfig.getInstance().isUpdateLevelFlagged(level)) {
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                }
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> box) throws Throwable {
                            if (box.getItem() == null) {
                                String data = box.getValue();
                                Logger6.log(TAG, "data:" + data);
                                // This reply is read from the key Code, while the user-info reply
                                // uses lowercase code. A missing key throws JSONException inside
                                // the consumer.
                                int code = new JSONObject(data).getInt("Code");
                                if (code == -100) {
                                    AppConfig.getInstance().setUpdateLevel(level);
                                } else if (code == 0) {
                                    AppConfig.getInstance().setUpdateLevelFlag(level);
                                    // Levels 8 and 30 also show a one-time transfer ratio notice,
                                    // from 1% to 1.2% and from 1.2% to 1.5%. A stored shown flag
                                    // keeps each notice to one showing.
                                    if (level == 8) {
                                        if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                            TransferLevelUpgrade.showLevelUpgrade(QcyzqVivoActivity.this, "1%", "1.2%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                        }
                                    } else if (level == 30 && !AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                        TransferLevelUpgrade.showLevelUpgrade(QcyzqVivoActivity.this, "1.2%", "1.5%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns early when less than the configured interval has passed since the last interstitial;
     * with a 60000 ms interval and the last one 45 s ago it does nothing. Otherwise the
     * cancel-count rule decides, and showInterstitialFullAd checks the time again before loading.
     */
    public final void showInterstitialIfDue() {
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long interval = System.currentTimeMillis() - lastShowTime;
        long showInterval = AppConfig.getInstance().getInterstitialShowInterval();

        if (interval < showInterval) {
            return;
        }

        int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
        if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFullAd();
        }
    }

    /**
     * Reads the asset on a new thread and appends each line to chengyuList as it goes, so the list
     * can grow while the quiz already reads it. Until lines arrive, loadNextQuestion finds an
     * empty list and falls back to its built-in questions. A read error is logged, and any lines
     * already read are kept.
     */
    public final void loadChengyuList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDefault("loadTotalReply-----开始--run");
                try {
                    List<String> numbers = new ArrayList<String>();
                    InputStream inputStream = getBaseContext().getAssets().open("chengyu2.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        chengyuList.add(line);
                    }

                    reader.close();
                } catch (IOException e) {
                    LogUtil.logDefault("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
            }
        }).start();
    }

    public final void loadNextQuestion() {
        try {
            String answerStr;
            // 获取下一个成语
            if (chengyuList.size() > currentIndex) {
                answerStr = chengyuList.get(currentIndex);
                currentIndex++;
            } else {
                answerStr = chengyuList.get(0);
                currentIndex = 1;
            }
            AppConfig.getInstance().setLocalAnswerNum(currentIndex);

            // The line is split by position: chars 0 to 3 are the idiom, char 5 is the answer and
            // char 7 is the distractor, while chars 4 and 6 are skipped. A line shorter than 8
            // chars leaves the previous question in place.
            if (answerStr.length() >= 8) {
                currentQuestion = new QcyzqvivoFragment.ChengyuQuestion();
                currentQuestion.idiomChars = answerStr.substring(0, 4);
                currentQuestion.answer = answerStr.substring(5, 6);
                currentQuestion.distractor = answerStr.substring(7, 8);
                currentQuestion.typedText = "";
            }

            // Any exception in this block, including one from showQuestion, a get(0) on a
            // still-empty list or a null question, goes to the fallback below.
            showQuestion();
        } catch (Exception e) {
            // 如果出错，使用随机题目
            int randomIndex = random.nextInt(7) % 7;
            List<String> fallbackList = new ArrayList<String>();
            fallbackList.add("龙飞凤舞｜凤｜封");
            fallbackList.add("兔死狐悲｜悲｜杯");
            fallbackList.add("抱头鼠窜｜鼠｜数");
            fallbackList.add("八面玲珑｜八｜爸");
            fallbackList.add("花容月貌｜貌｜冒");
            fallbackList.add("井底之蛙｜井｜丼");
            fallbackList.add("恨入骨髓｜髓｜隧");

            String fallbackAnswer = fallbackList.get(randomIndex);
            if (fallbackAnswer.length() >= 8) {
                currentQuestion = new QcyzqvivoFragment.ChengyuQuestion();
                currentQuestion.idiomChars = fallbackAnswer.substring(0, 4);
                currentQuestion.answer = fallbackAnswer.substring(5, 6);
                currentQuestion.distractor = fallbackAnswer.substring(7, 8);
                currentQuestion.typedText = "";
            }

            showQuestion();
        }
    }

    /**
     * Puts the bar at 0 and the three progress animations back on their empty-state assets, each
     * looping. showQuestion calls it at the start of every round.
     */
    public final void resetProgressAnimations() {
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
     * Returns one of four holo colours chosen by currentAnswerIndex; valid indexes are 0 to 3.
     */
    public final int getProgressColor() {
        int[] colors = {
            getResources().getColor(android.R.color.holo_red_light),
            getResources().getColor(android.R.color.holo_green_light),
            getResources().getColor(android.R.color.holo_blue_light),
            getResources().getColor(android.R.color.holo_blue_dark)
        };
        return colors[currentAnswerIndex];
    }

    /**
     * Shows both gain animations and counts the amount text from displayedAmount up to the stored
     * total over 1000 ms. It then records the total as displayedAmount, so the next count-up
     * starts from there.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        addAmountAnim.setVisibility(View.VISIBLE);
        addCoinAnim.playAnimation();
        addCoinAnim.setVisibility(View.VISIBLE);
        targetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        animateAmountText(displayedAmount, targetAmount, 1000, amountText);
        displayedAmount = targetAmount;
    }

    /**
     * Plays the ingots animation; the reward result dialog calls it together with
     * playAddAmountAnim 500 ms after closing.
     */
    public final void playAddIngotsAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * Animates a float from start to end with the default accelerate-decelerate timing and writes
     * each frame as a two-decimal amount followed by 元. Going from 1.20 to 3.50 shows 2.35元 at
     * half the duration. Values pass through float, so precision is float precision, and both
     * branches build the same animator, so a start of 0.0 behaves like any other.
     */
    public static void animateAmountText(double startValue, double endValue, long duration, TextView targetTextView) {
        if (startValue == 0.0) {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(startValue).floatValue(), Double.valueOf(endValue).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    targetTextView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(startValue).floatValue(), Double.valueOf(endValue).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    targetTextView.setText(amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        }
    }

    /**
     * Same count-up as animateAmountText, but each frame is formatted with
     * LevelRewardDialog.amountFormat and followed by /30元, and it also copies the static
     * totalAmount into currentAmount.
     */
    public static void animateWithdrawProgressText(double startValue, double endValue, long duration, TextView targetTextView) {
        if (startValue == 0.0) {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(startValue).floatValue(), Double.valueOf(endValue).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    targetTextView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    currentAmount = totalAmount;
                }
            });
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(startValue).floatValue(), Double.valueOf(endValue).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    targetTextView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    currentAmount = totalAmount;
                }
            });
            animator.start();
        }
    }

    /**
     * Claims the ranking reward for the given ranking date and toasts the server's Msg whatever
     * the code. On code 0 it clears the stored pending flag, so the ranking button stops offering
     * the reward until a later user-info reply sets it again.
     */
    public final void claimRankingReward(final String rankinglistDate) {
        LogUtil.logDefault("getRankinglistReward----开始调用");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getRankingReward(rankinglistDate));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        if (box.getItem() == null) {
                            String data = box.getValue();
                            LogUtil.logDefault("getRankinglistReward---data===" + data);
                            Logger6.log(TAG, "data:" + data);

                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("Code");
                            String msg = json.getString("Msg");
                            ToastUtil.show(msg);

                            LogUtil.logDefault("code===" + code + "----msg===" + msg);

                            if (code == 0) {
                                AppConfig.getInstance().setHasRankingReward(false);
                            } else {
                                LogUtil.logDefault("错误----code非0====" + code);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the user's ranking entry. On code 0 it builds a ranking item for the congratulation
     * dialog, whose constructor takes red packet before reward. Only the dialog's reward button
     * claims, and it passes the RankingDate from the same reply.
     */
    public final void showRankingListReward() {
        LogUtil.logDefault("showRankinglistReward----开始调用");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getRankingList());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> box) throws Throwable {
                        if (box.getItem() == null) {
                            final String data = box.getValue();
                            LogUtil.logDefault("showRankinglistReward---data===" + data);
                            Logger6.log(TAG, "data:" + data);

                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("Code");
                            if (code == 0) {
                                String userID = json.getString("UserId");
                                final String rankinglistDate = json.getString("RankingDate");
                                String nickname = json.getString("Nickname");
                                String icon = json.getString("Icon");
                                int sort = json.getInt("Sort");
                                String reward = json.getString("Reward");
                                String redPacket = json.getString("RedPacket");

                                AdapterRankingItem.Item item = new AdapterRankingItem.Item(userID, nickname, icon, redPacket, reward, sort);
                                RankingCongratulations.show(QcyzqVivoActivity.this, item, rankinglistDate, new RankingCongratulations.Listener() {
                                    @Override
                                    public void onClose() {
                                    }

                                    @Override
                                    public void onReward() {
                                        claimRankingReward(rankinglistDate);
                                    }
                                });
                            } else {
                                LogUtil.logDefault("错误----code非0====" + code);
                            }
                        }
                    }
                });
    }

    /**
     * Updates the amount text and the withdraw hint. With a transfer helper the amount comes from
     * it; without one the stored total string is used. The hint is the gap to 30 divided by the
     * ratio: with ratio 1.2 the goal is 25, so 10.00 gives 还差15.00可全部提现, and 25 or more gives
     * 可以全部提现了.
     */
    public final void refreshWithdrawInfo() {
        Logger6.log(TAG, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        // A null or exactly 0 total becomes 0.00 so Double.valueOf below gets a number; any other
        // text is used as given.
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }

        TransferDialog.Helper transferHelper = TransferDialog.getHelper();
        if (transferHelper != null) {
            String formattedAmount = amountFormat.format(transferHelper.getAmount());
            amountText.setText(formattedAmount + "元");

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            Logger6.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log(TAG, "totalRedPacket: " + Double.valueOf(formattedAmount));
            float target = 30.0f;
            double remaining = (target / AppConfig.getInstance().getCurrentRatio()) - Double.valueOf(formattedAmount);
            Logger6.log(TAG, "v: " + remaining);
            if (remaining <= 0) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                withdrawHintText.setText("还差" + amountFormat.format(remaining) + "可全部提现");
            }
        } else {
            // If the shown amount parses as 0, or a refresh was requested, the text is rewritten
            // from the stored total. A text that does not parse is ignored here.
            try {
                if (Double.valueOf(amountText.getText().toString().replace("元", "")) == 0) {
                    refreshAmountText();
                }
            } catch (Exception e) {
            }

            if (needsAmountRefresh) {
                refreshAmountText();
                needsAmountRefresh = false;
            }

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            float ratio = AppConfig.getInstance().getCurrentRatio();
            float target = 30.0f;
            double remaining = (target / ratio) - Double.valueOf(totalRedPacket);
            Logger6.log(TAG, "v: " + remaining);
            if (remaining <= 0) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                withdrawHintText.setText("还差" + amountFormat.format(remaining) + "可全部提现");
            }
        }
    }

    /**
     * Shows the stored total string as is, not through amountFormat, so the digits are whatever
     * was stored; only null or 0 become 0.00.
     */
    public final void refreshAmountText() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        amountText.setText(totalRedPacket + "元");
    }

    /**
     * Calls requestReward(0, 0) on an io thread. On the main thread it stores TotalRedPacket and
     * TotalAmount when present and not null, then refreshes the withdraw text and the
     * notification. A non-null item skips all of this, and a thrown error, including a parse
     * failure in the reply consumer, is only logged.
     */
    public final void requestRewardBubble() {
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
                    public void accept(Box<String> box) throws Throwable {
                        if (box.getItem() == null) {
                            String data = box.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + data);
                            JSONObject json = new JSONObject(data);
                            if (!json.isNull("TotalRedPacket")) {
                                String amount = json.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(amount);
                            }
                            if (!json.isNull("TotalAmount")) {
                                String amount = json.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(amount);
                            }
                            refreshWithdrawInfo();
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger6.log(TAG, "rewardBubble error : " + throwable);
                    }
                });
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * Loads a reward video and shows it at once if it is ready; otherwise a loading spinner stays
     * until the load listener fires. For success_reward and surprise_red_enveplove, a null ad, a
     * failed load, a close without reward, a server reply and an error all move on through
     * advanceToNextLevel. Other types such as bubble_1 only update amounts.
     */
    public final void showRewardVideoAd(final String rewardType) {
        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(QcyzqVivoActivity.this, new RewardVideoAdListenerAdapter() {
            @Override
            public void onShow() {
                // Background music pauses while the video plays, and on close it resumes only if
                // music is enabled.
                BackgroundMusicManager.getInstance().pause();
            }

            @Override
            public void onLoadFail() {
                // A failed load dismisses the spinner and, for the two question types, moves on so
                // the quiz does not wait on the ad.
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                    advanceToNextLevel();
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // The ad is shown only if it is ready when the load succeeds; an ad that loads but
                // is not ready leaves the spinner dismissed and nothing on screen.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(14);
                    AppConfig.getInstance().setAppVisible(true);
                    rewardVideoAd.show(QcyzqVivoActivity.this);
                }
            }

            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }
                // Closing without earning the reward toasts a notice and, for the two question
                // types, moves on without calling the server.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                        advanceToNextLevel();
                    }
                    return;
                }

                AppConfig.getInstance().addAppMarkAd();
                // The reward request carries this ad's custom id, read here before the call goes
                // to the io thread.
                final long customAdId = rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> box) throws Throwable {
                                // A non-null item is handled as a failed call: the user is told
                                // the reward is delayed, and the question types still move on
                                // below.
                                if (box.getItem() != null) {
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                } else {
                                    String data = box.getValue();
                                    Logger6.log(TAG, "rewardBubble data : " + data);
                                    LogUtil.logDefault("QcyzqVivoActivity---data===" + data);
                                    JSONObject json = new JSONObject(data);

                                    if (!json.isNull("TotalRedPacket")) {
                                        String amount = json.getString("TotalRedPacket");
                                        AppConfig.getInstance().setTotalRedPacket(amount);
                                    }
                                    if (!json.isNull("TotalAmount")) {
                                        String amount = json.getString("TotalAmount");
                                        AppConfig.getInstance().setTotalAmount(amount);
                                    }
                                    // Only a reply with CurrentRedPacket opens the result dialog.
                                    // Its close runs the kxsx interstitial rule, fetches the
                                    // totals again and, 500 ms later, plays the amount and ingots
                                    // animations on the main thread.
                                    if (!json.isNull("CurrentRedPacket")) {
                                        final String currentPacket = json.getString("CurrentRedPacket");
                                        AppConfig.getInstance().setCurrentRedPacket(currentPacket);
                                        SoundPlayer.playCongrats();
                                        RewardResuleDialogChengyuGxhdTtxs.show(QcyzqVivoActivity.this, currentPacket, new RewardResuleDialogChengyuGxhdTtxs.Listener() {
                                            @Override
                                            public void onClose() {
                                                int kxsx = AppConfig.getInstance().getKxsx();
                                                if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                    showInterstitialFullAd();
                                                } else {
                                                    try {
                                                        MainActivity.getInstance().checkAdCount();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                needsAmountRefresh = true;
                                                requestRewardBubble();
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Thread.sleep(500);
                                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    playAddAmountAnim();
                                                                    playAddIngotsAnim();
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
                                        String amount = json.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(amount);
                                    }

                                    // The reward type's record is written after every parsed
                                    // reply. For bubble_1 the bubble loop compares it with the
                                    // current time to hide the bubble for 20 s.
                                    AppConfig.getInstance().recordLatestRewardTarget(rewardType);
                                    refreshWithdrawInfo();
                                }

                                if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                                    advanceToNextLevel();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // A thrown error, including a JSON failure in the consumer above, is
                            // logged and shown as a delayed reward, and the question types move
                            // on.
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                Logger6.log(TAG, "rewardBubble error : " + throwable);
                                ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                                    advanceToNextLevel();
                                }
                            }
                        });
            }
        });

        // If the returned ad is already ready it is shown here; otherwise the spinner stays until
        // onLoadSucc or onLoadFail dismisses it.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(14);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(QcyzqVivoActivity.this);
            } else {
                LoadingUtils.getInstance().showLoading(QcyzqVivoActivity.this);
            }
        } else {
            // A null ad is handled like a failed load, including moving on for the two question
            // types.
            ToastUtil.show("广告加载失败");
            if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                advanceToNextLevel();
            }
        }
    }

    /**
     * Skips one channel id entirely, then enforces the minimum gap since the last interstitial.
     * The ad is shown from its load callback, or directly here if it is ready right after loading.
     * Exceptions from show are swallowed.
     */
    public final void showInterstitialFullAd() {
        if ("HUAWEI".equals(AppConfig.getInstance().getChannelId())) {
            LogUtil.logDefault("huawei不出插屏-----QcyzqVivoActivity----showInterstitialFull");
            return;
        }

        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long interval = System.currentTimeMillis() - lastShowTime;
        long showInterval = AppConfig.getInstance().getInterstitialShowInterval();

        if (interval < showInterval) {
            return;
        }

        interstitialAd = AdManager3.getInstance().loadInterstitialAd(QcyzqVivoActivity.this,
                AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL),
                new InterstitialFullAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        try {
                            LogUtil.logDefault("趣成语vivo-----onLoadSucc");
                            interstitialAd.show(QcyzqVivoActivity.this);
                        } catch (Exception e) {

                        }
                    }
                });

        if (interstitialAd == null || !interstitialAd.isReady()) {
            return;
        }

        try {
            LogUtil.logDefault("趣成语vivo-----下方");
            interstitialAd.show(QcyzqVivoActivity.this);
        } catch (Exception e) {

        }
    }

    // 答案颜色相关的字段
    public TextView[] answerTexts;
    
    /**
     * Colours the idiom cell at currentAnswerIndex with the right or wrong text colour and
     * background, chosen by answeredRight. Steps 4 and 5 of the sweep fall outside the four cells
     * and change nothing.
     */
    public final void showAnswerColors() {
        if (answeredRight) {
            if (currentAnswerIndex < answerTexts.length) {
                answerTexts[currentAnswerIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                answerTexts[currentAnswerIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else {
            if (currentAnswerIndex < answerTexts.length) {
                answerTexts[currentAnswerIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                answerTexts[currentAnswerIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }
    }

    /**
     * Starts 600 ms after the tap and re-posts itself every 150 ms, colouring cells 1 to 4 at 600,
     * 750, 900 and 1050 ms. Steps 4 and 5 colour nothing. At 1350 ms the index goes back to 0 and
     * all four cells get the normal text colour and a plain background colour, which replaces
     * their drawables until the next showQuestion sets them again.
     */
    public final void resetAnswerColorsDelayed() {
        // 逐个标记成语文字的对错颜色，结束后恢复默认颜色
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnswerColors();
                if (currentAnswerIndex < 5) {
                    currentAnswerIndex++;
                    new Handler(Looper.getMainLooper()).postDelayed(this, 150);
                } else {
                    currentAnswerIndex = 0;
                    for (TextView textView : answerTexts) {
                        textView.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        textView.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600);
    }

    /**
     * Each frame writes the animated int into the view's layout height in pixels and reapplies the
     * params, so the view must already have LayoutParams. No duration is set here.
     */
    public static ValueAnimator createHeightAnimator(View view, int startHeight, int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Makes the view visible and grows it from 0 to targetHeight px over the animator's default
     * 300 ms.
     */
    public static void showAndAnimateView(View view, int targetHeight) {
        view.setVisibility(View.VISIBLE);
        createHeightAnimator(view, 0, targetHeight).start();
    }

    /**
     * Writes the answer's own character from the idiom back into the blank cell, found with the
     * same indexOf rule as showQuestion, then shows the success and hand animations.
     */
    public final void showSuccessAnimate() {
        LogUtil.logDefault("showSuccessAnimate-------");
        int answerIndex = currentQuestion.idiomChars.indexOf(currentQuestion.answer);
        switch (answerIndex) {
            case 0:
                chengyuText1.setText(currentQuestion.idiomChars.substring(answerIndex, answerIndex + 1));
                chengyuText1.setBackground(getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                chengyuText2.setText(currentQuestion.idiomChars.substring(answerIndex, answerIndex + 1));
                chengyuText2.setBackground(getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                chengyuText3.setText(currentQuestion.idiomChars.substring(answerIndex, answerIndex + 1));
                chengyuText3.setBackground(getDrawable(R.mipmap.cyquestion));
                break;
            case 3:
                chengyuText4.setText(currentQuestion.idiomChars.substring(answerIndex, answerIndex + 1));
                chengyuText4.setBackground(getDrawable(R.mipmap.cyquestion));
                break;
        }

        successAnim.setVisibility(View.VISIBLE);
        handTrueAnim.setVisibility(View.VISIBLE);
        handNormalAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * Groups indexes in threes from stage 1: indexes 0, 1 and 2 give 1, index 3 gives ceil(4/3) =
     * 2, and index 5 gives ceil(6/3) = 2.
     */
    public int calculateStage(int currentIndex) {
        return (int) Math.ceil((currentIndex + 1) / 3.0f);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears resumed and pauses the music while the screen is away; onResume restarts the
        // music only if it is enabled.
        resumed = false;
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 根据友盟配置决定是否显示排行榜
        if (AppConfig.getInstance().isEnabledRanking() &&
                AppConfig.getInstance().isUmengRankingEnabled()) {
            rankingButton.setVisibility(View.VISIBLE);
        } else {
            LogUtil.logDefault("友盟关排行榜------");
            rankingButton.setVisibility(View.INVISIBLE);
        }

        resumed = true;
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        // Every resume refreshes amounts from local and server state and loads the next question,
        // so each return to this screen moves currentIndex forward and the question shown before
        // the pause is not shown again.
        refreshWithdrawInfo();
        requestRewardBubble();
        refreshAmountText();
        // The ingots figure is formatted with LevelRewardDialog.amountFormat and followed by 元.
        amountEndText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "元");
        loadNextQuestion();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The word list starts loading on its own thread and currentIndex is restored from the
        // saved count. If the load has not finished when onResume calls loadNextQuestion, a
        // built-in question is used instead.
        loadChengyuList();
        currentIndex = AppConfig.getInstance().getLocalAnswerNum();
        // This listener replaces any click listener set on the close button before, so a tap
        // finishes the activity.
        closeButton = (ImageView) findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QcyzqVivoActivity.this.finish();
            }
        });

        // Fetches user info once to set the ranking flags and the transfer ratio. Any exception,
        // such as a missing key or a null value, is swallowed and leaves the stored values
        // unchanged.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> result) throws Throwable {
                        try {
                            String data = result.getValue();
                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("code");
                            if (code == 0) {
                                JSONObject dataObj = json.getJSONObject("data");
                                String showRankinglistStr = dataObj.getString("showRankinglist");
                                LogUtil.logDefault("showRankinglistStr==" + showRankinglistStr);
                                // The flags arrive as strings and are compared with 1 after
                                // parsing. A pending reward is offered at once only when the list
                                // is shown, a reward is due and the other ranking flag is on.
                                int showRankinglist = Integer.parseInt(showRankinglistStr);

                                AppConfig.getInstance().setEnabledRanking(showRankinglist == 1);

                                String rankinglistRewardStr = dataObj.getString("rankinglistReward");
                                int rankinglistReward = Integer.parseInt(rankinglistRewardStr);
                                AppConfig.getInstance().setHasRankingReward(rankinglistReward == 1);

                                LogUtil.logDefault("showRankinglist===" + showRankinglist + "----rankinglistReward===" + rankinglistReward + "----getUmengEnabledRanking===" + AppConfig.getInstance().isUmengRankingEnabled());

                                String rankinglistDesc = dataObj.getString("rankinglistDesc");
                                AppConfig.getInstance().setRankRuleString(rankinglistDesc);
                                LogUtil.logDefault("rankRuleString===" + rankinglistDesc);

                                if (AppConfig.getInstance().isUmengRankingEnabled()) {
                                    if (showRankinglist == 1 && rankinglistReward == 1) {
                                        showRankingListReward();
                                    }
                                } else {
                                    LogUtil.logDefault("友盟关闭排行榜");
                                }

                                String ratioStr = dataObj.getString("ratio");
                                // The ratio arrives as a percent string such as 1.2%; stripping %
                                // stores 1.2, which refreshWithdrawInfo uses as 30 / 1.2 = 25.
                                float ratio = Float.valueOf(ratioStr.replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(ratio);
                                refreshWithdrawInfo();
                            }
                        } catch (Exception e) {
                        }
                    }
                });

        // 启动气泡显示线程
        bubbleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls once a second until the activity is destroyed and posts each visibility
                // change to the main thread.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }

                    long latestRewardTime = AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    long currentTime = System.currentTimeMillis();

                    // The bubble stays hidden for 20 s after the last bubble_1 reward record and
                    // is shown otherwise. A post happens every second even when the state is
                    // unchanged.
                    if (currentTime - latestRewardTime > 20000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubbleAnim.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubbleAnim.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        });
        bubbleThread.start();
    }

    @Override
    public void onDestroy() {
        // Interrupting wakes each loop from its sleep, so both polling threads end.
        super.onDestroy();
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
        if (bubbleThread != null) {
            bubbleThread.interrupt();
        }
    }
}
