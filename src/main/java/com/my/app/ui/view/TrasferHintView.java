package com.my.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.DensityUtils;
import unnamed.RandomHolder;
import unnamed.StringMasker;
import unnamed.NameProvider;

/**
 * 转账信息
 */
public class TrasferHintView extends RelativeLayout {

    private AnimatorSet mAnimatorSet;
    private Runnable mPollTask;
    private Thread mPollThread;
    private boolean mStopped;

    public TrasferHintView(Context context) {
        super(context);
        initView(context);
    }

    public TrasferHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrasferHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds both hint lines and starts an endless cycle. Both lines move left together, but the
     * first one waits 8 s. When the set ends, both are hidden, given new text, and the set starts
     * again.
     */
    public final void initView(final Context context) {
        inflate(context, R.layout.view_transfer_hint, this);

        final TextView textView1 = (TextView) findViewById(R.id._TextView1);
        final TextView textView2 = (TextView) findViewById(R.id._TextView2);

        setText(textView1);
        setText(textView2);

        final AnimatorSet animatorSet = new AnimatorSet();
        mAnimatorSet = animatorSet;

        // The distance is screen width plus 300 dp. For example, a 1080 px screen at density 3
        // gives 1080 + 900 = 1980 px, covered in 18 s at a constant speed.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView1, "translationX", 0, -DeviceInfoUtil.getScreenWidth() - DensityUtils.dp2px(context, 300));
        animator1.setInterpolator(new LinearInterpolator());
        // playTogether starts both animators at once, so this delay is the only thing staggering
        // the first line behind the second.
        animator1.setStartDelay(8000);
        animator1.setDuration(18000);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView2, "translationX", 0, -(DeviceInfoUtil.getScreenWidth() + DensityUtils.dp2px(context, 300)));
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(18000);

        animatorSet.playTogether(animator1, animator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each cycle's visibility follows the config flag, so with the flag off both lines
                // stay gone while they move.
                if (AppConfig.getInstance().isShowDanmuUi()) {
                    textView1.setVisibility(VISIBLE);
                    textView2.setVisibility(VISIBLE);
                } else {
                    textView1.setVisibility(GONE);
                    textView2.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden while the text is replaced. When the set restarts, onAnimationStart shows
                // them again if the flag allows.
                textView1.setVisibility(GONE);
                textView2.setVisibility(GONE);

                applyHint(TrasferHintView.this, textView1);
                applyHint(TrasferHintView.this, textView2);
                // Restarting from the end callback repeats the cycle with no count limit. Each
                // pass picks new amounts.
                if (!mStopped) {
                    animatorSet.start();
                }
            }
        });
        animatorSet.start();

        // Poll the config every 500 ms and toggle the hint visibility on the UI thread
        mPollThread = new Thread(mPollTask = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(500);

                        // Views may only be touched on the UI thread, so the flag check is posted.
                        // This catches flag changes between cycle starts.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.getInstance().isShowDanmuUi()) {
                                    textView1.setVisibility(VISIBLE);
                                    textView2.setVisibility(VISIBLE);
                                } else {
                                    textView1.setVisibility(GONE);
                                    textView2.setVisibility(GONE);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }

            }
        });
        mPollThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mStopped = false;
        if (mAnimatorSet != null && !mAnimatorSet.isStarted()) {
            mAnimatorSet.start();
        }
        if (mPollThread == null && mPollTask != null) {
            mPollThread = new Thread(mPollTask);
            mPollThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mStopped = true;
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        if (mPollThread != null) {
            mPollThread.interrupt();
            mPollThread = null;
        }
    }

    /**
     * Static entry used from the listener to reach the private setText.
     */
    public static void applyHint(TrasferHintView trasferHintView, TextView textView) {
        trasferHintView.setText(textView);
    }

    /**
     * Text is " 恭喜<masked nickname>成功提现<amount>元 ", with the name and the "<amount>元" part
     * coloured red.
     */
    private void setText(TextView textView1) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff241e"));

        String name = StringMasker.maskString(NameProvider.getName());
        // nextInt(95) yields 0–94, so the amount is always 5–99.
        int amount = RandomHolder.random.nextInt(95) + 5;
        String text = String.format(" 恭喜%s成功提现%d元 ", name, amount);
        SpannableString spannableString = new SpannableString(text);

        int indexOfUserName = text.indexOf(name);
        // wrap gives each range its own span object. A Spannable holds a given span instance only
        // once, so setting the same object twice would move it instead of adding a second range.
        spannableString.setSpan(CharacterStyle.wrap(foregroundColorSpan), indexOfUserName, indexOfUserName + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int indexOfAmount = text.indexOf(amount + "元");
        spannableString.setSpan(CharacterStyle.wrap(foregroundColorSpan), indexOfAmount, indexOfAmount + (amount + "元").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView1.setText(spannableString);
    }
}
