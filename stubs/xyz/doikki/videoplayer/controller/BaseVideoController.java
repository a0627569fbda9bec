// Stand-in for DKPlayer's BaseVideoController (xyz.doikki.videoplayer.controller): a layer over
// the video that passes each play state on to its components.
package xyz.doikki.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike DKPlayer's abstract BaseVideoController, this class can be built directly and inflates no
 * layout.
 */
public class BaseVideoController extends FrameLayout {

    /** Each component, and whether it lives outside this layer (true: its view is not added). */
    public final Map<IControlComponent, Boolean> controlComponents = new LinkedHashMap<>();
    public int playState;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addControlComponent(IControlComponent component, boolean isDissociate) {
        controlComponents.put(component, isDissociate);
        View view = component.getView();
        if (view != null && !isDissociate) {
            addView(view, 0);
        }
        component.onPlayStateChanged(playState);
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        for (IControlComponent component : controlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }
}
