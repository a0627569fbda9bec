// Stand-in for Umeng common SDK's OnGetOaidListener (not served): callback of UMConfigure.getOaid.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
