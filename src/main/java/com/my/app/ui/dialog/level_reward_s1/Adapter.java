/*
 * Binds each level-reward tier to a row showing its cash amount, its rewarded-video progress and a
 * claim button, reading the watched-video count and the claimed flag from the AppConfig singleton
 * on every bind. The rows are only as current as the last notifyDataSetChanged. Claiming a tier
 * writes the claimed flag and the added amount back to AppConfig, shows RewardDialog, reruns
 * LevelRewardS1Dialog's unlock rule over the same list, rebinds all rows and calls the listener.
 * Tapping a tier that is not yet reached dismisses the dialog given to setDialog.
 */
package com.my.app.ui.dialog.level_reward_s1;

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
import com.my.sdk.ad.AdType;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ImageLoader;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to the nested
 * ViewHolder, which onCreateViewHolder always returns.
 */
public class Adapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shared with the caller, and the claim handler changes the unlocked flags of these same Item
     * objects in place.
     */
    public List<Item> items;
    /**
     * Optional; it is called after a successful claim and skipped when null.
     */
    public Listener listener;
    /**
     * Stays null until setDialog is called; only the not-yet-reached button uses it.
     */
    public Dialog dialog;

    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Item item = items.get(position);

        // reward is held in hundredths and divided as an int, so 15000 shows as 150元 and any
        // remainder is dropped.
        h.getAmountText().setText(item.reward / 100 + "元");
        // Shows the global rewarded-video count over this tier's target, e.g. 20/24; the count is
        // not capped, so it can read above the target.
        h.getProgressText().setText(AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO) + "/" + item.requiredVideos);

        // Because max is the tier's target, a count at or above the target fills the bar.
        h.getProgressBar().setMax(item.requiredVideos);
        h.getProgressBar().setProgress(AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO));

        // Three button states: already claimed with no action, claimable once the count reaches
        // the target, or not yet reached.
        if (AppConfig.getInstance().isReceived(item.level)) {
            h.getStatusIcon().setImageDrawable(context.getResources().getDrawable( R.mipmap.ic_button_ylq_s2));
            // Holders are recycled, so the click handler from an earlier bind must be cleared
            // here.
            h.getStatusIcon().setOnClickListener(null);
        } else {
            if (AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO) >= item.requiredVideos) {
                h.getStatusIcon().setImageDrawable(context.getResources().getDrawable( R.mipmap.ic_button_lq_s2));
                h.getStatusIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is checked again so that a second tap before the rebind cannot
                        // add the reward twice.
                        if (!AppConfig.getInstance().isReceived(item.level)) {
                            AppConfig.getInstance().setReceived(item.level, true);
                            // Adds the raw hundredths value, so claiming a 10000 tier raises the
                            // stored amount by 10000.
                            AppConfig.getInstance().setLevelAmount(AppConfig.getInstance().getLevelAmount() + item.reward);
                            RewardDialog.show(context, (item.reward / 100) + "");
                            // A claim can change which tiers count as open, so the unlock rule
                            // runs again before the redraw; it also refreshes the dialog header.
                            LevelRewardS1Dialog.markUnlockedItems(items);
                            // Rebinding every row turns this button into the claimed state and can
                            // reveal newly opened tiers.
                            notifyDataSetChanged();
                            if (listener != null) listener.onRefresh();
                        }
                    }
                });
            } else {
                h.getStatusIcon().setImageDrawable(context.getResources().getDrawable( R.mipmap.ic_button_qwc_s2));
                h.getStatusIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If setDialog was never called, dialog is null here, and the catch prints
                        // the resulting exception instead of letting it propagate.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        h.getLevelText().setText("LV." + item.level);

        // Open rows show the progress, the amount and the button; locked rows hide them and show
        // only a lock icon and the amount.
        if (item.unlocked) {
            h.getLockHint().setVisibility(View.GONE);
            h.getLockAmount().setVisibility(View.GONE);

            h.getProgressBar().setVisibility(View.VISIBLE);
            h.getAmountText().setVisibility(View.VISIBLE);
            h.getNameText().setVisibility(View.VISIBLE);
            h.getProgressLayout().setVisibility(View.VISIBLE);
            h.getStatusIcon().setVisibility(View.VISIBLE);

            // With no stored avatar URL the launcher icon is loaded directly; otherwise Glide
            // shows the launcher icon as a placeholder while the URL loads.
            String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
            if (headImgUrl != null) {
                Glide.with(context).load(headImgUrl).placeholder(R.mipmap.ic_launcher).into(h.getAvatar());
            } else {
                ImageLoader.loadResource(h.getAvatar(),  R.mipmap.ic_launcher);
            }
            h.getLevelText().setVisibility(View.VISIBLE);
            // For example, a target of 24 with 20 watched gives remain 4 and asks for 4 more
            // videos; at 24 or more the text just says the reward can be claimed.
            int remain = item.requiredVideos - AppConfig.getInstance().getLocalAdCount(AdType.REWARDED_VIDEO);
            if (remain > 0) {
                h.getNameText().setText("再看" + remain + "个视频可领取奖励");
            } else {
                h.getNameText().setText("可领取奖励");
            }
        } else {
            h.getProgressBar().setVisibility(View.GONE);
            h.getAmountText().setVisibility(View.GONE);
            h.getNameText().setVisibility(View.GONE);
            h.getProgressLayout().setVisibility(View.GONE);
            h.getStatusIcon().setVisibility(View.GONE);
            h.getLevelText().setVisibility(View.GONE);

            h.getLockHint().setVisibility(View.VISIBLE);
            h.getLockAmount().setVisibility(View.VISIBLE);
            // The lock icon takes the avatar's place on locked rows.
            h.getAvatar().setImageDrawable(context.getResources().getDrawable( R.mipmap.ic_lock_s2));
            h.getLockHint().setVisibility(View.VISIBLE);
            h.getLockAmount().setText((item.reward / 100) + "元");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_level_reward_item_s2, parent, false));
    }

    /**
     * Looks up the row views once for each inflated row; the getters return these cached
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView lockHint;
        public TextView lockAmount;
        public TextView amountText;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView nameText;
        public RelativeLayout progressLayout;
        public ImageView statusIcon;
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

        public ImageView getStatusIcon() {
            return statusIcon;
        }

        public TextView getLevelText() {
            return levelText;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById( R.id._ImageViewAvatar);
            lockHint = itemView.findViewById( R.id._TextViewLockHint);
            lockAmount = itemView.findViewById( R.id._TextViewLockAmount);
            progressText = itemView.findViewById( R.id._TextViewProgress);
            statusIcon = itemView.findViewById( R.id._ImageViewStatus);

            amountText = itemView.findViewById( R.id._TextViewAmount);
            progressBar = itemView.findViewById( R.id._ProgressBar);

            nameText = itemView.findViewById( R.id._TextViewName);
            progressLayout = itemView.findViewById( R.id._RelativeLayoutProgress);
            levelText = itemView.findViewById( R.id._TextViewLevel);
        }
    }

    /**
     * Called after a claim so the host can refresh views that depend on the new total.
     */
    public interface Listener {
        void onRefresh();
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * level labels the row, requiredVideos is the rewarded-video target and reward is in
     * hundredths; unlocked starts false and only the dialog's unlock rule sets it.
     */
    public static class Item {
        public int level;
        public int requiredVideos;
        public int reward;
        public boolean unlocked;

        public Item(int level, int requiredVideos, int reward, int extra) {
            this.level = level;
            this.requiredVideos = requiredVideos;
            this.reward = reward;
        }
    }
}
