// Stand-in for the AppLog SDK's IDBindCallback (com.bytedance.applog).
package com.bytedance.applog.oneid;

public interface IDBindCallback {
    void onSuccess(IDBindResult result);
}
