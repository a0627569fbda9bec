/*
 * Mutable bag of player options: nineteen public boxed fields, each with a plain getter and setter
 * that store or return the field with no checks. Because every field is a wrapper type, each one
 * starts as null until set, letting a caller tell an unset option from false or zero.
 */
package unnamed;

public class PlayerSettings2 {

    public Boolean looping;

    public Double rate;

    public String dataSource;

    public Integer bufferSize;

    public Boolean debug;

    /**
     * An Integer here, while RenderConfig keeps width as a Double.
     */
    public Integer width;

    public Double duration;

    /**
     * Integer with no unit stated; whatever value setTimeout receives, including a negative one,
     * is kept.
     */
    public Integer timeout;

    public String userAgent;

    public Integer retryCount;

    public Boolean cached;

    public String path;

    public String host;

    public String token;

    public Integer port;

    public Boolean secure;

    public Boolean offline;

    public String region;

    public Integer priority;

    /**
     * Any Boolean, including null, is stored; setters here never reject or convert a value.
     */
    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public String getPath() {
        return this.path;
    }

    public Boolean getCached() {
        return this.cached;
    }

    /**
     * Shares its name with MediaPlayerControl.getDataSource, but this class does not implement
     * that interface; it only returns the stored String.
     */
    public String getDataSource() {
        return this.dataSource;
    }

    public Double getDuration() {
        return this.duration;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    /**
     * setRetryCount(-1) leaves retryCount at -1; any bounds are left to the code that reads it.
     */
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getWidth() {
        return this.width;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Double getRate() {
        return this.rate;
    }

    public void setBufferSize(Integer bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setLooping(Boolean looping) {
        this.looping = looping;
    }

    /**
     * Returns the field as is, so unboxing an unset value, as in if (getDebug()), throws
     * NullPointerException; the same holds for every Boolean, Integer and Double getter in this
     * class.
     */
    public Boolean getDebug() {
        return this.debug;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getToken() {
        return this.token;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getLooping() {
        return this.looping;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Boolean getSecure() {
        return this.secure;
    }

    public String getHost() {
        return this.host;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Integer getBufferSize() {
        return this.bufferSize;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getOffline() {
        return this.offline;
    }

    public Integer getPort() {
        return this.port;
    }
}
