package unnamed;

/**
 * Holds mutable, nullable settings (timeout, retry count, an enabled flag, and url, title and
 * token strings) as public fields with plain getters and setters. Because the fields are boxed
 * types, an unset value reads as null rather than zero or false, so callers must check for null
 * before unboxing. No setter validates its argument.
 */
public class Settings3 {
    public Integer timeout;
    public String url;
    public String title;
    public Boolean enabled;
    public String token;
    public Integer retries;

    public Integer getTimeout() {
        return timeout;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public String getTitle() {
        return title;
    }

    public Integer getRetries() {
        return retries;
    }

    public String getToken() {
        return token;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
