/*
 * Shows a list of AdData in an Android adapter view, building an AdItemView row or reusing a
 * recycled one and binding the item at each position. Each bound row gets its own click listener
 * that forwards to the adapter's itemClickListener. That field is read at click time, so
 * setItemClickListener works even after rows exist.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class AdItemAdapter extends BaseAdapter {

    public Context context;
    public List<AdData> items;
    public OnADWidgetItemClickListener itemClickListener;

    public AdItemAdapter(Context context, List<AdData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than items.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only freshly made rows get a ViewHolder tag here; the else branch relies on recycled
        // rows carrying that tag.
        if (convertView == null) {
            convertView = new AdItemView(context, i);
            viewHolder = new ViewHolder();
            viewHolder.view = (AdItemView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AdData data = items.get(i);

        // A null entry skips both binding and listener setup, and the row is returned as it is.
        if (data != null) {
            viewHolder.view.bindData(data);

            // A new forwarding listener is set on each bind, replacing the row's previous one.
            viewHolder.view.setOnADWidgetItemClickListener(new OnADWidgetItemClickListener() {
                @Override
                public void onItemClick(View view, int adSlotId, int mainDataId, int subDataId, int x, int y, boolean isReal, AdEvent.AdClickType clickType) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, adSlotId, mainDataId, subDataId, x, y, isReal, clickType);
                    }
                }
            });

        }

        return convertView;
    }


    public static class ViewHolder {
        public AdItemView view;
    }

    public void setItemClickListener(OnADWidgetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
