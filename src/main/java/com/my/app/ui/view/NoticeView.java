package com.my.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.my.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import unnamed.AppConfig;
import unnamed.CircleCrop;
import unnamed.ResourceUtils;
import unnamed.RequestOptions;

public class NoticeView extends RelativeLayout {

    public static final Random random = new Random();
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public TextView nicknameText;
    public TextView dateText;
    public ImageView avatarView;
    public TextView amountText;
    public TextView descText;

    public NoticeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.view_notice, this);
        nicknameText = (TextView) findViewById(R.id._TextViewNickname);
        amountText = (TextView) findViewById(R.id._TextViewAmount);
        dateText = (TextView) findViewById(R.id._TextViewDate);
        descText = (TextView) findViewById(R.id._TextViewDesc);
        avatarView = (ImageView) findViewById(R.id._ImageViewAvatar);
        refreshContent();
    }

    public void refreshContent() {
        random.nextInt(3);
        int index = random.nextInt(33);
        int resId = ResourceUtils.getMipmapId(getContext(), "ic_n_avatar_" + index);
        Glide.with(AppConfig.getInstance().getContext())
                .load(resId)
                .apply(new RequestOptions()
                        .transform(new CircleCrop()))
                .placeholder(R.mipmap.ic_launcher)
                .into(avatarView);
        nicknameText.setText("用户1***" + (random.nextInt(8999) + 1000));
        dateText.setText(dateFormat.format(new Date()));
        int amount = random.nextInt(100 - 5) + 5;
        amountText.setText(amount + "元");
        descText.setText("提现了" + amount + "元，微信打款已到账");
    }


}
