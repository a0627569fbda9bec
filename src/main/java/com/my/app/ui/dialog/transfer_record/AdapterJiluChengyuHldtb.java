/*
 * Shows records in a RecyclerView using rows inflated from
 * adapter_transfer_record_item_chengyu_hldtb. Each created row gets a ViewHolder that keeps its
 * name, date-time, status and amount views. Each bind fills those views from one Item, copying the
 * text fields as they are and turning the int state into a status icon. The data lives in the list
 * handed to the constructor; the adapter only reads that list's size and elements.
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

public class AdapterJiluChengyuHldtb extends RecyclerView.Adapter {
    public Context context;
    public List<AdapterJiluChengyuHldtb.Item> items;
    /**
     * The context serves only to build a LayoutInflater in onCreateViewHolder.
     */
    public AdapterJiluChengyuHldtb(Context context, List<AdapterJiluChengyuHldtb.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must not be null, because this size call runs as soon as the RecyclerView asks for
        // its row count.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterJiluChengyuHldtb.ViewHolder viewHolder = (AdapterJiluChengyuHldtb.ViewHolder) holder;
        AdapterJiluChengyuHldtb.Item item = items.get(position);

        // All three text setters run on every bind, so a recycled row never keeps text from the
        // item it showed before.
        AdapterJiluChengyuHldtb.ViewHolder.getAmountView(viewHolder).setText(item.amount);
        AdapterJiluChengyuHldtb.ViewHolder.getNameView(viewHolder).setText(item.title);
        AdapterJiluChengyuHldtb.ViewHolder.getDateTimeView(viewHolder).setText(item.createTime);
        // Unlike the text, the status icon is set only for states 0, 1 and 2, shown as
        // tx_status_2, tx_status_1 and tx_status_0. With state 5, for example, the ImageView keeps
        // whatever image it had.
        if (item.state == 0) {
            AdapterJiluChengyuHldtb.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_2);
        } else if (item.state == 1) {
            AdapterJiluChengyuHldtb.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_1);
        } else if (item.state == 2) {
            AdapterJiluChengyuHldtb.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterJiluChengyuHldtb.ViewHolder viewHolder = new AdapterJiluChengyuHldtb.ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.adapter_transfer_record_item_chengyu_hldtb, parent, false)
        );
        return viewHolder;
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateTimeView;
        public ImageView statusView;
        public TextView amountView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in the inflated layout; otherwise the field stays null and the
            // matching setter in onBindViewHolder throws.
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
     * Holds one record's display values. The strings are shown verbatim and state only picks the
     * icon.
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
