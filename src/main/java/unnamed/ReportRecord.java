/*
 * Carries seventeen report attributes as public wrapper-typed fields: text values, integer sizes
 * and counters, and Boolean flags. Each field has a plain getter and setter. No method reads one
 * field to change another, so the object keeps no invariants of its own. Every field stays null
 * until set, either directly or through its setter. Callers that share an instance across threads
 * must synchronize themselves, because no accessor does.
 */
package unnamed;

public class ReportRecord {

    public String title;

    /**
     * Width, height and depth are independent of each other. No setter checks that they are
     * positive or consistent with size.
     */
    public Integer width;

    /**
     * The dirty, closed and valid flags are separate Boolean objects, so each can be null as well
     * as true or false. A test such as if (getDirty()) throws NullPointerException while the flag
     * is unset.
     */
    public Boolean dirty;

    public Integer height;

    public Integer depth;

    public String status;

    public Boolean closed;

    public String message;

    /**
     * retries and timeout have no range check. Zero and negative values are stored unchanged, and
     * any meaning they carry is given by callers.
     */
    public Integer retries;

    public String author;

    public Integer index;

    public String source;

    public Boolean valid;

    public Integer version;

    public Integer size;

    public Integer timeout;

    public String code;

    
    /**
     * Set code
     */
    public void setCode(String code) {
        // Stores the reference as is; a null argument returns code to its unset state.
        this.code = code;
    }

    /**
     * Returns width
     */
    public Integer getWidth() {
        return width;
    }

    /**
     * Returns status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Returns code
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns retries
     */
    public Integer getRetries() {
        return retries;
    }

    /**
     * Set retries
     */
    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    /**
     * Set depth
     */
    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    /**
     * Set message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns depth
     */
    public Integer getDepth() {
        return depth;
    }

    /**
     * Set source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns dirty
     */
    public Boolean getDirty() {
        return dirty;
    }

    /**
     * Set dirty
     */
    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Returns height
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * Returns size
     */
    public Integer getSize() {
        return size;
    }

    /**
     * Set author
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns version
     */
    public Integer getVersion() {
        // Returns null while version is unset, and callers must tell that apart from zero.
        return version;
    }

    /**
     * Set closed
     */
    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    /**
     * Returns index
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * Set version
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Set width
     */
    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Set size
     */
    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * Returns message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns timeout
     */
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Set valid
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * Set height
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Returns valid
     */
    public Boolean getValid() {
        return valid;
    }

    /**
     * Set title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set index
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * Returns author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Set status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns closed
     */
    public Boolean getClosed() {
        return closed;
    }

    /**
     * Set timeout
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns source
     */
    public String getSource() {
        return source;
    }

    /**
     * Returns title
     */
    public String getTitle() {
        // Returns the stored reference itself, which is the same String object the setter
        // received.
        return title;
    }

}
