/*
 * Callback receiving a view's x, y, width, height, visibility and click type.
 */
package unnamed;

import android.view.View;

public interface ViewChangeListener {

	void onItemChanged(View view, int x, int y, int w, int h, boolean isVisible, AdEvent.AdClickType adClickType);

}
