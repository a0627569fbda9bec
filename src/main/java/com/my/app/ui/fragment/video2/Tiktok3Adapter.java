/*
 * Binds video URLs to item_tik_tok rows and keeps one task per bound URL in ActivityHelper.
 * Binding a row adds the task for its URL and position, and detaching the row from the window
 * removes it again. Each holder remembers the position it was last bound to, so the detach step
 * can find the same URL. The thumbnail always shows one fixed background image, not a frame of the
 * video.
 */
package com.my.app.ui.fragment.video2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.my.sdk.R;

import java.util.List;

import unnamed.ActivityHelper;

import xyz.doikki.dkplayer.widget.component.TikTokView;

public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {
    public List<String> urls;

    public Tiktok3Adapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String videoUrl = urls.get(position);

        // Registers this URL with its position every time the row is bound, including rebinds of a
        // recycled holder.
        ActivityHelper.getInstance(context).addTask(videoUrl, position);
        Glide.with(context)
                .load(R.mipmap.bg)
                .placeholder(android.R.color.white)
                .into(holder.thumb);

        // Stored so that onViewDetachedFromWindow can look up the URL this holder was bound to.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        String videoUrl = urls.get(holder.position);
        ActivityHelper.getInstance(holder.itemView.getContext()).removeTask(videoUrl);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tik_tok, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TikTokView tikTokView;
        public FrameLayout container;
        public ImageView thumb;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            container = itemView.findViewById(R.id.container);
            // Looked up inside tikTokView rather than itemView, so iv_thumb must be a descendant
            // of that view.
            thumb = tikTokView.findViewById(R.id.iv_thumb);
            // Lets code that has only the item view reach this holder through getTag().
            itemView.setTag(this);
        }
    }

}
