// Stand-in for the WeChat open SDK's WXAPIFactory (see BaseReq). The API it makes asks the
// PackageManager whether the WeChat client is installed; with no client, requests are not sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context appContext = context.getApplicationContext();
        return new IWXAPI() {
            public String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                return clientInfo() != null;
            }

            @Override
            public int getWXAppSupportAPI() {
                PackageInfo info = clientInfo();
                return info == null ? 0 : info.versionCode;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return registeredAppId != null && isWXAppInstalled();
            }

            public PackageInfo clientInfo() {
                try {
                    return appContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }
}
