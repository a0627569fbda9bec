package com.my.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.activity.ttchb.TTCHBActivity;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.UmengSdkManager;

/**
 * Row of four Lottie buttons. Each tap records an analytics event, then either reports to Listener
 * or starts an activity.
 */
public class WiFiAppMenuView extends LinearLayout implements View.OnClickListener {

    public interface Listener {
        void onMenuClick(String menuName);
    }

    public Context context;

    public LottieAnimationView localRedEnvelopeButton;
    public LottieAnimationView ttchbButton;
    public LottieAnimationView inviteButton;
    public LottieAnimationView redEnvelope200Button;
    public Listener listener;

    public WiFiAppMenuView(Context context) {
        super(context);
        initView(context);
    }

    public WiFiAppMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WiFiAppMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     */
    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_wifi_app_menu, this);

        localRedEnvelopeButton = findViewById(R.id._LottieAnimationViewBDHBQ);
        ttchbButton = findViewById(R.id._LottieAnimationViewTTCHB);
        inviteButton = findViewById(R.id._LottieAnimationViewYQZQ);
        redEnvelope200Button = findViewById(R.id._LottieAnimationView200YHB);

        localRedEnvelopeButton.setOnClickListener(this);
        ttchbButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        redEnvelope200Button.setOnClickListener(this);

        // The VPN flag is read only once, at inflation. A later change does not affect this button
        // until the view is created again.
        if (AppConfig.getInstance().isVpnEnabled()) {
            localRedEnvelopeButton.setVisibility(GONE);
        } else {
            localRedEnvelopeButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id._LottieAnimationViewBDHBQ) {
            // The event is recorded before the listener check, so taps are counted even when no
            // listener is set.
            UmengSdkManager.getInstance().recordEvent("BDHBQ");

            if (listener != null) {
                // This button only reports the menu name. Whatever opens next is up to the
                // listener.
                listener.onMenuClick("本地红包群");
            }
        } else if (i == R.id._LottieAnimationViewTTCHB) {
            UmengSdkManager.getInstance().recordEvent("TTCHB");
            // No FLAG_ACTIVITY_NEW_TASK is set, so the inflating context is expected to be an
            // Activity for these starts.
            Intent intent = new Intent(context, TTCHBActivity.class);
            context.startActivity(intent);
        } else if (i == R.id._LottieAnimationViewYQZQ) {
            UmengSdkManager.getInstance().recordEvent("YQZQ");

            Intent intent = new Intent(context, InviteActivity.class);
            context.startActivity(intent);
        } else if (i == R.id._LottieAnimationView200YHB) {
            UmengSdkManager.getInstance().recordEvent("HB200");

            Intent intent = new Intent(context, ThawRedEnvelopeActivity.class);
            context.startActivity(intent);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
