/*
 * Locates the installed APK through the Context's ApplicationInfo and hands that file to
 * ChannelFiles, which yields either a key/value map or a ChannelInfo. Every public lookup goes
 * through getApkPath first and returns null, or the default, when no path is found, so callers
 * must handle a missing result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ChannelReader {

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelFiles.readMap(new File(apkPath));
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultValue) {
        ChannelInfo channelInfo = readChannelFile(context);
        // A null ChannelInfo, from an empty path or an unreadable file, yields defaultValue;
        // getChannel passes null here, so it returns null in that case.
        return channelInfo == null ? defaultValue : channelInfo.getChannel();
    }

    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> channelMap = readChannelMap(context);
        if (channelMap == null) {
            return null;
        }
        // Null both when no map could be read and when the key is absent from it.
        return channelMap.get(key);
    }

    @Nullable
    public static ChannelInfo readChannelFile(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelFiles.readInfo(new File(apkPath));
    }

    @Nullable
    public static String getApkPath(@NonNull Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            // sourceDir is the path of the base APK the app was installed from; any failure while
            // reading it falls through to the catch, where apkPath is still null.
            apkPath = applicationInfo.sourceDir;
            return apkPath;
        } catch (Throwable ignored) {
            return apkPath;
        }
    }
}
