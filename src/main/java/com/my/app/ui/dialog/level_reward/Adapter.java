/*
 * Binds a list of level reward rows in a RecyclerView, each showing progress of correct answers
 * toward a target count and a status button for claiming a money reward. Progress and claim state
 * are read from the AppConfig singleton on every bind, so each row reflects whatever the singleton
 * holds at that moment. Tapping a claimable row records the claim in AppConfig, adds the reward to
 * the stored level amount, shows RewardDialog, passes the list to LevelRewardDialog.applyUnlocks,
 * rebinds every row and then notifies the optional Listener. The dialog given through setDialog is
 * what an incomplete row's button dismisses.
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

public class Adapter extends RecyclerView.Adapter{

    public Context context;
    /**
     * Rows in display order; this same list object is handed to applyUnlocks on a claim, so
     * changes made there show on the following rebind.
     */
    public List<Item> items;
    /**
     * Optional; while null, a claim skips the refresh callback.
     */
    public Adapter.Listener listener;
    /**
     * Stays null until setDialog is called; dismissed when an incomplete row's button is tapped.
     */
    public Dialog dialog;

    public Adapter(Context context, List<Item> items) {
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
        final Item item = items.get(position);

        // reward is divided by 100 with integer division before the 元 suffix, so 250 shows as 2元
        // and 99 as 0元.
        viewHolder.getAmountText().setText(item.reward / 100 + "元");
        // Shows current correct answers over target, e.g. 7/10; the count is not capped, so 12
        // successes on a target of 10 reads 12/10.
        viewHolder.getProgressText().setText(AppConfig.getInstance().getAnswerSuccessNum() + "/" + item.target);
        viewHolder.getProgressBar().setMax(item.target);
        // ProgressBar clamps progress to its max, so counts past the target show a full bar.
        viewHolder.getProgressBar().setProgress(AppConfig.getInstance().getAnswerSuccessNum());

        // Three button states: already claimed, claimable once successes reach the target, or
        // incomplete.
        if (AppConfig.getInstance().isReceived(item.level)) {
            viewHolder.getStatusImage().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_ylq));
            // Clears any claim listener left on a reused holder so a claimed row cannot be claimed
            // again.
            viewHolder.getStatusImage().setOnClickListener(null);
        } else {
            if (AppConfig.getInstance().getAnswerSuccessNum() >= item.target) {
                viewHolder.getStatusImage().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_lq));
                viewHolder.getStatusImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rechecked at tap time because the row may have been claimed after this
                        // listener was bound, e.g. by a second tap before the list rebinds; this
                        // keeps the reward from being added twice.
                        if (!AppConfig.getInstance().isReceived(item.level)) {
                            AppConfig.getInstance().setReceived(item.level, true);
                            // Adds the raw reward value, not the divided-by-100 display value, to
                            // the stored level amount.
                            AppConfig.getInstance().setLevelAmount(AppConfig.getInstance().getLevelAmount() + item.reward);
                            RewardDialog.showDialog(context, item.reward / 100 + "");
                            // Runs before notifyDataSetChanged so the rebind below picks up
                            // whatever it changes in the items.
                            LevelRewardDialog.applyUnlocks(items);
                            // Rebinds every row rather than just this one, since applyUnlocks
                            // receives the whole list.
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
                            // If setDialog was never called, the resulting exception is caught and
                            // printed and the tap does nothing else.
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        viewHolder.getLevelText().setText("LV." + item.level);

        // The constructor does not set unlocked, so it starts false and a row shows locked until
        // other code sets it.
        if (item.unlocked) {
            viewHolder.getLockHint().setVisibility(View.GONE);
            viewHolder.getLockAmount().setVisibility(View.GONE);

            viewHolder.getProgressBar().setVisibility(View.VISIBLE);
            viewHolder.getAmountText().setVisibility(View.VISIBLE);
            viewHolder.getNameText().setVisibility(View.VISIBLE);
            viewHolder.getProgressLayout().setVisibility(View.VISIBLE);
            viewHolder.getStatusImage().setVisibility(View.VISIBLE);

            // A null URL falls back to the launcher icon; otherwise Glide shows that icon while
            // the image loads.
            String imgUrl = AppConfig.getInstance().getHeadImgUrl();
            if (imgUrl != null) {
                Glide.with(context).load(imgUrl).placeholder(R.mipmap.ic_launcher)
                        .into(viewHolder.getAvatar());
            } else {
                viewHolder.getAvatar().setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
            }
            viewHolder.getLevelText().setVisibility(View.VISIBLE);

            // E.g. target 10 with 7 successes gives 3, shown as the remaining count; zero or below
            // falls to the ready text.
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
            // Locked rows put the lock icon in the avatar view; the unlocked branch always reloads
            // the avatar, so a reused holder gets its picture back.
            viewHolder.getAvatar().setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lock));
            viewHolder.getLockHint().setVisibility(View.VISIBLE);
            viewHolder.getLockAmount().setText(item.reward / 100 + "元");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_level_reward_item, parent, false));
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Looks up each row view once in the constructor so binding needs no findViewById calls.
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
     * One reward level: level is the key for AppConfig's received flags, target the number of
     * correct answers required, and reward the amount shown on screen after division by 100.
     */
    public static class Item {
        public int level;
        public int target;
        public int reward;
        public boolean unlocked;

        public Item(int level, int target, int reward, int unlockAfterLevel) {
            this.level = level;
            this.target = target;
            this.reward = reward;
        }
    }

    /**
     * Called after a successful claim, once the adapter has already rebound its rows.
     */
    public interface Listener {
        void onRefresh();
    }
}
