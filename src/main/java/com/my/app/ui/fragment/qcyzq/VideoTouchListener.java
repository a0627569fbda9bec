/*
 * Touch listener that swallows every touch event on its view by returning true, so nothing else
 * handles it.
 */
package com.my.app.ui.fragment.qcyzq;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    private final QcyzqFragment fragment;

    VideoTouchListener(QcyzqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
