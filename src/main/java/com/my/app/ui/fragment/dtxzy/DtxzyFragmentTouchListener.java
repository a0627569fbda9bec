/*
 * Consumes every touch event by returning true, so a view using it gets none of its own touch or
 * click handling.
 */
package com.my.app.ui.fragment.dtxzy;

import android.view.MotionEvent;
import android.view.View;

class DtxzyFragmentTouchListener implements View.OnTouchListener {
    private final DtxzyFragment fragment;

    public DtxzyFragmentTouchListener(DtxzyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
