/*
 * Bundles connection settings (host, port, secure flag, path, region, key, token, retry limits and
 * timing values) in one mutable object with public fields and a getter and setter for each. Values
 * are stored exactly as given: no setter checks ranges, nulls or consistency between related
 * fields, and every field starts as null.
 */
package unnamed;

public class NetworkConfig {
    public String host;
    public Integer port;
    public Boolean secure;
    public String path;
    /**
     * retryCount and maxRetries are independent fields; nothing here keeps retryCount at or below
     * maxRetries, so any such limit is up to the code that reads them.
     */
    public Integer retryCount;
    public Integer maxRetries;
    public String region;
    public Double delay;
    public Boolean debug;
    public Double volume;
    public String key;
    public String token;

    public Double timeout;
    public Double rate;

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public String getPath() {
        return path;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public void setDelay(Double delay) {
        this.delay = delay;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getPort() {
        return port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Double getVolume() {
        return volume;
    }

    public void setTimeout(Double timeout) {
        this.timeout = timeout;
    }

    public String getKey() {
        return key;
    }

    public Double getRate() {
        return rate;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Double getDelay() {
        return delay;
    }

    /**
     * Accepts any Integer, including null or values outside the 0–65535 port range, since no bound
     * is checked.
     */
    public void setPort(Integer port) {
        this.port = port;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Like the other Double getters, returns null when unset, so assigning the result to a
     * primitive double throws NullPointerException.
     */
    public Double getTimeout() {
        return timeout;
    }

    public void setMaxRetries(Integer maxRetries) {
        this.maxRetries = maxRetries;
    }

    public String getRegion() {
        return region;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }

    public String getHost() {
        return host;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public String getToken() {
        return token;
    }

    public Boolean getDebug() {
        return debug;
    }

    public Integer getMaxRetries() {
        return maxRetries;
    }

    public Boolean getSecure() {
        return secure;
    }
}
