/*
 * Static helpers that read package data through PackageManager, UsageStatsManager and the APK file
 * on disk. Most lookups catch their exceptions and return a fallback (0, -1, null, true or an
 * empty list) instead of throwing. getRecentApps combines isSystemApp and isAppDisabled to filter
 * the usage-stats results, and splitRandomly is a standalone recursive number splitter that fills
 * a caller-supplied array.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息工具类
 */
public class PackageUtils {

    /**
     * 获取应用程序apk大小
     *
     * @param info 应用信息
     * @return 成功获取返回应用大小，反之为0
     */
    public static long getApkSize(ApplicationInfo info) {
        // Stays 0 if publicSourceDir is null, because new File(null) throws a NullPointerException
        // that is caught below; File.length() also gives 0 for a missing file.
        long size = 0;
        try {
            String sourceDir = info.publicSourceDir;
            File file = new File(sourceDir);
            size = file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 按照指定长度，随机拆分一个数
     *
     * @param arr   一个拆分的数组 如 new long[partitions]
     * @param min   随机范围中为其余区间预留的值
     * @param total 总和
     * @param index 拆分的份数，不能大于arr.length
     * @return 按照指定长度随机划分的数组 注意: 有可能某个随机结果的某个值为0
     */
    public static long[] splitRandomly(int index, final long total, final int min, long[] arr) {
        // Fills arr from slot index-1 down to 0, one slot per recursive call, and the final call
        // puts the whole remainder in arr[0], so the slots add up to total. Example: index 3,
        // total 100, min 10 draws 1..79 for arr[2], say 50; the next call draws 1..39 from 50, say
        // 30, for arr[1]; arr[0] then gets 20.
        long cpartt = total;

        if (index > 1) {
            // Subtracting (index - 1) * min from the range holds back min for each of the slots
            // still to be filled.
            cpartt = (int) (Math.random() * (total - (index - 1) * min - 1) + 1);
        }

        arr[index - 1] = cpartt;

        long extra = total - cpartt;

        if (index - 1 > 0) {
            arr = splitRandomly(index - 1, extra, min, arr);
        }

        return arr;
    }

    /**
     * 判断是否为系统应用
     *
     * @param info 应用信息
     * @return 是系统应用返回true，反之为false
     */
    public static boolean isSystemApp(ApplicationInfo info) {
        // Apps flagged as updated system apps also count as system apps here.
        return info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    // 查询最近2秒内使用过的应用，排除系统应用和被禁用的应用
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static List<PackageInfo> getRecentApps(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        long ts = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Only packages with a usage record in the two seconds ending at ts are returned.
        List<UsageStats> usageStatsList = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 1000 * 2, ts);
        if (usageStatsList == null) {
            return null;
        }

        // No de-duplication is done, so each UsageStats entry is looked up and added on its own.
        List<PackageInfo> recentApps = new ArrayList<>();

        for (UsageStats usageStats : usageStatsList) {
            String pkgName = usageStats.getPackageName();
            try {
                // A package that is no longer installed throws NameNotFoundException here and is
                // skipped by the catch below.
                PackageInfo pi = pkgManager.getPackageInfo(pkgName, 0);
                // 非系统应用
                if (!isSystemApp(pi.applicationInfo)) {
                    // 应用未被禁用
                    if (!isAppDisabled(context, pi.packageName)) {
                        // 添加至数组
                        recentApps.add(pi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return recentApps;
    }

    /**
     * 获取应用图标，必须要有指定的包名才能获得
     *
     * @param context context
     * @param pkgName 包名
     * @return 图标资源
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        // A null or empty package name counts as not installed.
        if (context == null || pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        // Whether the package is installed is decided only by whether getPackageInfo throws
        // NameNotFoundException.
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null for a null name and also for an uninstalled package, in which case the stack
     * trace is printed first.
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        if (null == pkgName) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            return applicationInfo.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取应用名称
     *
     * @param context context
     * @param info    应用信息
     * @return label
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        Context applicationContext = context.getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();
        // loadLabel returns a CharSequence, so it is converted to a String.
        return info.loadLabel(packageManager).toString();
    }

    /**
     * 获取apk文件的最近修改时间
     *
     * @param info 应用信息
     * @return 成功获取返回修改时间，反之为0
     */
    public static long getLastModified(ApplicationInfo info) {
        long ts = 0;
        try {
            // Reads sourceDir, while getApkSize reads publicSourceDir. File.lastModified() gives 0
            // for a missing file, which matches the documented failure value.
            String sourceDir = info.sourceDir;
            File file = new File(sourceDir);
            ts = file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ts;
    }

    /**
     * 返回已经安装的应用程序
     *
     * @param context context
     * @return 应用程序列表
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        Context applicationContext = context.getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();
        // Starts as an empty list, so a failing query returns an empty list rather than null.
        List<PackageInfo> packages = new ArrayList<>();
        try {
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packages;
    }

    /**
     * 获取应用的uid
     *
     * @param context context
     * @param pkgName 包名
     * @return 成功获取返回uid, 反之为-1
     */
    public static int getAppUid(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        // Stays -1 when the package is not found; only the uid of the returned ApplicationInfo is
        // read.
        int uid = -1;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            uid = info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return uid;
    }

    /**
     * 获取应用程序是否被禁用，获取失败时也返回true
     *
     * @param context context
     * @param pkgName 包名
     * @return true or false
     */
    public static boolean isAppDisabled(Context context, String pkgName) {
        // Defaults to true, so an unknown package or any other failure counts as disabled, and
        // getRecentApps then leaves it out.
        boolean ret = true;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);

            ret = !info.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
