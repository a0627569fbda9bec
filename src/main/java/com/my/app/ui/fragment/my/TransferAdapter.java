/*
 * Shows a list of withdrawal-ratio options as rows, each drawn in one of three states: locked,
 * selected or default. Tapping a row that is not locked clears the selected flag on every Item,
 * marks the tapped one, redraws the whole list and reports it to the Listener. Tapping a locked
 * row only shows a toast built from the adapter-wide title. Because flags are cleared before one
 * is set, at most one row that this adapter selected stays selected, and the change is written
 * into the caller's own Item objects.
 */
package com.my.app.ui.fragment.my;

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

/**
 * 转账项
 */
public class TransferAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Text placed into the toast shown when a locked row is tapped. It is set through setTitle,
     * and until then it is null, so the toast would contain the word null.
     */
    public String title;
    /**
     * Held by reference, and the selection flags are written straight into these Item objects.
     * Like any RecyclerView data, the list should not change without a matching notify call.
     */
    public List<Item> items;
    public Listener listener;

    public TransferAdapter(Context context, List<Item> items) {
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

        Item item = items.get(position);
        viewHolder.titleText.setText(item.title + "解锁");
        viewHolder.ratioText.setText(item.ratio);

        // locked is checked before selected, so a row that is both locked and selected is drawn as
        // locked.
        if (item.locked) {
            //锁定状态
            viewHolder.bgImage.setImageResource(R.mipmap.bg_transfer_item_2);
            viewHolder.ratioText.setTextColor(Color.parseColor("#737373"));
        } else if (item.selected) {
            //选中状态
            viewHolder.bgImage.setImageResource(R.mipmap.bg_transfer_item_1);
            viewHolder.ratioText.setTextColor(Color.parseColor("#FFFCDE"));
        } else {
            //默认
            viewHolder.bgImage.setImageResource(R.mipmap.bg_transfer_item_0);
            viewHolder.ratioText.setTextColor(Color.parseColor("#F74534"));
        }

        // One listener is shared by the row's three views, so a tap anywhere on the row behaves
        // the same. It captures the Item bound at this position.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.locked) {
                    ToastUtil.show("选择" + title + "提现比例更实惠哦～");
                    return;
                }
                // The loop variable shadows the captured item only inside the loop. After the
                // loop, item again means the tapped row.
                for (Item item : items) {
                    item.selected = false;
                }
                item.selected = true;
                // Rebinds every row, because the previously selected row may be anywhere in the
                // list and has to go back to the default look.
                notifyDataSetChanged();
                if (listener != null && !item.locked) {
                    listener.onItemSelected(item);
                }
            }
        };

        viewHolder.bgImage.setOnClickListener(clickListener);
        viewHolder.ratioText.setOnClickListener(clickListener);
        viewHolder.titleText.setOnClickListener(clickListener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_transfer_item_s1, parent, false));
    }

    public static class Item {

        public Item(boolean locked, boolean selected, int level, String title, String ratio) {
            this.locked = locked;
            this.selected = selected;
            this.level = level;
            this.title = title;
            this.ratio = ratio;
        }

        public boolean locked;//锁定

        public boolean selected;//选中

        public int level;//级别

        public String title;//标题

        public String ratio;//比例
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface Listener {
        void onItemSelected(Item item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 比例
         */
        public TextView ratioText;

        /**
         * 标题
         */
        public TextView titleText;

        /**
         * 背景图
         */
        public ImageView bgImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id._ImageViewBg);
            ratioText = itemView.findViewById(R.id._TextViewRatio);
            titleText = itemView.findViewById(R.id._TextViewTitle);
        }
    }
}
