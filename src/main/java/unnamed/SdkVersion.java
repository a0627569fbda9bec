/*
 * Tells whether SDKStatus reports exactly one fixed version; null gives false.
 */
package unnamed;

import com.qq.e.comm.managers.status.SDKStatus;

public class SdkVersion {
    public static boolean isSdkVersionMatched() {
        return "4.432".equals(SDKStatus.getSDKVersion());
    }
}
