/*
 * Callback receiving a view, an x/y point and the click type.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {

	void onItemAction(View view, int x, int y, AdEvent.AdClickType adClickType);

}
