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
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.DensityUtils;
import unnamed.NameProvider;
import unnamed.RandomHolder;
import unnamed.StringMasker;

public class ChengyuTrasferHintView extends RelativeLayout {

    private AnimatorSet mAnimatorSet;
    private Runnable mPollTask;
    private Thread mPollThread;
    private boolean mStopped;

    public ChengyuTrasferHintView(Context context) {
        super(context);
        initViews(context);
    }

    public ChengyuTrasferHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChengyuTrasferHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void setText(TextView textView) {
        int colorRed = Color.parseColor("#ff241e");
        ForegroundColorSpan span1 = new ForegroundColorSpan(colorRed);

        String name = StringMasker.maskString(NameProvider.getName());
        int randomMoney = RandomHolder.random.nextInt(95) + 5;
        String hint = String.format(" 恭喜%s成功提现%d元 ", name, randomMoney);
        SpannableString sph = new SpannableString(hint);
        sph.setSpan(CharacterStyle.wrap(span1), hint.indexOf(name),
                hint.indexOf(name) + name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sph.setSpan(CharacterStyle.wrap(span1), hint.indexOf(randomMoney + "元"),
                hint.indexOf(randomMoney + "元") + (randomMoney + "元").length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sph);
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.view_chengyu_transfer_hint, this);

        TextView textView1 = (TextView) findViewById(R.id._TextView1);
        TextView textView2 = (TextView) findViewById(R.id._TextView2);
        setText(textView1);
        setText(textView2);

        AnimatorSet animatorSet = new AnimatorSet();
        mAnimatorSet = animatorSet;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(textView1, "translationX", 0f, -(DeviceInfoUtil.getScreenWidth() + DensityUtils.dp2px(context, 300f)));
        oa1.setInterpolator(new LinearInterpolator());
        oa1.setStartDelay(8 * 1000);
        oa1.setDuration(18 * 1000);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(textView2, "translationX", 0f, -(DeviceInfoUtil.getScreenWidth() + DensityUtils.dp2px(context, 300f)));
        oa2.setInterpolator(new LinearInterpolator());
        oa2.setDuration(18 * 1000);
        animatorSet.playTogether(oa1, oa2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                setText(textView1);
                setText(textView2);
                if (!mStopped) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (AppConfig.getInstance().isShowDanmuUi()) {
                    textView1.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                } else {
                    textView1.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();

        // Polls the display switch and shows or hides the hints accordingly
        mPollThread = new Thread(mPollTask = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(500);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.getInstance().isShowDanmuUi()) {
                                    textView1.setVisibility(View.VISIBLE);
                                    textView2.setVisibility(View.VISIBLE);
                                } else {
                                    textView1.setVisibility(View.GONE);
                                    textView2.setVisibility(View.GONE);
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

}
