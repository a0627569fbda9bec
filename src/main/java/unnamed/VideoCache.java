/*
 * Keeps one process-wide video caching proxy in static fields. init builds it once, and the
 * instance methods pass cancel, cache-info, proxy-URL, listener and shutdown requests on to it.
 * Before a proxy exists, those methods do nothing or return a fallback value. getCacheDirectory
 * picks the cache folder the proxy is built with.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class VideoCache {
    public static ProxyServer proxy;
    public static boolean initialized;

    public static class SingletonHolder {
        public static final VideoCache instance = new VideoCache();

        public static VideoCache getInstance() {
            return instance;
        }
    }

    public static File getCacheDirectory(Context context) {
        // On API 30 and above, access means all-files access; below that, both external read and
        // write permissions must be granted.
        boolean hasPermission = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        File file;
        // The external cache is used only when storage access is granted and PrivacyConfig allows
        // it; otherwise the app-internal cache directory is used.
        if (hasPermission && PrivacyConfig.getInstance().isLocationAllowed()) {
            try {
                file = new File(context.getExternalCacheDir(), "vad_video-cache");
            } catch (Exception e) {
                file = new File(context.getCacheDir(), "vad_video-cache");
            }
        } else {
            file = new File(context.getCacheDir(), "vad_video-cache");
        }

        return file;
    }

    public static VideoCache getInstance() {
        return VideoCache.SingletonHolder.getInstance();
    }

    public static ProxyServer createProxy(Context context, int maxCacheSize, int maxFiles) {
        ProxyServer.Builder builder = (new ProxyServer.Builder(context)).setCacheDirectory(getCacheDirectory(context));
        // A zero or negative limit leaves the builder's own default in place.
        if (maxCacheSize > 0) {
            builder.setMaxCacheSize(maxCacheSize);
        }

        if (maxFiles > 0) {
            builder.setMaxFiles(maxFiles);
        }

        return builder.build();
    }

    public static ProxyServer getProxy() {
        // Reports null until init has run, even when the field is set.
        return !initialized ? null : proxy;
    }

    public void cancel(String url) {
        // Reading the static field once means the null check and the call use the same reference.
        ProxyServer serverProxy = proxy;
        if (serverProxy != null) {
            serverProxy.cancel(url);
        }

    }

    public DownloadResult getCacheInfo(String url) {
        ProxyServer serverProxy = proxy;
        return serverProxy != null ? serverProxy.getCacheInfo(url) : null;
    }

    public void shutdown() {
        ProxyServer serverProxy = proxy;
        if (serverProxy != null) {
            serverProxy.shutdown();
        }

    }

    public String getProxyUrl(String url) {
        ProxyServer serverProxy = proxy;
        return serverProxy != null ? serverProxy.getProxyUrl(url, true) : "";
    }

    public synchronized void init(Context context, int cacheSize, int maxFiles) {
        // Only the first call builds the proxy, so its size and file limits apply for the life of
        // the process.
        if (!initialized) {
            initialized = true;
            context.getApplicationContext();
            proxy = createProxy(context, cacheSize, maxFiles);
        }
    }

    public void registerListener(String url, FileLoadListener listener) {
        ProxyServer serverProxy = proxy;
        // A null listener is ignored instead of being registered.
        if (serverProxy != null && listener != null) {
            serverProxy.registerListener(url, listener);
        }

    }
}
