/*
 * Binds a list of ranking rows into a RecyclerView, one adapter_ranking_item view per Item.
 * onBindViewHolder writes the rank, nickname, active value, money and avatar of the Item at that
 * position into the holder's cached views. setItems swaps in a new list wholesale, logs its size
 * and redraws every row. setDialog and setListener only store what they are given.
 */
package com.my.app.ui.dialog.ranking_list;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import java.util.List;

import unnamed.ImageLoader;

public class AdapterRankingItem extends RecyclerView.Adapter {

    public Context context;
    /**
     * items must be non-null because getItemCount and every bind read it. The caller's list itself
     * is stored, so later changes to it appear on the next redraw.
     */
    public List<Item> items;
    public Listener listener;
    public Dialog dialog;

    public AdapterRankingItem(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Item item = items.get(position);
        // rank is an int, so concatenating it with an empty string turns 3 into "3".
        ViewHolder.getSort(holder).setText(item.rank + "");
        // A null or empty nickname shows a fixed placeholder instead.
        ViewHolder.getNickName(holder).setText(item.nickName != null && item.nickName.length() > 0 ? item.nickName : "游客");
        ViewHolder.getActiveValue(holder).setText(item.activeValue);
        ViewHolder.getMoney(holder).setText(item.money);
        // With no URL the avatar view is cleared by this bind.
        if (item.avatarUrl != null && item.avatarUrl.length() > 0) {
            ImageLoader.load(ViewHolder.getAvatar(holder), item.avatarUrl);
        } else {
            ViewHolder.getAvatar(holder).setImageDrawable(null);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // since RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ranking_item, viewGroup, false));
    }

    public void setItems(List<Item> items) {

        this.items = items;
        // The log reads size, so a null list fails here before the redraw.
        LogUtil.wxz("this.datas==" + this.items.size());

        // Every row is rebound, because no narrower change notification is sent.
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(String code);
    }

    /**
     * Each holder looks up its five views once, so binds do not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nickName;
        public TextView sort;
        public TextView activeValue;
        public TextView money;

        public ViewHolder(@NonNull View view) {
            super(view);
            avatar = view.findViewById(R.id._ImageViewAvatar);
            sort = view.findViewById(R.id._TextViewSort);
            nickName = view.findViewById(R.id._TextViewNickName);
            activeValue = view.findViewById(R.id._TextViewActiveValue);
            money = view.findViewById(R.id._TextViewMoney);
        }

        public static TextView getSort(ViewHolder holder) {
            return holder.sort;
        }

        public static TextView getActiveValue(ViewHolder holder) {
            return holder.activeValue;
        }

        public static TextView getNickName(ViewHolder holder) {
            return holder.nickName;
        }

        public static TextView getMoney(ViewHolder holder) {
            return holder.money;
        }

        public static ImageView getAvatar(ViewHolder holder) {
            return holder.avatar;
        }
    }

    /**
     * Each row record holds its values as given, and the bind does not display userId.
     */
    public static class Item {
        public String userId;
        public String nickName;
        public String avatarUrl;
        public String activeValue;
        public String money;
        public int rank;

        public Item(String userId, String nickName, String avatarUrl, String activeValue, String money, int rank) {
            this.userId = userId;
            this.nickName = nickName;
            this.avatarUrl = avatarUrl;
            this.activeValue = activeValue;
            this.money = money;
            this.rank = rank;
        }
    }

}
