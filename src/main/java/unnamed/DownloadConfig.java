/*
 * Holds one shared download settings object and answers each setting from it, falling back to a
 * fixed default while no config has been set. Callers reach it through INSTANCE, and setConfig
 * swaps the backing object, after which every getter reads that object's fields directly. Without
 * a config, verification and range support default to true, while notify, mobile use, auto retry
 * and queueing default to false.
 */
package unnamed;

import android.os.Build;

import java.net.Proxy;

public class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();
    public NetworkConfig2 config;

    public static DownloadConfig getInstance() {
        return INSTANCE;
    }

    public void setConfig(NetworkConfig2 networkConfig) {
        this.config = networkConfig;
    }

    public int getRetryDelay() {
        return config != null ? config.retryDelay : 500;
    }

    public NetworkFactory getNetworkFactory() {
        // With no config, each call builds a new DefaultNetworkFactory, so callers do not share
        // one instance.
        return config != null ? config.networkFactory : new DefaultNetworkFactory();
    }

    public int getReadTimeout() {
        return config != null ? config.readTimeout : 30000;
    }

    public Proxy getProxy() {
        return config != null ? config.proxy : null;
    }

    public int getConnectTimeout() {
        return config != null ? config.connectTimeout : 15000;
    }

    public boolean isVerifyEnabled() {
        return config == null || config.verifyEnabled;
    }

    public com.vivo.ic.dm.u3007O8 getTaskStore() {
        // With no config, each call builds a new DbStore on the application context rather than
        // reusing one.
        return config != null ? config.taskStore : new DbStore(AppContext.getContext());
    }

    public boolean isAndroidOOrLater() {
        // API level 26 is Android 8.0.
        return Build.VERSION.SDK_INT >= 26;
    }

    public boolean isNotifyEnabled() {
        return config != null && config.notifyEnabled;
    }

    public Interceptor getInterceptor() {
        return config != null ? config.interceptor : null;
    }

    public boolean isAllowedOnMobile() {
        return config != null && config.allowedOnMobile;
    }

    public int getThreadCount() {
        return config != null ? config.threadCount : 5;
    }

    public boolean isAutoRetry() {
        return config != null && config.autoRetry;
    }

    public boolean isRangeSupported() {
        return config != null ? config.rangeSupported : true;
    }

    /**
     * With no config the proxy is dropped and getProxy keeps returning null. The write locks the
     * config object itself, while the getters read without a lock.
     */
    public void setProxy(Proxy proxy) {
        if (config == null) {
            return;
        }
        synchronized (config) {
            config.proxy = proxy;
        }
    }

    public int getBufferSize() {
        return config != null ? config.bufferSize : 8192;
    }

    public int getRetryCount() {
        return config != null ? config.retryCount : 2;
    }

    public boolean isUseQueue() {
        return config != null && config.useQueue;
    }

    public Authenticator getAuthenticator() {
        return config != null ? config.authenticator : null;
    }

    public String getUserAgent() {
        return config != null ? config.userAgent : Constants2.DEFAULT_USER_AGENT;
    }
}
