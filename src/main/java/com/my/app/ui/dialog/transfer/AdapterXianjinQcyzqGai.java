/*
 * Lists per-level cash rewards taken from AppConfig rather than from the items list. getItemCount
 * works out how many levels to show and stores the result in count. onBindViewHolder then uses
 * that count to number rows from the highest level down. It also fetches each level's reward
 * amount. Binding therefore depends on getItemCount having run first.
 */
package com.my.app.ui.dialog.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import java.util.List;

import unnamed.AppConfig;

public class AdapterXianjinQcyzqGai extends RecyclerView.Adapter{
    public Context context;
    public List<Item> items;

    public interface Listener {
        void onItemClick(Item item);
    }
    /**
     * Written by getItemCount and read by onBindViewHolder; it stays 0 until the first count is
     * taken.
     */
    public int   count = 0;
    public Listener listener; // 声明监听器对象

    public String ratio;
    public String  getRatio() {
        return ratio;
    }

    public AdapterXianjinQcyzqGai(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
        // items must be non-null because its size is read here, yet the rows are driven by
        // AppConfig, not by this list.
        LogUtil.wxz("AdapterXianjinQcyzqGai------datas===" + items.size());
    }

    @Override
    public int getItemCount() {
        // A reward level of 8 with a positive amount still needed for the next level gives 7 rows;
        // any larger result is capped at 100 rows.
        int   levelCount = AppConfig.getInstance().getRewardLevel();
        if  (AppConfig.getInstance().getRemainingToNextLevel() > 0) {
            levelCount = levelCount - 1;
        }
        if (levelCount > 100) {
            levelCount = 100;
        }
        count = levelCount;
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        LogUtil.wxz("onBindViewHolder-----position====" + position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // Rows run highest level first: with count 7, position 0 shows level 7 and position 6
        // shows level 1.
        int level = count - position;
        viewHolder.getLevelText().setText("第"+level+"关奖励");
        // The amount for the level comes from AppConfig as an int and is shown as whole 元.
        int rewardStep =  AppConfig.getInstance().getRewardStep(level);
        viewHolder.getDaoZhangText().setText(rewardStep+"元");


        View.OnClickListener  niceRatioClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        viewHolder.getBgImage().setOnClickListener(niceRatioClick);
        viewHolder.getLevelText().setOnClickListener(niceRatioClick);
        viewHolder.getUnlockRuleText().setOnClickListener(niceRatioClick);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_xianjin_item_qcyzq_gai, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView unlockRuleText;
        public TextView levelText;
        public TextView  daoZhangText;


        public TextView getLevelText() {
            return levelText;
        }

        public ImageView getBgImage() {
            return bgImage;
        }

        public TextView getDaoZhangText() {
            return daoZhangText;
        }
        public TextView getUnlockRuleText() {
            return unlockRuleText;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id._ImageViewBg);
            unlockRuleText = itemView.findViewById(R.id._TextViewUnLockRule);
            levelText = itemView.findViewById(R.id._TextViewLevel);
            daoZhangText = itemView.findViewById(R.id._TextViewDaoZhang);
        }
    }

    public static class Item {

        public String title; // 标题
        public String subtitle; // 副标题
        public boolean locked; // 是否锁定

        public boolean selected; // 当前是否选中
        public int level;

        public Item(boolean locked, boolean selected, int level, String title, String subtitle) {
            this.locked = locked;
            this.selected = selected;
            this.level = level;
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
