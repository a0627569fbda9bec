/*
 * Lists reward tiers in a RecyclerView, each row showing the shared counter from
 * AppConfig.getAppMarkAd() against that tier's threshold. Once the counter reaches a threshold,
 * the row's status image becomes a claim button. A tap calls ApiClient.receiveTaskReward on an IO
 * thread and parses the JSON reply on the main thread. On success it adds the RedPacket amount to
 * the stored total and reports the result to the Listener. The list is replaced wholesale through
 * updateItems, and the listener and dialog are supplied through setters after construction.
 */
package com.my.app.ui.dialog.level_reward;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.Box;
import unnamed.ToastUtil;

public class AdapterXianjinTask extends RecyclerView.Adapter {

    /**
     * Used only to get a LayoutInflater for row layouts.
     */
    public Context context;

    /**
     * Rows are bound by position from this list, and getItemCount reads its size, so it must not
     * be null.
     */
    public List<Item> items;

    /**
     * Optional; every callback site checks it for null first.
     */
    public Listener listener;
    public Dialog dialog;

    public AdapterXianjinTask(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The reward callback reads the listener through this accessor at reply time, so a listener
     * set after binding is still reached.
     */
    public static Listener getListener(AdapterXianjinTask adapter) {
        return adapter.listener;
    }

    /**
     * Swaps the list reference and redraws every row; a null list throws at the size log before
     * any redraw happens.
     */
    public void updateItems(List<Item> datas) {
        this.items = datas;
        LogUtil.wxz("this.datas==" + items.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself; passing the
        // parent still supplies the row's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_xianjin_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Item item = items.get(position);

        // Shows counter over threshold, such as "7/10"; the counter can run past the threshold,
        // such as "12/10".
        ViewHolder.getProgressText(vh).setText(AppConfig.getInstance().getAppMarkAd() + "/" + item.threshold);

        // Max is set before progress because a recycled holder keeps the previous row's max.
        // Suppose the old max is 10 and the new progress is 30: setting progress first would clamp
        // it to 10, and that 10 would stay after setMax(55).
        ViewHolder.getProgressBar(vh).setMax(item.threshold);
        ViewHolder.getProgressBar(vh).setProgress(AppConfig.getInstance().getAppMarkAd());

        ViewHolder.getLockHint(vh).setText("打开" + item.threshold + "个红包");

        // A tier becomes claimable as soon as the counter equals its threshold, so a counter of 10
        // unlocks a threshold of 10.
        if (AppConfig.getInstance().getAppMarkAd() >= item.threshold) {
            ViewHolder.getStatusImage(vh).setImageResource(R.mipmap.task_lq);
            // The click listener is replaced on every bind because holders are reused across rows.
            ViewHolder.getStatusImage(vh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The level is captured from the item bound at this moment and is what the
                    // server is asked to pay out.
                    int level = item.level;
                    Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                                @Override
                                public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                                    // This blocking call runs on the IO scheduler because of
                                    // subscribeOn below, and exactly one Box is emitted per tap.
                                    emitter.onNext(ApiClient.getInstance().receiveTaskReward(level));
                                }
                            }, BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())//在IO线程加载数据
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Box<String>>() {
                                @Override
                                public void accept(Box<String> stringBox) throws Throwable {
                                    // A non-null getItem() marks the request as failed; its
                                    // message is logged and a retry toast is shown, and the
                                    // listener is not called.
                                    if (stringBox.getItem() != null) {
                                        ToastUtil.showToast("发生异常请重试");
                                        LogUtil.wxz("taskReward异常===" + stringBox.getItem().getLocalizedMessage());
                                    } else {
                                        // Any parse error, such as a missing Msg, Code or
                                        // RedPacket key, lands in the catch below, which only logs
                                        // it.
                                        try {
                                            String data = stringBox.getValue();
                                            LogUtil.wxz("taskReward---data:" + data);
                                            JSONObject jsonObject = new JSONObject(data);
                                            String msg = jsonObject.getString("Msg");
                                            int code = jsonObject.getInt("Code");
                                            // Code 0 is the only success case; any other code
                                            // shows the server's Msg as a toast.
                                            if (code == 0) {
                                                String redpacket = jsonObject.getString("RedPacket");
                                                LogUtil.wxz("taskReward----redpacket===" + redpacket + "---msg===" + msg);
                                                // The server amount is added to the stored total,
                                                // which is written back as a string; for example,
                                                // "0.5" plus a stored "1.0" stores "1.5".
                                                Double redpacketDouble = Double.parseDouble(redpacket);
                                                Double totalRedPacketDouble = Double.valueOf(AppConfig.getInstance().getTotalRedPacket());
                                                Double result = redpacketDouble + totalRedPacketDouble;
                                                AppConfig.getInstance().setTotalRedPacket(result + "");

                                                if (getListener(AdapterXianjinTask.this) != null) {
                                                    getListener(AdapterXianjinTask.this).onReward(redpacket);
                                                }
                                                // All rows are redrawn after a successful claim so
                                                // their progress and status re-read AppConfig.
                                                notifyDataSetChanged();
                                            } else {
                                                LogUtil.wxz("taskReward---code===" + code + "---msg===" + msg);
                                                ToastUtil.showToast(msg);
                                                if (getListener(AdapterXianjinTask.this) != null) {
                                                    // A rejected claim still notifies the listener, with
                                                    // "0" as the amount.
                                                    getListener(AdapterXianjinTask.this).onReward("0");
                                                }
                                            }
                                        } catch (Exception e) {
                                            LogUtil.wxz("解析异常----" + e.getLocalizedMessage().toString());
                                        }

                                    }
                                }
                            });
                }
            });
        } else {
            // Below the threshold the listener is cleared, so a holder recycled from a claimable
            // row cannot start a claim.
            ViewHolder.getStatusImage(vh).setImageResource(R.mipmap.task_ing);
            ViewHolder.getStatusImage(vh).setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated row; onBindViewHolder reaches them through
     * the static getters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView lockHint;
        public TextView progressText;
        public ImageView statusImage;
        public ProgressBar progressBar;
        public RelativeLayout progressLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id._ImageViewAvatar);
            lockHint = itemView.findViewById(R.id._TextViewLockHint);
            progressText = itemView.findViewById(R.id._TextViewProgress);
            statusImage = itemView.findViewById(R.id._ImageViewStatus);
            progressBar = itemView.findViewById(R.id._ProgressBar);
            progressLayout = itemView.findViewById(R.id._RelativeLayoutProgress);
        }

        public static TextView getProgressText(ViewHolder holder) {
            return holder.progressText;
        }

        public static TextView getLockHint(ViewHolder holder) {
            return holder.lockHint;
        }

        public static ProgressBar getProgressBar(ViewHolder holder) {
            return holder.progressBar;
        }

        public static ImageView getStatusImage(ViewHolder holder) {
            return holder.statusImage;
        }
    }

    /**
     * One tier: level is passed to receiveTaskReward and threshold is the counter value needed
     * before the tier can be claimed.
     */
    public static class Item {
        public int level;
        public int threshold;
        public int reward;
        public boolean unlocked;

        public Item(int level, int threshold, int reward, int unlocked) {
            this.level = level;
            this.threshold = threshold;
            this.reward = reward;
        }
    }

    /**
     * onReward receives the server's RedPacket string on success, or "0" when the server returns a
     * non-zero code.
     */
    public interface Listener {
        void onReward(String reward);
    }
}
