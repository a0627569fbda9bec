/*
 * Bridges a string-list callback to the splash screen: whenever the list is received or changed,
 * it starts the splash progress and login flow on the outer activity, reached through
 * parent.this$0.
 */
package com.my.app.ui.activity.splash;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.StringListCallback;

class SplashActivity$2$1  implements StringListCallback {
    public final   SplashActivity$2   parent;
    public SplashActivity$2$1(SplashActivity$2 parent){

        this.parent=parent;
    }


    @Override
    public void onStringsReceived(@NonNull List<String> cgList, boolean needInstall) {
        // The interface's default handling runs first, and only for received lists.
        StringListCallback.super.onStringsReceived(cgList, needInstall);
        SplashActivity.triggerStartProgress(parent.this$0);

    }

    @Override
    public void onStringsChanged(@NonNull List<String> list, boolean isCached) {
        SplashActivity.triggerStartProgress(parent.this$0);


    }
}
