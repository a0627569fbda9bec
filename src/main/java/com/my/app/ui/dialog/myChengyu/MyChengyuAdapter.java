/*
 * Binds title-and-icon tiles into a RecyclerView. Each tile's background, trailing image and click
 * handling all depend on its title. Four known titles get a fixed background through a string
 * switch, and any other title keeps whatever background its view already had. The title "定向推送"
 * binds a toggle that flips AppConfig's recommend flag and rebinds every row. Every other title
 * sends its text to ActivityManager.handleItemClick when the row, icon, title or enter image is
 * tapped.
 */
package com.my.app.ui.dialog.myChengyu;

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

public class MyChengyuAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed in. MyChengyuDialog supplies a four-item list and does not change it
     * afterwards.
     */
    public List<Item> items;
    public Context context;

    public MyChengyuAdapter(Context context, List<Item> items) {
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
        ViewHolder.getIconView(myHolder).setImageDrawable(context.getDrawable(item.iconRes));
        // A String switch matches with equals, so titles must match exactly. A null title throws
        // NullPointerException here.
        switch (item.title){

            case "退出登录":
                ViewHolder.getBgView(myHolder).setImageResource(R.mipmap.bg_tcdl);
                break;
            case "用户协议":
                ViewHolder.getBgView(myHolder).setImageResource(R.mipmap.bg_yhxy);
                break;
            case "隐私政策":
                ViewHolder.getBgView(myHolder).setImageResource(R.mipmap.bg_yszc);
                break;
            case "客服反馈":
                ViewHolder.getBgView(myHolder).setImageResource(R.mipmap.bg_kffk);
                break;
            // Unlisted titles leave bgView untouched, so a recycled holder keeps the background of
            // the tile it last showed.
            default:
                break;

        }

        if(item.title.equals("定向推送")){
            ViewHolder.getEnterView(myHolder).setImageDrawable(context.getDrawable(R.drawable.ic_sw));
            // Selection follows the stored flag on each bind. The click flips the flag, and
            // notifyDataSetChanged rebinds every row so this line draws the new state.
            ViewHolder.getSwView(myHolder).setSelected(AppConfig.getInstance().isRecommend());
            ViewHolder.getSwView(myHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConfig.getInstance().setRecommend(!AppConfig.getInstance().isRecommend());
                    notifyDataSetChanged();
                }
            });

        } else {

            ViewHolder.getEnterView(myHolder).setImageDrawable(context.getDrawable(R.mipmap.ic_right));

            // One listener serves the row and three child views, so a tap on any of them sends the
            // same title.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.handleItemClick(getContext(MyChengyuAdapter.this),item.title);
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

        // The view is inflated unattached, and RecyclerView adds it itself. parent still supplies
        // the layout params for the root.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_my_chengyu_item,parent,false));
    }

    /**
     * Gives the anonymous listener the enclosing adapter's context.
     */
    public static Context getContext(MyChengyuAdapter adpater){

        return adpater.context;
    }

    /**
     * Resolves the five child views once per inflated tile. Compared with Adapter's row holder,
     * bgView is the extra one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView enterView;
        public ImageView iconView;
        public ImageView swView;
        public ImageView bgView;
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id._ImageViewIcon);
            titleView = itemView.findViewById(R.id._TextViewTitle);
            enterView = itemView.findViewById(R.id._ImageViewEnter);
            swView = itemView.findViewById(R.id._ImageViewSW);
            bgView = itemView.findViewById(R.id._ImageViewBg);
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getBgView(ViewHolder holder) {
            return holder.bgView;
        }

        public static ImageView getIconView(ViewHolder holder) {
            return holder.iconView;
        }

        public static ImageView getEnterView(ViewHolder holder) {
            return holder.enterView;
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
