/*
 * Swallows every touch on the view it is attached to: onTouch always returns true, so the view's
 * own touch handling never runs.
 */
package com.my.app.ui.fragment.dtzqb;

import android.view.MotionEvent;
import android.view.View;

class DtzqbFragmentOnTouchListener implements View.OnTouchListener {

    public final DtzqbFragment fragment;

    public DtzqbFragmentOnTouchListener(DtzqbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
