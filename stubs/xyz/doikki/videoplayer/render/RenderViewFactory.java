// Stand-in for DKPlayer's RenderViewFactory (xyz.doikki.videoplayer.render): makes the view that
// a VideoView draws its frames on.
package xyz.doikki.videoplayer.render;

import android.content.Context;
import android.view.View;

public abstract class RenderViewFactory {

    /**
     * Returns a plain View, where DKPlayer returns IRenderView.
     */
    public abstract View createRenderView(Context context);
}
