/*
 * Feeds a RecyclerView with one row per Item, each row showing a title, an amount, a creation time
 * and a status icon. onCreateViewHolder inflates adapter_transfer_record_item, and the ViewHolder
 * finds its four child views once. onBindViewHolder then copies the Item at the bound position
 * into those views. The list is held by reference and never copied, so whoever owns it must call a
 * notify method on the adapter after changing it.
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

public class Adapter extends RecyclerView.Adapter {
    public Context context;
    public List<Item> items;
    /**
     * Both arguments are stored as given. The context is used only to get a LayoutInflater, and
     * items must not be null because getItemCount reads its size.
     */
    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        Adapter.Item item = items.get(position);

        ViewHolder.getAmountView(viewHolder).setText(item.amount);
        ViewHolder.getNameView(viewHolder).setText(item.title);
        ViewHolder.getDateTimeView(viewHolder).setText(item.createTime);
        // State 0 shows tx_status_2, 1 shows tx_status_1 and 2 shows tx_status_0. Any other value
        // sets no image, so the ImageView keeps whatever it last showed.
        if (item.state == 0) {
            ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_2);
        } else if (item.state == 1) {
            ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_1);
        } else if (item.state == 2) {
            ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // parent, while the RecyclerView does the attaching itself.
        ViewHolder viewHolder = new ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.adapter_transfer_record_item, parent, false)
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
