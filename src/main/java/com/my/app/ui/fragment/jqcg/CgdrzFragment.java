/*
 * Runs a two-choice song-guessing quiz on one screen and wraps it in reward, ad and wallet flows.
 * readGeQuData loads the song list from an asset JSON, and refreshUI picks the current song, puts
 * its true and wrong answers on the two buttons, and streams its audio in a loop. Each answer
 * click ends in waitNext, either directly or after reward dialogs and ads. waitNext raises the
 * stored level, waits 1.5 s and calls next, which moves to the next song. Most persistent state
 * lives in the AppConfig singleton: level, correct-answer count, red-packet totals and reward
 * timestamps. Background threads poll for as long as pollView still holds the view they were
 * started for, and they toggle bubbles, the unlock button and the notice bar.
 */
package com.my.app.ui.fragment.jqcg;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.my.app.ui.dialog.TransferLevelUpgrade;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.ingots_transfer.IngotsTranasferDialog;
import com.my.app.ui.dialog.level_reward.LevelRewardDialog;
import com.my.app.ui.dialog.my.MyDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.JsonStreamReader;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Quiz screen fragment. It handles all of its own clicks through a single onClick that dispatches
 * on view ids.
 */
public class CgdrzFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag passed to Logger6 for this class's logs.
     */
    private static final String TAG = "Video1Fragment";

    /**
     * Most recently loaded rewarded video. rewardVideo replaces it, and its listener callbacks
     * read this field, so they always see the ad from the latest call.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Creates the fragment with an empty arguments Bundle, since no arguments are read anywhere in
     * this class.
     */
    public static CgdrzFragment newInstance() {
        Bundle bundle = new Bundle();
        CgdrzFragment fragment = new CgdrzFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImageView _ImageViewKefu;

    private TextView _TextViewLevel;

    private ImageView _ImageViewUnLockR;
    private TextView _TextViewTxHint;

    private TextView _TextViewHintLevel;

    private ImageView _ImageViewAvatar;

    // 用户等级
    private TextView _TextViewUserLevel;
    // R金额
    private TextView _TextViewRAmount;
    private ImageView _ImageViewMusic;

    private LottieAnimationView _LottieAnimationViewAddAmountAnim;

    private TextView _TextViewIngotsProgress;

    private TextView _TextViewLevelProgress;
    private LottieAnimationView _LottieAnimationViewInvite;

    private LottieAnimationView _LottieAnimationViewBubble1;

    private LottieAnimationView _LottieAnimationViewBubble2;

    private VideoView _VideoView;

    private TextView _TextViewQ;

    private TextView _TextViewA1;

    private TextView _TextViewA2;

    private TextView _TextViewQLevel;

    private TextView _TextViewASuccessNum;

    private TextView _TextViewAnswerHint;

    private VideoView _VideoViewMp3;

    /**
     * Seeded once at construction from the stored level minus one. The first song is picked at
     * this index in readGeQuData, and next then increments it before refreshUI, so after restore
     * the shown position equals the stored level. For example, level 5 gives 4, and next moves it
     * to 5.
     */
    private int mCurrentQuestionPos =  AppConfig.getInstance().getLevel() - 1;

    private QuestionDatabase.Question _Question;

    private LottieAnimationView _LottieAnimationViewProgress1;

    private LottieAnimationView _LottieAnimationViewProgress2;

    private LottieAnimationView _LottieAnimationViewProgress3;

    private ProgressBar _ProgressBarLevel;

    private ImageView _ImageViewLevelReward;
    private ImageView _ImageViewITransfer;
    private ImageView _ImageViewTransfer;
    private RelativeLayout _RelativeLayoutAvatar;
    // 是否加载过头像
    private boolean loadAvatar = false;

    /**
     * When true, the next refresh without a transfer helper rewrites the amount label from the
     * stored total and clears the flag. It is raised at view init, before opening the thaw screen,
     * and after reward dialogs close.
     */
    private boolean refreshR = false;

    private NoticeView _NoticeView;

    // 是否显示通知
    private boolean showNotifi = true;

    /**
     * Runs after onCreateView each time view state is restored. At stored level 1 the quiz only
     * advances once the new-user dialog reports success; at any other level next is called at once
     * to show the next song.
     */
    @Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
        if (AppConfig.getInstance().getLevel()==1){
            NewUserRDialog.show(getActivity(), new NewUserRDialog.Listener() {
                @Override
                public void onSuccess() {
                    next();
                }
            });
        }else {
            next();
        }
	}

	@Override
	public void onStop() {
		super.onStop();
        mediaStop();
	}

	@Override
    public void onResume() {
        super.onResume();
        refresh();
        refreshAmount();
        playOnlineSound();
        if (AppConfig.getInstance().isEnabledShare()) {
            _LottieAnimationViewInvite.setVisibility(View.VISIBLE);
        } else {
            _LottieAnimationViewInvite.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Nothing is added beyond the default behaviour; playback is stopped in onStop instead.
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        pollView = null;
        super.onDestroyView();
    }

    /**
     * Written on the main thread and read by the polling threads; volatile makes the change to
     * null or to a new view visible to those threads.
     */
    private volatile View pollView;

    private int videoIndex = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._TextViewA1) {
        } 
        else if (v.getId()==R.id.quiz_answer1_btn){
            // Both answer buttons are disabled first, so a second tap cannot score the same
            // question twice before waitNext and refreshUI enable them again.
            mAnswer1Btn.setEnabled(false);
            mAnswer2Btn.setEnabled(false);
            // The answer is judged by comparing the button's text with the song's true answer, not
            // by which button was tapped.
            if (mAnswer1Btn.getText().toString().equals(mCurrentSong.getTrueAnswer())) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_true);
                // Adds to the persisted correct-answer count. That count drives the level label,
                // the "guessed right" counter and the every-20 surprise red packet.
                AppConfig.getInstance().addAnswerSuccessNum();
                _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_1));
                _TextViewAnswerHint.setText("答对了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
            	SoundPlayer.playSuccess();
                // successAnswer counts correct answers for this fragment instance only.
                // refreshSubAnswerUI takes it modulo 3 to drive the progress strip, and that
                // method goes on to call waitNext or a reward dialog, so the correct-answer path
                // does not call waitNext here.
                successAnswer++;
                refreshSubAnswerUI();
            } else {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left_false);
                _TextViewA1.setBackground(getContext().getDrawable(R.mipmap.a_2));
                _TextViewAnswerHint.setText("答错了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
            	SoundPlayer.playFailure();
                // A wrong answer skips every reward step and goes straight to the delayed advance.
                waitNext();
            }
        } 
        else if (v.getId() == R.id._TextViewA2) {
        }
        else if (v.getId()==R.id.quiz_answer2_btn){
            mAnswer1Btn.setEnabled(false);
            mAnswer2Btn.setEnabled(false);
            if (mAnswer2Btn.getText().toString().equals(mCurrentSong.getTrueAnswer())) {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_true);
                AppConfig.getInstance().addAnswerSuccessNum();
                _TextViewA2.setBackground(getContext().getDrawable(R.mipmap.a_1));
                _TextViewAnswerHint.setText("答对了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
            	SoundPlayer.playSuccess();
                successAnswer++;
                refreshSubAnswerUI();
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right_false);
                _TextViewA2.setBackground(getContext().getDrawable(R.mipmap.a_2));
                _TextViewAnswerHint.setText("答错了");
                _TextViewAnswerHint.setVisibility(View.VISIBLE);
                SoundPlayer.playFailure();
                waitNext();
            }
        }
        else if (v.getId() == R.id._LottieAnimationViewBubble1) {
            // 开启弹窗
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
                	CgdrzFragment.this.rewardVideo("bubble_1");
                }

                @Override
                public void onFailure() {
                    // Declining shows a full-screen interstitial only when the cancel count is a
                    // multiple of the configured exec times. For example, with exec times 3 a
                    // cancel count of 6 shows one and 7 does not.
                    int redEnveploeCancel = AppConfig.getInstance().getCancelRedEnvelope();
                    Logger6.log(TAG, "redEnveploeCancel:"+redEnveploeCancel);
                    Logger6.log(TAG, "getInterstitialTarget1ExecTimes:"+AppConfig.getInstance().getInterstitialTarget1ExecTimes());
                    if ((redEnveploeCancel) % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (v.getId() == R.id._LottieAnimationViewBubble2) {
            BubbleDialog.show(getActivity(), new BubbleDialog.Listener() {
                @Override
                public void onSuccess() {
              		CgdrzFragment.this.rewardVideo("bubble_2");
                }

                @Override
                public void onFailure() {
                    // Same cancel-count rule as the first bubble, without the logging.
                    if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                }
            });
        } else if (v.getId() == R.id._ImageViewMusic) {
            // 音乐开关监听
            boolean open = !_ImageViewMusic.isSelected();
            AppConfig.getInstance().setEnabledMusic(open);
            // The icon state is read back from the config after saving, so it shows what was
            // actually stored.
            _ImageViewMusic.setSelected(AppConfig.getInstance().isEnabledMusic());

        } else if (v.getId() == R.id._ImageViewLevelReward) {
            // After the level reward dialog closes, checkShowInterstitial adds both a
            // time-interval check and a cancel-count check before any interstitial is shown.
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

        } else if (v.getId() == R.id._RelativeLayoutAvatar) {
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLogin() {
                    // The login dialog is offered only when no openid is stored, that is, when the
                    // user has not logged in.
                    if (AppConfig.getInstance().getOpenid() == null) WXLoginDialog.showLoginDialog(getActivity());
                }
            });

        } else if (v.getId() == R.id._TextViewUserLevel || v.getId() == R.id._ImageViewAvatar) {
            MyDialog.show(getActivity(), new MyDialog.Listener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLogin() {
                    if (AppConfig.getInstance().getOpenid() == null)WXLoginDialog.showLoginDialog(getActivity());
                }
            });

        } else if (v.getId() == R.id._ImageViewTransfer || v.getId() == R.id._ImageViewR || v.getId() == R.id._TextViewRAmount) {
            // The transfer dialog can change the balance, so on close the amount is fetched again,
            // the avatar and amount label are refreshed, and the main activity checks for a level
            // upgrade. Any exception from that check is printed instead of being thrown.
            TransferDialog.show(getActivity(), new TransferDialog.Listener() {
                @Override
                public void onCLose() {
                    refreshAmount();
                    refreshAvatar();
                    refreshR();
                    try {
                        MainActivity.getInstance().checkLevelUpgrade();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        } else if (v.getId() == R.id._ImageViewUnLockR) {
            // Raising refreshR before opening the thaw screen makes the onResume that follows the
            // return rewrite the amount label from the stored total.
            refreshR = true;
            Intent intent = new Intent(getActivity(), ThawRedEnvelopeActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id._ImageViewKefu) {
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id._LottieAnimationViewInvite) {
            Intent intent = new Intent(getActivity(), InviteActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Inflates the layout, records it as pollView, binds the views, then starts the one-second
     * polling thread for bubbles and the unlock button.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cgdrz, container, false);
        pollView = view;
        // 初始化视图
        initView(view);

        // Polls once a second for as long as this view exists. A bubble is shown only when more
        // than 10 s have passed since its target was last rewarded. The unlock button is shown
        // until the thaw end time. View changes are posted to the main thread because views must
        // not be touched from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop compares pollView with the view captured for this thread. When the view
                // is destroyed or a new one is inflated, this thread stops after its next sleep.
                while (pollView == view) {
                    try { Thread.sleep(1000); } catch (InterruptedException e) { }
                    // 处理气泡1
                    long bubble1Latest = AppConfig.getInstance().getLatestRewardTarget("bubble_1");
                    // A bubble is visible once more than 10 s have passed since its target was
                    // last rewarded. For example, if bubble_1 was rewarded 4 s ago it stays
                    // hidden, and 11 s after the reward it shows again.
                    if (System.currentTimeMillis() - bubble1Latest > 10*1000) {
                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _LottieAnimationViewBubble1.setVisibility(View.VISIBLE); }});
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _LottieAnimationViewBubble1.setVisibility(View.INVISIBLE); }});
                    }
                    // 处理气泡2
                    long bubble2Latest = AppConfig.getInstance().getLatestRewardTarget("bubble_2");
                    if (System.currentTimeMillis() - bubble2Latest > 10*1000) {
                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _LottieAnimationViewBubble2.setVisibility(View.VISIBLE); }});
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _LottieAnimationViewBubble2.setVisibility(View.INVISIBLE); }});
                    }

                    // 处理解冻显示
                    long endTime = AppConfig.getInstance().getThawEndTime();
                    // The unlock button shows until the stored thaw end time passes and is GONE
                    // after it, so it takes no layout space then.
                    if (System.currentTimeMillis() > endTime) {
                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _ImageViewUnLockR.setVisibility(View.GONE); }});
                    } else {
                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _ImageViewUnLockR.setVisibility(View.VISIBLE); }});
                    }
                }
            }
        }).start();
        return view;
    }

	/**
	 * Moves to the next song position and rebuilds the question UI. It is reached from restore,
	 * from the new-user dialog, and 1.5 s after every answer through waitNext.
	 */
	private void next() {
        LogUtil.logDefault("next--------开始");
        // 获取本页对应的答题数据
        mCurrentQuestionPos++;
        refreshUI();
	}

    /**
     * Binds every view and wires the click listeners. It also fills the initial labels from stored
     * values, loads the song list and starts the 10-second notice loop.
     */
    private void initView(View view) {
    	_ImageViewKefu = view.findViewById(R.id._ImageViewKefu);
		// The support icon is shown only for one specific channel id; every other channel keeps it
		// invisible.
		if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
            _ImageViewKefu.setVisibility(View.VISIBLE);
        } else {
            _ImageViewKefu.setVisibility(View.INVISIBLE);
        }


        _TextViewLevel = view.findViewById(R.id._TextViewLevel);
        _TextViewTxHint = view.findViewById(R.id._TextViewTxHint);
        _ImageViewUnLockR = view.findViewById(R.id._ImageViewUnLockR);
        _TextViewHintLevel = view.findViewById(R.id._TextViewHintLevel);
        _ImageViewAvatar = view.findViewById(R.id._ImageViewAvatar);
        _TextViewUserLevel = view.findViewById(R.id._TextViewUserLevel);
        _TextViewRAmount = view.findViewById(R.id._TextViewRAmount);
        _ImageViewMusic = view.findViewById(R.id._ImageViewMusic);
        _LottieAnimationViewAddAmountAnim = view.findViewById(R.id._LottieAnimationViewAddAmountAnim);
        _TextViewIngotsProgress = view.findViewById(R.id._TextViewIngotsProgress);
        _TextViewLevelProgress = view.findViewById(R.id._TextViewLevelProgress);
        // Shows stored ingots formatted by the level reward dialog's formatter, against a fixed 30
        // yuan goal.
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");
        _LottieAnimationViewInvite = view.findViewById(R.id._LottieAnimationViewInvite);
        _LottieAnimationViewInvite.setOnClickListener(this);

        // While a transfer helper exists, the remaining-levels label reads zero; otherwise it uses
        // the level reward dialog's remaining count.
        if (TransferDialog.getHelper() != null) {
        	_TextViewLevelProgress.setText("还差0关");	
        } else {
        	_TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        }
        
        try {
        	// Seeds the shared _oldValue from the stored total. If the value is null or not a
        	// number, parsing throws and the label falls back to 0.00 yuan.
        	_oldValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
            _TextViewRAmount.setText(df.format(_oldValue) +"元");
        } catch (Exception e) {
            _TextViewRAmount.setText("0.00元");
        }

        _LottieAnimationViewBubble1 = view.findViewById(R.id._LottieAnimationViewBubble1);
        _LottieAnimationViewBubble2 = view.findViewById(R.id._LottieAnimationViewBubble2);

        _VideoView = view.findViewById(R.id._VideoView);

        _TextViewQ = view.findViewById(R.id._TextViewQ);
        _TextViewA1 = view.findViewById(R.id._TextViewA1);
        _TextViewA2 = view.findViewById(R.id._TextViewA2);
        _TextViewQLevel = view.findViewById(R.id._TextViewQLevel);
        _TextViewASuccessNum = view.findViewById(R.id._TextViewASuccessNum);
        _TextViewAnswerHint = view.findViewById(R.id._TextViewAnswerHint);

        _VideoViewMp3 = view.findViewById(R.id._VideoViewMp3);

        // Shows the persisted correct-answer count with the unit for questions.
        _TextViewASuccessNum.setText(AppConfig.getInstance().getAnswerSuccessNum() + "题");

        _ProgressBarLevel = view.findViewById(R.id._ProgressBarLevel);
		// The progress strip starts empty; refreshSubAnswerUI later sets it to 10, 50 or 100 of
		// this 100 maximum.
		_ProgressBarLevel.setMax(100);
		_ProgressBarLevel.setProgress(0);

        _LottieAnimationViewProgress1 = view.findViewById(R.id._LottieAnimationViewProgress1);
        _LottieAnimationViewProgress2 = view.findViewById(R.id._LottieAnimationViewProgress2);
        _LottieAnimationViewProgress3 = view.findViewById(R.id._LottieAnimationViewProgress3);
        _ImageViewLevelReward = view.findViewById(R.id._ImageViewLevelReward);
        _ImageViewITransfer = view.findViewById(R.id._ImageViewITransfer);

        _ImageViewKefu.setOnClickListener(this);

        _TextViewA1.setOnClickListener(this);
        _TextViewA2.setOnClickListener(this);

        _LottieAnimationViewBubble1.setOnClickListener(this);
        _LottieAnimationViewBubble2.setOnClickListener(this);

        _ImageViewMusic.setOnClickListener(this);
        _ImageViewLevelReward.setOnClickListener(this);
        _ImageViewITransfer.setOnClickListener(this);

        _RelativeLayoutAvatar = view.findViewById(R.id._RelativeLayoutAvatar);
        _RelativeLayoutAvatar.setOnClickListener(this);
        _ImageViewAvatar.setOnClickListener(this);
        _TextViewUserLevel.setOnClickListener(this);

        _ImageViewTransfer = view.findViewById(R.id._ImageViewTransfer);
        _ImageViewTransfer.setOnClickListener(this);

        // 解冻处理
        _ImageViewUnLockR.setOnClickListener(this);
        // The answer buttons must be bound before readGeQuData runs further down, because that
        // method writes the first song's answers into them.
        mAnswer1Btn = view.findViewById(R.id.quiz_answer1_btn);
        mAnswer2Btn = view.findViewById(R.id.quiz_answer2_btn);
        mQizeNumberTv = view.findViewById(R.id.quiz_number_tv);
        mTotalTureAnswerTv = view.findViewById(R.id.quiz_total_true_answer_tv);
        mAnswer1Btn.setOnClickListener(this);
        mAnswer2Btn.setOnClickListener(this);

        // Loads the song list and picks and plays the first song at the constructor-seeded
        // position. next then replaces it when view state is restored.
        readGeQuData(getContext());
        mGuessSongAnim = view.findViewById(R.id.guess_song_anim);
        // The Lottie animation and its image folder both come from assets. The listener added
        // below reacts to no events, so the animation just plays once as configured.
        mGuessSongAnim.setAnimation("qmlcaigeanimation.json");
        mGuessSongAnim.setImageAssetsFolder("images_guess_song/");

        mGuessSongAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mGuessSongAnim.playAnimation();

        mTipsSwitchl = view.findViewById(R.id.quiz_tips_switch);
        // Persists the tips switch state as the danmu flag each time it changes.
        mTipsSwitchl.setOnCheckedChangeListener((buttonView, isChecked) -> AppConfig.getInstance().setShowDanmuUi(isChecked));

        _ImageViewR = view.findViewById(R.id._ImageViewR);
        _ImageViewR.setOnClickListener(this);
        _TextViewRAmount.setOnClickListener(this);

        _NoticeView = view.findViewById(R.id._NoticeView);
        _NoticeView.setVisibility(View.GONE);

        // Makes the first refresh after this view is created rewrite the amount label from the
        // stored total.
        refreshR = true;
        // Every 10 s, while this view is current and showNotifi is true, the notice bar is
        // refreshed and expanded to 330 px. A separate thread hides it 2.5 s later, so it is
        // visible for roughly 2.5 s out of every 10.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(pollView == view) {
                    try {
                        Thread.sleep(10*1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!showNotifi) {
                        continue;
                    }
                    MainThreadExecutor.getInstance().post(new Runnable() {

                        @Override
                        public void run() {
                            // 显示通知条
                            _NoticeView.setVisibility(View.VISIBLE);
                            _NoticeView.refreshContent();
                            // animateOpen grows the bar's layout height from 0 to 330 pixels with
                            // the animator's default duration.
                            animateOpen(_NoticeView,330);
                            // 开启线程消失
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2500);
                                        // The hide is posted back to the main thread because this
                                        // sleeping thread must not touch views.
                                        MainThreadExecutor.getInstance().post(new Runnable() { @Override public void run() { _NoticeView.setVisibility(View.GONE); }});
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    });
                }
            }
        }).start();

    }

    private ImageView _ImageViewR;

    /**
     * The two answer buttons. refreshUI sets the first one's text to the true answer and the
     * second one's to the wrong answer.
     */
    TextView mAnswer1Btn;
    TextView mAnswer2Btn;
    /**
     * Shows the current song position with the number highlighted in colour.
     */
    TextView mQizeNumberTv;
    /**
     * Shows the persisted correct-answer count with the number highlighted.
     */
    TextView mTotalTureAnswerTv;

    /**
     * Builds the audio URL from a fixed prefix plus the current song's question path. It then
     * stops and releases any previous player and starts a new looping one. Nothing plays until
     * asynchronous preparation finishes and the prepared listener calls start.
     */
    private void playOnlineSound() {

        String bgUrl = "";
        try {
            if (mCurrentSong!=null){
                bgUrl = "http://img4.songs.example"+mCurrentSong.getQuestion();
                //开启播放
                mediaStop();
                // The previous player is released before it is replaced, so only one player holds
                // decoder resources at a time.
                if (jqcgMediaPlayer != null) jqcgMediaPlayer.release();
                jqcgMediaPlayer = new MediaPlayer();
                // 设置数据源
                jqcgMediaPlayer.setLooping(true);
                jqcgMediaPlayer.setDataSource(bgUrl);
                // 异步准备
                jqcgMediaPlayer.prepareAsync();
                // 设置准备听的监听器
                jqcgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        jqcgMediaPlayer.start();
                    }
                });
                // 播放结束释放资源的监听
                jqcgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp!=null){
                            mp.release();
                        }
                    }
                });
                // 播放失败监听
                jqcgMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            }
            else {
                LogUtil.logDefault("playOnlineSound------错误---mCurrentSong为空");
            }
        }catch (IOException e1) {
            LogUtil.logDefault("playOnlineSound------异常---e1==" + e1);
        }
    }

    private static final  Random random = new Random();
    /**
     * Correct answers in this instance. It starts at 0, so refreshUI resets the progress strip
     * before the first question.
     */
    private int successAnswer;
    /**
     * Song currently on screen. It is set by readGeQuData and refreshUI and read by onClick and
     * playOnlineSound.
     */
    private GeQuBean mCurrentSong;
    /**
     * Full song list parsed from the GeQu.json asset.
     */
    private List<GeQuBean> mGeQuList;
    LottieAnimationView mGuessSongAnim;
    CheckBox mTipsSwitchl;
    InterstitialFullAd interstitialFullAd;
    /**
     * Tag from the latest rewardVideo call. The ad callbacks read it to decide whether to advance
     * the quiz: only success_reward and surprise_red_enveplove lead to waitNext.
     */
    String targetString;
    /**
     * Pending surprise red packet. It is incremented when a third correct answer lands on a stored
     * count that is a multiple of 20, and reset to 0 when the surprise dialog is used or closed.
     */
    private int jxRedbag;
    
    /**
     * Updates the three-step progress strip from successAnswer modulo 3, then decides what follows
     * the correct answer. A remainder of 0 opens the level reward dialog. Any other remainder
     * shows the surprise red packet when it is due, and otherwise calls waitNext.
     */
    private void refreshSubAnswerUI() {
		
    	// For example, successAnswer 4 gives remainder 1: a 10% bar, one lit step and a hint
    	// saying two more questions are needed.
    	int remainder = successAnswer % 3;
    	// Remainder 0 means a group of three is complete: the bar is full, the third step shows
    	// the red-packet animation and the hint is hidden.
    	if(remainder == 0){
    		_ProgressBarLevel.setMax(100);
    		_ProgressBarLevel.setProgress(100);

            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_1.json");
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);

            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();

            _TextViewHintLevel.setVisibility(View.GONE);
		}else if(remainder == 1){
			_ProgressBarLevel.setMax(100);
            _ProgressBarLevel.setProgress(10);


            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_0.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);

            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();

            _TextViewHintLevel.setVisibility(View.VISIBLE);
            _TextViewHintLevel.setText("还差2题就可以获得");
		}else if(remainder == 2){
			_ProgressBarLevel.setMax(100);
            _ProgressBarLevel.setProgress(50);

            _LottieAnimationViewProgress1.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress2.setAnimation("lottie/f_1.json");
            _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
            _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
            _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);

            _LottieAnimationViewProgress1.playAnimation();
            _LottieAnimationViewProgress2.playAnimation();
            _LottieAnimationViewProgress3.playAnimation();

            _TextViewHintLevel.setVisibility(View.VISIBLE);
            _TextViewHintLevel.setText("还差1题就可以获得");
		}
    	
    	// Every third correct answer in this instance opens the level reward dialog.
    	if(successAnswer % 3 == 0){
            LogUtil.logDefault("弹出闯关条件满足------successAnswer===" + successAnswer);
    		// For example, if the stored count is 60 at a third answer, jxRedbag becomes 1. The
    		// next correct answer that is not a third one then shows the surprise dialog even
    		// though the count is 61 by then.
    		if(AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0){
    			jxRedbag++;
    		}
    		
    		LevelRDialog.showLevelDialog(getActivity(), new LevelRDialog.Listener() {
            	@Override
            	public void onSuccess() {
                    // At stored levels 1 to 3 the server's user info is checked first: a new user
                    // gets the new-user reward instead of a video. At later levels the reward
                    // always goes through a rewarded video.
                    if(AppConfig.getInstance().getLevel()<=3) {
                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {

                            @Override
                            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                Box<String> box = ApiClient.getInstance().getUserInfo();
                                emitter.onNext(box);
                            }
                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> stringBox) throws Throwable {
                                String s=stringBox.getValue();
                                JSONObject rootJson = new JSONObject(s);
                                int code = rootJson.getInt("code");
                                // A code other than 0 skips the reward and simply advances.
                                if (code==0) {
                                    JSONObject statusJson = rootJson.getJSONObject("data");
                                    int newUser = statusJson.getInt("newuser");
                                    if (newUser==1) {
                                        //下面领取新用户15元
                                        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                            @Override
                                            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                                Box<String>box = ApiClient.getInstance().getNewUserReward();
                                                emitter.onNext(box);
                                            }
                                        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                                            @Override
                                            public void accept(Box<String> stringBox) throws Throwable {
                                                // As elsewhere in this class, a non-null item on the
                                                // Box is the failure case: the balance is refreshed
                                                // and the quiz advances without a dialog.
                                                if (stringBox.getItem() != null) {
                                                    refreshAmount();
                                                    waitNext();
                                                }
                                                else {
                                                    String data = stringBox.getValue();
                                                    Logger6.log(TAG, "data:" + data);
                                                    // Shows a fixed reward amount of "15" in the result
                                                    // dialog; the server response is only logged.
                                                    RewardResuleDialog.show(getActivity(), "15", new RewardResuleDialog.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            // An interstitial is shown when the stored Kxsx
                                                            // value is a multiple of the second exec-times
                                                            // setting; otherwise the main activity checks its ad
                                                            // count, with any exception printed.
                                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                showInterstitialFull();
                                                            } else {
                                                                try {
                                                                    MainActivity.getInstance().checkAdCount();
                                                                }catch (Exception e){
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            LogUtil.logDefault("refreshSubAnswerUI----答对了--闯关红包---调用playAddAmountAnim");
                                                            playAddAmountAnim();//调用一次加钱动画
                                                            refreshR = true;
                                                            refreshAmount();
                                                            waitNext();
                                                        }
                                                    });
                                                }
                                            }
                                        });

                                    }
                                    else {
                                        // Users who are not new get a rewarded video tagged
                                        // success_reward, and waitNext follows from the ad
                                        // callbacks.
                                        rewardVideo("success_reward");
                                    }
                                }
                                else {
                                    waitNext();
                                }


                            }
                        }, throwable -> waitNext());
                    }
                    else {
                        rewardVideo("success_reward");
                    }
    			}
    			
    			@Override
    			public void onFailure() {
    				// Declining the level reward may show an interstitial under the cancel-count
    				// rule, and the quiz then advances in every case.
    				if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                        showInterstitialFull();
                    }
                    waitNext();
    			}
    		});
    		
    	}else{
    		
    		// Outside the third answers, the surprise dialog shows when the stored count is a
    		// multiple of 20 or a surprise is still pending from an earlier third answer.
    		if((AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) || (jxRedbag > 0)){
    			
    			SurpriseRedEnvelopeDialog.show(getActivity(), new SurpriseRedEnvelopeDialog.Listener() {
    				
    				@Override
    				public void onExec() {
    					// The pending surprise is cleared as soon as the user accepts. The video
    					// tagged surprise_red_enveplove then advances the quiz from its callbacks.
    					jxRedbag = 0;
    					rewardVideo("surprise_red_enveplove");
    				}
    				
    				@Override
    				public void onClose() {
                        LogUtil.logDefault("弹出惊喜红包------关闭");
    					if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
	                        showInterstitialFull();
	                    }
    					jxRedbag = 0;
                        waitNext();
    				}
    			});
    		}else{
                waitNext();
            }
    	}
    }

    /**
     * Maps a number to a level of three steps with ceil((value + 1) / 3). refreshUI passes the
     * count plus one, so counts 0 to 1 give level 1, 2 to 4 give level 2 and 5 to 7 give level 3;
     * for example, count 2 gives get(3) = ceil(4/3) = 2.
     */
    public int get(int value)
    {
        double tmp=(value+1)/3.0f;
        return (int)Math.ceil(tmp);
    }
	
	/**
	 * Prepares the screen for the current position. It restores and enables the answer buttons,
	 * hides the result hint, updates the level and counter labels, picks the song and starts its
	 * audio.
	 */
	private void refreshUI() {

        LogUtil.logDefault("refreshUI--------开始");

        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_left);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_right);
        mAnswer1Btn.setEnabled(true);
        mAnswer2Btn.setEnabled(true);

        _TextViewAnswerHint.setVisibility(View.INVISIBLE);
        int answerSuccessNum = AppConfig.getInstance().getAnswerSuccessNum();
        _TextViewLevel.setText("第" + get(AppConfig.getInstance().getAnswerSuccessNum()+1) + "关");//确保关卡
        // A successAnswer that is a multiple of 3, including 0 at the start, begins a fresh group,
        // so the progress strip is emptied.
        if (successAnswer % 3 == 0) {
            resetProgress();
        }


        String number = mCurrentQuestionPos+"";
        // The span starts at index 2, after the first character and a space, and covers only the
        // digits. For example, "12" colours indices 2 to 3 of the seven-character text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("第 "+number+" 首");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        spannableStringBuilder.setSpan(colorSpan,2, 2+number.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mQizeNumberTv.setText(spannableStringBuilder);

        String trueAnswerNumber = AppConfig.getInstance().getAnswerSuccessNum()+"";
        SpannableStringBuilder trueAnswer = new SpannableStringBuilder("猜对: "+trueAnswerNumber);
        ForegroundColorSpan colorTrueAnswerSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058));
        // The prefix before the count is four characters long, so the colour span starts at index
        // 4 and spans the count's digits.
        trueAnswer.setSpan(colorTrueAnswerSpan,4, 4+trueAnswerNumber.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTotalTureAnswerTv.setText(trueAnswer);
        // The index is the position modulo the list size minus one. For example, with 100 songs,
        // position 105 gives 105 % 99 = 6.
        mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));
        // The first button always gets the true answer and the second one the wrong answer.
        mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
        mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
        playOnlineSound();
	}
	
	/**
	 * Puts the strip back to its empty state: 0% progress, all three steps unlit, and a hint
	 * saying three more questions are needed.
	 */
	private void resetProgress() {
		_TextViewHintLevel.setVisibility(View.VISIBLE);
    	_TextViewHintLevel.setText("还差3题就可以获得");
		_ProgressBarLevel.setMax(100);
		_ProgressBarLevel.setProgress(0);

        _LottieAnimationViewProgress1.setAnimation("lottie/f_0.json");
        _LottieAnimationViewProgress2.setAnimation("lottie/f_0.json");
        _LottieAnimationViewProgress3.setAnimation("lottie/jdhb_0.json");
        _LottieAnimationViewProgress1.setRepeatCount(Integer.MAX_VALUE);
        _LottieAnimationViewProgress2.setRepeatCount(Integer.MAX_VALUE);
        _LottieAnimationViewProgress3.setRepeatCount(Integer.MAX_VALUE);

        _LottieAnimationViewProgress1.playAnimation();
        _LottieAnimationViewProgress2.playAnimation();
        _LottieAnimationViewProgress3.playAnimation();
	}

    /**
     * Static, so these values are shared by every instance. _oldValue is seeded in initView and
     * copied from _newValue when runFloat's animation ends; _newValue is set after rewards and in
     * playAddAmountAnim.
     */
    private static double _oldValue = 0;
    private static double _newValue = 0;
    /**
     * Refreshes the amount, user level and withdrawal hint. A transfer helper, when present,
     * supplies the amount; otherwise the stored total is used. The hint shows how far the amount
     * is below 30. For example, 12.5 gives 17.50 remaining, and 30 or more says everything can be
     * withdrawn.
     */
    private void refresh() {
        String totalRedPacket =  AppConfig.getInstance().getTotalRedPacket();
        // A null or "0" total becomes "0.00", so the Double.valueOf calls below get a number.
        if (totalRedPacket==null || totalRedPacket.equals("0")) totalRedPacket = "0.00";

        TransferDialog.Helper helper = TransferDialog.getHelper();
        if (helper!=null) {
        	String amount = df.format(helper.getAmount());
	        _TextViewRAmount.setText(amount +"元");
	        int level = AppConfig.getInstance().getRewardLevelByAnswers();
	        _TextViewUserLevel.setText("LV" + level);
	        
	        // The amount is compared after two-decimal formatting, so the same rounded value is
	        // used for the label, the 30 check and the difference.
	        if (Double.valueOf(amount) >= 30) {
	        	_TextViewTxHint.setText("可以全部提现了");
	        } else {
	        	_TextViewTxHint.setText("还差" + df.format(30-Double.valueOf(amount)) + "可全部提现");
	        }
        } else {

            // 自动检测R是否为0,为0就复位
            try {
                // Reads the number back out of the label. If the label shows zero it is rewritten
                // from the stored total, and any parse failure is ignored.
                String dialog_r = _TextViewRAmount.getText().toString().replace("元", "");
                if (Double.valueOf(dialog_r) == 0) {
                    refreshR();
                }
            } catch (Exception e) { }

            // A pending refreshR request is served once and then cleared.
            if (refreshR) {
                refreshR();
                refreshR = false;
            }

            int level = AppConfig.getInstance().getRewardLevelByAnswers();
            _TextViewUserLevel.setText("LV" + level);

            if (Double.valueOf(totalRedPacket) >= 30) {
                _TextViewTxHint.setText("可以全部提现了");
            } else {
                _TextViewTxHint.setText("还差" + df.format(30-Double.valueOf(totalRedPacket)) + "可全部提现");
            }
        }
    }

    /**
     * Writes the stored total into the amount label as stored, without reformatting, with null or
     * "0" shown as 0.00.
     */
    private void refreshR() {
        String totalRedPacket =  AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket==null || totalRedPacket.equals("0")) totalRedPacket = "0.00";
        _TextViewRAmount.setText(totalRedPacket +"元");
    }


    /**
     * Shared two-decimal format used for every amount shown by this class.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Sends a reward request with zero arguments on the io scheduler to fetch current totals. On
     * the main thread it stores TotalRedPacket and TotalAmount when the response has them, then
     * calls refresh. A failed Box changes nothing.
     */
    private void refreshAmount() {
        LogUtil.logDefault("refreshAmount中--------refreshAmount开始调用===");
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {

            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                Box<String> box = ApiClient.getInstance().requestReward(0, 0);
                emitter.onNext(box);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
            @Override
            public void accept(Box<String> stringBox) throws Throwable {
                if (stringBox.getItem() == null) {
                    String data = stringBox.getValue();
                    Logger6.log(TAG, "rewardBubble data : "+data);
                    JSONObject rootJson = new JSONObject(data);
                    // isNull is used so that a missing key or a JSON null both leave the stored
                    // value unchanged.
                    if (!rootJson.isNull("TotalRedPacket")) {
                        String totalRedPacket = rootJson.getString("TotalRedPacket");
                        LogUtil.logDefault("refreshAmount中---accept------totalRedPacket===" + totalRedPacket);
                        AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                    }
                    
                    if (!rootJson.isNull("TotalAmount")) {
                        String totalAmount = rootJson.getString("TotalAmount");
                        AppConfig.getInstance().setTotalAmount(totalAmount);
                    }
                    refresh();
                }
            }
        });
    }
    
    /**
     * Shows the default avatar when no head image URL is stored. Otherwise it starts a Glide load,
     * once per fragment instance.
     */
    private void refreshAvatar() {
    	String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
    	if (headImgUrl==null) {
            try { _ImageViewAvatar.setImageResource(R.mipmap.ic_default_avatar); } catch (Exception e) { _ImageViewAvatar.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_default_avatar)); }
        } else {
        if (!loadAvatar) {Glide.with(getActivity()).load(headImgUrl).into(_ImageViewAvatar); loadAvatar = true; }
        }
    }

    /**
     * Loads an interstitial from the source chosen for the INTERSTITIAL type. It is shown when
     * loading succeeds, or at once if the returned ad is already ready, and in both cases only
     * while the main activity is resumed. Every exception is logged instead of thrown.
     */
    private void showInterstitialFull() {
        LogUtil.logDefault("showInterstitialFull--------开始");
        try {
             interstitialFullAd = AdManager3.getInstance().loadInterstitialAd(getActivity(), AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {

               @Override
               public void onLoadSucc() {
                   LogUtil.logDefault("showInterstitialFull===onLoadSucc-----show");
                   try {
                       if (MainActivity.getInstance().isResumed()) interstitialFullAd.show( getActivity());
                   }catch (Exception e){
                       LogUtil.logDefault("showInterstitialFull==="+e +"---onLoadSucc异常----"+e.toString());
                   }
               }
           });
            // Covers an ad that is ready as soon as the load call returns, which may mean
            // onLoadSucc does not fire for it.
            if (interstitialFullAd != null && interstitialFullAd.isReady()) {
                LogUtil.logDefault("showInterstitialFull===interstitialFullAd非空-----show1111");
                try {
                    if (MainActivity.getInstance().isResumed()) interstitialFullAd.show( getActivity());
                }catch (Exception e){
                    LogUtil.logDefault("showInterstitialFull--111==="+e +"---异常----"+e.toString());
                }
            }
        }catch (Exception e){
            LogUtil.logDefault("showInterstitialFull==="+e +"---异常----"+e.toString());
        }

    }

    /**
     * Rate-limits interstitials: nothing happens if one was shown less than the configured
     * interval ago. For example, with a 60 000 ms interval and the last one 30 s ago it returns
     * early; after that the cancel-count rule decides.
     */
    private void checkShowInterstitial() {
        long latest = AppConfig.getInstance().getLatestShowAd(AdType.INTERSTITIALFULL);
        long timeDiff = System.currentTimeMillis() - latest;
        if (timeDiff < AppConfig.getInstance().getInterstitialShowInterval() ) return;
        if (AppConfig.getInstance().getCancelRedEnvelope() % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
            showInterstitialFull();
        }
    }

    /**
     * Tells the server about a level upgrade only at reward levels 1, 8, 30, 40, 45 and 48. Code
     * -100 stores the level locally. Code 0 at levels 8 and 30 shows the transfer-rate upgrade
     * dialog, at most once per level, because a shown flag is persisted.
     */
    private void checkUpdateLevel() {
        final int level = AppConfig.getInstance().getRewardLevelByAnswers();
        if (level == 1 || level == 8 || level == 30 || level == 40 || level == 45 || level == 48) {
            Flowable.create(new FlowableOnSubscribe<Box<String>>() {

                @Override
                public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                    Box<String> box = ApiClient.getInstance().upgradeLevel(level);
                    emitter.onNext(box);
                }
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                @Override
                public void accept(Box<String> stringBox) throws Throwable {
                    if (stringBox.getItem() == null) {
                        String data = stringBox.getValue();
                        Logger6.log(TAG, "data:" + data);
                        JSONObject rootJson = new JSONObject(data);
                        // This response reads an upper-case "Code" key, unlike the lower-case
                        // "code" read from the user info response.
                        int code = rootJson.getInt("Code");
                        if (code==-100) {
                            AppConfig.getInstance().setUpdateLevel(level);
                        } else if (code==0) {
                            if (level == 8) {
                                if (!AppConfig.getInstance().isTransferLevelUpgradeShown(8)) {
                                    TransferLevelUpgrade.showLevelUpgrade(CgdrzFragment.this.getActivity(), "1%", "1.2%");
                                    AppConfig.getInstance().setTransferLevelUpgradeShown(8);
                                }

                            } else if (level == 30) {
                                if (!AppConfig.getInstance().isTransferLevelUpgradeShown(30)) {
                                    TransferLevelUpgrade.showLevelUpgrade(CgdrzFragment.this.getActivity(), "1.2%", "1.5%");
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
     * Returns an animator that writes each animated integer into the view's layout height, making
     * the view grow or shrink frame by frame. The caller starts it.
     */
    private static ValueAnimator createDropAnimator(final View v, int start, int end) {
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
     * Makes the view visible, then animates its height from 0 to the given pixel height.
     */
    public static void animateOpen(View v, int height) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, height);
        animator.start();
    }

    /**
     * Plays the add-amount animation and copies the stored total into _newValue. Double.valueOf
     * throws if the stored total is null or not numeric.
     */
    private void playAddAmountAnim() {
        LogUtil.logDefault("playAddAmountAnim----oldValue===" + _oldValue + "----newValue===" + _newValue);
        _LottieAnimationViewAddAmountAnim.playAnimation();
        _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
        LogUtil.logDefault("playAddAmountAnim-------赋值后newValue===" + _newValue);
    }
    /**
     * Records the target tag and shows a loading indicator, then loads the default rewarded video.
     * The ad is shown either from onLoadSucc or at once if it is already ready on return. Loading
     * is dismissed on every callback path and when no ad object is returned.
     */
    private void rewardVideo(String target) {
        targetString = target;
        LogUtil.logDefault("rewardVideo--添加标记----target===" + target);
    	Logger6.log(TAG, "用户ID:" + AppConfig.getInstance().getUserId());
    	LoadingUtils.getInstance().showLoading(getActivity());
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(), new RewardVideoAdListenerAdapter() {

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    // Reward type 0 is set before every show, both here and in the immediate-show
                    // path below.
                    rewardVideoAd.setRewardType(0);
                    rewardVideoAd.show(getActivity());
                }
            }

            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                //激励视频失败
                ToastUtil.showToast("广告加载失败");
                // When loading fails, only the quiz targets advance to the next question; bubble
                // targets just show the toast.
                if ("success_reward".equals(targetString)) {
                    waitNext();
                }else {
                    LogUtil.logDefault("onLoadFail----调用下一题----target===" + target);
                    if ("surprise_red_enveplove".equals(targetString)) waitNext();
                }
            }

            @Override
            public void onCache() {

            }

            @Override
            public void onClose() {
                //激励视频广告关闭时被调用
                LoadingUtils.getInstance().dismissLoading();
                LogUtil.logDefault("onClose()----rewardVideoAd.isReward()=====" + rewardVideoAd.isReward() + "---rewardVideoAd===" +String.valueOf(rewardVideoAd));
                // Closing without earning the reward advances only the quiz targets and sends no
                // reward request.
                if (!rewardVideoAd.isReward()) {
                    ToastUtil.showToast("看完完整视频才能领取奖励哦");
                    if ("success_reward".equals(targetString)||"surprise_red_enveplove".equals(targetString)) {
                        LogUtil.logDefault("onClose()中调用---waitNext()");
                        waitNext();
                    }
                }
                else {

                    LogUtil.logDefault("onClose()中调用---else分支");
                    // After a full view, the ad count is recorded and the reward request sends
                    // type 2 with the ad's custom id, so the server can credit that ad.
                    AppConfig.getInstance().addAppMarkAd();

                    final long customAdId = rewardVideoAd.getCustomAdId();
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            LogUtil.logDefault("onClose中---subscribe");
                            Box<String> box= ApiClient.getInstance().requestReward(2, customAdId);
                            emitter.onNext(box);
                        }
                    }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Box<String>>() {
                        @Override
                        public void accept(Box<String> stringBox) throws Throwable {
                            // When the reward request fails, only success_reward advances the
                            // quiz, and a network-failure toast is shown.
                            if (stringBox.getItem() != null) {
                                if ("success_reward".equals(targetString)) {
                                    LogUtil.logDefault("onClose中---accept---异常--调用waitNext");
                                    waitNext();
                                }
                                else {
                                    LogUtil.logDefault("onClose中---accept---异常---非答题");
                                }

                                ToastUtil.showToast("网络请求失败");
                            }
                            else {
                                LogUtil.logDefault("onClose中---accept---没有异常");
                                String data = stringBox.getValue();
                                Logger6.log(TAG, "rewardBubble data : " + data);
                                JSONObject rootJson = new JSONObject(data);
                                if (!rootJson.isNull("TotalRedPacket")) {
                                    String totalRedPacket = rootJson.getString("TotalRedPacket");
                                    LogUtil.logDefault("onClose中---accept------totalRedPacket===" + totalRedPacket);
                                    AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                    // _newValue follows the new total so the add-amount animation
                                    // can compare it with _oldValue.
                                    _newValue = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
                                }

                                if (!rootJson.isNull("TotalAmount")) {
                                    String totalAmount = rootJson.getString("TotalAmount");
                                    AppConfig.getInstance().setTotalAmount(totalAmount);
                                }

                                // The result dialog appears only when the response has a
                                // CurrentRedPacket. Closing it may show an interstitial, then
                                // refreshes the balance and plays the add-amount animation.
                                if (!rootJson.isNull("CurrentRedPacket")) {
                                    String currentRedPacket = rootJson.getString("CurrentRedPacket");
                                    AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                    RewardResuleDialog.show(getActivity(), currentRedPacket, new RewardResuleDialog.Listener() {
                                        @Override
                                        public void onClose() {
                                            if (AppConfig.getInstance().getKxsx() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                showInterstitialFull();
                                            } else {
                                                try {
                                                    MainActivity.getInstance().checkAdCount();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                            LogUtil.logDefault("rewardVideo-------onClose调用playAddAmountAnim----currentRedPacket===" +currentRedPacket);
                                            refreshR = true;
                                            refreshAmount();
                                            playAddAmountAnim();//调用一次加钱动画
                                        }
                                    });
                                }

                                if (!rootJson.isNull("CurrentAmount")) {
                                    String currentAmount = rootJson.getString("CurrentAmount");
                                    AppConfig.getInstance().setCurrentAmount(currentAmount);
                                }
                                // Recording the target's reward time is what hides the matching
                                // bubble for the next 10 s in the polling thread.
                                AppConfig.getInstance().recordLatestRewardTarget(targetString);
                                // 处理下一题
                                if ("success_reward".equals(targetString)||"surprise_red_enveplove".equals(targetString)) {
                                    LogUtil.logDefault("onClose中---accept---最后调用waitNext()时target=="+targetString);
                                    waitNext();
                                }
                                else {
                                    LogUtil.logDefault("onClose中---accept--else---target判断进入else==" + targetString);
                                }
                                refresh();
                            }
                        }
                    });

                }
            }

        });
        LogUtil.logDefault("rewardVideo赋值后---rewardVideoAd====" + rewardVideoAd);
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setRewardType(0);
                rewardVideoAd.show(getActivity());
            }
        }
        else {
            LoadingUtils.getInstance().dismissLoading();
        }

    }


    /**
     * Animates a label from the old amount to the new one, formatting each frame with two
     * decimals. A start of 0 runs without an end listener; any other start copies _newValue into
     * _oldValue when it ends, ready for the next animation.
     */
    private static void runFloat(double old_number, double number, long duration, final TextView textView) {
        if (old_number == 0) {
            ValueAnimator animator1 = ValueAnimator.ofFloat(Double.valueOf(old_number).floatValue(), Double.valueOf(number).floatValue());
            // 设置动画持续的时间
            animator1.setDuration(duration);
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(df.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
                }
            });
            animator1.start();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(Double.valueOf(old_number).floatValue(), Double.valueOf(number).floatValue());
        // 设置动画持续的时间
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(df.format(Double.valueOf(animation.getAnimatedValue().toString())) + "元");
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
                                 @Override
                                 public void onAnimationStart(@NonNull Animator animation) {

                                 }

                                 @Override
                                 public void onAnimationEnd(@NonNull Animator animation) {
                                     _oldValue = _newValue;
                                     LogUtil.d("wxzlog", "onAnimationEnd---_oldValue==" + _oldValue + "---_newValue===" + _newValue);
                                 }

                                 @Override
                                 public void onAnimationCancel(@NonNull Animator animation) {

                                 }

                                 @Override
                                 public void onAnimationRepeat(@NonNull Animator animation) {

                                 }
                             }
        );
        animator.start();
    }

    /**
     * Ends the current question. It raises the stored level, checks for a server level upgrade and
     * updates the progress labels. Then it waits 1.5 s off the main thread and calls next there.
     */
    private void waitNext() {

        LogUtil.logDefault("waitNext--------waitNext");
        // level加1
        AppConfig.getInstance().setLevel(AppConfig.getInstance().getLevel() + 1);
        checkUpdateLevel();
        _TextViewIngotsProgress.setText(LevelRewardDialog.amountFormat.format(AppConfig.getInstance().getIngots()) + "/30元");

        _TextViewLevelProgress.setText("还差" + LevelRewardDialog.getRemainingProgress() + "关");
        Flowable.create(new FlowableOnSubscribe<Object>() {

            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Object> emitter) throws Throwable {
                // The 1.5 s pause leaves the right or wrong hint and the button colours on screen
                // before refreshUI resets them.
                Thread.sleep(1500);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                LogUtil.logDefault("waitNext---accept--------waitNext");
                next();
            }
        });
    }

    /**
     * Stops the current player if there is one. Any exception, such as stopping a player that has
     * not been prepared, is swallowed.
     */
    private void mediaStop() {
        try {
            if (null!=jqcgMediaPlayer){
                jqcgMediaPlayer.stop();
            }
        }catch (Exception e){

        }
    }

    /**
     * Player for the current song. playOnlineSound replaces it with a new one for each song.
     */
    private MediaPlayer jqcgMediaPlayer;
    private MediaPlayer mediaPlayer;
    /**
     * Parses the GeQu.json asset into song beans with Gson, using a TypeToken for the generic list
     * type. It then picks the song at the current position, fills both answer buttons and starts
     * playback. An IOException is printed, and the method returns true even then.
     */
    public boolean readGeQuData(Context context) {
        try {
            AssetManager assets = context.getResources().getAssets();
            // 歌曲数据
            InputStream open = assets.open("GeQu.json");
            JsonStreamReader jsonReader = new JsonStreamReader(new InputStreamReader(open));
            Type type = new TypeToken<List<GeQuBean>>() {
            }.getType();
            mGeQuList = new Gson().fromJson(jsonReader, type);
            LogUtil.logDefault("readGeQuData---歌曲总数-----songBeanListAll.size()=====" + mGeQuList.size());
            mCurrentSong = mGeQuList.get(mCurrentQuestionPos % (mGeQuList.size() - 1));
            LogUtil.logDefault("readGeQuData-----getTrueAnswer=====" + mCurrentSong.getTrueAnswer() + "----getErrAnswer====" + mCurrentSong.getErrAnswer() + "----mCurrentSong===" + mCurrentSong);
            mAnswer1Btn.setText(mCurrentSong.getTrueAnswer());
            mAnswer2Btn.setText(mCurrentSong.getErrAnswer());
            playOnlineSound();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
