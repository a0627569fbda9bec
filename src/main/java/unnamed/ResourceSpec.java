package unnamed;

/**
 * Mutable spec with public boxed fields. Any field is null until set, and setters store values
 * without checks.
 */
public class ResourceSpec {
    public Integer size;
    public String path;
    public String uri;
    public Integer priority;
    public Integer index;
    public Boolean active;
    public String mode;
    public Double weight;
    public Boolean strict;
    public Double threshold;
    public Boolean readOnly;
    public Double ratio;
    public String kind;

    public Integer getSize() {
        return this.size;
    }

    public Integer getIndex() {
        return this.index;
    }

    public void setSize(Integer i) {
        this.size = i;
    }

    /**
     * Unboxing an unset flag throws. For example, if readOnly was never set, "if
     * (spec.isReadOnly())" throws NullPointerException; isActive and isStrict behave the same.
     */
    public Boolean isReadOnly() {
        return this.readOnly;
    }

    public void setPriority(Integer i) {
        this.priority = i;
    }

    public void setIndex(Integer i) {
        this.index = i;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setRatio(Double d) {
        this.ratio = d;
    }

    public void setMode(String str) {
        this.mode = str;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public void setUri(String str) {
        this.uri = str;
    }

    /**
     * threshold, weight and ratio accept any Double, including negative, NaN or null. No range or
     * relation between them is enforced here.
     */
    public void setThreshold(Double d) {
        this.threshold = d;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public void setStrict(Boolean b) {
        this.strict = b;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setKind(String str) {
        this.kind = str;
    }

    public Boolean isActive() {
        return this.active;
    }

    public String getMode() {
        return this.mode;
    }

    public void setReadOnly(Boolean b) {
        this.readOnly = b;
    }

    public String getUri() {
        return this.uri;
    }

    public void setWeight(Double d) {
        this.weight = d;
    }

    public String getPath() {
        return this.path;
    }

    public String getKind() {
        return this.kind;
    }

    public void setActive(Boolean b) {
        this.active = b;
    }

    public Double getThreshold() {
        return this.threshold;
    }

    public Boolean isStrict() {
        return this.strict;
    }
}
