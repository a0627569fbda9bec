/*
 * Binds a list of Item records to RecyclerView rows inflated from
 * adapter_transfer_record_item_chengyu. Each row's ViewHolder finds its name, date-time, status
 * and amount views once, when the row is created. onBindViewHolder then fills them from the Item
 * at that position: the three strings go in as plain text, and the int state becomes a status
 * icon. The adapter reads the caller's list directly, so changes to it show only after the caller
 * notifies the adapter.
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

public class AdapterJiluChengyu extends RecyclerView.Adapter {
    public Context context;
    public List<AdapterJiluChengyu.Item> items;
    public AdapterJiluChengyu(Context context, List<AdapterJiluChengyu.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Returns the live size of the shared list, so rows appear or vanish only when a notify
        // call makes the RecyclerView ask again.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterJiluChengyu.ViewHolder viewHolder = (AdapterJiluChengyu.ViewHolder) holder;
        AdapterJiluChengyu.Item item = items.get(position);

        // The strings go to setText unchanged; the amount and the time are not formatted here.
        AdapterJiluChengyu.ViewHolder.getAmountView(viewHolder).setText(item.amount);
        AdapterJiluChengyu.ViewHolder.getNameView(viewHolder).setText(item.title);
        AdapterJiluChengyu.ViewHolder.getDateTimeView(viewHolder).setText(item.createTime);
        // For example, an Item with state 1 gets tx_status_1 and one with state 0 gets
        // tx_status_2. A state such as 3 matches no branch and leaves the icon unchanged.
        if (item.state == 0) {
            AdapterJiluChengyu.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_2);
        } else if (item.state == 1) {
            AdapterJiluChengyu.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_1);
        } else if (item.state == 2) {
            AdapterJiluChengyu.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterJiluChengyu.ViewHolder viewHolder = new AdapterJiluChengyu.ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.adapter_transfer_record_item_chengyu, parent, false)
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

            // findViewById returns null if the layout lacks an id, which would surface later as a
            // NullPointerException in onBindViewHolder.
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
     * Plain value holder with public, mutable fields. Editing a field after binding changes
     * nothing on screen until that row is bound again.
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
