package unnamed;

/**
 * Mutable holder for twenty nullable rendering and document settings: sizes, scales, an offset,
 * ratio, weight, threshold, retry, priority and timeout counts, text fields and two flags. Each
 * field has exactly one getter and one setter that read or write only that field, with no checks
 * or derived values. It does not override equals or hashCode, so two instances with the same
 * values are not equal under equals.
 */
public class RenderOptions {
    /**
     * All fields are boxed and start as null, so a caller that unboxes an unset value gets a
     * NullPointerException.
     */
    public Double scaleX;
    public Double scaleY;
    public String title;
    public Double ratio;
    public String label;
    public Integer width;
    public Integer height;
    public String author;
    public Integer pageCount;
    public String description;
    public Boolean enabled;
    public Integer offsetX;
    public Double weight;
    public Integer maxRetries;
    public Integer priority;
    public Integer timeout;
    public String path;
    public Double threshold;
    public Boolean visible;
    public String name;

    /**
     * Setters store what they are given without any range or null check; e.g. setWidth(-5) or
     * setTimeout(null) are kept exactly as passed.
     */
    public void setRatio(Double value) {
        this.ratio = value;
    }

    public String getPath() {
        return this.path;
    }

    public Double getRatio() {
        return this.ratio;
    }

    /**
     * Comparing two Integer getters with == compares the objects themselves, which matches equal
     * values reliably only inside Integer's small cached range; equals compares the values.
     */
    public Integer getPriority() {
        return this.priority;
    }

    public Integer getOffsetX() {
        return this.offsetX;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setWidth(Integer value) {
        this.width = value;
    }

    public void setPageCount(Integer value) {
        this.pageCount = value;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public Double getScaleY() {
        return this.scaleY;
    }

    public void setScaleX(Double value) {
        this.scaleX = value;
    }

    public Integer getWidth() {
        return this.width;
    }

    public void setScaleY(Double value) {
        this.scaleY = value;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public String getName() {
        return this.name;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public void setThreshold(Double value) {
        this.threshold = value;
    }

    public Integer getPageCount() {
        return this.pageCount;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setMaxRetries(Integer value) {
        this.maxRetries = value;
    }

    public void setHeight(Integer value) {
        this.height = value;
    }

    public Double getThreshold() {
        return this.threshold;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getMaxRetries() {
        return this.maxRetries;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setOffsetX(Integer value) {
        this.offsetX = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public void setWeight(Double value) {
        this.weight = value;
    }

    public Double getScaleX() {
        return this.scaleX;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Double getWeight() {
        return this.weight;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }
}
