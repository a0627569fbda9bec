/*
 * A mutable holder for session state, with plain accessors over public boxed fields that start as
 * null and are stored without checks.
 */
package unnamed;

public class SessionInfo {
    public String sessionId;
    /**
     * active and connected are set separately; neither setter changes the other.
     */
    public Boolean active;
    public String token;
    public Boolean connected;
    /**
     * retryCount is null until set, so getRetryCount() + 1 throws NullPointerException on a fresh
     * instance.
     */
    public Integer retryCount;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public Boolean getActive() {
        return active;
    }

    public String getToken() {
        return token;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
