/*
 * Runs an idiom quiz screen: each question offers two answers, a right pick counts toward groups
 * of three that open a level reward dialog, and every answer flow ends in waitNext, which bumps
 * the stored level and calls next after 1.5 s. Question lookup, server calls and ad loads run on
 * RxJava io threads and deliver results on the main thread, where they update views and the shared
 * AppConfig singleton. A ViewPager2 of local asset videos shares one VideoView that is moved to
 * the selected page, and it advances one page per question. Two background threads, polling every
 * second and every 10 s, toggle a bubble, the unlock button and a notice banner; onDestroyView
 * interrupts them. Reward video ads, interstitials and result dialogs chain into each other
 * through listener callbacks.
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
import com.google.gson.Gson;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AdPlatformSelector;
import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.BubbleHelper;
import unnamed.DebugLog;
import unnamed.GsonHolder;
import unnamed.ImageLoader;
import unnamed.JsonStreamReader;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import unnamed.DensityUtils;
import com.google.gson.reflect.TypeToken;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment is its own click listener: onClick dispatches on view id for every clickable view
 * wired in initView except the test tool button, which gets its own listener.
 */
public class CsccyVivoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "CsccyVivoFragment";
    public ActivityHelper helper;
    public ImageView avatarView;
    /**
     * Filled from the asset chengyutimu.json by readLocalIdiomData; next() swaps in an entry from
     * this list at the same index as the database question whenever that index is in range.
     */
    public List<QuestionDatabase.Question> questions = new ArrayList<>();
    public boolean viewCreated = false;
    public int questionCounter = 0;
    /**
     * Once true, refreshAvatar does not reload the remote image again for this fragment instance,
     * even if the stored head image URL changes.
     */
    public boolean avatarLoaded = false;
    /**
     * Set on the main thread by next() and null until the first question arrives; the answer
     * handlers, the music toggle and refreshUI read it.
     */
    public QuestionDatabase.Question currentQuestion;
    public TextView answer1Text;
    public TextView answer2Text;
    public TextView questionText;
    public TextView levelText;
    public TextView questionLevelText;
    public TextView successCountText;
    public TextView levelGapText;
    public TextView answerHintText;
    public LottieAnimationView inviteAnim;
    public Button testToolButton;
    public RelativeLayout avatarLayout;
    public LottieAnimationView bubble1Anim;
    public LottieAnimationView bubble2Anim;
    public LottieAnimationView addIngotsAnim;
    public LottieAnimationView addAmountAnim;
    public TextView ingotsProgressText;
    public TextView txHintText;
    public TextView resetHintText;
    public TextView userLevelText;
    public TextView redAmountText;
    public MediaPlayer mediaPlayer;
    public NoticeView noticeView;
    public ProgressBar levelProgressBar;
    public LottieAnimationView progress1Anim;
    public LottieAnimationView progress2Anim;
    public LottieAnimationView progress3Anim;
    public ImageView unlockRButton;
    public InterstitialFullAd interstitialAd;
    /**
     * Red packet amount currently drawn in redAmountText; it is the start value of the next
     * count-up animation and is moved to the target as soon as an animation starts.
     */
    public double displayedAmount = 0;
    public double targetAmount = 0;
    /**
     * Static start and end values for the ingots progress animation, so they are shared by every
     * instance of this fragment and survive view recreation.
     */
    public static double lastAmount = 0;
    public static double currentAmount = 0;
    /**
     * Counts correct answers for this fragment instance only; its value modulo 3 drives the
     * progress bar, the three progress icons and when the level reward dialog appears.
     */
    public int correctCount;

    /**
     * Only the notice thread reads this; while false the loop keeps sleeping but skips showing the
     * banner.
     */
    public boolean rewardEnabled = true;

    /**
     * Started in onCreateView and initView; onDestroyView interrupts them, which makes
     * Thread.sleep throw and their run methods return.
     */
    private Thread pollThread;
    private Thread noticeThread;

    /**
     * The arguments Bundle is empty; nothing in this class reads arguments.
     */
    public static CsccyVivoFragment newInstance() {
        Bundle args = new Bundle();
        CsccyVivoFragment fragment = new CsccyVivoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View v = inflater.inflate(R.layout.fragment_answer_2, container, false);
        initView(v);

        // Shows bubble 2 again 30 s after its last reward and hides the unlock button once the thaw time has passed
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop only ends on interrupt; every pass posts its visibility changes to the
                // main thread because views may only be touched there.
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // recordLatestRewardTarget in rewardVideo stores this timestamp; for example a
                    // bubble_2 reward recorded at time T keeps the bubble hidden until more than
                    // 30 000 ms after T.
                    long latestBubbleTime = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - latestBubbleTime > 30000) {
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
                    // The unlock button stays visible while now is before the stored thaw end time
                    // and is hidden once that time has passed.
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
        });
        pollThread.start();

        // User info is fetched once per view creation so the ratio used by refresh is current; the
        // result is handled on the main thread.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().getUserInfo());
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> data) throws Throwable {
                        try {
                            String v = data.getValue();
                            JSONObject jsonObject = new JSONObject(v);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // The ratio string is stored as a bare number, for example "1.2%"
                                // becomes 1.2f, which refresh then divides into 30 to get the
                                // full-withdrawal target.
                                String ratio = dataObject.getString("ratio");
                                float temp = Float.valueOf(ratio.replace("%", ""));
                                AppConfig.getInstance().setCurrentRatio(temp);
                                refresh();
                            }
                        } catch (Exception ex) {
                            // A non-zero code leaves the stored ratio unchanged, and any parse or
                            // type error is only logged.
                            LogUtil.wxz("subscribe异常----" + ex.getLocalizedMessage().toString());
                        }
                    }
                });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pollThread != null) {
            pollThread.interrupt();
        }
        if (noticeThread != null) {
            noticeThread.interrupt();
        }
    }

    /**
     * Parses the asset only while the list is empty, so the call from every onResume does the work
     * once per fragment instance; an IOException leaves the list as it was.
     */
    public void readLocalIdiomData(Context context) {
        try {

            if (questions.size() > 0) {
                LogUtil.wxz("readLocalChengyuData--------已有数据 不再写入");
            } else {
                LogUtil.wxz("readLocalChengyuData--------开始写入json1111");
                InputStream inputStream = context.getResources().getAssets().open("chengyutimu.json");
                LogUtil.wxz("readLocalChengyuData--------开始写入json2222");
                JsonStreamReader reader = new JsonStreamReader(new InputStreamReader(inputStream));
                LogUtil.wxz("readLocalChengyuData--------开始写入json3333");
                // The anonymous TypeToken subclass captures the full List<Question> type so Gson
                // builds Question objects rather than generic maps.
                Type questionType = new TypeToken<List<QuestionDatabase.Question>>() {
                }.getType();
                LogUtil.wxz("readLocalChengyuData--------开始写入json4444");
                questions = new Gson().fromJson(reader, questionType);
                LogUtil.wxz("readLocalChengyuData--------开始写入json5555");
            }
            LogUtil.wxz("成语总数-----readLocalChengyuData====" + questions.size());
        } catch (IOException e) {
            LogUtil.wxz("readLocalChengyuData--错误------出现异常====" + e.getLocalizedMessage().toString());
            e.printStackTrace();
        }
    }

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
     * Picks a question by the stored level modulo the database question count, for example level 7
     * with 5 stored questions gives index 2, then replaces it with the local asset question at
     * that index when the local list is long enough.
     */
    public final void next() {
        LogUtil.wxz("next-------下一题");
        Flowable.create(new FlowableOnSubscribe<QuestionDatabase.Question>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<QuestionDatabase.Question> emitter) throws Throwable {
                int level = AppConfig.getInstance().getLevel();
                try {
                    List<QuestionDatabase.Question> questions2 = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                    LogUtil.wxz("subscribe---questions.size()====" + questions2.size());
                    // With an empty database list the modulo throws ArithmeticException, which the
                    // catch turns into a toast, and nothing is emitted, so no new question is
                    // shown.
                    int index = level % questions2.size();
                    QuestionDatabase.Question question = questions2.get(index);
                    if (index < questions.size()) {
                        question = questions.get(index);
                    }
                    emitter.onNext(question);
                } catch (Exception ex) {
                    ToastUtil.showToast("读取数据库错误");
                }

            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuestionDatabase.Question>() {
                    @Override
                    public void accept(QuestionDatabase.Question question) throws Throwable {
                        LogUtil.wxz("subscribe-----发生异常");
                        currentQuestion = question;
                        // If the view was destroyed before the result arrived, the question is
                        // still stored but the UI is left untouched.
                        if (getView() != null) {
                            refreshUI();
                        }
                    }
                });
    }

    /**
     * One VideoView instance is shared by all pages; playVideoAt moves it into the container of
     * whichever page is selected.
     */
    public VideoView pageVideoView;
    public Tiktok3Adapter pagerAdapter;
    /**
     * Plays the looping question audio; it is released and given a new URL for each question while
     * music is enabled.
     */
    public VideoView mp3VideoView;
    public BubbleHelper videoController;
    /**
     * Lazily filled from the assets by getVideoUrls and shared with the pager adapter.
     */
    public List<String> videoUrls = new ArrayList<>();
    /**
     * Page that currently hosts pageVideoView; onPageSelected skips reselecting it and the preload
     * calls use it as their anchor.
     */
    public int currentPosition;
    public ViewPager2 viewPager;
    public RecyclerView recyclerView;

    public final void playIngotsAddAnim() {
        addIngotsAnim.playAnimation();
    }

    /**
     * Counts redAmountText up from displayedAmount to the stored total over 1 s, then records the
     * total as displayed so the next count starts there; a null or non-numeric stored total makes
     * Double.valueOf throw.
     */
    public final void playAddAmountAnim() {
        addAmountAnim.playAnimation();
        targetAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        runFloat(displayedAmount, targetAmount, 1000, redAmountText);
        displayedAmount = targetAmount;
    }

    /**
     * Builds the shared player in code, looping with its controller; it is not attached to any
     * view until playVideoAt adds it to a page.
     */
    public final void initVideoPlayer() {
        pageVideoView = new VideoView(getActivity());
        pageVideoView.setLooping(true);
        pageVideoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        pageVideoView.setVideoController(videoController);
    }

    /**
     * The offscreen limit of 4 keeps up to four pages on each side bound; user swiping is turned
     * off at the end, so pages change only through advanceViewPager.
     */
    public final void initViewPager() {
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new Tiktok3Adapter(getVideoUrls());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Direction and start page of the current scroll, kept on the callback object and
            // handed to the helper's preload calls.
            public boolean scrollingLeft;
            public int lastPosition;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The page is remembered when a drag starts; idle resumes preloading around
                // currentPosition and every other state pauses it. helper is assigned in initView
                // after this method returns, before any later scroll can fire these callbacks.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    helper.resumePreload(currentPosition, scrollingLeft);
                } else {
                    helper.pausePreload(currentPosition, scrollingLeft);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) {
                    return;
                }
                // A position lower than the page the drag started on means the scroll moves toward
                // earlier pages.
                scrollingLeft = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the hosting page is ignored; the post defers playVideoAt until after
                // layout so the new page's view holder is already a child of the RecyclerView.
                if (position == currentPosition) {
                    return;
                }
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(position);
                    }
                });
            }
        });
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; playVideoAt
        // scans that view's children to find the holder for a position.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        viewPager.setUserInputEnabled(false);
    }

    /**
     * Finds the attached child whose view holder, stored in the view tag by the adapter, matches
     * the position; if no child matches yet nothing plays and currentPosition stays unchanged.
     */
    public final void playVideoAt(int position) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            Tiktok3Adapter.ViewHolder vh = (Tiktok3Adapter.ViewHolder) view.getTag();
            if (vh.position != position) {
                continue;
            }

            // Move the shared player from its previous page to this one
            pageVideoView.release();
            // A view that still has a parent cannot be added to another ViewGroup, so the player
            // is released and detached before moving.
            DensityUtils.removeFromParent(pageVideoView);

            String url = getVideoUrls().get(position);
            // The asset URL is passed through helper.getProxyUrl before the player gets it.
            url = helper.getProxyUrl(url);
            DebugLog.log("startPlay: position: " + position + "  url: " + url);
            pageVideoView.setUrl(url);
            videoController.addControlComponent(vh.tikTokView, true);
            // Index 0 puts the video first in the page container, so the container's other
            // children draw on top of it.
            vh.container.addView(pageVideoView, 0);
            pageVideoView.start();
            currentPosition = position;
            break;
        }
    }

    /**
     * Steps forward one page with animation and wraps to page 0 without animation at the end; with
     * 5 videos, item 4 goes to item 0.
     */
    public final void advanceViewPager() {
        if (viewPager.getCurrentItem() < getVideoUrls().size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }

    public final List<String> getVideoUrls() {
        if (videoUrls.size() == 0 && videoUrls.size() == 0) {
            try {
                String[] list = getContext().getAssets().list("videos");
                for (String fileName : list) {
                    String videoPath = "file:///android_asset/videos/" + fileName;
                    videoUrls.add(videoPath);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return videoUrls;
    }

    /**
     * Binds views, sets their initial texts and listeners, sets up the pager before the player and
     * helper, and starts the notice thread; the posted playVideoAt(0) runs after layout, by which
     * time helper is set.
     */
    public final void initView(View v) {
        // If the layout has no feedback button, findViewById returns null and the resulting
        // exception is swallowed so the rest of the binding continues.
        try {
            feedbackButton = v.findViewById(R.id._ImageViewRGKF);
            feedbackButton.setOnClickListener(this);
        } catch (Exception ex) {

        }
        levelGapText = v.findViewById(R.id._TextViewLevelProgress);
        ingotsProgressText = v.findViewById(R.id._TextViewIngotsProgress);
        // Shows the stored ingots against a fixed 30 元 target, formatted with
        // LevelRewardDialog.amountFormat.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        // While a TransferDialog helper exists the level gap text is fixed at zero instead of the
        // remaining progress.
        if (TransferDialog.getHelper() != null) {
            levelGapText.setText("还差0关");
        } else {
            levelGapText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        userIdText = v.findViewById(R.id._TextViewUserId);
        try {
            // Shows the first 8 characters of the user id; a null or shorter id throws and the
            // layout's text is kept.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        } catch (Exception ex) {

        }
        addIngotsAnim = v.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
        // When the add-ingots animation ends, the ingots progress text counts up to the stored
        // value.
        addIngotsAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateRedAmount();
            }
        });
        addAmountAnim = v.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        levelText = v.findViewById(R.id._TextViewLevel);
        txHintText = v.findViewById(R.id._TextViewTxHint);
        unlockRButton = v.findViewById(R.id._ImageViewUnLockR);
        resetHintText = v.findViewById(R.id._TextViewHintLevel);
        avatarView = v.findViewById(R.id._ImageViewAvatar);
        userLevelText = v.findViewById(R.id._TextViewUserLevel);
        redAmountText = v.findViewById(R.id._TextViewRAmount);
        musicButton = v.findViewById(R.id._ImageViewMusic);
        try {
            // On a null or non-numeric stored total the text falls back to 0.00元 and
            // displayedAmount keeps its previous value, 0 for a new instance.
            displayedAmount = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            redAmountText.setText(decimalFormat.format(displayedAmount) + "元");
        } catch (Exception ex) {
            redAmountText.setText("0.00元");
        }

        musicButton.setSelected(AppConfig.getInstance().isEnabledMusic());
        bubble1Anim = v.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Anim = v.findViewById(R.id._LottieAnimationViewBubble2);
        bgVideoView = v.findViewById(R.id._VideoView);
        questionText = v.findViewById(R.id._TextViewQ);
        answer1Text = v.findViewById(R.id._TextViewA1);
        answer2Text = v.findViewById(R.id._TextViewA2);
        questionLevelText = v.findViewById(R.id._TextViewQLevel);
        successCountText = v.findViewById(R.id._TextViewASuccessNum);
        answerHintText = v.findViewById(R.id._TextViewAnswerHint);
        mp3VideoView = v.findViewById(R.id._VideoViewMp3);
        // Question audio plays at 0.4 on both channels.
        mp3VideoView.setVolume(0.4f, 0.4f);
        // Unless the stored OAID equals the fixed value in this comparison, the device music
        // stream volume is set to index 4, with flags 0 so no system volume UI appears.
        if (!"55A2B36097CC4074B637A74C8DC0911B56716b4af6252986d27b07c75ee2e26a".equals(AppConfig.getInstance().getOaid())) {
            AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioService.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        successCountText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        levelProgressBar = v.findViewById(R.id._ProgressBarLevel);
        // Progress starts empty on a 0 to 100 scale; refreshSubAnswerUI later sets it to 10, 50 or
        // 100 and resetProgress back to 0.
        levelProgressBar.setMax(100);
        levelProgressBar.setProgress(0);
        progress1Anim = v.findViewById(R.id._LottieAnimationViewProgress1);
        progress2Anim = v.findViewById(R.id._LottieAnimationViewProgress2);
        progress3Anim = v.findViewById(R.id._LottieAnimationViewProgress3);
        levelRewardButton = v.findViewById(R.id._ImageViewLevelReward);
        ingotsTransferButton = v.findViewById(R.id._ImageViewITransfer);
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        levelRewardButton.setOnClickListener(this);
        ingotsTransferButton.setOnClickListener(this);
        avatarLayout = v.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        transferButton = v.findViewById(R.id._ImageViewTransfer);
        transferButton.setOnClickListener(this);
        unlockRButton.setOnClickListener(this);
        inviteAnim = v.findViewById(R.id._LottieAnimationViewInvite);
        inviteAnim.setOnClickListener(this);
        testToolButton = v.findViewById(R.id._ButtonOpenTestTool);
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestToolDialog.show(getActivity());
            }
        });
        rButton = v.findViewById(R.id._ImageViewR);
        rButton.setOnClickListener(this);
        redAmountText.setOnClickListener(this);

        noticeView = v.findViewById(R.id._NoticeView);
        // The banner starts hidden; only the notice thread shows it.
        noticeView.setVisibility(View.GONE);
        viewPager = v.findViewById(R.id._ViewPager2);
        initViewPager();
        initVideoPlayer();
        helper = ActivityHelper.getInstance(getActivity());
        // Posting waits for the pager's first layout so the holder for page 0 is attached when
        // playVideoAt looks for it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                playVideoAt(0);
            }
        });
        // Makes the first refresh rewrite redAmountText from the stored total.
        refreshPending = true;
        // Every 10 s the notice view slides open for 2.5 s
        noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (rewardEnabled) {
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.refreshContent();
                                // The banner's height grows from 0 to 330 px, using the layout
                                // height in pixels rather than dp.
                                animateOpen(noticeView, 330);
                                // A fresh thread per showing waits the 2.5 s off the main thread
                                // and posts the hide back to it.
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
     * Listener callbacks read this field for isReward and getCustomAdId, so a new rewardVideo call
     * replaces the instance that earlier callbacks see.
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * type names the reward target; the ad is shown at once if ready or after onLoadSucc, and on
     * close a rewarded view is reported to the server and results stored. Only the types
     * success_reward and surprise_red_enveplove call waitNext, on every outcome: no reward, failed
     * load, null ad or finished request.
     */
    public final void rewardVideo(String type) {
        Logger.log(TAG, "rewardVideo:" + type);
        Logger.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {
            @Override
            public void onShow() {
                // Music pauses while the ad plays; onClose resumes it only if music is still
                // enabled and resumes the page video unconditionally.
                mp3VideoView.pause();
            }

            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                Logger.log(TAG, "onClose");
                if (AppConfig.getInstance().isEnabledMusic()) {
                    mp3VideoView.resume();
                }
                pageVideoView.resume();

                // When the ad closed without granting the reward, no server call is made and only
                // the answer-linked types move to the next question.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.showToast("看完完整视频才能领取奖励");
                    if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                        waitNext();
                    }
                    return;
                }
                AppConfig.getInstance().addAppMarkAd();

                long adId = rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        // The server request carries the ad id taken from getCustomAdId.
                        emitter.onNext(ApiClient.getInstance().requestReward(2, adId));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> data) throws Throwable {
                                // A non-null item marks a failed request: only the delay toast is
                                // shown and the stored totals and latest reward time are left as
                                // they were.
                                if (data.getItem() != null) {
                                    ToastUtil.showToast("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                } else {
                                    String v = data.getValue();
                                    Logger.log(TAG, "rewardBubble data : " + v);
                                    LogUtil.wxz("财神猜成语---data===" + v);
                                    JSONObject jsonObject = new JSONObject(v);
                                    // Each total is stored only when its key is present and
                                    // non-null, so a partial response keeps the other stored
                                    // values.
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
                                        // The result dialog opens only when CurrentRedPacket is in
                                        // the response; its close callback handles the
                                        // interstitial check and the amount refresh.
                                        RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                            @Override
                                            public void onClose() {
                                                // An interstitial is attempted every N-th time, for
                                                // example getKxsx() of 6 with an interval of 3 gives
                                                // 6 % 3 == 0; otherwise the main activity checks its
                                                // ad count.
                                                if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                    showInterstitialFull();
                                                } else {
                                                    try {
                                                        MainActivity.getInstance().checkAdCount();
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                                refreshPending = true;
                                                refreshAmount();
                                                // The 500 ms wait runs on its own thread so the main
                                                // thread is not blocked, then both count-up
                                                // animations are posted back to it.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Thread.sleep(500);
                                                            MainThreadExecutor.getInstance().post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    playAddAmountAnim();
                                                                    playIngotsAddAnim();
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
                                    // This timestamp feeds the poll thread's 30 s check for
                                    // bubble_2.
                                    AppConfig.getInstance().recordLatestRewardTarget(type);
                                }
                                // Runs after both branches, so the next question is scheduled
                                // without waiting for the result dialog to close.
                                if ("success_reward".equalsIgnoreCase(type) || "surprise_red_enveplove".equalsIgnoreCase(type)) {
                                    waitNext();
                                }
                            }
                        });
            }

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
                ToastUtil.showToast("广告加载失败");
                if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                    waitNext();
                }
            }
        });
        // A cached ad is shown immediately; otherwise a loading indicator stays up until
        // onLoadSucc or onLoadFail dismisses it.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(getActivity());
            } else {
                LoadingUtils.getInstance().showLoading(getActivity());
            }
        } else {
            ToastUtil.showToast("广告加载失败");
            if ("success_reward".equals(type) || "surprise_red_enveplove".equals(type)) {
                waitNext();
            }
        }
    }

    /**
     * Skips the ad if one was shown within the configured interval, for example an interval of 60
     * 000 ms and a last show 30 000 ms ago; it shows only while MainActivity is resumed, and any
     * exception during the check or show is swallowed.
     */
    public final void showInterstitialFull() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - latestShowAd < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception ex) {
                }
            }
        });
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                if (MainActivity.getInstance().isResumed()) {
                    interstitialAd.show(getActivity());
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * While true, the next refresh without a transfer helper rewrites redAmountText from the
     * stored total and clears the flag; initView, reward dialog closes and the unlock button set
     * it.
     */
    public boolean refreshPending = false;

    /**
     * Null or "0" show as 0.00元; any other stored string is shown as received, for example "12.5"
     * shows as 12.5元.
     */
    public final void refreshR() {
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        redAmountText.setText(totalRedPacket + "元");
    }

    /**
     * With a TransferDialog helper the balance comes from the helper, otherwise from the stored
     * total. The withdrawal gap is 30 divided by the ratio minus that balance: ratio 1.2 and
     * balance 10.00 give 25 - 10 = 15, shown as 15.00, and a gap of 0 or less shows the
     * full-withdrawal message.
     */
    public final void refresh() {
        Logger.log(TAG, "refresh");
        String totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null || totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper != null) {
            String balance = decimalFormat.format(helper.getAmount());
            redAmountText.setText(balance + "元");
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            Logger.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger.log(TAG, "totalRedPacket: " + Double.valueOf(balance));
            // 30.0f makes this floating-point division, so a ratio still at 0 yields Infinity
            // rather than an exception.
            double v = 30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(balance);
            Logger.log(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + decimalFormat.format(v) + "可全部提现");
            }
        } else {
            try {
                // Shown text that parses to 0 is rewritten from the stored total; text that does
                // not parse is ignored.
                if (Double.valueOf(redAmountText.getText().toString().replace("元", "")) == 0) {
                    refreshR();
                }
            } catch (Exception ex) {

            }
            if (refreshPending) {
                refreshR();
                refreshPending = false;
            }
            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV" + level);
            double v = 30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalRedPacket);
            Logger.log(TAG, "v: " + v);
            if (v <= 0) {
                txHintText.setText("可以全部提现了");
            } else {
                txHintText.setText("还差" + decimalFormat.format(v) + "可全部提现");
            }
        }
    }

    /**
     * Maps a count to a stage of three: ceil((num + 1) / 3), so 0 and 2 give 1, 3 gives 2 and 5
     * gives 2.
     */
    public int get(int num) {
        return (int) Math.ceil(1.0f * (num + 1) / 3.0f);
    }

    @Override
    public void onPause() {
        super.onPause();
        mp3VideoView.pause();
        bgVideoView.pause();
        pageVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3VideoView.resume();
        }
        bgVideoView.resume();
        pageVideoView.resume();
        // Reads the idioms, refreshes the amount views and asks the server for current totals each
        // time the fragment resumes; the invite animation shows only when sharing is enabled and
        // no VPN is active.
        readLocalIdiomData(getContext());
        refresh();
        refreshAmount();
        if (AppConfig.getInstance().isEnabledShare()) {
            if (AppConfig.getInstance().isVpnEnabled()) {
                LogUtil.wxz("友盟开------control是");
                inviteAnim.setVisibility(View.INVISIBLE);
            } else {
                LogUtil.wxz("友盟开------control非");
                inviteAnim.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtil.wxz("友盟关------");
            inviteAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Background video from the layout, paused and resumed with the fragment.
     */
    public VideoView bgVideoView;
    public ImageView transferButton;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id._TextViewA1) {
            answer1Text.setEnabled(false);
            answer2Text.setEnabled(false);
            if (answer1Text.getText().toString().equals(currentQuestion.answer)) {
                AppConfig.getInstance().addAnswerSuccessNum();
                answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_1));
                answerHintText.setText("答对了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playSuccess();
                correctCount++;
                refreshSubAnswerUI();
            } else {
                answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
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
                correctCount++;
                refreshSubAnswerUI();
            } else {
                answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_2));
                answerHintText.setText("答错了");
                answerHintText.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        } else if (id == R.id._LottieAnimationViewBubble1) {
            // Accepting the bubble dialog plays a reward ad typed bubble_1; declining tries an
            // interstitial when the cancel count is a multiple of the target, for example 4
            // cancels with a target of 2.
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }

                @Override
                public void onFailure() {
                    int cancelCount = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger.log(TAG, "redEnveploeCancel:" + cancelCount);
                    Logger.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if (cancelCount % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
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
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (id == R.id._ImageViewMusic) {
            // The new state is stored first and the button reflects the stored value; enabling
            // restarts the current question's audio from scratch, choosing the playUrl path when
            // questionId is within the local list size and the id path otherwise.
            boolean status = !musicButton.isSelected();
            AppConfig.getInstance().setEnabledMusic(status);
            musicButton.setSelected(AppConfig.getInstance().isEnabledMusic());
            if (AppConfig.getInstance().isEnabledMusic()) {
                mp3VideoView.release();
                mp3VideoView.setEnableAudioFocus(false);
                if (currentQuestion.questionId <= questions.size()) {
                    mp3VideoView.setUrl("http://img4.media.example/chengyu/mp3/" + currentQuestion.playUrl + ".mp3");
                } else {
                    mp3VideoView.setUrl("http://img4.media.example/dati/music/" + currentQuestion.questionId + ".mp3");
                }
                mp3VideoView.setLooping(true);
                mp3VideoView.start();
            } else {
                mp3VideoView.pause();
            }
        } else if (id == R.id._ImageViewLevelReward) {
            // Closing either dialog runs the throttled interstitial check.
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
            // The login dialog is offered only while no openid is stored.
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
        } else if (id == R.id._ImageViewTransfer || id == R.id._ImageViewR || id == R.id._TextViewRAmount) {
            // On close the amount is fetched from the server, local views are refreshed and the
            // main activity checks for a level upgrade; exceptions from that check are printed.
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
        } else if (id == R.id._ImageViewUnLockR) {
            // Flags a refresh so the red amount is rewritten from the stored total when this
            // fragment resumes.
            refreshPending = true;
            startActivity(new Intent(getActivity(), ThawRedEnvelopeActivity.class));
        } else if (id == R.id._LottieAnimationViewInvite) {
            startActivity(new Intent(getActivity(), InviteActivity.class));
        } else if (id == R.id._ImageViewRGKF) {
            startActivity(new Intent(getActivity(),FeedbackActivity.class));
        }
    }

    public final void refreshLevelGap() {
        levelGapText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * Shared by all instances; decides which side shows the correct answer.
     */
    public static final Random random = new Random();

    /**
     * Called on the main thread for each new question: updates amounts, restarts question audio
     * when music is on, advances the video page, resets both answer views, shuffles the answers
     * and re-enables them, then resets progress when correctCount is a multiple of 3.
     */
    public final void refreshUI() {
        animateRedAmount();
        refreshLevelGap();
        Logger.log(TAG, GsonHolder.getInstance().getPrettyGson().toJson(currentQuestion));
        if (AppConfig.getInstance().isEnabledMusic()) {
            mp3VideoView.release();
            mp3VideoView.setEnableAudioFocus(false);
            if (currentQuestion != null) {
                // Questions with an id up to the local list size use their playUrl; an empty
                // playUrl sets no new URL, yet start() below still runs after release.
                if (currentQuestion.questionId <= questions.size()) {
                    if (currentQuestion.playUrl != null && currentQuestion.playUrl.length() > 0) {
                        mp3VideoView.setUrl("http://img4.media.example/chengyu/mp3/" + currentQuestion.playUrl + ".mp3");
                        LogUtil.wxz("yinpin=====" + currentQuestion.playUrl);
                    }
                } else {
                    mp3VideoView.setUrl("http://img4.media.example/dati/music/" + currentQuestion.questionId + ".mp3");
                }
                mp3VideoView.setLooping(true);
                mp3VideoView.start();
            } else {
                LogUtil.wxz("_Question为空-----");
            }

        } else {
            LogUtil.wxz("isEnabledMusic---关闭-----");
        }

        advanceViewPager();

        answerHintText.setVisibility(View.INVISIBLE);
        questionLevelText.setText("第" + AppConfig.getInstance().getLevel() + "题");
        answer1Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        answer2Text.setBackground(getContext().getDrawable(R.mipmap.a_0));
        successCountText.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");
        if (currentQuestion != null) {
            // Descriptions longer than 12 characters use 18 sp instead of 22 sp to fit.
            if (currentQuestion.desc.length() > 12) {
                questionText.setTextSize(18);
            } else {
                questionText.setTextSize(22);
            }
        } else {
            LogUtil.wxz("_Question为空======");
        }
        questionText.setText(currentQuestion.desc);
        // Either side holds the correct answer with equal chance, so position gives no hint.
        if (random.nextBoolean()) {
            answer1Text.setText(currentQuestion.answer);
            answer2Text.setText(currentQuestion.errorAnswer);
        } else {
            answer1Text.setText(currentQuestion.errorAnswer);
            answer2Text.setText(currentQuestion.answer);
        }
        answer1Text.setEnabled(true);
        answer2Text.setEnabled(true);
        int v = AppConfig.getInstance().getAnswerSuccessNum();
        // The stage label uses the success count plus one: counts 0 and 1 show stage 1, counts 2
        // to 4 stage 2, counts 5 to 7 stage 3.
        levelText.setText("第" + get(v + 1) + "关");
        // True at 0 and right after every third correct answer, so progress is emptied for the
        // next group.
        if (correctCount % 3 == 0) {
            resetProgress();
        }
    }

    /**
     * Empties the bar, shows the three-left hint and puts all three progress icons back to their
     * unfilled animations, repeating.
     */
    public final void resetProgress() {
        resetHintText.setVisibility(View.VISIBLE);
        resetHintText.setText("还差3题就可以获得");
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
                // If setImageResource throws, the same default avatar is set through a drawable
                // instead.
                avatarView.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));

            }
        }
    }

    /**
     * Runs after a correct answer with correctCount already incremented: remainder 1 fills the bar
     * to 10 and one icon, 2 fills it to 50 and two icons, and 0 fills it to 100 and all three,
     * then opens the level reward dialog. Other remainders show the surprise dialog when due or
     * call waitNext directly.
     */
    public final void refreshSubAnswerUI() {
        if (correctCount % 3 == 0) {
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

            resetHintText.setVisibility(View.GONE);
        } else if (correctCount % 3 == 1) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(10);
            progress1Anim.setAnimation("lottie/f_1.json");
            progress2Anim.setAnimation("lottie/f_0.json");
            progress3Anim.setAnimation("lottie/jdhb_0.json");
            progress1Anim.setRepeatCount(Integer.MAX_VALUE);
            progress2Anim.setRepeatCount(Integer.MAX_VALUE);
            progress3Anim.setRepeatCount(Integer.MAX_VALUE);

            progress1Anim.playAnimation();
            progress2Anim.playAnimation();
            progress3Anim.playAnimation();
            resetHintText.setVisibility(View.VISIBLE);
            resetHintText.setText("还差2题就可以获得");
        } else if (correctCount % 3 == 2) {
            levelProgressBar.setMax(100);
            levelProgressBar.setProgress(50);
            progress1Anim.setAnimation("lottie/f_1.json");
            progress2Anim.setAnimation("lottie/f_1.json");
            progress3Anim.setAnimation("lottie/jdhb_0.json");
            progress1Anim.setRepeatCount(Integer.MAX_VALUE);
            progress2Anim.setRepeatCount(Integer.MAX_VALUE);
            progress3Anim.setRepeatCount(Integer.MAX_VALUE);

            progress1Anim.playAnimation();
            progress2Anim.playAnimation();
            progress3Anim.playAnimation();
            resetHintText.setVisibility(View.VISIBLE);
            resetHintText.setText("还差1题就可以获得");
        }
        if (correctCount % 3 == 0) {
            // A third answer that also lands on a multiple of 20 total answers, such as 60, cannot
            // show both dialogs, so the counter carries the surprise to the next correct answer.
            if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
                surpriseCounter++;
            }

            LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
                @Override
                public void onSuccess() {
                    Logger.log(TAG, "level:" + AppConfig.getInstance().getLevel());
                    // Up to level 3 the user-info request decides between the new-user reward and
                    // a reward ad; above level 3 the reward ad plays directly.
                    if (AppConfig.getInstance().getLevel() <= 3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().getUserInfo());
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> data) throws Throwable {
                                        String v = data.getValue();
                                        // A response with no value falls back to the reward ad.
                                        if (v == null) {
                                            rewardVideo("success_reward");
                                            return;
                                        }
                                        JSONObject jsonObject = new JSONObject(v);
                                        int code = jsonObject.getInt("code");
                                        if (code == 0) {
                                            JSONObject dataObject = jsonObject.getJSONObject("data");
                                            int newUser = dataObject.getInt("newuser");
                                            if (newUser == 1) {
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                    @Override
                                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                        emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                    }
                                                }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> data) throws Throwable {
                                                                // A failed new-user reward request skips the dialog,
                                                                // refreshes the amount and moves on.
                                                                if (data.getItem() != null) {
                                                                    refreshAmount();
                                                                    waitNext();
                                                                    return;
                                                                }
                                                                String v = data.getValue();
                                                                Logger.log(TAG, "data:" + v);
                                                                // The dialog always shows 15; the response value is
                                                                // only logged.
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
                                                                        // refreshAmount can be called from the background
                                                                        // thread because its own Flowable runs the request
                                                                        // on io and delivers on the main thread.
                                                                        playAddAmountAnim();
                                                                        refreshPending = true;
                                                                        waitNext();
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
                public void onFailure() {
                    // Declining the level reward tries an interstitial when the cancel count is a
                    // multiple of the target, then moves on.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            // Shows the surprise dialog on a multiple of 20 total correct answers, for example the
            // 40th, or when one was deferred by a third-answer level dialog.
            int surpriseCondition = AppConfig.getInstance().getAnswerSuccessNum() % 20;
            boolean flag = (surpriseCondition == 0 || (surpriseCounter > 0));
            if (flag) {
                SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
                    @Override
                    public void onClose() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        // The deferred flag is cleared whether the dialog is closed or accepted,
                        // so one surprise is shown per trigger.
                        surpriseCounter = 0;
                        waitNext();
                    }

                    @Override
                    public void onExec() {
                        surpriseCounter = 0;
                        rewardVideo("surprise_red_enveplove");
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Number of surprise dialogs deferred by a level dialog; any value above 0 shows the surprise
     * on the next eligible answer.
     */
    public int surpriseCounter;

    /**
     * Applies the time throttle and then the cancel-count modulo; showInterstitialFull applies the
     * time throttle again.
     */
    public final void checkShowInterstitial() {
        long latestShowAd = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long delta = System.currentTimeMillis() - latestShowAd;
        if (delta < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Only reward levels 1, 8, 30, 40, 45 and 48 reach the server, and each once, since a level
     * already flagged is skipped; the level comes from getRewardLevelByAnswers, not the question
     * level that waitNext increments.
     */
    public final void checkUpdateLevel() {
        int level = AppConfig.getInstance().getRewardLevelByAnswers();
        boolean updateLevelFlagged = false;
        switch (level) {
            case 1:
                break;
            case 8:
                break;
            case 30:
                break;
            case 40:
                break;
            case 45:
                break;
            case 48:
                break;
            default:
                return;
        }
        updateLevelFlagged = AppConfig.getInstance().isUpdateLevelFlagged(level);
        if (updateLevelFlagged) {
            return;
        }
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().upgradeLevel(level));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> data) throws Throwable {
                        if (data.getItem() != null) {
                            return;
                        }
                        String v = data.getValue();
                        Logger.log(TAG, "data:" + v);
                        JSONObject jsonObject = new JSONObject(v);
                        // This response uses the key Code with a capital C, unlike the code key
                        // read from user info.
                        int code = jsonObject.getInt("Code");
                        // Code -100 stores the level through setUpdateLevel without flagging it,
                        // so a later call for that level tries again; code 0 flags it.
                        if (code == -100) {
                            AppConfig.getInstance().setUpdateLevel(level);
                        } else if (code == 0) {
                            AppConfig.getInstance().setUpdateLevelFlag(level);
                            switch (level) {
                                case 1:
                                    break;
                                case 8:
                                    // The transfer upgrade dialog appears once per level, only for
                                    // levels 8 and 30, with the old and new rate labels.
                                    boolean transferLevelUpgradeShown = AppConfig.getInstance().isTransferLevelUpgradeShown(8);
                                    if (!transferLevelUpgradeShown) {
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                    }
                                    break;
                                case 30:
                                    transferLevelUpgradeShown = AppConfig.getInstance().isTransferLevelUpgradeShown(30);
                                    if (!transferLevelUpgradeShown) {
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1.2%", "1.5%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(30);
                                    }
                                    break;
                                case 40:
                                    break;
                                case 45:
                                    break;
                                case 48:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * The stored level is incremented before the delay, so next() indexes with the new value:
     * level 4 becomes 5 and the next question is index 5 modulo the question count.
     */
    public final void waitNext() {
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();
        // Short pause so the answer feedback stays visible before the next question
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                Thread.sleep(1500);
                emitter.onNext(Boolean.TRUE);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        next();
                    }
                });
    }

    public ImageView rButton;
    public TextView userIdText;
    public ImageView musicButton;
    public ImageView levelRewardButton;
    public ImageView ingotsTransferButton;
    public ImageView feedbackButton;
    /**
     * Previous server total; it starts at 0, so the first refreshAmount only records the total and
     * does not animate.
     */
    public double lastRedPacketTotal;

    /**
     * Stores the current ingots as the static animation target and animates the progress text from
     * lastAmount to it over 1 s.
     */
    public final void animateRedAmount() {
        currentAmount = AppConfig.getInstance().getIngots();
        animateLevelRewardText(lastAmount, currentAmount, 1000, ingotsProgressText);
    }

    /**
     * Always two decimals, for example 2.5 formats as 2.50.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Same behaviour as runFloat, kept as a separate entry point used by refreshAmount.
     */
    public static void animateAmountText(double from, double to, long duration, TextView textView) {
        runFloat(from, to, duration, textView);
    }

    // Animates the ingots progress text; each frame stores the target as the next start value
    public static void animateLevelRewardText(double from, double to, long duration, TextView textView) {
        if (from == 0) {
            // The double values are narrowed to float for ValueAnimator.ofFloat; each frame's
            // value is converted back to double for formatting.
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "/30元");
                    setLastAmount(getCurrentAmount());
                }
            });
            animator.start();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(from).floatValue(), Double.valueOf(to).floatValue());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(LevelRewardDialog.amountFormat.format(Double.valueOf(valueAnimator.getAnimatedValue().toString())) + "/30元");
                setLastAmount(getCurrentAmount());
            }
        });
        animator.start();
    }

    /**
     * Returns its argument so the setter can be used as a value.
     */
    public static double setLastAmount(double lastAmount2) {
        lastAmount = lastAmount2;
        return lastAmount2;
    }

    /**
     * Returns currentAmount, the target of the latest ingots animation.
     */
    public static double getCurrentAmount() {
        return currentAmount;
    }

    /**
     * Each call starts its own animator for the given duration; calls that overlap both write to
     * the same TextView until each ends.
     */
    public static void runFloat(double start, double end, long duration, TextView textView) {
        if (start == 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                // The animated Float goes through its string form back to double, for example
                // 12.5f becomes 12.5 and shows as 12.50元.
                textView.setText(decimalFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
            });
            animator.start();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(start).floatValue(), Double.valueOf(end).floatValue());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            textView.setText(decimalFormat.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
        });
        animator.start();
    }

    /**
     * Asks the server for current totals and stores them; the red amount animates only when both
     * the new and previous totals are positive and the new one is larger, for example 10.00 to
     * 12.50, then refresh redraws the texts and the notification is updated.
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
                    public void accept(Box<String> data) throws Throwable {
                        // A failed request leaves stored totals and views unchanged and skips
                        // refresh and the notification update.
                        if (data.getItem() != null) {
                            return;
                        }
                        String v = data.getValue();
                        Logger.log(TAG, "rewardBubble data : " + v);
                        JSONObject jsonObject = new JSONObject(v);
                        if (!jsonObject.isNull("TotalRedPacket")) {
                            String totalRedPacket = jsonObject.getString("TotalRedPacket");
                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                            try {
                                Double value = Double.valueOf(totalRedPacket);
                                if (value > 0 && lastRedPacketTotal > 0) {
                                    if (value > lastRedPacketTotal) {
                                        targetAmount = value;
                                        animateAmountText(displayedAmount, targetAmount, 1000, redAmountText);
                                        displayedAmount = targetAmount;
                                    }
                                }
                                lastRedPacketTotal = Double.valueOf(totalRedPacket);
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
                });
    }

    public static void animateOpen(View view, int h) {
        view.setVisibility(View.VISIBLE);
        // The view is made visible before its height grows from 0 to h, using ValueAnimator's
        // default 300 ms duration.
        ValueAnimator animator = createDropAnimator(view, 0, h);
        animator.start();
    }

    /**
     * Each frame writes the animated value into the existing layout params, so the view must
     * already have layout params, that is, be attached to a parent.
     */
    public static ValueAnimator createDropAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
