/*
 * Runs the home screen of a quiz game with rewards: it binds the profile, balance, ingots and
 * level views, and sends each tap to a dialog or an activity. Network calls run on the io
 * scheduler inside Flowable.create. Their replies are stored in the AppConfig singleton on the
 * main thread, and refresh or refreshR then copy those values into the views. A round ends in
 * refreshSubAnswerUI, whose dialogs lead to rewardVideo or waitNext; waitNext raises the level,
 * checks milestones and, 1.5 s later, calls next to redraw progress. initView and onCreateView
 * start two sleeping threads that onDestroyView interrupts.
 */
package com.my.app.ui.fragment.cgzqds;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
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
import com.my.app.ui.activity.cgzqds.CgzqdsActivity;
import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.BubbleDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhdCyzqb;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialog;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.my.MyDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NoticeView;
import com.my.common.utils.marqueerecyclerview.LooperLayoutManager;
import com.my.common.utils.marqueerecyclerview.MarqueeRecyclerView;
import com.my.common.utils.marqueerecyclerview.SimpleAdapterCgzqds;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.ActivityHelper;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BackgroundMusicManager;
import unnamed.BubbleHelper;
import unnamed.Box;
import unnamed.FileUtils2;
import unnamed.ImageLoader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.RandomHolder;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.StringMasker;
import unnamed.ToastUtil;
import unnamed.NameProvider;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The view fields below stay null until initView runs from onCreateView, so refresh, refreshR,
 * refreshAvatar and the other view-writing methods must only run after the view exists.
 */
public class CgzqdsHomeFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "CgzqdsHomeFragment";
    public static final Random RANDOM = new Random();
    /**
     * Always two decimals, so 3.5 becomes "3.50" and 0 becomes "0.00". DecimalFormat is not
     * thread-safe, and in this class it is used from main-thread callbacks and animator updates.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");
    /**
     * Shared by every instance. Each animation frame in animateIngotsProgress copies
     * targetIngotsAmount here, so the next animation starts where the last one was headed.
     * Example: with 0 here and ingots at 12.5, the bar runs 0 to 12.5 and this becomes 12.5; a
     * later call with 14 runs 12.5 to 14.
     */
    public static double lastIngotsAmount = 0.0;
    /**
     * Set by refreshProgressAnimation to the current ingots before the animation starts, so the
     * update listener can copy it into lastIngotsAmount.
     */
    public static double targetIngotsAmount = 0.0;
    /**
     * Rebuilt with six generated lines on the main thread. The marquee adapter's items field
     * points at this same list, so clearing it also empties the adapter's data until
     * notifyDataSetChanged runs.
     */
    public List<String> marqueeTexts = new ArrayList<String>();
    /**
     * Filled on a background thread by loadChengyuData, one element per line of the asset file,
     * appended without clearing first.
     */
    public List<String> chengyuList = new ArrayList<String>();
    /**
     * Cache for loadVideoUris; it stays empty if the asset listing fails, so the next call tries
     * again.
     */
    public List<String> videoUris = new ArrayList<String>();
    /**
     * refreshSubAnswerUI treats a multiple of 3, including 0, as a round that earns the regular
     * reward dialog.
     */
    public int answerCount;
    public TextView thawProgressText;
    public Button testToolButton;
    public ChengyuQuestion currentQuestion;
    /**
     * Set in initVideoView as the VideoView's controller.
     */
    public BubbleHelper videoController;
    /**
     * Chooses between the correct and the error colours in applyAnswerState.
     */
    public boolean answerCorrect;
    public int questionIndex;
    public TextView userIdText;
    /**
     * Index into answerViews. resetAnswerColorsDelayed steps it from its current value up to 5 and
     * then sets it back to 0. getAnswerColor also uses it, as an index into a four-element array.
     */
    public int highlightIndex;
    public MediaPlayer mediaPlayer;
    public LottieAnimationView thawRedEnvelopeAnim;
    public TextView hintLevelText;
    public ImageView transferImage;
    public LottieAnimationView baiYuanRedBagAnim;
    public TextView levelProgressText;
    public LottieAnimationView thawRedEnvelopeCloseAnim;
    public ImageView baiYuanRedBagImage;
    public ImageView levelRewardImage;
    public RelativeLayout avatarLayout;
    public TextView userLevelText;
    public LottieAnimationView bubble1Anim;
    public MarqueeRecyclerView marqueeRecyclerView;
    public LottieAnimationView levelRewardAnim;
    public TextView nicknameText;
    public TextView amountEndText;
    public InterstitialFullAd interstitialFullAd;
    public ImageView answerErrorCheck;
    public ImageView inviteImage;
    public RelativeLayout thawRedEnvelopeLayout;
    public TextView ingotsProgressText;
    public ImageView answerRightCheck;
    public ImageView levelRewardButton;
    public TextView amountText;
    public LottieAnimationView bubble2Anim;
    public RecyclerView recyclerView;
    public TextView goMoneyText;
    public LottieAnimationView quZhuanQianAnim;
    /**
     * Pending surprise rewards. It grows when a regular reward round falls on a success count
     * divisible by 20. While it is positive, the next round whose answerCount is not a multiple of
     * 3 shows the surprise dialog. Either button of that dialog resets it to 0.
     */
    public int surpriseCount;
    public NoticeView noticeView;
    public LottieAnimationView hongbaoBigAnim;
    public LottieAnimationView hongbaoJinBiAnim;
    public ImageView closeImage;
    public ImageView avatarImage;
    public RewardVideoAd rewardVideoAd;
    public VideoView videoView;
    public ImageView unlockRImage;
    public ActivityHelper activityHelper;
    public ImageView kefuImage;
    public int counter;
    /**
     * Guards ImageLoader.load so the avatar URL is loaded once per fragment instance; a URL that
     * changes later is not loaded again on this instance.
     */
    public boolean avatarLoaded;
    public int loopCount;
    public boolean viewCreated;
    /**
     * Read by applyAnswerState and resetAnswerColorsDelayed, so it must be assigned before either
     * runs.
     */
    public TextView[] answerViews;
    public double startAmount;
    public double endAmount;
    public boolean firstShow;
    public SimpleAdapterCgzqds marqueeAdapter;
    /**
     * Thaw step, as a decimal string key, mapped to a percentage read from Progress.json. It is
     * loaded only while empty, so a recreated view reuses the first load.
     */
    public Map<String, Double> progressMap;
    /**
     * One-shot request. The next refresh that finds no TransferDialog helper rewrites amountText
     * from AppConfig and then clears it. initView, the thaw taps and the new-user reward close all
     * set it.
     */
    public boolean needRefreshR;
    /**
     * Started in initView and interrupted in onDestroyView; it regenerates the marquee lines.
     */
    private Thread marqueeThread;
    /**
     * Started in onCreateView and interrupted in onDestroyView; it wakes every second to compare
     * the clock with the thaw end time.
     */
    private Thread thawThread;

    public CgzqdsHomeFragment() {
        this.counter = 0;
        this.avatarLoaded = false;
        this.loopCount = 0;
        this.viewCreated = false;
        this.startAmount = 0.0;
        this.endAmount = 0.0;
        this.firstShow = true;
        this.progressMap = new HashMap<String, Double>();
        this.needRefreshR = false;
    }

    /**
     * Attaches an empty argument bundle; nothing in this class reads fragment arguments.
     */
    public static CgzqdsHomeFragment newInstance() {
        final Bundle bundle = new Bundle();
        final CgzqdsHomeFragment cgzqdsHomeFragment = new CgzqdsHomeFragment();
        cgzqdsHomeFragment.setArguments(bundle);
        return cgzqdsHomeFragment;
    }

    /**
     * Animates the view's layout height from start to end pixels, writing the layout params on every
     * frame. The view must already have layout params. The caller starts the animator.
     */
    public static ValueAnimator createDropAnimator(final View view, final int start, final int end) {
        // The caller sets no duration, so ValueAnimator's default of 300 ms applies.
        final ValueAnimator animator = ValueAnimator.ofInt(new int[]{start, end});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                // An ofInt animator yields Integer values, so the cast unboxes the current height.
                final int intValue = (int) valueAnimator.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Only the height changes. The width and any margins in the same params object are
                // kept.
                layoutParams.height = intValue;
                // Passing the params back through setLayoutParams, rather than only mutating
                // height, makes the view request a new layout on every frame.
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Called after the 1.5 s delay in waitNext and from onViewStateRestored. The catch turns any
     * failure in refreshUI, such as a view field that is still null, into a log line instead of a
     * crash in the posted callback.
     */
    public final void next() {
        try {
            this.refreshUI();
        } catch (Exception ex) {
            LogUtil.wxz("next()收到异常===" + ex.getLocalizedMessage());
        }
    }

    public final void refresh() {
        Logger6.log("CgzqdsHomeFragment", "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        // A missing total or a bare "0" becomes "0.00". The log below parses totalRedPacket, so it must stay
        // numeric.
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        // A non-null helper makes the balance come from the transfer dialog's amount instead of
        // the stored total.
        final TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            // The helper amount is shown with two decimals, so 12.5 becomes "12.50元". The same
            // string is parsed back for the logs below.
            final String format = CgzqdsHomeFragment.DECIMAL_FORMAT.format(helper.getAmount());
            this.amountText.setText(format + "元");
            final int level = AppConfig.getInstance().getRewardLevelByAnswers();
            this.userLevelText.setText("等级:" + level);
            Logger6.log("CgzqdsHomeFragment", "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log("CgzqdsHomeFragment", "totalRedPacket: " + Double.valueOf(format));
            // Logs the gap between 30 divided by the ratio and the shown amount. Example: a ratio
            // of 1.5 and an amount of 12.50 give 20 - 12.5 = 7.5.
            Logger6.log("CgzqdsHomeFragment", "v: " + (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(format)));
        } else {
            try {
                // Strips "元" and parses the rest, so "0.00元" gives 0.0 and triggers refreshR. Text
                // that does not parse throws NumberFormatException, which the empty catch
                // swallows; refreshR is then skipped here, but the needRefreshR check below still
                // runs.
                if (Double.valueOf(this.amountText.getText().toString().replace("元", "")) == 0.0) {
                    this.refreshR();
                }
            } catch (Exception ex) {
            }
            // The flag is cleared right after use, so a second refresh does not rewrite the amount
            // again unless something sets it anew.
            if (this.needRefreshR) {
                this.refreshR();
                this.needRefreshR = false;
            }
            final int level = AppConfig.getInstance().getRewardLevelByAnswers();
            this.userLevelText.setText("等级:" + level);
            // This parse is not inside a try, so a stored total that is neither null, "0" nor a
            // number throws out of refresh.
            Logger6.log("CgzqdsHomeFragment", "v: " + (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket)));
        }
    }

    /**
     * Fetches totals with requestReward(0, 0L) on the io scheduler and handles the reply on the main
     * thread. Only a box whose item is null has its value parsed as JSON. A key that is absent or
     * null leaves the stored AppConfig value unchanged.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                // Blocking call on the io thread; a single emission is enough because the consumer
                // only handles one reply.
                flowableEmitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(final Box<String> box) throws Throwable {
                // A non-null item ends the reply here with no refresh and no notification update.
                // The subscribe call has no error consumer, so a JSON failure below goes to
                // RxJava's global error handler.
                if (box.getItem() == null) {
                    final String strValue = box.getValue();
                    Logger6.log("CgzqdsHomeFragment", "rewardBubble data : " + strValue);
                    final JSONObject jsonObject = new JSONObject(strValue);
                    if (!jsonObject.isNull("TotalRedPacket")) {
                        final String totalRedPacket = jsonObject.getString("TotalRedPacket");
                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                    }
                    if (!jsonObject.isNull("TotalAmount")) {
                        final String totalAmount = jsonObject.getString("TotalAmount");
                        AppConfig.getInstance().setTotalAmount(totalAmount);
                    }
                    // Runs after both setters so that refresh reads the totals just stored.
                    CgzqdsHomeFragment.this.refresh();
                    NotifiUtil.getInstance().updateNotification();
                }
            }
        });
    }

    public final void refreshAvatar() {
        // A null URL shows the bundled default avatar. Any non-null URL is loaded at most once,
        // because avatarLoaded stays true afterwards.
        final String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        if (headImgUrl != null) {
            if (!this.avatarLoaded) {
                ImageLoader.load(this.avatarImage, headImgUrl);
                this.avatarLoaded = true;
            }
        } else {
            try {
                this.avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception ex2) {
                // Fallback path if setImageResource throws: the same drawable is taken from the
                // host activity.
                this.avatarImage.setImageDrawable(this.getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
        try {
            // Shows the first eight characters, so "a1b2c3d4e5" becomes "a1b2c3d4". A null id or
            // one shorter than 8 throws, the catch swallows it, and the previous text stays.
            this.userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception ex3) {
        }
        // A null nickname is replaced by the fixed guest label.
        this.nicknameText.setText((AppConfig.getInstance().getNickname() == null) ? "游客用户" : AppConfig.getInstance().getNickname());
    }

    public final void refreshR() {
        // The stored string is shown as it is, not reformatted: "3.5" shows as "3.5元", while null
        // or "0" shows as "0.00元".
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        this.amountText.setText(totalRedPacket + "元");
    }

    public final void refreshSubAnswerUI() {
        // Branches on answerCount % 3. When it is 0 (for example at 0, 3 or 6), the regular reward
        // dialog opens. Otherwise the surprise dialog opens when it is due, and if not, waitNext
        // advances straight away.
        final int n = this.answerCount % 3;
        if (this.answerCount % 3 == 0) {
            // Counts a surprise owed when the success count is divisible by 20, including 0.
            // Example: answerCount 6 with 40 successes raises surpriseCount to 1, so the next
            // round that is not a multiple of 3 shows the surprise dialog.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) ++this.surpriseCount;
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialog.show(this.getActivity(), new SiZiChengyuRewardDialog.Listener() {
                @Override
                public void onCancel() {
                    // The interstitial shows when the cancel count is divisible by the configured
                    // times. With 3 it shows at 3, 6, 9 and also at 0; a configured value of 0
                    // makes the modulo throw ArithmeticException.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onConfirm() {
                    Logger6.log("CgzqdsHomeFragment", "level:" + AppConfig.getInstance().getLevel());
                    // Only levels up to 3 check the new-user flag first. Higher levels go straight
                    // to the reward video.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull final FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                                flowableEmitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(final Box<String> box) throws Throwable {
                                final String strValue = box.getValue();
                                final JSONObject jsonObject = new JSONObject(strValue);
                                // Read with the lowercase key "code". A missing key throws inside
                                // this consumer, and RxJava then sends that throwable to the error
                                // consumer below.
                                final int code = jsonObject.getInt("code");
                                // Code 0 checks the new-user flag. Any other code or a failed
                                // reply goes to the reward video.
                                if (code == 0) {
                                    final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                    if (jsonObject2.getInt("newuser") == 1) {
                                        // A new user gets the server's new-user reward instead of
                                        // a reward video.
                                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                            @Override
                                            public void subscribe(@NonNull final FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                                                flowableEmitter.onNext(ApiClient.getInstance().getNewUserReward());
                                            }
                                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                            @Override
                                            public void accept(final Box<String> box) throws Throwable {
                                                // A non-null item shows no dialog: the balance is
                                                // fetched again and the quiz moves on at once.
                                                if (box.getItem() != null) {
                                                    CgzqdsHomeFragment.this.refreshAmount();
                                                    waitNext();
                                                } else {
                                                    Logger6.log("CgzqdsHomeFragment", "data:" + box.getValue());
                                                    SoundPlayer.playCongrats();
                                                    // The dialog is shown with the fixed amount string
                                                    // "15".
                                                    RewardResuleDialogChengyuGxhdCyzqb.show(CgzqdsHomeFragment.this.getActivity(), "15", new RewardResuleDialogChengyuGxhdCyzqb.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            // After the dialog closes, the interstitial shows
                                                            // when getKxsx is divisible by the second configured
                                                            // count. Otherwise MainActivity checks its ad count,
                                                            // and a failure there is only printed.
                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                CgzqdsHomeFragment.this.showInterstitialFull();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                } catch (Exception ex2) {
                                                                    ex2.printStackTrace();
                                                                }
                                                            }
                                                            // Set before the delayed refreshAmount, so that its
                                                            // refresh call, when no TransferDialog helper
                                                            // exists, rewrites amountText from the total just
                                                            // stored.
                                                            CgzqdsHomeFragment.this.needRefreshR = true;
                                                            waitNext();
                                                            // Waits 1.5 s on a plain thread before fetching
                                                            // again. refreshAmount itself subscribes on io and
                                                            // delivers on the main thread, so calling it from
                                                            // here does not touch views off the main thread.
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        Thread.sleep(1500L);
                                                                        CgzqdsHomeFragment.this.refreshAmount();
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
                                        CgzqdsHomeFragment.this.rewardVideo("success_reward");
                                    }
                                } else {
                                    CgzqdsHomeFragment.this.rewardVideo("success_reward");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Catches both a failed getUserInfo request and any exception thrown
                            // in the consumer above, such as bad JSON. Both fall back to the
                            // reward video, which still advances the quiz.
                            @Override
                            public void accept(final Throwable throwable) throws Throwable {
                                CgzqdsHomeFragment.this.rewardVideo("success_reward");
                            }
                        });
                    } else {
                        CgzqdsHomeFragment.this.rewardVideo("success_reward");
                    }
                }
            });
        } else {
            Boolean b = false;
            // A success count divisible by 20, or a surprise left over from a regular round, makes
            // this round a surprise round.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || this.surpriseCount > 0) {
                b = true;
            }
            if (b) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(this.getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        // The same divisibility gate as the regular dialog's cancel path.
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            CgzqdsHomeFragment.this.showInterstitialFull();
                        }
                        // Cleared on either button, so a refused surprise is not offered again.
                        CgzqdsHomeFragment.this.surpriseCount = 0;
                        waitNext();
                    }

                    @Override
                    public void onConfirm() {
                        CgzqdsHomeFragment.this.surpriseCount = 0;
                        // The surprise tag is one of the two that make rewardVideo call waitNext
                        // on every outcome it handles.
                        CgzqdsHomeFragment.this.rewardVideo("surprise_red_enveplove");
                    }
                });
            } else {
                // A plain round with no dialog goes straight to the level increment and the
                // delayed next.
                waitNext();
            }
        }
    }

    public final void refreshUI() {
        // Animates the ingots text from the last shown value to the current one, then updates the
        // remaining-levels text and plays the next-question sound.
        this.refreshProgressAnimation();
        this.refreshLevelText();
        SoundPlayer.playChengyuNext();
        AppConfig.getInstance().getAnswerSuccessNum();
    }

    public final void showInterstitialFull() {
        // Throttle: if the time since the last interstitial is shorter than the configured
        // interval, nothing is loaded. Example: an interval of 60000 ms with the last ad 30 s ago
        // returns here.
        final long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        // The listener shows the ad once it finishes loading. The check after this call shows it
        // at once if the returned ad is already ready.
        this.interstitialFullAd = AdManager3.getInstance().loadInterstitialAd(this.getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    // Shows only while MainActivity is resumed. If getInstance returns null, the
                    // exception is swallowed and the ad is not shown.
                    if (MainActivity.getInstance().isResumed()) {
                        CgzqdsHomeFragment.this.interstitialFullAd.show(CgzqdsHomeFragment.this.getActivity());
                    }
                } catch (Exception ex) {
                }
            }
        });
        if (this.interstitialFullAd != null && this.interstitialFullAd.isReady()) {
            try {
                if (MainActivity.getInstance().isResumed()) {
                    this.interstitialFullAd.show(this.getActivity());
                }
            } catch (Exception ex2) {
            }
        }
    }

    public final void checkShowInterstitial() {
        // Applies the time throttle and then the cancel-count gate. showInterstitialFull then
        // checks the same throttle again before loading.
        final long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            this.showInterstitialFull();
        }
    }

    public final void waitNext() {
        final AppConfig instance = AppConfig.getInstance();
        // The level goes up here on every call, whatever the reward outcome, before the milestone
        // check.
        instance.setLevel(instance.getLevel() + 1);
        // The milestone check uses the answer-based reward level, not the counter just
        // incremented.
        this.checkUpdateLevel();
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<Object> flowableEmitter) throws Throwable {
                // The 1.5 s pause sleeps on an io thread, so the main thread stays free; next then
                // runs on the main thread.
                Thread.sleep(1500L);
                flowableEmitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(final Object o) throws Throwable {
                CgzqdsHomeFragment.this.next();
            }
        });
    }

    public final void refreshLevelText() {
        // The remaining count comes from LevelRewardDialog, so this text follows that dialog's
        // progress rule.
        this.levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    public final void applyAnswerState() {
        if (this.answerCorrect) {
            // An index at or past the end of answerViews is skipped, so the index may run one past
            // the last view without failing.
            if (this.highlightIndex < this.answerViews.length) {
                this.answerViews[this.highlightIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                this.answerViews[this.highlightIndex].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else if (this.highlightIndex < this.answerViews.length) {
            this.answerViews[this.highlightIndex].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
            this.answerViews[this.highlightIndex].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
        }
    }

    public final void resetAnswerColorsDelayed() {
        // After 600 ms, one view is coloured every 150 ms. Trace from 0: views 0 to 4 are coloured
        // at 600, 750, 900, 1050 and 1200 ms. At 1350 ms index 5 is applied (skipped if there are
        // fewer than six views), then the index returns to 0 and every view gets its normal
        // colours back.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CgzqdsHomeFragment.this.applyAnswerState();
                if (CgzqdsHomeFragment.this.highlightIndex < 5) {
                    ++CgzqdsHomeFragment.this.highlightIndex;
                    // Reposts this same runnable, so one chain walks the whole sequence; starting
                    // two chains would step highlightIndex twice as fast.
                    new Handler(Looper.getMainLooper()).postDelayed(this, 150L);
                } else {
                    CgzqdsHomeFragment.this.highlightIndex = 0;
                    final TextView[] answerViews = CgzqdsHomeFragment.this.answerViews;
                    for (int length = answerViews.length, i = 0; i < length; ++i) {
                        final TextView textView = answerViews[i];
                        textView.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        // setBackgroundColor replaces the background image set in
                        // applyAnswerState.
                        textView.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600L);
    }

    public final int getAnswerColor() {
        // Four holo colours picked by highlightIndex, which must be 0 to 3 when this is called.
        final int[] array = {this.getResources().getColor(android.R.color.holo_red_light), this.getResources().getColor(android.R.color.holo_green_light), this.getResources().getColor(android.R.color.holo_blue_light), this.getResources().getColor(android.R.color.holo_blue_dark)};
        return array[this.highlightIndex];
    }

    public final void checkUpdateLevel() {
        final int rewardLevelByAnswers = AppConfig.getInstance().getRewardLevelByAnswers();
        // Only these answer-based reward levels trigger an upgrade request, and each one only
        // until the server confirms it.
        if (rewardLevelByAnswers == 1 || rewardLevelByAnswers == 8 || rewardLevelByAnswers == 30 || rewardLevelByAnswers == 40 || rewardLevelByAnswers == 45 || rewardLevelByAnswers == 48) {
            if (!AppConfig.getInstance().isUpdateLevelFlagged(rewardLevelByAnswers)) {
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull final FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                        // The level is captured as a final local, so the reply is matched to the
                        // level sent even if AppConfig changes meanwhile.
                        flowableEmitter.onNext(ApiClient.getInstance().upgradeLevel(rewardLevelByAnswers));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(final Box<String> box) throws Throwable {
                        if (box.getItem() == null) {
                            final String strValue = box.getValue();
                            Logger6.log("CgzqdsHomeFragment", "data:" + strValue);
                            final JSONObject jsonObject = new JSONObject(strValue);
                            // This reply uses the capitalised key "Code", while the user-info
                            // replies use "code".
                            final int code = jsonObject.getInt("Code");
                            if (code == -100) {
                                // -100 stores the level but does not set the flag, so a later call
                                // at the same level sends the request again.
                                AppConfig.getInstance().setUpdateLevel(rewardLevelByAnswers);
                            } else if (code == 0) {
                                // Code 0 sets the flag, which stops any further requests for this
                                // level.
                                AppConfig.getInstance().setUpdateLevelFlag(rewardLevelByAnswers);
                                final int level = rewardLevelByAnswers;
                                // Levels 8 and 30 each show their rate-upgrade dialog once,
                                // guarded by a separate shown flag. The other milestones only set
                                // the flag.
                                if (level == 8) {
                                    if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                        TransferLevelUpgrade.showLevelUpgrade(CgzqdsHomeFragment.this.getActivity(), "1%", "1.2%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                    }
                                } else if (level == 30 && !AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                    TransferLevelUpgrade.showLevelUpgrade(CgzqdsHomeFragment.this.getActivity(), "1.2%", "1.5%");
                                    AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    // One-based group number of a zero-based index, in groups of three.
    public int get(int i) {
        // Examples: i = 0, 1 or 2 gives 1; i = 3 gives ceil(4 / 3.0) = 2; i = 5 gives 2; i = 6
        // gives 3.
        return (int) Math.ceil((i + 1) / 3.0F);
    }

    public final List<String> loadVideoUris() {
        // Lists the videos asset folder only while the cache is empty. The returned list is the
        // field itself, so callers that change it change the cache.
        if (this.videoUris.size() == 0 && this.videoUris.size() == 0) {
            try {
                final String[] list = this.getContext().getAssets().list("videos");
                for (int length = list.length, i = 0; i < length; ++i) {
                    final String uri = "file:///android_asset/videos/" + list[i];
                    this.videoUris.add(uri);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return this.videoUris;
    }

    public final void initVideoView() {
        (this.videoView = new VideoView(this.getActivity())).setLooping(true);
        this.videoView.setRenderViewFactory(RenderViewFactory.create());
        this.videoController = new BubbleHelper(this.getActivity());
        this.videoView.setVideoController(this.videoController);
    }

    /**
     * The view is made visible, then its height grows from 0 to height pixels.
     */
    public static void animateOpen(final View view, final int height) {
        view.setVisibility(View.VISIBLE);
        final ValueAnimator dropAnimator = createDropAnimator(view, 0, height);
        dropAnimator.start();
    }

    public final void loadChengyuData() {
        // Reads the asset file on a background thread so the main thread is not blocked. Only
        // IOException is caught.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                try {
                    new ArrayList();
                    final InputStream open = CgzqdsHomeFragment.this.getContext().getAssets().open("chengyu.txt");
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
                    while (true) {
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        // Each call appends the file's lines again, and onCreateView calls this
                        // every time the view is created.
                        CgzqdsHomeFragment.this.chengyuList.add(line);
                    }
                    bufferedReader.close();
                } catch (IOException ex) {
                    LogUtil.wxz("异常--loadTotalChengyu------e===" + ex.getLocalizedMessage().toString());
                }
            }
        }).start();
    }

    /**
     * target tags the reward. "success_reward" and "surprise_red_enveplove", spelled exactly so, are
     * quiz tags that call waitNext on every outcome: a close without reward, a failed load, a null
     * ad, or a server reply. Bubble tags never advance the quiz.
     */
    public final void rewardVideo(final String target) {
        Logger6.log("CgzqdsHomeFragment", "用户ID:" + AppConfig.getInstance().getUserId());
        // Callbacks read the rewardVideoAd field rather than a local, so they see whichever ad the
        // most recent call stored.
        this.rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(this.getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                // Resumes the music that onShow paused, but only while music is enabled.
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }
                // Without a completed view, no reward is claimed.
                if (!CgzqdsHomeFragment.this.rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                        CgzqdsHomeFragment.this.waitNext();
                    }
                    return;
                }
                // Claims the reward with requestReward(2, ...) and the ad's custom id.
                AppConfig.getInstance().addAppMarkAd();
                final long customAdId = CgzqdsHomeFragment.this.rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull final FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                        flowableEmitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(final Box<String> box) throws Throwable {
                        // A non-null item only shows the delayed-reward toast; AppConfig is not
                        // updated, but the quiz still advances below.
                        if (box.getItem() != null) {
                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                        } else {
                            String strValue = box.getValue();
                            Logger6.log("CgzqdsHomeFragment", "rewardBubble data : " + strValue);
                            JSONObject jsonObject = new JSONObject(strValue);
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
                                // The congratulation dialog opens only when the reply carries
                                // CurrentRedPacket, and it shows that value as the amount.
                                AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                SoundPlayer.playCongrats();
                                RewardResuleDialogChengyuGxhdCyzqb.show(CgzqdsHomeFragment.this.getActivity(), currentRedPacket, new RewardResuleDialogChengyuGxhdCyzqb.Listener() {
                                    @Override
                                    public void onClose() {
                                        // Closing the dialog only decides between an interstitial
                                        // and MainActivity's ad-count check. The quiz has already
                                        // advanced below, without waiting for this close.
                                        if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                            showInterstitialFull();
                                        } else {
                                            try {
                                                MainActivity.getInstance().checkAdCount();
                                            } catch (Exception ex2) {
                                                ex2.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                            if (!jsonObject.isNull("CurrentAmount")) {
                                String currentAmount = jsonObject.getString("CurrentAmount");
                                AppConfig.getInstance().setCurrentAmount(currentAmount);
                            }
                            // The tag is recorded before refresh, so anything refresh reads
                            // already sees the latest target.
                            AppConfig.getInstance().recordLatestRewardTarget(target);
                            refresh();
                        }
                        // Runs after both branches, so a quiz tag advances whether the claim
                        // succeeded or was delayed.
                        if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                            CgzqdsHomeFragment.this.waitNext();
                        }
                    }
                });
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                    CgzqdsHomeFragment.this.waitNext();
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // Shows the ad once loading finishes. The reward type and app-visible flag are set
                // right before show, in the same way as the immediate path below.
                if (CgzqdsHomeFragment.this.rewardVideoAd != null && CgzqdsHomeFragment.this.rewardVideoAd.isReady()) {
                    CgzqdsHomeFragment.this.rewardVideoAd.setRewardType(0);
                    AppConfig.getInstance().setAppVisible(true);
                    CgzqdsHomeFragment.this.rewardVideoAd.show(CgzqdsHomeFragment.this.getActivity());
                }
            }

            @Override
            public void onShow() {
                BackgroundMusicManager.getInstance().pause();
            }
        });
        if (this.rewardVideoAd != null) {
            // An ad that is already ready shows at once. Otherwise a loading indicator stays up
            // until onLoadSucc or onLoadFail dismisses it.
            if (this.rewardVideoAd.isReady()) {
                this.rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                this.rewardVideoAd.show(this.getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(this.getActivity());
            }
        } else {
            ToastUtil.show("广告加载失败");
            // A null ad counts as a failed load for the quiz tags, so the round still advances.
            if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                this.waitNext();
            }
        }
    }

    public final void refreshProgressAnimation() {
        // The chained assignment stores the current ingots in the static target before the
        // animation reads lastIngotsAmount as its start.
        final double amount = targetIngotsAmount = AppConfig.getInstance().getIngots();
        animateIngotsProgress(lastIngotsAmount, amount, 1000L, ingotsProgressText);
    }

    public static void animateIngotsProgress(final double start, final double end, final long duration, final TextView textView) {
        // Both branches build the same animator, so the start value does not change the result.
        if (start == 0.0) {
            // Values are narrowed to float, so the displayed frames carry float precision;
            // Double.valueOf(toString()) widens each frame back for the formatter.
            final ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
                    // Runs on every frame, so lastIngotsAmount already holds the target after the
                    // first frame. A call made mid-animation therefore starts from the target, not
                    // from the value on screen.
                    CgzqdsHomeFragment.lastIngotsAmount = CgzqdsHomeFragment.targetIngotsAmount;
                }
            });
            animator.start();
        } else {
            final ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
                    CgzqdsHomeFragment.lastIngotsAmount = CgzqdsHomeFragment.targetIngotsAmount;
                }
            });
            animator.start();
        }
    }

    public static void runFloat(final double start, final double end, final long duration, final TextView textView) {
        // Same shape as animateIngotsProgress, but it shows a plain two-decimal amount with "元":
        // animating 0 to 12.5 ends on "12.50元". It does not touch the static ingots fields.
        if (start == 0.0) {
            final ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    textView.setText(CgzqdsHomeFragment.DECIMAL_FORMAT.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        } else {
            final ValueAnimator animator = ValueAnimator.ofFloat(new float[]{Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue()});
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    textView.setText(CgzqdsHomeFragment.DECIMAL_FORMAT.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        }
    }

    public final String buildCongratsText() {
        new ForegroundColorSpan(Color.parseColor("#ff241e"));
        // nextInt(95) yields 0 to 94, so the amount is an integer from 5 to 99. The name from
        // NameProvider is passed through StringMasker before it is formatted.
        return String.format(" 恭喜%s成功提现%d元 ", StringMasker.maskString(NameProvider.getName()), Integer.valueOf(RandomHolder.random.nextInt(95) + 5));
    }

    public final void initView(final View view) {
        try {
            // Loads Progress.json only while the map is empty. Any read or parse failure is
            // swallowed and leaves the map as it was, so onResume may then find no entry.
            if (this.progressMap.size() == 0) {
                final JSONObject jsonObject = new JSONObject(FileUtils2.readStreamToString(this.getContext().getAssets().open("Progress.json")));
                final Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    // getDouble also accepts numeric strings in the JSON, so "12.5" and 12.5 both
                    // load as 12.5.
                    this.progressMap.put(key, jsonObject.getDouble(key));
                }
            }
        } catch (Exception ex) {
        }
        this.amountText = (TextView) view.findViewById(R.id._TextViewRAmount);
        this.amountEndText = (TextView) view.findViewById(R.id._TextViewRAmountEnd);
        (this.baiYuanRedBagImage = (ImageView) view.findViewById(R.id._BaiYuanRedBag)).setOnClickListener(this);
        this.levelRewardButton = (ImageView) view.findViewById(R.id._LevelReward);
        this.levelRewardButton.setOnClickListener(this);
        this.thawProgressText = (TextView) view.findViewById(R.id._TextViewJieDongProgress);
        this.thawProgressText.setOnClickListener(this);
        this.marqueeRecyclerView = (MarqueeRecyclerView) view.findViewById(R.id.paomadengvertical);
        this.marqueeRecyclerView.setAutoRun(true);
        this.marqueeAdapter = new SimpleAdapterCgzqds();
        this.marqueeRecyclerView.setAdapter(this.marqueeAdapter);
        final LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooping(true);
        this.marqueeRecyclerView.setLayoutManager(layoutManager);
        // The list is cleared and refilled with six fresh lines each time the view is built, then
        // handed to the adapter.
        this.marqueeTexts.clear();
        this.marqueeTexts.add(buildCongratsText());
        this.marqueeTexts.add(buildCongratsText());
        this.marqueeTexts.add(buildCongratsText());
        this.marqueeTexts.add(buildCongratsText());
        this.marqueeTexts.add(buildCongratsText());
        this.marqueeTexts.add(buildCongratsText());
        // The adapter keeps a reference to this same list, not a copy, so later changes to
        // marqueeTexts reach the adapter directly.
        this.marqueeAdapter.items = this.marqueeTexts;
        this.marqueeAdapter.notifyDataSetChanged();
        this.marqueeRecyclerView.startAutoScroll();
        this.levelProgressText = (TextView) view.findViewById(R.id._TextViewLevelProgress);
        this.thawProgressText.setOnClickListener(this);
        this.ingotsProgressText = (TextView) view.findViewById(R.id._TextViewIngotsProgress);
        (this.goMoneyText = (TextView) view.findViewById(R.id._GoMoneyTextView)).setOnClickListener(this);
        // The first text is written directly without animation; lastIngotsAmount is not updated
        // here.
        this.ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        // While a TransferDialog helper exists, the remaining-levels text is forced to zero;
        // otherwise it comes from LevelRewardDialog.
        if (TransferDialog.getHelper() != null) {
            this.levelProgressText.setText("还差0关");
        } else {
            this.levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        this.userIdText = (TextView) view.findViewById(R.id._TextViewUserId);
        this.nicknameText = (TextView) view.findViewById(R.id._TextViewNickname);
        this.unlockRImage = (ImageView) view.findViewById(R.id._ImageViewUnLockR);
        this.hintLevelText = (TextView) view.findViewById(R.id._TextViewHintLevel);
        this.avatarImage = (ImageView) view.findViewById(R.id._ImageViewAvatar);
        this.userLevelText = (TextView) view.findViewById(R.id._TextViewUserLevel);
        this.bubble1Anim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewBubble1);
        this.bubble2Anim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewBubble2);
        this.thawRedEnvelopeAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        this.thawRedEnvelopeAnim.setOnClickListener(this);
        this.thawRedEnvelopeCloseAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        this.thawRedEnvelopeLayout = (RelativeLayout) view.findViewById(R.id._JieDongHongBaoLayout);
        (this.closeImage = (ImageView) view.findViewById(R.id._ImageViewClose)).setOnClickListener(this);
        this.answerRightCheck = (ImageView) view.findViewById(R.id.answer_right_check);
        this.answerErrorCheck = (ImageView) view.findViewById(R.id.answer_error_check);
        this.hongbaoBigAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewHongbaoBig);
        this.hongbaoJinBiAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewHongbaoJinBi);
        this.baiYuanRedBagAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewBaiYuanRedBag);
        this.quZhuanQianAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewQuZhuanQian);
        this.levelRewardAnim = (LottieAnimationView) view.findViewById(R.id._LottieAnimationViewLevelReward);
        this.hongbaoBigAnim.setOnClickListener(this);
        this.hongbaoJinBiAnim.setOnClickListener(this);
        this.baiYuanRedBagAnim.setOnClickListener(this);
        this.quZhuanQianAnim.setOnClickListener(this);
        this.levelRewardAnim.setOnClickListener(this);
        this.levelRewardImage = (ImageView) view.findViewById(R.id._ImageViewLevelReward);
        this.transferImage = (ImageView) view.findViewById(R.id._ImageViewITransfer);
        this.kefuImage = (ImageView) view.findViewById(R.id._ImageViewKefu);
        this.kefuImage.setOnClickListener(this);
        this.bubble1Anim.setOnClickListener(this);
        this.bubble2Anim.setOnClickListener(this);
        this.levelRewardImage.setOnClickListener(this);
        this.transferImage.setOnClickListener(this);
        (this.avatarLayout = (RelativeLayout) view.findViewById(R.id._RelativeLayoutAvatar)).setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
        this.userLevelText.setOnClickListener(this);
        this.unlockRImage.setOnClickListener(this);
        (this.inviteImage = (ImageView) view.findViewById(R.id._ImageViewInvite)).setOnClickListener(this);
        this.testToolButton = (Button) view.findViewById(R.id._ButtonOpenTestTool);
        this.testToolButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                TestToolDialog.show(CgzqdsHomeFragment.this.getActivity());
            }
        });
        this.noticeView = (NoticeView) view.findViewById(R.id._NoticeView);
        // The notice view starts hidden and nothing else in this class shows it.
        this.noticeView.setVisibility(View.GONE);
        this.initVideoView();
        this.activityHelper = ActivityHelper.getInstance(this.getActivity());
        // Makes the first refresh without a helper rewrite amountText from the stored total.
        this.needRefreshR = true;
        // Refreshes the marquee texts every three seconds.
        this.marqueeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop runs until onDestroyView interrupts it; an interrupt ends the thread.
                // The list and adapter are changed only inside the main-thread runnable.
                while (true) {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // The list, adapter and RecyclerView are touched only inside this main-thread
                    // runnable, never on the sleeping thread.
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            CgzqdsHomeFragment.this.marqueeTexts.clear();
                            CgzqdsHomeFragment.this.marqueeTexts.add(buildCongratsText());
                            CgzqdsHomeFragment.this.marqueeTexts.add(buildCongratsText());
                            CgzqdsHomeFragment.this.marqueeTexts.add(buildCongratsText());
                            CgzqdsHomeFragment.this.marqueeTexts.add(buildCongratsText());
                            CgzqdsHomeFragment.this.marqueeTexts.add(buildCongratsText());
                            CgzqdsHomeFragment.this.marqueeTexts.add(buildCongratsText());
                            CgzqdsHomeFragment.this.marqueeAdapter.items = CgzqdsHomeFragment.this.marqueeTexts;
                            CgzqdsHomeFragment.this.marqueeAdapter.notifyDataSetChanged();
                            // Scrolling is restarted after each data change.
                            CgzqdsHomeFragment.this.marqueeRecyclerView.startAutoScroll();
                        }
                    });
                }
            }
        });
        this.marqueeThread.start();
    }

    @Override
    public void onClick(final View view) {
        // Branches by view id. Several branches test a list of ids with negated checks and handle
        // the listed ids in their else, so read each chain from the bottom up.
        final int id = view.getId();
        if (id == R.id._LottieAnimationViewBubble1) {
            BubbleDialog.show(this.getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int cancelRedEnvelope = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log("CgzqdsHomeFragment", "redEnveploeCancel:" + cancelRedEnvelope);
                    Logger6.log("CgzqdsHomeFragment", "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    // A refused bubble shows an interstitial when the cancel count is divisible by
                    // the configured times. An accepted one plays a reward video with a bubble
                    // tag.
                    if (cancelRedEnvelope % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        CgzqdsHomeFragment.this.showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    CgzqdsHomeFragment.this.rewardVideo("bubble_1");
                }
            });
        } else if (id == R.id._LottieAnimationViewBubble2) {
            BubbleDialog.show(this.getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        CgzqdsHomeFragment.this.showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    CgzqdsHomeFragment.this.rewardVideo("bubble_2");
                }
            });
        } else if (id != R.id._ImageViewLevelReward && id != R.id._LottieAnimationViewLevelReward && id != R.id._TextViewLevelProgress && id != R.id._LevelReward) {
            if (id == R.id._ImageViewITransfer || id == R.id._LottieAnimationViewHongbaoJinBi) {
                IngotsTranasferDialog.show(this.getActivity(), new IngotsTranasferDialog.Listenner() {
                    @Override
                    public void onCLose() {
                        // Closing the ingots transfer dialog goes through the throttle and the
                        // cancel-count gate before any interstitial.
                        CgzqdsHomeFragment.this.checkShowInterstitial();
                    }
                });
            } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
                MyDialog.show(this.getActivity(), new MyDialog.Listener() {
                    @Override
                    public void onLogin() {
                        // The login dialog opens only when no openid is stored.
                        if (AppConfig.getInstance().getOpenid() == null) {
                            WXLoginDialog.showLoginDialog(getActivity());
                        }
                    }

                    @Override
                    public void onRefresh() {
                    }
                });
            } else if (id != R.id._ImageViewUnLockR && id != R.id._BaiYuanRedBag) {
                if (id == R.id._ImageViewInvite) {
                    // The invite source type is stored before the invite screen starts.
                    AppConfig.getInstance().setInviteFromType(2);
                    this.startActivity(new Intent(this.getActivity(), InviteActivity.class));
                } else if (id == R.id._ImageViewKefu) {
                    this.startActivity(new Intent(this.getActivity(), FeedbackActivity.class));
                } else if (id != R.id._LottieAnimationViewJieDongHongbao && id != R.id._LottieAnimationViewBaiYuanRedBag && id != R.id._TextViewJieDongProgress) {
                    if (id == R.id._ImageViewClose) {
                        // INVISIBLE, not GONE, so the layout keeps its space. The close animation
                        // is hidden again after 1 s.
                        this.thawRedEnvelopeLayout.setVisibility(View.INVISIBLE);
                        this.thawRedEnvelopeCloseAnim.setVisibility(View.VISIBLE);
                        this.thawRedEnvelopeCloseAnim.playAnimation();
                        // Handler() binds to the looper of the calling thread, which in a click
                        // handler is the main looper.
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public void run() {
                                CgzqdsHomeFragment.this.thawRedEnvelopeCloseAnim.setVisibility(View.INVISIBLE);
                            }
                        }, 1000L);
                    } else if (id == R.id._LottieAnimationViewQuZhuanQian) {
                        LogUtil.wxz("点击去赚钱---------------");
                        this.startActivity(new Intent(this.getActivity(), CgzqdsActivity.class));
                    } else if (id == R.id._LottieAnimationViewHongbaoBig) {
                        LogUtil.wxz("点击左侧大红包---------------对应原来提现");
                        TransferDialog.show(this.getActivity(), new TransferDialog.Listener() {
                            @Override
                            public void onCLose() {
                                // Order on close: fetch totals from the server, reload profile
                                // views, show the stored total at once, then ask MainActivity to
                                // check for a level upgrade, where a failure is only printed.
                                CgzqdsHomeFragment.this.refreshAmount();
                                CgzqdsHomeFragment.this.refreshAvatar();
                                CgzqdsHomeFragment.this.refreshR();
                                try {
                                    MainActivity.getInstance().checkLevelUpgrade();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    this.thawRedEnvelopeLayout.setVisibility(View.INVISIBLE);
                    // Flags the amount for rewriting so that, on return, onResume's refresh picks
                    // up any change made on the thaw screen.
                    this.needRefreshR = true;
                    this.startActivity(new Intent(this.getActivity(), ThawRedEnvelopeActivity.class));
                }
            } else {
                // Reached for the unlock image and the hundred-yuan bag image. Unlike the thaw ids
                // above, the thaw layout stays visible here.
                this.needRefreshR = true;
                this.startActivity(new Intent(this.getActivity(), ThawRedEnvelopeActivity.class));
            }
        } else {
            LevelRewardDialog.showLevelReward(this.getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    CgzqdsHomeFragment.this.checkShowInterstitial();
                }
            });
        }
    }

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        // Set before initView. Each creation of the view rebinds every field, restarts both
        // threads and reloads the data file.
        this.viewCreated = true;
        final View rootView = layoutInflater.inflate(R.layout.fragment_cgzqds_home, viewGroup, false);
        this.initView(rootView);
        this.loadChengyuData();
        // The 1 s sleep is the only place this loop waits, so an interrupt from onDestroyView ends
        // the thread at the next sleep.
        this.thawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                        return;
                    }
                    final long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > thawEndTime) {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        continue;
                    }
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
        this.thawThread.start();
        // Fetches the user info once per view creation to store the ratio that refresh logs.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<Box<String>> flowableEmitter) throws Throwable {
                flowableEmitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(final Box<String> box) throws Throwable {
                try {
                    final String strValue = box.getValue();
                    final JSONObject jsonObject = new JSONObject(strValue);
                    final int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Strips the percent sign before parsing, so "1.2%" becomes 1.2f. Every
                        // failure in this consumer is swallowed and the stored ratio stays as it
                        // was.
                        final float ratio = Float.valueOf(jsonObject.getJSONObject("data").getString("ratio").replace("%", ""));
                        AppConfig.getInstance().setCurrentRatio(ratio);
                        // Runs after the new ratio is stored, so the values logged by refresh use
                        // it.
                        CgzqdsHomeFragment.this.refresh();
                    }
                } catch (Exception ex) {
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // An interrupt that arrives while a thread is between sleeps stays pending, so the next
        // sleep throws at once and the loop returns.
        if (this.marqueeThread != null) {
            this.marqueeThread.interrupt();
        }
        if (this.thawThread != null) {
            this.thawThread.interrupt();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // marqueeRecyclerView is assigned in initView, so this assumes the view was created at
        // least once.
        this.marqueeRecyclerView.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses whenever the fragment pauses; onResume resumes it only if music is enabled.
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        final int thawRedEnvelope = AppConfig.getInstance().getThawRedEnvelope();
        // Looks up the step as a decimal string, so step 3 reads key "3". A missing key gives
        // null, and the text then reads "null%".
        final Double percent = this.progressMap.get("" + thawRedEnvelope);
        this.thawProgressText.setText(percent + "%");
        this.amountEndText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "元");
        try {
            this.userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception ex) {
        }
        this.nicknameText.setText((AppConfig.getInstance().getNickname() == null) ? "游客用户" : AppConfig.getInstance().getNickname());
        // refresh shows the local values at once. refreshAmount then fetches the totals and calls
        // refresh again when the reply arrives.
        this.refresh();
        this.refreshAmount();
        // The invite button is visible only when sharing is enabled and no VPN is active.
        if (AppConfig.getInstance().isEnabledShare()) {
            // Sharing being on is not enough; an active VPN also hides the invite image.
            if (AppConfig.getInstance().isVpnEnabled()) {
                LogUtil.wxz("友盟开------control是");
                this.inviteImage.setVisibility(View.INVISIBLE);
            } else {
                LogUtil.wxz("友盟开------control非");
                this.inviteImage.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtil.wxz("友盟关------");
            this.inviteImage.setVisibility(View.INVISIBLE);
        }
        // The thaw layout reappears only when the withdrawal-success UI flag is on and the thaw UI
        // flag is off. The close animation is hidden with it, so only the layout shows.
        if (AppConfig.getInstance().isShowTixianchenggongUi() && !AppConfig.getInstance().isShowJiedongUi()) {
            this.thawRedEnvelopeLayout.setVisibility(View.VISIBLE);
            this.thawRedEnvelopeCloseAnim.setVisibility(View.INVISIBLE);
        }
        // Runs last, so the stored total overwrites any helper amount that refresh just wrote to
        // amountText.
        this.refreshR();
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle bundle) {
        super.onViewStateRestored(bundle);
        // At level 1 the new-user dialog comes first, and next runs only from its success
        // callback. At any other level next runs straight away, each time the view state is
        // restored.
        if (AppConfig.getInstance().getLevel() == 1) {
            NewUserRDialog.show(this.getActivity(), new NewUserRDialog.Listener() {
                @Override
                public void onSuccess() {
                    CgzqdsHomeFragment.this.next();
                }
            });
        } else {
            this.next();
        }
    }

    /**
     * Plain holder with four public string fields and no behaviour.
     */
    public static class ChengyuQuestion {
        public String first;
        public String fourth;
        public String second;
        public String third;
    }
}
