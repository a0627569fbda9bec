/*
 * Shows a list of selectable tiers in which at most one unlocked tier is highlighted, while locked
 * tiers only answer a tap with a hint. Each Item carries locked and selected flags, and
 * onBindViewHolder derives the background image and the text colours from them, so the list's
 * flags are the only record of what is drawn. A tap on any of a row's three views clears selected
 * on every item, sets it on the tapped one, requests a full rebind and then tells the Listener.
 * selectedTag is only used inside the hint text for locked rows.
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

import java.util.Iterator;
import java.util.List;

import unnamed.ToastUtil;

public class AdapterRedbagCyzqb extends RecyclerView.Adapter {
    public Context context;
    public List<Item> items;
    /**
     * May stay null; taps then still move the selection but no one is told.
     */
    public Listener listener;
    /**
     * Inserted into the hint for locked rows; if it was never set, string concatenation writes
     * "null" in its place.
     */
    public String selectedTag;

    public AdapterRedbagCyzqb(Context ctx, List<Item> items) {
        this.context = ctx;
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
        final Item item = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Three states are drawn: locked, unlocked and selected, unlocked and not selected; each
        // branch sets every property it touches, so a recycled holder keeps nothing from its
        // previous row.
        if (item.locked) {
            viewHolder.getBgView().setImageResource(R.mipmap.transfer_select_2);
            viewHolder.getUnlockRuleView().setBackgroundResource(R.mipmap.bg_transfer_item_g);
            viewHolder.getUnlockRuleView().setTextColor(Color.parseColor("#8e8d9c"));
        } else {
            if (item.selected) {
                viewHolder.getBgView().setImageResource(R.mipmap.transfer_select_1);
            } else {
                viewHolder.getBgView().setImageResource(R.mipmap.transfer_select_0);
            }
            viewHolder.getUnlockRuleView().setBackgroundResource(R.mipmap.bg_transfer_item_r);
            viewHolder.getUnlockRuleView().setTextColor(Color.parseColor("#fefee3"));
        }
        // The label is always unlockRule followed by the same fixed suffix.
        viewHolder.getUnlockRuleView().setText(item.unlockRule + "解锁");
        viewHolder.getLevelView().setText(item.levelText);

        // Locked takes precedence over selected, so an item with both flags set still draws with
        // the locked colour.
        if (item.locked) {
            viewHolder.getLevelView().setTextColor(Color.parseColor("#828284"));
        } else {
            if (item.selected) {
                viewHolder.getLevelView().setTextColor(Color.parseColor("#fefefb"));
            } else {
                viewHolder.getLevelView().setTextColor(Color.parseColor("#c94d2d"));
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked item can't be chosen; only a hint is shown
                if (item.locked) {
                    ToastUtil.show("选择" + getSelectedTag() + "提现比例更实惠哦～");
                    return;
                }
                // Clearing every flag before setting the tapped one leaves exactly one item
                // selected, even if the list arrived with several set.
                Iterator iterator = getItems().iterator();
                while (iterator.hasNext()) {
                    ((Item) iterator.next()).selected = false;
                }
                item.selected = true;
                // A full rebind is needed because the previously selected row, wherever it sits,
                // must redraw with the unselected look.
                notifyDataSetChanged();
                // item.locked is already false here, so only the null check decides whether the
                // listener runs, and it runs after the rebind was requested.
                if (getListener() != null && !item.locked) {
                    getListener().onItemSelected(item);
                }
            }
        };
        // One listener on all three views lets a tap anywhere on the tile select it.
        viewHolder.getBgView().setOnClickListener(onClickListener);
        viewHolder.getLevelView().setOnClickListener(onClickListener);
        viewHolder.getUnlockRuleView().setOnClickListener(onClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_redbag_item_cyzqb, parent, false));
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    /**
     * Returns the live list as a raw List, which is why the click handler casts each element back
     * to Item.
     */
    public List getItems() {
        return items;
    }

    public Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onItemSelected(Item item);
    }

    public static class Item {
        public boolean locked;
        public boolean selected;
        public int level;
        public String unlockRule;
        public String levelText;

        public Item(boolean locked, boolean selected, int level, String unlockRule, String levelText) {
            this.locked = locked;
            this.selected = selected;
            this.level = level;
            this.unlockRule = unlockRule;
            this.levelText = levelText;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgView;
        public TextView unlockRuleView;
        public TextView levelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id._ImageViewBg);
            unlockRuleView = itemView.findViewById(R.id._TextViewUnLockRule);
            levelView = itemView.findViewById(R.id._TextViewLevel);
        }

        public ImageView getBgView() {
            return bgView;
        }

        public TextView getLevelView() {
            return levelView;
        }

        public TextView getUnlockRuleView() {
            return unlockRuleView;
        }
    }
}
