/*
 * Mutable record of one network request's url, host, retry count and timing values, with plain
 * accessors and no validation. elapsed, startTime and endTime are set independently and are never
 * checked against each other.
 */
package unnamed;

public class NetworkRequestInfo {
    /**
     * Boxed fields stay null until set, so unboxing an unset one throws a NullPointerException.
     */
    public Double elapsed;
    public Double endTime;
    public String host;
    public Integer retryCount;
    public Double startTime;
    public String url;

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public void setElapsed(Double elapsed) {
        this.elapsed = elapsed;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Double getEndTime() {
        return this.endTime;
    }

    public Double getStartTime() {
        return this.startTime;
    }

    public String getHost() {
        return this.host;
    }

    public Double getElapsed() {
        return this.elapsed;
    }

    public void setStartTime(Double startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }
}
