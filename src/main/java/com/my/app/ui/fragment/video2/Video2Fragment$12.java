/*
 * Consumes every touch on the view it is set on: onTouch() always returns true, so that view's own
 * touch handling never runs.
 */
package com.my.app.ui.fragment.video2;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费全部触摸事件
 */
class Video2Fragment$12 implements View.OnTouchListener {
    public final Video2Fragment fragment;

    public Video2Fragment$12(Video2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
