/*
 * Holds nine settings as boxed strings, numbers and flags, with one getter and one setter per
 * field; it sets no defaults and checks nothing, so each value stays null until a setter or a
 * direct field write supplies one.
 */
package unnamed;

public class ConfigBean6 {
    /**
     * The fields are public, so callers can read or write them directly; the accessors add nothing
     * beyond that.
     */
    public String host;
    public String path;
    public String mode;
    public String region;
    /**
     * Double and Boolean are boxed so that an unset value stays null; unboxing one into a
     * primitive before it is set throws NullPointerException.
     */
    public Double timeout;
    public Double interval;
    public Double delay;
    public Boolean secure;
    public Boolean verbose;

    public String getMode() {
        return mode;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTimeout(Double timeout) {
        this.timeout = timeout;
    }

    public void setInterval(Double interval) {
        this.interval = interval;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setDelay(Double delay) {
        this.delay = delay;
    }

    public Double getTimeout() {
        return timeout;
    }

    public String getRegion() {
        return region;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public Double getInterval() {
        return interval;
    }

    public Double getDelay() {
        return delay;
    }

    public Boolean getSecure() {
        return secure;
    }
}
