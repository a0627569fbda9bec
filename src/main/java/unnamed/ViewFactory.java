/*
 * Creates views by id, with start, stop and release lifecycle calls.
 */
package unnamed;

import android.view.View;

public interface ViewFactory {

    View createView(String viewId, BinderContext binderContext);

    void start();

    void stop();

    void release();

}
