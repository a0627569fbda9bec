/*
 * Abstract base for adapters that report an item count, create view holders by type and bind them
 * to positions, taking its item pool from the LayoutContext given to the constructor. ViewHolder
 * stores itself as its view's tag, so the holder can be fetched from the view.
 */
package unnamed;

import android.view.View;

public abstract class ItemAdapter {

    public static final String TYPE_KEY = "type";

    public boolean dirty = true;

    public ItemPool pool;

    public LayoutContext context;

    public int viewType = 0;

    public ItemAdapter(LayoutContext context) {
        this.pool = context.getItemPool();
        this.context = context;
    }

    /**
     * Returns 0 for every position, so all items share one type unless a subclass overrides this.
     */
    public int getType(int position) {
        return 0;
    }

    public void markDirty() {
        dirty = true;
    }

    public void setViewType(int type) {
        viewType = type;
    }

    public abstract int getItemCount();

    public abstract ViewHolder createViewHolder(int type);

    public abstract void bindViewHolder(ViewHolder holder, int position);

    public abstract void bindItem(Object item);

    public static class ViewHolder {
        public View itemView;

        public int position;

        public int itemType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.itemView.setTag(this);
        }
    }


}
