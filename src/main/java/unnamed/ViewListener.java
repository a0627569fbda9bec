/*
 * Callback that receives a LayoutChild together with an Android View through onViewEvent.
 */
package unnamed;

import android.view.View;

public interface ViewListener {
    void onViewEvent(LayoutChild block, View view);
}
