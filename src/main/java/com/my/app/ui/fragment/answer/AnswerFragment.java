/*
 * Drives a two-choice quiz screen with reward ads. next() picks the question for the stored level
 * from the local database on an IO thread, and refreshUI() shows it with the answers in random
 * order and optional looping audio. A tap marks the choice, advances the level and, after a
 * correct answer, updates a three-step progress display. Every third correct answer opens an
 * envelope dialog; otherwise a surprise dialog or a 1.5 s delay leads back to next(). A fully
 * watched reward video requests a server reward, whose JSON totals go into AppConfig and into the
 * rolled amount text, while a polling thread shows or hides the second bubble.
 */
package com.my.app.ui.fragment.answer;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.dialog.BubbleS2Dialog;
import com.my.app.ui.dialog.CGHBDialog;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.RewardResult2Dialog;
import com.my.app.ui.dialog.SurpriseRedEnvelopeS2Dialog;
import com.my.app.ui.dialog.ZQRuleDIalog;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.app.ui.view.WiFiAppMenuView;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.InterstitialFullAdListenerAdapter;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

import unnamed.AdManager3;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.Logger6;
import unnamed.MainThreadExecutor;
import unnamed.QuestionDatabase;
import unnamed.QuestionDatabase.Question;
import unnamed.RandomHolder;
import unnamed.SoundPlayer;
import unnamed.ToastUtil;

import xyz.doikki.videoplayer.player.VideoView;

public class AnswerFragment extends Fragment implements View.OnClickListener {

	public static final String TAG = "AnswerFragment";
	/**
	 * Set by showRewardVideo and read inside its listener callbacks to check readiness and reward
	 * status and to get the ad id sent with the reward request.
	 */
	public RewardVideoAd rewardVideoAd;
	/**
	 * Null until the first next() delivers a question; it is assigned on the main thread just
	 * before refreshUI runs, and onClick compares tapped text against its answer.
	 */
	public Question currentQuestion;
	public LottieAnimationView addAmountAnim;
	public LottieAnimationView addIngotsAnim;
	public TextView amountText, questionText;
	public TextView successNumText, hintLevelText;
	public TextView levelText, levelProgressText, levelProgressText1;
	public ProgressBar levelProgressBar;
	public TextView answer1Text, answer2Text;
	public LottieAnimationView bubble1Anim, bubble2Anim;
	public RelativeLayout transferLayout, answer1Layout, answer2Layout;
	public ImageView transferIcon;
	public ImageView iconRImage;
	public ImageView enableDmIcon;
	public ImageView answerStatus1Icon, answerStatus2Icon;
	public ImageView answerStatus1Mirror, answerStatus2Mirror;
	public ImageView zqjcIcon;
	public VideoView audioPlayer;
	/**
	 * Mirrors the last onHiddenChanged value and starts false; onResume and the reward-result
	 * close handler resume audio only while it is false.
	 */
	public boolean hiddenState;
	/**
	 * Correct answers in this fragment instance, not persisted. Its remainder mod 3 drives the
	 * progress display and which dialog follows. For example, after the 4th correct answer 4 % 3
	 * == 1, so progress shows 1/3.
	 */
	public int answeredCount;
	/**
	 * Pending surprise envelopes, raised in refreshSubAnswerUI and lowered, never below zero, each
	 * time the surprise dialog is shown.
	 */
	public int surpriseCount;
	public WiFiAppMenuView menuView;
	public InterstitialFullAd interstitialAd;
	/**
	 * Started in onCreateView, then interrupted and cleared in onDestroyView; the interrupt is
	 * what ends its loop.
	 */
	private Thread bubblePollThread;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_answer_3, container,
				false);
		// Views must be bound before the polling thread and the user-info callback start, because
		// both touch views through bubble2Anim and refreshR.
		initView(view);

		// 每秒检查 bubble_2 距上次领取是否已超过 30 秒，决定气泡是否显示
		bubblePollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Loops until interrupted. An interrupt that arrives between sleeps is still seen,
				// because sleep throws at once when the interrupt flag is already set.
				for (;;) {

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}

					// Compared with currentTimeMillis, so it is read as epoch milliseconds. A
					// reward recorded 10 s ago gives 10000, which is not over 30000, so the bubble
					// stays hidden; one recorded 31 s ago makes it visible.
					long value = AppConfig.getInstance().getLatestRewardTarget(
							"bubble_2");
					if (System.currentTimeMillis() - value > 30 * 1000) {
						// View changes are posted to the main thread because this loop runs on a
						// plain background thread. One runnable is posted each second even when
						// visibility does not change.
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
				}
			}
		});
		bubblePollThread.start();

		// Fetches user info once on an IO thread and parses it on the main thread. Only code 0
		// reads data.ratio, with "%" stripped, so "12.5%" is stored as 12.5f before the amount
		// text is refreshed. Any parse failure is swallowed and leaves the stored ratio unchanged.
		Flowable
				.create((FlowableOnSubscribe<Box<String>>) emitter -> {
					emitter.onNext(ApiClient.getInstance().getUserInfo());
				}, BackpressureStrategy.DROP)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Box<String>>() {
					@Override
					public void accept(Box<String> t) throws Throwable {
						try {
							String text = t.getValue();
							JSONObject json = new JSONObject(text);
							int code = json.getInt("code");
							if (code == 0) {
								json = json.getJSONObject("data");
								String ratio = json.getString("ratio").replace(
										"%", "");
								float max = Float.valueOf(ratio);
								AppConfig.getInstance().setCurrentRatio(max);
								callRefresh(AnswerFragment.this);
							}
						} catch (Exception e) {
						}
					}
				});

		return view;
	}

	/**
	 * Registers this fragment as click listener on every tappable view. onClick dispatches by view
	 * id, so each view registered here needs a matching branch there.
	 */
	public final void initView(View view) {
		addAmountAnim = view
				.findViewById(R.id._LottieAnimationViewAddAmountAnim);
		addIngotsAnim = view
				.findViewById(R.id._LottieAnimationViewAddIngotsAnim);
		transferLayout = view.findViewById(R.id._RelativeLayoutTransfer);
		iconRImage = view.findViewById(R.id._ImageViewIconR);
		amountText = view.findViewById(R.id._TextViewRAmount);
		transferIcon = view.findViewById(R.id._ImageViewTransfer);

		transferLayout.setOnClickListener(this);
		iconRImage.setOnClickListener(this);
		amountText.setOnClickListener(this);
		transferIcon.setOnClickListener(this);

		bubble1Anim = view.findViewById(R.id._LottieAnimationViewBubble1);
		bubble2Anim = view.findViewById(R.id._LottieAnimationViewBubble2);
		bubble1Anim.setOnClickListener(this);
		bubble2Anim.setOnClickListener(this);

		audioPlayer = view.findViewById(R.id._VideoViewMp3);

		enableDmIcon = view.findViewById(R.id._ImageViewEnabledDM);
		enableDmIcon.setOnClickListener(this);
		// The icon's selected state is the on-screen copy of the danmu preference; onClick flips
		// the icon and saves it together.
		enableDmIcon.setSelected(AppConfig.getInstance().isShowDanmuUi());

		answerStatus1Icon = view.findViewById(R.id._ImageViewAnswerStatus1);
		answerStatus2Icon = view.findViewById(R.id._ImageViewAnswerStatus2);

		answerStatus1Mirror = view.findViewById(R.id._ImageViewAnswerStatus1_0);
		answerStatus2Mirror = view.findViewById(R.id._ImageViewAnswerStatus2_0);

		questionText = view.findViewById(R.id._TextViewQ);
		answer1Text = view.findViewById(R.id._TextViewA1);
		answer2Text = view.findViewById(R.id._TextViewA2);

		zqjcIcon = view.findViewById(R.id._ImageViewZQJC);

		answer1Layout = view.findViewById(R.id._RelativeLayoutAnswer1);
		answer2Layout = view.findViewById(R.id._RelativeLayoutAnswer2);
		answer1Layout.setOnClickListener(this);
		answer2Layout.setOnClickListener(this);
		answer1Text.setOnClickListener(this);
		answer2Text.setOnClickListener(this);
		zqjcIcon.setOnClickListener(this);

		successNumText = view.findViewById(R.id._TextViewASuccessNum);
		levelText = view.findViewById(R.id._TextViewLevel);
		hintLevelText = view.findViewById(R.id._TextViewHintLevel);
		levelProgressText = view.findViewById(R.id._TextViewLevelProgress);
		levelProgressText1 = view.findViewById(R.id._TextViewLevelProgress1);
		levelProgressBar = view.findViewById(R.id._ProgressBarLevelProgress);

		menuView = view.findViewById(R.id._WiFiAppMenuView);
		// Only one menu label is handled, switching Main1Activity to tab index 2; every other
		// label is ignored here.
		menuView.setListener(new WiFiAppMenuView.Listener() {
			@Override
			public void onMenuClick(String text) {
				if ("本地红包群".equals(text)) {
					Main1Activity.getInstance().selectTab(2);
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		hiddenState = hidden;
		if (hidden) {
			audioPlayer.pause();
		} else {
			audioPlayer.resume();
			next();
			refreshR();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		audioPlayer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs while the fragment is hidden, so audio is resumed only if the
		// fragment is visible.
		if (!hiddenState) {
			audioPlayer.resume();
		}
	}

	@Override
	public void onDestroyView() {
		// Interrupting ends the polling loop; clearing the field lets a later onCreateView start a
		// fresh thread.
		if (bubblePollThread != null) {
			bubblePollThread.interrupt();
			bubblePollThread = null;
		}
		super.onDestroyView();
	}

	public static AnswerFragment newInstance() {
		Bundle args = new Bundle();
		AnswerFragment fragment = new AnswerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The stored level wraps over the question list: with 105 questions, level 107 gives index 2.
	 * On any failure, including an empty table where the modulo divides by zero, a toast is shown
	 * and nothing is emitted, so the previous question stays on screen.
	 */
	public final void next() {
		Flowable.create((FlowableOnSubscribe<Question>) emitter -> {
					int index = AppConfig.getInstance().getLevel();
					try {
						List<Question> items = QuestionDatabase.getInstance()
								.getDbHelper().getAllQuestions();
						index = index % items.size();
						Question item = items.get(index);
						emitter.onNext(item);
					} catch (Exception e) {
						ToastUtil.show("读取数据库错误"
								+ e.getLocalizedMessage());
						e.printStackTrace();
					}
				}, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Question>() {
					@Override
					public void accept(Question question) throws Throwable {
						// Assigned on the main thread before the refresh, so refreshUI and onClick
						// read the new question.
						currentQuestion = question;
						callRefreshUI(AnswerFragment.this);
					}
				});
	}

	public final void refreshUI() {
		String successNumText1 = "<font color='#4C4C4C'>累计答对:</font><font color='#FF4B50'><b>"
				+ AppConfig.getInstance().getAnswerSuccessNum()
				+ "</b></font><font color='#4C4C4C'>题</font>";
		successNumText.setText(Html.fromHtml(successNumText1));

		String levelText1 = "<font color='#4C4C4C'>第:</font><font color='#FF4B50'><b>"
				+ AppConfig.getInstance().getLevel()
				+ "</b></font><font color='#4C4C4C'>题</font>";
		levelText.setText(Html.fromHtml(levelText1));

		if (AppConfig.getInstance().isEnabledMusic()) {
			// Releasing first stops the previous track, so only one looping track plays after the
			// URL is replaced.
			audioPlayer.release();
			audioPlayer.setEnableAudioFocus(false);

			// 前 40 题的音频打包在 assets 中，其余从网络加载
			if (currentQuestion.questionId <= 40) {
				String url = "file:///android_asset/quiz_audio/"
						+ currentQuestion.questionId + ".mp3";
				audioPlayer.setUrl(url);
			} else {
				String url = "http://img4.media.example/dati/music/"
						+ currentQuestion.questionId + ".mp3";
				audioPlayer.setUrl(url);
			}
			audioPlayer.setLooping(true);
			audioPlayer.start();
		}

		if (currentQuestion != null) {
			answerStatus1Icon.setVisibility(View.INVISIBLE);
			answerStatus2Icon.setVisibility(View.INVISIBLE);
			answerStatus1Mirror.setVisibility(View.INVISIBLE);
			answerStatus2Mirror.setVisibility(View.INVISIBLE);
			questionText.setText(currentQuestion.desc);
			// A coin flip picks which slot gets the correct answer. onClick compares text rather
			// than slot position, so the order does not affect scoring.
			if (RandomHolder.random.nextBoolean()) {
				answer1Text.setText(currentQuestion.answer);
				answer2Text.setText(currentQuestion.errorAnswer);
			} else {
				answer1Text.setText(currentQuestion.errorAnswer);
				answer2Text.setText(currentQuestion.answer);
			}
			// Undoes the disabling done in finishAnswer, so the new question can be answered.
			answer1Text.setEnabled(true);
			answer2Text.setEnabled(true);
			answer1Layout.setEnabled(true);
			answer2Layout.setEnabled(true);
		}
		// Progress is reset only on a multiple of three, including 0 at the start; otherwise the
		// display set by refreshSubAnswerUI stays, for example "2/3" when answeredCount is 2.
		if (answeredCount % 3 == 0) {
			hintLevelText.setText("还差3题就可以获得红包");
			levelProgressText.setText("0/3");
			levelProgressText1.setText("0/3");
			levelProgressBar.setMax(3);
			levelProgressBar.setProgress(0);

		}
	}

	@Override
	public void onClick(View view) {
		// Both answer branches work the same way. The displayed text is compared with the correct
		// answer and the matching icon is shown on the tapped slot; a correct answer raises the
		// local and persistent counts before finishAnswer, so refreshSubAnswerUI sees the new
		// count.
		int viewId = view.getId();

		if (viewId == R.id._TextViewA1 || viewId == R.id._RelativeLayoutAnswer1) {
			String userAnswer = answer1Text.getText().toString();
			answerStatus1Icon.setVisibility(View.VISIBLE);
			answerStatus1Mirror.setVisibility(View.VISIBLE);
			// Matching is by text, so if both answers had identical text either slot would count
			// as correct.
			if (currentQuestion.answer.equals(userAnswer)) {
				answerStatus1Icon.setImageResource(R.mipmap.answer_success_s1);
				answerStatus1Mirror
						.setImageResource(R.mipmap.answer_success_s1);
				answeredCount++;
				AppConfig.getInstance().addAnswerSuccessNum();
				SoundPlayer.playSuccess();
			} else {
				answerStatus1Icon.setImageResource(R.mipmap.answer_failure_s1);
				answerStatus1Mirror
						.setImageResource(R.mipmap.answer_failure_s1);
				SoundPlayer.playFailure();
			}

			finishAnswer(currentQuestion.answer.equals(userAnswer));

		} else if (viewId == R.id._TextViewA2
				|| viewId == R.id._RelativeLayoutAnswer2) {
			String userAnswer = answer2Text.getText().toString();
			answerStatus2Icon.setVisibility(View.VISIBLE);
			answerStatus2Mirror.setVisibility(View.VISIBLE);
			if (currentQuestion.answer.equals(userAnswer)) {
				answerStatus2Icon.setImageResource(R.mipmap.answer_success_s1);
				answerStatus2Mirror
						.setImageResource(R.mipmap.answer_success_s1);
				answeredCount++;
				AppConfig.getInstance().addAnswerSuccessNum();
				SoundPlayer.playSuccess();
			} else {
				answerStatus2Icon.setImageResource(R.mipmap.answer_failure_s1);
				answerStatus2Mirror
						.setImageResource(R.mipmap.answer_failure_s1);
				SoundPlayer.playFailure();
			}

			finishAnswer(currentQuestion.answer.equals(userAnswer));
		} else if (viewId == R.id._ImageViewZQJC) {
			ZQRuleDIalog.show(getActivity());
		} else if (viewId == R.id._ImageViewEnabledDM) {
			enableDmIcon.setSelected(!enableDmIcon.isSelected());
			AppConfig.getInstance().setShowDanmuUi(enableDmIcon.isSelected());
		} else if (viewId == R.id._LottieAnimationViewBubble1) {
			BubbleS2Dialog.show(getActivity(),
					new BubbleS2Dialog.Listener() {
						@Override
						public void onOpen() {
							callShowRewardVideo(AnswerFragment.this, "bubble_1");
						}

						@Override
						public void onCancel() {
							// An interstitial is tried only when the cancel count is a multiple of
							// the configured times: with 3, a count of 6 shows one and 7 does not.
							// This class reads the count but never changes it.
							if (AppConfig.getInstance()
									.getCancelRedEnvelope()
									% AppConfig
											.getInstance()
											.getInterstitialTarget1ExecTimes() == 0) {
								callShowInterstitialFull(AnswerFragment.this);
							}
						}
					});
		} else if (viewId == R.id._LottieAnimationViewBubble2) {
			BubbleS2Dialog.show(getActivity(),
					new BubbleS2Dialog.Listener() {
						@Override
						public void onOpen() {
							// A completed "bubble_2" reward records this target, which restarts
							// the 30 s window the polling thread uses to hide this bubble.
							callShowRewardVideo(AnswerFragment.this, "bubble_2");
						}

						@Override
						public void onCancel() {
							if (AppConfig.getInstance()
									.getCancelRedEnvelope()
									% AppConfig
											.getInstance()
											.getInterstitialTarget1ExecTimes() == 0) {
								callShowInterstitialFull(AnswerFragment.this);
							}
						}
					});
		} else if (viewId == R.id._RelativeLayoutTransfer
				|| viewId == R.id._ImageViewIconR
				|| viewId == R.id._TextViewRAmount
				|| viewId == R.id._ImageViewTransfer) {
			Main1Activity.getInstance().selectTab(3);
		}
	}

	/**
	 * This runs after both a right and a wrong answer. Both choices are disabled so a second tap
	 * cannot score again, and the level always advances, so the next question follows either way;
	 * after a wrong answer it follows with no envelope.
	 */
	public final void finishAnswer(boolean right) {
		// A wrong answer goes straight to the delayed next(); a right one lets refreshSubAnswerUI
		// choose between a dialog and the delay.
		if (right) {
			refreshSubAnswerUI();
		} else {
			waitNext();
		}
		answer1Text.setEnabled(false);
		answer2Text.setEnabled(false);
		answer1Layout.setEnabled(false);
		answer2Layout.setEnabled(false);
		// The level rises at once, before the delay or dialog ends, so the next() that follows
		// reads it. For example, level 12 becomes 13 and loads index 13 modulo the question count.
		AppConfig.getInstance().setLevel(
				AppConfig.getInstance().getLevel() + 1);
	}

	public final void refreshSubAnswerUI() {
		// answeredCount was already incremented, so remainder 0 means a set of three just finished
		// and shows 3/3. For example, the 6th correct answer shows 3/3 and opens the envelope
		// dialog.
		if (answeredCount % 3 == 0) {
			hintLevelText.setText("还差0题就可以获得红包");
			levelProgressText.setText("3/3");
			levelProgressText1.setText("3/3");
			levelProgressBar.setMax(3);
			levelProgressBar.setProgress(3);

		} else if (answeredCount % 3 == 1) {
			hintLevelText.setText("还差2题就可以获得红包");
			levelProgressText.setText("1/3");
			levelProgressText1.setText("1/3");
			levelProgressBar.setMax(3);
			levelProgressBar.setProgress(1);
		} else if (answeredCount % 3 == 2) {
			hintLevelText.setText("还差1题就可以获得红包");
			levelProgressText.setText("2/3");
			levelProgressText1.setText("2/3");
			levelProgressBar.setMax(3);
			levelProgressBar.setProgress(2);
		}

		if (answeredCount % 3 == 0) {
			// Every 20th correct answer overall raises surpriseCount. The next answer outside a
			// three-answer boundary then opens the surprise dialog, which takes one off, instead
			// of advancing after the timed delay.
			if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0) {
				surpriseCount++;
			}
			// Every exit of this dialog leads to waitNext. Cancelling does so directly, and
			// opening does so through showRewardVideo's "cghb" handling on close or load failure.
			CGHBDialog.show(getActivity(),
					new CGHBDialog.Listener() {
						@Override
						public void onOpen() {
							callShowRewardVideo(AnswerFragment.this, "cghb");
						}

						@Override
						public void onCancel() {
							if (AppConfig.getInstance()
									.getCancelRedEnvelope()
									% AppConfig
											.getInstance()
											.getInterstitialTarget1ExecTimes() == 0) {
								callShowInterstitialFull(AnswerFragment.this);
							}
							callWaitNext(AnswerFragment.this);
						}
					});
		} else {
			// Off a boundary, the surprise dialog appears when the overall count is a multiple of
			// 20 or one is pending. If the 40th overall correct answer comes at answeredCount 5,
			// the dialog shows and max(0, -1) keeps surpriseCount at 0.
			if (AppConfig.getInstance().getAnswerSuccessNum() % 20 == 0
					|| surpriseCount > 0) {
				surpriseCount = Math.max(0, surpriseCount - 1);
				SurpriseRedEnvelopeS2Dialog.show(getActivity(),
						new SurpriseRedEnvelopeS2Dialog.Listener() {
							@Override
							public void onOpen() {
								callShowRewardVideo(AnswerFragment.this, "jxhb");
							}

							@Override
							public void onCancel() {
								callWaitNext(AnswerFragment.this);
							}
						});
			} else {
				waitNext();
			}
		}
	}

	/**
	 * Each call starts its own thread that sleeps 1.5 s and then calls next(), which itself
	 * switches to IO and back to the main thread.
	 */
	public final void waitNext() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1500);
					callNext(AnswerFragment.this);
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * The static call* helpers forward to instance methods and are used from the anonymous
	 * listeners in this class.
	 */
	public static void callNext(AnswerFragment answerFragment) {
		answerFragment.next();
	}

	// 红包金额展示
	public double shownAmount = 0d;
	public double latestAmount = 0d;
	/**
	 * Formats to two decimals, so 3.456 prints as "3.46".
	 */
	public static final DecimalFormat MONEY_FORMAT = new DecimalFormat("0.00");

	/**
	 * The stored total is parsed with Double.valueOf, so a non-numeric value throws before the
	 * roll. Otherwise the text rolls over 1000 ms from the last shown value, for example from 1.20
	 * to 1.50.
	 */
	public final void playAddAmountAnim() {
		addAmountAnim.playAnimation();
		latestAmount = Double.valueOf(AppConfig.getInstance()
				.getTotalRedPacket());
		runFloat(shownAmount, latestAmount, 1000, amountText);
		shownAmount = latestAmount;
	}

	// 滚红包动画
	public static void runFloat(double start, double end, long during,
			final TextView textView) {
		if (0 == start) {
			ValueAnimator mValueAnimator = ValueAnimator.ofFloat(
					Double.valueOf(start).floatValue(),
					Double.valueOf(end).floatValue());
			mValueAnimator.setDuration(during);
			mValueAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						public void onAnimationUpdate(ValueAnimator animation) {
							textView.setText(MONEY_FORMAT.format(Double
									.valueOf(animation.getAnimatedValue()
											.toString()))
									+ "元");
						}
					});
			mValueAnimator.start();
		} else {
			ValueAnimator mValueAnimator = ValueAnimator.ofFloat(
					Double.valueOf(start).floatValue(),
					Double.valueOf(end).floatValue());
			mValueAnimator.setDuration(during);
			mValueAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						public void onAnimationUpdate(ValueAnimator animation) {
							textView.setText(MONEY_FORMAT.format(Double
									.valueOf(animation.getAnimatedValue()
											.toString()))
									+ "元");
						}
					});
			mValueAnimator.start();
		}

	}

	public static void callWaitNext(AnswerFragment answerFragment) {
		answerFragment.waitNext();
	}

	public static void callRefreshUI(AnswerFragment answerFragment) {
		answerFragment.refreshUI();
	}

	public static void callRefreshAmount(AnswerFragment answerFragment) {
		answerFragment.refreshAmount();
	}

	public static void callRefresh(AnswerFragment answerFragment) {
		answerFragment.refresh();
	}

	/**
	 * Only re-renders the stored total; it makes no network call.
	 */
	public final void refresh() {
		refreshR();
	}

	public static boolean isHiddenState(AnswerFragment answerFragment) {
		return answerFragment.hiddenState;
	}

	public static void callPlayAddAmountAnim(AnswerFragment answerFragment) {
		answerFragment.playAddAmountAnim();
	}

	public static void callShowRewardVideo(AnswerFragment answerFragment,
			String target) {
		answerFragment.showRewardVideo(target);
	}

	/**
	 * Requests the reward endpoint with (0, 0) and uses the reply only when getItem() is null.
	 * Unparsable JSON returns silently. Present totals are stored, the red-packet total is rolled,
	 * and the text and notification are refreshed.
	 */
	public final void refreshAmount() {
		Flowable
				.create((FlowableOnSubscribe<Box<String>>) emitter -> {
					emitter.onNext(ApiClient.getInstance().requestReward(0, 0));
				}, BackpressureStrategy.DROP)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Box<String>>() {
					@Override
					public void accept(Box<String> t) throws Throwable {

						if (t.getItem() == null) {

							String jsonDataString = t.getValue();
							Logger6.d("AnswerFragment",
									"rewardBubble data : " + jsonDataString);

							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(
										jsonDataString);
							} catch (Exception e) {
								return;
							}

							if (!jsonObject.isNull("TotalRedPacket")) {
								String totalRedPacket = jsonObject
										.getString("TotalRedPacket");
								AppConfig.getInstance().setTotalRedPacket(
										totalRedPacket);
								callPlayAddAmountAnim(AnswerFragment.this);
							}

							if (!jsonObject.isNull("TotalAmount")) {
								String totalAmount = jsonObject
										.getString("TotalAmount");
								AppConfig.getInstance().setTotalAmount(
										totalAmount);
							}

							callRefresh(AnswerFragment.this);

							NotifiUtil.getInstance().updateNotification();

						}

					}
				});
	}

	/**
	 * Creates the reward ad with its listener. If it is ready it is shown at once; otherwise a
	 * loading spinner stays until onLoadSucc or onLoadFail, and a null ad only shows a toast. For
	 * "cghb" and "jxhb", the close and load-failure paths call waitNext so the quiz advances;
	 * bubble targets do not.
	 */
	public final void showRewardVideo(final String target) {

		rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(getActivity(),
				new RewardVideoAdListenerAdapter() {
					@Override
					public void onClose() {

						// Closing early grants nothing and makes no server call. The "cghb" and
						// "jxhb" flows are still advanced so the quiz does not stall.
						if (!rewardVideoAd.isReward()) {
							ToastUtil.show("看完完整视频才能领取奖励");
							if ("cghb".equalsIgnoreCase(target) || "jxhb".equalsIgnoreCase(target)) {
								callWaitNext(AnswerFragment.this);
							}
						} else {
							AppConfig.getInstance().addAppMarkAd();

							// Captured as a final local so the async request sends the id of the
							// ad that just closed.
							final long adid = rewardVideoAd.getCustomAdId();

							// The next question starts loading while the reward request is still
							// in flight.
							if ("cghb".equalsIgnoreCase(target) || "jxhb".equalsIgnoreCase(target)) {
								callWaitNext(AnswerFragment.this);
							}

							Flowable
									.create(
											(FlowableOnSubscribe<Box<String>>) emitter -> {
												emitter.onNext(ApiClient.getInstance().requestReward(2, adid));
											}, BackpressureStrategy.DROP)
									.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
									.subscribe(new Consumer<Box<String>>() {
										@Override
										public void accept(Box<String> box)
												throws Throwable {

											// A non-null item is handled as a failed request: only
											// a toast is shown, and nothing is stored or recorded.
											if (box.getItem() != null) {

												ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");

											} else {
												String jsonDataString = box
														.getValue();
												Logger6.d("AnswerFragment",
														"rewardBubble data : "
																+ jsonDataString);

												JSONObject jsonObject;
												try {
													jsonObject = new JSONObject(
															jsonDataString);
												} catch (Exception e) {
													ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
													return;
												}

												if (!jsonObject
														.isNull("TotalRedPacket")) {
													String totalRedPacket = jsonObject
															.getString("TotalRedPacket");
													AppConfig.getInstance()
															.setTotalRedPacket(
																	totalRedPacket);
												}

												if (!jsonObject
														.isNull("TotalAmount")) {
													String totalAmount = jsonObject
															.getString("TotalAmount");
													AppConfig.getInstance()
															.setTotalAmount(
																	totalAmount);
												}

												// The result dialog appears only when
												// CurrentRedPacket is present. Its close handler
												// counts closes, and every Nth close tries an
												// interstitial, otherwise an ad-count check; their
												// exceptions are swallowed. It then re-fetches the
												// amount, resumes audio if visible and checks the
												// rating prompt.
												if (!jsonObject
														.isNull("CurrentRedPacket")) {
													String redPacket = jsonObject
															.getString("CurrentRedPacket");
													AppConfig.getInstance()
															.setCurrentRedPacket(
																	redPacket);

													LogUtil.logDefault("RewardResult2Dialog--------AnswerFragment");

													RewardResult2Dialog.show(
															getActivity(),
															redPacket,
															new RewardResult2Dialog.Listener() {
																@Override
																public void onClose() {
																	AppConfig
																			.getInstance()
																			.addReward2CloseTimes();
																	try {
																		if (AppConfig
																				.getInstance()
																				.getReward2CloseTimes()
																				% AppConfig
																						.getInstance()
																						.getInterstitialTarget2ExecTimes() == 0) {
																			Main1Activity
																					.getInstance()
																					.showInterstitial();
																		} else {
																			try {
																				MainActivity
																						.getInstance()
																						.checkAdCount();
																			} catch (Exception e) {
																				e.printStackTrace();
																			}
																		}
																	} catch (Exception e) {
																	}

																	callRefreshAmount(AnswerFragment.this);

																	if (!isHiddenState(AnswerFragment.this)) {
																		audioPlayer
																				.resume();
																	}
																	try {
																		Main1Activity
																				.getInstance()
																				.checkRatingPrompt();
																	} catch (Exception e) {
																	}
																}
															});
												}

												if (!jsonObject
														.isNull("CurrentAmount")) {
													String currentAmount = jsonObject
															.getString("CurrentAmount");
													AppConfig
															.getInstance()
															.setCurrentAmount(
																	currentAmount);
												}

												// Recorded only after a parsable reply. For
												// "bubble_2" this restarts the 30 s hiding window
												// checked by the polling thread.
												AppConfig
														.getInstance()
														.recordLatestRewardTarget(
																target);

												callRefresh(AnswerFragment.this);

											}

										}
									});

						}
					}

					@Override
					public void onLoadFail() {
						ToastUtil.show("广告加载失败");
						// The spinner shown when the ad was not ready is dismissed on failure too.
						LoadingUtils.getInstance().dismissLoading();
						if ("cghb".equalsIgnoreCase(target) || "jxhb".equalsIgnoreCase(target)) {
							callWaitNext(AnswerFragment.this);
						}
					}

					@Override
					public void onLoadSucc() {
						LoadingUtils.getInstance().dismissLoading();
						// Audio is paused before the video plays; onShow pauses it again for ads
						// shown from the ready path.
						audioPlayer.pause();
						rewardVideoAd.show(getActivity());
					}

					@Override
					public void onShow() {
						audioPlayer.pause();
					}
				});

		if (rewardVideoAd != null) {
			if (rewardVideoAd.isReady()) {
				// Only this ready path sets reward type 0 and the app-visible flag before showing.
				rewardVideoAd.setRewardType(0);
				AppConfig.getInstance().setAppVisible(true);
				rewardVideoAd.show(getActivity());
			} else {
				LoadingUtils.getInstance().showLoading(getActivity());
			}
		} else {
			ToastUtil.show("广告加载失败");
		}

	}

	/**
	 * Null or "0" is shown as "0.00"; any other value is shown as stored, so "1.5" appears as
	 * "1.5元".
	 */
	public final void refreshR() {
		String amount = AppConfig.getInstance().getTotalRedPacket();
		if (null == amount || amount.equals("0")) {
			amount = "0.00";
		}
		amountText.setText(amount + "元");
	}

	public final void showInterstitialFull() {
		// Throttled by the configured interval: with 60000 ms, a show 20 s ago makes this return
		// early. This class never records a show time itself.
		long lastShowTime = AppConfig.getInstance().getLatestShowAd(
				AdType.INTERSTITIALFULL);
		if (System.currentTimeMillis() - lastShowTime < AppConfig.getInstance()
				.getInterstitialShowInterval()) {
			return;
		}

		// The ad is shown from onLoadSucc or at once if already ready, but only while
		// Main1Activity reports itself resumed. Exceptions from those checks are swallowed.
		interstitialAd = AdManager3.getInstance()
				.loadInterstitialAd(
						getActivity(),
						AdPlatformSelector
								.getInstance()
								.selectAdSource(AdType.INTERSTITIAL),
						new InterstitialFullAdListenerAdapter() {
							@Override
							public void onLoadSucc() {
								try {
									if (Main1Activity.getInstance().isActivityResumed()) {
										interstitialAd.show(getActivity());
									}
								} catch (Exception e) {
								}
							}
						});

		if (interstitialAd != null && interstitialAd.isReady()) {
			try {
				if (Main1Activity.getInstance().isActivityResumed()) {
					interstitialAd.show(getActivity());
				}
			} catch (Exception e) {
			}
		}
	}

	public static void callShowInterstitialFull(AnswerFragment answerFragment) {
		answerFragment.showInterstitialFull();
	}

}
