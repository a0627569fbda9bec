/*
 * Binds the rows of the chengyu level reward list, each showing correct-answer progress against a
 * target and a status button for claiming a money reward. Progress and claim flags come from the
 * AppConfig singleton at bind time, so a rebind is all that is needed to reflect new state. A
 * claim marks the level received, adds the reward to the stored level amount, shows RewardDialog,
 * passes the list to LevelRewardDialogChengyu.markUnlockedItems, rebinds all rows and then calls
 * the optional Listener. Rows inflate the chengyu item layout, and the incomplete-state button
 * dismisses the dialog supplied through setDialog.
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

import com.bumptech.glide.Glide;
import com.my.sdk.R;

import java.util.List;

import unnamed.AppConfig;

public class AdapterLevelChengyu extends RecyclerView.Adapter{

    public Context context;
    /**
     * Display-ordered rows; the same list object goes to markUnlockedItems after a claim, so what
     * it changes appears on the next rebind.
     */
    public List<ChengyuItem> items;
    /**
     * May be null, in which case a claim finishes without the refresh callback.
     */
    public Listener listener;
    /**
     * Null until setDialog runs; the incomplete button dismisses it.
     */
    public Dialog dialog;

    public AdapterLevelChengyu(Context context, List<ChengyuItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ChengyuItem item = items.get(position);

        // Integer division by 100 before appending 元, so a reward of 350 displays as 3元 and 50 as
        // 0元.
        viewHolder.getAmountText().setText(item.reward / 100 + "元");
        // Displays successes over target, such as 4/5; successes beyond the target are shown as
        // is, e.g. 8/5.
        viewHolder.getProgressText().setText(AppConfig.getInstance().getAnswerSuccessNum() + "/" + item.target);
        viewHolder.getProgressBar().setMax(item.target);
        // ProgressBar clamps progress to max, so any count at or above the target fills the bar.
        viewHolder.getProgressBar().setProgress(AppConfig.getInstance().getAnswerSuccessNum());

        // The button has three states: claimed, claimable when successes reach the target, and
        // incomplete.
        if (AppConfig.getInstance().isReceived(item.level)) {
            viewHolder.getStatusImage().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_ylq));
            // Drops a claim listener a recycled holder may still carry, so a claimed level cannot
            // be claimed twice.
            viewHolder.getStatusImage().setOnClickListener(null);
        } else {
            if (AppConfig.getInstance().getAnswerSuccessNum() >= item.target) {
                viewHolder.getStatusImage().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_lq));
                viewHolder.getStatusImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked again on tap because the level may have become received after
                        // binding, e.g. through a quick second tap before the rebind; without it
                        // the reward would be added twice.
                        if (!AppConfig.getInstance().isReceived(item.level)) {
                            AppConfig.getInstance().setReceived(item.level, true);
                            // The stored amount grows by the raw reward, not the divided display
                            // figure.
                            AppConfig.getInstance().setLevelAmount(AppConfig.getInstance().getLevelAmount() + item.reward);
                            RewardDialog.showDialog(context, item.reward / 100 + "");
                            // Called before notifyDataSetChanged so the rebind sees whatever it
                            // updates in the items.
                            LevelRewardDialogChengyu.markUnlockedItems(items);
                            // Rebinds the whole list because markUnlockedItems is given every
                            // item, not only the claimed one.
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                    }
                });
            } else {
                viewHolder.getStatusImage().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_qwc));
                viewHolder.getStatusImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // With no dialog set, the exception thrown here is caught and printed
                            // and nothing else happens.
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        viewHolder.getLevelText().setText("LV." + item.level);

        // unlocked is never assigned by the constructor, so it defaults to false and rows render
        // locked until other code sets it.
        if (item.unlocked) {
            viewHolder.getLockHint().setVisibility(View.GONE);
            viewHolder.getLockAmount().setVisibility(View.GONE);

            viewHolder.getProgressBar().setVisibility(View.VISIBLE);
            viewHolder.getAmountText().setVisibility(View.VISIBLE);
            viewHolder.getNameText().setVisibility(View.VISIBLE);
            viewHolder.getProgressLayout().setVisibility(View.VISIBLE);
            viewHolder.getStatusImage().setVisibility(View.VISIBLE);

            // No URL means the launcher icon; with a URL, Glide shows that icon as a placeholder
            // while loading.
            String imgUrl = AppConfig.getInstance().getHeadImgUrl();
            if (imgUrl != null) {
                Glide.with(context).load(imgUrl).placeholder(R.mipmap.ic_launcher)
                        .into(viewHolder.getAvatar());
            } else {
                viewHolder.getAvatar().setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
            }
            viewHolder.getLevelText().setVisibility(View.VISIBLE);

            // With target 5 and 2 successes this is 3, shown as the remaining answers; at zero or
            // below the ready text is used instead.
            int needCount = item.target - AppConfig.getInstance().getAnswerSuccessNum();
            if (needCount > 0) {
                viewHolder.getNameText().setText("再答对" + needCount + "题可领取奖励");
            } else {
                viewHolder.getNameText().setText("可领取奖励");
            }
        } else {
            viewHolder.getProgressBar().setVisibility(View.GONE);
            viewHolder.getAmountText().setVisibility(View.GONE);
            viewHolder.getNameText().setVisibility(View.GONE);
            viewHolder.getProgressLayout().setVisibility(View.GONE);
            viewHolder.getStatusImage().setVisibility(View.GONE);
            viewHolder.getLevelText().setVisibility(View.GONE);

            viewHolder.getLockHint().setVisibility(View.VISIBLE);
            viewHolder.getLockAmount().setVisibility(View.VISIBLE);
            // The lock icon occupies the avatar view here; the unlocked branch reloads the avatar
            // each time, restoring it on reuse.
            viewHolder.getAvatar().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lock));
            viewHolder.getLockHint().setVisibility(View.VISIBLE);
            viewHolder.getLockAmount().setText(item.reward / 100 + "元");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the inflated row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_level_reward_item_chengyu, parent, false));
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Resolves all row views once when the holder is created so binding only reads fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView lockHint;
        public TextView lockAmount;
        public TextView progressText;
        public ImageView statusImage;
        public TextView amountText;
        public ProgressBar progressBar;
        public TextView nameText;
        public RelativeLayout progressLayout;
        public TextView levelText;

        public TextView getAmountText() {
            return amountText;
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public TextView getLockHint() {
            return lockHint;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getLockAmount() {
            return lockAmount;
        }

        public TextView getProgressText() {
            return progressText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public RelativeLayout getProgressLayout() {
            return progressLayout;
        }

        public ImageView getStatusImage() {
            return statusImage;
        }

        public TextView getLevelText() {
            return levelText;
        }

        public ViewHolder(@NonNull View v) {
            super(v);
            avatar = v.findViewById(R.id._ImageViewAvatar);
            lockHint = v.findViewById(R.id._TextViewLockHint);
            lockAmount = v.findViewById(R.id._TextViewLockAmount);
            progressText = v.findViewById(R.id._TextViewProgress);
            statusImage = v.findViewById(R.id._ImageViewStatus);
            amountText = v.findViewById(R.id._TextViewAmount);
            progressBar = v.findViewById(R.id._ProgressBar);
            nameText = v.findViewById(R.id._TextViewName);
            progressLayout = v.findViewById(R.id._RelativeLayoutProgress);
            levelText = v.findViewById(R.id._TextViewLevel);
        }
    }

    /**
     * One reward level: level keys AppConfig's received flags, target is the required number of
     * correct answers, and reward is displayed after division by 100.
     */
    public static class ChengyuItem {
        public int level;
        public int target;
        public int reward;
        public boolean unlocked;

        public ChengyuItem(int level, int target, int reward, int unlockAfterLevel) {
            this.level = level;
            this.target = target;
            this.reward = reward;
        }
    }

    /**
     * Invoked after a successful claim, after the adapter has rebound its rows.
     */
    public interface Listener {
        void onRefresh();
    }
}
