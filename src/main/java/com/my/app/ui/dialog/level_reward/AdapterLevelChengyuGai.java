/*
 * Binds stage-progress reward tiers into the rows of a RecyclerView inside a dialog. A tier counts
 * as claimable when the reward level stored in AppConfig reaches the tier's required count, while
 * the progress text and bar use the shown stage number minus one. Claiming marks the tier
 * received, adds its reward to the stored level amount, shows RewardDialog, refreshes the dialog
 * labels, rebinds every row and notifies the optional listener. Tapping an unfinished tier
 * dismisses the dialog given through setDialog. Each item's unlocked flag picks between the full
 * row and a locked row that swaps the avatar for a lock image.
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

/**
 * 成语闯关进度奖励列表适配器
 * */
public class AdapterLevelChengyuGai extends RecyclerView.Adapter {
    public Context context;
    /**
     * Used only by the unfinished button; without setDialog, dismiss throws a
     * NullPointerException, which the catch block prints.
     */
    public Dialog dialog;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    public List<ChengyuItem> items;

    public AdapterLevelChengyuGai(Context context, List<ChengyuItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_level_reward_item_chengyu_gai, parent, false));
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;//头像
        public TextView lockHint, lockAmount;//锁固定文本，锁状态状态下的金额文本
        public ImageView status;//状态
        public TextView progress;//进度值文本
        public ProgressBar progressBar;//进度
        public TextView amount, name;//金额，需要达到的等级描述
        public TextView level;//当前关卡
        public RelativeLayout progressLayout;//顶部水平数值进度条


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id._ImageViewAvatar);
            lockHint = itemView.findViewById(R.id._TextViewLockHint);
            lockAmount = itemView.findViewById(R.id._TextViewLockAmount);
            progress = itemView.findViewById(R.id._TextViewProgress);
            status = itemView.findViewById(R.id._ImageViewStatus);
            amount = itemView.findViewById(R.id._TextViewAmount);
            progressBar = itemView.findViewById(R.id._ProgressBar);
            name = itemView.findViewById(R.id._TextViewName);
            progressLayout = itemView.findViewById(R.id._RelativeLayoutProgress);
            level = itemView.findViewById(R.id._TextViewLevel);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // 获取当前数据项
        ChengyuItem item = items.get(position);
        int rewardLevel = AppConfig.getInstance().getRewardLevel();//本地等级
        //当前关卡显示数量
        int CurrentShowGuanNum = AppConfig.getInstance().getCurrentShowGuanNum();
        // Integer division of a reward kept in hundredths drops the remainder, so 250 shows as
        // "2元".
        viewHolder.amount.setText(item.reward / 100 + "元");
        //当前通关数为当前等级-1关
        CurrentShowGuanNum = CurrentShowGuanNum - 1;
        viewHolder.progress.setText(CurrentShowGuanNum + "/" + item.requiredCount);
        //进度max
        viewHolder.progressBar.setMax(item.requiredCount);
        //当前进度值
        viewHolder.progressBar.setProgress(CurrentShowGuanNum);
        // A required count of 0 would leave the bar with a max of 0 and show nothing, so the text
        // becomes "0/0" and the bar is forced full with max 1 and progress 1.
        if (item.requiredCount == 0) {//所需数为0时显示满进度
            viewHolder.progress.setText("0/" + 0);
            viewHolder.progressBar.setMax(1);
            viewHolder.progressBar.setProgress(1);
        }

        //可领取，未完成二者状态设置
        // 领取状态图标
        if (AppConfig.getInstance().isReceived(item.level)) {//已领取
            viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_ylq));
            viewHolder.status.setOnClickListener(null);
        } else {//等待领取
            int requiredCount = AppConfig.getInstance().getAnswerSuccessNum();
            // Claimability uses the reward level, not the shown stage count. For example, reward
            // level 8 with 8 required is claimable even when the progress text reads "7/8".
            if (rewardLevel >= item.requiredCount) {//可领取
                viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_lq));
                viewHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Checked again at tap time, so repeated taps before the rebind cannot
                        // credit the reward twice.
                        if (!AppConfig.getInstance().isReceived(item.level)) {//未领取
                            AppConfig.getInstance().setReceived(item.level, true);//领取
                            // The raw reward, in hundredths, is added to the stored total.
                            AppConfig.getInstance().setLevelAmount(AppConfig.getInstance().getLevelAmount() + item.reward);
                            RewardDialog.showDialog(context, item.reward / 100 + "");
                            LevelRewardDialogChengyuGai.refreshLabels();
                            // Rebinds every row, so this row shows the claimed icon straight away.
                            notifyDataSetChanged();
                            if (listener != null) listener.onRefresh();
                        }
                    }
                });
            } else {
                viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_qwc));
                viewHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//关闭弹出框
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        //关卡数值文本
        viewHolder.level.setText("LV." + item.level);

        // Visibility of every view is restored here because the holder may have been recycled from
        // a locked row.
        if (item.unlocked) {//已解锁
            viewHolder.lockHint.setVisibility(View.GONE);
            viewHolder.lockAmount.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.amount.setVisibility(View.VISIBLE);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
            String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
            if (headImgUrl != null) {
                // This reload also replaces any lock image the locked branch put into the avatar
                // view.
                Glide.with(context).load(headImgUrl).placeholder(R.mipmap.ic_launcher).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
            }
            viewHolder.level.setVisibility(View.VISIBLE);

            // This uses the same reward level as the claim check. For example, 10 required with
            // reward level 6 shows "再通过4关可领取奖励"; zero or a negative number shows "可领取奖励".
            int com = item.requiredCount - AppConfig.getInstance().getRewardLevel();
            if (com > 0) {
                viewHolder.name.setText("再通过" + com + "关可领取奖励");
            } else {
                viewHolder.name.setText("可领取奖励");
            }
        } else {//未解锁
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.amount.setVisibility(View.GONE);
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.progressLayout.setVisibility(View.GONE);
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.level.setVisibility(View.GONE);
            viewHolder.lockHint.setVisibility(View.VISIBLE);
            viewHolder.lockAmount.setVisibility(View.VISIBLE);
            // In this layout the lock is drawn into the avatar image itself, so the avatar stays
            // visible.
            viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lock));
            viewHolder.lockHint.setVisibility(View.VISIBLE);
            viewHolder.lockAmount.setText(item.reward / 100 + "元");
        }
    }

    // 数据项类
    public static class ChengyuItem {
        /**
         * level keys the received state and the "LV." label. requiredCount is compared with the
         * reward level, and reward is in hundredths of a yuan.
         */
        public int level, requiredCount, reward;
        /**
         * Not set by the constructor, so it stays false until the caller assigns it.
         */
        public boolean unlocked;

        public ChengyuItem(int level, int requiredCount, int reward, int extra) {
            this.level = level;
            this.requiredCount = requiredCount;
            this.reward = reward;
        }

    }

    // 事件监听接口
    public interface Listener {
        /**
         * Called after a successful claim, once the rows have been rebound.
         */
        void onRefresh();
    }

    /**
     * May be null; the claim handler checks it before calling.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
