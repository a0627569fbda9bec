/*
 * Mutable connection settings: thirteen public boxed fields, each with one getter and one setter
 * that pass values through with no defaults, range checks or validation.
 */
package unnamed;

public class ServerConfig {
    public String path;
    /**
     * Seconds as a Double, so fractions are kept: 1.5 seconds becomes 1500 when a caller
     * multiplies by 1000 for milliseconds.
     */
    public Double timeoutSeconds;
    public Boolean verified;
    public Boolean secure;
    /**
     * Null until set, which differs from a limit of zero.
     */
    public Integer maxConnections;
    public String nickname;
    public String sessionId;
    /**
     * Latitude and longitude are stored as given, with no check on their ranges.
     */
    public Double longitude;
    public Boolean active;
    /**
     * Null means no count was set, which differs from zero retries.
     */
    public Integer retryCount;
    public Double latitude;
    public String host;
    /**
     * Null until set; setPort stores any integer, including values outside the usual port range.
     */
    public Integer port;

    public String getPath() {
        return path;
    }

    public Double getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }

    public void setTimeoutSeconds(Double timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getSecure() {
        return secure;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getMaxConnections() {
        return maxConnections;
    }

    public Boolean getActive() {
        return active;
    }

    public Integer getPort() {
        return port;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHost() {
        return host;
    }
}
