package unnamed;

import java.util.List;

/**
 * One ad as the SDK's loaders and views pass it around: its configuration, the app it promotes,
 * and the session it was requested in.
 */
public class AdData2 {

    public AdConfig config;
    public AdData appInfo;
    public String sessionId;
    public String url;
    public AdResultBuilder result;
    public String iconUrl;
    public String title;
    public String content;
    /** The reasons a user may give when reporting the ad. */
    public List<String> feedbackItems;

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

    /** The ad's data item; the same object as getAppInfo. */
    public AdData getData() {
        return appInfo;
    }

    public AdResultBuilder getResult() {
        return result;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFeedbackItems() {
        return feedbackItems;
    }
}
