/*
 * Looks up PackageManager data and keeps the results in two process-wide concurrent maps. The key
 * is the application context's hash plus the package name, and for PackageInfo also the flags.
 * Each lookup holds the map's lock while it checks and fills a key, so every key is queried at
 * most once at a time. The version helpers read the app's own package through getPackageInfo2 with
 * flags 0. Nothing here removes entries, so an answer stays as first seen even if the package is
 * later installed or removed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageInfoUtils {
    public static final Map<String, Boolean> packageExistsCache = new ConcurrentHashMap<>();
    public static final Map<String, PackageInfo> packageInfoCache = new ConcurrentHashMap<>();

    /**
     * 获取versionCode
     */
    public static int getVersionCode(Context context) {
        // Goes through the shared cache with flags 0. A failed lookup falls through to a version
        // code of 0.
        PackageInfo packInfo = getPackageInfo2(context,context.getPackageName(),0);
        if(packInfo != null) {
            return packInfo.versionCode;
        }
        return 0;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        // Using the application context lets different Activities of one app share a key such as
        // "12345@pkg", rather than one entry per Activity hash.
        final String key = context.hashCode() + "@" + packageName;
        synchronized (packageExistsCache) {
            if (!packageExistsCache.containsKey(key)) {
                try {
                    // A lookup that throws is cached as false, so missing packages are not queried
                    // again. The flags value is passed as a raw number.
                    packageExistsCache.put(key, context.getPackageManager().
                        getPackageInfo(packageName, 16384) != null);
                } catch (Throwable e) {
                    packageExistsCache.put(key, false);
                }
            }

            // Boolean.TRUE.equals turns a stored null into false, as well as a missing entry.
            return Boolean.TRUE.equals(packageExistsCache.get(key));
        }
    }

    @Nullable
    public static PackageInfo getPackageInfo2(Context context, String packageName, int flags) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }

        // The key includes flags, for example "0:12345@pkg", so calls with different flags never
        // share a cached PackageInfo.
        final String key = flags + ":" + context.hashCode() + "@" + packageName;
        synchronized (packageInfoCache) {
            if (!packageInfoCache.containsKey(key)) {
                try {
                    // If the lookup throws, nothing is stored. The next call queries again, and
                    // this call returns null from the get below.
                    packageInfoCache.put(key, context.getPackageManager().getPackageInfo(packageName, flags));
                } catch (Throwable th) {

                }

            }
            return packageInfoCache.get(key);
        }
    }

    /**
     * 获取versionName
     */
    @Nullable
    public static String getVersionName(Context context) {
        PackageInfo packInfo = getPackageInfo2(context,context.getPackageName(),0);
        if(packInfo != null) {
            return packInfo.versionName;
        }
        // Falls back to an empty string when no PackageInfo is available. A null versionName is
        // still returned as null.
        return "";
    }

}
