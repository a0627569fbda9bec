/*
 * Runs a two-choice quiz screen over a paged, looping background video feed, with balances,
 * progress animations and ad-gated rewards. next() picks a question from the local question
 * database, refreshUI() shows it and onClick() scores the tap. Each answer branch leads, through
 * dialog and ad callbacks, to waitNext(), which raises the persisted level and, after a pause,
 * calls next() again. Correct answers form rounds of three via answeredCount, and
 * refreshSubAnswerUI() decides whether a round dialog, a surprise envelope or a rewarded video
 * comes first. Server calls run on RxJava io threads and report to the main thread, where
 * AppConfig is updated and refresh() redraws the money views; two polling threads started with the
 * view are interrupted in onDestroyView().
 */
package com.my.app.ui.fragment.dtxzy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.my.app.ui.fragment.video2.Tiktok3Adapter;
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

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.BubbleHelper;
import unnamed.DebugLog;
import unnamed.GsonHolder;
import unnamed.ImageLoader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import unnamed.DensityUtils;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment is its own click listener for most views, and onClick() dispatches on the view id.
 * View fields are bound in initView(), so they stay null until onCreateView() has run.
 */
public class DtxzyFragment extends Fragment implements View.OnClickListener {

    public TextView levelHintText;

    public TextView ingotsProgressText;

    public TextView userIdText;

    public TextView answer1Text;

    public TextView answer2Text;

    public RelativeLayout rewardLayout;

    public TextView successNumText;

    public TextView levelText;

    public LottieAnimationView addIngotsAnim;

    public LottieAnimationView addAmountAnim;

    public TextView txHintText;

    public ImageView unlockImage;

    public TextView hintLevelText;

    public ImageView kefuView;

    /**
     * The single shared player, created in initPlayer() rather than inflated; startPlay() moves it
     * into whichever pager page is selected.
     */
    public VideoView playerView;
    public ImageView avatarView;
    public LottieAnimationView inviteAnim;

    public Button openTestToolButton;

    public TextView userLevelText;

    /**
     * Controller of playerView; startPlay() adds each page's overlay view to it as a control
     * component.
     */
    public BubbleHelper controller;

    /**
     * Plays the current question's background music; it is reused for each question by release()
     * followed by setUrl().
     */
    public VideoView mp3View;

    public ImageView musicView;
    /**
     * Correct answers given in this fragment instance. It is not persisted, so a recreated
     * fragment starts a new three-answer round at zero; only its value modulo 3 is read.
     */
    public int answeredCount;
    public ViewPager2 viewPager;

    public static final String TAG = "DtxzyFragment";

    public TextView questionText;

    public TextView quizNumberText;

    public TextView quizTrueText;

    public TextView answerHintText;

    public int pendingSlots = 0;
    public MediaPlayer mediaPlayer;

    public VideoView bgVideoView;

    public LottieAnimationView bubble1View;

    public LottieAnimationView bubble2View;

    public NoticeView noticeView;

    public TextView questionLevelText;

    public ProgressBar levelProgressBar;

    public LottieAnimationView progressAnim1;
    public LottieAnimationView progressAnim2;
    public LottieAnimationView progressAnim3;

    public ImageView levelRewardView;
    public TextView rAmountText;

    public ImageView transferView;

    public InterstitialFullAd interstitialAd;

    public RelativeLayout avatarLayout;
    public ImageView iTransferView;
    public ImageView rView;
    /**
     * The current question, set by next() just before refreshUI(); null until the first load
     * completes.
     */
    public QuestionDatabase.Question question;

    /**
     * Decides on each question whether the correct answer goes on the left or the right button.
     */
    public static final Random random = new Random();

    public RecyclerView recyclerView;
    public Tiktok3Adapter adapter;

    /**
     * Filled once by getVideoUrls() from the bundled videos folder; also the pager adapter's data.
     */
    public List<String> videoUrls = new ArrayList<>();

    /**
     * Preload and proxy helper for the pager videos, assigned in initView() after initViewPager()
     * has registered the callback that uses it.
     */
    public ActivityHelper activityHelper;

    public RewardVideoAd rewardVideoAd;

    /**
     * Makes the remote avatar load only once, even though onResume() calls refreshAvatar() every
     * time.
     */
    public boolean avatarLoaded = false;
    public boolean created = false;
    /**
     * Read by the notice thread every 10 s; false hides the banner cycle while the thread keeps
     * running.
     */
    public boolean noticeEnabled = true;

    /**
     * Red packet total last shown in rAmountText, used as the start value of the next count-up in
     * playAddAmountAnim().
     */
    public double lastAmount = 0;
    public double animTargetAmount = 0;

    /**
     * Two fixed decimals for money labels, e.g. 1.5 becomes "1.50".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public RelativeLayout tab2Layout;
    /**
     * Static, so these two values are shared by every instance and outlive a recreated fragment;
     * runLevelAmount() uses them to chain ingots animations.
     */
    public static double previousAmount = 0;
    public static double currentAmount = 0;

    public DtxzyFragment() {
        // Required empty public constructor
    }

    public static DtxzyFragment newInstance() {
        Bundle args = new Bundle();
        DtxzyFragment fragment = new DtxzyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the view, then grows its layout height from 0 to the given pixel value; the notice
     * banner opens to 330 px this way.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        createDropAnimator(view, 0, height).start();
    }

    /**
     * Each frame writes the animated int into the view's existing LayoutParams and sets them back,
     * which requests a new layout, so the view must already have LayoutParams from a parent. No
     * duration is set, so ValueAnimator's default applies.
     */
    public static ValueAnimator createDropAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    // Animates the ingots progress text and remembers the reached value as the next start value
    public static void runLevelAmount(double from, double to, long duration, TextView textView) {
        // Values are narrowed to float for ofFloat, and each frame re-parses the animated value
        // from its string form for formatting. Every frame sets previousAmount to the static
        // currentAmount, not to the frame value, so the next call starts from the target that
        // animateTotalAmount() stored before this one.
        if (from == 0.0) {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(),
                    Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue()
                            .toString())) + "/30元");
                    setPreviousAmount(getCurrentAmount());
                }
            });
            animator.start();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue()
                        .toString())) + "/30元");
                setPreviousAmount(getCurrentAmount());
            }
        });
        animator.start();
    }

    /**
     * Counts a money label from one value to another with two decimals and a 元 suffix; e.g. 1.2 to
     * 1.5 over 1000 ms ends on "1.50元". It keeps no state, so callers such as playAddAmountAnim()
     * track the end value themselves.
     */
    public static void runFloat(double from, double to, long duration, TextView textView) {
        if (from == 0.0) {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(),
                    Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(decimalFormat.format(Double.valueOf(animation.getAnimatedValue()
                            .toString())) + "元");
                }
            });
            animator.start();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(decimalFormat.format(Double.valueOf(animation.getAnimatedValue()
                        .toString())) + "元");
            }
        });
        animator.start();
    }

    /**
     * An offscreen limit of 4 keeps up to four pages on each side bound, so startPlay() can find
     * the target page's holder among the RecyclerView's children. User swipes are turned off at
     * the end, so pages change only through setCurrentItem() in switchToNextVideo().
     */
    public final void initViewPager() {
        viewPager.setOffscreenPageLimit(4);
        adapter = new Tiktok3Adapter(getVideoUrls());
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page index at the start of the last drag and the direction derived from it, both
            // handed to the preload helper.
            public int lastPage;
            public boolean scrollingDown;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // A drag start records the page being left; settling to idle resumes preloading
                // around currentPosition, and every other state pauses it.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPage = viewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    activityHelper.resumePreload(currentPosition, scrollingDown);
                } else {
                    activityHelper.pausePreload(currentPosition, scrollingDown);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Frames still on the starting page carry no direction; otherwise scrollingDown is
                // true when the reported position lies below the page the drag started from.
                if (position == lastPage) {
                    return;
                }
                scrollingDown = position < lastPage;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that already plays does nothing, so its video is not
                // restarted. startPlay() is posted so it runs after the pager has laid out and
                // bound the newly selected page.
                if (position == currentPosition) {
                    return;
                }

                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }
        });
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; startPlay()
        // scans that view's children for the holder of a position.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        viewPager.setUserInputEnabled(false);
    }

    /**
     * Shows the remaining stage count from LevelRewardDialog, e.g. 4 gives "还差4关".
     */
    public final void updateLevelHint() {
        int progress = LevelRewardDialog.getRemainingProgress();
        levelHintText.setText("还差" + progress + "关");
    }

    /**
     * Creates the one looping player shared by all pages and its controller; this has to happen
     * before the first startPlay().
     */
    public final void initPlayer() {
        playerView = new VideoView(getActivity());
        playerView.setLooping(true);
        playerView.setRenderViewFactory(RenderViewFactory.create());
        controller = new BubbleHelper(getActivity());
        playerView.setVideoController(controller);
    }

    public final void playAddIngotsAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * An interstitial is attempted only when the minimum interval since the last one has passed
     * and the red-envelope cancel count is a multiple of the exec-times value; with exec-times 3,
     * counts 0, 3 and 6 qualify. That value is a divisor and must be non-zero.
     */
    public final void checkShowInterstitial() {
        long latestShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        long timeGap = AppConfig.getInstance().getInterstitialShowInterval();
        if (now - latestShowTime < timeGap) return;
        int i = AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes();
        if (i == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Reports an upgrade to the server only at the milestone levels 1, 8, 30, 40, 45 and 48, and
     * skips a level already flagged locally. The level comes from getRewardLevelByAnswers(), not
     * from the question counter.
     */
    public final void checkUpdateLevel() {

        int level = AppConfig.getInstance().getRewardLevelByAnswers();

        if (level != 1 &&
                level != 8 &&
                level != 30 &&
                level != 40 &&
                level != 45 &&
                level != 48
        ) return;

        if (AppConfig.getInstance().isUpdateLevelFlagged(level)) return;

        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                // The blocking upgrade call runs on an io thread, and its single result is handled
                // on the main thread, where dialogs can be shown.
                emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        // Only a Box without an item carries a reply to parse; otherwise nothing
                        // is stored and the level is not flagged here. This reply's key is "Code"
                        // with a capital C.
                        if (stringBox.getItem() == null) {
                            String data = stringBox.getValue();
                            Logger6.d(TAG, "data:" + data);
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("Code");
                            // Code -100 stores the level through setUpdateLevel; code 0 flags it,
                            // and for levels 8 and 30 shows the transfer-rate upgrade dialog once,
                            // from "1%" to "1.2%" and from "1.2%" to "1.5%".
                            if (code == -100) {
                                AppConfig.getInstance().setUpdateLevel(level);
                            } else if (code == 0) {
                                AppConfig.getInstance().setUpdateLevelFlag(level);
                                if (level == 8) {
                                    boolean shown = AppConfig.getInstance().isTransferLevelUpgradeShown(8);
                                    if (!shown) {
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                    }
                                } else if (level == 30) {
                                    boolean shown = AppConfig.getInstance().isTransferLevelUpgradeShown(30);
                                    if (!shown) {
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Maps a count to a 1-based stage of three as ceil((n + 1) / 3), with float division so the
     * ceiling works. refreshUI() passes the success count plus one: 0 correct answers give get(1)
     * = ceil(2 / 3) = 1, and 2 correct answers give get(3) = ceil(4 / 3) = 2.
     */
    public int get(int answeredCorrect) {
        int totalQuestion = answeredCorrect + 1;
        int round = (int) Math.ceil(totalQuestion / 3.0F);
        return round;
    }

    /**
     * Binds all views, fills the first texts from AppConfig, wires listeners, then starts the
     * pager, the player and the notice thread. initViewPager() and initPlayer() have to run before
     * the posted startPlay(0), and activityHelper has to be set before any page callback fires.
     */
    public final void initView(View view) {

        quizNumberText = view.findViewById(R.id.quiz_number_tv);

        quizTrueText = view.findViewById(R.id.quiz_total_true_answer_tv);
        levelHintText = view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = view.findViewById(R.id._TextViewIngotsProgress);
        // Uses the same format and "/30元" suffix as runLevelAmount(), so later animations continue
        // from this text.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");

        // While a TransferDialog helper exists, the remaining-stage hint is forced to zero;
        // otherwise LevelRewardDialog's count is shown.
        if (TransferDialog.getHelper() != null) {
            levelHintText.setText("还差0关");
        } else {
            int max = LevelRewardDialog.getRemainingProgress();
            levelHintText.setText("还差" + max + "关");
        }
        userIdText = view.findViewById(R.id._TextViewUserId);
        try {
            // Shows the first eight characters of the user id; a shorter or null id throws, which
            // is caught and leaves the layout's text in place.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));

        } catch (Exception e) {

        }


        addIngotsAnim = view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);


        // When the add-ingots Lottie finishes, the ingots progress text counts up to the new
        // balance.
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
        unlockImage = view.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = view.findViewById(R.id._TextViewHintLevel);
        avatarView = view.findViewById(R.id._ImageViewAvatar);
        userLevelText = view.findViewById(R.id._TextViewUserLevel);
        rAmountText = view.findViewById(R.id._TextViewRAmount);
        musicView = view.findViewById(R.id._ImageViewMusic);
        try {
            // The total is stored as a string; parsing it seeds lastAmount for the next count-up.
            // A null or non-numeric value shows "0.00元" and leaves lastAmount unchanged.
            lastAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            String amount = decimalFormat.format(lastAmount);
            rAmountText.setText(amount + "元");
        } catch (Exception e) {
            rAmountText.setText("0.00元");
        }

        kefuView = view.findViewById(R.id._ImageViewKefu);
        kefuView.setOnClickListener(this);

        // The support button is shown only for the "VIVO" channel; elsewhere it is INVISIBLE, so
        // it still takes its layout space.
        if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
            kefuView.setVisibility(View.VISIBLE);
        } else {
            kefuView.setVisibility(View.INVISIBLE);
        }

        musicView.setSelected(AppConfig.getInstance().isEnabledMusic());
        bubble1View = view.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2View = view.findViewById(R.id._LottieAnimationViewBubble2);

        bgVideoView = view.findViewById(R.id._VideoView);
        questionText = view.findViewById(R.id._TextViewQ);
        answer1Text = view.findViewById(R.id._TextViewA1);
        answer2Text = view.findViewById(R.id._TextViewA2);
        questionLevelText = view.findViewById(R.id._TextViewQLevel);
        successNumText = view.findViewById(R.id._TextViewASuccessNum);
        answerHintText = view.findViewById(R.id._TextViewAnswerHint);
        mp3View = view.findViewById(R.id._VideoViewMp3);
        // Music plays at 40 % of the stream volume on both channels.
        mp3View.setVolume(0.4f, 0.4f);
        // Unless the stored ad-complete value equals one fixed string, the device's music stream
        // volume is set to index 4 with no flags, so no system volume panel appears.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getAdComplete())) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }

        successNumText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        levelProgressBar = view.findViewById(R.id._ProgressBarLevel);
        // The bar always runs 0 to 100 and starts empty; refreshSubAnswerUI() and resetProgress()
        // set 10, 50, 100 or 0.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = view.findViewById(R.id._LottieAnimationViewProgress3);

        levelRewardView = view.findViewById(R.id._ImageViewLevelReward);
        iTransferView = view.findViewById(R.id._ImageViewITransfer);


        // All these views route to onClick(); only the test-tool button has its own listener.
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        bubble1View.setOnClickListener(this);
        bubble2View.setOnClickListener(this);
        musicView.setOnClickListener(this);
        levelRewardView.setOnClickListener(this);
        iTransferView.setOnClickListener(this);

        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        tab2Layout = view.findViewById(R.id._tab2);
        tab2Layout.setOnClickListener(this);
        transferView = view.findViewById(R.id._ImageViewTransfer);
        transferView.setOnClickListener(this);
        unlockImage.setOnClickListener(this);
        inviteAnim = view.findViewById(R.id._LottieAnimationViewInvite);
        inviteAnim.setOnClickListener(this);
        openTestToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        openTestToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        rView = view.findViewById(R.id._ImageViewR);
        rView.setOnClickListener(this);
        rAmountText.setOnClickListener(this);
        noticeView = view.findViewById(R.id._NoticeView);

        // The banner starts hidden; the notice thread shows and hides it.
        noticeView.setVisibility(View.GONE);
        viewPager = view.findViewById(R.id._ViewPager2);
        initViewPager();
        initPlayer();
        activityHelper = ActivityHelper.getInstance(getActivity());
        // startPlay(0) is posted so it runs after layout, when the pager's RecyclerView has
        // children; run synchronously it would find no holder and play nothing.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(0);
            }
        });

        // Makes the first refresh() in onResume rewrite the amount label from the stored total.
        refreshRequested = true;
        // One thread per view creation, interrupted in onDestroyView().
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends when its sleep is interrupted. noticeEnabled gates
                // only the display step, which runs every 10 s.
                while (true) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        return;
                    }
                    if (noticeEnabled) {
                        // The UI work is posted to the main thread: the banner is shown, refilled,
                        // grown to 330 px, and a short-lived thread hides it again 2.5 s later.
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();
                                animateOpen(noticeView, 330);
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

    /**
     * Reads all questions on an io thread and picks the persisted level modulo the list size, so
     * questions repeat in a cycle; e.g. level 7 with 5 questions gives index 2. An empty list or a
     * database error is caught, a toast is shown and nothing is emitted, so refreshUI() does not
     * run and the answers keep their previous state.
     */
    public final void next() {
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> list = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                    emitter.onNext(list.get(level % list.size()));
                } catch (Exception e) {
                    ToastUtil.show("读取数据库错误");
                }
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuestionDatabase.Question>() {
                    @Override
                    public void accept(QuestionDatabase.Question question) throws Throwable {
                        // Stored before refreshUI(), which reads it for the texts, the music and
                        // the answer placement.
                        DtxzyFragment.this.question = question;
                        refreshUI();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id._TextViewA1) {
            // Both answers are disabled at once so a second tap cannot score again; only
            // refreshUI() re-enables them for the next question.
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            // The tapped text is compared with the correct answer, which refreshUI() placed on a
            // random side. A correct answer raises the persisted success count and answeredCount
            // and moves on to refreshSubAnswerUI(); a wrong answer goes straight to waitNext().
            if (answer1Text.getText().toString().equals(question.answer)) {

                // 增加答题正确数量
                AppConfig.getInstance().addAnswerSuccessNum();
                answerHintText.setText("答对了");
                answer1Text.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount++;
                refreshSubAnswerUI();
            } else {

                answer1Text.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();

            }
        } else if (id == R.id._TextViewA2) {
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            if (answer2Text.getText().toString().equals(question.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answer2Text.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_true);
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount++;
                refreshSubAnswerUI();
            } else {

                answer2Text.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_false);
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // Accepting the bubble plays a rewarded video tagged with the bubble's target;
            // declining may show an interstitial on the same cancel-count rule as
            // checkShowInterstitial(), with showInterstitialFull() applying the interval.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.d(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.d(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());

                    if ((redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0)) {
                        showInterstitialFull();
                    }

                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }
            });

        } else if (id == R.id._LottieAnimationViewBubble2) {
            // The "bubble_2" target is also read by the poll thread, which hides this bubble for
            // 30 s after its reward.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    if ((AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0)) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_2");
                }
            });
        } else if (id == R.id._ImageViewMusic) {
            // Toggles the stored music flag and reads it back for the icon. Turning it on restarts
            // the current question's track: ids up to 40 play bundled assets, higher ids stream
            // from the remote music path. Turning it off only pauses.
            boolean enabled = !musicView.isSelected();
            AppConfig.getInstance().setEnabledMusic(enabled);
            musicView.setSelected(AppConfig.getInstance().isEnabledMusic());
            if (AppConfig.getInstance().isEnabledMusic()) {
                mp3View.release();
                mp3View.setEnableAudioFocus(false);
                if (question.questionId <= 40) {
                    String url = "file:///android_asset/quiz_audio/" + question.questionId + ".mp3";
                    mp3View.setUrl(url);
                } else {
                    mp3View.setUrl("http://img4.media.example/dati/music/" + question.questionId + ".mp3");
                }
                mp3View.setLooping(true);
                mp3View.start();
            } else {
                mp3View.pause();
            }

        } else if (id == R.id._ImageViewLevelReward) {
            // Closing the level reward dialog, like the ingots transfer dialog below, may lead to
            // an interstitial through checkShowInterstitial().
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
            // The login dialog opens only when no openid is stored yet.
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onLogin() {
                    if (AppConfig.getInstance().getOpenid() == null) {
                        WXLoginDialog.showLoginDialog(getActivity());
                    }
                }

                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount || id == R.id._tab2) {
            // After the transfer dialog closes, balances are fetched again, the money, avatar and
            // level views are redrawn, and MainActivity checks for a level upgrade; any exception
            // from that call is printed and ignored.
            TransferDialog.show(getActivity(), new TransferDialog.Listener() {
                @Override
                public void onCLose() {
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

        } else if (id == R.id._ImageViewUnLockR) {
            // Set so that on return from the unlock screen the refresh() in onResume rewrites the
            // amount label.
            refreshRequested = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._LottieAnimationViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewKefu) {

            startActivity(new Intent(getActivity(), FeedbackActivity.class));

        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        created = true;
        View view = inflater.inflate(R.layout.fragment_dtxzy, container, false);
        initView(view);
        // Once a second, decides two visibilities off the main thread and posts each result:
        // bubble 2 shows only when its last reward is more than 30 s old, so a reward 12 s ago
        // keeps it hidden, and the unlock button stays visible until the thaw end time has passed.
        // The loop stops when interrupted.
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }

                    long latestTime = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    long now = System.currentTimeMillis();
                    if (now - latestTime > 30 * 1000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubble2View.setVisibility(View.VISIBLE);
                            }
                        });

                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubble2View.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    long thawEndTime = AppConfig.getInstance().getThawEndTime();
                    now = System.currentTimeMillis();
                    if (now > thawEndTime) {

                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockImage.setVisibility(View.GONE);
                            }
                        });
                    } else {


                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

            }
        });
        pollThread.start();
        // Fetches the user's withdrawal ratio: a value such as "1.2%" loses its percent sign,
        // becomes 1.2f and is stored, and refresh() recomputes the withdrawal hint with it. This
        // reply uses a lower-case "code", and any parse failure is ignored, keeping the stored
        // ratio.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        try {
                            String data = stringBox.getValue();
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject json = jsonObject.getJSONObject("data");
                                String r = json.getString("ratio");
                                float ratio = Float.valueOf(r.replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(ratio);
                                refresh();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends both polling loops at their next sleep, so they stop posting updates
        // to the destroyed views.
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
        if (pollThread != null) {
            pollThread.interrupt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All three players are paused, so no music or video keeps playing while the screen is not
        // in the foreground.
        mp3View.pause();
        bgVideoView.pause();
        playerView.pause();

    }

    @Override
    public void onResume() {
        // Resumes music only when it is enabled, resumes both videos, redraws the money views,
        // fetches balances again and shows the invite entry only while sharing is enabled.
        super.onResume();
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3View.resume();
        }
        bgVideoView.resume();
        playerView.resume();
        refresh();

        refreshAmount();


        if (AppConfig.getInstance().isEnabledShare()) {
            inviteAnim.setVisibility(View.VISIBLE);
        } else {
            inviteAnim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs on each view creation and loads the first question; on level 1, next() is called
        // only from the new-user dialog's success callback.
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
     * Looks for the bound page at this position among the RecyclerView's attached children, whose
     * tags have to be Tiktok3Adapter.ViewHolder instances. The shared player is released, detached
     * from its old page, given the proxied URL, linked to the page's overlay view and inserted at
     * index 0, beneath the page's other children. With no matching child nothing plays and
     * currentPosition stays unchanged.
     */
    public final void startPlay(int position) {
        int i = recyclerView.getChildCount();
        for (int j = 0; j < i; j++) {
            View itemView = recyclerView.getChildAt(j);
            Tiktok3Adapter.ViewHolder viewHolder = (Tiktok3Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.position != position) continue;
            playerView.release();
            DensityUtils.removeFromParent(playerView);
            String url = getVideoUrls().get(position);
            // The asset URL is passed through activityHelper.getProxyUrl() before it is played.
            url = activityHelper.getProxyUrl(url);
            DebugLog.log("startPlay: " + "position: " + position + "  url: " + url);
            playerView.setUrl(url);
            controller.addControlComponent(viewHolder.tikTokView, true);
            viewHolder.container.addView(playerView, 0);
            playerView.start();
            // Recorded so that onPageSelected() ignores a selection of the page already playing.
            currentPosition = position;
            break;
        }
    }

    /**
     * Page whose video the shared player holds; its default of 0 matches the initial startPlay(0).
     */
    public int currentPosition;

    /**
     * Counts the red packet label from lastAmount to the stored total and then moves lastAmount to
     * it, e.g. from 1.20 to 1.50; the next call starts at 1.50.
     */
    public final void playAddAmountAnim() {

        addAmountAnim.playAnimation();
        double n = animTargetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());

        runFloat(lastAmount, n, 1000, rAmountText);
        lastAmount = n;
    }

    /**
     * Redraws the red packet amount, the level label and the withdrawal hint. The shortfall is 30
     * / ratio minus the total: with ratio 1.5 and a total of 12.00, 20 − 12 = 8 shows
     * "还差8.00可全部提现", and at or below zero the hint says everything can be withdrawn.
     */
    public final void refresh() {
        Logger6.d(TAG, "refresh");
        String totalRedPacketSuoshu = AppConfig.getInstance().getTotalRedPacket();
        // A missing or "0" total becomes "0.00" so the parse below and the text read as money.
        if (totalRedPacketSuoshu == null || totalRedPacketSuoshu.equals("0")) {
            totalRedPacketSuoshu = "0.00";
        }

        TransferDialog.Helper helper = TransferDialog.getHelper();
        // With a TransferDialog helper the helper's amount becomes the label; without one the
        // label is only rewritten by refreshR(), either when it reads zero or once after
        // refreshRequested was set.
        if (helper != null) {
            String totalRedPacket = decimalFormat.format(helper.getAmount());
            rAmountText.setText(totalRedPacket + "元");

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);

            float ratio = AppConfig.getInstance().getCurrentRatio();

            Logger6.d(TAG, "ratio: " + ratio);

            Logger6.d(TAG, "totalRedPacket: " + Double.valueOf(totalRedPacket));
            double v = (30 / ratio) - Double.valueOf(totalRedPacket);
            Logger6.d(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + decimalFormat.format(v) + "可全部提现");
            }
        } else {
            try {
                // Reads the label back as a number; an unparsable label is ignored and left
                // unchanged.
                double totalRedPacket = Double.valueOf(rAmountText.getText().toString().replace("元", ""));
                if (totalRedPacket == 0) {
                    refreshR();
                }

            } catch (Exception e) {

            }
            if (refreshRequested) {
                refreshR();
                refreshRequested = false;
            }

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);

            float ratio = AppConfig.getInstance().getCurrentRatio();

            double v = (30 / ratio) - Double.valueOf(totalRedPacketSuoshu);
            Logger6.d(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + decimalFormat.format(v) + "可全部提现");
            }
        }

    }

    /**
     * Asks the server with type 0 and ad id 0, stores TotalRedPacket and TotalAmount only where
     * the reply has them, redraws through refresh() and updates the notification. A failed call, a
     * Box with an item, changes nothing.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().requestReward(0, 0L));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {

                        if (stringBox.getItem() == null) {
                            String data = stringBox.getValue();
                            Logger6.d(TAG, "rewardBubble data : " + data);
                            JSONObject JSONObject = new JSONObject(data);
                            if (!JSONObject.isNull("TotalRedPacket")) {
                                String totalRedPacket = JSONObject.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            }
                            if (!JSONObject.isNull("TotalAmount")) {
                                String totalAmount = JSONObject.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            refresh();
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                });
    }

    /**
     * A remote avatar is loaded once per fragment; with no URL the default image is set, falling
     * back to a drawable from the activity if setting the resource throws.
     */
    public final void refreshAvatar() {

        String imgurl = AppConfig.getInstance().getHeadImgUrl();

        if (imgurl != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarView, imgurl);
                avatarLoaded = true;
            }
        } else {

            try {
                avatarView.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                avatarView.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }
        }
    }

    /**
     * Writes the stored total as it stands with 元, without two-decimal formatting, so a stored
     * "1.5" shows as "1.5元"; null or "0" shows "0.00元".
     */
    public final void refreshR() {
        String totalRedPacketSuoshu = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacketSuoshu == null || totalRedPacketSuoshu.equals("0")) {
            totalRedPacketSuoshu = "0.00";
        }

        rAmountText.setText(totalRedPacketSuoshu + "元");

    }

    /**
     * One-shot flag that refresh() consumes in its branch without a TransferDialog helper.
     */
    public boolean refreshRequested = false;
    /**
     * Surprise envelopes earned on a round-ending answer, kept until the next mid-round answer
     * shows one.
     */
    public int levelBonusCount = 0;
    private Thread noticeThread;
    private Thread pollThread;

    /**
     * Called after each correct answer. answeredCount modulo 3 picks the progress state: 1 gives
     * 10 % and two left, 2 gives 50 % and one left, 0 gives a full bar and a finished round. A
     * finished round shows the round dialog; otherwise a surprise envelope opens when the success
     * count is a multiple of 20 or a bonus is pending, and a plain answer just advances.
     */
    public final void refreshSubAnswerUI() {
        int roundProgress = answeredCount % 3;
        if (roundProgress == 0) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(100);
            progressAnim1.setAnimation("lottie/f_1.json");
            progressAnim2.setAnimation("lottie/f_1.json");
            progressAnim3.setAnimation("lottie/jdhb_1.json");
            // A repeat count of Integer.MAX_VALUE keeps the progress animations looping.
            progressAnim1.setRepeatCount(Integer.MAX_VALUE);
            progressAnim2.setRepeatCount(Integer.MAX_VALUE);
            progressAnim3.setRepeatCount(Integer.MAX_VALUE);
            progressAnim1.playAnimation();
            progressAnim2.playAnimation();
            progressAnim3.playAnimation();
            hintLevelText.setVisibility(View.GONE);
        } else if (roundProgress == 1) {

            levelProgressBar.setMax(100);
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

        } else if (roundProgress == 2) {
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

        if (answeredCount % 3 == 0) {

            // A 20th, 40th and so on correct answer that also ends a round shows the round dialog,
            // so the envelope is counted for later: answeredCount 3 with a success count of 20
            // sets levelBonusCount to 1, and the next correct answer, at 21, still opens the
            // surprise dialog.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                levelBonusCount++;
            }

            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onFailure() {
                    // Declining the round reward may show an interstitial and always advances to
                    // the next question.
                    if ((AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0)) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onSuccess() {
                    int level = AppConfig.getInstance().getLevel();
                    Logger6.d(TAG, "level:" + level);
                    // Only at levels up to 3 is the server asked whether this is a new user; a new
                    // user gets the new-user reward instead of a video, while other users and any
                    // failed or non-zero reply fall back to a rewarded video.
                    if (level <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> stringBox) throws Throwable {
                                        if (stringBox.getItem() != null) {
                                            rewardVideo("success_reward");
                                            return;
                                        }
                                        String data = stringBox.getValue();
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
                                                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> stringBox) throws Throwable {
                                                                // When the new-user reward request fails, balances
                                                                // are fetched again and the quiz simply advances.
                                                                if (stringBox.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                } else {
                                                                    String data = stringBox.getValue();
                                                                    Logger6.d(TAG, "data:" + data);
                                                                    // The result dialog shows the fixed amount "15" here
                                                                    // rather than a value from the reply.
                                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            // On close, either an interstitial shows, when the
                                                                            // kxsx count is a multiple of the second exec-times
                                                                            // value, or MainActivity checks its ad count. The
                                                                            // label then counts up, refreshRequested is set, the
                                                                            // quiz advances, and a background thread fetches
                                                                            // balances again after 1.5 s.
                                                                            if ((AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0)) {
                                                                                showInterstitialFull();
                                                                            } else {
                                                                                try {
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            playAddAmountAnim();
                                                                            refreshRequested = true;
                                                                            waitNext();

                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        Thread.sleep(1500);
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
            });

        } else {
            // Mid-round answer: the surprise envelope appears on a multiple of 20 or when a bonus
            // is pending from a round end.
            Boolean levelBonus = AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 ? true : false;
            if (levelBonus || levelBonusCount > 0) {
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.logDefault("弹出惊喜红包------关闭");
                        if ((AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0)) {
                            showInterstitialFull();
                        }
                        // The pending bonus is cleared on either choice, so one envelope consumes
                        // all of it.
                        levelBonusCount = 0;
                        waitNext();
                    }

                    @Override
                    public void onExec() {
                        levelBonusCount = 0;
                        rewardVideo("surprise_red_enveplove");
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Draws the current question, restarts its music when enabled, moves the background video to
     * the next page, and re-enables both answers with their neutral backgrounds.
     */
    public final void refreshUI() {
        animateTotalAmount();
        updateLevelHint();
        Logger6.d(TAG, GsonHolder.getInstance().getPrettyGson().toJson(question));


        // Each question restarts music from scratch, choosing a bundled file for ids up to 40 and
        // the remote path for higher ids.
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3View.release();
            mp3View.setEnableAudioFocus(false);
            if (question.questionId <= 40) {
                String url = "file:///android_asset/quiz_audio/" + question.questionId + ".mp3";
                mp3View.setUrl(url);
            } else {
                mp3View.setUrl("http://img4.media.example/dati/music/" + question.questionId + ".mp3");
            }
            mp3View.setLooping(true);
            mp3View.start();
        }

        switchToNextVideo();
        answerHintText.setVisibility(View.INVISIBLE);
        String quizNumber = AppConfig.getInstance().getLevel() + "";
        // The number is coloured by a span that begins after the two characters "第 " and ends
        // exclusively after its digits; level 12 colours indices 2 and 3, as 2 + 2 = 4.
        SpannableStringBuilder quizNumSpan = new SpannableStringBuilder("第 " + quizNumber + " 题");
        quizNumSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 2, 2 + quizNumber.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        quizNumberText.setText(quizNumSpan);
        String trueAnswerNumber = AppConfig.getInstance().getAnswerSuccessNum() + "";
        SpannableStringBuilder quizTrueSpan = new SpannableStringBuilder("答对: " + trueAnswerNumber);
        // "答对: " is four characters long, so the count's colour span begins at index 4.
        quizTrueSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4, 4 + trueAnswerNumber.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        quizTrueText.setText(quizTrueSpan);
        questionText.setText(question.desc);
        // Picks the side of the correct answer at random; onClick() compares texts, so it needs no
        // record of the side.
        if (random.nextBoolean()) {
            answer1Text.setText(question.answer);
            answer2Text.setText(question.errorAnswer);
        } else {
            answer1Text.setText(question.errorAnswer);
            answer2Text.setText(question.answer);
        }
        answer1Text.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        answer2Text.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);
        answer1Text.setEnabled(true);
        answer2Text.setEnabled(true);
        AppConfig.getInstance().getAnswerSuccessNum();
        levelText.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // At the start of each round, including right after a finished one, the progress display
        // returns to empty and replaces the full bar that refreshSubAnswerUI() drew.
        if (answeredCount % 3 == 0) {
            resetProgress();
        }

    }

    /**
     * Empty-round state: no progress, the first three animations from their unlit files, and the
     * hint for three answers left.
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
     * Loads a rewarded video for a target tag; a ready ad is shown at once, otherwise a loading
     * dialog waits for onLoadSucc(). For the answer targets "success_reward" and
     * "surprise_red_enveplove", a null ad, a load failure, an unfinished view and the reward reply
     * each end in waitNext(); bubble targets never advance the quiz.
     */
    public final void rewardVideo(String rewardTarget) {

        Logger6.d(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(
                getActivity(),
                new RewardVideoAdListenerAdapter() {
                    @Override
                    public void onShow() {
                        // Music is paused for the ad and resumed on close only if it is still
                        // enabled.
                        mp3View.pause();
                    }

                    @Override
                    public void onCache() {
                    }

                    @Override
                    public void onClose() {

                        if (AppConfig.getInstance().isEnabledMusic()) {
                            mp3View.resume();
                        }
                        playerView.resume();
                        // rewardVideoAd is read from the field, which holds the ad returned by
                        // loadDefaultRewardVideo(); a video not watched to the end grants nothing.
                        if (!rewardVideoAd.isReward()) {
                            // 未完整观看
                            ToastUtil.show("看完完整视频才能领取奖励");
                            if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                                waitNext();
                            }
                            return;
                        }

                        // Counts the watched ad, then claims the reward with type 2 and the ad's
                        // custom id on an io thread.
                        AppConfig.getInstance().addAppMarkAd();
                        long customAdId = rewardVideoAd.getCustomAdId();
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {

                                    @Override
                                    public void accept(Box<String> stringBox) throws Throwable {
                                        if (stringBox.getItem() != null) {
                                            // A Box with an item means the claim failed; only a
                                            // toast is shown, and balances stay as they were.
                                            ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                        } else {
                                            String data = stringBox.getValue();
                                            Logger6.d(TAG, "rewardBubble data : " + data);
                                            JSONObject JSONObject = new JSONObject(data);
                                            if (!JSONObject.isNull("TotalRedPacket")) {
                                                String totalRedPacket = JSONObject.getString("TotalRedPacket");
                                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);

                                            }
                                            if (!JSONObject.isNull("TotalAmount")) {
                                                String totalAmount = JSONObject.getString("TotalAmount");
                                                AppConfig.getInstance().setTotalAmount(totalAmount);
                                            }
                                            // The result dialog opens only when the reply carries
                                            // CurrentRedPacket; closing it may show an
                                            // interstitial and then plays both money animations.
                                            if (!JSONObject.isNull("CurrentRedPacket")) {
                                                String currentRedPacket = JSONObject.getString("CurrentRedPacket");
                                                AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                                RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                                    @Override
                                                    public void onClose() {
                                                        if ((AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0)) {
                                                            showInterstitialFull();
                                                        } else {
                                                            try {
                                                                MainActivity.getInstance().checkAdCount();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        playAddAmountAnim();
                                                        playAddIngotsAnim();
                                                    }
                                                });
                                            }
                                            if (!JSONObject.isNull("CurrentAmount")) {
                                                String currentAmount = JSONObject.getString("CurrentAmount");
                                                AppConfig.getInstance().setCurrentAmount(currentAmount);

                                            }
                                            // Stores the time of this target's reward; the poll
                                            // thread reads it for the 30 s bubble 2 cooldown.
                                            AppConfig.getInstance().recordLatestRewardTarget(rewardTarget);
                                            refresh();
                                        }

                                        if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                                            waitNext();
                                        }
                                    }
                                });


                    }

                    @Override
                    public void onLoadSucc() {
                        LoadingUtils.getInstance().dismissLoading();
                        if (rewardVideoAd != null) {
                            if (rewardVideoAd.isReady()) {
                                // The reward type is set to 0 and the app is marked visible before
                                // the ad is shown, both here and on the immediate path below.
                                rewardVideoAd.setRewardType(0);
                                AppConfig.getInstance().setAppVisible(true);
                                rewardVideoAd.show(getActivity());
                            }
                        }
                    }


                    @Override
                    public void onLoadFail() {
                        LoadingUtils.getInstance().dismissLoading();
                        ToastUtil.show("广告加载失败");
                        if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                            waitNext();
                        }
                    }

                });
        // A null ad from the loader counts as a load failure, with the same toast and advance as
        // onLoadFail().
        if (rewardVideoAd == null) {

            ToastUtil.show("广告加载失败");
            if ("success_reward".equals(rewardTarget) || "surprise_red_enveplove".equals(rewardTarget)) {
                waitNext();
            }

        } else {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        }
    }

    /**
     * Applies the interval gate again, then shows the ad at once if the returned ad is ready or
     * later from onLoadSucc(), in both cases only while MainActivity is resumed. Any exception
     * from that check or the show is swallowed, so the ad is silently skipped.
     */
    public final void showInterstitialFull() {
        long latestShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        long timeGap = AppConfig.getInstance().getInterstitialShowInterval();
        if (now - latestShowTime < timeGap) return;
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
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
     * Raises the persisted level first so the following next() reads the next question, then
     * checks milestone upgrades, then waits 1.5 s on an io thread so the right or wrong state
     * stays visible before next() reloads on the main thread.
     */
    public final void waitNext() {
        int level = AppConfig.getInstance().getLevel();
        level += 1;
        AppConfig.getInstance().setLevel(level);

        checkUpdateLevel();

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
                    public void accept(Object data) throws Throwable {
                        next();
                    }
                });
    }

    /**
     * currentAmount is set before animating because runLevelAmount()'s frame listener copies it
     * into previousAmount; ingots of 2.5 after a previous 1.0 animate from 1.0 to 2.5, and the
     * next call starts at 2.5.
     */
    public final void animateTotalAmount() {
        currentAmount = AppConfig.getInstance().getIngots();
        runLevelAmount(previousAmount, currentAmount, 1000, ingotsProgressText);
    }

    public static double getCurrentAmount() {
        return currentAmount;
    }
    public static double setPreviousAmount(double amount) {
        previousAmount = amount;
        return previousAmount;
    }

    public final List<String> getVideoUrls() {
        if (videoUrls.size() != 0 || videoUrls.size() != 0) {
            return videoUrls;
        }


        try {
            String[] files = getContext().getAssets().list("videos");
            for (String f : files) {
                String path = "file:///android_asset/videos/" + f;
                videoUrls.add(path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoUrls;
    }


    /**
     * Moves one page forward with smooth scrolling and wraps to the first page without animation;
     * with 5 videos, page 4 goes to page 0. An empty list also sends the pager to page 0.
     */
    public final void switchToNextVideo() {
        if (viewPager.getCurrentItem() < getVideoUrls().size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }
}
