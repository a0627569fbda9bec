/*
 * Renders a chat-style list in which each Item is either a text message or a red-envelope message,
 * placed on the right or left depending on whether it is the user's own. Tapping an unopened
 * envelope opens WXHBDialog, and choosing to open it calls showRewardAd. That method loads a
 * reward video and, after a completed view, requests the reward from ApiClient on an io thread,
 * stores the returned totals in AppConfig, marks the item opened and starts RedResultActivity.
 * Tapping an opened envelope goes straight to RedResultActivity with the amount stored on the
 * item. The items list is held by reference, so whoever changes it must call a notify method
 * afterwards.
 */
package com.my.app.ui.fragment.hbq;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.activity.red_result.RedResultActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.WXHBDialog;
import com.my.app.ui.fragment.hbqun.chat.ChatActivity;
import com.my.app.ui.fragment.hbqun.chat.UserItem;
import com.my.sdk.R;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.StringUtils2;
import unnamed.ApiClient;
import unnamed.Logger6;
import unnamed.ImageLoader;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.ToastUtil;

public class Adapter extends RecyclerView.Adapter {
    public static final String TAG = "Adapter";
    public List<Item> items;
    public Context context;
    /**
     * View type for the user's own messages; every other item uses type 0 and the left layout, so
     * the value only has to differ from 0.
     */
    public static final int TYPE_RIGHT = 9999;
    /**
     * Holds the ad most recently returned by showRewardAd; the listener callbacks read the ad only
     * through this field, so they see whichever ad was loaded last.
     */
    public RewardVideoAd rewardVideoAd;

    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ownership alone chooses the layout; the message type only toggles the envelope icon in
        // onBindViewHolder.
        if (items.get(position).isMine()) return TYPE_RIGHT;
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Item item = items.get(position);
        // The icon is selected while the envelope is unopened, so a selector drawable can show the
        // closed state; it flips once setOpened(true) is called and the row is rebound.
        viewHolder.rpIcon.setSelected(!item.isOpened());
        viewHolder.content.setText(item.message);
        // Holders are reused across rows, so visibility is set explicitly both ways: text hides
        // the envelope icon and every other type shows it.
        if (item.type == MESSAGE_TYPE.TEXT) {
            viewHolder.rpIcon.setVisibility(View.GONE);
        } else {
            viewHolder.rpIcon.setVisibility(View.VISIBLE);
        }

        viewHolder.nickname.setText(item.nickname);
        // The user's own avatar uses the configured head image URL and falls back to the item's
        // resource when that URL is empty.
        if (item.isMine()) {
            String url = AppConfig.getInstance().getHeadImgUrl();
            if (!StringUtils2.isEmpty(url)) {
                ImageLoader.load(viewHolder.avatar, url);
            } else {
                ImageLoader.loadResource(viewHolder.avatar, item.avatarRes);
            }
        } else {
            // A member's avatar opens a one-to-one chat with that member.
            viewHolder.avatar.setOnClickListener(v -> context.startActivity(new Intent(context, ChatActivity.class)
                    .putExtra("item", new UserItem(item.nickname, item.avatarRes))));
            try {
                ImageLoader.loadResource(viewHolder.avatar, item.avatarRes);
            } catch (Exception e) {
                ImageLoader.loadResource(viewHolder.avatar, item.avatarRes);
            }
        }

        // The listener captures this row's Item object and is replaced on every bind, so it always
        // acts on the item bound last.
        viewHolder.rpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unopened envelopes go through the dialog and the ad; opened ones skip both and
                // reopen the result screen with :FIRST false.
                if (!item.isOpened()) {
                    WXHBDialog.showRedPacket(context, item.avatarRes, item.nickname, new WXHBDialog.Listener() {
                        @Override
                        public void onOpen() {
                            showRewardAd(getContext(Adapter.this),item);
                        }

                        @Override
                        public void onCancel() {
                            // The cancel count is only read here; the interstitial shows when it
                            // is a multiple of the configured times, e.g. with 3, counts 0, 3 and
                            // 6 trigger it while 4 does not.
                            int count = AppConfig.getInstance().getCancelRedEnvelope();
                            if (count % AppConfig.getInstance().getInterstitialTarget1ExecTimes() == 0) {
                                try {
                                    // Any exception thrown while showing the interstitial is
                                    // swallowed, so cancelling never fails.
                                    Main1Activity.getInstance().showInterstitial();
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                } else {
                    Intent toResult = new Intent(getContext(Adapter.this), RedResultActivity.class);
                    toResult.putExtra(":NICKNAME", item.nickname);
                    toResult.putExtra(":AVATAR", item.avatarRes);
                    // amount is only set after a successful reward in showRewardAd, so an item
                    // created already opened sends a null amount.
                    toResult.putExtra(":AMOUNT", item.amount);
                    toResult.putExtra(":FIRST", false);
                    toResult.putExtra(":ID", item.id);
                    getContext(Adapter.this).startActivity(toResult);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: TYPE_RIGHT inflates the right-side layout and
        // anything else the left one.
        if (viewType == TYPE_RIGHT)
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_hbq_right, parent, false));
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_hbq_left, parent, false));
    }

    /**
     * Looks up the four views once per inflated row; both layouts must define all four ids,
     * because findViewById returns null for a missing id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView content;
        public ImageView rpIcon;
        public TextView nickname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id._ImageViewAvatar);
            content = itemView.findViewById(R.id._TextViewContent);
            rpIcon = itemView.findViewById(R.id._ImageViewRP);
            nickname = itemView.findViewById(R.id._TextViewNickname);
        }
    }

    /**
     * One chat row. id is a fresh random UUID per instance and is passed to the result screen;
     * opened and amount change once a reward is granted.
     */
    public static class Item {
        public boolean opened;
        public MESSAGE_TYPE type;
        public String message;
        public boolean mine;
        public int avatarRes;
        public String nickname;
        public String id;
        public String amount;

        /**
         * Text-message constructor: opened stays false and amount stays null.
         */
        public Item(MESSAGE_TYPE type, String message, boolean mine, int avatarRes, String nickname) {
            this.type = type;
            this.message = message;
            this.mine = mine;
            this.avatarRes = avatarRes;
            this.nickname = nickname;

            this.id = UUID.randomUUID().toString();
        }

        /**
         * Envelope constructor: always a member's message with mine false, and message stays null,
         * so the bound content text is empty.
         */
        public Item(MESSAGE_TYPE type, boolean opened, int avatarRes, String nickname) {
            this.type = type;
            this.opened = opened;
            this.mine = false;
            this.avatarRes = avatarRes;
            this.nickname = nickname;

            this.id = UUID.randomUUID().toString();
        }

        public boolean isMine() {
            return mine;
        }

        public boolean isOpened() {
            return opened;
        }

        public void setOpened(boolean opened) {
            this.opened = opened;
        }
    }

    public enum MESSAGE_TYPE {
        TEXT,
        RED_ENVELOPE;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static MESSAGE_TYPE[] getAll() {
            return new MESSAGE_TYPE[]{TEXT, RED_ENVELOPE};
        }
    }

    /**
     * Static accessors let the anonymous listeners reach instance fields; this one returns the
     * context given at construction.
     */
    public static Context getContext(Adapter myAdapter) {
        return myAdapter.context;
    }

    public static RewardVideoAd getRewardVideoAd(Adapter adapter) {
        return adapter.rewardVideoAd;
    }

    public static void showRewardAdFor(Adapter adapter, Context context, Item item) {
        adapter.showRewardAd(context, item);
    }

    /**
     * Loads the default reward video with a listener and stores the returned ad in rewardVideoAd,
     * then either shows it at once when it is ready or shows a loading indicator and waits for
     * onLoadSucc. A null ad ends with a load-failure toast, and a reward is only requested in
     * onClose when the ad reports isReward.
     */
    public final void showRewardAd(Context context, Item item) {
        RewardVideoAd rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(context, new RewardVideoAdListenerAdapter() {
            @Override
            public void onClose() {
                //代表用户激励回调
                if (getRewardVideoAd(Adapter.this).isReward()) {
                    // The ad view is counted in AppConfig before the request, so it is recorded
                    // even if the request then fails.
                    AppConfig.getInstance().addAppMarkAd();
                    // The ad id is read on the main thread and captured, because the request below
                    // runs on an io thread.
                    long savedRewardVideoId = getRewardVideoAd(Adapter.this).getCustomAdId();
                    // The flowable emits a single value and never completes; subscribeOn puts
                    // requestReward on Schedulers.io() and observeOn brings the result back to the
                    // main thread.
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            // An exception thrown by requestReward is delivered to the error
                            // consumer below, which shows the delayed-reward toast.
                            emitter.onNext(ApiClient.getInstance().requestReward(2, savedRewardVideoId));
                        }
                    }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> uploadResultBox) throws Throwable {
                                    // A non-null item in the Box is treated as a failed request;
                                    // otherwise getValue holds the JSON body.
                                    if (uploadResultBox.getItem() != null) { //error
                                        ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                    } else {
                                        String data = uploadResultBox.getValue();
                                        Logger6.debug(TAG, "rewardBubble data : " + data);
                                        // A body that is not valid JSON makes this constructor
                                        // throw inside accept, and RxJava then passes the error to
                                        // the error consumer below.
                                        JSONObject jsonObject = new JSONObject(data);
                                        // Each key is optional: a missing or JSON-null key leaves
                                        // the matching AppConfig value unchanged.
                                        if (!jsonObject.isNull("TotalRedPacket")) {
                                            String totalRedPacket = jsonObject.getString("TotalRedPacket");
                                            AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                        }
                                        if (!jsonObject.isNull("TotalAmount")) {
                                            String totalAmount = jsonObject.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(totalAmount);
                                        }
                                        // Only CurrentRedPacket opens the envelope and shows the
                                        // result screen; without it the item stays unopened and
                                        // can be tried again.
                                        if (!jsonObject.isNull("CurrentRedPacket")) {
                                            String currentRedPacket = jsonObject.getString("CurrentRedPacket");
                                            AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                            item.setOpened(true);
                                            // The rebind and the amount assignment both run
                                            // synchronously on the main thread before the next
                                            // layout pass, so the row shows the opened state
                                            // together with the new amount.
                                            Adapter.this.notifyDataSetChanged();
                                            item.amount = currentRedPacket;
                                            Intent toResult = new Intent(context, RedResultActivity.class);
                                            toResult.putExtra(":NICKNAME", item.nickname);
                                            toResult.putExtra(":AVATAR", item.avatarRes);
                                            toResult.putExtra(":AMOUNT", currentRedPacket);
                                            // :FIRST true marks a screen reached right after the
                                            // reward, unlike the false sent when an opened
                                            // envelope is tapped again.
                                            toResult.putExtra(":FIRST", true);
                                            toResult.putExtra(":ID", item.id);
                                            context.startActivity(toResult);
                                        }
                                        if (!jsonObject.isNull("CurrentAmount")) {
                                            String currentAmount = jsonObject.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(currentAmount);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    Logger6.debug(TAG, "rewardBubble error : " + throwable);
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                }
                            });
                } else {
                    // An ad closed without isReward grants nothing and leaves the envelope
                    // unopened.
                    ToastUtil.show("看完完整视频才能领取奖励");
                }
            }

            @Override
            public void onLoadFail() {
                ToastUtil.show("广告加载失败");
                // Dismisses the indicator shown when the ad was not ready; the toast above reports
                // the failure.
                LoadingUtils.getInstance().dismissLoading();
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // The ad is read through the field, because the listener is built before
                // loadDefaultRewardVideo returns the ad.
                getRewardVideoAd(Adapter.this).show(context);
            }
        });

        // Assigned before the readiness check, since onClose and onLoadSucc reach the ad only
        // through this field.
        this.rewardVideoAd = rewardVideoAd;
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                // Only this ready path sets reward type 0 and marks the app visible before
                // showing; the onLoadSucc path shows the ad without either.
                rewardVideoAd.setRewardType(0);
                AppConfig.getInstance().setAppVisible(true);
                rewardVideoAd.show(context);
            } else {
                LoadingUtils.getInstance().showLoading(context);
            }
        } else {
            ToastUtil.show("广告加载失败");
        }
    }
}
