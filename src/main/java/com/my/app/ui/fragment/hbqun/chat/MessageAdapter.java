/*
 * Binds Msg items to the chat row layout. Each row shows its time above its content in the first
 * TextView found in the row, and only red-bag rows pass their position to the click listener. Rows
 * are reused, so every bind sets or clears the click handler.
 */
package com.my.app.ui.fragment.hbqun.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Draws the chat rows of ChatActivity from the row layout it is given. A row with a red bag
 * reports its position to the click listener when tapped.
 */
public class MessageAdapter extends ArrayAdapter<Msg> {
    /**
     * The row layout, inflated for every new row and searched for its first TextView.
     */
    public int resourceId;
    /**
     * May be null; taps are then ignored.
     */
    public addClickListener clickListener;

    public MessageAdapter(Context context, int resourceId, List<Msg> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }

    public void setClickListener(addClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        Msg msg = getItem(position);
        // A recycled row is reused as it is, so everything per item below must be set on every
        // bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        // A row without any TextView skips the text.
        TextView textView = findText(view);
        if (textView != null) {
            // A null or empty time shows the content alone; otherwise the time goes on the line
            // above, for example "12:30\nhi".
            textView.setText(msg.getTime() == null || msg.getTime().isEmpty()
                    ? msg.getContent() : msg.getTime() + "\n" + msg.getContent());
        }
        // Only redBag equal to 1 makes the row clickable.
        if (msg.getRedBag() == 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener is read at tap time, so setting it after binding still
                        // takes effect.
                        clickListener.onRedBagClick(position);
                    }
                }
            });
        } else {
            // Clears a handler left on a recycled view by an earlier red-bag row.
            view.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Searches depth-first in child order and returns the first TextView found, the view itself if
     * it is one, or null when there is none.
     */
    public static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface addClickListener {
        void onRedBagClick(int position);
    }
}
