/*
 * Shows a list of selectable rows in which each Item may be unlocked, checked or neither, and
 * keeps one checked row after any tap on a locked row. Binding chooses one of three background
 * images by state, with unlocked taking precedence over checked, and colours the description text
 * by checked. Tapping an unlocked row only shows a toast that quotes withdrawRate. Tapping any
 * other row clears every checked flag, marks that row, redraws the list and reports the row to the
 * Listener. If setWithdrawRate was never called, string concatenation puts the text null into the
 * toast.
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

public class Adapter extends RecyclerView.Adapter {

    public Context context;
    public List<Item> items;

    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * These static accessors read the adapter's public fields directly and return the stored
     * references themselves.
     */
    public static String withdrawRateOf(Adapter adapter) {
        return adapter.withdrawRate;
    }

    public static Listener listenerOf(Adapter adapter) {
        return adapter.listener;
    }

    public static List itemsOf(Adapter adapter) {
        return adapter.items;
    }

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final Item item = items.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The order of the checks matters. An unlocked row gets select_2 even if checked is also
        // true, and unlocked=false with checked=true gives select_1.
        if (item.unlocked) {
            ViewHolder.getBackground(holder).setImageResource(R.mipmap.transfer_select_2);
        } else if (item.checked) {
            ViewHolder.getBackground(holder).setImageResource(R.mipmap.transfer_select_1);
        } else {
            ViewHolder.getBackground(holder).setImageResource(R.mipmap.transfer_select_0);
        }
        // The rule text is the title with a fixed suffix added.
        ViewHolder.getUnlockRule(holder).setText(item.title + "解锁");
        ViewHolder.getLevel(holder).setText(item.description);
        // The description colour depends only on checked, and one of two fixed hex colours is
        // used.
        if (item.checked) {
            ViewHolder.getLevel(holder).setTextColor(Color.parseColor("#c45216"));

        } else {
            ViewHolder.getLevel(holder).setTextColor(Color.parseColor("#1089a6"));

        }
        // A new listener is built on each bind and set on three views, so a tap on the background,
        // the level or the rule text has the same effect. It captures this bind's item, so a
        // rebind replaces it with the new row's item.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.unlocked) {
                    ToastUtil.showToast("选择" + getWithdrawRate()  +  "提现比例更实惠哦～");
                } else {
                    // Every item, including unlocked ones, is cleared first. Afterwards only the
                    // tapped item is checked, whatever the flags were before.
                    for (Item other : items) {
                        other.checked = false;
                    }
                    item.checked = true;
                    // A full redraw is needed so that the previously checked row also loses its
                    // image and colour.
                    notifyDataSetChanged();
                    // The listener is called after the redraw is requested, and with no listener
                    // set the selection still changes.
                    if (Adapter.this.listener != null) {
                        if (!item.unlocked) {
                            Adapter.this.listener.onItemClick(item);
                        }
                    }
                }
            }
        };
        ViewHolder.getBackground(holder).setOnClickListener(listener);
        ViewHolder.getLevel(holder).setOnClickListener(listener);
        ViewHolder.getUnlockRule(holder).setOnClickListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_transfer_item, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView unlockRule;
        public TextView level;

        public ViewHolder(@NonNull View view) {
            super(view);
            background = view.findViewById(R.id._ImageViewBg);
            unlockRule = view.findViewById(R.id._TextViewUnLockRule);
            level = view.findViewById(R.id._TextViewLevel);
        }

        public static ImageView getBackground(ViewHolder holder) {
            return holder.background;
        }

        public static TextView getLevel(ViewHolder holder) {
            return holder.level;
        }

        public static TextView getUnlockRule(ViewHolder holder) {
            return holder.unlockRule;
        }
    }

    public interface Listener {
        void onItemClick(Item item);
    }

    /**
     * Fields are mutable, and clicks change checked in place, so the caller's Item objects carry
     * the new selection. The bind does not read level.
     */
    public static class Item {

        public boolean unlocked;
        public boolean checked;
        public int level;
        public String title;
        public String description;

        public Item(boolean unlocked, boolean checked, int level, String title, String description) {
            this.unlocked = unlocked;
            this.checked = checked;
            this.level = level;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * withdrawRate is used only as text in the toast shown for unlocked rows.
     */
    public String withdrawRate;

    public String getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(String withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

}
