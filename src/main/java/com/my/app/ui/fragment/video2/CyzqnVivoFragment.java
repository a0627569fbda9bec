/*
 * Runs a quiz screen laid over a looping, paged list of bundled videos. next() picks a question
 * from the local database by the stored level. An answer tap plays a sound, updates counters and,
 * through waitNext, advances the level and loads the next question after a delay; each new
 * question also scrolls to the next video. Every third correct answer opens a level-reward dialog,
 * and some other answers open a surprise dialog. Accepting either plays a rewarded ad whose
 * server-confirmed reward updates the red-packet and ingot displays. Network and database work
 * runs on the IO scheduler with results on the main thread, and background polling threads stop
 * once viewToken changes.
 */
package com.my.app.ui.fragment.video2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

import androidx.annotation.NonNull;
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
import unnamed.BubbleHelper;
import unnamed.Box;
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
 * Acts as the click listener for the answer, bubble, music, reward, transfer, avatar, unlock,
 * invite, amount and feedback views wired in initView, and owns the single video player that
 * selectPage moves between pager pages.
 */
public class CyzqnVivoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "CyzqnVivoFragment";

    /**
     * Shared by every instance; refreshUI flips it once per question to decide whether the correct
     * answer goes in the first or the second slot.
     */
    public static final Random random = new Random();
    /**
     * Used only as an audio player for the per-question background music. initView sets its volume
     * to 40%, and refreshUI or the music toggle release it and load a new track.
     */
    public VideoView mp3Player;
    public TextView questionText;
    public TextView answerA1Text;
    public TextView answerA2Text;
    public TextView questionLevelText;
    public TextView answeredCountText;
    public TextView answerHintText;
    /**
     * Null until the first next() result arrives; refreshUI and the answer and music handlers read
     * its answer, errorAnswer, desc and questionId fields.
     */
    public QuestionDatabase.Question currentQuestion;
    public TextView amountText;
    public ImageView musicButton;
    public LottieAnimationView addIngotsAnim;

    public int sessionCount = 0;
    public LottieAnimationView addAmountAnim;

    /**
     * Two fixed decimals for money text; for example 3.5 formats as "3.50" and 12 as "12.00".
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Read by the notice loop in initView after each 10-second sleep; while false the banner is
     * not shown, but the loop keeps running.
     */
    public boolean rewardEnabled = true;
    /**
     * Asks the next refresh() to rewrite the amount text from AppConfig through refreshR; refresh
     * clears it once it has done so.
     */
    public boolean needRefreshR = false;
    public RelativeLayout avatarLayout;
    public TextView levelText;
    public TextView withdrawHintText;
    public TextView resetHintText;
    public ImageView avatarView;
    public TextView userLevelText;
    public ProgressBar levelProgressBar;
    public LottieAnimationView progressAnim1;
    public LottieAnimationView progressAnim2;
    public LottieAnimationView progressAnim3;
    public ImageView levelRewardButton;
    public LottieAnimationView inviteAnim;
    public LottieAnimationView bubble1Anim;
    public LottieAnimationView bubble2Anim;
    public ImageView transferButton;

    /**
     * Static start value for the ingot count-up. Each animation frame copies targetAmount into it,
     * so the next animation starts from the last value shown, even across fragment instances.
     */
    public static double previousAmount = 0;
    /**
     * Static end value for the ingot count-up; animateTargetAmount loads it from AppConfig's ingot
     * total before each animation.
     */
    public static double targetAmount = 0;
    public TextView ingotsProgressText;
    public ImageView ingotsTransferButton;
    public TextView levelHintText;
    public TextView userIdText;
    public Button testToolButton;
    public ImageView unlockRButton;
    public ImageView feedbackButton;
    /**
     * Page index whose container holds the shared player. selectPage sets it, the page callback
     * uses it to ignore a reselection of the same page, and it tells the preload cache which page
     * to pause or resume around.
     */
    public int currentPosition;
    /**
     * One player, created in initVideoPlayer, that is detached and re-added to whichever page
     * selectPage starts.
     */
    public VideoView videoPlayer;
    /**
     * Controller attached to videoPlayer; selectPage adds each page's tikTokView to it as a
     * control component.
     */
    public BubbleHelper videoController;
    /**
     * Converts asset URLs into the URLs actually played, and pauses or resumes preloading as the
     * pager scrolls.
     */
    public ActivityHelper proxyCache;
    public ViewPager2 viewPager;
    public RecyclerView recyclerView;
    public Tiktok3Adapter adapter;
    public NoticeView noticeView;
    /**
     * Video view from the layout, separate from videoPlayer; onPause and onResume pause and resume
     * it alongside the other two players.
     */
    public VideoView videoView;
    public ImageView rButton;
    public MediaPlayer mediaPlayer;

    /**
     * Counts pending surprise dialogs. It goes up when a third correct answer lands on a success
     * total divisible by 20, because that turn shows the level dialog instead. It makes the next
     * non-third correct answer show the surprise dialog, and either exit from that dialog resets
     * it to 0.
     */
    public int surpriseCount;

    /**
     * Keeps refreshAvatar from loading the head image URL again once it has loaded for this
     * fragment instance.
     */
    public boolean avatarLoaded = false;

    /**
     * Attaches an empty argument bundle; the fragment reads all of its state from AppConfig
     * instead of arguments.
     */
    public static CyzqnVivoFragment newInstance() {
        Bundle args = new Bundle();
        CyzqnVivoFragment fragment = new CyzqnVivoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For example, a remaining count of 4 from LevelRewardDialog shows "还差4关".
     */
    public final void updateLevelHint() {
        levelHintText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    public final void playIngotsAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * Applies two gates. First, the time since the last interstitial must reach the configured
     * interval; with a 60000 ms interval and the last ad shown 30 s ago, it returns at once.
     * Second, the red-envelope cancel count must be a multiple of the target count; with a count
     * of 6 and a target of 3, 6 % 3 == 0 and the ad is requested. showInterstitialFull checks the
     * interval again itself.
     */
    public final void checkShowInterstitial() {
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        long interval = now - lastShowTime;
        if (interval < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Calls the server's level upgrade only when the reward level derived from answers is exactly
     * 1, 8, 30, 40, 45 or 48. A level that already carries the update flag returns without a
     * request, so each listed level succeeds at most once.
     */
    public final void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        switch (level) {
            case 1:
            case 8:
            case 30:
            case 40:
            case 45:
            case 48:
                if (AppConfig.getInstance().isUpdateLevelFlagged(level)) {
                    return;
                }
                // A single item is emitted, so the DROP strategy never discards anything. The
                // request runs on the IO scheduler and the JSON handling runs on the main thread,
                // where the dialogs can be shown.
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
                            public void accept(Box<String> result) throws Throwable {
                                // Only a result without an item is parsed; when an item is present
                                // the response is ignored, and so is any Code other than -100 or
                                // 0.
                                if (result.getItem() == null) {
                                    String data = result.getValue();
                                    Logger6.log(TAG, "data:" + data);
                                    JSONObject json = new JSONObject(data);
                                    int code = json.getInt("Code");
                                    // -100 is stored through setUpdateLevel and 0 through
                                    // setUpdateLevelFlag, which is the flag checked at the top of
                                    // this method.
                                    if (code == -100) {
                                        AppConfig.getInstance().setUpdateLevel(level);
                                    } else if (code == 0) {
                                        AppConfig.getInstance().setUpdateLevelFlag(level);
                                        // Level 8 announces a rate going from 1% to 1.2%, and
                                        // level 30 from 1.2% to 1.5%. The shown-flag keeps each
                                        // announcement to a single display.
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
                break;
        }
    }

    /**
     * Groups levels in threes, rounding up: 1 gives ceil(2/3)=1, 2 gives ceil(3/3)=1, 3 gives
     * ceil(4/3)=2, and 5 gives ceil(6/3)=2. The float divisor keeps the division from truncating
     * before the ceiling.
     */
    public int get(int level) {
        return (int) Math.ceil((level + 1) / (float) 3);
    }

    /**
     * Makes the view visible and grows its height from 0 to the given pixel height. No duration is
     * set, so ValueAnimator's default duration applies.
     */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        createDropAnimator(view, 0, height).start();
    }

    /**
     * Returns the animator unstarted, so callers can add a duration or listeners before starting
     * it.
     */
    public static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Needs the view to already have layout params, that is, to be attached to a
                // parent; each frame rewrites only the height.
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Binds every view, fills the first texts from AppConfig, wires the click listeners, builds
     * the pager and player, and then starts the notice-banner thread. The caller, onCreateView,
     * assigns viewToken before calling this, so the thread captures a live token.
     */
    public final void initView(View root) {
        // The lookup and listener call are wrapped, so an exception here is swallowed and setup
        // continues with the rest of the views.
        try {
            feedbackButton = (ImageView) root.findViewById(R.id._ImageViewRGKF);
            feedbackButton.setOnClickListener(this);
        } catch (Exception e) {
        }
        levelHintText = root.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = (TextView) root.findViewById(R.id._TextViewIngotsProgress);
        // Shows ingot progress toward a fixed 30元 goal, formatted with
        // LevelRewardDialog.amountFormat.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        TransferDialog.Helper helper = TransferDialog.getHelper();
        // When TransferDialog has a helper, the hint is fixed at zero levels remaining; otherwise
        // it shows LevelRewardDialog's remaining count.
        if (helper != null) {
            levelHintText.setText("还差0关");
        } else {
            int progress = LevelRewardDialog.getRemainingProgress();
            levelHintText.setText("还差" + progress + "关");
        }
        userIdText = root.findViewById(R.id._TextViewUserId);
        // substring(0, 8) throws for an id shorter than eight characters or a null id; the
        // exception is swallowed and the text is left as it is.
        try {
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception e) {
        }
        addIngotsAnim = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // Each time the add-ingots animation finishes, the ingot text counts up from its last
        // shown value to the current AppConfig total.
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateTargetAmount();
            }
        });
        addAmountAnim = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewAddAmountAnim);

        levelText = (TextView) root.findViewById(R.id._TextViewLevel);
        withdrawHintText = (TextView) root.findViewById(R.id._TextViewTxHint);
        unlockRButton = (ImageView) root.findViewById(R.id._ImageViewUnLockR);

        resetHintText = (TextView) root.findViewById(R.id._TextViewHintLevel);
        avatarView = (ImageView) root.findViewById(R.id._ImageViewAvatar);
        userLevelText = root.findViewById(R.id._TextViewUserLevel);
        amountText = (TextView) root.findViewById(R.id._TextViewRAmount);

        musicButton = (ImageView) root.findViewById(R.id._ImageViewMusic);
        try {
            // Seeds currentAmount from the stored total, so the first runFloat count-up starts
            // from it. If parsing fails, the text shows 0.00元 and currentAmount stays 0.
            currentAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            amountText.setText(moneyFormat.format(currentAmount) + "元");
        } catch (Exception e) {
            amountText.setText("0.00元");
        }
        musicButton.setSelected(AppConfig.getInstance().isEnabledMusic());
        bubble1Anim = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Anim = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewBubble2);
        videoView = (VideoView) root.findViewById(R.id._VideoView);
        questionText = (TextView) root.findViewById(R.id._TextViewQ);
        answerA1Text = (TextView) root.findViewById(R.id._TextViewA1);
        answerA2Text = (TextView) root.findViewById(R.id._TextViewA2);
        questionLevelText = (TextView) root.findViewById(R.id._TextViewQLevel);
        answeredCountText = (TextView) root.findViewById(R.id._TextViewASuccessNum);
        answerHintText = (TextView) root.findViewById(R.id._TextViewAnswerHint);

        mp3Player = (VideoView) root.findViewById(R.id._VideoViewMp3);
        mp3Player.setVolume(0.4f, 0.4f);

        // The device's OAID is compared with a fixed value. For any other value, the music stream
        // volume is set to index 4, with flags 0 so that no volume UI is shown.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getOaid())) {
            final AudioManager audioManager = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        // For example, 12 stored correct answers shows "12题".
        answeredCountText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        levelProgressBar = root.findViewById(R.id._ProgressBarLevel);
        // The bar runs from 0 to 100 and starts empty; refreshSubAnswerUI later sets it to 10, 50
        // or 100.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progressAnim1 = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewProgress3);
        levelRewardButton = (ImageView) root.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferButton = (ImageView) root.findViewById(R.id._ImageViewITransfer);

        answerA1Text.setOnClickListener(this);
        answerA2Text.setOnClickListener(this);
        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        levelRewardButton.setOnClickListener(this);
        ingotsTransferButton.setOnClickListener(this);

        avatarLayout = (RelativeLayout) root.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        transferButton = (ImageView) root.findViewById(R.id._ImageViewTransfer);
        transferButton.setOnClickListener(this);

        unlockRButton.setOnClickListener(this);
        inviteAnim = (LottieAnimationView) root.findViewById(R.id._LottieAnimationViewInvite);
        inviteAnim.setOnClickListener(this);
        // This button opens TestToolDialog through its own listener instead of going through
        // onClick.
        testToolButton = (Button) root.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });
        rButton = (ImageView) root.findViewById(R.id._ImageViewR);
        rButton.setOnClickListener(this);
        amountText.setOnClickListener(this);
        noticeView = root.findViewById(R.id._NoticeView);
        // Hidden at start; the loop below shows it for 2.5 s every 10 s.
        noticeView.setVisibility(View.GONE);

        viewPager = root.findViewById(R.id._ViewPager2);
        // Order matters: setupViewPager assigns recyclerView and initVideoPlayer creates
        // videoPlayer and videoController, and selectPage needs all three. proxyCache is assigned
        // before the posted selectPage runs.
        setupViewPager();
        initVideoPlayer();
        proxyCache = ActivityHelper.getInstance(getActivity());

        // Posted so it runs after the pager has laid out its children. Called directly, selectPage
        // would find no children and start nothing.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                selectPage(0);
            }
        });

        // Makes the first refresh(), called from onResume, rewrite the amount text from AppConfig.
        needRefreshR = true;
        // Every 10 seconds briefly drops the notice view open for 2.5 seconds
        final Object token = viewToken;
        // The loop exits once viewToken no longer refers to the captured object, either because
        // onDestroyView nulled it or because a new view replaced it. Because the sleep comes
        // first, the thread can outlive the view by up to 10 s.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (token == viewToken) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Rechecks the token after the sleep, so nothing is posted to a destroyed
                    // view.
                    if (rewardEnabled && token == viewToken) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();
                                // Opens to a raw height of 330 pixels, not a dp value.
                                animateOpen(noticeView, 330);
                                // A second thread waits 2.5 s and then hides the banner on the
                                // main thread.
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
        }).start();
    }

    /**
     * Scans the pager's visible children for the one whose holder position matches. For that child
     * it releases and detaches the shared player, sets the proxied URL, attaches the page's
     * control view and starts playback. If no laid-out child matches, for example before the first
     * layout pass, nothing happens and currentPosition is unchanged.
     */
    public final void selectPage(int position) {
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            // Relies on the adapter storing its ViewHolder as each item view's tag.
            final Tiktok3Adapter.ViewHolder holder = (Tiktok3Adapter.ViewHolder) itemView.getTag();
            if (holder.position != position) {
                continue;
            }
            videoPlayer.release();
            DensityUtils.removeFromParent(videoPlayer);

            List<String> urls = loadVideoUrls();
            // Indexes the same cached list the adapter was built from, so page positions and URLs
            // line up.
            String url = urls.get(position);
            url = proxyCache.getProxyUrl(url);

            DebugLog.log("startPlay: position: " + position + "  url: " + url);
            videoPlayer.setUrl(url);
            videoController.addControlComponent(holder.tikTokView, true);
            // Index 0 puts the video behind the page's other children.
            holder.container.addView(videoPlayer, 0);
            videoPlayer.start();
            currentPosition = position;
            break;
        }
    }

    /**
     * Picks the question at level % count, wrapping around the table. With 50 questions, level 53
     * gives index 3. An empty table makes the modulo throw, which is caught like any other
     * database error: a toast appears and nothing is emitted, so the current question stays on
     * screen.
     */
    public final void next() {
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> questions = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                    emitter.onNext(questions.get(level % questions.size()));
                } catch (Exception e) {
                    ToastUtil.show("读取数据库错误");
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuestionDatabase.Question>() {
                    @Override
                    public void accept(QuestionDatabase.Question question) throws Throwable {
                        currentQuestion = question;
                        // The result can arrive after the view is gone; in that case only
                        // currentQuestion is updated.
                        if (getView() != null) {
                            refreshUI();
                        }
                    }
                });
    }

    /**
     * Filled once by loadVideoUrls and handed to the adapter, so both the adapter and selectPage
     * read the same list.
     */
    public List<String> videoUrls = new ArrayList<>();

    public final List<String> loadVideoUrls() {
        if (videoUrls.size() == 0 && videoUrls.size() == 0) {
            try {
                String[] videoNames = getContext().getAssets().list("videos");
                for (String videoName : videoNames) {
                    String videoPath = "file:///android_asset/videos/" + videoName;
                    videoUrls.add(videoPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoUrls;
    }

    /**
     * Compares the clicked view's id against each wired view in turn; an id that matches none of
     * them does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._TextViewA1) {
            // Both answers are disabled before grading, so each question takes only one tap;
            // refreshUI re-enables them for the next question.
            answerA1Text.setEnabled(false);
            answerA2Text.setEnabled(false);
            // Grades by comparing the displayed text with the stored answer. A correct answer
            // raises the stored success count and the session count, then refreshSubAnswerUI
            // chooses the next step. A wrong answer goes straight to waitNext, so the level
            // advances either way.
            if (answerA1Text.getText().toString().equals(currentQuestion.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answerA1Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                // Session-only counter, not stored in AppConfig; its value modulo 3 drives the
                // three-step progress row and the level-reward dialog.
                answeredCount += 1;
                refreshSubAnswerUI();
            } else {
                answerA1Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._TextViewA2) {
            // Same flow as the first answer, grading the second slot.
            answerA1Text.setEnabled(false);
            answerA2Text.setEnabled(false);
            if (answerA2Text.getText().toString().equals(currentQuestion.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answerA2Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                answeredCount += 1;
                refreshSubAnswerUI();
            } else {
                answerA2Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (v.getId() == R.id._LottieAnimationViewBubble1) {
            // If the user declines, an interstitial is requested when the cancel count is a
            // multiple of the target. Accepting plays a reward ad tagged bubble_1, which is not
            // one of the quiz tags, so no waitNext follows the ad.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int count = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(TAG, "redEnveploeCancel:" + count);
                    Logger6.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }

                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }
            });
        } else if (v.getId() == R.id._LottieAnimationViewBubble2) {
            // The bubble_2 reward time recorded by rewardVideo drives the 30-second visibility
            // poll in onCreateView.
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
        } else if (v.getId() == R.id._ImageViewMusic) {
            // Flips and stores the music flag, then shows the stored value. When music is turned
            // on, the current question's track is reloaded from the start: ids up to 40 use a
            // bundled asset and larger ids stream from the CDN. For example, id 12 plays
            // quiz_audio/12.mp3 from assets, and id 41 streams 41.mp3.
            final boolean selected = !musicButton.isSelected();
            AppConfig.getInstance().setEnabledMusic(selected);
            musicButton.setSelected(AppConfig.getInstance().isEnabledMusic());
            if (AppConfig.getInstance().isEnabledMusic()) {
                mp3Player.release();
                // With audio focus disabled, the music player does not request focus, so it can
                // play alongside the video player.
                mp3Player.setEnableAudioFocus(false);
                if (currentQuestion.questionId <= 40) {
                    String filePath = "file:///android_asset/quiz_audio/" + currentQuestion.questionId + ".mp3";
                    mp3Player.setUrl(filePath);
                } else {
                    mp3Player.setUrl("http://cdn.example/dati/music/" + currentQuestion.questionId + ".mp3");
                }
                mp3Player.setLooping(true);
                mp3Player.start();
            } else {
                // Turning music off only pauses; turning it on again releases the player and
                // restarts the track.
                mp3Player.pause();
            }
        } else if (v.getId() == R.id._ImageViewLevelReward) {
            // Both the level-reward and ingot-transfer dialogs pass their close through
            // checkShowInterstitial, with its interval and count gates.
            LevelRewardDialog.showLevelReward(getActivity(), new LevelRewardDialog.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (v.getId() == R.id._ImageViewITransfer) {
            IngotsTranasferDialog.show(getActivity(), new IngotsTranasferDialog.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });
        } else if (v.getId() == R.id._RelativeLayoutAvatar
                || v.getId() == R.id._TextViewUserLevel
                || v.getId() == R.id._ImageViewAvatar) {
            // Login is offered only when no openid is stored. A refresh reloads the avatar, but
            // avatarLoaded keeps an already loaded image from being fetched again.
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
        } else if (v.getId() == R.id._ImageViewTransfer
                || v.getId() == R.id._ImageViewR
                || v.getId() == R.id._TextViewRAmount) {
            // After the transfer dialog closes, the method re-queries the server totals, updates
            // the avatar and amount texts, and asks MainActivity to check for a level upgrade. Any
            // exception from that last call, for example when no instance exists, is printed and
            // ignored.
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
        } else if (v.getId() == R.id._ImageViewUnLockR) {
            // Makes the amount text get re-read when the user returns, because onResume calls
            // refresh().
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (v.getId() == R.id._LottieAnimationViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (v.getId() == R.id._ImageViewRGKF) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }

    /**
     * Starts at 0 for each fragment instance, so refreshUI resets the progress row on the first
     * question.
     */
    public int answeredCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh token for each created view; the polling threads keep running only while
        // viewToken still refers to the object they captured.
        viewCreated = true;
        viewToken = new Object();
        View root = inflater.inflate(R.layout.fragment_answer_2, container, false);
        initView(root);

        // Polls every second to toggle the second bubble and the unlock button
        final Object token = viewToken;
        // Polls once a second. The second bubble is shown only when more than 30 s have passed
        // since its last reward; for example, it is hidden 20 s after a reward and shown again
        // after 31 s. The unlock button stays visible until the thaw end time has passed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (token == viewToken) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    // Checked again after the sleep, so a view destroyed during the sleep gets no
                    // more posts.
                    if (token != viewToken) {
                        break;
                    }
                    long lastTime = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - lastTime > 30000) {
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
                                unlockRButton.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }).start();
        // Fetches user info once per view. With code 0, the ratio string has its percent sign
        // removed and is parsed as a float, so "1.2%" becomes 1.2. It is stored, and refresh()
        // recomputes the withdraw hint from it. Any parse or network-shape error is swallowed.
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
                    public void accept(Box<String> result) throws Throwable {
                        try {
                            String data = result.getValue();
                            JSONObject dataObj = new JSONObject(data);
                            int st = dataObj.getInt("code");
                            if (st == 0) {
                                JSONObject dataObj2 = dataObj.getJSONObject("data");
                                String ratio = dataObj2.getString("ratio");
                                ratio = ratio.replace("%", "");
                                float avgRatio = Float.valueOf(ratio);
                                AppConfig.getInstance().setCurrentRatio(avgRatio);
                                refresh();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        return root;
    }

    /**
     * Kept in a field because the load listener reads it back once loading finishes.
     */
    public InterstitialFullAd interstitialAd;

    /**
     * Returns early while the configured interval has not passed since the last interstitial.
     * Otherwise it loads an ad from the platform picked for interstitials and shows it from one of
     * two paths: immediately, if the returned ad is already ready, or from onLoadSucc once loading
     * completes. Both paths show the ad only while MainActivity is resumed, and they swallow any
     * exception, such as when there is no MainActivity instance.
     */
    public final void showInterstitialFull() {
        long lastShowTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long now = System.currentTimeMillis();
        long interval = now - lastShowTime;
        if (interval < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity()
                , AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL)
                , new InterstitialFullAdListenerAdapter() {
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
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                if (MainActivity.getInstance().isResumed()) {
                    interstitialAd.show(getActivity());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Counts money text up or down from start to end over the given duration, formatting each
     * frame with two decimals plus 元. For example, going from 1.20 to 1.50 shows values such as
     * 1.20, 1.35 and 1.50. The view is dereferenced on every frame.
     */
    public static void runFloat(final double start, final double end, final long duration, @Nullable final TextView view) {
        if (start == 0) {
            final ValueAnimator animator = ValueAnimator.ofFloat((float) start, (float) end);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    view.setText(moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        } else {
            final ValueAnimator animator = ValueAnimator.ofFloat((float) start, (float) end);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    view.setText(moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator.start();
        }
    }

    /**
     * Raises the stored level first and runs the upgrade check for the new level. After a 1.5 s
     * sleep on the IO scheduler, it calls next() on the main thread. next() reads the level, so
     * the increment has to come before it, or the same question would load again.
     */
    public final void waitNext() {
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
                        next();
                    }
                });
    }

    /**
     * Pauses all three players; onResume resumes them, and the music player only while music is
     * enabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        mp3Player.pause();
        videoView.pause();
        videoPlayer.pause();
    }

    /**
     * Last server total that refreshAmount has seen. It is 0 until the first response, so that
     * first response only sets it and never animates.
     */
    public double redPacketAmount;

    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();
        // Music resumes only when enabled, so a user who turned it off does not hear it after
        // returning.
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3Player.resume();
        }
        videoView.resume();
        videoPlayer.resume();
        // refresh() runs before refreshAmount's network result arrives, so the text first reflects
        // the stored values and is updated again when the server replies.
        refresh();
        refreshAmount();
        if (AppConfig.getInstance().isEnabledShare()) {
            inviteAnim.setVisibility(View.VISIBLE);
        } else {
            inviteAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses requestReward(0, 0L) to read the current totals. It stores TotalRedPacket and
     * TotalAmount when present, counts the amount text up when the red-packet total rose since the
     * previous response, then refreshes the texts and the notification. A result that carries an
     * item is ignored.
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
                    public void accept(Box<String> result) throws Throwable {
                        if (result.getItem() == null) {
                            String data = result.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + data);
                            JSONObject dataObj = new JSONObject(data);
                            if (!dataObj.isNull("TotalRedPacket")) {
                                String totalRedPacket = dataObj.getString("TotalRedPacket");
                                AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                try {
                                    Double d = Double.valueOf(totalRedPacket);
                                    // Both values must be positive. For example, a previous 1.20
                                    // and a new 1.50 animate from currentAmount to 1.50, while an
                                    // unchanged or lower total animates nothing.
                                    if (d > 0 && redPacketAmount > 0) {
                                        if (d > redPacketAmount) {
                                            amountValue = d;
                                            runFloat(currentAmount, amountValue, 1000, amountText);
                                            currentAmount = amountValue;
                                        }
                                    }
                                    // Recorded whether or not the total rose, so a drop becomes
                                    // the new baseline for the next comparison.
                                    redPacketAmount = Double.valueOf(totalRedPacket);
                                } catch (Exception e) {
                                }
                            }
                            if (!dataObj.isNull("TotalAmount")) {
                                String totalAmount = dataObj.getString("TotalAmount");
                                AppConfig.getInstance().setTotalAmount(totalAmount);
                            }
                            refresh();
                            NotifiUtil.getInstance().updateNotification();
                        }
                    }
                });
    }

    /**
     * Loads the stored head image URL once per instance. When no URL is stored, it falls back to
     * the default avatar, and if setImageResource throws, it retries the same image through the
     * activity's drawable.
     */
    public final void refreshAvatar() {
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        if (headImgUrl != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarView, headImgUrl);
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
     * Writes the stored total as it is, without formatting: "1.5" shows as "1.5元", while null or
     * "0" shows as "0.00元".
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        amountText.setText(totalRedPacket + "元");
    }

    /**
     * The value the amount text was last animated to; runFloat starts each count-up from it.
     */
    public double currentAmount = 0.0d;
    /**
     * Target of the latest amount count-up, taken from the server total or the stored total.
     */
    public double amountValue = 0.0;

    /**
     * Updates the amount text, the LV label and the withdraw hint. With a TransferDialog helper,
     * the amount comes from the helper. Otherwise the existing text is kept unless it reads zero
     * or needRefreshR is set. Both paths compute the remaining amount as 30 / ratio − total. For
     * example, a ratio of 1.5 and a total of 12.00 give 20 − 12 = 8, shown as "还差8.00可全部提现"; a
     * result of 0 or less shows that everything can be withdrawn.
     */
    public final void refresh() {
        Logger6.log(TAG, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            // On this path, the helper's amount replaces the stored total, both for display and
            // for the hint calculation below.
            totalRedPacket = moneyFormat.format(helper.getAmount());
            amountText.setText(totalRedPacket + "元");
            final int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            Logger6.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log(TAG, "totalRedPacket: " + Double.valueOf(totalRedPacket));
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger6.log(TAG, "v: " + v);
            if (v <= 0) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                String value = moneyFormat.format(v);
                withdrawHintText.setText("还差" + value + "可全部提现");
            }
        } else {
            try {
                // Parses the displayed text back into a number, for example "0.00元" becomes 0, and
                // refills it from AppConfig when it is zero. Text that is not a number is ignored.
                double rAmount = Double.valueOf(amountText.getText().toString().replace("元", ""));
                if (rAmount == 0) {
                    refreshR();
                }
            } catch (Exception e) {
            }
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }
            final int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger6.log(TAG, "v: " + v);
            if (v <= 0) {
                withdrawHintText.setText("可以全部提现了");
            } else {
                String value = moneyFormat.format(v);
                withdrawHintText.setText("还差" + value + "可全部提现");
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs each time a view is created and starts the first question load. At level 1, the
        // new-user dialog comes first and the question loads only from its onSuccess; otherwise
        // the question loads at once.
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
     * Resets the screen for currentQuestion: ingot count-up, level hint, music track, next video,
     * question number, answer backgrounds and texts, level label, and the progress row when a
     * three-answer cycle has finished.
     */
    public final void refreshUI() {
        animateTargetAmount();
        updateLevelHint();
        Logger6.log(TAG, GsonHolder.getInstance().getPrettyGson().toJson(currentQuestion));
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3Player.release();
            mp3Player.setEnableAudioFocus(false);
            // Picks the track the same way as the music toggle: a bundled asset for ids up to 40
            // and the CDN file for larger ids.
            if (currentQuestion.questionId <= 40) {
                String filePath = "file:///android_asset/quiz_audio/" + currentQuestion.questionId + ".mp3";
                mp3Player.setUrl(filePath);
            } else {
                mp3Player.setUrl("http://cdn.example/dati/music/" + currentQuestion.questionId + ".mp3");
            }
            mp3Player.setLooping(true);
            mp3Player.start();
        }
        // Advances the background video with each new question, wrapping to the first page after
        // the last.
        scrollToNextVideo();
        answerHintText.setVisibility(View.INVISIBLE);
        questionLevelText.setText("第" + AppConfig.getInstance().getLevel() + "题");
        answerA1Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        answerA2Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        answeredCountText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        // Descriptions longer than 13 characters drop from 22 sp to 18 sp text.
        if (currentQuestion.desc.length() > 13) {
            questionText.setTextSize(18);
        } else {
            questionText.setTextSize(22);
        }
        questionText.setText(currentQuestion.desc);
        // A coin flip decides which slot gets the correct answer, so its position cannot be
        // learned.
        if (random.nextBoolean()) {
            answerA1Text.setText(currentQuestion.answer);
            answerA2Text.setText(currentQuestion.errorAnswer);
        } else {
            answerA1Text.setText(currentQuestion.errorAnswer);
            answerA2Text.setText(currentQuestion.answer);
        }
        answerA1Text.setEnabled(true);
        answerA2Text.setEnabled(true);
        AppConfig.getInstance().getAnswerSuccessNum();
        // Passes the success count plus one to get(). For example, 4 correct answers give get(5) =
        // 2, shown as "第2关"; 0 correct answers give get(1) = 1.
        levelText.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum() + 1) + "关");
        // True at the start (0) and right after every third correct answer, for example at 3 or 6,
        // so the row is emptied for the new cycle.
        if (answeredCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Empties the progress row: the bar goes to 0 of 100, all three icons go to their unlit
     * animations and loop, and the hint says three questions remain.
     */
    public final void resetProgress() {
        resetHintText.setVisibility(View.VISIBLE);
        resetHintText.setText("还差3题就可以获得");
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
     * Sets the row by answeredCount % 3. A remainder of 1 sets the bar to 10 with one icon lit; 2
     * sets it to 50 with two lit; 0 sets it to 100 with the reward icon lit and the hint hidden.
     * For example, answeredCount 5 gives a remainder of 2 and a 50% bar. This method then chooses
     * what follows the answer.
     */
    public final void refreshSubAnswerUI() {
        switch (answeredCount % 3) {
            case 0: {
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
                resetHintText.setVisibility(View.GONE);
                break;
            }
            case 1: {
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
                resetHintText.setVisibility(View.VISIBLE);
                resetHintText.setText("还差2题就可以获得");
                break;
            }
            case 2: {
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
                resetHintText.setVisibility(View.VISIBLE);
                resetHintText.setText("还差1题就可以获得");
                break;
            }
        }
        // On every third correct answer, the level dialog is shown. When the stored success total
        // is also a multiple of 20, surpriseCount is raised so that the surprise dialog is
        // deferred to the next answer rather than lost.
        if (answeredCount % 3 == 0) {
            int successNum = AppConfig.getInstance().getAnswerSuccessNum();
            if (successNum % 20 == 0) {
                surpriseCount++;
            }
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onFailure() {
                    int count = AppConfig.getInstance().getCancelRedEnvelope();
                    if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }

                @Override
                public void onSuccess() {
                    Logger6.log(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // After level 3, accepting always plays a reward ad. At level 3 or below, the
                    // server's new-user flag is checked first.
                    if (AppConfig.getInstance().getLevel() > 3) {
                        rewardVideo(SUCCESS_REWARD);
                    } else {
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
                                    public void accept(Box<String> result) throws Throwable {
                                        String data = result.getValue();
                                        JSONObject dataObj = new JSONObject(data);
                                        int st = dataObj.getInt("code");
                                        if (st == 0) {
                                            JSONObject data2Obj = dataObj.getJSONObject("data");
                                            int newUser = data2Obj.getInt("newuser");
                                            // Only a new user gets the fixed new-user reward
                                            // request; any other user, a non-zero code, or an
                                            // error goes to the reward ad instead.
                                            if (newUser == 1) {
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
                                                            public void accept(Box<String> result) throws Throwable {
                                                                // When the reward request comes back with an item,
                                                                // the amount is refreshed and the quiz moves on
                                                                // without a dialog.
                                                                if (result.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                } else {
                                                                    String data = result.getValue();
                                                                    Logger6.log(TAG, "data:" + data);
                                                                    // The dialog always shows a fixed amount of 15 on
                                                                    // this path, whatever the response contains.
                                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            int kxsx = AppConfig.getInstance().getKxsx();
                                                                            // Requests an interstitial when the kxsx count is a
                                                                            // multiple of the second target; otherwise
                                                                            // MainActivity checks its ad count, and any
                                                                            // exception there is printed.
                                                                            if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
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
                                                                            // Waits 1.5 s off the main thread before re-reading
                                                                            // the totals. refreshAmount observes its result on
                                                                            // the main thread, so the UI updates still happen
                                                                            // there.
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
                                                                }
                                                            }
                                                        });
                                            } else {
                                                rewardVideo(SUCCESS_REWARD);
                                            }
                                        } else {
                                            rewardVideo(SUCCESS_REWARD);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                        rewardVideo(SUCCESS_REWARD);
                                    }
                                });
                    }
                }
            });
        } else {
            // A correct answer that does not complete a cycle shows the surprise dialog when the
            // success total is a multiple of 20 or a surprise is pending. For example, a success
            // total of 40 with answeredCount 4 shows it; otherwise the quiz simply moves on.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0 || surpriseCount > 0) {
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        // Closing without watching gates an interstitial on the cancel count and
                        // clears the pending surprise before moving on.
                        int count = AppConfig.getInstance().getCancelRedEnvelope();
                        if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        surpriseCount = 0;
                        waitNext();
                    }

                    @Override
                    public void onExec() {
                        surpriseCount = 0;
                        rewardVideo(SURPRISE_RED_ENVEPLOVE);
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Reward-source tags. Only these two make the ad flow call waitNext when it ends; bubble tags
     * leave the current question in place.
     */
    private static final String SUCCESS_REWARD = "success_reward";
    private static final String SURPRISE_RED_ENVEPLOVE = "surprise_red_enveplove";

    /**
     * Loads a reward ad and shows it at once if it is already ready; otherwise a loading spinner
     * stays up until onLoadSucc or onLoadFail. When the ad closes without a reward, a toast
     * appears and quiz sources move on. A rewarded close is counted and claimed with
     * requestReward(2, adId); the returned totals are stored, a result dialog shows the current
     * red packet, and the reward time is recorded. Quiz sources then call waitNext.
     */
    public final void rewardVideo(final String rewardFrom) {
        Logger6.log(TAG, "rewardVideo:" + rewardFrom);
        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                Logger6.log(TAG, "onClose");
                // Music resumes only when enabled; the video player resumes either way, since
                // onShow paused only the music.
                if (AppConfig.getInstance().isEnabledMusic()) {
                    mp3Player.resume();
                }
                videoPlayer.resume();
                // Reads the field, which holds the ad from the most recent rewardVideo call.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if (SUCCESS_REWARD.equals(rewardFrom) || SURPRISE_RED_ENVEPLOVE.equals(rewardFrom)) {
                        waitNext();
                    }
                    return;
                }
                AppConfig.getInstance().addAppMarkAd();
                // The ad's custom id is sent with the claim request.
                final long customAdId = rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> result) throws Throwable {
                                // A result carrying an item shows a delayed-reward toast instead
                                // of a dialog; quiz sources still advance below.
                                if (result.getItem() != null) {
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                } else {
                                    String data = result.getValue();
                                    Logger6.log(TAG, "rewardBubble data : " + data);
                                    JSONObject dataObj = new JSONObject(data);
                                    if (!dataObj.isNull("TotalRedPacket")) {
                                        String totalRedPacket = dataObj.getString("TotalRedPacket");
                                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                    }
                                    if (!dataObj.isNull("TotalAmount")) {
                                        String totalAmount = dataObj.getString("TotalAmount");
                                        AppConfig.getInstance().setTotalAmount(totalAmount);
                                    }
                                    if (!dataObj.isNull("CurrentRedPacket")) {
                                        String currentRedPacket = dataObj.getString("CurrentRedPacket");
                                        AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                        // Shows the per-ad amount from CurrentRedPacket. Closing
                                        // the dialog applies the same interstitial gate as the
                                        // new-user path and plays the amount and ingot animations.
                                        RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                            @Override
                                            public void onClose() {
                                                int kxsx = AppConfig.getInstance().getKxsx();
                                                if (kxsx % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                    showInterstitialFull();
                                                } else {
                                                    try {
                                                        MainActivity.getInstance().checkAdCount();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // After 2.5 s, a background thread flags the amount
                                                // text for refresh and re-reads the totals; the
                                                // network result is still observed on the main
                                                // thread.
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
                                    if (!dataObj.isNull("CurrentAmount")) {
                                        String currentAmount = dataObj.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(currentAmount);
                                    }
                                    // Recorded only after a successful claim; the one-second poll
                                    // in onCreateView reads the bubble_2 time to hide that bubble
                                    // for 30 s.
                                    AppConfig.getInstance().recordLatestRewardTarget(rewardFrom);
                                }
                                if (SUCCESS_REWARD.equalsIgnoreCase(rewardFrom) || SURPRISE_RED_ENVEPLOVE.equalsIgnoreCase(rewardFrom)) {
                                    waitNext();
                                }
                            }
                        });
            }

            @Override
            public void onLoadFail() {
                // Dismisses the spinner shown while the ad was loading; quiz sources move on so
                // the quiz does not stall.
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if (SUCCESS_REWARD.equals(rewardFrom) || SURPRISE_RED_ENVEPLOVE.equals(rewardFrom)) {
                    waitNext();
                }
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // The ad is shown only if it is ready, with the reward type and the app-visible
                // flag set before showing, just as in the ready-at-once path below.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0);
                    AppConfig.getInstance().setAppVisible(true);
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onShow() {
                // Only the music is paused when the ad appears.
                mp3Player.pause();
            }
        });
        // A null ad means nothing was loaded: a toast appears, and quiz sources advance right
        // away.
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
            if (SUCCESS_REWARD.equals(rewardFrom) || SURPRISE_RED_ENVEPLOVE.equals(rewardFrom)) {
                waitNext();
            }
        }
    }

    public RewardVideoAd rewardVideoAd;

    /**
     * Creates the single looping player with its render view factory and BubbleHelper controller.
     * It must run before selectPage, which releases, moves and starts this player.
     */
    public final void initVideoPlayer() {
        videoPlayer = new VideoView(getActivity());
        videoPlayer.setLooping(true);
        videoPlayer.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoPlayer.setVideoController(videoController);
    }

    /**
     * Moves one page forward with a smooth scroll, or jumps back to page 0 without animation from
     * the last page. With 5 videos, page 4 goes to page 0.
     */
    public final void scrollToNextVideo() {
        List<String> urls = loadVideoUrls();
        if (viewPager.getCurrentItem() < urls.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Builds the pager over the cached URLs, keeps four pages on each side laid out, and registers
     * a callback that starts playback on the selected page and steers preloading. User swipes are
     * disabled, so pages change only through scrollToNextVideo.
     */
    public final void setupViewPager() {
        viewPager.setOffscreenPageLimit(4);
        List<String> urls = loadVideoUrls();
        adapter = new Tiktok3Adapter(urls);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Scroll-direction flag and the page that was current when dragging began; both are
            // passed to the preload cache.
            public boolean forward;
            public int lastPosition;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.getCurrentItem();
                }
                // Preloading resumes around the current page only when scrolling is idle; dragging
                // or settling pauses it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyCache.resumePreload(currentPosition, forward);
                } else {
                    proxyCache.pausePreload(currentPosition, forward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Offsets reported for the page where the drag started leave the direction
                // unchanged.
                if (position == lastPosition) return;
                forward = position < lastPosition;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Ignores a reselection of the page already playing. Posting lets the pager finish
                // its layout before selectPage looks for the page's child.
                if (position == currentPosition) return;
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        selectPage(position);
                    }
                });
            }
        });
        // ViewPager2's first child is its internal RecyclerView; selectPage scans that view's
        // children for the selected page.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        viewPager.setUserInputEnabled(false);
    }

    public boolean viewCreated = false;

    /**
     * Volatile, so the polling threads see the null written on the main thread by onDestroyView.
     */
    private volatile Object viewToken;

    @Override
    public void onDestroyView() {
        // Clearing the token before the view is torn down makes both polling loops end at their
        // next check.
        viewToken = null;
        super.onDestroyView();
    }

    /**
     * Loads the current ingot total into the static target and counts the ingot text up from the
     * last value shown.
     */
    public final void animateTargetAmount() {
        targetAmount = AppConfig.getInstance().getIngots();
        animateAmountText(previousAmount, targetAmount, 1000, ingotsProgressText);
    }

    /**
     * Counts the ingot text from start to end, shown against the 30元 goal. Each frame sets
     * previousAmount to targetAmount, so the next call starts from this end value even if the
     * animation is cut short.
     */
    public static void animateAmountText(final double start, final double end, final long duration, @Nullable final TextView view) {
        if (start == 0) {
            final ValueAnimator animator = ValueAnimator.ofFloat((float) start, (float) end);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    view.setText((LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString()))) + "/30元");
                    previousAmount = targetAmount;
                }
            });
            animator.start();
        } else {
            final ValueAnimator animator = ValueAnimator.ofFloat((float) start, (float) end);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    view.setText((LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString()))) + "/30元");
                    previousAmount = targetAmount;
                }
            });
            animator.start();
        }
    }

    /**
     * Plays the add-amount animation and counts the amount text from currentAmount up to the
     * stored total. currentAmount is updated at once, so the next count-up starts from this total.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        amountValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(currentAmount, amountValue, 1000, amountText);
        currentAmount = amountValue;
    }
}
