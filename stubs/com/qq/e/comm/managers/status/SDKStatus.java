// Stand-in for the GDT (Tencent ads) SDK's SDKStatus; stands in for SDK version 4.432.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "4.432";
    }
}
