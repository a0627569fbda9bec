/*
 * Binds a list of Item records to rows of a RecyclerView, one inflated row per item. Each bind
 * fills avatar, nickname, two-decimal amount and timestamp, toggles a badge layout from the item's
 * flag, and hides the divider on the last row. The constructor keeps the caller's list itself, so
 * a caller that changes it must notify the adapter afterwards.
 */
package com.my.app.ui.activity.red_result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.sdk.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ImageLoader;

public class Adapter extends RecyclerView.Adapter {
    public Context context;
    public List<Item> items;
    /**
     * Both formatters are static and shared by every adapter; amountFormat always keeps two
     * decimals, so 3.5f shows as "3.50" and 7f as "7.00".
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    public Adapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below only ever builds this ViewHolder type.
        ViewHolder holder1 = (ViewHolder) holder;
        Item item = items.get(position);
        // Visibility is set in both branches because a recycled row still carries the previous
        // item's state.
        if (item.showBadge) {
            holder1.rewardLayout.setVisibility(View.VISIBLE);
        } else {
            holder1.rewardLayout.setVisibility(View.GONE);
        }

        holder1.nicknameView.setText(item.nickname);
        holder1.amountView.setText(amountFormat.format(item.amount) + "元");
        holder1.timeView.setText(dateFormat.format(new Date(item.time)));

        // Runs after the nickname is set, so for the user's own entry the fixed label replaces
        // item.nickname and the avatar comes from the configured head image URL instead of resId.
        if (item.isSelf) {
            holder1.nicknameView.setText("我");
            ImageLoader.load(holder1.avatarView, AppConfig.getInstance().getHeadImgUrl());
        } else {
            holder1.avatarView.setImageResource(item.resId);
        }

        // Only the final position hides its divider; with 10 items, position 9 hides it and
        // positions 0 to 8 show it.
        if (position == items.size() - 1){
            holder1.dividerView.setVisibility(View.GONE);
        } else{
            holder1.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_red_result_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView, dividerView;

        public TextView nicknameView, amountView, timeView;

        public LinearLayout rewardLayout;

        /**
         * Each child view is looked up once per holder, so binding never searches the view tree
         * again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id._ImageViewAvatar);
            nicknameView = itemView.findViewById(R.id._TextViewNickname);
            amountView = itemView.findViewById(R.id._TextViewAmount);
            rewardLayout = itemView.findViewById(R.id._LinearLayoutSQZJ);
            dividerView = itemView.findViewById(R.id._ImageViewFGX);
            timeView = itemView.findViewById(R.id._TextViewCreateTime);
        }

    }

    /**
     * Plain data record for one row; RedResultActivity also writes lists of it to JSON and reads
     * them back, so its field names form the stored format.
     */
    public static class Item {

        public int resId;

        public String nickname;

        public float amount;

        public long time;

        public boolean showBadge;

        public boolean isSelf;

        public Item() {

        }

    }
}
