/*
 * Binds MyDialog's menu rows, each a title and icon, into a RecyclerView. One row layout is
 * inflated per holder and filled in onBindViewHolder. The row titled exactly "定向推送" becomes a
 * switch bound to AppConfig's recommend flag. Every other row sends its title to
 * ActivityManager.handleItemClick when tapped. Each bind reads only the Item and the current
 * AppConfig state, so notifyDataSetChanged redraws every row from the stored flag.
 */
package com.my.app.ui.dialog.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.ActivityManager;
import com.my.sdk.R;

import java.util.List;

import unnamed.AppConfig;

public class Adapter extends RecyclerView.Adapter {

    /**
     * Held as passed in. getItemCount and onBindViewHolder read it directly, so a caller that
     * changes the list must notify the adapter.
     */
    public List<Item> items;
    /**
     * Used to inflate rows, to load row drawables and as the context given to handleItemClick.
     */
    public Context context;

    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        final Item item = this.items.get(pos);

        ViewHolder myHolder = (ViewHolder)holder;

        ViewHolder.getTitleView(myHolder).setText(item.title);
        // iconRes must be a drawable or mipmap id that this context's resources can resolve.
        ViewHolder.getIconView(myHolder).setImageDrawable(context.getDrawable(item.iconRes));

        // The switch row is recognised only by exact title text, so a title that differs by even
        // one character becomes an ordinary navigation row.
        if(item.title.equals("定向推送")){
            ViewHolder.getEnterView(myHolder).setImageDrawable(context.getDrawable(R.drawable.ic_sw));
            ViewHolder.getEnterView(myHolder).setVisibility(View.GONE);
            ViewHolder.getSwView(myHolder).setVisibility(View.VISIBLE);
            // Holders are recycled, so a holder that last showed a navigation row still carries
            // its listeners. Clearing all four stops taps on the switch row from navigating.
            myHolder.itemView.setOnClickListener(null);
            ViewHolder.getEnterView(myHolder).setOnClickListener(null);
            ViewHolder.getIconView(myHolder).setOnClickListener(null);
            ViewHolder.getTitleView(myHolder).setOnClickListener(null);
            // Selection is taken from the stored flag on every bind rather than toggled in the
            // view itself.
            ViewHolder.getSwView(myHolder).setSelected(AppConfig.getInstance().isRecommend());
            ViewHolder.getSwView(myHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flip the stored flag, then rebind all rows so the switch redraws from the
                    // new value.
                    AppConfig.getInstance().setRecommend(!AppConfig.getInstance().isRecommend());
                    notifyDataSetChanged();

                }
            });

        } else {

            ViewHolder.getEnterView(myHolder).setImageDrawable(context.getDrawable(R.mipmap.ic_right));
            ViewHolder.getEnterView(myHolder).setVisibility(View.VISIBLE);
            ViewHolder.getSwView(myHolder).setVisibility(View.GONE);

            // One listener serves the row and three child views, so a tap anywhere gives the same
            // result.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.handleItemClick(getContext(Adapter.this),item.title);
                }
            };
            myHolder.itemView.setOnClickListener(listener);
            ViewHolder.getEnterView(myHolder).setOnClickListener(listener);
            ViewHolder.getIconView(myHolder).setOnClickListener(listener);
            ViewHolder.getTitleView(myHolder).setOnClickListener(listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies the root's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_my_item,parent,false));
    }

    /**
     * Lets the anonymous row listener reach the enclosing adapter's context.
     */
    public static Context getContext(Adapter adpater){

        return adpater.context;
    }

    /**
     * Resolves the four child views once per inflated row, so binds skip repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView enterView;
        public ImageView iconView;
        public ImageView swView;
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id._ImageViewIcon);
            titleView = itemView.findViewById(R.id._TextViewTitle);
            enterView = itemView.findViewById(R.id._ImageViewEnter);
            swView = itemView.findViewById(R.id._ImageViewSW);

        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getEnterView(ViewHolder holder) {
            return holder.enterView;
        }

        public static ImageView getIconView(ViewHolder holder) {
            return holder.iconView;
        }

        public static ImageView getSwView(ViewHolder holder) {
            return holder.swView;
        }
    }

    public static class Item {
        public String title;
        public int iconRes;

        public Item(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

}
