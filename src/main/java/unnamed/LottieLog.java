/*
 * Keeps process-wide static settings and lazily built singletons: render and motion options,
 * optional per-thread section tracing, and a network cache made from a fetcher and a file cache
 * strategy. Setting a new fetcher factory or file cache drops the matching built object, so the
 * next getter builds it again from the new input. The two getters use double-checked locking on
 * volatile fields, so concurrent callers share one built instance. beginSection and endSection do
 * nothing until setTraceEnabled(true) is called.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.File;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieLog {
    public static final String TAG = "LOTTIE";
    public static ContextProvider motionModeProvider = new DefaultContextProvider();
    public static FeatureMode renderMode = FeatureMode.AUTOMATIC;
    public static boolean networkFetcherEnabled = true;
    public static volatile CacheDirStore networkFetcher;
    public static CacheDirProvider networkFetcherFactory;
    public static volatile CombinedCache networkCache;
    public static boolean interpolatorCacheEnabled = true;
    public static boolean debugEnabled;
    public static FileCacheStrategy fileCache;
    public static boolean traceEnabled;
    public static ThreadLocal<SectionTimer> threadTimers;

    public static void setInterpolatorCacheEnabled(boolean interpolatorCacheEnabled) {
        LottieLog.interpolatorCacheEnabled = interpolatorCacheEnabled;
    }

    public static ContextProvider getMotionModeProvider() {
        return motionModeProvider;
    }

    public static void setRenderMode(FeatureMode renderMode) {
        LottieLog.renderMode = renderMode;
    }

    public static void setNetworkFetcherEnabled(boolean networkFetcherEnabled) {
        LottieLog.networkFetcherEnabled = networkFetcherEnabled;
    }

    public static void setMotionModeProvider(ContextProvider provider) {
        motionModeProvider = provider;
    }

    public static void setFileCache(FileCacheStrategy cache) {
        // Returns early when the input is equal to the current strategy or both are null, so an
        // unchanged strategy keeps the built cache.
        if ((fileCache == null && cache == null) || (fileCache != null && fileCache.equals(cache))) {
            return;
        }
        fileCache = cache;
        networkCache = null;
    }

    public static void setNetworkFetcherFactory(CacheDirProvider networkFetcherFactory) {
        // Same early return as setFileCache: an equal factory keeps the existing fetcher.
        if ((LottieLog.networkFetcherFactory == null && networkFetcherFactory == null) || (LottieLog.networkFetcherFactory != null && LottieLog.networkFetcherFactory.equals(networkFetcherFactory))) {
            return;
        }
        LottieLog.networkFetcherFactory = networkFetcherFactory;
        networkFetcher = null;
    }

    public static void setTraceEnabled(boolean traceEnabled) {
        // Disabling tracing leaves threadTimers in place; the ThreadLocal is created only the
        // first time tracing is turned on.
        if (LottieLog.traceEnabled == traceEnabled) {
            return;
        }
        LottieLog.traceEnabled = traceEnabled;
        if (LottieLog.traceEnabled && threadTimers == null) {
            threadTimers = new ThreadLocal<>();
        }
    }

    /**
     * Needs threadTimers to exist, which holds only after tracing was enabled at least once. Each
     * thread gets its own SectionTimer the first time it asks for one.
     */
    public static SectionTimer getTraceTimers() {
        SectionTimer timers = threadTimers.get();
        if (timers == null) {
            timers = new SectionTimer();
            threadTimers.set(timers);
        }
        return timers;
    }

    public static FeatureMode getRenderMode() {
        return renderMode;
    }

    public static boolean isInterpolatorCacheEnabled() {
        return interpolatorCacheEnabled;
    }

    public static float endSection(String section) {
        // With tracing off, this returns 0 without touching threadTimers.
        if (!traceEnabled) {
            return 0f;
        }
        return getTraceTimers().finishSection(section);
    }

    public static void beginSection(String section) {
        if (!traceEnabled) {
            return;
        }
        getTraceTimers().startSection(section);
    }

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    public static File getNetworkCacheDir(Context context) {
        return new File(context.getCacheDir(), "lottie_network_cache");
    }

    @NonNull
    public static CombinedCache getNetworkCache(@NonNull Context context) {
        CombinedCache cache = networkCache;
        if (cache == null) {
            synchronized (CombinedCache.class) {
                cache = networkCache;
                if (cache == null) {
                    // A null fileCache falls back to a new DefaultFileCacheStrategy. The fetcher
                    // passed in may be null when fetching is disabled.
                    networkCache = cache = new CombinedCache(getNetworkFetcher(context), fileCache == null ? new DefaultFileCacheStrategy() : fileCache);
                }
            }
        }
        return cache;
    }

    @Nullable
    public static CacheDirStore getNetworkFetcher(@NonNull Context context) {
        // Returns null when fetching is disabled, and keeps any fetcher already built.
        if (!networkFetcherEnabled) {
            return null;
        }

        // The lambda captures the application context, so the static fetcher does not hold
        // whatever shorter-lived context the caller passed in.
        Context appContext = context.getApplicationContext();

        CacheDirStore fetcher = networkFetcher;
        if (fetcher == null) {
            synchronized (CacheDirStore.class) {
                fetcher = networkFetcher;
                if (fetcher == null) {
                    final CacheDirProvider factory = networkFetcherFactory;
                    networkFetcher = fetcher = new CacheDirStore(
                            factory == null ? () -> getNetworkCacheDir(appContext) : factory
                    );
                }
            }
        }
        return fetcher;
    }
}
