/*
 * Shows a list of entries, each with an icon, a title and a description, and opens a web page
 * screen when a row's arrow image is tapped. onCreateViewHolder inflates item_pdd into a
 * ViewHolder that caches the child views, and onBindViewHolder copies one Item into them per
 * position. The tap builds an Intent for H5Activity that carries the item's url under "_URL" and a
 * fixed title under "_TITLE".
 */
package com.my.app.ui.dialog.transfer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.sdk.R;

import java.util.List;

public class AdapterPDD extends RecyclerView.Adapter {
    public Context context;
    /**
     * The caller's list is kept by reference and read on every count and bind, so edits to it show
     * once the adapter is notified.
     */
    public List<Item> items;

    public AdapterPDD(Context ctx, List<Item> items) {
        this.context = ctx;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        Item item = items.get(position);
        viewHolder.getIconView().setImageResource(item.imageResId);
        viewHolder.getTitleView().setText(item.title);
        viewHolder.getDescView().setText(item.desc);
        // Only the go image reacts to taps; the listener is replaced on every bind so a recycled
        // row opens the url of the item it now shows.
        viewHolder.getGoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("_TITLE", "活动");
                intent.putExtra("_URL", item.url);
                context.startActivity(intent);
            }
        });
        // The separator is hidden below the last item
        if (viewHolder.getSeparatorView() != null) {
            // Both branches set visibility because a recycled holder that last showed the final
            // row would otherwise stay hidden; with three items only position 2 matches size() -
            // 1.
            if (position == items.size() - 1) {
                viewHolder.getSeparatorView().setVisibility(View.GONE);
            } else {
                viewHolder.getSeparatorView().setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdd, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public ImageView goView;
        public ImageView separatorView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id._ImageViewIcon);
            titleView = itemView.findViewById(R.id._TextViewTitle);
            descView = itemView.findViewById(R.id._TextViewDesc);
            goView = itemView.findViewById(R.id._ImageViewGo);
            separatorView = itemView.findViewById(R.id._ImageViewFGX);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getGoView() {
            return goView;
        }

        public ImageView getSeparatorView() {
            return separatorView;
        }
    }

    public static class Item {

        public int imageResId;
        public String title;
        public String desc;
        /**
         * Sent as the "_URL" extra when the row's go image is tapped.
         */
        public String url;

        public Item(int imageResId, String title, String desc, String url) {
            this.imageResId = imageResId;
            this.title = title;
            this.desc = desc;
            this.url = url;
        }
    }
}
