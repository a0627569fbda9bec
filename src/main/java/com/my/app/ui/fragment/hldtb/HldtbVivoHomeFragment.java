/*
 * Runs an idiom quiz screen: each round shows three four-character idioms, A, B and C, each with
 * one character swapped for a distractor, and the right tap is the cell showing that distractor.
 * Lines read on a worker thread into chengyuList are cut by next() into three questions, which
 * refreshChengyuUI draws. onAnswerClick grades each tap and counts it in step; at step 3,
 * refreshSubAnswerUI offers reward dialogs and waitNext loads the next round 1.5 seconds later.
 * Rewards and balances go through ApiClient on the io scheduler into AppConfig, and
 * refresh/refreshR redraw them. A watcher thread, started in onCreateView and interrupted in
 * onDestroyView, toggles the bubble box and the hand guide each second.
 */
package com.my.app.ui.fragment.hldtb;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.my.app.ui.dialog.BubbleDialogHldtb;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhdHldtb;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialogHldtb;
import com.my.app.ui.dialog.SiZiChengyuRewardDialogHldtb;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuHldtb;
import com.my.app.ui.dialog.myChengyu.MyChengyuDialogHldtb;
import com.my.app.ui.dialog.transfer.TiXianDialogChengyuHldtb;
import com.my.app.ui.dialog.transfer.TransferDialog;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import unnamed.RandomHolder;
import unnamed.AppConfig;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.BackgroundMusicManager;
import unnamed.FileUtils2;
import unnamed.ActivityHelper;
import unnamed.Logger;
import unnamed.BubbleHelper;
import unnamed.RenderViewFactory;
import unnamed.StringMasker;
import unnamed.ImageLoader;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.SoundPlayer;
import unnamed.NameProvider;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 成语答题首页
 */
public class HldtbVivoHomeFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "HldtbVivoHomeFragment";
    /**
     * Used only by the fallback branch of next() to pick built-in idioms when the asset list
     * cannot be used.
     */
    public static final Random RANDOM = new Random();
    /**
     * Two-decimal money format used by runFloat and refresh, so 3.5 is shown as "3.50".
     */
    public static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("0.00");
    /**
     * Static, so every instance of this fragment shares it: the start value of the next ingots
     * animation in updateTotalAmount. The update listener in animateAmount copies totalAmount into
     * it, so the next call counts up from the last shown target rather than from zero.
     */
    public static double lastAmount = 0.0;
    /**
     * Static target of the ingots animation, reloaded from AppConfig.getIngots() on each
     * updateTotalAmount call.
     */
    public static double totalAmount = 0.0;
    /**
     * Number of answer taps in the current round, from 0 to 3. next(), refreshChengyuUI,
     * refreshSubAnswerUI and waitNext act only when it is 0 or 3, and refreshChengyuUI puts 3 back
     * to 0 when it draws a new round.
     */
    public int step = 0;
    public ImageView transferImage;
    public ImageView transferEndImage;
    public LottieAnimationView bubble1Anim;
    public LottieAnimationView bubble2Anim;
    public TextView levelText;
    public TextView chengyuA1;
    public TextView chengyuA2;
    public TextView chengyuA3;
    public TextView chengyuA4;
    public TextView chengyuB1;
    public TextView chengyuB2;
    public TextView chengyuB3;
    public TextView chengyuB4;
    public TextView chengyuC1;
    public TextView chengyuC2;
    public TextView chengyuC3;
    public TextView chengyuC4;
    public TextView amountEndText;
    public LottieAnimationView successAnim;
    public LottieAnimationView failureAnim;
    public LottieAnimationView hongPictureOpenAnim;
    public LottieAnimationView pictureOpenAnim;
    public LottieAnimationView hongPictureOpenB;
    public LottieAnimationView pictureOpenAnimB;
    public LottieAnimationView hongPictureOpenC;
    public LottieAnimationView pictureOpenC;
    public TextView rAmountText;
    public AnimatorSet handAnimatorSet;
    /**
     * Filled by loadChengyuList on its own thread. next() expects each line to hold the idiom in
     * its first four characters, the answer character at position 5 and the distractor at position
     * 7, with separators at positions 4 and 6.
     */
    public List<String> chengyuList = new ArrayList<>();
    /**
     * Index of the next line that next() will take from chengyuList. next() saves it with
     * setLocalAnswerNum after every question, and onCreateView restores it, so a new view resumes
     * where the old one stopped.
     */
    public int listIndex = 0;
    public int listIndexCounter = 0;
    /**
     * Set once the head image URL has been passed to ImageLoader, so refreshAvatar loads it at
     * most once per fragment instance.
     */
    public boolean avatarLoaded = false;
    public NoticeView noticeView;
    public TextView userLevelText;
    public int levelIndex;
    public List<String> videoUrls = new ArrayList<>();
    public Button testToolButton;
    public TextView txHintText;
    public ImageView unlockRImage;
    public boolean viewCreated = false;
    /**
     * Percentages read from the Progress.json asset, keyed by string. onResume looks one up by the
     * decimal text of getThawRedEnvelope(), for example key "3" for a count of 3.
     */
    public Map<String, Double> progressMap = new HashMap<>();
    public TextView goMoneyText;
    public TextView nicknameText; // 昵称
    public RelativeLayout avatarLayout;
    public TextView ingotsProgressText; // 元宝进度文本
    public TextView userIdText;
    public RelativeLayout jieDongHongBaoLayout;
    public LottieAnimationView jieDongCloseAnim;
    public LottieAnimationView jieDongHongbaoAnim;
    public TextView jieDongProgressText;
    public ImageView iTransferImage;
    public ImageView avatarImage;
    public ImageView bubbleBaoXiangImage;
    public ImageView kefuImage;
    public TextView levelProgressText; // 等级进度描述
    public ImageView closeImage;
    public TextView hintLevelText;
    public ImageView answerRightCheck;
    public ImageView answerErrorCheck;
    public RelativeLayout guideLayout;
    /**
     * True while the pointing hand is active. showGuideAt, showHandTip and showHandTipCheck do
     * nothing while it is false.
     */
    public boolean guideShowing = false;
    /**
     * False only while the full guide overlay from showGuide is up. During that time the watcher
     * thread skips its idle check, and onAnswerClick keeps the hand visible and moves it to the
     * next question.
     */
    public boolean canClick = true;
    public ImageView guideImage;
    public ImageView guideJumpImage;
    public LottieAnimationView baiYuanRedBagAnim;
    public ImageView baiYuanRedBagImage;
    public LottieAnimationView levelRewardAnim;
    public ImageView levelRewardImage;
    public ImageView levelRewardButtonImage;
    public LottieAnimationView addIngotsAnim; //元宝增加动画
    public LottieAnimationView addAmountAnim; //现金增加动画
    public ImageView inviteImage;


    /**
     * Makes the view visible, then grows its layout height from 0 to the given height. No duration
     * is set, so ValueAnimator's default duration of 300 ms applies.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        final ValueAnimator animator = createDropAnimator(view, 0, height);
        animator.start();

    }

    public static ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Each frame writes the animated int into the view's own LayoutParams and sets them again,
        // which is what makes the parent lay the view out at the new height.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Counts ingots text from lastAmount up to endAmount over duration milliseconds, writing the
     * value formatted by LevelRewardDialog.amountFormat, followed by "/30元", on every frame.
     */
    public static void animateAmount(double lastAmount, double endAmount, long duration, final TextView textView) {

        if (lastAmount == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(lastAmount).floatValue(), Double.valueOf(endAmount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is a Float; it is converted to a double through its text
                    // form before formatting.
                    double animatedValue = Double.parseDouble(animation.getAnimatedValue().toString());
                    String amountS = LevelRewardDialog.amountFormat.format(animatedValue);
                    textView.setText(amountS + "/" + "30元");
                    // Writes the static target back into lastAmount on every frame. For example, a
                    // call with totalAmount 12.5 and lastAmount 0 animates 0 to 12.5 and leaves
                    // lastAmount at 12.5, so the next updateTotalAmount starts from 12.5.
                    HldtbVivoHomeFragment.lastAmount = totalAmount;
                }
            });
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(lastAmount).floatValue(), Double.valueOf(endAmount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double animatedValue = Double.parseDouble(animation.getAnimatedValue().toString());
                    String amountS = LevelRewardDialog.amountFormat.format(animatedValue);
                    textView.setText(amountS + "/" + "30元");
                    HldtbVivoHomeFragment.lastAmount = totalAmount;
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Like animateAmount but writes "x.xx元" through AMOUNT_FORMAT and changes no static state;
     * callers such as playAddAmountAnim keep their own start value.
     */
    public static void runFloat(double lastAmount, double endAmount, long duration, final TextView textView) {
        if (lastAmount == 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(lastAmount).floatValue(), Double.valueOf(endAmount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double animatedValue = Double.parseDouble(animation.getAnimatedValue().toString());

                    textView.setText(AMOUNT_FORMAT.format(animatedValue) + "元");
                }
            });
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(Double.valueOf(lastAmount).floatValue(), Double.valueOf(endAmount).floatValue());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double animatedValue = Double.parseDouble(animation.getAnimatedValue().toString());

                    textView.setText(AMOUNT_FORMAT.format(animatedValue) + "元");
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Loads and shows a reward video, then claims the reward for the given scene. When the scene
     * is "success_reward" or "surprise_red_enveplove" the round must move on, so each way out
     * calls waitNext: the ad fails to load, it is closed early, or the claim finishes.
     */
    public final void rewardVideo(final String rewardScene) {
        Logger.log(TAG, "\u7528\u6237ID:" + AppConfig.getInstance().getUserId());
        // The listener reads the rewardVideoAd field rather than a local variable, so it acts on
        // the ad object stored by this call as long as no later call has replaced it.
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {

            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                // Music is paused in onShow and resumed here only if the user has music turned on.
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }

                // Closing the ad before isReward() is set gives no reward. The round scenes still
                // call waitNext, so the quiz does not stall on an unwatched video.
                if(!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if("success_reward".equals(rewardScene) || "surprise_red_enveplove".equals(rewardScene)) {
                        waitNext();
                    }
                    return;
                }
                AppConfig.getInstance().addAppMarkAd();
                // The ad's custom id goes with the claim so that the request names the ad that was
                // watched; the claim uses request type 2.
                final long customId = rewardVideoAd.getCustomAdId();
                // The network call runs on the io scheduler and the reply is handled on the main
                // thread, because the handler touches views and shows dialogs. DROP backpressure
                // is enough because only one item is emitted.
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customId));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> ou) throws Throwable {
                                // The reply is treated as usable only when getItem() is null; then
                                // getValue() holds the JSON text. Any other reply gets the
                                // delayed-reward toast.
                                if (ou.getItem() == null) {
                                    String data = ou.getValue();
                                    Logger.log(TAG, "rewardBubble data : " + data);
                                    LogUtil.wxz("rewardVideo-----data====" + data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Each balance key is copied to AppConfig only when it is
                                    // present and not JSON null, so a partial reply keeps the
                                    // older stored values.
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
                                        // Only a reply that has CurrentRedPacket shows the result
                                        // dialog. The value is passed as the amount to display.
                                        SoundPlayer.playCongrats();
                                                RewardResuleDialogChengyuGxhdHldtb.show(getActivity(), currentRedPacket, new RewardResuleDialogChengyuGxhdHldtb.Listener() {
                                                    @Override
                                                    public void onClose() {
                                                        int kxsx = AppConfig.getInstance().getKxsx();
                                                        // The interstitial is shown only when getKxsx() is a
                                                        // multiple of getInterstitialTarget2ExecTimes(). For
                                                        // example, with a target of 3, counts 3, 6 and 9
                                                        // show one. In the other cases
                                                        // MainActivity.checkAdCount runs instead, and its
                                                        // exceptions are printed and ignored.
                                                        if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                            showInterstitialFull();
                                                        } else {
                                                            try {
                                                                MainActivity.getInstance().checkAdCount();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        // Setting needRefreshR makes the refresh that
                                                        // follows refreshAmount redraw the red-packet text
                                                        // from AppConfig.
                                                        needRefreshR = true;
                                                        refreshAmount();
                                                        // Waits half a second off the main thread and then
                                                        // posts playAddAmountAnim, so the count-up starts
                                                        // after the dialog has closed and the new total has
                                                        // been stored.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    Thread.sleep(500);
                                                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            playAddAmountAnim();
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
                                    if (!jsonObject.isNull("CurrentAmount")) {
                                        String currentAmount = jsonObject.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(currentAmount);
                                    }
                                    // Records the time of this scene's reward. The watcher thread
                                    // reads the "bubble_1" time to keep the bubble box hidden for
                                    // ten seconds after that reward.
                                    AppConfig.getInstance().recordLatestRewardTarget(rewardScene);
                                    refresh();
                                } else {
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                }
                                if("success_reward".equals(rewardScene) || "surprise_red_enveplove".equals(rewardScene)) {
                                    waitNext();
                                }
                            }
                        });
            }

            @Override
            public void onLoadFail() {
                // Hides the loading shown when the ad was not ready at request time; the round
                // scenes then move on as on an early close.
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if("success_reward".equals(rewardScene) || "surprise_red_enveplove".equals(rewardScene)) {
                    waitNext();
                }
            }

            @Override
            public void onLoadSucc() {

                LoadingUtils.getInstance().dismissLoading();
                // Shows the ad only if it is still ready when loading finishes. Reward type 14 and
                // the app-visible flag are set before each show, just as in the immediate-show
                // path below.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(14);
                    AppConfig.getInstance().setAppVisible(true);
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onShow() {
                BackgroundMusicManager.getInstance().pause();
            }
        });
        // The loader may hand back an ad that is already ready; it is shown at once. Otherwise a
        // loading indicator stays up until onLoadSucc or onLoadFail dismisses it. A null ad counts
        // as a load failure.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(14);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        } else {
            ToastUtil.show("广告加载失败");
            if("success_reward".equals(rewardScene) || "surprise_red_enveplove".equals(rewardScene)) {
                waitNext();
            }
        }
    }

    public int answerCount;
    public QcyzqvivoFragment.ChengyuQuestion questionA; // 问题A
    public QcyzqvivoFragment.ChengyuQuestion questionB; // 问题B
    public QcyzqvivoFragment.ChengyuQuestion questionC; // 问题C
    public TextView[] chengyuViews; // 成语提示文本数组
    public int chengyuIndex;
    public BubbleHelper videoController;
    public VideoView videoView;
    public RecyclerView chengyuRecyclerView;
    public ActivityHelper adHelper;
    public RewardVideoAd rewardVideoAd;
    public InterstitialFullAd interstitialAd;

    /**
     * Creates the fragment with an empty arguments Bundle; no arguments are read in this class.
     */
    public static HldtbVivoHomeFragment newInstance() {
        Bundle args = new Bundle();
        HldtbVivoHomeFragment fragment = new HldtbVivoHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves the hand image next to an idiom cell while the guide is showing and marks the cell as
     * selected. column is the answer position (0 to 3) and row is the question row (1 to 3). The
     * layout params are copied from the cell and then given new margins.
     */
    public final void showGuideAt(TextView textView, int column, int row) {
        if (guideShowing) {
            float xA = textView.getX();
            textView.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(textView.getLayoutParams());
            float column1x = xA;
            // An x of 0 means the cell has not been laid out yet, so fixed pixel offsets stand in
            // for positions 1 to 3; position 0 keeps x at 0. Example: position 2 in an unlaid row
            // gives x 404 and then a left margin of 604.
            if (xA == 0) {
                if (column == 1) {
                    column1x = 202;
                } else if (column == 2) {
                    column1x = 404;
                } else if (column == 3) {
                    column1x = 606;
                }
            }

            // Row tops are fixed pixel values: 700, 1150 and 1600. With the added 100, a hand on
            // row 2 gets a top margin of 1250.
            float row1y = 0;
            if (row == 1) {
                row1y = 700;
            } else if (row == 2) {
                row1y = 1150;
            } else if (row == 3) {
                row1y = 1600;
            }

            layoutParams.setMargins((int) (column1x + 200), (int) (row1y + 100), layoutParams.rightMargin, layoutParams.bottomMargin);
            guideImage.setLayoutParams(layoutParams);
        }

    }

    // 构建提现消息
    public final String buildWithdrawMessage() {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.parseColor("#ff241e"));
        // Returns text such as " 恭喜<masked name>成功提现N元 ", with a name from NameProvider masked by
        // StringMasker. N is nextInt(95) + 5, so it falls between 5 and 99.
        String firstString = " 恭喜" + StringMasker.maskString(NameProvider.getName()) + "成功提现" +
                (RandomHolder.random.nextInt(95) + 5) + "元 ";
        return firstString;
    }

    /**
     * When true, the next refresh() call redraws the red-packet amount through refreshR and then
     * clears the flag. It is set before the thaw screen opens and after rewards, so the value is
     * reloaded on return.
     */
    public boolean needRefreshR = false;

    /**
     * Runs after every answer tap and decides what happens at the end of a round: a reward dialog,
     * a surprise dialog, or straight to waitNext. Its dialogs and reward flows end in waitNext,
     * which loads the next round.
     */
    public final void refreshSubAnswerUI() {
        // Returns at once while the round is half done (step 1 or 2). Only the third tap, which
        // leaves step at 3, gets past this check.
        if (step != 0 && step != 3) {
            return;
        }
        int answerNum = answerCount;
        int currentSize = answerNum % 3;
        // True after a multiple of three taps, such as 3, 6 or 9. In that case the reward dialog
        // is offered. A successful-round count that is a multiple of 20 also adds one to
        // surpriseRedCount, to be used later by the surprise branch below.
        if (answerNum % 3 == 0) {
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                surpriseRedCount++;
            }
            LogUtil.wxz("refreshSubAnswerUI----显示红包");
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialogHldtb.show(getActivity(), new SiZiChengyuRewardDialogHldtb.Listener() {
                @Override
                public void onOpen() {
                    Logger.log(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // At levels up to 3, the user's info is checked first so that a new user gets
                    // the fixed new-user reward instead of a video. From level 4 on, the video
                    // path is taken directly.
                    if (AppConfig.getInstance().getLevel() <= 3) {

                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> ou) throws Throwable {
                                        // A missing reply value skips the new-user check and goes
                                        // to the reward video.
                                        String data = ou.getValue();
                                        if (data == null) {
                                            rewardVideo("success_reward");
                                            return;
                                        }
                                        JSONObject jsonObject = new JSONObject(data);
                                        int code = jsonObject.getInt("code");
                                        // For any code other than 0 the reward video is offered
                                        // instead, which reaches waitNext on every exit path.
                                        if (code == 0) {
                                            JSONObject jobj = jsonObject.getJSONObject("data");
                                            int newuser = jobj.getInt("newuser");
                                            // Only newuser == 1 leads to the new-user reward
                                            // request; any other value, and a failed new-user
                                            // request, lead elsewhere: the video or a plain amount
                                            // refresh.
                                            if (newuser == 1) {
                                                // 领取新人红包
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                    }
                                                }, BackpressureStrategy.DROP)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> ou1) throws Throwable {
                                                                // A usable reply shows the result dialog with the
                                                                // fixed amount "15". Any other reply only refreshes
                                                                // the amount and moves on.
                                                                if (ou1.getItem() == null) {
                                                                    String data1 = ou1.getValue();
                                                                    Logger.log(TAG, "data:" + data1);
                                                                    SoundPlayer.playCongrats();
                                                                    RewardResuleDialogChengyuGxhdHldtb.show(getActivity(), "15", new RewardResuleDialogChengyuGxhdHldtb.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            // Same interstitial rule as after a video reward:
                                                                            // shown when getKxsx() is a multiple of
                                                                            // getInterstitialTarget2ExecTimes(), otherwise
                                                                            // MainActivity.checkAdCount runs.
                                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                                showInterstitialFull();
                                                                            } else {
                                                                                try {
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            playAddAmountAnim();
                                                                            needRefreshR = true;
                                                                            waitNext();
                                                                            // refreshAmount runs 1.5 seconds later from a plain
                                                                            // thread. Its request is subscribed on io and
                                                                            // observed on the main thread, so its view updates
                                                                            // still happen on the main thread.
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
                                            rewardVideo("success_reward");
                                        }
                                    }
                                });

                    } else {
                        rewardVideo("success_reward");
                    }
                }

                @Override
                public void onCancel() {
                    // Dismissing the red envelope shows an interstitial when
                    // getCancelRedEnvelope() is a multiple of getInterstitialTarget1ExecTimes().
                    // The round moves on either way.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            // When the tap count is not a multiple of three, the surprise dialog appears if the
            // successful-round count is a multiple of 20 or an earlier round left surpriseRedCount
            // above 0. Otherwise the round moves straight on.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || surpriseRedCount > 0) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialogHldtb.show(getActivity(), new SiZiChengyuJingXiRewardDialogHldtb.Listener() {
                    @Override
                    public void onConfirm() {
                        // The counter is cleared on both confirm and cancel, so each pending
                        // surprise is offered once.
                        surpriseRedCount = 0;
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        surpriseRedCount = 0;
                        waitNext();
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Number of surprise envelopes earned but not yet offered. It goes up in the reward branch of
     * refreshSubAnswerUI and back to 0 when the surprise dialog is answered.
     */
    public int surpriseRedCount;

    /**
     * Shows the wrong-answer state for the row that holds the tapped index: 0 to 3 is A, 4 to 7 is
     * B, 8 to 11 is C. All four cells get the error background, and then the correct character is
     * written into the answer cell with the right-answer background. Any other index shows only
     * the failure animation.
     */
    public final void showFailureAnimate(int index) {
        LogUtil.wxz("showFailureAnimate-------");
        failureAnim.setVisibility(View.VISIBLE);

        if (index < 0 || index > 3) {
            if (index >= 4 && index <= 7) {
                chengyuB1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                chengyuB2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                chengyuB3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                chengyuB4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                // indexOf gives the answer's position in the idiom. A result of -1, when the
                // answer is not in the idiom, leaves every cell in the error state.
                int answerIndex = questionB.idiomChars.indexOf(questionB.answer);
                if (answerIndex == 0) {
                    chengyuB1.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuB1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                } else if (answerIndex == 1) {
                    chengyuB2.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuB2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                } else if (answerIndex == 2) {
                    chengyuB3.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuB3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                } else if (answerIndex == 3) {
                    chengyuB4.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuB4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                }
                return;
            } else if (index >= 8 && index <= 11) {
                chengyuC1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                chengyuC2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                chengyuC3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                chengyuC4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
                int answerIndex = questionC.idiomChars.indexOf(questionC.answer);
                if (answerIndex == 0) {
                    chengyuC1.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuC1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                } else if (answerIndex == 1) {
                    chengyuC2.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuC2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                } else if (answerIndex == 2) {
                    chengyuC3.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuC3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                } else if (answerIndex == 3) {
                    chengyuC4.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                    chengyuC4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                }
                return;
            }
            return;
        }


        chengyuA1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
        chengyuA2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
        chengyuA3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
        chengyuA4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_error_bg));
        // Row A path: it is reached only for indices 0 to 3, because every other index returned
        // above.
        int answerIndex = questionA.idiomChars.indexOf(questionA.answer);
        if (answerIndex == 0) {
            chengyuA1.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
            chengyuA1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        } else if (answerIndex == 1) {
            chengyuA2.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
            chengyuA2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        } else if (answerIndex == 2) {
            chengyuA3.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
            chengyuA3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        } else if (answerIndex == 3) {
            chengyuA4.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
            chengyuA4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        }

        return;

    }

    /**
     * Colours chengyuViews[chengyuIndex] green-style or red-style according to answerCorrect. An
     * index at or past the array length is skipped, so the caller may run one step past the end.
     */
    public final void updateAnswerColor() {
        if (answerCorrect) {
            if (chengyuIndex < chengyuViews.length) {
                chengyuViews[chengyuIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                chengyuViews[chengyuIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else {
            if (chengyuIndex < chengyuViews.length) {
                chengyuViews[chengyuIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                chengyuViews[chengyuIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }
    }

    /**
     * Reloads the ingots value into the static totalAmount and animates the progress text from
     * lastAmount to it over one second.
     */
    public final void updateTotalAmount() {
        totalAmount = Double.valueOf(AppConfig.getInstance().getIngots());
        animateAmount(lastAmount, totalAmount, 1000, ingotsProgressText);
    }


    /**
     * Stops the hand animation and hides the hand, but keeps the overlay and canClick as they are.
     * The watcher uses it when the user has tapped in the last ten seconds.
     */
    public final void hideGuide() {
        guideShowing = false;
        if (handAnimatorSet != null) {
            handAnimatorSet.end();
        }
        guideImage.setVisibility(View.GONE);
    }

    /**
     * Starts after 600 ms and then steps every 150 ms. Each step colours the cell at chengyuIndex
     * and advances it, up to chengyuIndex 5. The step after that resets chengyuIndex to 0 and
     * gives every view the normal text and background colours. That is six colour steps before the
     * reset.
     */
    public final void resetChengyuColorsDelayed() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateAnswerColor();
                if (chengyuIndex < 5) {
                    chengyuIndex++;
                    handler.postDelayed(this, 150); // 150毫秒后执行下一个字符串的颜色变化
                } else {
                    chengyuIndex = 0;
                    for (TextView textView : chengyuViews) {
                        textView.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        textView.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600);
    }

    /**
     * Picks one of four holo colours by chengyuIndex; it is only valid while chengyuIndex is
     * between 0 and 3.
     */
    public final int getChengyuColor() {
        int[] characterColors = new int[]{getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark)};
        return characterColors[chengyuIndex];
    }

    /**
     * Shows an interstitial only when enough time has passed since the last one
     * (getInterstitialShowInterval) and the red-envelope cancel count is a multiple of
     * getInterstitialTarget1ExecTimes().
     */
    public final void checkShowInterstitial() {
        long latestShowInterstitial = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowInterstitial < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }

        int c = AppConfig.getInstance().getCancelRedEnvelope();

        if (c % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Asks the server to raise the user's level, but only at levels 1, 8, 30, 40, 45 and 48, and
     * only if that level has not been flagged yet. Other levels send nothing.
     */
    public final void checkUpdateLevel() {
        final int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if (level == 1 || level == 8 || level == 30 || level == 40
                || level == 45 || level == 48) {
            if (!AppConfig.getInstance().isUpdateLevelFlagged(level)) {
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> ou) throws Throwable {
                                // Only a usable reply (null item) is parsed. The status is read
                                // from the upper-case key "Code".
                                if (ou.getItem() == null) {
                                    String data = ou.getValue();
                                    Logger.log(TAG, "data:" + data);

                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("Code");

                                    // A reply of -100 stores the level through setUpdateLevel. A
                                    // reply of 0 flags the level so it is not sent again. Other
                                    // codes change nothing, so the same level can be tried again
                                    // on a later call.
                                    if (code == -100) {
                                        AppConfig.getInstance().setUpdateLevel(level);
                                    } else if (code == 0) {// 表示升级成功
                                        AppConfig.getInstance().setUpdateLevelFlag(level);
                                        // Levels 8 and 30 also show a rate-upgrade dialog, from
                                        // "1%" to "1.2%" and from "1.2%" to "1.5%". The shown-flag
                                        // makes each dialog appear once even if the flag above is
                                        // later lost.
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
    }

    /**
     * Turns a 0-based index into a 1-based group number for groups of three: ceil((i + 1) / 3).
     * Indices 0 to 2 give 1, 3 to 5 give 2, and 6 gives 3.
     */
    public int get(int i){
        return (int) Math.ceil((i + 1) / 3.0f);
    }

    public final void initView(View layout) {
        try {
            // Progress.json is read only while the map is empty, so a new view on the same
            // fragment does not read it again. Any error is swallowed, which leaves the map empty;
            // later lookups then return null.
            if (progressMap.size() == 0) {
                final String data = FileUtils2.readStreamToString(getContext().getAssets().open("Progress.json"));
                JSONObject jsonObject = new JSONObject(data);
                final Iterator<String> itr = jsonObject.keys();
                while (itr.hasNext()){
                    String key = itr.next();
                    Double value = jsonObject.getDouble(key);
                    progressMap.put(key, value);
                }
            }
        } catch (final Exception e) {
        }

        guideLayout = layout.findViewById(R.id._mGuideLayout);
        guideImage = layout.findViewById(R.id._mGuideIv);
        guideJumpImage = layout.findViewById(R.id._mGuideJamp);

        addIngotsAnim = layout.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        addAmountAnim = layout.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        addAmountAnim.setVisibility(View.INVISIBLE);
        addIngotsAnim.setVisibility(View.INVISIBLE);

        hongPictureOpenAnim = layout.findViewById(R.id._LottieAnimationViewHongPictureOpen);
        pictureOpenAnim = layout.findViewById(R.id._LottieAnimationViewPictureOpen);

        hongPictureOpenB = layout.findViewById(R.id._LottieAnimationViewHongPictureOpenB);
        pictureOpenAnimB = layout.findViewById(R.id._LottieAnimationViewPictureOpenB);
        hongPictureOpenC = layout.findViewById(R.id._LottieAnimationViewHongPictureOpenC);
        pictureOpenC = layout.findViewById(R.id._LottieAnimationViewPictureOpenC);

        successAnim = layout.findViewById(R.id._LottieAnimationViewSuccess);
        failureAnim = layout.findViewById(R.id._LottieAnimationViewFaiure);
        levelText = layout.findViewById(R.id._TextViewLevel);
        chengyuA1 = layout.findViewById(R.id._ChengYuTextViewA1);
        chengyuA2 = layout.findViewById(R.id._ChengYuTextViewA2);
        chengyuA3 = layout.findViewById(R.id._ChengYuTextViewA3);
        chengyuA4 = layout.findViewById(R.id._ChengYuTextViewA4);
        guideJumpImage.setOnClickListener(this);
        chengyuA1.setOnClickListener(this);
        chengyuA2.setOnClickListener(this);
        chengyuA3.setOnClickListener(this);
        chengyuA4.setOnClickListener(this);

        chengyuB1 = layout.findViewById(R.id._ChengYuTextViewB1);
        chengyuB2 = layout.findViewById(R.id._ChengYuTextViewB2);
        chengyuB3 = layout.findViewById(R.id._ChengYuTextViewB3);
        chengyuB4 = layout.findViewById(R.id._ChengYuTextViewB4);
        chengyuB1.setOnClickListener(this);
        chengyuB2.setOnClickListener(this);
        chengyuB3.setOnClickListener(this);
        chengyuB4.setOnClickListener(this);

        chengyuC1 = layout.findViewById(R.id._ChengYuTextViewC1);
        chengyuC2 = layout.findViewById(R.id._ChengYuTextViewC2);
        chengyuC3 = layout.findViewById(R.id._ChengYuTextViewC3);
        chengyuC4 = layout.findViewById(R.id._ChengYuTextViewC4);
        chengyuC1.setOnClickListener(this);
        chengyuC2.setOnClickListener(this);
        chengyuC3.setOnClickListener(this);
        chengyuC4.setOnClickListener(this);

        rAmountText = layout.findViewById(R.id._TextViewRAmount);

        amountEndText = layout.findViewById(R.id._TextViewRAmountEnd);

        transferImage = layout.findViewById(R.id._ImageViewTransfer);
        transferImage.setOnClickListener(this);

        transferEndImage = layout.findViewById(R.id._ImageViewTransferEnd);
        transferEndImage.setOnClickListener(this);

        bubbleBaoXiangImage = layout.findViewById(R.id._BubbleBaoXiang);
        bubbleBaoXiangImage.setOnClickListener(this);
        jieDongProgressText = layout.findViewById(R.id._TextViewJieDongProgress);
        levelProgressText = layout.findViewById(R.id._TextViewLevelProgress);
        jieDongProgressText.setOnClickListener(this);
        ingotsProgressText = layout.findViewById(R.id._TextViewIngotsProgress);
        goMoneyText = layout.findViewById(R.id._GoMoneyTextView);
        goMoneyText.setOnClickListener(this);

        // First ingots text before any animation, in the same "value/30元" form that animateAmount
        // writes.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30" + "元");
        // When TransferDialog has a helper, the remaining-level hint is forced to 0. Otherwise it
        // comes from LevelRewardDialog.getRemainingProgress().
        if (TransferDialog.getHelper() != null) {
            levelProgressText.setText("还差" + 0 + "关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        userIdText = layout.findViewById(R.id._TextViewUserId);
        nicknameText = layout.findViewById(R.id._TextViewNickname);
        unlockRImage = layout.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = layout.findViewById(R.id._TextViewHintLevel);
        avatarImage = layout.findViewById(R.id._ImageViewAvatar);
        userLevelText = layout.findViewById(R.id._TextViewUserLevel);
        txHintText = layout.findViewById(R.id._TextViewTxHint);
        bubble1Anim = layout.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Anim = layout.findViewById(R.id._LottieAnimationViewBubble2);
        jieDongHongbaoAnim = layout.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        jieDongHongbaoAnim.setOnClickListener(this);
        jieDongCloseAnim = layout.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        jieDongHongBaoLayout = layout.findViewById(R.id._JieDongHongBaoLayout);
        closeImage = layout.findViewById(R.id._ImageViewClose);
        closeImage.setOnClickListener(this);
        answerRightCheck = layout.findViewById(R.id.answer_right_check);
        answerErrorCheck = layout.findViewById(R.id.answer_error_check);

        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getOaid())) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        baiYuanRedBagImage = layout.findViewById(R.id._BaiYuanRedBag);
        baiYuanRedBagAnim = layout.findViewById(R.id._LottieAnimationViewBaiYuanRedBag);
        levelRewardAnim = layout.findViewById(R.id._LottieAnimationViewLevelReward);
        levelRewardButtonImage = layout.findViewById(R.id._LevelReward);
        baiYuanRedBagAnim.setOnClickListener(this);
        baiYuanRedBagImage.setOnClickListener(this);
        levelRewardButtonImage.setOnClickListener(this);
        levelRewardAnim.setOnClickListener(this);
        levelRewardImage = layout.findViewById(R.id._ImageViewLevelReward);
        iTransferImage = layout.findViewById(R.id._ImageViewITransfer);
        kefuImage = layout.findViewById(R.id._ImageViewKefu);
        kefuImage.setOnClickListener(this);
        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        levelRewardImage.setOnClickListener(this);
        iTransferImage.setOnClickListener(this);

        avatarLayout = layout.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);

        userLevelText.setOnClickListener(this);
        unlockRImage.setOnClickListener(this);
        inviteImage =layout.findViewById(R.id._ImageViewInvite);
        inviteImage.setOnClickListener(this);
        // A button that opens TestToolDialog; it has its own listener instead of going through
        // onClick.
        testToolButton = (Button) layout.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        noticeView = layout.findViewById(R.id._NoticeView);
        noticeView.setVisibility(View.GONE);
        // Builds the looping video view; nothing is attached to the layout here.
        initVideoView();
        adHelper = ActivityHelper.getInstance(getActivity());
        // Makes the first refresh() after the view is created redraw the red-packet text.
        needRefreshR = true;
    }

    /**
     * 显示下一题
     */
    public final void next() {
        // 默认加载三次题目
        LogUtil.wxz("next()----begin");
        // New questions are built only at the start (step 0) or after a full round (step 3). In
        // any other state refreshUI only redraws the current questions.
        if (step == 3 || step == 0) {

            try {
                String text;
                if (chengyuList.size() > listIndex) {
                    text = chengyuList.get(listIndex);
                    listIndex++;
                } else {
                    text = chengyuList.get(0);
                    listIndex = 1;
                }
                // listIndex is saved after every question, so an interrupted round resumes at the
                // next unused line.
                AppConfig.getInstance().setLocalAnswerNum(listIndex);
                // A line shorter than eight characters is skipped for this slot, which keeps the
                // previous question. Example: "龙飞凤舞｜凤｜封" gives idiomChars "龙飞凤舞", answer "凤" and
                // distractor "封".
                if (text.length() >= 8) {
                    questionA = new QcyzqvivoFragment.ChengyuQuestion();
                    questionA.idiomChars = text.substring(0, 4);
                    questionA.answer = text.substring(5, 6);
                    questionA.distractor = text.substring(7, 8);
                    questionA.typedText = "";
                }

                if (chengyuList.size() > listIndex) {
                    text = chengyuList.get(listIndex);
                    listIndex++;
                } else {
                    text = chengyuList.get(0);
                    listIndex = 1;
                }
                AppConfig.getInstance().setLocalAnswerNum(listIndex);
                if (text.length() >= 8) {
                    questionB = new QcyzqvivoFragment.ChengyuQuestion();
                    questionB.idiomChars = text.substring(0, 4);
                    questionB.answer = text.substring(5, 6);
                    questionB.distractor = text.substring(7, 8);
                    questionB.typedText = "";
                }

                if (chengyuList.size() > listIndex) {
                    text = chengyuList.get(listIndex);
                    listIndex++;
                } else {
                    text = chengyuList.get(0);
                    listIndex = 1;
                }
                AppConfig.getInstance().setLocalAnswerNum(listIndex);
                if (text.length() >= 8) {
                    questionC = new QcyzqvivoFragment.ChengyuQuestion();
                    questionC.idiomChars = text.substring(0, 4);
                    questionC.answer = text.substring(5, 6);
                    questionC.distractor = text.substring(7, 8);
                    questionC.typedText = "";
                }
            } catch (Exception e) {
                LogUtil.wxz("HldtbVivoFragment--next()收到异常===" + e.getLocalizedMessage());
                // Reached when loading fails, for example when chengyuList is still empty and
                // get(0) throws. All three questions are then drawn at random from a built-in
                // list. nextInt(20) % 20 gives 0 to 19, so only the first twenty of the twenty-two
                // entries can be picked.
                int index = RANDOM.nextInt(20) % 20;// 生成0到19之间的随机数作为索引
                List<String> chengyuQuestionList = new ArrayList<>();
                chengyuQuestionList.add("龙飞凤舞｜凤｜封");
                chengyuQuestionList.add("兔死狐悲｜悲｜杯");
                chengyuQuestionList.add("抱头鼠窜｜鼠｜数");
                chengyuQuestionList.add("八面玲珑｜八｜爸");
                chengyuQuestionList.add("花容月貌｜貌｜冒");
                chengyuQuestionList.add("井底之蛙｜井｜丼");
                chengyuQuestionList.add("恨入骨髓｜髓｜隧");
                chengyuQuestionList.add("无穷无尽｜无｜舞");
                chengyuQuestionList.add("昂首挺胸｜胸｜兄");
                chengyuQuestionList.add("无精打采｜精｜京");
                chengyuQuestionList.add("狗急跳墙｜跳｜条");
                chengyuQuestionList.add("不耻下问｜下｜喜");
                chengyuQuestionList.add("外圆内方｜圆｜元");
                chengyuQuestionList.add("化险为夷｜化｜华");
                chengyuQuestionList.add("头重脚轻｜重｜崇");
                chengyuQuestionList.add("游戏人间｜游｜幽");
                chengyuQuestionList.add("忍无可忍｜无｜舞");
                chengyuQuestionList.add("坐立不安｜坐｜座");
                chengyuQuestionList.add("挥汗如雨｜雨｜语");
                chengyuQuestionList.add("小试牛刀｜牛｜女");
                chengyuQuestionList.add("酒囊饭袋｜饭｜反");
                chengyuQuestionList.add("惊弓之鸟｜鸟｜脑");
                String s1 = chengyuQuestionList.get(index);
                if (s1.length() >= 8) {
                    questionA = new QcyzqvivoFragment.ChengyuQuestion();
                    questionA.idiomChars = s1.substring(0, 4);
                    questionA.answer = s1.substring(5, 6);
                    questionA.distractor = s1.substring(7, 8);
                    questionA.typedText = "";
                }

                // B and C are drawn independently of A, so the same idiom can appear in more than
                // one row.
                String s2 = chengyuQuestionList.get(RANDOM.nextInt(20) % 20);
                if (s2.length() >= 8) {
                    questionB = new QcyzqvivoFragment.ChengyuQuestion();
                    questionB.idiomChars = s2.substring(0, 4);
                    questionB.answer = s2.substring(5, 6);
                    questionB.distractor = s2.substring(7, 8);
                    questionB.typedText = "";
                }

                String s3 = chengyuQuestionList.get(RANDOM.nextInt(20) % 20);
                if (s3.length() >= 8) {
                    questionC = new QcyzqvivoFragment.ChengyuQuestion();
                    questionC.idiomChars = s3.substring(0, 4);
                    questionC.answer = s3.substring(5, 6);
                    questionC.distractor = s3.substring(7, 8);
                    questionC.typedText = "";
                }
            }
        }
        refreshUI();

    }

    /**
     * Shows the full first-run guide: the overlay plus the hand. Answer taps stop hiding the hand
     * (canClick false) until resetGuide runs. setShowGuide(true) stops onResume from showing the
     * guide again.
     */
    public final void showGuide() {
        guideImage.setVisibility(View.VISIBLE);
        guideLayout.setVisibility(View.VISIBLE);
        canClick = false;
        AppConfig.getInstance().setShowGuide(true);
        guideShowing = true;
        // The animator set is shared with startGuide and built only once. It moves the hand 15 px
        // left and up and back, both axes together, every 500 ms without end.
        if (handAnimatorSet == null) {
            handAnimatorSet = new AnimatorSet(); // 创建一个新的 AnimatorSet
            // 创建 ObjectAnimator 对象，并将它们添加到 AnimatorSet 中
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideImage, "translationX", 0, -15, 0);
            animator1.setRepeatCount(ObjectAnimator.INFINITE);
            animator1.setDuration(500);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideImage, "translationY", 0, -15, 0);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);
            animator2.setDuration(500);

            handAnimatorSet.playTogether(animator1, animator2); // 将动画同步执行
        }
        handAnimatorSet.start(); // 开始播放动画

    }

    /**
     * Creates a looping VideoView with a RenderViewFactory renderer and a BubbleHelper controller.
     * It is kept only in fields; no code shown here places it in a layout.
     */
    public final void initVideoView() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);

        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);
    }


    public MediaPlayer mediaPlayer;

    /**
     * Dispatches every click registered in initView by view id. The twelve idiom cells map row by
     * row to answer indices 0 to 11.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Bubble 1 and the bubble box share one dialog. A confirm plays the video with scene
        // "bubble_1", whose recorded time hides the box for ten seconds through the watcher
        // thread.
        if (id == R.id._LottieAnimationViewBubble1 || id == R.id._BubbleBaoXiang) {
            BubbleDialogHldtb.show(getActivity(), new BubbleDialogHldtb.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }

                @Override
                public void onFailure() {
                    int c = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger.log(TAG, "redEnveploeCancel:" + c);
                    Logger.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    // Declining shows an interstitial when the cancel count is a multiple of
                    // getInterstitialTarget1ExecTimes().
                    if (c % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (id == R.id._LottieAnimationViewBubble2) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }

                @Override
                public void onFailure() {
                    int c = AppConfig.getInstance().getCancelRedEnvelope();
                    if (c % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (id == R.id._ImageViewLevelReward || id == R.id._LottieAnimationViewLevelReward || id == R.id._TextViewLevelProgress || id == R.id._LevelReward) {
            // All four level-reward views open the same dialog; closing it may show an
            // interstitial through checkShowInterstitial.
            LevelRewardDialogChengyuHldtb.showDialog(getActivity(), new LevelRewardDialogChengyuHldtb.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._ImageViewTransferEnd) {
            LogUtil.wxz("----------提现");
            // After the withdraw dialog closes, the amounts, avatar, red packet and level text are
            // all reloaded. MainActivity.checkLevelUpgrade runs last; any exception it throws is
            // printed and ignored.
            TiXianDialogChengyuHldtb.show(getActivity(), new TiXianDialogChengyuHldtb.Listener() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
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
        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            // Closing the dialog with a refresh only reloads the avatar, user id and nickname.
            MyChengyuDialogHldtb.showDialog(getActivity(), new MyChengyuDialogHldtb.Listener() {
                @Override
                public void onRefresh() {
                    refreshAvatar();

                }
            });
        } else if (id == R.id._ImageViewUnLockR) {
            // The flag is set before the thaw screen opens, so the refresh in onResume redraws the
            // red packet on return.
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._ImageViewInvite) {
            // Marks the invite screen as opened from this view (type 1) before starting it.
            AppConfig.getInstance().setInviteFromType(1);
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (id == R.id._LottieAnimationViewJieDongHongbao
                || id == R.id._LottieAnimationViewBaiYuanRedBag
                || id == R.id._TextViewJieDongProgress || id == R.id._BaiYuanRedBag) {
            // All four thaw views hide the thaw banner and open the thaw screen, with a red-packet
            // redraw on return.
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._ImageViewClose) {
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            jieDongCloseAnim.setVisibility(View.VISIBLE);
            jieDongCloseAnim.playAnimation();
            // The close animation is shown for one second and then hidden again. The Handler is
            // created on the main thread's looper because onClick runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jieDongCloseAnim.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } else if (id == R.id._ImageViewTransfer) {
            LogUtil.wxz("----------提现");
            TiXianDialogChengyuHldtb.show(getActivity(), new TiXianDialogChengyuHldtb.Listener() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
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
        } else if (id == R.id._ChengYuTextViewA1) {
            // Row A cells, indices 0 to 3.
            onAnswerClick(0);
        } else if (id == R.id._ChengYuTextViewA2) {
            onAnswerClick(1);
        } else if (id == R.id._ChengYuTextViewA3) {
            onAnswerClick(2);
        } else if (id == R.id._ChengYuTextViewA4) {
            onAnswerClick(3);
        } else if (id == R.id._ChengYuTextViewB1) {
            onAnswerClick(4);
        } else if (id == R.id._ChengYuTextViewB2) {
            onAnswerClick(5);
        } else if (id == R.id._ChengYuTextViewB3) {
            onAnswerClick(6);
        } else if (id == R.id._ChengYuTextViewB4) {
            onAnswerClick(7);
        } else if (id == R.id._ChengYuTextViewC1) {
            onAnswerClick(8);
        } else if (id == R.id._ChengYuTextViewC2) {
            onAnswerClick(9);
        } else if (id == R.id._ChengYuTextViewC3) {
            onAnswerClick(10);
        } else if (id == R.id._ChengYuTextViewC4) {
            onAnswerClick(11);
        } else if (id == R.id._mGuideJamp) {
            resetGuide();
        }
    }

    /**
     * Builds the views, starts loading the idiom list, restores the saved line index, and starts
     * the watcher thread. It also fetches the withdraw ratio. The first round is loaded later, in
     * onViewStateRestored.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View view = inflater.inflate(R.layout.fragment_hldtb_vivo_home, container, false);
        initView(view);
        loadChengyuList();
        // Restored after the list load has started. The load runs on its own thread, so next() may
        // run before any line is present and fall back to the built-in idioms.
        listIndex = AppConfig.getInstance().getLocalAnswerNum();
        // Polls once a second. Changes to views are handed to MainThreadExecutor instead of being
        // made on this thread.
        watcherThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until onDestroyView interrupts this thread; each onCreateView
                // starts a new one.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // The bubble box is visible only when more than ten seconds have passed since
                    // the last "bubble_1" reward.
                    long time = AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    if (System.currentTimeMillis() - time > 10000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubbleBaoXiangImage.setVisibility(View.VISIBLE);
                            }
                        });

                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubbleBaoXiangImage.setVisibility(View.INVISIBLE);
                            }
                        });

                    }
                    // While the full guide overlay is up, the idle hand is left alone.
                    if (!canClick) {
                        continue;
                    }
                    // With no answer tap in the last ten seconds, the hand guide starts, provided
                    // all three questions exist. A recent tap hides it again.
                    long answerTime = AppConfig.getInstance().getLatestAnswerTarget("handClick");
                    if (System.currentTimeMillis() - answerTime > 10000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (questionA != null && questionB != null && questionC != null) {
                                    startGuide();
                                }
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                hideGuide();
                            }
                        });
                    }
                }
            }
        });
        watcherThread.start();

        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> ou) throws Throwable {
                        try {
                            String data = ou.getValue();
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject jobj = jsonObject.getJSONObject("data");
                                // The ratio arrives as text such as "1.2%". Removing the percent
                                // sign gives 1.2, which refresh() uses to compute the amount still
                                // needed. Any parse or network error is swallowed, and the stored
                                // ratio stays as it was.
                                float ratio = Float.valueOf(jobj.getString("ratio").replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(ratio);
                                refresh();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        return view;
    }

    /**
     * Reads the "chengyu2.txt" asset line by line into chengyuList on a new thread and adds to
     * whatever the list already holds. Only IOException is caught and logged.
     */
    public final void loadChengyuList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                try {
                    List<String> reply = new ArrayList<>();

                    InputStream inputStream = getContext().getAssets().open("chengyu2.txt");

                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line; // 用于存储每一行字符串的变量
                    while ((line = reader.readLine()) != null) { // 读取每一行字符串，当读到文件结尾时退出循环
                        chengyuList.add(line); // 将读取到的字符串添加到结果列表中
                    }

                    reader.close();
                } catch (IOException e) {
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + e.getLocalizedMessage().toString());
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The polling thread from the latest onCreateView; it is cleared when the view is destroyed.
     */
    private Thread watcherThread;

    @Override
    public void onDestroyView() {
        // Interrupting the thread ends its loop, either through the interrupt check or by making
        // its one-second sleep throw. Setting the field to null makes a second call harmless.
        if (watcherThread != null) {
            watcherThread.interrupt();
            watcherThread = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background music stops whenever the fragment leaves the foreground; onResume starts it
        // again only if music is turned on.
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        // Shows the thaw progress by looking up the thaw count as a string key in progressMap. A
        // missing key gives null.
        int thawRedEnvelope = AppConfig.getInstance().getThawRedEnvelope();
        Double progress=progressMap.get(""+thawRedEnvelope);
        LogUtil.wxz("thawRedEnvelope===" + thawRedEnvelope+"----progress==="+progress);
        jieDongProgressText.setText(progress + "%");
        String endAmount = LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots());
        amountEndText.setText(endAmount + "元");
        // Shows the first eight characters of the user id. A null id, or one shorter than eight
        // characters, throws, and the error is swallowed, so the old text stays.
        try {
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {
        }
        nicknameText.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
        refresh();
        refreshAmount();
        if(AppConfig.getInstance().isEnabledShare()){
            inviteImage.setVisibility(View.VISIBLE);
        }else{
            inviteImage.setVisibility(View.INVISIBLE);
        }
        // The thaw banner reappears only when the withdraw-success flag is set and the thaw flag
        // is not.
        if (AppConfig.getInstance().isShowTixianchenggongUi() && !AppConfig.getInstance().isShowJiedongUi()) {
            jieDongHongBaoLayout.setVisibility(View.VISIBLE);
            jieDongCloseAnim.setVisibility(View.INVISIBLE);
        }
        refreshR();
        // The full guide is shown on each resume until showGuide has stored its flag.
        if(!Boolean.valueOf(AppConfig.getInstance().isShowGuide())){
            showGuide();
        }
    }

    /**
     * The first round is loaded here, after the views exist. At level 1, next() waits until the
     * new-user dialog reports success; at other levels it runs at once.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (AppConfig.getInstance().getLevel() == 1) {
            NewUserRDialog.show(getActivity(), new NewUserRDialog.Listener() {
                @Override
                public void onSuccess() {
                    LogUtil.wxz("next()调用来自----onViewStateRestored--onSuccess");
                    next();
                }
            });
        } else {
            LogUtil.wxz("next()调用来自----onViewStateRestored--else");
            next();
        }
    }

    /**
     * Lists the "videos" asset folder once and turns each file name into an Android asset URL.
     * Later calls return the cached list; a listing error leaves it empty.
     */
    public final List<String> getVideoUrls() {
        if (videoUrls.size() == 0 && videoUrls.size() == 0) {
            try {
                String[] videosFiles = getContext().getAssets().list("videos");

                for (int i = 0; i < videosFiles.length; i++) {
                    String url="file:///android_asset/videos/" + videosFiles[i];
                    videoUrls.add(url);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return videoUrls;
    }

    /**
     * Shows the default avatar when no head image URL is stored; if setting the resource throws,
     * it sets the drawable directly. A stored URL is loaded only on the first call, so later calls
     * skip loading even if the URL has changed.
     */
    public final void refreshAvatar() {
        // 显示头像
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        if (headImgUrl == null) {
            try {
                avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                avatarImage.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        } else {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, headImgUrl);
                avatarLoaded = true;
            }

        }
        // Same swallowed eight-character id display as in onResume.
        try {
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {
        }
        nicknameText.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
    }

    /**
     * Starts the hand guide without the overlay and without blocking clicks. It shares the
     * animator set with showGuide, then places the hand through showHandTipCheck.
     */
    public final void startGuide() {
        guideImage.setVisibility(View.VISIBLE);
        guideShowing = true;
        if (handAnimatorSet == null) {
            handAnimatorSet = new AnimatorSet(); // 创建一个新的 AnimatorSet
            // 创建 ObjectAnimator 对象，并将它们添加到 AnimatorSet 中
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideImage, "translationX", 0, -15, 0);
            animator1.setRepeatCount(ObjectAnimator.INFINITE);
            animator1.setDuration(500);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideImage, "translationY", 0, -15, 0);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);
            animator2.setDuration(500);

            handAnimatorSet.playTogether(animator1, animator2); // 将动画同步执行
        }
        handAnimatorSet.start(); // 开始播放动画
        showHandTipCheck();

    }

    /**
     * Points the hand at the first question whose typedText is still empty, in the order A, B, C.
     * The column passed is the answer position. Nothing happens if any question is missing or all
     * three are answered.
     */
    public final void showHandTipCheck() {
        if (guideShowing) {
            if (questionA == null || questionB == null || questionC == null) {
                LogUtil.wxz("错误----成语题目为空-----");
                return;
            }
            if (questionA.typedText.length() == 0) {
                int answerIndex = questionA.idiomChars.indexOf(questionA.answer);
                if (answerIndex == 0) {
                    showGuideAt(chengyuA1, answerIndex, 1);
                } else if (answerIndex == 1) {
                    showGuideAt(chengyuA2, answerIndex, 1);
                } else if (answerIndex == 2) {
                    showGuideAt(chengyuA3, answerIndex, 1);
                } else if (answerIndex == 3) {
                    showGuideAt(chengyuA4, answerIndex, 1);
                } else {
                    LogUtil.wxz("default-A---没找到答案位置");
                }
            } else if (questionB.typedText.length() == 0) {
                LogUtil.wxz("showHandTipCheck---小手在第二题");
                int answerIndex = questionB.idiomChars.indexOf(questionB.answer);
                if (answerIndex == 0) {
                    showGuideAt(chengyuB1, answerIndex, 2);
                } else if (answerIndex == 1) {
                    showGuideAt(chengyuB2, answerIndex, 2);
                } else if (answerIndex == 2) {
                    showGuideAt(chengyuB3, answerIndex, 2);
                } else if (answerIndex == 3) {
                    showGuideAt(chengyuB4, answerIndex, 2);
                } else {
                    LogUtil.wxz("default--B--没找到答案位置");
                }
            } else if (questionC.typedText.length() == 0) {
                LogUtil.wxz("showHandTipCheck---小手在第三题");
                int answerIndex = questionC.idiomChars.indexOf(questionC.answer);
                if (answerIndex == 0) {
                    showGuideAt(chengyuC1, answerIndex, 3);
                } else if (answerIndex == 1) {
                    showGuideAt(chengyuC2, answerIndex, 3);
                } else if (answerIndex == 2) {
                    showGuideAt(chengyuC3, answerIndex, 3);
                } else if (answerIndex == 3) {
                    showGuideAt(chengyuC4, answerIndex, 3);
                } else {
                    LogUtil.wxz("default--C--没找到答案位置");
                }
            } else {
                LogUtil.wxz("错误---小手未找到提示位置-----");
            }
        }
    }

    /**
     * Redraws after next(): it animates the ingots progress, updates the remaining-level text,
     * plays the next-question sound, and refills the idiom cells.
     */
    public final void refreshUI() {
        LogUtil.wxz("refreshUI----begin");
        updateTotalAmount();
        refreshLevelProgressText();
        // 播放问题出现声音
        SoundPlayer.playChengyuNext();
        AppConfig.getInstance().getAnswerSuccessNum();
        // 刷新成语UI
        refreshChengyuUI();

    }

    /**
     * Shows how many levels remain, using LevelRewardDialog.getRemainingProgress().
     */
    public final void refreshLevelProgressText() {
        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * Ends the guide fully: it clears both flags, hides the overlay and the hand, and stops the
     * animation. The skip button and a correct answer in row C call it.
     */
    public final void resetGuide() {
        guideShowing = false;
        canClick = true;
        guideLayout.setVisibility(View.GONE);
        if (handAnimatorSet != null) {
            handAnimatorSet.end();
        }
        guideImage.setVisibility(View.GONE);
    }

    /**
     * Request type 0 with ad id 0 asks only for the current totals, without claiming an ad reward.
     * A usable reply stores the totals, redraws through refresh(), and updates the notification.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> ou) throws Throwable {
                        if (ou.getItem() == null) {
                            String data = ou.getValue();
                            Logger.log(TAG, "rewardBubble data : " + data);
                            JSONObject jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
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
     * Shows the stored red packet. A null value or the text "0" is shown as "0.00元".
     */
    public final void refreshR() {
        // 显示当前现金
        String redpacket = AppConfig.getInstance().getTotalRedPacket();
        if (redpacket == null|| redpacket.equals("0")) {
            redpacket = "0.00";
        }
        rAmountText.setText(redpacket + "元");
    }


    /**
     * Redraws the red packet, the level and the withdraw hint. The amount still needed is 30
     * divided by the current ratio, minus the red packet. Example: with ratio 1.5 and 12.30 held,
     * 20 − 12.30 leaves "还差7.70可全部提现"; zero or less gives the all-withdrawable text.
     */
    public final void refresh() {
        Logger.log(TAG, "refresh");
        // 显示当前现金
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        // While TransferDialog has a helper, the amount shown and used comes from
        // helper.getAmount() instead of the stored red packet.
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String amountS = AMOUNT_FORMAT.format(helper.getAmount());
            rAmountText.setText(amountS + "元");
            int levelNew = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("等级:" + levelNew);
            Logger.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger.log(TAG, "totalRedPacket: " + Double.valueOf(amountS));
            double v = (30.0f / AppConfig.getInstance().getCurrentRatio()) - Double.valueOf(amountS);
            Logger.log(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + AMOUNT_FORMAT.format(v) + "可全部提现");
            }
        } else {
            // If the amount on screen parses to 0, it is redrawn from AppConfig. A parse failure
            // is ignored, and the flag check below may still redraw it.
            try {
                double amount = Double.valueOf(rAmountText.getText().toString().replace("元", ""));
                if (amount == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }
            int levelNew = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("等级:" + levelNew);
            // The stored red packet, "0.00" when it is empty, is parsed as the held amount in the
            // same formula as above.
            double v = (30.0f / AppConfig.getInstance().getCurrentRatio()) - (Double.valueOf(totalRedPacket));
            Logger.log(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + AMOUNT_FORMAT.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Plays both gain animations and counts the red-packet text from runningAmount up to the
     * stored total over one second. runningAmount starts at 0, so the first call counts from 0.00.
     * Example: a total of "3.50" counts 0.00 to 3.50 and leaves runningAmount at 3.5.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        addAmountAnim.setVisibility(View.VISIBLE);
        addIngotsAnim.playAnimation();
        addIngotsAnim.setVisibility(View.VISIBLE);
        targetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(runningAmount, targetAmount, 1000, rAmountText);
        runningAmount = targetAmount;
    }


    /**
     * At step 0 or 3 it starts a fresh round: it resets step to 0, hides the opened overlays,
     * replays the picture animations, resets all twelve backgrounds and writes each idiom with the
     * distractor at the answer position. Between those steps it only hides the success and failure
     * marks.
     */
    public final void refreshChengyuUI() {
        LogUtil.wxz("refreshChengYuUI----begin");
        successAnim.setVisibility(View.INVISIBLE);
        failureAnim.setVisibility(View.INVISIBLE);
        if (step == 3 || step == 0) {
            LogUtil.wxz("开始填充成语题目----refreshChengYuUI");
            step = 0;
            SoundPlayer.playChengyuNext();
            hongPictureOpenAnim.setVisibility(View.INVISIBLE);
            hongPictureOpenB.setVisibility(View.INVISIBLE);
            hongPictureOpenC.setVisibility(View.INVISIBLE);
            pictureOpenAnim.playAnimation();
            pictureOpenAnimB.playAnimation();

            pictureOpenC.playAnimation();
            chengyuA1.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuA2.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuA3.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuA4.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuB1.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuB2.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuB3.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuB4.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuC1.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuC2.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuC3.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            chengyuC4.setBackground(getActivity().getDrawable(R.mipmap.cyquestion));
            // Example: idiomChars "龙飞凤舞" with answer "凤" at position 2 fills row A with 龙, 飞, 封
            // and 舞. The cell holding the distractor is the one that counts as correct.
            int answerIndex = questionA.idiomChars.indexOf(questionA.answer);
            if (answerIndex == 0) {
                chengyuA1.setText(questionA.distractor);
                chengyuA2.setText(questionA.idiomChars.substring(1, 2));
                chengyuA3.setText(questionA.idiomChars.substring(2, 3));
                chengyuA4.setText(questionA.idiomChars.substring(3, 4));
            } else if (answerIndex == 1) {
                chengyuA1.setText(questionA.idiomChars.substring(0, 1));
                chengyuA2.setText(questionA.distractor);
                chengyuA3.setText(questionA.idiomChars.substring(2, 3));
                chengyuA4.setText(questionA.idiomChars.substring(3, 4));
            } else if (answerIndex == 2) {
                chengyuA1.setText(questionA.idiomChars.substring(0, 1));
                chengyuA2.setText(questionA.idiomChars.substring(1, 2));
                chengyuA3.setText(questionA.distractor);
                chengyuA4.setText(questionA.idiomChars.substring(3, 4));
            } else if (answerIndex == 3) {
                chengyuA1.setText(questionA.idiomChars.substring(0, 1));
                chengyuA2.setText(questionA.idiomChars.substring(1, 2));
                chengyuA3.setText(questionA.idiomChars.substring(2, 3));
                chengyuA4.setText(questionA.distractor);
            } else {
                LogUtil.wxz("default----没找到答案位置");
            }

            // 第二题
            int bAnswerIndex = questionB.idiomChars.indexOf(questionB.answer);
            if (bAnswerIndex == 0) {
                chengyuB1.setText(questionB.distractor);
                chengyuB2.setText(questionB.idiomChars.substring(1, 2));
                chengyuB3.setText(questionB.idiomChars.substring(2, 3));
                chengyuB4.setText(questionB.idiomChars.substring(3, 4));
            } else if (bAnswerIndex == 1) {
                chengyuB1.setText(questionB.idiomChars.substring(0, 1));
                chengyuB2.setText(questionB.distractor);
                chengyuB3.setText(questionB.idiomChars.substring(2, 3));
                chengyuB4.setText(questionB.idiomChars.substring(3, 4));
            } else if (bAnswerIndex == 2) {
                chengyuB1.setText(questionB.idiomChars.substring(0, 1));
                chengyuB2.setText(questionB.idiomChars.substring(1, 2));
                chengyuB3.setText(questionB.distractor);
                chengyuB4.setText(questionB.idiomChars.substring(3, 4));
            } else if (bAnswerIndex == 3) {
                chengyuB1.setText(questionB.idiomChars.substring(0, 1));
                chengyuB2.setText(questionB.idiomChars.substring(1, 2));
                chengyuB3.setText(questionB.idiomChars.substring(2, 3));
                chengyuB4.setText(questionB.distractor);
            }

            // 第三题
            int cAnswerIndex = questionC.idiomChars.indexOf(questionC.answer);
            if (cAnswerIndex == 0) {
                chengyuC1.setText(questionC.distractor);
                chengyuC2.setText(questionC.idiomChars.substring(1, 2));
                chengyuC3.setText(questionC.idiomChars.substring(2, 3));
                chengyuC4.setText(questionC.idiomChars.substring(3, 4));
            } else if (cAnswerIndex == 1) {
                chengyuC1.setText(questionC.idiomChars.substring(0, 1));
                chengyuC2.setText(questionC.distractor);
                chengyuC3.setText(questionC.idiomChars.substring(2, 3));
                chengyuC4.setText(questionC.idiomChars.substring(3, 4));
            } else if (cAnswerIndex == 2) {
                chengyuC1.setText(questionC.idiomChars.substring(0, 1));
                chengyuC2.setText(questionC.idiomChars.substring(1, 2));
                chengyuC3.setText(questionC.distractor);
                chengyuC4.setText(questionC.idiomChars.substring(3, 4));
            } else if (cAnswerIndex == 3) {
                chengyuC1.setText(questionC.idiomChars.substring(0, 1));
                chengyuC2.setText(questionC.idiomChars.substring(1, 2));
                chengyuC3.setText(questionC.idiomChars.substring(2, 3));
                chengyuC4.setText(questionC.distractor);
            }

            // The level text shows the successful-round count plus one; a count of 4 shows "第5关".
            int questionNum = AppConfig.getInstance().getAnswerSuccessNum();
            questionNum = AppConfig.getInstance().getAnswerSuccessNum();
            levelText.setText("第" + (questionNum + 1) + "关");
            LogUtil.wxz("更新关卡:" + levelText.getText());
        }

        // The hand is moved on every call. showHandTip does nothing unless the guide is showing.
        showHandTip();

    }

    /**
     * Chooses the row for the hand from answeredSlot: below 3 is row A, below 8 is row B, and
     * anything else is row C. onAnswerClick raises answeredSlot after a correct answer in row A or
     * B.
     */
    public final void showHandTip() {
        if (guideShowing) {
            if (answeredSlot < 3) {
                int answerIndex = questionA.idiomChars.indexOf(questionA.answer);
                if (answerIndex == 0) {
                    showGuideAt(chengyuA1, answerIndex, 1);
                } else if (answerIndex == 1) {
                    showGuideAt(chengyuA2, answerIndex, 1);
                } else if (answerIndex == 2) {
                    showGuideAt(chengyuA3, answerIndex, 1);
                } else if (answerIndex == 3) {
                    showGuideAt(chengyuA4, answerIndex, 1);
                } else {
                    LogUtil.wxz("default-A---没找到答案位置");
                }
            } else if (answeredSlot < 8) {
                int answerIndex = questionB.idiomChars.indexOf(questionB.answer);
                if (answerIndex == 0) {
                    showGuideAt(chengyuB1, answerIndex, 2);
                } else if (answerIndex == 1) {
                    showGuideAt(chengyuB2, answerIndex, 2);
                } else if (answerIndex == 2) {
                    showGuideAt(chengyuB3, answerIndex, 2);
                } else if (answerIndex == 3) {
                    showGuideAt(chengyuB4, answerIndex, 2);
                } else {
                    LogUtil.wxz("default--B--没找到答案位置");
                }
            } else {
                int answerIndex = questionC.idiomChars.indexOf(questionC.answer);
                if (answerIndex == 0) {
                    showGuideAt(chengyuC1, answerIndex, 3);
                } else if (answerIndex == 1) {
                    showGuideAt(chengyuC2, answerIndex, 3);
                } else if (answerIndex == 2) {
                    showGuideAt(chengyuC3, answerIndex, 3);
                } else if (answerIndex == 3) {
                    showGuideAt(chengyuC4, answerIndex, 3);
                } else {
                    LogUtil.wxz("default--C--没找到答案位置");
                }
            }
        }
    }

    /**
     * Set by a correct tap in rows A or B. A correct A at position i sets i + 4, which is 4 to 7.
     * A correct B sets its index plus 8, which is 12 to 15. showHandTip reads it.
     */
    public int answeredSlot = 0;
    /**
     * Last total read by playAddAmountAnim; runningAmount becomes this value after each count-up.
     */
    public double targetAmount = 0.0;
    public double runningAmount = 0.0;
    public boolean firstLaunch = true;

    /**
     * Reveals the correct character in the tapped row, gives all four cells the right-answer
     * background, and shows that row's overlay and the success mark. Indices outside 0 to 11
     * change nothing.
     */
    public final void showSuccessAnimate(int index) {
        LogUtil.wxz("showSuccessAnimate-------");
        // Indices 4 to 7 belong to row B and 8 to 11 to row C; 0 to 3 fall through to the row A
        // code at the end.
        if (index < 0 || index > 3) {
            if (index >= 4 && index <= 7) {
                int answerIndex = questionB.idiomChars.indexOf(questionB.answer);
                if (answerIndex == 0) {
                    chengyuB1.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                } else if (answerIndex == 1) {
                    chengyuB2.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                } else if (answerIndex == 2) {
                    chengyuB3.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                } else if (answerIndex == 3) {
                    chengyuB4.setText(questionB.idiomChars.substring(answerIndex, answerIndex + 1));
                }
                chengyuB1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                chengyuB2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                chengyuB3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                chengyuB4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                hongPictureOpenB.setVisibility(View.VISIBLE);
                successAnim.setVisibility(View.VISIBLE);
                return;
            } else if (index >= 8 && index <= 11) {
                int answerIndex = questionC.idiomChars.indexOf(questionC.answer);
                if (answerIndex == 0) {
                    chengyuC1.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                } else if (answerIndex == 1) {
                    chengyuC2.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                } else if (answerIndex == 2) {
                    chengyuC3.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                } else if (answerIndex == 3) {
                    chengyuC4.setText(questionC.idiomChars.substring(answerIndex, answerIndex + 1));
                }
                chengyuC1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                chengyuC2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                chengyuC3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                chengyuC4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
                hongPictureOpenC.setVisibility(View.VISIBLE);
                successAnim.setVisibility(View.VISIBLE);
            }
            return;
        }
        int answerIndex = questionA.idiomChars.indexOf(questionA.answer);
        if (answerIndex == 0) {
            chengyuA1.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
        } else if (answerIndex == 1) {
            chengyuA2.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
        } else if (answerIndex == 2) {
            chengyuA3.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
        } else if (answerIndex == 3) {
            chengyuA4.setText(questionA.idiomChars.substring(answerIndex, answerIndex + 1));
        }

        chengyuA1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        chengyuA2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        chengyuA3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        chengyuA4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_answer_true_bg));
        hongPictureOpenAnim.setVisibility(View.VISIBLE);
        successAnim.setVisibility(View.VISIBLE);

    }


    /**
     * Handles a tap on idiom cell 0 to 11. It stores the tap time for the watcher's idle check,
     * rejects a second answer to the same question, counts the tap, grades it, and hands over to
     * refreshSubAnswerUI.
     */
    public final void onAnswerClick(Integer index) {
        AppConfig.getInstance().recordLatestAnswerTarget("handClick");
        // Outside the full guide the hand is hidden on any tap; inside it the hand stays and is
        // moved below.
        if (canClick) {
            guideImage.setVisibility(View.GONE); //关闭提示手指
        }
        // A non-empty typedText marks a question as answered, so each row takes one tap per round.
        // The text is set to "alreadyAnswer" below, and next() clears it by building new
        // questions.
        if (index >= 0 && index <= 3) {
            if (questionA.typedText.length() > 0) {
                ToastUtil.show("此题已经作答过,请作答其他题目");
                return;
            }
        } else if (index >= 4 && index <= 7) {
            if (questionB.typedText.length() > 0) {
                ToastUtil.show("此题已经作答过,请作答其他题目");
                return;
            }
        } else if (index >= 8 && index <= 11) {
            if (questionC.typedText.length() > 0) {
                ToastUtil.show("此题已经作答过,请作答其他题目");
                return;
            }
        }

        //显示选中题目背景色
        step += 1;
        // step was raised just above, before any grading, so wrong answers count toward the three
        // taps as well. The tapped cell gets the selected background.
        switch (index) {
            case 0:
                chengyuA1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 1:
                chengyuA2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 2:
                chengyuA3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 3:
                chengyuA4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 4:
                chengyuB1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 5:
                chengyuB2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 6:
                chengyuB3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 7:
                chengyuB4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 8:
                chengyuC1.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 9:
                chengyuC2.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 10:
                chengyuC3.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            case 11:
                chengyuC4.setBackground(getActivity().getDrawable(R.mipmap.chengyu_select_bg));
                break;
            default:
                break;
        }
        // The third tap of a round adds one to the successful-round count, whether or not the
        // answers were right.
        if (step == 3) {
            AppConfig.getInstance().addAnswerSuccessNum();
        }

        // answerCount goes up on every accepted tap; refreshSubAnswerUI uses it modulo 3.
        answerCount++;
        if (index >= 0 && index <= 3) {
            int answerIndex = questionA.idiomChars.indexOf(questionA.answer);
            questionA.typedText = "alreadyAnswer";
            if (answerIndex == index) {
                // A correct row A tap sets answeredSlot to 4 to 7, which moves the hand to row B.
                answeredSlot = answerIndex + 4;
                answerCorrect = true;
                SoundPlayer.playChengyuSuccess();
                showSuccessAnimate(index);
            } else {
                answerCorrect = false;
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(index);
            }
            refreshSubAnswerUI();
        } else if (index >= 4 && index <= 7) {
            int answerIndex = questionB.idiomChars.indexOf(questionB.answer);
            // The answer position is shifted by 4 to match row B's tap indices. Example: an answer
            // at position 1 becomes 5, so only a tap on B2 is correct.
            answerIndex += 4;
            questionB.typedText = "alreadyAnswer";
            if (answerIndex == index) {
                answeredSlot = answerIndex + 8;
                answerCorrect = true;
                SoundPlayer.playChengyuSuccess();
                showSuccessAnimate(index);
            } else {
                answerCorrect = false;
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(index);
            }
            refreshSubAnswerUI();
        } else if (index >= 8 && index <= 11) {
            int answerIndex = questionC.idiomChars.indexOf(questionC.answer);
            answerIndex += 8;
            questionC.typedText = "alreadyAnswer";
            // A correct row C tap ends the guide through resetGuide, because row C is the last
            // row.
            if (answerIndex == index) {
                resetGuide();
                answerCorrect = true;
                showSuccessAnimate(index);
            } else {
                answerCorrect = false;
                SoundPlayer.playChengyuFailure();
                showFailureAnimate(index);
            }
            refreshSubAnswerUI();
        }
        // While the full guide is up, the hand moves on to the row given by answeredSlot.
        if (!canClick) {
            showHandTip();
        }
        // The success and failure marks are hidden two seconds after the tap, from a plain thread
        // that posts the change through MainThreadExecutor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            successAnim.setVisibility(View.INVISIBLE);
                            failureAnim.setVisibility(View.INVISIBLE);
                        }
                    });

                } catch (InterruptedException e) {

                }
            }
        }).start();
    }

    /**
     * Result of the last graded tap; updateAnswerColor reads it.
     */
    public boolean answerCorrect;

    /**
     * Shows a full interstitial unless one was shown within getInterstitialShowInterval(). The ad
     * is shown only while MainActivity is resumed, and any exception from that check is swallowed.
     */
    public final void showInterstitialFull() {
        long latestShowInterstitial = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowInterstitial < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        // The ad source comes from AdPlatformSelector for the INTERSTITIAL type. If loading
        // finishes later, onLoadSucc shows the ad; an ad that is already ready is shown just
        // below.
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL),
                new InterstitialFullAdListenerAdapter() {
                    @Override
                    public void onLoadSucc() {
                        try {
                            if (MainActivity.getInstance().isResumed()) {
                                interstitialAd.show(getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Moves to the next round only at step 0 or 3. It raises the stored level by one, checks the
     * server-side level upgrade, and after 1.5 seconds on the io scheduler calls next() on the
     * main thread.
     */
    public final void waitNext() {
        if (step == 0 || step == 3) {

            // The level goes up for every finished round, whichever reward path led here.
            AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
            checkUpdateLevel();
            Flowable.create(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Object> emitter) throws Throwable {
                    Thread.sleep(1500);
                    emitter.onNext(true);
                }
            }, BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Throwable {
                            LogUtil.wxz("next()调用来自----waitNext--accept");
                            next();
                        }
                    });
        }
    }

    /**
     * A holder with the same four string fields as QcyzqvivoFragment.ChengyuQuestion, the type
     * that next() fills in this class.
     */
    public static class ChengyuQuestion {
        public String answer;
        public String typedText;
        public String distractor;
        public String idiomChars;
    }
}
