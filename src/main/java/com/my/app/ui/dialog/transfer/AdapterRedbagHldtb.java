/*
 * Shows a list of selectable tiers in which a tap on an unlocked tier makes it the single
 * highlighted one, and a tap on a locked tier only shows a hint. onBindViewHolder draws each row
 * from its Item's locked and selected flags: the background image and the level text colour
 * change, while the unlock-rule label keeps the look set in adapter_redbag_item_hldtb. A tap
 * resets selected on all items, sets it on the tapped item, requests a full rebind and then calls
 * the Listener if one was set.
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

public class AdapterRedbagHldtb extends RecyclerView.Adapter {
    public Context context;
    public List<Item> items;
    public Listener listener;
    /**
     * Only read to build the locked-row hint; if never set, concatenation inserts "null".
     */
    public String selectedTag;

    public AdapterRedbagHldtb(Context ctx, List<Item> items) {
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

        // Locked takes precedence over selected for the background; every branch sets an image so
        // a recycled holder shows no stale state.
        if (item.locked) {
            viewHolder.getBgView().setImageResource(R.mipmap.transfer_select_2);
        } else {
            if (item.selected) {
                viewHolder.getBgView().setImageResource(R.mipmap.transfer_select_1);
            } else {
                viewHolder.getBgView().setImageResource(R.mipmap.transfer_select_0);
            }
        }
        // The unlock-rule label only changes its text here; its background and colour are never
        // reassigned on bind.
        viewHolder.getUnlockRuleView().setText(item.unlockRule + "解锁");
        viewHolder.getLevelView().setText(item.levelText);

        // Same precedence as the background: with locked true, the selected flag has no effect on
        // the colour.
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
                // Every item is reset first so that after the tap exactly one item, the tapped
                // one, is selected.
                Iterator iterator = getItems().iterator();
                while (iterator.hasNext()) {
                    ((Item) iterator.next()).selected = false;
                }
                item.selected = true;
                // A full rebind redraws the row that lost the selection as well as the tapped one,
                // since its position is not tracked.
                notifyDataSetChanged();
                // Reached only for unlocked items, so the locked test always passes; the listener
                // sees the item after its flag is set.
                if (getListener() != null && !item.locked) {
                    getListener().onItemSelected(item);
                }
            }
        };
        // All three views share one listener, so any part of the tile selects it.
        viewHolder.getBgView().setOnClickListener(onClickListener);
        viewHolder.getLevelView().setOnClickListener(onClickListener);
        viewHolder.getUnlockRuleView().setOnClickListener(onClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_redbag_item_hldtb, parent, false));
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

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
