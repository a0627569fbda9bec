/*
 * Drives a quiz screen: next picks the question at index level mod count from the question
 * database, refreshUI shows it with its answers in random order, and onClick scores a tap. Correct
 * taps go to refreshSubAnswerUI, which offers a reward dialog on every third correct answer and a
 * surprise envelope on some others. Wrong taps and most reward outcomes reach waitNext, which
 * raises the stored level and calls next 1.5 s later. Watched reward videos lead to server reward
 * requests whose totals go into AppConfig and are redrawn by refresh, with database and network
 * calls on io threads and results on the main thread.
 */
package com.my.app.ui.fragment.dtzqb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import unnamed.ActivityHelper;
import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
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
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import unnamed.RenderViewFactory;
import unnamed.DensityUtils;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as the click listener for nearly every tappable view bound in initView; onClick tells them
 * apart by view id.
 */
public class DtzqbFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "DtzqbFragment";
    public int counter = 0;
    public TextView quizNumberView;
    public TextView correctTotalView;
    public TextView questionView;
    public TextView answerOneView;
    public TextView answerTwoView;
    public TextView questionLevelView;
    public TextView correctCountView;
    public TextView hintView;
    public ProgressBar levelProgressBar;
    public ImageView musicView;
    public LottieAnimationView bubbleAnim1;
    public LottieAnimationView bubbleAnim2;
    public LottieAnimationView progressAnim1;
    public LottieAnimationView progressAnim2;
    public LottieAnimationView progressAnim3;
    /**
     * Adapter for the background video pager, built once from getVideoUrls in setupPager.
     */
    public Tiktok3Adapter videoAdapter;
    /**
     * The ViewPager2's internal RecyclerView; playVideoAt scans its attached children to find the
     * page holder for a position.
     */
    public RecyclerView recyclerView;
    public ViewPager2 pager;
    /**
     * Supplies proxy play URLs for the pager videos and pauses or resumes preloading around the
     * current page as the pager scrolls.
     */
    public ActivityHelper proxyCache;
    /**
     * The one VideoView shared by all pages; playVideoAt detaches it from the old page and inserts
     * it into the selected one, so only one pager video plays at a time.
     */
    public VideoView pagerVideoView;
    public BubbleHelper videoController;
    public TextView levelProgressText;
    public TextView ingotsProgressView;
    /**
     * Filled lazily by getVideoUrls from the bundled videos folder; pager positions index into
     * this list.
     */
    public List<String> videoUrls = new ArrayList<>();
    public TextView userIdView;
    public LottieAnimationView addIngotsAnim, addAmountAnim;
    public VideoView quizVideoView;
    public ImageView serviceView;
    public TextView answerHintView;
    public TextView txHintView;
    public TextView levelView;
    /**
     * Two-decimal money format, e.g. 3.5 becomes 3.50; static, so it is shared by every instance
     * and by the static animators below.
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    public TextView redAmountView;
    /**
     * VideoView used only to play the current question's audio, looping while music is enabled.
     */
    public VideoView audioView;
    public ImageView rView;
    public ImageView unlockRView;
    public MediaPlayer mediaPlayer;
    public RelativeLayout relativeLayout;
    public boolean viewCreated = false;

    /**
     * Question on screen; null until the first next result arrives, and onClick ignores answer
     * taps until then.
     */
    public QuestionDatabase.Question currentQuiz;

    /**
     * Set after the remote avatar is first loaded; nothing here resets it, so refreshAvatar loads
     * a URL at most once per fragment instance.
     */
    public boolean avatarLoaded = false;

    public TextView userLevelView;
    public ImageView avatarView;
    public RelativeLayout avatarLayout;
    public Button openTestToolButton;
    public RelativeLayout tab2Layout;
    public LottieAnimationView inviteAnim;
    public NoticeView noticeView;
    public ImageView levelRewardView;
    public ImageView ingotsTransferView;
    public ImageView transferView;

    /**
     * Binds every view, seeds texts from AppConfig, wires listeners, prepares the pager and shared
     * player and starts the notice timer thread; every other method uses these fields, so it has
     * to run first, which onCreateView ensures.
     */
    public final void initView(View view){
        quizNumberView = view.findViewById(R.id.quiz_number_tv);
        correctTotalView = view.findViewById(R.id.quiz_total_true_answer_tv);

        levelProgressText = view.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressView = view.findViewById(R.id._TextViewIngotsProgress);
        // Ingots are shown as the amountFormat text of the stored value followed by /30元;
        // animateIngotsText later writes the same format.
        ingotsProgressView.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        

        // While TransferDialog has a helper the remaining-level hint reads zero levels left;
        // otherwise it shows the count from LevelRewardDialog, which updateLevelHint also uses on
        // each new question.
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            levelProgressText.setText("还差0关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }

        userIdView = view.findViewById(R.id._TextViewUserId);
        // substring(0, 8) throws for a null id or one shorter than eight characters; the catch
        // leaves the view with its layout text.
        try {
            userIdView.setText(AppConfig.getInstance().getUserId().substring(0,8));
        } catch (Exception e) {

        }

        addIngotsAnim = view.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // When the add-ingots animation finishes, animateTotalAmount counts the ingots text up to
        // the new stored value, so playAddIngotsAnim only needs to start the animation.
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateTotalAmount();
            }
        });

        addAmountAnim = view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelView = view.findViewById(R.id._TextViewLevel);
        txHintView = view.findViewById(R.id._TextViewTxHint);
        unlockRView = view.findViewById(R.id._ImageViewUnLockR);

        hintView = view.findViewById(R.id._TextViewHintLevel);
        avatarView = view.findViewById(R.id._ImageViewAvatar);
        userLevelView = view.findViewById(R.id._TextViewUserLevel);
        redAmountView = view.findViewById(R.id._TextViewRAmount);
        musicView = view.findViewById(R.id._ImageViewMusic);
        // displayedAmount is the starting point of playAddAmountAnim's count-up; if the stored
        // total is null or not numeric, the text shows 0.00元 and displayedAmount keeps its
        // previous value, 0 on first creation.
        try {
            displayedAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            redAmountView.setText(moneyFormat.format(displayedAmount) + "元");
        } catch (Exception e) {
            redAmountView.setText("0.00元");
        }

        serviceView = view.findViewById(R.id._ImageViewKefu);
        serviceView.setOnClickListener(this);

        // The icon that opens FeedbackActivity is shown only for one fixed channel id; INVISIBLE
        // keeps its space in the layout.
        if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
            serviceView.setVisibility(View.VISIBLE);
        } else {
            serviceView.setVisibility(View.INVISIBLE);
        }

        // The music icon's selected state mirrors the stored setting; onClick toggles both
        // together.
        musicView.setSelected(AppConfig.getInstance().isEnabledMusic());
        bubbleAnim1 = view.findViewById(R.id._LottieAnimationViewBubble1);
        bubbleAnim2 = view.findViewById(R.id._LottieAnimationViewBubble2);
        quizVideoView = view.findViewById(R.id._VideoView);
        questionView = view.findViewById(R.id._TextViewQ);
        answerOneView = view.findViewById(R.id._TextViewA1);
        answerTwoView = view.findViewById(R.id._TextViewA2);
        questionLevelView = view.findViewById(R.id._TextViewQLevel);
        correctCountView = view.findViewById(R.id._TextViewASuccessNum);
        answerHintView = view.findViewById(R.id._TextViewAnswerHint);
        audioView = view.findViewById(R.id._VideoViewMp3);
        // Question audio plays at 40% on both channels.
        audioView.setVolume(0.4f,0.4f);

        // Unless the device OAID equals this fixed value, the media stream volume is set to index
        // 4 with flags 0, so no system volume UI appears.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getOaid())) {
            AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setStreamVolume (AudioManager.STREAM_MUSIC,4  ,0);
        }

        correctCountView.setText(AppConfig.getInstance().getAnswerSuccessNum()+"题");
        levelProgressBar = view.findViewById(R.id._ProgressBarLevel);

        // The bar runs 0 to 100; refreshSubAnswerUI moves it to 10, 50 and 100 for the first,
        // second and third correct answer of a group, and resetProgress returns it to 0.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);

        progressAnim1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        progressAnim2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        progressAnim3 = view.findViewById(R.id._LottieAnimationViewProgress3);

        levelRewardView = view.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferView = view.findViewById(R.id._ImageViewITransfer);

        answerOneView.setOnClickListener(this);
        answerTwoView.setOnClickListener(this);
        bubbleAnim1.setOnClickListener(this);
        bubbleAnim2.setOnClickListener(this);
        musicView.setOnClickListener(this);
        levelRewardView.setOnClickListener(this);
        ingotsTransferView.setOnClickListener(this);

        avatarLayout = view.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userLevelView.setOnClickListener(this);

        tab2Layout = view.findViewById(R.id._tab2);
        tab2Layout.setOnClickListener(this);

        transferView = view.findViewById(R.id._ImageViewTransfer);
        transferView.setOnClickListener(this);

        unlockRView.setOnClickListener(this);

        inviteAnim = view.findViewById(R.id._LottieAnimationViewInvite);
        inviteAnim.setOnClickListener(this);

        // The test tool button has its own listener instead of going through onClick.
        openTestToolButton = view.findViewById(R.id._ButtonOpenTestTool);
        openTestToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestToolDialog.show(getActivity());
            }
        });

        rView = view.findViewById(R.id._ImageViewR);
        rView.setOnClickListener(this);
        redAmountView.setOnClickListener(this);

        noticeView = view.findViewById(R.id._NoticeView);
        // Hidden until the notice timer below drops it open.
        noticeView.setVisibility(View.GONE);

        // 轮播视频

        pager = view.findViewById(R.id._ViewPager2);
        // setupPager builds the adapter from getVideoUrls; its page callback only fires later,
        // after initVideoPlayer and proxyCache below are ready.
        setupPager();

        initVideoPlayer();

        // 初始化代理
        proxyCache = ActivityHelper.getInstance(getActivity());
        // Posted so it runs after the pager has laid out its first pages; before layout the
        // RecyclerView has no children and playVideoAt would find nothing. proxyCache is assigned
        // just above, before the post can run.
        pager.post(new Runnable() {
            @Override
            public void run() {
                playVideoAt(0);
            }
        });

        // Makes the first refresh rewrite the red amount text from the stored total.
        needRefreshR = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every 10 s, while noticeEnabled is true, the notice drops open to 330 px and
                // hides again 2.5 s later. The loop ends once this view is no longer the
                // fragment's view, and an interrupt is only logged.
                while (true) {
                    try {
                        Thread.sleep(1000*10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (getView() != view) return;
                    if (DtzqbFragment.this.noticeEnabled) {
                        // The loop runs on a plain thread, so view changes are posted to the main
                        // thread.
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();
                                // animateOpen grows the notice's height from 0 to 330 pixels.
                                animateOpen(DtzqbFragment.this.noticeView,330);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000*2 + 500);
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
     * Configures the pager: four offscreen pages on each side stay attached, so neighbours of the
     * current page remain among the RecyclerView children that playVideoAt scans.
     */
    public final void setupPager() {
        pager.setOffscreenPageLimit(4);
        videoAdapter = new Tiktok3Adapter(getVideoUrls());
        pager.setAdapter(videoAdapter);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Direction of the latest move, passed to the preload pause and resume calls;
            // lastPosition is the page current when dragging began.
            private boolean movingLeft;
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Direction is only recomputed while the scrolled position differs from
                // lastPosition; moving to a smaller index counts as moving left.
                if (position != lastPosition) {
                    movingLeft = position < lastPosition;
                }else {
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING){
                    lastPosition = pager.getCurrentItem();
                }
                // Idle resumes preloading around currentPosition; any other scroll state pauses
                // it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyCache.resumePreload(currentPosition, movingLeft);
                }else {
                    proxyCache.pausePreload(currentPosition, movingLeft);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the page that already holds the player is ignored; otherwise
                // playVideoAt is posted so it runs once the new page is attached and its holder
                // can be found.
                if (position == currentPosition)
                    return;
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(position);
                    }
                });
            }
        });
        // Child 0 of a ViewPager2 is its internal RecyclerView; playVideoAt reads page holders
        // from its children.
        recyclerView = (RecyclerView) pager.getChildAt(0);
        // With swiping off, pages change only through scrollToNextPage, once per new question.
        pager.setUserInputEnabled(false); // 禁止用户滑动
    }

    /**
     * Unlike initView, this does not look at TransferDialog's helper and always shows the
     * LevelRewardDialog count.
     */
    public final void updateLevelHint() {
        levelProgressText.setText("还差" +LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * The notice timer in initView opens the notice only while this is true.
     */
    public boolean noticeEnabled = true;

    // 初始化播放器
    public final void initVideoPlayer() {
        pagerVideoView = new VideoView(getActivity());
        pagerVideoView.setLooping(true);
        pagerVideoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        pagerVideoView.setVideoController(videoController);
    }

    /**
     * Page whose container holds the shared player; starts at 0, is set only by playVideoAt, and
     * anchors preloading.
     */
    public int currentPosition;

    /**
     * Only starts the animation; the end listener set in initView then runs animateTotalAmount.
     */
    public final void playAddIngotsAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * Maps a count to a stage of three as ceil((n + 1) / 3). refreshUI passes the correct-answer
     * total plus one, so totals 0 and 1 give stage 1 (ceil(2/3), ceil(3/3)) and total 2 gives
     * ceil(4/3) = 2.
     */
    public int get(int level){
        return (int) Math.ceil((level + 1) / 3f);
    }

    /**
     * Moves the pager one page forward with animation; on the last page it jumps back to page 0
     * without animation, e.g. with five videos page 4 goes to 0. With no videos it also sets page
     * 0.
     */
    public final void scrollToNextPage() {
        if (pager.getCurrentItem() < getVideoUrls().size() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            // 跳回第一页
            pager.setCurrentItem(0, false);
        }
    }

    /**
     * Finds the attached page for position through the ViewHolder stored as each item view's tag,
     * releases the shared player, detaches it from its old parent, points it at the proxy URL and
     * inserts it at index 0 of that page's container so it draws beneath the page's other
     * children. If the page is not attached, nothing changes, including currentPosition.
     */
    public final void playVideoAt(int position) {
        for (int i = 0, n = recyclerView.getChildCount(); i < n; i++) {
            View itemView = recyclerView.getChildAt(i);
            Tiktok3Adapter.ViewHolder viewHolder = (Tiktok3Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                pagerVideoView.release();
                DensityUtils.removeFromParent(pagerVideoView);
                String videoUrl = getVideoUrls().get(position);
                String playUrl = proxyCache.getProxyUrl(videoUrl);
                DebugLog.log("startPlay: position: " + position + "  url: " + playUrl);
                pagerVideoView.setUrl(playUrl);
                videoController.addControlComponent(viewHolder.tikTokView, true);
                viewHolder.container.addView(pagerVideoView, 0);
                pagerVideoView.start();
                currentPosition = position;
                break;
            }
        }
    }
    public final List<String> getVideoUrls() {
        if (videoUrls.size() == 0){
            if (videoUrls.size() == 0) {
                try {
                    String[] fileNames = getContext().getAssets().list("videos");
                    for (String fileName:fileNames){
                        String url = "file:///android_asset/videos/" + fileName;
                        videoUrls.add(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return videoUrls;
    }

    /**
     * Counts the red amount text from displayedAmount to the stored total over one second, then
     * records the total as displayed so the next count starts there; e.g. 1.20 with a stored 1.50
     * shows 1.20元 rising to 1.50元.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        targetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(displayedAmount, targetAmount, 1000, redAmountView);
        displayedAmount = targetAmount;
    }

    public double displayedAmount = 0;
    public double targetAmount = 0;

    /**
     * Static so they outlive any one instance; animateIngotsText copies currentAmount into
     * previousAmount on each frame, so the next ingots count-up starts from the value last shown.
     */
    public static double previousAmount = 0;
    public static double currentAmount = 0;

    /**
     * Reads all questions on an io thread and emits the one at index level mod count, e.g. level 7
     * with 5 questions gives index 2, so questions repeat in order. An empty table or a read error
     * shows a toast and emits nothing, leaving the screen as it was.
     */
    public final void next() {
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> questions = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();

                    QuestionDatabase.Question question = questions.get(level % questions.size());
                    emitter.onNext(question);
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
                        currentQuiz = question;
                        refreshUI();
                    }
                });
    }

    /**
     * Runs only when the reward level from the answer count is 1, 8, 30, 40, 45 or 48 and that
     * level is not yet flagged. Code -100 stores the level through setUpdateLevel; code 0 flags it
     * and, for 8 and 30, shows the rate-upgrade dialog once. Any other code, a non-null item, or
     * -100 leaves the level unflagged, so a later call asks again.
     */
    public final void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if ((level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) && !AppConfig.getInstance().isUpdateLevelFlagged(level)) {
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
                        public void accept(Box<String> data) throws Throwable {
                            if (data.getItem() == null) {
                                String string = data.getValue();
                                Logger6.logDebug(TAG, "data:" + string);
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("Code");
                                if (code == -100) {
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
     * Creates the fragment with an empty arguments bundle; nothing here reads arguments.
     */
    public static DtzqbFragment newInstance() {
        Bundle args = new Bundle();
        DtzqbFragment fragment = new DtzqbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatches by view id. Answer taps are ignored until a question is loaded, and the first tap
     * disables both buttons, so one question is scored once. A tap is right when the tapped
     * button's text equals the stored answer, so if the answer and wrong answer share a text
     * either button scores.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == R.id._TextViewA1 || id == R.id._TextViewA2) && currentQuiz == null) return;
        if (id == R.id._TextViewA1) {
            answerOneView.setEnabled(false);
            answerTwoView.setEnabled(false);
            // Right: the stored success count and answeredCount rise, and refreshSubAnswerUI
            // decides between reward, surprise and waitNext. Wrong: waitNext follows directly, and
            // the hint stays up until refreshUI hides it.
            if (answerOneView.getText().toString().equals(currentQuiz.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answerHintView.setText("答对了");
                answerOneView.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                answerHintView.setVisibility(View.VISIBLE);

                SoundPlayer.playSuccess();
                answeredCount++;
                refreshSubAnswerUI();
            } else {
                answerOneView.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                answerHintView.setText("答错了");
                answerHintView.setVisibility(View.VISIBLE);

                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._TextViewA2) {
            answerOneView.setEnabled(false);
            answerTwoView.setEnabled(false);
            if (answerTwoView.getText().toString().equals(currentQuiz.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answerTwoView.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_true);
                answerHintView.setText("答对了");
                answerHintView.setVisibility(View.VISIBLE);

                SoundPlayer.playSuccess();
                answeredCount++;
                refreshSubAnswerUI();
            } else {
                answerTwoView.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_false);
                answerHintView.setText("答错了");
                answerHintView.setVisibility(View.VISIBLE);

                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // Declining the bubble shows an interstitial when the cancel count is a multiple of
            // the configured target, e.g. target 3 and count 6; accepting plays a reward video for
            // bubble_1, which does not advance the quiz.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onFailure() {
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.logDebug(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.logDebug(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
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
            // Same flow for bubble_2; a granted reward records its time, and the poll thread in
            // onCreateView then hides this bubble for 30 s.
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
        } else if (id == R.id._ImageViewMusic) {
            // Flips and stores the music setting, reading it back for the icon. When enabled with
            // a question loaded, the audio restarts looping: question ids up to 40 play from
            // bundled assets, higher ids from a remote host. Otherwise it pauses.
            boolean selected = !musicView.isSelected();
            AppConfig.getInstance().setEnabledMusic(selected);
            musicView.setSelected(AppConfig.getInstance().isEnabledMusic());

            if (AppConfig.getInstance().isEnabledMusic() && currentQuiz != null) {
                audioView.release();
                audioView.setEnableAudioFocus(false);
                if (currentQuiz.questionId <= 40) {
                    String localMP3Url = "file:///android_asset/quiz_audio/" + currentQuiz.questionId + ".mp3";
                    audioView.setUrl(localMP3Url);
                } else {
                    audioView.setUrl("http://img4.media-host.example/dati/music/" + currentQuiz.questionId + ".mp3");
                }
                audioView.setLooping(true);
                audioView.start();
            } else {
                audioView.pause();
            }
        } else if (id == R.id._ImageViewLevelReward) {
            // Closing the level reward or ingots transfer dialog may show an interstitial, subject
            // to checkShowInterstitial's interval and count rules.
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
            // The login dialog opens only when no openid is stored; the dialog's refresh callback
            // reloads the avatar.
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
            // Any of these four views opens the transfer dialog; on close the amounts are fetched
            // from the server, the avatar, amount text and hint are redrawn, and MainActivity
            // checks for a level upgrade, with any exception there only logged.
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
            // Flags the amount text for a rewrite on the next refresh, which onResume runs when
            // the user comes back.
            needRefreshR = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._LottieAnimationViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewKefu) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }

    /**
     * Counts the ingots text from the last shown value to the stored ingots over one second.
     */
    public final void animateTotalAmount() {
        currentAmount = AppConfig.getInstance().getIngots();
        animateIngotsText(previousAmount, currentAmount, 1000, ingotsProgressView);
    }

    /**
     * Returns an unstarted animator that sets the view's layout height in pixels on every frame;
     * no duration is set, so the ValueAnimator default applies.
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
     * Makes v visible and animates its height from 0 to v1 pixels, e.g. 0 to 330 for the notice.
     */
    public static void animateOpen(View v, int v1) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, v1);
        animator.start();
    }

    /**
     * Animates a money text from oldNum to newNum, formatting each frame with moneyFormat followed
     * by 元. Both values are narrowed to float, so amounts with more than about seven significant
     * digits show rounded.
     */
    public static void runFloat(double oldNum, double newNum, long duration, final TextView textView) {
        if (oldNum == 0) {
            ValueAnimator heightAnimator = ValueAnimator.ofFloat(Double.valueOf(oldNum).floatValue(), Double.valueOf(newNum).floatValue());
            heightAnimator.setDuration(duration);
            heightAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
                textView.setText(moneyFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "元");
            });
            heightAnimator.start();
            return;
        }
        ValueAnimator heightAnimator = ValueAnimator.ofFloat(Double.valueOf(oldNum).floatValue(), Double.valueOf(newNum).floatValue());
        heightAnimator.setDuration(duration);
        heightAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
            textView.setText(moneyFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "元");
        });
        heightAnimator.start();
    }

    /**
     * Same count-up for the ingots text, ending each frame with /30元; every frame also sets
     * previousAmount to currentAmount, so after the first frame the next animateTotalAmount starts
     * from the new value even if this one is cut short.
     */
    public static void animateIngotsText(double oldNum, double newNum, long duration, final TextView textView) {
        if (oldNum == 0) {
            ValueAnimator heightAnimator = ValueAnimator.ofFloat(Double.valueOf(oldNum).floatValue(), Double.valueOf(newNum).floatValue());
            heightAnimator.setDuration(duration);
            heightAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
                textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
                previousAmount = currentAmount;
            });
            heightAnimator.start();
            return;
        }
        ValueAnimator heightAnimator = ValueAnimator.ofFloat(Double.valueOf(oldNum).floatValue(), Double.valueOf(newNum).floatValue());
        heightAnimator.setDuration(duration);
        heightAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
            textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
            previousAmount = currentAmount;
        });
        heightAnimator.start();
    }

    /**
     * Inflates the quiz layout and binds it, then starts a once-a-second poll thread for bubble 2
     * and the unlock icon and fetches user info for the current ratio. The first question is
     * loaded later, in onViewStateRestored.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View root = inflater.inflate(R.layout.fragment_answer_dtzqb, container, false);

        initView(root);

        // 气泡目标2
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls once a second until this view is no longer the fragment's view. It shows
                // bubble 2 once 30 s have passed since its last reward, and shows the unlock icon
                // until the thaw end time.
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    if (getView() != root) return;
                    long lastClearTime = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - lastClearTime > 30000) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubbleAnim2.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                bubbleAnim2.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    long redTime = AppConfig.getInstance().getThawEndTime();
                    if (System.currentTimeMillis() > redTime) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                unlockRView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }).start();

        // On code 0 the ratio string loses its percent sign and is stored, e.g. 1.2% becomes 1.2,
        // then refresh recomputes the withdrawal hint from it; any parse or field error is ignored
        // and the old ratio stays.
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
                    public void accept(Box<String> data) throws Throwable {
                        try {
                            String string = data.getValue();
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                float ratio = Float.valueOf(jsonObject2.getString("ratio").replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(ratio);
                                refresh();
                            }
                        } catch (Exception e) {

                        }
                    }
                });

        return root;
    }

    /**
     * Pauses all three players: question audio, quiz video and pager video.
     */
    @Override
    public void onPause() {
        super.onPause();
        audioView.pause();
        quizVideoView.pause();
        pagerVideoView.pause();
    }

    /**
     * Reloads the avatar, resumes audio only if music is on, resumes both videos, redraws from
     * stored values, fetches fresh amounts from the server and shows the invite animation only
     * when sharing is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshAvatar();

        if (AppConfig.getInstance().isEnabledMusic())
            audioView.resume();
        quizVideoView.resume();
        pagerVideoView.resume();

        refresh();

        refreshAmount();

        if (AppConfig.getInstance().isEnabledShare()) {
            inviteAnim.setVisibility(View.VISIBLE);
        } else {
            inviteAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads a default reward video for target. A returned ad that is already ready shows at once;
     * otherwise a loading indicator stays until onLoadSucc or onLoadFail. For success_reward and
     * surprise_red_enveplove, a load failure, an unwatched close or a reward response each ends in
     * waitNext so the quiz moves on; bubble targets do not.
     */
    public final void rewardVideo(String target) {
        Logger6.logDebug(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onCache() {
            }

            // Reached when the ad was not ready at load time; the loading indicator closes and the
            // ad shows only if it is now ready.
            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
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
                if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                    waitNext();
                }
            }

            @Override
            public void onShow() {
                // Only the question audio pauses while the ad shows; onClose resumes it if music
                // is still enabled.
                audioView.pause();
            }

            @Override
            public void onClose() {
                if (AppConfig.getInstance().isEnabledMusic())
                    audioView.resume();
                pagerVideoView.resume();
                // Closing before the reward was earned grants nothing.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                        waitNext();
                    }
                    return;
                }

                // Counts the watched ad, then asks the server on an io thread for reward type 2
                // tied to this ad's custom id.
                AppConfig.getInstance().addAppMarkAd();

                long customAdId = rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> data) throws Throwable {
                                // A non-null item means the request failed and the user is told
                                // the reward will come next time. Otherwise each total present in
                                // the response is stored.
                                if (data.getItem() != null) {
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                } else {
                                    String string = data.getValue();
                                    Logger6.logDebug(TAG, "rewardBubble data : " + string);
                                    JSONObject jsonObject = new JSONObject(string);
                                    if (!jsonObject.isNull("TotalRedPacket")) {
                                        String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                    }
                                    if (!jsonObject.isNull("TotalAmount")) {
                                        String totalAmount = jsonObject.getString("TotalAmount");
                                        AppConfig.getInstance().setTotalAmount(totalAmount);
                                    }
                                    // CurrentRedPacket is the amount of this reward and opens the
                                    // result dialog; its close shows an interstitial when
                                    // getKxsx() is a multiple of the second target, otherwise lets
                                    // MainActivity check its ad count, and then starts both
                                    // count-up animations.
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
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                playAddAmountAnim();
                                                playAddIngotsAnim();
                                            }
                                        });
                                    }
                                    if (!jsonObject.isNull("CurrentAmount")) {
                                        String currentAmount = jsonObject.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(currentAmount);
                                    }
                                    // Records the reward time for this target; for bubble_2 this
                                    // drives the 30 s hiding in the poll thread.
                                    AppConfig.getInstance().recordLatestRewardTarget(target);

                                    refresh();
                                }
                                if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                                    waitNext();
                                }
                            }
                        });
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
            // No ad object came back, so failure is reported at once.
            ToastUtil.show("广告加载失败");
            if ("success_reward".equals(target) || "surprise_red_enveplove".equals(target)) {
                waitNext();
            }
        }
    }

    /**
     * Returns within the configured interval since the last interstitial, e.g. a 60 s interval
     * with 30 s elapsed; otherwise shows one when the cancel count is a multiple of the first
     * target.
     */
    public final void checkShowInterstitial() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if ((System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval())) {
            return;
        }

        int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
        if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Repeats the interval check, then loads an interstitial from the selected source. It is shown
     * from onLoadSucc, or at once if the returned ad is already ready, and in both cases only
     * while MainActivity is resumed; any exception in those checks is swallowed.
     */
    public final void showInterstitialFull() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if ((System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval())) {
            return;
        }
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
     * Correct answers in this fragment instance; not stored, so each new instance starts a fresh
     * group of three.
     */
    public int answeredCount;
    public RewardVideoAd rewardVideoAd;
    public InterstitialFullAd interstitialAd;

    /**
     * Runs after onCreateView, so views are bound. At level 1 the first question waits for the
     * new-user dialog's success, and if that never fires no question loads; at other levels the
     * question loads at once.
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
     * Advances the three-answer progress: answeredCount mod 3 of 1 shows 10% and two left, 2 shows
     * 50% and one left, 0 fills the bar, lights the third animation and hides the hint. Then it
     * picks the next step.
     */
    public final void refreshSubAnswerUI(){
        int count = answeredCount % 3;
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
            hintView.setVisibility(View.GONE);
        } else if(count == 1){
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
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("还差2题就可以获得");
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
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("还差1题就可以获得");
        }

        // On every third correct answer a reward dialog is offered; if this is also a 20th success
        // the surprise is deferred through pendingSurprise, e.g. a total of 40 at answeredCount 6
        // makes the surprise show on the next correct answer.
        if (answeredCount % 3 == 0) {
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                pendingSurprise++;
            }
            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onSuccess() {
                    Logger6.logDebug(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // Up to level 3 the server is asked whether this is a new user; a new user
                    // gets the new-user reward instead of a video, anyone else watches a reward
                    // video. A failed request or non-zero code just moves on.
                    if (AppConfig.getInstance().getLevel() <=3 ) {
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
                                    public void accept(Box<String> data) throws Throwable {
                                        if (data.getItem() != null) {
                                            waitNext();
                                            return;
                                        }
                                        String string = data.getValue();
                                        JSONObject jsonObject = new JSONObject(string);
                                        int code = jsonObject.getInt("code");
                                        if (code == 0) {
                                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                            int newUser = jsonObject2.getInt("newuser");
                                            if (newUser == 1) {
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
                                                            public void accept(Box<String> data) throws Throwable {
                                                                // If the new-user reward request fails, amounts are
                                                                // fetched again and the quiz moves on without a
                                                                // dialog.
                                                                if (data.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                } else {
                                                                    Logger6.logDebug(TAG, "data:" + data.getValue());
                                                                    // The result dialog shows a fixed amount of 15 for
                                                                    // the new-user reward.
                                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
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

                                                                            playAddAmountAnim();
                                                                            needRefreshR = true;
                                                                            waitNext();
                                                                            // After 1.5 s the amounts are fetched again;
                                                                            // refreshAmount works from this plain thread because
                                                                            // its result is observed on the main thread.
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

                @Override
                public void onFailure() {
                    // Declining the reward may show an interstitial, then the quiz moves on.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            int successCount = AppConfig.getInstance().getAnswerSuccessNum();
            // The surprise dialog shows on every 20th success, or when an earlier one was
            // deferred.
            Boolean showSurprise = successCount % 20 == 0 || pendingSurprise > 0;
            if (showSurprise) {
                // Closing or accepting the surprise both clear pendingSurprise; closing may show
                // an interstitial and moves on, accepting plays a reward video that moves on
                // afterwards.
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        pendingSurprise = 0;
                        waitNext();
                    }

                    @Override
                    public void onExec() {
                        pendingSurprise = 0;
                        rewardVideo("surprise_red_enveplove");
                    }
                });
            } else {
                waitNext();
            }
        }

    }

    /**
     * Count of surprise envelopes deferred by a reward step; any non-zero value makes the next
     * non-reward correct answer show one, and showing it resets the count to 0.
     */
    public int pendingSurprise;

    /**
     * Redraws the level label and withdrawal hint. With a TransferDialog helper its amount drives
     * both the amount text and the hint; otherwise the stored total does, with null or "0" counted
     * as 0.00. The hint is 30 / ratio minus the balance, e.g. ratio 1.2 and balance 10.00 give
     * 15.00 still needed; zero or less means everything can be withdrawn.
     */
    public final void refresh() {
        Logger6.logDebug(TAG, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }

        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String bal = moneyFormat.format(helper.getAmount());
            redAmountView.setText(bal +"元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelView.setText("LV" + level);
            Logger6.logDebug(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.logDebug(TAG, "totalRedPacket: " + Double.valueOf(bal));
            // 30 / ratio is computed in float before the subtraction in double.
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(bal);
            Logger6.logDebug(TAG, "v: " + v);
            if (v <= 0) {
                txHintView.setText("可以全部提现了");
            } else {
                txHintView.setText("还差" + moneyFormat.format(v) + "可全部提现");
            }
        } else {
            try {
                // If the amount text currently reads 0, it is rewritten from the stored total;
                // unparsable text is ignored.
                double f = Double.valueOf(redAmountView.getText().toString().replace("元", ""));
                if (f == 0) {
                    refreshR();
                }
            } catch (Exception e) {

            }

            // needRefreshR forces one rewrite and is then cleared.
            if (needRefreshR) {
                refreshR();
                needRefreshR = false;
            }

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelView.setText("LV" + level);
            double v = 30.0F / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger6.logDebug(TAG, "v: " + v);
            if (v <= 0) {
                txHintView.setText("可以全部提现了");
            } else {
                txHintView.setText("还差" + moneyFormat.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Set by initView, the unlock tap and the new-user reward; refresh consumes it once.
     */
    public boolean needRefreshR = false;

    /**
     * Writes the stored total string as it is, without moneyFormat, so 1.5 shows as 1.5元; null or
     * "0" shows 0.00元.
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        redAmountView.setText(totalRedPacket +"元");
    }

    /**
     * Raises the stored level first, so the coming next reads the following question, and runs the
     * upgrade check; then waits 1.5 s on an io thread, during which the right or wrong hint stays
     * up, and calls next on the main thread.
     */
    public final void waitNext(){
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();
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
                    public void accept(Object param) throws Throwable {
                        next();
                    }
                });
    }

    /**
     * Shows currentQuiz after next has set it: counts up ingots, updates the level hint, restarts
     * the question audio when music is on, advances the video pager, hides the answer hint, fills
     * the texts and re-enables both answer buttons.
     */
    public final void refreshUI() {
        animateTotalAmount();
        updateLevelHint();
        Logger6.logDebug(TAG, GsonHolder.getInstance().getPrettyGson().toJson(currentQuiz));

        if (AppConfig.getInstance().isEnabledMusic()) {
            audioView.release();
            audioView.setEnableAudioFocus(false);
            if (currentQuiz.questionId <= 40) {
                String localMP3Url = "file:///android_asset/quiz_audio/" + currentQuiz.questionId + ".mp3";
                audioView.setUrl(localMP3Url);
            } else {
                audioView.setUrl("http://img4.media-host.example/dati/music/" + currentQuiz.questionId + ".mp3");
            }
            audioView.setLooping(true);
            audioView.start();
        }

        scrollToNextPage();

        answerHintView.setVisibility(View.INVISIBLE);

        String quizNumber = "" + AppConfig.getInstance().getLevel();
        // The span starts after the two characters before the number, e.g. for level 12 it colours
        // indices 2 to 4, the digits 12.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("第 " + quizNumber + " 题");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        stringBuilder.setSpan(colorSpan, 2, 2 + quizNumber.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        quizNumberView.setText(stringBuilder);

        String trueAnswerNumber = "" + AppConfig.getInstance().getAnswerSuccessNum();
        // Four characters precede the count here, so for a total of 7 the span covers index 4
        // only.
        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder("答对: " + trueAnswerNumber);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        stringBuilder2.setSpan(colorSpan2, 4, 4 + trueAnswerNumber.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        correctTotalView.setText(stringBuilder2);

        questionView.setText(currentQuiz.desc);

        // The right answer lands on either side with equal chance; onClick compares texts, not
        // sides.
        if (random.nextBoolean()) {
            answerOneView.setText(currentQuiz.answer);
            answerTwoView.setText(currentQuiz.errorAnswer);
        } else {
            answerOneView.setText(currentQuiz.errorAnswer);
            answerTwoView.setText(currentQuiz.answer);
        }

        answerOneView.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        answerTwoView.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);

        answerOneView.setEnabled(true);
        answerTwoView.setEnabled(true);

        int correctCount = AppConfig.getInstance().getAnswerSuccessNum();

        // The stage number is get applied to the correct total plus one, e.g. a total of 2 shows
        // stage 2.
        levelView.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum()+1) + "关");

        // At the start of each group of three, including before the first correct answer, progress
        // resets to empty.
        if (answeredCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Shared generator for the answer order.
     */
    public static final Random random = new Random();

    /**
     * Empty state for a new group: bar at 0, all three animations unlit and three answers left.
     */
    public final void resetProgress() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText("还差3题就可以获得");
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
     * Calls the reward endpoint with type 0 and ad id 0 on an io thread; on success the totals it
     * returns are stored, the screen is redrawn and the notification updated. A non-null item
     * leaves everything as it was.
     */
    public final void refreshAmount() {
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
                    public void accept(Box<String> data) throws Throwable {
                        if (data.getItem() == null) {
                            String string = data.getValue();
                            Logger6.logDebug(TAG, "rewardBubble data : " + string);
                            JSONObject jsonObject = new JSONObject(string);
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
     * With a stored URL the avatar loads once per instance; without one the default image is set,
     * falling back to a drawable lookup through the activity if setImageResource throws.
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
}
