/*
 * Shows a grid of red-envelope slots and runs a background thread that shakes the unclaimed slots
 * after a period with no user activity. Each slot's claimed flag and reward text are read from
 * AppConfig by adapter position. Tapping an unclaimed slot opens SurpriseRedEnvelopeS2Dialog, and
 * opening it calls showRewardVideo. A fully watched video marks the slot as claimed, requests the
 * reward on an io thread, stores the returned amounts in AppConfig and shows RewardResult2Dialog
 * on the main thread. The shake thread is started and stopped with the RecyclerView's window
 * attachment, and it reads lastActivityTime, which refreshLastActivityTime resets.
 */
package com.my.app.ui.activity.ttchb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.dialog.RewardResult2Dialog;
import com.my.app.ui.dialog.SurpriseRedEnvelopeS2Dialog;
import com.my.app.ui.fragment.jqcg.LogUtil;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.MainThreadExecutor;
import unnamed.Logger6;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.ToastUtil;

/**
 * items decides only how many slots exist, through getItemCount. Item.claimed is never read here,
 * because every per-slot state comes from AppConfig.
 */
public class Adapter extends RecyclerView.Adapter {
    public static final String TAG = "Adapter";

    /**
     * The same list object TTCHBActivity owns, which it fills after building the adapter, so
     * getItemCount follows the caller's later changes.
     */
    public List<Item> items;

    public Context context;

    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;

        // 用户超过5秒无操作时，依次抖动未领取的红包
        shakeRunnable = new Runnable() {
            @Override
            public void run() {
                // This loop runs until its thread is interrupted, which happens when the grid
                // leaves the window or the adapter is removed. Once more than
                // 5000 ms have passed since lastActivityTime, it walks every unflagged slot with a
                // one-second pause before each shake. The pass then repeats for as long as no
                // activity is recorded.
                while (!Thread.currentThread().isInterrupted()) {
                    // Worked case: with lastActivityTime at 10000 ms, a pass starts at 15001 ms
                    // (difference 5001) but not at exactly 15000, because the test is strictly
                    // greater.
                    if (System.currentTimeMillis() - lastActivityTime > 5000) {
                        for (int i = 0; i < items.size(); i++) {
                            // A flagged slot is a claimed one, so only unclaimed slots shake. With
                            // three unclaimed slots, one pass takes about three seconds of sleeps.
                            if (!AppConfig.getInstance().isCcthbFlagged(i)) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    return;
                                }

                                // imageViews is in bind order. The size check yields null and
                                // skips the shake when fewer views than slots have been bound so
                                // far.
                                final ImageView view = i < imageViews.size() ? imageViews.get(i) : null;
                                if (view != null) {
                                    // Views may only be touched on the main thread, so starting
                                    // the animation is handed to MainThreadExecutor instead of
                                    // running on the shake thread.
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.startAnimation(createShakeAnimation());
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        };
        startShakeThread();
    }

    /**
     * Holds null whenever no shake thread is running. Only startShakeThread and stopShakeThread
     * write it.
     */
    private Runnable shakeRunnable;
    private Thread shakeThread;

    /**
     * Ties the shake thread to the grid's window attachment, so detaching stops it and a later
     * re-attach starts a new one.
     */
    private final View.OnAttachStateChangeListener shakeAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startShakeThread();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopShakeThread();
        }
    };

    /**
     * Does nothing while a thread exists. A fresh Thread is built each time because a finished
     * Thread cannot be started again.
     */
    private void startShakeThread() {
        if (shakeThread == null) {
            shakeThread = new Thread(shakeRunnable);
            shakeThread.start();
        }
    }

    /**
     * The interrupt ends the loop either at its while check or inside sleep, whose catch returns.
     * Clearing the field lets the next start create a new thread.
     */
    private void stopShakeThread() {
        if (shakeThread != null) {
            shakeThread.interrupt();
            shakeThread = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(shakeAttachListener);
        // An already attached view will not fire onViewAttachedToWindow, so the thread is started
        // directly. The constructor's thread makes this a no-op if it is still running.
        if (recyclerView.isAttachedToWindow()) {
            startShakeThread();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(shakeAttachListener);
        // Removing the listener first keeps a later window attach of this RecyclerView from
        // restarting the thread for an adapter it no longer shows.
        stopShakeThread();
    }

    /**
     * Starts at construction, so the first idle interval counts from when the adapter was created.
     */
    public long lastActivityTime = System.currentTimeMillis();
    public List<ImageView> imageViews = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ttchb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder_, final int position) {
        final ViewHolder viewHolder = (ViewHolder) viewHolder_;
        // Captured once per bind. The click listener uses this snapshot, so a claim only changes
        // click behaviour after the slot is rebound.
        final boolean flagged = AppConfig.getInstance().isCcthbFlagged(position);

        // Appended on every bind. The shake loop reads entries by index.
        imageViews.add(viewHolder.statusImage);

        // A claimed slot shows its amount with the image unselected. An unclaimed slot shows the
        // selected image and hides the text.
        if (flagged) {
            viewHolder.statusImage.setSelected(false);
            viewHolder.rewardValueText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusImage.setSelected(true);
            viewHolder.rewardValueText.setVisibility(View.GONE);
        }

        // The text is set even while hidden, with 元 appended to the stored value.
        viewHolder.rewardValueText.setText(AppConfig.getInstance().getRewardValue(position) + "元");

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a slot already claimed at bind time do nothing.
                if (flagged) {
                    return;
                }

                SurpriseRedEnvelopeS2Dialog.show(context, new SurpriseRedEnvelopeS2Dialog.Listener() {
                    @Override
                    public void onOpen() {
                        showRewardVideo(context, position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        };

        // The same listener is set on the cell and on both children, so a tap anywhere in the cell
        // behaves the same.
        viewHolder.itemView.setOnClickListener(onClickListener);
        viewHolder.statusImage.setOnClickListener(onClickListener);
        viewHolder.rewardValueText.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusImage;
        public TextView rewardValueText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(R.id._ImageViewStatus);
            rewardValueText = itemView.findViewById(R.id._TextViewRewardValue);
        }
    }

    public static class Item {
        public boolean claimed;

        public Item(boolean claimed) {
            this.claimed = claimed;
        }
    }

    // 创建震动动画
    public final Animation createShakeAnimation() {
        // The view moves from x=0 to x=20. CycleInterpolator(5) turns the 100 ms into five
        // back-and-forth swings of about 20 ms each.
        Animation animation = new TranslateAnimation(0, 20, 0, 0);
        animation.setDuration(100);
        animation.setInterpolator(new CycleInterpolator(5));
        return animation;
    }

    // 刷新最后一次用户活动时间
    public void refreshLastActivityTime() {
        // Called from TTCHBActivity.onTouchEvent, which delays the next shake pass by another five
        // seconds.
        lastActivityTime = System.currentTimeMillis();
    }

    /**
     * Set from loadDefaultRewardVideo's return value and read inside that call's listener
     * callbacks.
     */
    public RewardVideoAd rewardVideoAd;

    public final void showRewardVideo(final Context context, final int position) {
        // When loading finishes later, onLoadSucc dismisses the spinner shown below and then shows
        // the ad. onLoadFail dismisses it and shows a toast.
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(context, new RewardVideoAdListenerAdapter() {

            @Override
            public void onLoadFail() {
                ToastUtil.show("广告加载失败");
                LoadingUtils.getInstance().dismissLoading();
            }

            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                rewardVideoAd.show(context);
            }

            @Override
            public void onClose() {
                // If the video was not watched to the end, only the full-video toast appears and
                // nothing is stored.
                if (rewardVideoAd.isReward()) {
                    // The slot is flagged before the server call, so it stays claimed even when
                    // the request fails and the delayed-reward toast is shown.
                    AppConfig.getInstance().setCcthbFlag(position, true);

                    AppConfig.getInstance().addAppMarkAd();
                    final long customAdId = rewardVideoAd.getCustomAdId();
                    // requestReward runs synchronously inside subscribe, so it is moved to
                    // Schedulers.io(). Results are observed on the main thread because they show
                    // toasts and dialogs.
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                        @Override
                        public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                            Box<String> result = ApiClient.getInstance().requestReward(2, customAdId);
                            emitter.onNext(result);
                        }
                    }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> result) throws Throwable {
                                    // A non-null item from the Box is treated as failure.
                                    // Otherwise getValue is parsed as a JSON object.
                                    if (result.getItem() != null) {
                                        ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                    } else {
                                        String data = result.getValue();
                                        Logger6.d(TAG, "rewardBubble data : " + data);
                                        LogUtil.wxz("获取服务端奖励金额---jsonObject===" + data);
                                        // A JSONException thrown inside this consumer is routed by
                                        // RxJava to the error consumer below, so a malformed body
                                        // also shows the delayed-reward toast.
                                        JSONObject jsonObject = new JSONObject(data);
                                        // Each key is optional. isNull is true for a missing key
                                        // or a JSON null, and in both cases the stored value is
                                        // left unchanged.
                                        if (!jsonObject.isNull("TotalRedPacket")) {
                                            String TotalRedPacket = jsonObject.getString("TotalRedPacket");
                                            AppConfig.getInstance().setTotalRedPacket(TotalRedPacket);
                                        }
                                        if (!jsonObject.isNull("TotalAmount")) {
                                            String TotalAmount = jsonObject.getString("TotalAmount");
                                            AppConfig.getInstance().setTotalAmount(TotalAmount);
                                        }
                                        if (!jsonObject.isNull("CurrentRedPacket")) {
                                            String CurrentRedPacket = jsonObject.getString("CurrentRedPacket");
                                            AppConfig.getInstance().setCurrentRedPacket(CurrentRedPacket);
                                            // Also saved as this slot's reward value, which
                                            // onBindViewHolder displays after the rebind below.
                                            AppConfig.getInstance().setRewardValue(position, CurrentRedPacket);

                                            LogUtil.wxz("RewardResult2Dialog--------Adapter");

                                            RewardResult2Dialog.show(context, CurrentRedPacket,
                                                    new RewardResult2Dialog.Listener() {
                                                        @Override
                                                        public void onClose() {
                                                            // Rebinds every slot so this one shows its claimed
                                                            // state and new amount.
                                                            notifyDataSetChanged();

                                                            AppConfig.getInstance().addReward2CloseTimes();
                                                            try {
                                                                // With a target of 3, the interstitial shows on the
                                                                // 3rd, 6th and later multiples of 3 closes. Any
                                                                // exception here, including division by zero for a
                                                                // target of 0, is swallowed, so closing the dialog
                                                                // still completes.
                                                                if (AppConfig.getInstance().getReward2CloseTimes() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                                                                    Main1Activity.getInstance().showInterstitial();
                                                                }
                                                            } catch (Exception e) {

                                                            }

                                                        }
                                                    });
                                        }
                                        // Stored after the dialog is shown. The dialog itself
                                        // receives only CurrentRedPacket.
                                        if (!jsonObject.isNull("CurrentAmount")) {
                                            String CurrentAmount = jsonObject.getString("CurrentAmount");
                                            AppConfig.getInstance().setCurrentAmount(CurrentAmount);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    // Reached for request failures and for exceptions thrown by
                                    // the result consumer.
                                    Logger6.d(TAG, "rewardBubble error : " + throwable);
                                    ToastUtil.show("很抱歉，由于网络信号差，本次奖励延迟发放，奖励将在下次一并发放。");
                                }
                            });
                } else {
                    ToastUtil.show("看完完整视频才能领取奖励");
                }
            }
        });

        // A null ad from loadDefaultRewardVideo is treated as a load failure.
        if (rewardVideoAd != null) {
            // A ready ad is shown at once, and only this path sets the reward type and app
            // visibility. Otherwise a spinner stays up until onLoadSucc or onLoadFail dismisses
            // it.
            if (rewardVideoAd.isReady()) {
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
