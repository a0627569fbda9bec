/*
 * Holds tool configuration values as public, nullable wrapper fields with matching getters and
 * setters that read and write only their own field. Nothing here reads, validates or persists
 * these values.
 */
package unnamed;

public class ToolConfigBean {
    public Double factor;

    /**
     * Starts as null, and no range is applied, so zero or negative counts are stored unchanged.
     */
    public Integer retries;

    public Boolean loggedIn;

    public String token;

    public Boolean debug;

    public Double threshold;

    public Double getFactor() {
        return factor;
    }

    public Integer getMode() {
        return mode;
    }

    public Boolean verbose;

    public String getToken() {
        return token;
    }

    public void setFactor(Double factor) {
        this.factor = factor;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer mode;

    public Integer batch;

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * May return null, so if (getDebug()) throws NullPointerException when debug was never set.
     */
    public Boolean getDebug() {
        return debug;
    }

    public void setBatch(Integer batch) {
        this.batch = batch;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public Integer getBatch() {
        return batch;
    }

    public Integer getRetries() {
        return retries;
    }

    public Double getThreshold() {
        return threshold;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }
}
