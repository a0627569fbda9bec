/*
 * Runs the home screen of an idiom quiz app: it binds views and click handlers, shows money and
 * level progress, and runs reward, ad and ranking popups. Network calls are wrapped in RxJava
 * Flowables that run on the io scheduler and deliver on the main thread. Their results go into the
 * AppConfig singleton, and refresh, refreshR and refreshAmount redraw the labels from it. The quiz
 * chain goes refreshSubAnswerUI, then a dialog, then rewardVideo or waitNext, and waitNext raises
 * the level, waits 1.5 s and calls next to redraw progress. The static
 * displayedAmount/targetAmount pair and the needRefreshR flag are shared between these steps, and
 * both background threads stop in onDestroyView.
 */
package com.my.app.ui.fragment.qcyzqvivo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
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
import com.my.app.ui.activity.qcyzq.QcyzqVivoActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.dialog.BubbleDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RankingCongratulations;
import com.my.app.ui.dialog.RankingListDialog;
import com.my.app.ui.dialog.RewardResuleDialogChengyuGxhdTtxs;
import com.my.app.ui.dialog.SiZiChengyuJingXiRewardDialog;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.TestToolDialog;
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialogTianTianXiangShang;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialogChengyuTtxs;
import com.my.app.ui.dialog.myChengyu.MyChengyuDialogTtxs;
import com.my.app.ui.dialog.ranking_list.AdapterRankingItem;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer.TransferDialogChengyuTTXS;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.NoticeView;
import com.my.common.utils.marqueerecyclerview.LooperLayoutManager;
import com.my.common.utils.marqueerecyclerview.MarqueeRecyclerView;
import com.my.common.utils.marqueerecyclerview.SimpleAdapter;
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
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ActivityHelper;
import unnamed.BackgroundMusicManager;
import unnamed.BubbleHelper;
import unnamed.Box;
import unnamed.FileUtils2;
import unnamed.ImageLoader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.NameProvider;
import unnamed.RandomHolder;
import unnamed.RenderViewFactory;
import unnamed.SoundPlayer;
import unnamed.StringMasker;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Home screen fragment. onClick routes clicks by view id. onCreateView and initView each start a
 * background thread whose loop runs until onDestroyView interrupts it.
 */
public class QcyzqvivoHomeFragment extends Fragment implements View.OnClickListener{

    /**
     * Tag passed to Logger6 for every log line this fragment writes.
     */
    public static final String TAG="QcyzqvivoHomeFragment";

    /** 当前题目题号 */
    public int round;
    /**
     * Clicking either bubble opens BubbleDialog: success starts a reward video tagged "bubble_1"
     * or "bubble_2", and cancel may show an interstitial.
     */
    public LottieAnimationView bubble1Anim, bubble2Anim;
    public static final Random random = new Random();
    /**
     * Static two-decimal formatter, so 3.456 shows as "3.46". It is used by refresh and by
     * animator callbacks, and both run on the main thread.
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Shows the red-packet amount followed by "元". refresh reads this text back and strips the
     * suffix to decide whether the label still needs filling, so the suffix format must stay the
     * same.
     */
    public TextView rewardAmountText;
    /**
     * Chooses the colour set in onAnswerFeedback: the correct-answer colours when true, the error
     * colours when false.
     */
    public boolean answerCorrect;
    /**
     * Index into answerViews. resetAnswerColorsDelayed walks it up to 5 and then sets it back to
     * 0.
     */
    public int answerPosition;
    /**
     * Answer cells indexed by answerPosition. onAnswerFeedback checks the index against this
     * array's length before touching a cell.
     */
    public TextView[] answerViews;
    /**
     * Looping player built in initVideoPlayer, with videoController as its controller.
     */
    public VideoView videoView;
    public BubbleHelper videoController;
    public ActivityHelper helper;
    public int lastProgress;
    /**
     * The most recently loaded reward ad. rewardVideo's listener reads this field, not a captured
     * copy, so a second rewardVideo call replaces what the first listener inspects in onClose.
     */
    public RewardVideoAd rewardVideoAd;
    public MediaPlayer mediaPlayer;
    public RecyclerView recyclerView;
    public ChengyuQuestion currentQuestion;

    public LottieAnimationView bigHongbaoAnim, goldHongbaoAnim, baiYuanRedBagAnim, quZhuanQianAnim,
            levelRewardAnim, jieDongHongbaoAnim, jieDongHongbaoCloseAnim;

    public RelativeLayout jieDongHongBaoLayout;
    /**
     * Marquee lines. The adapter is given this same list object, so it is cleared and refilled
     * only inside main-thread runnables.
     */
    public List<String> answerList=new ArrayList<>();
    /**
     * Filled with one entry per line of the chengyu.txt asset by loadChengyuList on a worker
     * thread.
     */
    public List<String> chengyuList=new ArrayList<>();
    public ImageView levelRewardImage, transferImage, kefuButton, closeButton, inviteButton,
            rightCheckImage,
            wrongCheckImage;
    /**
     * Index into the video list; starts at 0.
     */
    public int videoIndex=0;
    public RelativeLayout avatarLayout;
    /**
     * Set after the first remote avatar load, so refreshAvatar loads the head image URL at most
     * once per fragment instance.
     */
    public boolean avatarLoaded=false;
    public int round2=0;
    /**
     * Static start value for the next progress animation. Every animation frame sets it to
     * targetAmount, so after at least one frame the next call starts from the last target.
     */
    public static double displayedAmount=0;
    public List<String> videoUrls=new ArrayList<>();
    /**
     * Set to true at the start of onCreateView.
     */
    public boolean viewCreated=false;
    public TextView userLevelText;
    public double ratio=0;
    public double progressRatio=0;
    public TextView userIdText,nicknameText;
    public TextView hintLevelText;
    public ImageView avatarImage, unlockRImage;
    public TextView levelProgressText,ingotsProgressText,goMoneyText;
    public boolean canNext=true;
    public TextView rewardAmountEndText;
    public Button testToolButton;
    /**
     * Static end value of the latest refreshProgress animation. animateLevelAmount copies it into
     * displayedAmount.
     */
    public static double targetAmount;
    /**
     * Counts owed surprise rewards. It goes up when a multiple-of-three round lands on an answer
     * count divisible by 20. Any positive value forces the surprise dialog on a later round, and
     * the dialog's confirm or cancel sets it back to 0.
     */
    public int surpriseCount;

    public ImageView rankingButton;
    public NoticeView noticeView;
    /**
     * Thaw-progress percentages loaded from the Progress.json asset, keyed by the thaw count as a
     * string such as "3". onResume looks up the current count here.
     */
    public Map<String, Double> progressMap=new HashMap<>();
    /**
     * Shows the thaw progress as "<value>%". Clicking it opens the thaw screen.
     */
    public TextView progressText;

    /**
     * Builds the fragment with an empty arguments bundle. No argument is read anywhere in this
     * class.
     */
    public static QcyzqvivoHomeFragment newInstance() {
        Bundle args = new Bundle();
        QcyzqvivoHomeFragment fragment = new QcyzqvivoHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MarqueeRecyclerView marqueeView;
    public SimpleAdapter marqueeAdapter;
    /**
     * Once-a-second thread started in onCreateView that shows or hides baiYuanRedBagAnim based on
     * the thaw end time. onDestroyView interrupts it.
     */
    private Thread expiryThread;
    /**
     * Three-second marquee refresher started in initView. onDestroyView interrupts it.
     */
    private Thread marqueeThread;


    /**
     * Reads every line of the chengyu.txt asset into chengyuList on a new thread, so the list
     * fills after this method returns. Only IOException is caught. If reading fails partway, the
     * lines read so far stay in the list.
     */
    public final void loadChengyuList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始--run");
                try{
                    List<String> topicsList= new ArrayList<>();
                    InputStream inputStream;
                    // getContext() is called on the worker thread, so the fragment must still be
                    // attached when the thread starts running.
                    AssetManager assetManager=getContext().getAssets();
                    inputStream = assetManager.open("chengyu.txt");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        chengyuList.add(line);
                    }
                    reader.close();
                }catch (IOException e){
                    String errorString="异常--loadTotalChengyu------e==="+e.getLocalizedMessage().toString();
                    LogUtil.wxz(errorString);
                }
            }
        }).start();
    }



    /**
     * After 600 ms, marks the cell at answerPosition and then reposts itself every 150 ms while
     * answerPosition is below 5. Starting from 0, it runs at 600, 750, 900, 1050, 1200 and 1350 ms
     * for positions 0 to 5. The last pass marks position 5 and then immediately restores every
     * cell to the normal text and background colours, and sets the index back to 0.
     */
    public final void resetAnswerColorsDelayed() {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onAnswerFeedback();
                if (answerPosition < 5) {
                    answerPosition++;
                    // Reposts this same Runnable, so the counter and the loop live in
                    // answerPosition, not in a local variable.
                    new Handler(Looper.getMainLooper()).postDelayed(this, 150);
                } else {
                    answerPosition = 0;
                    for (TextView tv : answerViews) {
                        // setBackgroundColor replaces the drawable that onAnswerFeedback set with
                        // setBackgroundResource, which clears the true/error marking.
                        tv.setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_normal));
                        tv.setBackgroundColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.bg_color_normal));
                    }
                }
            }
        }, 600);

    }


    /**
     * Creates a looping VideoView with a render view from RenderViewFactory and a BubbleHelper
     * controller. It needs an attached activity, because both take getActivity().
     */
    public final void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoController = new BubbleHelper(getActivity());
        videoView.setVideoController(videoController);
    }

    /**
     * Animates ingotsProgressText over 1000 ms from the last displayed amount to the current
     * ingots. For example, if 2.5 was displayed and the ingots are now 3.1, the text counts from
     * 2.5 up to 3.1, followed by "/30元". The target is stored in the static targetAmount first,
     * because the animator frames copy it into displayedAmount.
     */
    public final void refreshProgress() {
        double nowAmount = AppConfig.getInstance().getIngots();
        targetAmount=nowAmount;
        animateLevelAmount(displayedAmount,nowAmount, 1000, ingotsProgressText);

    }

    /**
     * Sends every click registered with this listener to one branch by view id. Several ids share
     * a branch, for example the level-reward image, its animation and the level-progress text.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._LottieAnimationViewBubble1) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                    rewardVideo("bubble_1");
                }

                @Override
                public void onFailure() {
                    int redEnveploeCancel=AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(TAG, "redEnveploeCancel:" + redEnveploeCancel);
                    Logger6.log(TAG, "getInterstitialTarget1ExecTimes:" + AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    // Shows an interstitial only when the cancel count is a multiple of the
                    // configured exec times. With 3, that is the 3rd, 6th and 9th cancel. An
                    // exec-times value of 0 throws ArithmeticException. This branch reads the
                    // counter but does not increment it.
                    if (redEnveploeCancel % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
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
                    // Same modulo gate as the first bubble, without the logging.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (id == R.id._ImageViewLevelReward || id == R.id._LottieAnimationViewLevelReward
                || id == R.id._TextViewLevelProgress) {
            // On close, checkShowInterstitial applies the time-interval gate before the modulo
            // gate.
            LevelRewardDialogChengyuTtxs.showDialog(getActivity(), new LevelRewardDialogChengyuTtxs.Listener() {
                @Override
                public void onClose() {
                    checkShowInterstitial();
                }
            });
        } else if (id == R.id._ImageViewITransfer || id == R.id._LottieAnimationViewHongbaoJinBi) {
            IngotsTranasferDialogTianTianXiangShang.show(getActivity(), new IngotsTranasferDialogTianTianXiangShang.Listenner() {
                @Override
                public void onCLose() {
                    checkShowInterstitial();
                }
            });

        } else if (id == R.id._RelativeLayoutAvatar || id == R.id._TextViewUserLevel || id == R.id._ImageViewAvatar) {
            MyChengyuDialogTtxs.showDialog(getActivity(), new MyChengyuDialogTtxs.Listener() {
                @Override
                public void onRefresh() {
                    refreshAvatar();
                }
            });
        } else if (id == R.id._ImageViewUnLockR) {
            // Sets the flag so that the refresh on return from the thaw screen rewrites the
            // red-packet label. refresh only uses the flag when TransferDialog.getHelper() is
            // null.
            needRefreshR = true;
            Intent intent = new Intent(getActivity(), ThawRedEnvelopeActivity.class);
            startActivity(intent);
        } else if (id == R.id._ImageViewInvite) {
            // Records invite source type 1 in AppConfig before opening the invite screen.
            AppConfig.getInstance().setInviteFromType(1);
            Intent intent = new Intent(getActivity(), InviteActivity.class);
            startActivity(intent);

        } else if (id == R.id._ImageViewKefu) {
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            startActivity(intent);

        } else if (id == R.id._LottieAnimationViewJieDongHongbao || id == R.id._LottieAnimationViewBaiYuanRedBag
                || id == R.id._TextViewJieDongProgress) {
            // Hides the thaw banner before leaving, and sets needRefreshR so the label is rebuilt
            // on return, as in the unlock branch.
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            needRefreshR = true;
            Intent intent = new Intent(getActivity(), ThawRedEnvelopeActivity.class);
            startActivity(intent);
        } else if (id == R.id._ImageViewClose) {
            // Hides the banner, plays the close animation, and hides that animation again after 1
            // s. The Handler is bound to the looper of the clicking thread, which is the main
            // thread.
            jieDongHongBaoLayout.setVisibility(View.INVISIBLE);
            jieDongHongbaoCloseAnim.setVisibility(View.VISIBLE);
            jieDongHongbaoCloseAnim.playAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jieDongHongbaoCloseAnim.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } else if (id == R.id._LottieAnimationViewQuZhuanQian){
            LogUtil.wxz("点击去赚钱---------------");
            Intent intent = new Intent(getActivity(), QcyzqVivoActivity.class);
            startActivity(intent);
        } else if (id == R.id._LottieAnimationViewHongbaoBig){
            LogUtil.wxz("点击左侧大红包---------------对应原来提现");
            // When the transfer dialog closes, refreshes the server totals, the profile, the
            // red-packet label and the level text, then asks MainActivity to check for a level
            // upgrade. Any exception from that last call is printed and ignored so the close path
            // can finish.
            TransferDialogChengyuTTXS.showTransferDialog(getActivity(), new TransferDialogChengyuTTXS.Listener() {
                @Override
                public void onCLose() {
                    refreshAmount();
                    refreshAvatar();
                    refreshR();
                    refresh();
                    try{
                        MainActivity.getInstance().checkLevelUpgrade();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } else if (id == R.id._ImageViewRanking){
            LogUtil.wxz("请求排行榜------");
            // Opens the ranking list with empty callbacks. When a ranking reward is pending, the
            // reward congratulation is also requested, so both popups can appear after one tap.
            RankingListDialog.showDialog(getActivity(), new RankingListDialog.Listener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onReward() {

                }
            });
            if(AppConfig.getInstance().hasRankingReward()){
                showRankinglistReward();
            }
        }
    }

    /**
     * Reports a level upgrade once, and only for levels 1, 8, 30, 40, 45 and 48 of
     * getRewardLevelByAnswers. A level already flagged in AppConfig is skipped without any
     * request. The subscribe call passes no error consumer, so an exception in accept, such as bad
     * JSON, goes to RxJava's global error handler.
     */
    public final void checkUpdateLevel(){
        int currentLevel=AppConfig.getInstance().getRewardLevelByAnswers();
        if(currentLevel!=1&&currentLevel!=8&&currentLevel!=30
                &&currentLevel!=40&&currentLevel!=45&&currentLevel!=48){
            return;
        }
        boolean isFlagged=AppConfig.getInstance().isUpdateLevelFlagged(currentLevel);
        if(isFlagged){
            return;
        }
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                emitter.onNext(ApiClient.getInstance().upgradeLevel(currentLevel));
            }
        },BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        // A null item is treated as success, and getValue then holds the response
                        // body. A non-null item ends the handler without changing anything.
                        if(stringBox.getItem()==null){
                            String data=stringBox.getValue();
                            Logger6.log(TAG, "data:" + data);
                            JSONObject jsonObject=new JSONObject(data);
                            int code=jsonObject.getInt("Code");
                            // Code -100 stores the level with setUpdateLevel without setting the
                            // flag, so a later call at the same level requests again. Code 0 sets
                            // the flag, which stops any further requests for that level.
                            if(code==-100){
                                AppConfig.getInstance().setUpdateLevel(currentLevel);
                            }else if(code==0){
                                AppConfig.getInstance().setUpdateLevelFlag(currentLevel);
                                // Only levels 8 and 30 show the transfer-rate upgrade dialog, each
                                // at most once according to its own shown flag. Level 8 shows the
                                // rates 1% and 1.2%, and level 30 shows 1.2% and 1.5%.
                                if(currentLevel==8){
                                    if(!AppConfig.getInstance().isTransferLevelUpgradeShown(8)){
                                        TransferLevelUpgrade.showLevelUpgrade(getActivity(), "1%", "1.2%");
                                        AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                    }
                                }else if(currentLevel==30){
                                    if(!AppConfig.getInstance().isTransferLevelUpgradeShown(30)){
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
     * Maps a zero-based count to a group of three, numbered from 1. (num+1)/3 is rounded up, so 0,
     * 1 and 2 give 1, 3, 4 and 5 give 2, and 6 gives 3.
     */
    public int get(int num) {
        return (int) Math.ceil((num + 1) / 3.0f);
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Flag set before inflation, then kept true for the rest of the fragment's life.
        viewCreated=true;


        View rootView = inflater.inflate(R.layout.fragment_qcyzq_vivo_home, container, false);
        // initView must run before the expiry thread and the user-info request, because both touch
        // views that it assigns, such as baiYuanRedBagAnim and the labels used by refresh.
        initView(rootView);
        loadChengyuList();
        // 每秒检查百元红包是否已过期
        expiryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop ends when onDestroyView interrupts the thread. The visibility is
                // posted every second even when nothing changed.
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Compares the stored thaw end time, in epoch milliseconds, with the clock.
                    // The bag is hidden only when the current time is strictly after the end time.
                    long thawEndTime=AppConfig.getInstance().getThawEndTime();
                    boolean ended= System.currentTimeMillis()>thawEndTime;
                    if(ended){
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                baiYuanRedBagAnim.setVisibility(View.GONE);
                            }
                        });
                    }else{
                        MainThreadExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                baiYuanRedBagAnim.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        });
        expiryThread.start();
        // Loads the user's config. This response uses the lowercase keys "code" and "data", unlike
        // the "Code" used by the other endpoints. Any missing key or failed number parse falls
        // into the catch, which skips every field after it, including the ratio and the refresh.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getUserInfo());
                    }
                },BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {

                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        try{
                            String data=stringBox.getValue();
                            JSONObject jsonObject=new JSONObject(data);
                            int code=jsonObject.getInt("code");
                            if(code==0){
                                JSONObject jsonObjectData=jsonObject.getJSONObject("data");
                                String showRankinglistStr=jsonObjectData.getString("showRankinglist");
                                LogUtil.wxz("showRankinglistStr=="+showRankinglistStr);
                                // The flags arrive as strings and are parsed as integers, so "1"
                                // enables ranking and any other number disables it.
                                int showRankinglist=Integer.parseInt(showRankinglistStr);
                                AppConfig.getInstance().setEnabledRanking(showRankinglist==1);
                                int rankinglistReward=Integer.parseInt(jsonObjectData.getString("rankinglistReward"));
                                AppConfig.getInstance().setHasRankingReward(rankinglistReward==1);
                                String rankinglistDesc=jsonObjectData.getString("rankinglistDesc");
                                AppConfig.getInstance().setRankRuleString(rankinglistDesc);
                                LogUtil.wxz("rankRuleString==="+rankinglistDesc);
                                LogUtil.wxz("showRankinglist==="+showRankinglist+"----rankinglistReward==="+rankinglistReward
                                    +"----getUmengEnabledRanking==="+AppConfig.getInstance().isUmengRankingEnabled());

                                // The ranking reward popup opens here only when the local ranking
                                // toggle is on and the server sets both showRankinglist and
                                // rankinglistReward to 1.
                                if(AppConfig.getInstance().isUmengRankingEnabled()){
                                    if(showRankinglist==1&&rankinglistReward==1){
                                        showRankinglistReward();
                                    }
                                }else{
                                    LogUtil.wxz("友盟关闭排行榜");
                                }


                                // The ratio comes as text such as "1.2%". Removing the percent
                                // sign gives 1.2f, which is stored as the current ratio before the
                                // labels are redrawn.
                                String ratioStr=jsonObjectData.getString("ratio");
                                ratioStr=ratioStr.replace("%","");
                                float ratio=Float.valueOf(ratioStr);
                                AppConfig.getInstance().setCurrentRatio(ratio);
                                refresh();
                            }else{
                                LogUtil.wxz("开始请求配置接口-----------accept------code =="+code);
                            }
                        }catch (Exception e){
                            LogUtil.wxz("开始请求配置接口-----发生异常==="+e.getLocalizedMessage().toString());
                        }

                    }
                });
        return rootView;
    }

    /**
     * Fetches the user's ranking entry. On Code 0, it builds an AdapterRankingItem.Item from the
     * response fields and shows the congratulation dialog. Only that dialog's reward button goes
     * on to claim the reward for the returned ranking date. Any other code is only logged.
     */
    public final void showRankinglistReward() {
        LogUtil.wxz("showRankinglistReward----开始调用");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getRankingList());
                    }
                },BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {

                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if(stringBox.getItem()==null){
                            String data=stringBox.getValue();
                            LogUtil.wxz("showRankinglistReward---data==="+data);
                            Logger6.log(TAG, "data:" + data);
                            JSONObject jsonObject=new JSONObject(data);
                            final int code=jsonObject.getInt("Code");
                            if(code==0){
                                final String UserId=jsonObject.getString("UserId");
                                final String  RankingDate=jsonObject.getString("RankingDate");
                                final String  Nickname=jsonObject.getString("Nickname");
                                final String  Icon=jsonObject.getString("Icon");
                                final int  Sort=jsonObject.getInt("Sort");
                                final String  Reward=jsonObject.getString("Reward");
                                final String  RedPacket=jsonObject.getString("RedPacket");
                                AdapterRankingItem.Item item=new AdapterRankingItem.Item(UserId,Nickname,Icon,RedPacket,Reward,Sort);
                                RankingCongratulations.show(getActivity(), item, RankingDate, new RankingCongratulations.Listener() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onReward() {
                                        getRankinglistReward(RankingDate);
                                    }
                                });
                            }else{
                                LogUtil.wxz("错误----code非0===="+code);
                            }
                        }
                    }
                });
    }

    /**
     * Claims the ranking reward for the given date. The server's Msg is shown as a toast whatever
     * the code is. Only Code 0 clears the pending-reward flag, which stops a later tap on the
     * ranking button from opening the popup again.
     */
    public final void getRankinglistReward(String RankingDate) {
        LogUtil.wxz("getRankinglistReward----开始调用");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().getRankingReward(RankingDate));
                    }
                },BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {

                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if(stringBox.getItem()==null){
                            String data=stringBox.getValue();
                            LogUtil.wxz("getRankinglistReward---data==="+data);
                            Logger6.log(TAG, "data:" + data);
                            JSONObject jsonObject=new JSONObject(data);
                            final int code=jsonObject.getInt("Code");
                            String msg=jsonObject.getString("Msg");
                            ToastUtil.show(msg);
                            LogUtil.wxz("code==="+code+"----msg==="+msg);
                            if(code==0){
                                AppConfig.getInstance().setHasRankingReward(false);
                            }else{
                                LogUtil.wxz("错误----code非0===="+code);
                            }

                        }
                    }
                });
    }

    /**
     * Binds every view and listener. It loads Progress.json into progressMap once, fills and
     * starts the marquee, sets the first progress labels, builds the video player, and starts the
     * marquee thread. Any failure while loading Progress.json is ignored, and the map keeps
     * whatever entries were read before it.
     */
    public final void initView(View rootView) {

        try{
            // Loads the file only while the map is empty, so a view recreated inside the same
            // fragment instance does not read the file again.
            if(progressMap.size()==0){
                String loadContent= FileUtils2.readStreamToString(getContext().getAssets().open("Progress.json"));
                JSONObject jsonObject=new JSONObject(loadContent);
                Iterator<String> keys=jsonObject.keys();
                while (keys.hasNext()){
                    String key=keys.next();
                    Double value=jsonObject.getDouble(key);
                    progressMap.put(key,value);
                }
            }
        }catch (Exception e){

        }

        rewardAmountText = rootView.findViewById(R.id._TextViewRAmount);
        rewardAmountEndText = rootView.findViewById(R.id._TextViewRAmountEnd);
        rankingButton = rootView.findViewById(R.id._ImageViewRanking);
        rankingButton.setOnClickListener(this);

        progressText = rootView.findViewById(R.id._TextViewJieDongProgress);
        progressText.setOnClickListener(this);
        marqueeView = rootView.findViewById(R.id.paomadengvertical);
        // Auto-run plus a looping layout manager make the six marquee lines scroll in a loop.
        marqueeView.setAutoRun(true);
        marqueeAdapter = new SimpleAdapter();
        marqueeView.setAdapter(marqueeAdapter);
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLoop(true);

        marqueeView.setLayoutManager(layoutManager);
        answerList.clear();
        // Six generated lines. The marquee thread later rebuilds the same six lines every three
        // seconds.
        answerList.add(buildCongratsText());
        answerList.add(buildCongratsText());
        answerList.add(buildCongratsText());
        answerList.add(buildCongratsText());
        answerList.add(buildCongratsText());
        answerList.add(buildCongratsText());
        marqueeAdapter.items = answerList;
        marqueeAdapter.notifyDataSetChanged();
        marqueeView.startAutoScroll();
        levelProgressText = rootView.findViewById(R.id._TextViewLevelProgress);
        progressText.setOnClickListener(this);
        ingotsProgressText = rootView.findViewById(R.id._TextViewIngotsProgress);

        goMoneyText = rootView.findViewById(R.id._GoMoneyTextView);
        goMoneyText.setOnClickListener(this);


        // First ingots label, with no animation. refreshProgress later animates it from
        // displayedAmount.
        ingotsProgressText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots())+"/30元");
        // While a TransferDialog helper exists, the remaining-level count is shown as 0. Otherwise
        // it is taken from LevelRewardDialog.getRemainingProgress().
        if (TransferDialog.getHelper() != null) {
            levelProgressText.setText("还差" + 0 + "关");
        } else {
            levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        userIdText = rootView.findViewById(R.id._TextViewUserId);
        nicknameText = rootView.findViewById(R.id._TextViewNickname);
        unlockRImage = rootView.findViewById(R.id._ImageViewUnLockR);
        hintLevelText = rootView.findViewById(R.id._TextViewHintLevel);
        avatarImage = rootView.findViewById(R.id._ImageViewAvatar);
        userLevelText = rootView.findViewById(R.id._TextViewUserLevel);
        bubble1Anim = rootView.findViewById(R.id._LottieAnimationViewBubble1);
        bubble2Anim = rootView.findViewById(R.id._LottieAnimationViewBubble2);
        jieDongHongbaoAnim = rootView.findViewById(R.id._LottieAnimationViewJieDongHongbao);
        jieDongHongbaoAnim.setOnClickListener(this);
        jieDongHongbaoCloseAnim = rootView.findViewById(R.id._LottieAnimationViewJieDongHongbaoClose);
        jieDongHongBaoLayout = rootView.findViewById(R.id._JieDongHongBaoLayout);
        closeButton = rootView.findViewById(R.id._ImageViewClose);
        closeButton.setOnClickListener(this);

        rightCheckImage = rootView.findViewById(R.id.answer_right_check);
        wrongCheckImage = rootView.findViewById(R.id.answer_error_check);

        String oaidString=AppConfig.getInstance().getOaid();
        // When the stored OAID differs from this constant, the music stream volume index is set to
        // 4, with flag 0, which shows no volume UI.
        if(!"YOUR_TEST_DEVICE_OAID".equals(oaidString)){
            AudioManager audioManager = (AudioManager) (getActivity().getSystemService(Context.AUDIO_SERVICE));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }

        bigHongbaoAnim = rootView.findViewById(R.id._LottieAnimationViewHongbaoBig);
        goldHongbaoAnim = rootView.findViewById(R.id._LottieAnimationViewHongbaoJinBi);
        baiYuanRedBagAnim = rootView.findViewById(R.id._LottieAnimationViewBaiYuanRedBag);
        quZhuanQianAnim = rootView.findViewById(R.id._LottieAnimationViewQuZhuanQian);
        levelRewardAnim = rootView.findViewById(R.id._LottieAnimationViewLevelReward);

        bigHongbaoAnim.setOnClickListener(this);
        goldHongbaoAnim.setOnClickListener(this);
        baiYuanRedBagAnim.setOnClickListener(this);
        quZhuanQianAnim.setOnClickListener(this);
        levelRewardAnim.setOnClickListener(this);

        levelRewardImage = rootView.findViewById(R.id._ImageViewLevelReward);
        transferImage = rootView.findViewById(R.id._ImageViewITransfer);
        kefuButton = rootView.findViewById(R.id._ImageViewKefu);
        kefuButton.setOnClickListener(this);
        bubble1Anim.setOnClickListener(this);
        bubble2Anim.setOnClickListener(this);
        levelRewardImage.setOnClickListener(this);
        transferImage.setOnClickListener(this);
        avatarLayout = rootView.findViewById(R.id._RelativeLayoutAvatar);
        avatarLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        userLevelText.setOnClickListener(this);
        unlockRImage.setOnClickListener(this);
        inviteButton = rootView.findViewById(R.id._ImageViewInvite);
        inviteButton.setOnClickListener(this);

        testToolButton = rootView.findViewById(R.id._ButtonOpenTestTool);
        // Opens the test tool dialog with a listener of its own, so this button does not go
        // through the onClick routing.
        testToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestToolDialog.show(getActivity());
            }
        });

        noticeView = rootView.findViewById(R.id._NoticeView);
        noticeView.setVisibility(View.GONE);


        // The player is created only after the views are bound, because it uses the hosting
        // activity.
        initVideoPlayer();

        helper = ActivityHelper.getInstance(getActivity());

        // Makes the first refresh without a transfer helper write the red-packet label.
        needRefreshR = true;

        // Rebuilds the marquee every 3 s until onDestroyView interrupts the thread. The list is
        // changed only inside the posted runnable, so only on the main thread.
        marqueeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        return;
                    }

                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            answerList.clear();
                            answerList.add(buildCongratsText());
                            answerList.add(buildCongratsText());
                            answerList.add(buildCongratsText());
                            answerList.add(buildCongratsText());
                            answerList.add(buildCongratsText());
                            answerList.add(buildCongratsText());
                            marqueeAdapter.items = answerList;
                            marqueeAdapter.notifyDataSetChanged();
                            marqueeView.startAutoScroll();
                        }
                    });
                }
            }
        });
        marqueeThread.start();


    }


    /**
     * Interrupting a sleeping thread throws InterruptedException in its loop, and the loop
     * returns. A runnable already posted to the main thread before the interrupt can still run
     * after this method. The interrupt happens before super.onDestroyView().
     */
    @Override
    public void onDestroyView() {
        if (expiryThread != null) {
            expiryThread.interrupt();
        }
        if (marqueeThread != null) {
            marqueeThread.interrupt();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the marquee scroll. It uses the marqueeView reference bound in initView.
        marqueeView.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background music is paused whenever the fragment pauses. onResume resumes it only when
        // music is enabled.
        BackgroundMusicManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs all the redraws on every return to this screen. refresh runs before refreshAmount,
        // whose server reply calls refresh again later. refreshR runs after both synchronous
        // steps, so the red-packet label first ends with the stored total even when refresh had
        // written the transfer helper's amount.
        refreshAvatar();
        if (AppConfig.getInstance().isEnabledMusic()) {
            BackgroundMusicManager.getInstance().resume();
        }
        int thawRedEnvelope=AppConfig.getInstance().getThawRedEnvelope();
        // The key is the thaw count as a string. A count missing from the map makes the Double
        // null, and the label then reads "null%".
        Double progress=progressMap.get(""+thawRedEnvelope);
        LogUtil.wxz("thawRedEnvelope==="+thawRedEnvelope+"----progress==="+progress);
        progressText.setText(progress+"%");
        rewardAmountEndText.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots())+"元");
        try{
            // Shows the first eight characters of the user id. A null id, or one shorter than
            // eight characters such as "abc", throws, and the catch leaves the label unchanged.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        }catch (Exception e){

        }

        nicknameText.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
        refresh();
        refreshAmount();
        // The invite button is visible only when sharing is enabled and isVpnEnabled returns
        // false. In every other case it is invisible.
        if(AppConfig.getInstance().isEnabledShare()){
            if(AppConfig.getInstance().isVpnEnabled()){
                LogUtil.wxz("友盟开------control是");
                inviteButton.setVisibility(View.INVISIBLE);
            }else{
                LogUtil.wxz("友盟开------control非");
                inviteButton.setVisibility(View.VISIBLE   );
            }
        }else{
            LogUtil.wxz("友盟关------");
            inviteButton.setVisibility(View.INVISIBLE);
        }

        // The thaw banner is shown again only when isShowTixianchenggongUi is true and
        // isShowJiedongUi is false. The close animation is hidden so that only the banner shows.
        if(AppConfig.getInstance().isShowTixianchenggongUi()){
            if(!AppConfig.getInstance().isShowJiedongUi()){
                jieDongHongBaoLayout.setVisibility(View.VISIBLE);
                jieDongHongbaoCloseAnim.setVisibility(View.INVISIBLE);
            }
        }
        refreshR();
        // The ranking button needs both the server flag stored by the user-info request and the
        // local ranking toggle.
        if(AppConfig.getInstance().isEnabledRanking()&&AppConfig.getInstance().isUmengRankingEnabled()){
            rankingButton.setVisibility(View.VISIBLE);
        }else{
            LogUtil.wxz("友盟关排行榜------");
            rankingButton.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Starts the quiz flow once the view state is restored. At level 1, the new-user dialog must
     * succeed before next runs. At any other level, next runs at once.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogUtil.wxz("onViewStateRestored-------开始");
        if(AppConfig.getInstance().getLevel()==1){
            LogUtil.wxz("onViewStateRestored-------1111");
            NewUserRDialog.show(getActivity(), new NewUserRDialog.Listener() {
                @Override
                public void onSuccess() {
                    next();
                }
            });
        }else{
            LogUtil.wxz("onViewStateRestored-------2222");
            next();
        }
    }

    /**
     * Redraws the progress labels. Any exception is caught and logged, so one failed redraw does
     * not break the waitNext chain that calls this method.
     */
    public final void next() {
        try{
            refreshUI();
        }catch (Exception e){
            String errorString="next()收到异常==="+e.getLocalizedMessage();
            LogUtil.wxz(errorString);
        }
    }


    /**
     * Redraws the red-packet and level labels. If TransferDialog has a helper, the label shows the
     * helper's amount with two decimals. Otherwise, the label is refilled from the stored total
     * when it reads 0 or when needRefreshR is set. Both branches set the level text to "LV" plus
     * getRewardLevelByAnswers().
     */
    public final void refresh() {
        Logger6.log(TAG, "refresh");
        String totalAmount=AppConfig.getInstance().getTotalRedPacket();
        // Only null and the exact text "0" become "0.00". Other values, such as "0.0", are used as
        // they are.
        if (totalAmount == null || totalAmount.equals("0")) {
            totalAmount = "0.00";
        }
        TransferDialog.Helper transferHelper=TransferDialog.getHelper();
        if(transferHelper!=null){
            double v=transferHelper.getAmount();
            String amountString=moneyFormat.format(v);
            rewardAmountText.setText(amountString+"元");
            int level=AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV"+level);
            Logger6.log(TAG, "ratio: " + AppConfig.getInstance().getCurrentRatio());
            Logger6.log(TAG, "totalRedPacket: " + Double.valueOf(amountString));
            Logger6.log(TAG, "v: " + (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(amountString)));
        }else{
            try{
                // Parses the current label back into a number. "0.00元" gives 0.0, and refreshR
                // then refills the label. Text that does not parse is ignored.
                String needRString=rewardAmountText.getText().toString();
                needRString=needRString.replace("元","");
                double needR=Double.valueOf(needRString);
                if(needR==0){
                    refreshR();
                }
            }catch (Exception e){
            }

            // Consumes the one-shot flag: the label is refilled once and the flag cleared, so
            // later refreshes leave the label alone until something sets the flag again.
            if(needRefreshR){
                refreshR();
                needRefreshR=false;
            }

            int level =AppConfig.getInstance().getRewardLevelByAnswers();
            userLevelText.setText("LV"+level);
            Logger6.log(TAG, "v: " + (30.0f / AppConfig.getInstance().getCurrentRatio() - Double.valueOf(totalAmount)));
        }
    }

    /**
     * Calls requestReward with type 0 and ad id 0, and stores the TotalRedPacket and TotalAmount
     * fields only when they are present and non-null. It then redraws and updates the
     * notification. It delivers on the main thread, so any thread can call it.
     */
    public final void refreshAmount() {
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        emitter.onNext(ApiClient.getInstance().requestReward(0,0L));
                    }
                },BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {

                    @Override
                    public void accept(Box<String> stringBox) throws Throwable {
                        if(stringBox.getItem()==null){
                            String data=stringBox.getValue();
                            Logger6.log(TAG, "rewardBubble data : " + data);
                            JSONObject jsonObject=new JSONObject(data);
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
     * Loads the remote head image once per instance, or sets the default avatar when no URL is
     * stored. It then rewrites the user id and nickname. A null nickname shows as "游客用户".
     */
    public final void refreshAvatar() {
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        if (headImgUrl != null) {
            if (!avatarLoaded) {
                ImageLoader.load(avatarImage, headImgUrl);
                avatarLoaded = true;
            }

        } else {
            try {
                // If setting the resource throws, the same image is set through the activity's
                // drawable instead.
                avatarImage.setImageResource(R.mipmap.ic_default_avatar);
            } catch (Exception e) {
                avatarImage.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar));
            }

        }

        try{
            // Same eight-character rule as onResume. A null or short id leaves the label
            // unchanged.
            userIdText.setText(AppConfig.getInstance().getUserId().substring(0, 8));
        }catch (Exception e){

        }

        nicknameText.setText(AppConfig.getInstance().getNickname() == null ? "游客用户" : AppConfig.getInstance().getNickname());
    }



    /**
     * Loads and shows a reward video for the given tag. If the ad is ready, it shows at once. If
     * it is still loading, a spinner shows and onLoadSucc shows the ad. If there is no ad, a toast
     * shows. Only the tags "success_reward" and "surprise_red_enveplove" continue the quiz through
     * waitNext, on every outcome. For example, "bubble_1" ends without advancing the level.
     */
    public final void rewardVideo(final String rewardType) {

        Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());

        RewardVideoAdListenerAdapter listenerAdapter = new RewardVideoAdListenerAdapter() {
            /**缓存成功*/
            @Override
            public void onCache() {
            }

            @Override
            public void onClose() {
                LogUtil.wxz("趣成语赚钱vivohomefragemnt-----onClose-----");
                if (AppConfig.getInstance().isEnabledMusic()) {
                    BackgroundMusicManager.getInstance().resume();
                }
                // Without a completed view there is no reward request. The two quiz tags still
                // advance so the sequence is not left waiting.
                boolean complete = rewardVideoAd.isReward();
                if (!complete) {
                    ToastUtil.show("看完完整视频才能领取奖励");
                    if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                        waitNext();
                    }
                    return;
                }
                AppConfig.getInstance().addAppMarkAd();
                // A completed view claims the reward with requestReward type 2 and the ad's custom
                // id, so the server can match the claim to this ad.
                long customAdId = rewardVideoAd.getCustomAdId();
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                            @Override
                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                emitter.onNext(ApiClient.getInstance().requestReward(2, customAdId));
                            }
                        },BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {

                            @Override
                            public void accept(Box<String> stringBox) throws Throwable {
                                if(stringBox.getItem()==null){
                                    String data=stringBox.getValue();
                                    Logger6.log(TAG, "rewardBubble data : " + data);
                                    LogUtil.wxz("趣成语赚钱vivohomefragemnt---审核视频或正式走这里==="+data);
                                    JSONObject jsonObject=new JSONObject(data);
                                    if (!jsonObject.isNull("TotalRedPacket")) {
                                        String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                    }
                                    if (!jsonObject.isNull("TotalAmount")) {
                                        String totalAmount = jsonObject.getString("TotalAmount");
                                        AppConfig.getInstance().setTotalAmount(totalAmount);

                                    }
                                    // The result dialog and the congratulation sound appear only
                                    // when the reply has CurrentRedPacket. A reply without it
                                    // updates the totals without a popup.
                                    if (!jsonObject.isNull("CurrentRedPacket")) {
                                        String currentRedPacket = jsonObject.getString("CurrentRedPacket");
                                        AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);

                                        SoundPlayer.playCongrats();

                                        RewardResuleDialogChengyuGxhdTtxs.show(getActivity(),currentRedPacket,new RewardResuleDialogChengyuGxhdTtxs.Listener(){
                                            @Override
                                            public void onClose() {
                                                // When the result dialog closes, an interstitial
                                                // shows when getKxsx is a multiple of the second
                                                // exec-times setting. Otherwise
                                                // MainActivity.checkAdCount runs, and any exception
                                                // from it is printed and ignored.
                                                if(AppConfig.getInstance().getKxsx()%AppConfig.getInstance().getInterstitialTarget2ExecTimes()==0){
                                                    showInterstitialFull();
                                                }else{
                                                    try{
                                                        MainActivity.getInstance().checkAdCount();
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    if (!jsonObject.isNull("CurrentAmount")) {
                                        String currentAmount= jsonObject.getString("CurrentAmount");
                                        AppConfig.getInstance().setCurrentAmount(currentAmount);
                                    }
                                    // Records the reward tag with recordLatestRewardTarget and
                                    // redraws. This happens only when the reply parses as success.
                                    AppConfig.getInstance().recordLatestRewardTarget(rewardType);
                                    refresh();
                                }else{
                                    // A non-null item means the claim did not go through. The user
                                    // is told the reward is delayed, and nothing is stored.
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                }
                                // This check sits outside the success test, so the quiz advances
                                // after both successful and delayed claims.
                                if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                                    waitNext();
                                }
                            }
                        });
            }

            @Override
            public void onLoadFail() {
                // On a load failure, the spinner from the not-ready path is closed before the
                // toast shows.
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
                if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                    waitNext();
                }
            }

            @Override
            public void onLoadSucc() {

                LoadingUtils.getInstance().dismissLoading();
                // Shows the ad only when the stored ad exists and reports ready, with reward type
                // 0, and only after setAppVisible(true), the same steps as the immediate-show path
                // below.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0);
                    AppConfig.getInstance().setAppVisible(true);
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onShow() {
                // Background music pauses while the ad plays. onClose resumes it if music is
                // enabled.
                BackgroundMusicManager.getInstance().pause();
            }

        };

        // The listener reads rewardVideoAd, so the field must be assigned here before any callback
        // uses it.
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), listenerAdapter);
        if (rewardVideoAd == null) {
            ToastUtil.show("广告加载失败");
            if ("success_reward".equals(rewardType) || "surprise_red_enveplove".equals(rewardType)) {
                waitNext();
            }
        } else if (rewardVideoAd.isReady()) {
            rewardVideoAd.setRewardType(0);
            AppConfig.getInstance().setAppVisible(true);
            rewardVideoAd.show(getActivity());
        } else {
            LoadingUtils.getInstance().showLoading(getActivity());
        }
    }




    /**
     * 按答题结果标记当前位置的答案格
     */
    public final void onAnswerFeedback() {
        // Marks only indexes inside the array. resetAnswerColorsDelayed goes up to position 5, so
        // with four cells, positions 4 and 5 are skipped.
        if (answerCorrect) {
            if (answerPosition < answerViews.length) {
                answerViews[answerPosition].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_true));
                answerViews[answerPosition].setBackgroundResource(R.mipmap.chengyu_answer_true_bg);
            }
        } else {
            if(answerPosition<answerViews.length) {
                answerViews[answerPosition].setTextColor(AppConfig.getInstance().getContext().getResources().getColor(R.color.word_answer_error));
                answerViews[answerPosition].setBackgroundResource(R.mipmap.chengyu_answer_error_bg);
            }
        }
    }


    /**
     * Returns an animator that is not started. Each frame sets the view's layout height to the
     * current integer value, so the view must already have layout params. No duration is set, so
     * ValueAnimator's default of 300 ms applies.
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
     * Makes the view visible first and then grows its height from 0 to the given height, so it
     * slides open from nothing.
     */
    public static void animateOpen(View v, int height) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, height);
        animator.start();
    }


    public final void refreshLevelProgressText() {
        // Unlike initView, this always uses getRemainingProgress() and does not check for a
        // TransferDialog helper.
        levelProgressText.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
    }

    /**
     * Builds one marquee line: a name from NameProvider, masked by StringMasker, and an integer
     * amount. nextInt(95) gives 0 to 94, and adding 5 gives 5 to 99, so 0 becomes 5 and 94 becomes
     * 99.
     */
    public final String buildCongratsText() {
        ForegroundColorSpan keywordSpan = new ForegroundColorSpan(Color.parseColor("#ff241e"));
        return String.format(" 恭喜%s成功提现%d元 ", StringMasker.maskString(NameProvider.getName()),RandomHolder.random.nextInt(95)+5);
    }

    /**
     * Picks one of four holo colours by answerPosition. The position must be between 0 and 3, or
     * the array index throws.
     */
    public final int getAnswerColor() {
        int[] colors = {getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_dark),
        };
        return colors[answerPosition];
    }

    /**
     * Shows a full-screen interstitial after two gates. A channel id equal to the constant checked
     * here returns at once. Otherwise the time since the last interstitial must reach the
     * configured interval: with an interval of 60000 ms and the last ad 30 s ago, it returns. The
     * ad shows at once if ready, or from onLoadSucc, and only while MainActivity is resumed. Any
     * exception during the show is ignored.
     */
    public final void showInterstitialFull() {
        if ("HUAWEI".equals(AppConfig.getInstance().getChannelId())) {
            //华为不弹插屏
            LogUtil.wxz("huawei不出插屏---------showInterstitialFull");
            return;
        }
        long interstitialLastTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - interstitialLastTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }
        InterstitialFullAdListenerAdapter listenerAdapter = new InterstitialFullAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        // Reads the interstitialAd field, not a captured copy, so a later call
                        // that replaces the field changes which ad this callback shows.
                        interstitialAd.show(getActivity());
                    }
                } catch (Exception e) {
                }
            }
        };
        interstitialAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), listenerAdapter);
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
     * The most recent interstitial. It is reassigned on each showInterstitialFull call that passes
     * both gates.
     */
    public InterstitialFullAd interstitialAd;


    /**
     * Applies the time-interval gate first and then the cancel-count modulo gate.
     * showInterstitialFull checks the interval again, so both checks must pass.
     */
    public final void checkShowInterstitial() {
        long interstitialLastTime = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        if (System.currentTimeMillis() - interstitialLastTime < AppConfig.getInstance().getInterstitialShowInterval()) {
            return;
        }

        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }


    /**
     * Writes the stored total red packet followed by "元". A null value or "0" shows as "0.00元".
     */
    public final void refreshR(){
        String totalAmount=AppConfig.getInstance().getTotalRedPacket();
        if (totalAmount == null || totalAmount.equals("0")) {
            totalAmount = "0.00";
        }
        rewardAmountText.setText(totalAmount + "元");
    }



    /**
     * Picks the popup for the finished round. Rounds divisible by three, such as 3, 6 and 9, show
     * the four-character idiom reward. Other rounds show the surprise reward when the success
     * count is a multiple of 20 or a surprise is owed, and otherwise go straight to waitNext. For
     * example, round 3 with 40 successes raises surpriseCount, and round 4 then shows the surprise
     * dialog.
     */
    public final void refreshSubAnswerUI() {

        int round22=round%3;
        if (round % 3 == 0) {

            int totalAnswerNum = AppConfig.getInstance().getAnswerSuccessNum();
            if (totalAnswerNum % 20 == 0) {
                surpriseCount++;
            }

            //弹出四字成语奖励红包
            SoundPlayer.playChengyuRedBag();
            SiZiChengyuRewardDialog.show(getActivity(), new SiZiChengyuRewardDialog.Listener() {
                @Override
                public void onConfirm() {
                    Logger6.log(TAG,"level:"+AppConfig.getInstance().getLevel());
                    // Levels 3 and below first ask the server whether the user is new. Higher
                    // levels go straight to a reward video.
                    if(AppConfig.getInstance().getLevel()<=3){
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                    @Override
                                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                        emitter.onNext(ApiClient.getInstance().getUserInfo());
                                    }
                                },BackpressureStrategy.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Box<String>>() {
                                    @Override
                                    public void accept(Box<String> configBox) throws Throwable {
                                        // A failed user-info request skips the reward and
                                        // continues the sequence.
                                        if(configBox.getItem()!=null){
                                            waitNext();
                                            return;
                                        }
                                        String data=configBox.getValue();
                                        JSONObject jsonObject=new JSONObject(data);
                                        // If the code is not 0, the sequence moves on without a
                                        // reward.
                                        int code=jsonObject.getInt("code");
                                        if(code==0){
                                            JSONObject user=jsonObject.getJSONObject("data");
                                            int newuser=user.getInt("newuser");
                                            // A new user gets the new-user reward and a result
                                            // dialog with the fixed amount "15". Anyone else
                                            // watches a reward video.
                                            if(newuser==1){
                                                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                                            @Override
                                                            public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                                emitter.onNext(ApiClient.getInstance().getNewUserReward());
                                                            }
                                                        },BackpressureStrategy.DROP)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Box<String>>() {
                                                            @Override
                                                            public void accept(Box<String> transferBox) throws Throwable {
                                                                // When the new-user reward fails, the totals are
                                                                // still fetched again before the sequence continues.
                                                                if(transferBox.getItem()!=null){
                                                                    //需要刷新总金额 总红包
                                                                    refreshAmount();
                                                                    waitNext();
                                                                }else{
                                                                    String transferString=transferBox.getValue();
                                                                    Logger6.log(TAG,"data:"+transferString);
                                                                    SoundPlayer.playCongrats();
                                                                    RewardResuleDialogChengyuGxhdTtxs.show(getActivity(),"15", new RewardResuleDialogChengyuGxhdTtxs.Listener() {
                                                                        @Override
                                                                        public void onClose() {
                                                                            if(AppConfig.getInstance().getKxsx()%AppConfig.getInstance().getInterstitialTarget2ExecTimes()==0){
                                                                                showInterstitialFull();
                                                                            }else{
                                                                                try{
                                                                                    MainActivity.getInstance().checkAdCount();
                                                                                }catch (Exception e){
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            // After the dialog closes, it sets the label flag,
                                                                            // continues the sequence, and fetches the totals
                                                                            // again 1.5 s later on a plain thread. refreshAmount
                                                                            // moves its own result to the main thread.
                                                                            needRefreshR=true;
                                                                            waitNext();
                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try{
                                                                                        Thread.sleep(1500);
                                                                                        refreshAmount();
                                                                                    }catch (InterruptedException e){}
                                                                                }
                                                                            }).start();
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                            }else{
                                                rewardVideo("success_reward");
                                            }
                                        }else{
                                            waitNext();
                                        }
                                    }
                                });
                    }else{
                        rewardVideo("success_reward");
                    }

                }

                @Override
                public void onCancel() {
                    // Cancelling the reward shows an interstitial only on multiples of the first
                    // exec-times setting, and then always continues.
                    int cancelRedEnvelope=AppConfig.getInstance().getCancelRedEnvelope();
                    int targetTimes=AppConfig.getInstance().getInterstitialTarget1ExecTimes();
                    if (cancelRedEnvelope % targetTimes == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
                }
            });
        } else {
            // True when the success count is a multiple of 20, such as 20 or 40, or when a
            // surprise is owed from an earlier multiple-of-three round.
            Boolean reward =  AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0||surpriseCount>0;
            if (reward) {
                SoundPlayer.playChengyuRedBag();
                SiZiChengyuJingXiRewardDialog.show(getActivity(), new SiZiChengyuJingXiRewardDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // Confirming or cancelling clears the owed surprises, so one dialog pays
                        // off all of them.
                        surpriseCount=0;
                        rewardVideo("surprise_red_enveplove");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.wxz("弹出惊喜红包------关闭");
                        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                            showInterstitialFull();
                        }
                        surpriseCount=0;
                        waitNext();
                    }
                });
            } else {
                waitNext();
            }
        }
    }

    /**
     * Moves the quiz on by one step. It raises the stored level by 1, checks the milestones, and
     * then calls next on the main thread 1.5 s later. Each call adds one level, so a path that
     * called it twice would skip a level.
     */
    public final void waitNext() {
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel()+1);
        checkUpdateLevel();

        Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
                        // The delay sleeps on an io thread, not the main thread. The result is
                        // then sent to the main thread for next.
                        Thread.sleep(1500);
                        emitter.onNext(true);
                    }
                },BackpressureStrategy.DROP)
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
     * One-shot request for refresh to refill the red-packet label. Clicks, initView and the
     * new-user reward path set it. refresh clears it after calling refreshR, and only when no
     * TransferDialog helper exists.
     */
    public boolean needRefreshR=false;

    /**
     * Per-step redraw: it animates the ingots progress, rewrites the remaining-level text and
     * plays the next-question sound.
     */
    public final void refreshUI() {

        refreshProgress();
        refreshLevelProgressText();
        SoundPlayer.playChengyuNext();
        int totalAnswerNum = AppConfig.getInstance().getAnswerSuccessNum();
    }



    public final List<String> getVideoUrls() {
        if (videoUrls.size() == 0) {
            if(videoUrls.size()==0){
                try {
                    String[] list = getContext().getAssets().list("videos");
                    int size = list.length; // 获取文件数

                    for (int i = 0; i < size; i++) {
                        String path = "file:///android_asset/videos/" + list[i];
                        videoUrls.add(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return videoUrls;
    }


    /**
     * Animates a TextView from startVal to endVal over timeLen milliseconds, showing each frame
     * with two decimals and "元". For example, 1.5 to 2.25 shows "1.50元" through "2.25元". Both
     * values go through float, so very large or very precise amounts lose precision.
     */
    public static void runFloat(double startVal, double endVal, long timeLen,final TextView textView) {
        if(startVal==0){
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(startVal).floatValue(), Double.valueOf(endVal).floatValue());
            animator.setDuration(timeLen);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    String showValue=moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString()));
                    textView.setText(showValue+"元");
                }
            });
            animator.start();
        }else{
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(startVal).floatValue(), Double.valueOf(endVal).floatValue());
            animator.setDuration(timeLen);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    String showValue=moneyFormat.format(Double.valueOf(animation.getAnimatedValue().toString()));
                    textView.setText(showValue+"元");
                }
            });
            animator.start();
        }
    }

    /**
     * Animates the ingots label in the "x/30元" format. Each frame copies the static targetAmount
     * into displayedAmount, not the frame's value. So after the first frame, the next animation
     * starts from the new target even if this one is cut short. For example, 2.5 to 3.1 leaves
     * displayedAmount at 3.1.
     */
    public static void animateLevelAmount(double startVal, double endVal, long timeLen,final TextView textView) {
        if(startVal==0){
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(startVal).floatValue(), Double.valueOf(endVal).floatValue());
            animator.setDuration(timeLen);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double showValue=Double.valueOf(animation.getAnimatedValue().toString());
                    String showValueString=LevelRewardDialog.amountFormat.format(showValue);
                    textView.setText(showValueString+"/30元");
                    displayedAmount=targetAmount;
                }
            });
            animator.start();
        }else{
            ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(startVal).floatValue(), Double.valueOf(endVal).floatValue());
            animator.setDuration(timeLen);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double showValue=Double.valueOf(animation.getAnimatedValue().toString());
                    String showValueString=LevelRewardDialog.amountFormat.format(showValue);
                    textView.setText(showValueString+"/30元");
                    displayedAmount=targetAmount;
                }
            });
            animator.start();
        }
    }

    /**
     * Plain holder for one idiom question: its answer, pinyin, explanation and derivation.
     * currentQuestion holds an instance.
     */
    public static class ChengyuQuestion {
        public String answer;
        public String pinyin;
        public String explanation;
        public String derivation;
    }

}
