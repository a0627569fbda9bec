/*
 * Builds a set of device-data item names to exclude from collection, then starts the VivoAntiFraud
 * SDK with that set. Each check method reads two bitmasks. When an item's bit is set in
 * reportedMask, collectMask alone decides. Otherwise defaultProvider decides, and it asks the
 * delegate when one is set. init clears the set, runs collectAll and passes the result to
 * setNotCollect, so setMasks and the delegate must be in place before init for them to count.
 */
package unnamed;

import android.app.Application;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

import java.util.HashSet;
import java.util.Set;

public class AntiFraudManager {
    /**
     * Created lazily by getInstance.
     */
    public static AntiFraudManager instance = null;
    /**
     * Filled by the check methods and handed to the SDK in init; as a HashSet it keeps one copy of
     * a name added twice.
     */
    public Set<String> disabledItems = new HashSet<>();

    /**
     * 0xFFF sets bits 1 to 12, so every reported item stays collectable until setMasks clears its
     * bit.
     */
    public volatile int collectMask = 0xFFF;
    /**
     * Zero means no item is reported, so each check except checkOaid falls through to
     * defaultProvider.
     */
    public volatile int reportedMask = 0;

    /**
     * Double-checked creation that locks on PrivacyConfig.class, so at most one instance is built
     * by callers racing through the null check.
     */
    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyConfig.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    /**
     * Optional; while null, defaultProvider answers with its superclass defaults.
     */
    public DeviceInfoProvider delegate;

    // An explicitly reported bit wins; otherwise the provider decides.
    public void checkApps() {
        // Example: reportedMask 4 sets bit 3, and collectMask 0xFFB clears bit 3, so "apps" is
        // disabled; with collectMask 0xFFF it is not.
        if (isBitSet(reportedMask, 3)) {
            if (!isBitSet(collectMask, 3)) {
                disabledItems.add("apps");
            }
        } else {
            if (!defaultProvider.isAppsAllowed()) {
                disabledItems.add("apps");
            }
        }
    }

    /**
     * Runs the five checks, then adds "adid" whatever the masks or provider say.
     */
    public final void collectAll() {
        checkWifiIp();
        checkNet();
        checkApps();
        checkOaid();
        checkCell();
        disabledItems.add("adid");
    }

    public void checkOaid() {
        // Unlike the other checks, an unreported bit 10 leaves "oaid" collectable without asking
        // the provider.
        if (isBitSet(reportedMask, 10)) {
            if (!isBitSet(collectMask, 10)) {
                disabledItems.add("oaid");
            }
        }
    }

    public void checkCell() {
        if (isBitSet(reportedMask, 5)) {
            if (!isBitSet(collectMask, 5)) {
                disabledItems.add("cell");
            }
        } else {
            if (!defaultProvider.isCellAllowed()) {
                disabledItems.add("cell");
            }
        }
    }

    /**
     * Only the next init applies these, because disabledItems is rebuilt only there.
     */
    public void setMasks(int collect, int reported) {
        collectMask = collect;
        reportedMask = reported;
    }

    public void checkWifiIp() {
        if (isBitSet(reportedMask, 2)) {
            if (!isBitSet(collectMask, 2)) {
                disabledItems.add("wifiip");
            }
        } else {
            if (!defaultProvider.isWifiIpAllowed()) {
                disabledItems.add("wifiip");
            }
        }
    }

    // Forwards to the delegate when one is set, else falls back to the defaults.
    public DeviceInfoProvider defaultProvider = new DeviceInfoProvider() {
        @Override
        public String getDeviceId() {
            // If the delegate throws, the exception is swallowed and the superclass default is
            // returned, just as when there is no delegate.
            try {
                if (delegate != null) {
                    return delegate.getDeviceId();
                }
            } catch (Exception ignore) {
            }
            return super.getDeviceId();
        }

        @Override
        public boolean isCellAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isCellAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isCellAllowed();
        }

        @Override
        public boolean isAdIdAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isAdIdAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isAdIdAllowed();
        }

        @Override
        public boolean isOaidAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isOaidAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isOaidAllowed();
        }

        @Override
        public Point2 getLocation() {
            try {
                if (delegate != null) {
                    return delegate.getLocation();
                }
            } catch (Exception ignore) {
            }
            return super.getLocation();
        }

        @Override
        public boolean isAppsAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isAppsAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isAppsAllowed();
        }

        @Override
        public boolean isWifiAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isWifiAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isWifiAllowed();
        }

        @Override
        public boolean isNetworkAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isNetworkAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isNetworkAllowed();
        }

        @Override
        public boolean isWifiIpAllowed() {
            try {
                if (delegate != null) {
                    return delegate.isWifiIpAllowed();
                }
            } catch (Exception ignore) {
            }
            return super.isWifiIpAllowed();
        }
    };

    // Bit positions are 1-based.
    public final int getBit(int value, int position) {
        // Example: getBit(4, 3) is (4 >> 2) & 1 = 1; getBit(4, 1) is 0.
        return (value >> (position - 1)) & 1;
    }

    public final boolean isBitSet(int mask, int bit) {
        return getBit(mask, bit) != 0;
    }

    public void init(Application application) {
        // Clearing first keeps exclusions from an earlier init with other masks from carrying
        // over.
        disabledItems.clear();
        collectAll();
        VivoAntiFraud.VivoOption option = new VivoAntiFraud.VivoOption();
        option.setOrganization("YOUR_ORGANIZATION_ID");
        option.setAppId("default");
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjIwNzI2MDI1MTAyWhcNNDIwNzIxMDI1MTAyWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCIzl5qn02yoLswRsPj03tpA0U9JdarAaoxL7SQ3jNLCAiGMGbHsQDfKVK2aeI1ERVi+kJJM+yFkqyRTWQKrsphT8M1f8EfovmQid3pYGEzDx+jtLupOgqfbeMyfY5mJfECCN0rC63aVcwOpCr/EflXMLgP0Aa1XtBn3pCcGVHx09f50tfj9nWEKwl8LOH1rHE/Va8UFa0pxgxXKowmSyEWC1jEqMERB7l5fpIRrfrNGLp6CXXW0o1Kfvk0gGdGbfryao+7Nfao0+O1rppQ14k45+0Wq1RdvCmkFdZbtFK5TF2KagrzDFaJlvWfgfi+UE8/ObpOrkDytBW/ERIL7qfzAgMBAAGjUDBOMB0GA1UdDgQWBBSGX3TEq1+cFrQCLEudbM9azMkUfDAfBgNVHSMEGDAWgBSGX3TEq1+cFrQCLEudbM9azMkUfDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBBGpLTEbjraijVdVDvD4I2b+XGLruojqBsJcv6YDgtV6D8m68hyuVx2Iub06NdsXqsQP8zEOKNtmyAqLan7/l+zNNnyzn4hpLza+D4qiIH0dtCPgbh5s4WCmLxgvx/6PyrVsej4BLJ3OLo5wvuQDYWhH8Y5tCFqcLA0lyONdiXU5tME8RfXsLHQqaqCeHUj28sarPYY8ITvexIIda6OA1bEztbfzz3c12x+j9A614nE+rvgSD9u9lkSoit1J7SghzHtNAQq6Y13IYXCU9JP09FFqbQhmXR2L04EZYWECE/4yHfB3Now0whF0HlI3qbGmC+je3XW294Fn0G+T/TXkcD");
        option.setUrl("https://risk-fp-openapi.vivo.com.cn/deviceprofile/v4");
        option.setConfUrl("https://risk-fp-openapi.vivo.com.cn/v3/cloudconf");
        // The names gathered by collectAll tell the SDK which items to skip.
        option.setNotCollect(disabledItems);
        // create reports success as a boolean, which is only logged here.
        boolean initSuccess = VivoAntiFraud.create(application, option);
        AppLog.d("SmSdkHelper", "VivoAntiFraud initSuccess = " + initSuccess);
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smid) {
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    public void checkNet() {
        // Network uses bit 1, the lowest bit of both masks.
        if (isBitSet(reportedMask, 1)) {
            if (!isBitSet(collectMask, 1)) {
                disabledItems.add("net");
            }
        } else {
            if (!defaultProvider.isNetworkAllowed()) {
                disabledItems.add("net");
            }
        }
    }
}
