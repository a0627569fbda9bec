/*
 * Touch listener bound to a CyzqnVivoFragment; onTouch returns true, so any view using it consumes
 * every touch event.
 */
package com.my.app.ui.fragment.video2;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {

    public final CyzqnVivoFragment fragment;

    public FragmentTouchListener(CyzqnVivoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
