/*
 * Shows a caller-supplied list of ratio options as a single-choice selector. Each row draws its
 * look from its Item's locked and selected flags. Clicking an unlocked row moves the selection to
 * it, redraws the list and passes the item to the Listener. Clicking a locked row only shows a
 * toast built from the ratio set through setRatio.
 */
package com.my.app.ui.dialog.transfer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.sdk.R;

import java.util.List;

import unnamed.ToastUtil;

public class AdapterRedbagTTXS extends RecyclerView.Adapter{
    public Context context;
    public List<Item> items;

    public interface Listener {
        void onItemClick(Item item);
    }

    public Listener listener; // 声明监听器对象

    public String ratio;

    public AdapterRedbagTTXS(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Rows follow the items list one for one, so items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Item item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // Locked takes precedence over selected for the background and the rule label colour, so a
        // locked item flagged selected still looks locked.
        if (item.locked) {
            viewHolder.getBgImage().setImageResource(R.mipmap.transfer_select_2);
            viewHolder.getUnlockRuleText().setBackgroundColor(Color.parseColor("#c3c3c3"));
        } else {
            if (item.selected) {
                viewHolder.getBgImage().setImageResource(R.mipmap.transfer_select_1);

            } else {
                viewHolder.getBgImage().setImageResource(R.mipmap.transfer_select_0);
            }

            viewHolder.getUnlockRuleText().setBackgroundColor(Color.parseColor("#e943f1"));
        }

        // The rule label is title followed by "解锁"; subtitle is shown as is.
        viewHolder.getUnlockRuleText().setText(item.title + "解锁");
        viewHolder.getLevelText().setText(item.subtitle);

        if (item.locked) {
            //未解锁
            viewHolder.getLevelText().setTextColor(Color.parseColor("#828284"));
        } else {
            if (item.selected) {
                //选中
                viewHolder.getLevelText().setTextColor(Color.parseColor("#fefefb"));
            } else {

                //未选中
                viewHolder.getLevelText().setTextColor(Color.parseColor("#c94d2d"));
            }
        }

        //选中点击
        View.OnClickListener navClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Locked rows never change the selection; their toast inserts the string given to
                // setRatio as is.
                if (item.locked) { //如果未解锁
//                    「选择【当前比例】提现比例更实惠哦～」
                    ToastUtil.showToast("选择"+AdapterRedbagTTXS.this.ratio+"提现比例更实惠哦～");
                } else {

                    //选中其他，并把之前选中的去掉
                    for (Item mitem : items) {
                        mitem.selected = false;
                    }

                    // Clearing every item and then flagging this one keeps exactly one item
                    // selected. notifyDataSetChanged rebinds all rows so the old row loses its
                    // highlight, and only then does the listener receive the newly selected item.
                    item.selected = true;
                    notifyDataSetChanged();

                    if (AdapterRedbagTTXS.this.listener != null && !item.locked) {
                        AdapterRedbagTTXS.this.listener.onItemClick(item);
                    }
                }
            }
        };

        // The same handler serves the whole row surface: background, level text and rule label.
        viewHolder.getBgImage().setOnClickListener(navClick);
        viewHolder.getLevelText().setOnClickListener(navClick);
        viewHolder.getUnlockRuleText().setOnClickListener(navClick);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_redbag_item_ttxs, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getRatio() {
        return ratio;
    }
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView unlockRuleText;
        public TextView levelText;

        public ImageView getBgImage() {
            return bgImage;
        }

        public TextView getLevelText() {
            return levelText;
        }

        public TextView getUnlockRuleText() {
            return unlockRuleText;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id._ImageViewBg);
            unlockRuleText = itemView.findViewById(R.id._TextViewUnLockRule);
            levelText = itemView.findViewById(R.id._TextViewLevel);

        }
    }

    /**
     * Clicks change selected on these objects directly, so any holder of the same objects sees the
     * current choice.
     */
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
