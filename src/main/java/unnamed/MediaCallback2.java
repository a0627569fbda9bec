/*
 * Declares callbacks for completion, samples, messages, visibility changes and release, plus an
 * init taking a context and layout child.
 */
package unnamed;

import android.content.Context;

public interface MediaCallback2 {

    void onComplete(Object object);

    void onSample(Object object);

    void onMessage(int i, int j, Object object);

    void init(Context context, LayoutChild layoutChild);

    void onVisibilityChanged(int i, boolean z);

    void onRelease();
}
