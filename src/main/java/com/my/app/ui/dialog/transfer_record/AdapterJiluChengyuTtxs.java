/*
 * Adapts a list of Item records to RecyclerView rows whose layout is
 * adapter_transfer_record_item_chengyu_ttxs. The RecyclerView calls onCreateViewHolder for each
 * new row, where the ViewHolder finds its four child views. It calls onBindViewHolder each time a
 * row is shown, and the Item at that position fills those views. getItemCount reads the shared
 * list, so rows change only after the owner edits the list and notifies the adapter.
 */
package com.my.app.ui.dialog.transfer_record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.sdk.R;

import java.util.List;

public class AdapterJiluChengyuTtxs extends RecyclerView.Adapter {
    public Context context;
    public List<AdapterJiluChengyuTtxs.Item> items;
    /**
     * Keeps references to both arguments; the list is not copied, so later edits by the caller are
     * what the adapter reads.
     */
    public AdapterJiluChengyuTtxs(Context context, List<AdapterJiluChengyuTtxs.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid only because onCreateViewHolder never returns any other holder type.
        AdapterJiluChengyuTtxs.ViewHolder viewHolder = (AdapterJiluChengyuTtxs.ViewHolder) holder;
        AdapterJiluChengyuTtxs.Item item = items.get(position);

        // A null string in the Item shows as empty text, since TextView treats null as empty.
        AdapterJiluChengyuTtxs.ViewHolder.getAmountView(viewHolder).setText(item.amount);
        AdapterJiluChengyuTtxs.ViewHolder.getNameView(viewHolder).setText(item.title);
        AdapterJiluChengyuTtxs.ViewHolder.getDateTimeView(viewHolder).setText(item.createTime);
        // For example, state 2 shows tx_status_0 and state 0 shows tx_status_2. Values outside 0
        // to 2 set no image.
        if (item.state == 0) {
            AdapterJiluChengyuTtxs.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_2);
        } else if (item.state == 1) {
            AdapterJiluChengyuTtxs.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_1);
        } else if (item.state == 2) {
            AdapterJiluChengyuTtxs.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterJiluChengyuTtxs.ViewHolder viewHolder = new AdapterJiluChengyuTtxs.ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.adapter_transfer_record_item_chengyu_ttxs, parent, false)
        );
        return viewHolder;
    }

    /**
     * Caches the four child views so that binding a recycled row needs no view lookups.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateTimeView;
        public ImageView statusView;
        public TextView amountView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id._TextViewName);
            this.dateTimeView = itemView.findViewById(R.id._TextViewDateTime);
            this.statusView = itemView.findViewById(R.id._ImageViewStatus);
            this.amountView = itemView.findViewById(R.id._TextViewAmount);
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getDateTimeView(ViewHolder holder) {
            return holder.dateTimeView;
        }

        public static ImageView getStatusView(ViewHolder holder) {
            return holder.statusView;
        }

        public static TextView getAmountView(ViewHolder holder) {
            return holder.amountView;
        }
    }

    /**
     * The fields are public and set once here, and onBindViewHolder reads them on every bind of
     * this record's row.
     */
    static public class Item {
        public String title;
        public String amount;
        public String createTime;
        public int state;
        public Item(String title, String amount, String createTime, int state) {
            this.title = title;
            this.amount = amount;
            this.createTime = createTime;
            this.state = state;
        }
    }
}
