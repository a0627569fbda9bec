/*
 * A transition that animates nothing and only passes the target's view to a listener.
 */
package unnamed;

import android.view.View;

public class ViewCallbackAdapter<R> implements AnimationTransition<R> {
    public final ViewListener listener;

    public interface ViewListener {
        void onViewAvailable(View view);
    }

    public ViewCallbackAdapter(ViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean transition(R data, ViewTarget target) {
        if (target.getView() != null) {
            listener.onViewAvailable(target.getView());
        }
        return false;
    }
}
