/*
 * Holds the SplashActivity that a nested permission-list callback forwards its events to.
 */
package com.my.app.ui.activity.splash;

/**
 * Holds the activity that SplashActivity$2$1 hands its permission-list events to.
 */
class SplashActivity$2 {
    public final SplashActivity this$0;

    public SplashActivity$2(SplashActivity this$0) {
        this.this$0 = this$0;
    }
}
