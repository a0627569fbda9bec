package com.my.app.ui.fragment.qcyzqvivo;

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
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhd;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialog;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferDialogChengyuTTXS;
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

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BackgroundMusicManager;
import unnamed.Box;
import unnamed.BubbleHelper;
import unnamed.MainThreadExecutor;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import unnamed.Logger;

import xyz.doikki.videoplayer.player.VideoView;

//成语赚钱

public class QcyzqvivoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "QcyzqvivoFragment";
    /**
     * One shared generator; refreshUI draws from it to decide which of the two answer buttons gets
     * the correct character.
     */
    public static final Random random = new Random();

    //标准化
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    public LottieAnimationView addIngotsAnim;
    public LottieAnimationView addAmountAnim;
    public LottieAnimationView pictureOpenAnim;
    public LottieAnimationView successAnim;
    public LottieAnimationView failureAnim;

    /**
     * Lines are appended only on the main thread, after the background read in
     * loadQuestionsFromAssets finishes. next reads them in order by nextQuestionIndex and cuts
     * each line at fixed character offsets.
     */
    public List<String> questionList = new ArrayList<>();
    /**
     * Replaced by each call to next. refreshUI, onClick and both result animations read it, so a
     * view method touching it before the first question has loaded would find it null.
     */
    public ChengyuQuestion currentQuestion;
    public TextView levelText;//关数
    public int currentIndexDefault = 0;
    /**
     * Cursor for the cell-by-cell styling in resetAnswerStyleDelayed. It runs from 0 up to 5 and
     * is then put back to 0. showAnswerResult styles a cell only while the cursor is below
     * answerViews.length, which is 4.
     */
    public int currentIndex = 0;

    /**
     * The four character cells of the idiom. refreshUI blanks the one at the answer's position and
     * fills the other three, and the success and failure animations later write a character back
     * into that blank cell.
     */
    public TextView chengyuA1,chengyuA2,chengyuA3,chengyuA4;//四个汉字
    public ImageView rightCheckIcon; //正确选项勾的图标
    public ImageView errorIcon; //错误选项错的图标

    public TextView amountText;//红包总金额
    public ImageView imageViewR;//红包
    public ImageView transferButton;//转账按钮
    public Button testToolButton;//测试工具
    public ImageView closeButton;//关闭红包
    public LottieAnimationView redEnvelopeAnim, redEnvelopeCloseAnim;//点击解冻跳转
    public RelativeLayout redEnvelopeLayout;
    public TextView answerHintText;//答案提示
    public TextView hintLevelText;

    public TextView txHintText;//提现提示语句
    /**
     * Built in initView in cell order A1 to A4, so index i here is the same position as index i of
     * the idiom string and of currentIndex.
     */
    public TextView[] answerViews;
    public ProgressBar levelProgressBar;
    public VideoView videoView;
    public BubbleHelper videoController;
    public LottieAnimationView progressAnim1, progressAnim2, progressAnim3;
    /**
     * Static, so every instance of the fragment shares it with currentAmount. runFloatWithLimit
     * copies currentAmount into it on each animation frame.
     */
    public static double previousAmount = 0.00;
    public static double currentAmount = 0.00;
    /**
     * The int passed as duration is handed to createDropAnimator as the end value, so it becomes
     * the final layout height in pixels, and the animator keeps ValueAnimator's default duration.
     * Example: animateOpen(noticeView, 330) grows the notice view from 0 to 330 px tall after
     * first making it visible.
     */
    public static void animateOpen(final View target, int duration) {
        target.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(target, 0, duration);
        animator.start();
    }


    /**
     * Each frame writes the animated int into the view's layout height and sets the params again
     * so the parent lays it out anew. The view must already have layout params, which means it
     * must be attached to a parent. The caller has to start the returned animator.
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
    public List<String> videoUrls = new ArrayList<>();

    /**
     * When true, the next refresh that finds no TransferDialog helper rewrites the amount text
     * from the stored total and then clears the flag. It is set at startup, after the new-user
     * reward, and when the thaw screen is opened.
     */
    public boolean needRefreshR = false;
    /**
     * Raised when a completed group of three lands on a success count that is a multiple of 20.
     * That answer takes the group-reward path, so the surprise dialog is owed instead to the next
     * answer that does not close a group. Either button of that dialog sets it back to 0.
     */
    public int bonusCounter;

    /**
     * Returns ceil((score + 1) / 3) using float division. refreshUI passes the success count plus
     * one, so 0 successes gives get(1) = ceil(0.67) = 1, 1 success gives get(2) = 1, and 2
     * successes give get(3) = ceil(1.33) = 2.
     */
    public int get(int score) {
        return (int) Math.ceil((score + 1) / 3.0f);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is paused here without any condition, while onResume resumes it only when music is
        // enabled in AppConfig.
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting the loop thread wakes its 10 s sleep. The catch block there returns, and
        // that return is the only way out of the loop.
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        // refresh draws at once from the cached values. refreshAmount then asks the server for
        // fresh totals and calls refresh again when the reply arrives on the main thread.
        refresh();
        refreshAmount();
        //提现成功界面：显示资金冻结红包
        if (AppConfig.getInstance().isShowTixianchenggongUi() && !AppConfig.getInstance().isShowJiedongUi()) {
            redEnvelopeLayout.setVisibility(View.VISIBLE);
            redEnvelopeCloseAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads every line of chengyu2.txt on a new thread and appends them to questionList on the
     * main thread. Calling it again adds the lines a second time. InputStreamReader without a
     * charset decodes with the platform default, which is UTF-8 on Android.
     */
    public final void loadQuestionsFromAssets() {


        //题目列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                try {
                    List<String> result = new ArrayList<>();
                    // This runs on the worker thread, so the fragment must still be attached when
                    // the thread starts, because getContext() is null once it is detached.
                    InputStream is = getContext().getAssets().open("chengyu2.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        result.add(line);
                    }
                    reader.close();
                    // The read lines are handed back to the main thread in one batch. That keeps
                    // every change to questionList on the thread where next reads it.
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            questionList.addAll(result);
                            // next sets nextPending when it runs before any lines have arrived.
                            // Replaying it here lets the first question appear as soon as loading
                            // ends, and clearing the flag first keeps the replay to one call.
                            if (nextPending) {
                                nextPending = false;
                                next();
                            }
                        }
                    });
                } catch (IOException e) {
                    // On a read failure the error is only logged. questionList stays empty, so a
                    // pending next stays pending.
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
            }
        }).start();

    }

    public final void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        // Looping makes the clip start again from the beginning when it reaches the end. The
        // render factory and the BubbleHelper controller are set before any playback starts.
        videoView.setLooping(true);

        //设置渲染视图工厂
        videoView.setRenderViewFactory(RenderViewFactory.create());
        //使用自定义的控制器
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);
    }

    /**
     * 读取assets/videos下的视频地址
     */
    public final List<String> loadVideoUrls() {
        // The asset folder is listed only while the cache is empty, so repeated calls return the
        // same list object. A listing failure is printed, and whatever URLs were added before it
        // are returned.
        if (videoUrls.size() == 0 && videoUrls.size() == 0) {
            try {
                String[] files = getContext().getAssets().list("videos");
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    String url = "file:///android_asset/videos/" + files[i];
                    videoUrls.add(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoUrls;
    }

    //激励视频广告
    public RewardVideoAd rewardVideoAd;
    //插屏全屏广告
    public InterstitialFullAd interstitialAd;

    /**
     * 创建Fragment
     */
    public static QcyzqvivoFragment newInstance() {
        QcyzqvivoFragment fragment = new QcyzqvivoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public int unusedCounter;
    /**
     * Set by onClick before resetAnswerStyleDelayed fires 600 ms later. showAnswerResult then
     * picks the true or error style from it for every cell it steps over.
     */
    public boolean answeredCorrectly;//答案对错
    /**
     * Counts correct answers in this fragment instance only and is not saved. Taken modulo 3, it
     * drives the three-step progress bar here and the reset of that bar in refreshUI.
     */
    public int answeredCount = 0;
    /**
     * Checked by the notice loop before each showing. It starts true, and no code in this class
     * sets it to false.
     */
    public boolean redEnvelopeReady = true;

    /**
     * Called from onClick right after answeredCount++ for a correct answer. The first half redraws
     * the three-step progress from answeredCount % 3, and the second half picks the follow-up: a
     * group reward, a surprise reward or a plain advance.
     */
    public final void refreshSubAnswerUI() {
        int idx1 = answeredCount % 3;

        // A result of 0 means this answer closed a group of three. Example: after the third
        // correct answer, answeredCount is 3, so the bar shows full, the third animation switches
        // to jdhb_1 and the hint is hidden. The bar is emptied again by resetProgress when the
        // next question loads.
        if (idx1 == 0) {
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
        } else if (idx1 == 1) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(27);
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
        } else if (idx1 == 2) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(73);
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

        // This is the same test as idx1 == 0 above, so only a completed group reaches the group
        // reward dialog, and every other correct answer goes to the surprise check in the else
        // branch.
        if (answeredCount % 3 == 0) {
            // The success count was already increased in onClick, so this sees the new value.
            // Example: the 60th success closing a group raises bonusCounter to 1, and the surprise
            // dialog then shows after the next correct answer.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                bonusCounter += 1;
            }

            SoundPlayer.playChengyuRedBag();
            // Confirm leads to either the new-user reward flow or a rewarded video. Cancel may
            // show an interstitial and then advances to the next question.
            SiZiChengyuRewardDialog.show(getActivity(), new SiZiChengyuRewardDialog.Listener() {
                @Override
                public void onConfirm() {
                    Logger.logTagged(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // At stored level 3 or below, the user is first checked with getUserInfo to
                    // see whether they are new. Above level 3, confirm goes straight to a rewarded
                    // video with the success_reward target, whose callbacks call waitNext.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        // The chain emits the single user-info reply from an io thread and handles
                        // it on the main thread. The second consumer, for errors, also receives
                        // exceptions thrown while parsing the reply.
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
                                    public void accept(Box<String> newUserBox) throws Throwable {
                                        String data = newUserBox.getValue();
                                        JSONObject rootJson = new JSONObject(data);
                                        int code = rootJson.getInt("code");
                                        // code 0 with newuser 1 requests the new-user reward. code
                                        // 0 with any other newuser value falls back to the
                                        // rewarded video. Any other code advances without a
                                        // reward.
                                        if (code == 0) {
                                            JSONObject data2 = rootJson.getJSONObject("data");
                                            int newuser = data2.getInt("newuser");
                                            if (newuser == 1) {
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
                                                            public void accept(Box<String> userStatusBox) throws Throwable {
                                                                // A non-null item from the Box is handled as the
                                                                // failure case here. The amount is fetched again and
                                                                // the quiz moves on without showing the reward
                                                                // dialog.
                                                                if (userStatusBox.getItem() != null) {
                                                                    callRefreshAmount(QcyzqvivoFragment.this);
                                                                    callWaitNext(QcyzqvivoFragment.this);
                                                                } else {
                                                                    String data2 = userStatusBox.getValue();
                                                                    Logger.logTagged("QcyzqvivoFragment", "data:" + data2);
                                                                    //播放出现红包的声音
                                                                    SoundPlayer.playCongrats();
                                                                    // The reward dialog is given the fixed text "15"
                                                                    // rather than a value taken from the server reply.
                                                                    RewardResuleDialogChengyuGxhd.show(QcyzqvivoFragment.this.getActivity(), "15", new RewardResuleDialogChengyuGxhd.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            int kxsx = AppConfig.getInstance().getKxsx();
                                                                            // An interstitial is shown when kxsx is a multiple
                                                                            // of the configured count. Example: with a count of
                                                                            // 3, kxsx values 3, 6 and 9 show one. Otherwise
                                                                            // MainActivity is asked to count the ad, and any
                                                                            // exception from that call is printed and ignored.
                                                                            if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                                showInterstitialFull();
                                                                            } else {
                                                                                //广告加1
                                                                                try {
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            //使用Lottie动画
                                                                            callPlayAddAmountAnim(QcyzqvivoFragment.this);
                                                                            // Setting this makes the next refresh rewrite the
                                                                            // amount text from the stored total. Without it, a
                                                                            // refresh that finds no transfer helper keeps
                                                                            // showing the old text.
                                                                            needRefreshR = true;
                                                                            callWaitNext(QcyzqvivoFragment.this);

                                                                            // The refreshAmount call runs from a plain thread
                                                                            // after 1.5 s. It is allowed there because
                                                                            // refreshAmount only builds an Rx chain that does
                                                                            // its UI work on the main thread.
                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        Thread.sleep(1500);
                                                                                        callRefreshAmount(QcyzqvivoFragment.this);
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
                                                // The video target is success_reward, so
                                                // rewardVideo's close, load-failure and no-ad paths
                                                // call waitNext, and the quiz still advances.
                                                callRewardVideo(QcyzqvivoFragment.this, "success_reward");

                                            }
                                        } else {
                                            callWaitNext(QcyzqvivoFragment.this);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                        // Both network failures and JSON exceptions thrown in the
                                        // consumer above end here, so the quiz advances even when
                                        // the user check fails.
                                        callWaitNext(QcyzqvivoFragment.this);
                                    }
                                });
                    } else {
                        // Above stored level 3, the group reward is always the rewarded video with
                        // the success_reward target.
                        callRewardVideo(QcyzqvivoFragment.this, "success_reward");

                    }

                }


                @Override
                public void onCancel() {
                    // An interstitial is shown when the cancel counter is a multiple of the
                    // configured count, and waitNext runs in both cases.
                    int cancelRedEnvelope = AppConfig.getInstance().getCancelRedEnvelope();
                    if (cancelRedEnvelope % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {

            // The surprise dialog shows when the success count is a multiple of 20 or when a bonus
            // is pending from a group-closing answer.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || bonusCounter > 0) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // bonusCounter is cleared before the video starts. The
                        // surprise_red_enveplove target makes rewardVideo's callbacks call
                        // waitNext.
                        bonusCounter = 0;
                        callRewardVideo(QcyzqvivoFragment.this, "surprise_red_enveplove");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        int cancelRedEnvelope = AppConfig.getInstance().getCancelRedEnvelope();
                        if (cancelRedEnvelope % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        bonusCounter = 0;
                        waitNext();
                    }
                });
            } else {
                // No reward is due, so the quiz advances straight away, and the next question
                // appears after waitNext's 1.5 s delay.
                waitNext();
            }
        }
    }


    /**
     * The first question starts here, after the view state is restored. loadQuestionsFromAssets
     * may still be reading at this point, so next may only set nextPending. At stored level 1,
     * next waits until the new-user dialog reports success.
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
     * Binds every view, sets the click listeners, seeds displayedAmount and starts the notice loop
     * thread. onCreateView calls it before loading questions, so the views exist before any next
     * or refreshUI can run.
     */
    public final void initView(View rv) {
        TransferDialog.getHelper();

        addIngotsAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        addAmountAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewAddAmountAnim);

        //关数
        levelText = (TextView) rv.findViewById(R.id._TextViewLevel);
        txHintText = (TextView) rv.findViewById(R.id._TextViewTxHint);
        hintLevelText = (TextView) rv.findViewById(R.id._TextViewHintLevel);
        //解冻红包
        amountText = (TextView) rv.findViewById(R.id._TextViewRAmount);
        // displayedAmount is seeded from the stored total so that the first playAddAmountAnim
        // counts up from the value on screen. If parsing fails, for example because the stored
        // value is null or not a number, the text shows 0.00元 and displayedAmount stays 0.0.
        try {
            String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
            displayedAmount = Double.valueOf(totalRedPacket);
            amountText.setText(amountFormat.format(displayedAmount)+"元");

        }catch (Exception e){
            amountText.setText("0.00元");
        }

        redEnvelopeAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        // A tap on the envelope animation reaches onClick, which hides the layout and opens the
        // thaw activity.
        redEnvelopeAnim.setOnClickListener(this);

        redEnvelopeCloseAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        redEnvelopeLayout = (RelativeLayout) rv.findViewById(R.id._JieDongHongBaoLayout);

        //红包关闭按钮
        closeButton = (ImageView) rv.findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(this);
        //答案
        textViewA1 = (TextView) rv.findViewById(R.id._TextViewA1);
        textViewA2 = (TextView) rv.findViewById(R.id._TextViewA2);
        //成语部分
        chengyuA1 = (TextView) rv.findViewById(R.id._ChengYuTextViewA1);
        chengyuA2 = (TextView) rv.findViewById(R.id._ChengYuTextViewA2);
        chengyuA3 = (TextView) rv.findViewById(R.id._ChengYuTextViewA3);
        chengyuA4 = (TextView) rv.findViewById(R.id._ChengYuTextViewA4);
        rightCheckIcon = (ImageView) rv.findViewById(R.id.answer_right_check);
        errorIcon = (ImageView) rv.findViewById(R.id.answer_error_check);

        // Keeps the cells in idiom order, so index 0 is the first character. Both showAnswerResult
        // and the reset loop in resetAnswerStyleDelayed rely on this order.
        answerViews = new TextView[] {
                chengyuA1, chengyuA2, chengyuA3, chengyuA4
        };

        answerHintText = (TextView) rv.findViewById(R.id._TextViewAnswerHint);

        //设置媒体音量
        String oaid = AppConfig.getInstance().getOaid();
        // Unless the stored OAID equals this one fixed value, the music stream volume is set to
        // index 4. The flags argument is 0, so no system volume panel is shown.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(oaid)) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }


        // The bar starts empty. refreshSubAnswerUI and resetProgress redraw it at 0, 27, 73 or 100
        // out of 100.
        levelProgressBar = (ProgressBar) rv.findViewById(R.id._ProgressBarLevel);
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1 = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewProgress3);

        // Both answer buttons report to onClick, which tells them apart by view id. The four
        // character cells below are given the same listener.
        textViewA1.setOnClickListener(this);
        textViewA2.setOnClickListener(this);

        //成语的四个字监听
        chengyuA1.setOnClickListener(this);
        chengyuA2.setOnClickListener(this);
        chengyuA3.setOnClickListener(this);
        chengyuA4.setOnClickListener(this);


        transferButton = (ImageView) rv.findViewById(R.id._ImageViewTransfer);
        transferButton.setOnClickListener(this);
        pictureOpenAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewPictureOpen);
        successAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewSuccess);
        failureAnim = (LottieAnimationView) rv.findViewById(R.id._LottieAnimationViewFaiure);
        testToolButton = (Button) rv.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(QcyzqvivoFragment.this.getActivity());
            }
        });

        imageViewR = (ImageView) rv.findViewById(R.id._ImageViewR);
        imageViewR.setOnClickListener(this);
        amountText.setOnClickListener(this);

        //通知
        noticeView = (NoticeView) rv.findViewById(R.id._NoticeView);
        // The notice banner starts hidden, and only the loop below brings it into view.
        noticeView.setVisibility(View.GONE);

        //视频播放器初始化
        initVideoPlayer();
        // Kept in adHelper; nothing else in this class reads it.
        adHelper = ActivityHelper.getInstance(getActivity());
        // Setting this makes the first refresh, reached from onResume, rewrite the amount text
        // from the stored total.
        needRefreshR = true;
        // Background loop that runs until onDestroyView interrupts it. Every 10 s, if
        // redEnvelopeReady is true, the notice banner is shown on the main thread and hidden
        // again 2.5 s later.
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {

                    try {
                        //每10秒出现一次通知提示
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Leaving on interrupt is what lets onDestroyView stop this endless loop.
                        return;
                    }
                    // redEnvelopeReady is read from this worker thread on every pass. While it is
                    // true, one banner showing is posted to the main thread every 10 s.
                    if (redEnvelopeReady) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                //从上至下动画出现noticeview
                                noticeView.setVisibility(View.VISIBLE);
                                // The view is made visible and its content is refreshed before
                                // animateOpen grows its height from 0 to 330 px.
                                noticeView.refreshContent();
                                animateOpen(noticeView, 330);
                                // A separate short-lived thread waits 2.5 s and posts the hide
                                // back to the main thread, so the banner stays up for about 2.5 s
                                // of each 10 s cycle.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //2.5秒过后消失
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
        // Started once per initView. The reference is kept in noticeThread so that onDestroyView
        // can interrupt it.
        noticeThread.start();
    }

    public NoticeView noticeView;
    /**
     * Held only so that onDestroyView can interrupt the notice loop.
     */
    private Thread noticeThread;
    /**
     * Set when next runs before any questions have loaded. The loader clears it and calls next
     * once the lines arrive.
     */
    private boolean nextPending;
    public ActivityHelper adHelper;
    /**
     * Set in onCreateView before the layout is inflated.
     */
    public boolean viewCreated = false;
    /**
     * The amount the text was last counted up to. playAddAmountAnim starts its animation here and
     * then stores the new total in it.
     */
    public double displayedAmount = 0.0;
    /**
     * The target of the latest count-up, parsed from the stored total.
     */
    public double newAmount = 0.0;

    /**
     * Each line is cut at fixed offsets: characters 0 to 3 are the idiom, character 5 is the
     * answer and character 7 is the distractor, with 4 and 6 skipped. Example: a line ABCD|B|X
     * gives idiom ABCD, answer B and distractor X. A line shorter than 8 characters throws.
     */
    public final void next() {
        // An empty list means the assets are still loading. The call is recorded in nextPending
        // and replayed by the loader.
        if (questionList.isEmpty()) {
            nextPending = true;
            return;
        }
        //拿到题目
        String string = questionList.get(nextQuestionIndex);
        //生成题目
        currentQuestion = new ChengyuQuestion();
        currentQuestion.idiomChars = string.substring(0, 4);
        currentQuestion.answer = string.substring(5, 6);
        currentQuestion.distractor = string.substring(7, 8);
        //初始化已经输入的答案
        currentQuestion.typedText = "";
        // Each call uses up one line. nextQuestionIndex only grows and is never wrapped back to 0.
        nextQuestionIndex++;
        // Redraws the cells and buttons for the new question. The answer buttons are enabled again
        // there.
        refreshUI();


    }

    /**
     * 刷新UI
     */

    public final void refreshUI() {
        // Clears the previous result (animations, check and error icons, button backgrounds and
        // hint), then lays out the new question and shuffles the two choices.
        SoundPlayer.playChengyuNext();
        successAnim.setVisibility(View.INVISIBLE);



        failureAnim.setVisibility(View.INVISIBLE);
        rightCheckIcon.setVisibility(View.INVISIBLE);
        errorIcon.setVisibility(View.INVISIBLE);

        textViewA1.setBackgroundResource(R.mipmap.cyanswer);
        textViewA2.setBackgroundResource(R.mipmap.cyanswer);

        answerHintText.setVisibility(View.INVISIBLE);


        // The picture-open animation plays again for every new question.
        pictureOpenAnim.playAnimation();


        // 答案在成语中的位置
        int indexInt = currentQuestion.idiomChars.indexOf(currentQuestion.answer);


        // indexOf returns the first match, so if the answer character appears twice in the idiom,
        // the earlier cell is blanked. If the answer is not in the idiom at all, the result is -1
        // and the default case leaves all four cells as they were.
        switch (indexInt) {
            //答案在第一个字
            case 0:
                chengyuA1.setText("");
                chengyuA1.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuA2.setText(currentQuestion.idiomChars.substring(1, 2));
                chengyuA3.setText(currentQuestion.idiomChars.substring(2, 3));
                chengyuA4.setText(currentQuestion.idiomChars.substring(3, 4));

                //直接设置成词语


                chengyuA2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                //答案在第二个字
                chengyuA1.setText(currentQuestion.idiomChars.substring(0, 1));
                chengyuA2.setText("");
                chengyuA2.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuA3.setText(currentQuestion.idiomChars.substring(2, 3));

                chengyuA4.setText(currentQuestion.idiomChars.substring(3, 4));

                //直接设置成词语
                chengyuA1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));

                break;
            case 2:
                //答案在第三个字
                chengyuA1.setText(currentQuestion.idiomChars.substring(0, 1));
                chengyuA2.setText(currentQuestion.idiomChars.substring(1, 2));
                chengyuA3.setText("");
                chengyuA3.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                chengyuA4.setText(currentQuestion.idiomChars.substring(3, 4));
                //直接设置成词语
                chengyuA1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:

                //答案在第四个字
                chengyuA1.setText(currentQuestion.idiomChars.substring(0, 1));
                chengyuA2.setText(currentQuestion.idiomChars.substring(1, 2));
                chengyuA3.setText(currentQuestion.idiomChars.substring(2, 3));
                chengyuA4.setText("");
                chengyuA4.setBackground(getContext().getDrawable(R.mipmap.tiankong));
                //直接设置成词语
                chengyuA1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                chengyuA3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            default:
                // 答案不在成语中时不做处理
                break;
        }


        // nextInt(100) gives 50 even and 50 odd values, so ss is 0 or 1 with equal odds, and the
        // two branches below cover every case.
        int ss = random.nextInt(100) % 2;
        LogUtil.wxz("打印随机顺序====" + ss);

        // 随机数为0时，正确答案放在A1
        if (ss == 0) {
            textViewA1.setText(currentQuestion.answer);
            textViewA2.setText(currentQuestion.distractor);
        }
        // 随机数为1时，正确答案放在A2
        else if (ss == 1) {
            textViewA1.setText(currentQuestion.distractor);
            textViewA2.setText(currentQuestion.answer);
        }

        // These were disabled in onClick when the previous answer was tapped. Enabling them here
        // is the only place in the class that lets the player answer again.
        textViewA1.setEnabled(true);
        textViewA2.setEnabled(true);

        //配置管理 获取ANSWERSUCCESSNUM 总数
        AppConfig.getInstance().getAnswerSuccessNum();


        // The level shown on screen comes from the stored success count, not from the level that
        // waitNext increments. Example: 4 successes give get(5) = ceil(6 / 3) = 2, so the text
        // reads 第2关.
        levelText.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum()+1) + "关");
        // After a group closes, refreshSubAnswerUI shows a full bar. That full bar stays until the
        // next question is drawn here, and then it is emptied.
        if (answeredCount % 3 == 0){
            resetProgress();
        }
    }

    /**
     * Empties the bar, puts all three animations back to their 0 states and sets the hint to three
     * questions to go.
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
     * 返回当前索引对应的颜色
     *
     * @return
     */
    public final int getCurrentAnswerColor() {
        // Has four entries, so currentIndex must be 0 to 3 when this is called.
        int[] colors = {
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark)
        };
        return colors[currentIndex];


    }

    /**
     * Calls requestReward with 0 and 0L and handles the reply on the main thread. It stores
     * TotalRedPacket and TotalAmount when they are present, then calls refresh and updates the
     * notification.
     */
    public final void refreshAmount() {
        LogUtil.wxz("refreshAmount-------------------");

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
                    public void accept(Box<String> bubbleBox) throws Throwable {
                        // A non-null item is the failure case. Nothing is stored and the screen is
                        // not redrawn.
                        if (bubbleBox.getItem() == null) {
                            String data = bubbleBox.getValue();
                            Logger.logTagged("QcyzqvivoFragment", "rewardBubble data : " + data);
                            LogUtil.wxz("refreshAmount---data===" + data);
                            // isNull is true both for a missing key and for a JSON null, so a
                            // reply without these keys keeps the stored values unchanged.
                            JSONObject rootJson = new JSONObject(data);
                            //TotalRedPacket
                            if (!rootJson.isNull("TotalRedPacket")) {
                                String totalRedPacket = rootJson.getString("TotalRedPacket");
                                //存储当前的金额
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }

                            //当前金额TotalAmount
                            if (!rootJson.isNull("TotalAmount")) {
                                String totalAmount = rootJson.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }


                            //刷新视图
                            refreshFragment(QcyzqvivoFragment.this);
                            //更新通知
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }

                });
    }

    //刷新
    public final void refresh() {
        // Works in two modes. When a TransferDialog helper exists, its amount is shown. Otherwise
        // the stored total is used, and the on-screen text is only rewritten when it reads zero or
        // when needRefreshR is set.
        Logger.logTagged("QcyzqvivoFragment", "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        // Null and "0" are replaced by "0.00" so that Double.valueOf below has a number to parse.
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper transferModel = TransferDialog.getHelper();
        if (transferModel != null) {
            //直接使用转账金额
            String amount = amountFormat.format(transferModel.getAmount());
            // The helper's amount is formatted to two decimals, and that formatted string is also
            // what the hint arithmetic parses.
            amountText.setText(amount + "元");
            //提示
            //第几关
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            Logger.logTagged("QcyzqvivoFragment", "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger.logTagged("QcyzqvivoFragment", "totalRedPacket: " + Double.valueOf(amount));
            // 剩余转账额度v
            double v = (float) 30 / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(amount);
            Logger.logTagged("QcyzqvivoFragment", "v: " + v);
            // v is 30 divided by the current ratio, minus the shown amount. Example: a ratio of
            // 1.5 gives 20.0, and with 12.35 shown, v is 7.65, so the hint reads 还差7.65可全部提现. Any
            // v at or below 0 shows the full-withdrawal text instead.
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                //按照比例进行换算
                String hint = "还差" + amountFormat.format(v) + "可全部提现";
                txHintText.setText(hint);
            }
        } else {
            // If the text on screen parses to zero, it is rewritten from the stored total. A parse
            // failure is ignored, and the needRefreshR check below still runs.
            try {
                Double aDouble = Double.valueOf(amountText.getText().toString().replace("元", ""));
                if (aDouble == 0) {
                    refreshR();
                }
            } catch (Exception e) {

            }
            // Reset right after use, so one request for a redraw produces exactly one rewrite.
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }

            //第几关
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            // 剩余转账额度v
            double v = (float) 30 / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger.logTagged("QcyzqvivoFragment", "v: " + v);
            // Same formula as the helper branch, but with the stored total. Example: a ratio of
            // 1.2 gives 25.0, and with a total of 25.00, v is 0, so the hint says everything can
            // be withdrawn.
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                //按照比例进行换算
                String hint = "还差" + amountFormat.format(v) + "可全部提现";
                txHintText.setText(hint);
            }
        }

    }

    /**
     * Writes the stored total as it is, followed by 元, without formatting, so "12.5" shows as
     * 12.5元. Only null and "0" are shown as 0.00.
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        // Unlike refresh, this ignores the TransferDialog helper's amount.
        amountText.setText(totalRedPacket + "元");
    }

    public RecyclerView answerList;
    /**
     * Position of the next line to read from questionList. Only next moves it forward.
     */
    public int nextQuestionIndex = 0;
    public TextView textViewA1;
    public TextView textViewA2;

    public MediaPlayer mediaPlayer;
    public boolean muteEnabled = false;

    /**
     * The static call, get, set and is helpers from here on each forward to one member of the
     * given fragment. The anonymous listeners and runnables in this class call them instead of
     * reaching the members directly.
     */
    public static void refreshFragment(QcyzqvivoFragment fragment) {
        fragment.refresh();
    }

    public static void callRefreshAmount(QcyzqvivoFragment fragment) {
        fragment.refreshAmount();
    }

    public static List getQuestionList(QcyzqvivoFragment fragment) {
        return fragment.questionList;
    }

    public static void callNext(QcyzqvivoFragment fragment) {
        fragment.next();
    }

    public static void callWaitNext(QcyzqvivoFragment fragment) {
        fragment.waitNext();
    }

    public static void callRewardVideo(QcyzqvivoFragment fragment, String target) {
        fragment.rewardVideo(target);
    }

    public static TextView[] getAnswerViews(QcyzqvivoFragment fragment) {
        return fragment.answerViews;
    }

    public static NoticeView getNoticeView(QcyzqvivoFragment fragment) {
        return fragment.noticeView;
    }

    public static void callPlayAddAmountAnim(QcyzqvivoFragment fragment) {
        fragment.playAddAmountAnim();
    }

    public static boolean setNeedRefreshR(QcyzqvivoFragment fragment, boolean value) {
        return fragment.needRefreshR = value;
    }

    public static void callRefreshR(QcyzqvivoFragment fragment) {
        fragment.refreshR();
    }

    public static void callShowInterstitialFull(QcyzqvivoFragment fragment) {
        fragment.showInterstitialFull();
    }

    public static void callShowAnswerResult(QcyzqvivoFragment fragment) {
        fragment.showAnswerResult();
    }

    public final void showAnswerResult() {
        // Each call styles only the cell at currentIndex, in the true style or the error style
        // depending on the last answer. Indexes 4 and up are skipped by the bounds checks.
        if(answeredCorrectly){
            if (currentIndex < answerViews.length) {
                answerViews[currentIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                answerViews[currentIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        }else {
            if (currentIndex < answerViews.length) {
                answerViews[currentIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                answerViews[currentIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }
    }

    public static boolean isRedEnvelopeReady(QcyzqvivoFragment fragment) {
        return fragment.redEnvelopeReady;
    }

    public static void callPlayIngotsAnim(QcyzqvivoFragment fragment) {
        fragment.playIngotsAnim();
    }

    public final void resetAnswerStyleDelayed() {
        // Bound to the main looper, so the styling runs on the UI thread no matter which thread
        // calls this.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Worked timing: the first run is at 600 ms and styles cell 0, and each run moves the
        // cursor on by one every 150 ms. Cells 0 to 3 are styled, index 4 is skipped, and at 1350
        // ms the cursor reaches 5, so every cell is reset to the normal colors. In the
        // wrong-answer path, waitNext loads the next question at 1500 ms, which is after that
        // reset.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callShowAnswerResult(QcyzqvivoFragment.this);
                int idx1 = getCurrentIndex(QcyzqvivoFragment.this);
                // Reposts the same runnable while the cursor is below 5, which makes it a timed
                // loop.
                if (idx1 < 5) {
                    advanceIndex(QcyzqvivoFragment.this);
                    mainHandler.postDelayed(this, 150);
                } else {
                    // Puts the cursor back to 0 for the next answer, then restores all four cells
                    // to the normal text and background colors.
                    setCurrentIndex(QcyzqvivoFragment.this, 0);
                    for (TextView answerView : getAnswerViews(QcyzqvivoFragment.this)) {
                        answerView.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        answerView.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600);
    }

    /**
     * Counts the amount text from start to amount over duration ms, with two decimals and "元". Both
     * branches behave the same. Values pass through float, so large amounts can lose their last
     * digits while animating.
     */
    public static void runFloat(double start,double amount,long duration,TextView amountText){
        if (start == 0){
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(amount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animator) {
                    String animatedValue = animator.getAnimatedValue().toString();
                    amountText.setText(QcyzqvivoFragment.amountFormat.format(Double.valueOf(animatedValue)) + "元");
                }
            });
            valueAnimator.start();
            return;
        }else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(amount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animator) {
                    String animatedValue = animator.getAnimatedValue().toString();
                    amountText.setText(QcyzqvivoFragment.amountFormat.format(Double.valueOf(animatedValue)) + "元");
                }
            });
            valueAnimator.start();
        }

    }
    /**
     * Counts the text up like runFloat, but formats with LevelRewardDialog's format and appends
     * /30元. On each frame it also copies the static currentAmount into previousAmount; the
     * animated value itself is not stored.
     */
    public static void runFloatWithLimit(double start,double amount,long duration,TextView amountText){
        if (start == 0){
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(amount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animator) {
                    String animatedValue = animator.getAnimatedValue().toString();
                    amountText.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animatedValue)) + "/30元");
                    previousAmount = currentAmount;
                }
            });
            valueAnimator.start();
            return;
        }else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(amount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animator) {
                    String animatedValue = animator.getAnimatedValue().toString();
                    amountText.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animatedValue)) + "/30元");
                    previousAmount = currentAmount;
                }
            });
            valueAnimator.start();
        }
    }

    public static int getCurrentIndex(QcyzqvivoFragment fragment) {
        return fragment.currentIndex;
    }

    public static int setCurrentIndex(QcyzqvivoFragment fragment, int index) {
        return fragment.currentIndex = index;
    }

    /**
     * Post-increment: returns the old cursor value and leaves the field one higher.
     */
    public static int advanceIndex(QcyzqvivoFragment fragment) {
        return fragment.currentIndex++;
    }

    public static LottieAnimationView getRedEnvelopeCloseView(QcyzqvivoFragment fragment) {
        return fragment.redEnvelopeCloseAnim;
    }


    public static RewardVideoAd getRewardVideoAd(QcyzqvivoFragment fragment) {
        return fragment.rewardVideoAd;
    }

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the layout is inflated, ahead of every other step of view creation.
        viewCreated = true;


        View view = inflater.inflate(R.layout.fragment_qcyzq_vivo_answer, container, false);
        // initView has to run before loadQuestionsFromAssets, because the loader's callback can
        // call next, which draws into the views bound here.
        initView(view);
        loadQuestionsFromAssets();
        //基础调用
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
                    public void accept(Box<String> ratioBox) throws Throwable {
                        try {
                            String data = ratioBox.getValue();
                            JSONObject rootjson = new JSONObject(data);
                            // Only the ratio is read from this user-info reply. Other fields are
                            // ignored here.
                            int code = rootjson.getInt("code");
                            //返回成功
                            if (code == 0) {
                                JSONObject dataJSONObject = rootjson.getJSONObject("data");
                                String ratio = dataJSONObject.getString("ratio");
                                // The % sign is removed before parsing. Example: "1.2%" is stored
                                // as 1.2f, and refresh then computes 30 / 1.2 = 25. Any parse or
                                // JSON error is swallowed, and the previous ratio is kept.
                                ratio = ratio.replace("%", "");
                                AppConfig.getInstance().setCurrentRatio(Float.valueOf(ratio));
                                refreshFragment(QcyzqvivoFragment.this);
                            }
                        } catch (Exception e) {

                        }

                    }
                });

        return view;
    }

    public final void waitNext() {
        //等待1.5秒
        int level = AppConfig.getInstance().getLevel();
        // The stored level goes up on every advance, for wrong answers as well as right ones. That
        // is why the level <= 3 test in refreshSubAnswerUI depends on how many questions have been
        // finished.
        level += 1;
        AppConfig.getInstance().setLevel(level);
        // checkUpdateLevel uses getRewardLevelByAnswers, not the level just saved, so it may or
        // may not react to this increment.
        checkUpdateLevel();
        // Sleeps 1.5 s on an io thread, then runs next on the main thread. The delay leaves time
        // for the success or failure animation to show.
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
                        next();
                    }
                });
    }

    public final void rewardVideo(final String target) {
        Logger.logTagged(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        // The listener is attached before the ready check below. That way an ad that loads later
        // is shown in onLoadSucc, and one that is ready already is shown right away.
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {

            }

            @Override
            public void onClose() {
                LogUtil.wxz("趣成语赚钱vivofragemnt-----onClose");
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }

                // isReward is checked on the field, not on a captured value, so a later
                // rewardVideo call that replaces the field changes which ad this callback reads.
                if (getRewardVideoAd(QcyzqvivoFragment.this).isReward()) {
                    AppConfig.getInstance().addAppMarkAd();
                    //获取customAdId
                    final long customAdId = getRewardVideoAd(QcyzqvivoFragment.this).getCustomAdId();
                    //领取奖励
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            // The reward is requested with type 2 and the ad's custom id, which
                            // was read on the main thread before the io work starts.
                            emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                        }
                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> bubbleBox) throws Throwable {
                                    // A non-null item means the request failed. The user is told
                                    // the reward will arrive later, nothing is stored, and the
                                    // waitNext check below still runs.
                                    if (bubbleBox.getItem() != null) {
                                        ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                    } else {
                                        String data = bubbleBox.getValue();
                                        Logger.logTagged(TAG, "rewardBubble data : " + data);
                                        LogUtil.wxz("趣成语赚钱vivofragemnt-----看审核视频或正式视频data===" + data);
                                        //请求成功
                                        JSONObject rootJson = new JSONObject(data);
                                        //TotalRedPacket
                                        if (!rootJson.isNull("TotalRedPacket")) {
                                            String totalRedPacket = rootJson.getString("TotalRedPacket");
                                            //存储当前的金额
                                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                        }

                                        //当前金额TotalAmount
                                        if (!rootJson.isNull("TotalAmount")) {
                                            String totalAmount = rootJson.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(totalAmount);
                                        }

                                        //拿到CurrentRedPacket
                                        if (!rootJson.isNull("CurrentRedPacket")) {
                                            // The dialog is shown only when the reply has
                                            // CurrentRedPacket. TotalRedPacket was saved earlier
                                            // from the same reply, so the count-up in
                                            // playAddAmountAnim runs to the new total.
                                            String currentRedPacket = rootJson.getString("CurrentRedPacket");
                                            //存储当前的金额
                                            AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                            //播放出现红包的声音
                                            SoundPlayer.playCongrats();
                                            //弹窗
                                            RewardResuleDialogChengyuGxhd.show(QcyzqvivoFragment.this.getActivity(), String.valueOf(currentRedPacket), new RewardResuleDialogChengyuGxhd.Listener() {
                                                @Override
                                                public void onClose() {
                                                    // This uses the same ad rule as in
                                                    // refreshSubAnswerUI: an interstitial when kxsx is a
                                                    // multiple of the configured count, otherwise
                                                    // MainActivity counts the ad.
                                                    int kxsx = AppConfig.getInstance().getKxsx();
                                                    if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                        callShowInterstitialFull(QcyzqvivoFragment.this);
                                                    } else {
                                                        //广告加1
                                                        try {
                                                            MainActivity.getInstance().checkAdCount();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    //动画播放
                                                    callPlayAddAmountAnim(QcyzqvivoFragment.this);
                                                    //金币动画
                                                    callPlayIngotsAnim(QcyzqvivoFragment.this);
                                                }
                                            });
                                        }

                                        //到账金额  CurrentAmount
                                        if (!rootJson.isNull("CurrentAmount")) {
                                            String currentAmount = rootJson.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(currentAmount);
                                        }
                                        // The target is recorded only when the reward request
                                        // succeeded.
                                        AppConfig.getInstance().recordLatestRewardTarget(target);

                                        refreshFragment(QcyzqvivoFragment.this);
                                    }

                                    // This runs in the same callback that opens the dialog, so for
                                    // quiz targets the 1.5 s countdown to the next question starts
                                    // while the dialog may still be open.
                                    if ("success_reward".equals(target) ||
                                            "surprise_red_enveplove".equals(target)) {
                                        callWaitNext(QcyzqvivoFragment.this);
                                    }
                                }
                            });


                }else {
                    // The video was closed before the reward was earned. Quiz targets still
                    // advance, so the quiz does not stop.
                    ToastUtil.show("看完完整视频才能领取奖励");

                    if ("success_reward".equals(target) ||
                            "surprise_red_enveplove".equals(target)) {
                        callWaitNext(QcyzqvivoFragment.this);
                    }
                }
            }

            @Override
            public void onLoadFail() {
                //关闭提示
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                // The loading dialog is dismissed before the toast. Quiz targets advance here as
                // well.
                if ("success_reward".equals(target) ||
                        "surprise_red_enveplove".equals(target)) {
                    callWaitNext(QcyzqvivoFragment.this);
                }
            }

            @Override
            public void onLoadSucc() {
                //关闭加载提示框
                LoadingUtils.getInstance().dismissLoading();
                // Shows the ad only if it is ready, and sets reward type 0 and app visibility
                // first, the same as the direct path below.
                if (getRewardVideoAd(QcyzqvivoFragment.this) != null) {
                    if (getRewardVideoAd(QcyzqvivoFragment.this).isReady()) {
                        getRewardVideoAd(QcyzqvivoFragment.this).setRewardType(0);
                        AppConfig.getInstance().setAppVisible(true);
                        getRewardVideoAd(QcyzqvivoFragment.this).show(QcyzqvivoFragment.this.getActivity());
                    }
                }
            }

            @Override
            public void onShow() {
                // Music is paused while the ad is showing. onClose resumes it only when music is
                // enabled.
                BackgroundMusicManager.getInstance().pause();
            }
        });
        // An ad that is ready now is shown at once. Otherwise a loading dialog covers the wait
        // until onLoadSucc or onLoadFail dismisses it.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                //显示loading
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        } else {
            // No ad object came back at all. This path calls waitNext directly, since it is
            // already on the calling thread.
            ToastUtil.show("广告加载失败");
            if ("success_reward".equals(target) ||
                    "surprise_red_enveplove".equals(target)) {
                waitNext();
            }
        }
    }

    public final void showInterstitialFull() {
        //检查间隔
        final long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        // The last interstitial time and the interval are read fresh on every call, from values
        // that are stored outside this class.
        final long now = System.currentTimeMillis();
        long interval = now - lastShowTime;
        // Too soon: returns without loading anything. Example: with an interval of 60000 ms and
        // the last ad shown 30 s ago, the difference is 30000, so nothing happens.
        if (interval < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        // The ad source is picked for AdType.INTERSTITIAL, while the time check above reads
        // AdType.INTERSTITIALFULL.
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    // The ad is shown only while MainActivity is resumed. Any exception, including
                    // one from a missing MainActivity instance, is swallowed.
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {
                    ;
                }


            }
        });
        // If an ad is ready the moment the load call returns, it is shown here, with the same
        // resumed check as in the callback.
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {

                if (MainActivity.getInstance().isResumed()) {
                    interstitialAd.show(getActivity());
                }
            } catch (Exception e) {
                ;
            }

        }
    }

    public final void checkShowInterstitial() {
        //检查间隔
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        // The same interval check as in showInterstitialFull, done first so the cancel-count rule
        // is only looked at once the interval has passed.
        if (System.currentTimeMillis() - lastShowTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        // Shows an interstitial only when the cancel counter is a multiple of the configured
        // count. showInterstitialFull then repeats its own interval check.
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    public final void checkUpdateLevel() {
        // Only answer-based levels 1, 8, 30, 40, 45 and 48 are reported, and each one only until
        // its flag is set.
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            // The flag is set only after a reply with Code 0, so a failed report is tried again on
            // later advances at the same level.
            boolean flaged = AppConfig.getInstance().isUpdateLevelFlagged(level);
            if (!flaged) {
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
                            public void accept(Box<String> adExposuredDataBox) throws Throwable {
                                if (adExposuredDataBox.getItem() == null) {
                                    String data = adExposuredDataBox.getValue();
                                    Logger.logTagged(TAG, "data:" + data);
                                    JSONObject rootJson = new JSONObject(data);
                                    // This reply uses the key Code with a capital C, unlike the
                                    // lowercase code read from the other replies.
                                    int code = rootJson.getInt("Code");
                                    // Code -100 records the level through setUpdateLevel but does
                                    // not set the flag, so the report is sent again on a later
                                    // advance at that level.
                                    if (code == -100) {
                                        AppConfig.getInstance().setUpdateLevel(level);
                                    }
                                    if (code == 0) {
                                        AppConfig.getInstance().setUpdateLevelFlag(level);

                                        // Levels 8 and 30 each show a one-time upgrade dialog with
                                        // the fixed rate pair shown, guarded by their own shown
                                        // flag.
                                        if (level == 8 && !AppConfig.getInstance().isTransferLevelUpgradeShown(level)) {
                                            TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(level);
                                        } else if (level == 30 && !AppConfig.getInstance().isTransferLevelUpgradeShown(level)) {
                                            TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                            AppConfig.getInstance().setTransferLevelUpgradeShown(level);
                                        }
                                    }
                                }
                            }
                        });
            }
        }

    }

    public final void showSuccessAnimate() {
        LogUtil.wxz("showSuccessAnimate-------");
        // Uses indexOf, the same lookup as refreshUI, so it writes the answer back into exactly
        // the cell that refreshUI blanked.
        int indexInt = currentQuestion.idiomChars.indexOf(currentQuestion.answer);


        switch (indexInt) {
            //答案在第一个字
            case 0:
                chengyuA1.setText(currentQuestion.idiomChars.substring(indexInt, indexInt + 1));
                chengyuA1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                //答案在第二个字
                chengyuA2.setText(currentQuestion.idiomChars.substring(indexInt, indexInt + 1));
                chengyuA2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                //答案在第三个字
                chengyuA3.setText(currentQuestion.idiomChars.substring(indexInt, indexInt + 1));
                chengyuA3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:

                //答案在第四个字
                chengyuA4.setText(currentQuestion.idiomChars.substring(indexInt, indexInt + 1));
                chengyuA4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            default:
                // 答案不在成语中时不做处理
                break;
        }

        // The success animation becomes visible here and stays until refreshUI hides it for the
        // next question.
        successAnim.setVisibility(View.VISIBLE);
    }

    public final void playIngotsAnim() {
        // Plays the ingots animation; only rewardVideo's reward dialog triggers it.
        addIngotsAnim.playAnimation();
    }

    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        //启动动画
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        // Parses the stored total. A null or non-numeric value throws here, before the animation
        // starts.
        newAmount = Double.valueOf(totalRedPacket);
        // Example: 10.00 shown and "10.30" stored, so the text counts from 10.00元 to 10.30元 over 1
        // s.
        runFloat(displayedAmount,newAmount,1000,amountText);
        // Updated as soon as the animation starts, so a second call during the count-up begins
        // from the new total.
        displayedAmount = newAmount;
    }

    public final void showFailureAnimate(String answer) {
        LogUtil.wxz("showFailureAnimate-------");
        // The cell is found from the correct answer's position, but it is filled with the
        // character the player chose, so the wrong pick appears in the idiom.
        int indexInt = currentQuestion.idiomChars.indexOf(currentQuestion.answer);
        switch (indexInt) {
            //答案在第一个字
            case 0:
                chengyuA1.setText(answer);
                chengyuA1.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 1:
                //答案在第二个字
                chengyuA2.setText(answer);
                chengyuA2.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 2:
                //答案在第三个字
                chengyuA3.setText(answer);
                chengyuA3.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            case 3:

                //答案在第四个字
              chengyuA4.setText(answer);
                chengyuA4.setBackground(getContext().getDrawable(R.mipmap.cyquestion));
                break;
            default:
                // 答案不在成语中时不做处理
                break;
        }
        // Hidden again by refreshUI when the next question is drawn.
        failureAnim.setVisibility(View.VISIBLE);

    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id. The two answer buttons, the three transfer targets, the thaw
        // envelope and the close button each have a branch.
        int id = v.getId();
        if (id == R.id._TextViewA1) {
            // Both buttons are disabled before anything is checked, so a second tap cannot score
            // the same question twice. refreshUI enables them again.
            textViewA1.setEnabled(false);
            textViewA2.setEnabled(false);
            // The button text was set by refreshUI to either the answer or the distractor, so text
            // equality decides whether the answer is right.
            if (textViewA1.getText().toString().equals(currentQuestion.answer)) {
                answeredCorrectly = true;
                textViewA1.setBackgroundResource(R.drawable.answer_right);
                rightCheckIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightCheckLp = (RelativeLayout.LayoutParams) rightCheckIcon.getLayoutParams();
                // addRule replaces the anchor for that verb, so moving the icon between
                // answerLayout1 and answerLayout2 on later questions does not pile up rules.
                rightCheckLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout1); // 位于 answerLayout1 右边缘
                rightCheckLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout1); // 位于 answerLayout1 底边缘
                rightCheckIcon.setLayoutParams(rightCheckLp);
                resetAnswerStyleDelayed();
                // The success count goes up before refreshSubAnswerUI runs, so its multiple-of-20
                // checks include this answer.
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                showSuccessAnimate();


                // Incremented just before refreshSubAnswerUI, so its modulo 3 counts this answer
                // in the current group.
                answeredCount++;
                refreshSubAnswerUI();


            } else {
                // A wrong answer changes neither the success count nor answeredCount, so the
                // progress bar stays where it was.
                answeredCorrectly = false;
                textViewA1.setBackgroundResource(R.drawable.answer_error);
                // 设置错误图标并显示
                errorIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams errorCheckLp = (RelativeLayout.LayoutParams) errorIcon.getLayoutParams();
                errorCheckLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout1); // 位于 answerLayout1 右边缘
                errorCheckLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout1); // 位于 answerLayout1 底边缘
                errorIcon.setLayoutParams(errorCheckLp);
                resetAnswerStyleDelayed();
                SoundPlayer.playChengyuFailure();

                showFailureAnimate(textViewA1.getText().toString());

                // Advances after 1.5 s with no reward dialog. waitNext still raises the stored
                // level.
                waitNext();
            }


        } else if (id == R.id._TextViewA2) {


            textViewA1.setEnabled(false);
            textViewA2.setEnabled(false);

            // Same steps as the A1 branch, with the check and error icons anchored to
            // answerLayout2.
            if (textViewA2.getText().toString().equals(currentQuestion.answer)) {
                answeredCorrectly = true;
                textViewA2.setBackgroundResource(R.drawable.answer_right);
                rightCheckIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightCheckLp = (RelativeLayout.LayoutParams) rightCheckIcon.getLayoutParams();
                rightCheckLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout2); // 位于 answerLayout2 右边缘
                rightCheckLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout2); // 位于 answerLayout2 底边缘
                rightCheckIcon.setLayoutParams(rightCheckLp);
                resetAnswerStyleDelayed();
                AppConfig.getInstance().addAnswerSuccessNum();
                SoundPlayer.playChengyuSuccess();

                showSuccessAnimate();


                answeredCount++;
                refreshSubAnswerUI();


            } else {
                answeredCorrectly = false;
                textViewA2.setBackgroundResource(R.drawable.answer_error);
                // 设置错误图标并显示
                errorIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams errorCheckLp = (RelativeLayout.LayoutParams) errorIcon.getLayoutParams();
                errorCheckLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.answerLayout2); // 位于 answerLayout2 右边缘
                errorCheckLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.answerLayout2); // 位于 answerLayout2 底边缘
                errorIcon.setLayoutParams(errorCheckLp);
                resetAnswerStyleDelayed();
                SoundPlayer.playChengyuFailure();

                showFailureAnimate(textViewA2.getText().toString());

                // The same plain advance as a wrong tap on A1.
                waitNext();
            }


        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount) {
            // All three transfer targets open one dialog. When it closes, the server totals are
            // fetched again, the amount text is rewritten and MainActivity checks for a level
            // upgrade, with any exception from that check printed.
            TransferDialogChengyuTTXS.showTransferDialog(getActivity(), new TransferDialogChengyuTTXS.Listener() {
                @Override
                public void onCLose() {
                    callRefreshAmount(QcyzqvivoFragment.this);
                    callRefreshR(QcyzqvivoFragment.this);
                    refreshFragment(QcyzqvivoFragment.this);
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
        } else if (id == R.id._LottieAnimationViewJieDongHongbao) {
            // Hides the envelope and sets needRefreshR, so the refresh in onResume rewrites the
            // amount after returning from the thaw activity.
            redEnvelopeLayout.setVisibility(View.INVISIBLE);
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));

        } else if (id == R.id._ImageViewClose) {
            // Hides the envelope layout and plays the close animation in its place for one second.
            redEnvelopeLayout.setVisibility(View.INVISIBLE);
            redEnvelopeCloseAnim.setVisibility(View.VISIBLE);
            redEnvelopeCloseAnim.playAnimation();
            // The no-argument Handler binds to the looper of the calling thread, which is the main
            // thread because click handlers run there.
            final Handler mainHandler = new Handler();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRedEnvelopeCloseView(QcyzqvivoFragment.this).setVisibility(View.INVISIBLE);

                }
            }, 1000);

        }
    }


    /**
     * Plain holder that next fills from one question line. Its fields are set directly and have no
     * checks.
     */
    public static class ChengyuQuestion {
        /**
         * The four idiom characters from offsets 0 to 3 of the line.
         */
        public String idiomChars;
        /**
         * The single correct character. It must be one of the idiom's characters for refreshUI to
         * blank a cell.
         */
        public String answer;
        /**
         * The single wrong choice, placed on whichever button the answer did not get.
         */
        public String distractor;
        /**
         * Set to an empty string by next for each new question.
         */
        public String typedText;

    }
}
