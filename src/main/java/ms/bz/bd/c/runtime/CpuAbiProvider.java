/*
 * Reports the device's CPU ABIs. It returns SUPPORTED_ABIS when that list is non-empty. Otherwise
 * it returns CPU_ABI, followed by CPU_ABI2 when that value is set.
 */
package ms.bz.bd.c.runtime;

import android.os.Build;

final class CpuAbiProvider implements AbiSupport.AbiSource {
    public CpuAbiProvider() {}

    @Override
    public final String[] getSupportedAbis() {
        String[] strArr = Build.SUPPORTED_ABIS;
        if (strArr.length > 0) {
            return strArr;
        }
        String str = Build.CPU_ABI2;
        return (str == null || str.length() == 0) ? new String[]{Build.CPU_ABI} : new String[]{Build.CPU_ABI, str};
    }
}
