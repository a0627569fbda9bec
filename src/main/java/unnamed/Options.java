/*
 * Gathers run settings such as thread count, host, port, path, sizes, timing values and on/off
 * switches into one mutable object, each field public and also reached through a getter and setter
 * that do nothing but read or write it. No method checks a value or ties one field to another, so
 * callers decide what each setting means and which combinations make sense.
 */
package unnamed;

public class Options {
    /**
     * All sixteen fields are wrapper types and start as null, which callers can read as not set;
     * unboxing one that was never set, as in if (getDebug()), throws NullPointerException.
     */
    public Integer threads;
    public String path;
    public Boolean compress;
    public Double scale;
    public Double delay;
    public Boolean strict;
    public String prefix;
    public String host;
    public Integer port;
    public Integer size;
    public Integer window;
    public Boolean verbose;
    public Boolean quiet;
    public Integer retries;
    public Integer timeout;
    public Boolean debug;

    public void setThreads(Integer threads) {
        this.threads = threads;
    }

    public Boolean getDebug() {
        return debug;
    }

    public Boolean getQuiet() {
        return quiet;
    }

    public Integer getRetries() {
        return retries;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public void setWindow(Integer window) {
        this.window = window;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getStrict() {
        return strict;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public Integer getThreads() {
        return threads;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

    public Integer getPort() {
        return port;
    }

    /**
     * Stored without a unit or range check; the same is true of delay, retries and window.
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Double getScale() {
        return scale;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStrict(Boolean strict) {
        this.strict = strict;
    }

    public String getHost() {
        return host;
    }

    public Boolean getCompress() {
        return compress;
    }

    public void setCompress(Boolean compress) {
        this.compress = compress;
    }

    public Integer getSize() {
        return size;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setQuiet(Boolean quiet) {
        this.quiet = quiet;
    }

    public Double getDelay() {
        return delay;
    }

    /**
     * Accepts any Integer, including null, zero or a negative number, since nothing here checks
     * it.
     */
    public void setPort(Integer port) {
        this.port = port;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public void setDelay(Double delay) {
        this.delay = delay;
    }

    public Integer getWindow() {
        return window;
    }

    public String getPath() {
        return path;
    }

    /**
     * One option that can be applied to a set of Options.
     */
    public interface Option {
    }
}
