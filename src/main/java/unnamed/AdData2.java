package unnamed;

/**
 * One ad as the SDK's loaders and views pass it around: its configuration, the app it promotes,
 * and the session it was requested in.
 */
public class AdData2 {

    public AdConfig config;
    public AdData appInfo;
    public String sessionId;
    public String url;

    /** The ad's configuration; getAdConfig names the same object. */
    public AdConfig getConfig() {
        return config;
    }

    public AdConfig getAdConfig() {
        return config;
    }

    public AdData getAppInfo() {
        return appInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUrl() {
        return url;
    }
}
