/*
 * Binds a list of Item amounts to grid cells, each showing an amount, a remaining count and a
 * selected or unselected background and text colour. A tap on any part of a cell clears the
 * selected flag on every item in the shared list, marks the tapped item and redraws all cells. The
 * list is kept by reference, so whoever passed it in sees the same Item objects and flags.
 */
package com.my.app.ui.dialog.coin_transfer;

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

public class Adapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Stored as passed, not copied. Selection changes made here are visible to the owner of the
     * list, and it must not be null because getItemCount reads its size.
     */
    public List<Item> items;

    public Adapter(final Context _context, final List<Item> _items) {
        this.context = _context;
        this.items = _items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ingots_transfer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        final ViewHolder _ViewHolder = (ViewHolder) holder;
        // For example, Item(30) with the default remainingTimes of 1 shows "30元" and "剩余1次".
        final Item item = this.items.get(position);
        _ViewHolder.amountText.setText(item.amount + "元");
        _ViewHolder.remainingTimesText.setText("剩余" + item.remainingTimes + "次");
        // A selected cell gets the select-1 image and white amount text. Any other cell gets the
        // select-0 image and green amount text.
        if (item.selected)
        {
            _ViewHolder.backgroundImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_item_select_1));
            _ViewHolder.amountText.setTextColor(Color.parseColor("#ffffff"));
        }
        else
        {
            _ViewHolder.backgroundImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_item_select_0));
            _ViewHolder.amountText.setTextColor(Color.parseColor("#1fb36b"));
        }

        // A new listener is made on each bind and captures this position's item. All three views
        // in the cell share it, so a tap anywhere selects the cell.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Clearing every flag before setting one leaves exactly one selected item after a
                // tap. Items are matched by identity, so equal amounts are no problem.
                for (Item tempItem : getItems(Adapter.this))
                {
                    tempItem.selected = false;
                }
                item.selected = true;
                // Rebinds every cell so that the previously selected one loses its highlight.
                notifyDataSetChanged();
            }
        };
        _ViewHolder.amountText.setOnClickListener(onClickListener);
        _ViewHolder.backgroundImage.setOnClickListener(onClickListener);
        _ViewHolder.remainingTimesText.setOnClickListener(onClickListener);
    }


    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public TextView remainingTimesText;
        public TextView amountText;
        public ImageView backgroundImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            remainingTimesText = (TextView) itemView.findViewById(R.id._TextViewRemainingTimes);
            amountText = (TextView) itemView.findViewById(R.id._TextViewAmount);
            backgroundImage = (ImageView) itemView.findViewById(R.id._ImageViewBackground);
        }

    }

    /**
     * Static accessor used by the anonymous click listener to reach the adapter's list.
     */
    public static List<Item> getItems(final Adapter adapter) {
        return adapter.items;
    }

    public static class Item
    {

        /**
         * Set by the adapter on tap and by the dialog for its default choice.
         */
        public boolean selected = false;//是否被选中

        /**
         * Starts at 1 and only appears in the label.
         */
        public int remainingTimes = 1;

        /**
         * Whole amount in yuan, shown with the 元 suffix and compared against the balance by the
         * dialog.
         */
        public int amount;

        public Item(final int amount) {
            this.amount = amount;
        }

    }
}
