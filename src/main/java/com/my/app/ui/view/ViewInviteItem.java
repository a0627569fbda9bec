package com.my.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.my.sdk.R;

import unnamed.StringUtils2;

/**
 * Invite list row showing rank, avatar, nickname, amount and a receive button. Taps on the button
 * go to Listener.
 */
public class ViewInviteItem extends RelativeLayout implements View.OnClickListener {

    public interface Listener {
        void onReceiveClick();
    }

    public Context context;

    public TextView titleText;
    public TextView amountText;
    public TextView nicknameText;
    public ImageView avatarImage;
    public TextView notActivatedText;
    public ImageView receiveButton;

    public boolean enabled = false;

    public Listener listener;

    public ViewInviteItem(Context context) {
        super(context);
        initView(context);
    }

    public ViewInviteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewInviteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_invite_item, this);

        titleText = findViewById(R.id._TextViewTitle);
        amountText = findViewById(R.id._TextViewAmounnt);
        avatarImage = findViewById(R.id._ImageViewAvatar);
        notActivatedText = findViewById(R.id._TextViewNotActivation);
        receiveButton = findViewById(R.id._ImageViewReceive);
        nicknameText = findViewById(R.id._TextViewNickname);

        receiveButton.setOnClickListener(this);
    }

    /**
     * Only the receive button registers this handler, so every click here is a receive tap. With
     * no listener set, the tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onReceiveClick();
        }
    }

    /**
     * The position is shown exactly as passed, so callers supply the rank number they want
     * displayed.
     */
    public void setTitle(int position) {
        titleText.setText("第" + (position) + "位");
    }

    public void setAmount(String amount) {
        amountText.setText(amount);
    }

    public void setAvatar(String avatar) {
        // An empty avatar URL falls back to the default image. Otherwise Glide loads it using the
        // stored context.
        if (StringUtils2.isEmpty(avatar)) {
            avatarImage.setImageResource(R.mipmap.ic_default_avatar);
        } else {
            Glide.with(context).load(avatar).into(avatarImage);
        }
    }

    /**
     * Three states keyed on exact label text. "为你赚钱中..." shows nickname and amount. "未激活" shows
     * nickname and the not-activated text. Any other value, including null, hides the nickname and
     * shows the receive button and amount. The avatar is visible in every state.
     */
    public void setShareType(String type) {
        avatarImage.setVisibility(VISIBLE);
        if ("为你赚钱中...".equals(type)) {
            nicknameText.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(GONE);
            notActivatedText.setVisibility(GONE);
        } else if ("未激活".equals(type)) {
            receiveButton.setVisibility(GONE);
            notActivatedText.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.GONE);
        } else {
            nicknameText.setVisibility(GONE);
            notActivatedText.setVisibility(GONE);
            receiveButton.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only swaps the not-activated text for the button. Nickname and amount visibility are left
     * unchanged.
     */
    public void showReceiveButton() {
        notActivatedText.setVisibility(GONE);
        receiveButton.setVisibility(View.VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNicname(String nickname) {
        nicknameText.setText(nickname);
    }
}
