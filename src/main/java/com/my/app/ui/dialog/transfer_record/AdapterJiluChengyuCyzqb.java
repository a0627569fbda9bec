/*
 * Turns a list of Item records into RecyclerView rows built from
 * adapter_transfer_record_item_chengyu_cyzqb. onCreateViewHolder inflates the row and wraps it in
 * a ViewHolder that caches four child views. onBindViewHolder looks up the Item by position,
 * writes its title, amount and creation time as text, and picks a status icon from its state. The
 * list passed to the constructor stays shared with the caller and drives getItemCount.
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

public class AdapterJiluChengyuCyzqb extends RecyclerView.Adapter {
    public Context context;
    public List<AdapterJiluChengyuCyzqb.Item> items;
    public AdapterJiluChengyuCyzqb(Context context, List<AdapterJiluChengyuCyzqb.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder, which always returns this adapter's own
        // ViewHolder.
        AdapterJiluChengyuCyzqb.ViewHolder viewHolder = (AdapterJiluChengyuCyzqb.ViewHolder) holder;
        // The RecyclerView passes a position from 0 to getItemCount() minus 1, so get stays in
        // range as long as the list matches what was last notified.
        AdapterJiluChengyuCyzqb.Item item = items.get(position);

        AdapterJiluChengyuCyzqb.ViewHolder.getAmountView(viewHolder).setText(item.amount);
        AdapterJiluChengyuCyzqb.ViewHolder.getNameView(viewHolder).setText(item.title);
        AdapterJiluChengyuCyzqb.ViewHolder.getDateTimeView(viewHolder).setText(item.createTime);
        // Only states 0, 1 and 2 change the icon, and they map in reverse to the resource suffix:
        // 0 gives tx_status_2, 1 gives tx_status_1 and 2 gives tx_status_0.
        if (item.state == 0) {
            AdapterJiluChengyuCyzqb.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_2);
        } else if (item.state == 1) {
            AdapterJiluChengyuCyzqb.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_1);
        } else if (item.state == 2) {
            AdapterJiluChengyuCyzqb.ViewHolder.getStatusView(viewHolder).setImageResource(R.mipmap.tx_status_0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated view is not attached here, since attachToRoot is false; the RecyclerView
        // adds it itself, while parent still supplies the layout params.
        AdapterJiluChengyuCyzqb.ViewHolder viewHolder = new AdapterJiluChengyuCyzqb.ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.adapter_transfer_record_item_chengyu_cyzqb, parent, false)
        );
        return viewHolder;
    }

    /**
     * Holding the looked-up views means findViewById runs once per created row, not on every bind.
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
