/*
 * Swallows every touch event on the view it is attached to by returning true, so that view ignores
 * taps.
 */
package com.my.app.ui.fragment.video2;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
    public final CsccyVivoFragment fragment;

    public TouchBlocker(CsccyVivoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
