// Stand-in for Umeng remote config's OnConfigStatusChangedListener (not served).
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
