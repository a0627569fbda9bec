/*
 * Binds a list of reward tiers into the rows of a RecyclerView shown inside a dialog. Each row
 * compares the count of correct answers stored in AppConfig with the tier's required count, and
 * shows one of three states: claimed, claimable or unfinished. Tapping a claimable tier marks it
 * received, adds its reward to the stored level amount, shows RewardDialog, refreshes the dialog
 * labels, rebinds every row and notifies the optional listener. Tapping an unfinished tier
 * dismisses the dialog given through setDialog. Each item's unlocked flag picks between the full
 * row and a locked row that shows only the amount.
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
 * 成语答题进度奖励列表适配器
 * */
public class AdapterLevelChengyuCyzqb extends RecyclerView.Adapter {
    public Context context;
    /**
     * Used only by the unfinished button; if setDialog was never called, dismiss throws a
     * NullPointerException, which the catch block prints.
     */
    public Dialog dialog;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so changes to this
     * list need a notify call to show.
     */
    public List<ChengyuItem> items;

    public AdapterLevelChengyuCyzqb(Context context, List<ChengyuItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_level_reward_item_chengyu_cyzqb, parent, false));
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar, itemBg;//头像，阴影背景
        public TextView lockHint, lockAmount;//锁固定文本，锁状态状态下的金额文本
        public ImageView status;//状态
        public TextView progress;//进度值文本
        public ProgressBar progressBar;//进度
        public TextView amount, name;//金额，需要达到的等级描述
        public TextView level;//当前关卡
        public RelativeLayout progressLayout, avatarLayout;//顶部水平数值进度条，中间头像布局


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every view is looked up once here, so binding a recycled row does not repeat
            // findViewById.
            avatar = itemView.findViewById(R.id._ImageViewAvatar);
            lockHint = itemView.findViewById(R.id._TextViewLockHint);
            lockAmount = itemView.findViewById(R.id._TextViewLockAmount);
            itemBg = itemView.findViewById(R.id._ItemBgImageView);
            progress = itemView.findViewById(R.id._TextViewProgress);
            status = itemView.findViewById(R.id._ImageViewStatus);
            amount = itemView.findViewById(R.id._TextViewAmount);
            progressBar = itemView.findViewById(R.id._ProgressBar);
            name = itemView.findViewById(R.id._TextViewName);
            progressLayout = itemView.findViewById(R.id._RelativeLayoutProgress);
            level = itemView.findViewById(R.id._TextViewLevel);
            avatarLayout = itemView.findViewById(R.id._RelativeLayoutAvatar);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        ChengyuItem item = items.get(position);
        //进度值文本，进度max，进度当前值
        viewHolder.amount.setText(item.reward / 100 + "元");
        // The text is not capped: 12 correct answers against 10 required shows "12/10", while the
        // bar, with a max of 10, is simply full.
        viewHolder.progress.setText(AppConfig.getInstance().getAnswerSuccessNum() + "/" + item.requiredCount);
        viewHolder.progressBar.setMax(item.requiredCount);
        viewHolder.progressBar.setProgress(AppConfig.getInstance().getAnswerSuccessNum());
        //可领取，未完成二者状态设置
        // 领取状态图标
        if (AppConfig.getInstance().isReceived(item.level)) {//已领取
            viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_ylq));
            viewHolder.status.setOnClickListener(null);
        } else {//等待领取
            int requiredCount = item.requiredCount;//需要答对的题数
            // For example, with 10 required, 10 correct answers makes the tier claimable and 9
            // leaves it unfinished.
            if (AppConfig.getInstance().getAnswerSuccessNum() >= requiredCount) {//可领取
                viewHolder.status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_button_lq));
                viewHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Checked again inside the click, so a second tap before the rebind cannot
                        // add the same reward twice.
                        if (!AppConfig.getInstance().isReceived(item.level)) {//未领取
                            AppConfig.getInstance().setReceived(item.level, true);//领取
                            // The raw reward, in hundredths, is added to the stored total, not the
                            // divided yuan value.
                            AppConfig.getInstance().setLevelAmount(AppConfig.getInstance().getLevelAmount() + item.reward);
                            RewardDialog.showDialog(context, item.reward / 100 + "");
                            LevelRewardDialogChengyuCyzqb.refreshLabels();
                            // Rebinds every row, so this row switches to the claimed icon and the
                            // other rows pick up the new state.
                            notifyDataSetChanged();
                            if (listener != null) listener.onRefresh();
                        }
                    }
                });
            } else {//未完成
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
        viewHolder.level.setText(item.level + "级");

        // Every view the locked branch hides is made visible again here, because the holder may
        // have been recycled from a locked row.
        if (item.unlocked) {//已解锁
            viewHolder.lockHint.setVisibility(View.GONE);
            viewHolder.lockAmount.setVisibility(View.GONE);
            viewHolder.itemBg.setImageDrawable(context.getResources().getDrawable(R.drawable.level_item_bg));
            viewHolder.avatarLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_avatar_1));
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.amount.setVisibility(View.VISIBLE);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
            String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
            if (headImgUrl != null) {
                // When a head image URL exists, Glide loads it asynchronously and shows the
                // launcher icon until it arrives; without a URL, the launcher icon is set
                // directly.
                Glide.with(context).load(headImgUrl).placeholder(R.mipmap.ic_launcher).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
            }
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.level.setVisibility(View.VISIBLE);

            //"再答对n题可领取奖励"描述文本
            int com = item.requiredCount - AppConfig.getInstance().getAnswerSuccessNum();
            if (com > 0) {
                viewHolder.name.setText("再答对" + com + "题可领取奖励");
            } else {
                viewHolder.name.setText("可领取奖励");
            }
        } else {//未解锁
            // A locked row keeps only the lock hint, the amount and the lock background.
            viewHolder.itemBg.setImageDrawable(context.getResources().getDrawable(R.drawable.level_item_lock_bg));
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.amount.setVisibility(View.GONE);
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.progressLayout.setVisibility(View.GONE);
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.level.setVisibility(View.GONE);
            viewHolder.lockHint.setVisibility(View.VISIBLE);
            viewHolder.lockAmount.setVisibility(View.VISIBLE);
            viewHolder.avatarLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_lock));
            viewHolder.lockHint.setVisibility(View.VISIBLE);
            viewHolder.lockAmount.setText(item.reward / 100 + "元");
            // INVISIBLE rather than GONE keeps the avatar's space, so the locked row keeps the
            // same layout size.
            viewHolder.avatar.setVisibility(View.INVISIBLE);
        }
    }

    // 数据项类
    public static class ChengyuItem {
        /**
         * level keys the received state in AppConfig and labels the row. requiredCount is the
         * number of correct answers needed, and reward is in hundredths of a yuan.
         */
        public int level, requiredCount, reward;
        /**
         * The constructor does not set this, so it stays false until the caller assigns it, and
         * the row renders as locked until then.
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
