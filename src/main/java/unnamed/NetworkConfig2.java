package unnamed;

import java.net.Proxy;

/**
 * The download manager's network settings; DownloadConfig falls back to its own defaults while
 * none is set.
 */
public class NetworkConfig2 {

    public int retryDelay = 500;
    public int retryCount = 2;
    public boolean autoRetry;
    public int connectTimeout = 15000;
    public int readTimeout = 30000;
    public int bufferSize = 8192;
    public int threadCount = 5;
    public boolean verifyEnabled = true;
    public boolean notifyEnabled;
    public boolean allowedOnMobile;
    public boolean rangeSupported = true;
    public boolean useQueue;
    public String userAgent = Constants2.DEFAULT_USER_AGENT;
    public Proxy proxy;
    public NetworkFactory networkFactory;
    public com.vivo.ic.dm.u3007O8 taskStore;
    public Interceptor interceptor;
    public Authenticator authenticator;
}
