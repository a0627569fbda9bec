/*
 * A plain data holder for one ad setting. Every field is public and also has a getter and a
 * setter, so callers can write a value through either path. None of the setters validate, convert
 * or copy their argument. Because every field uses a boxed type, an instance starts with every
 * value null, not 0, false or an empty string.
 */
package unnamed;

public class AdSettings {
    /**
     * The String fields are stored exactly as passed, so null and the empty string stay distinct.
     * No method checks for either one.
     */
    public String name;
    public String key;
    public String text;
    public String description;
    /**
     * The Integer fields default to null. For example, getCount() + 1 on an instance whose count
     * was never set throws NullPointerException when the value is unboxed.
     */
    public Integer level;
    public Integer offset;
    public Integer index;
    public Integer maxCount;
    /**
     * The Double fields have no range checks. A negative ratio or a NaN score is kept exactly as
     * it was given.
     */
    public Double ratio;
    public Double score;
    public Boolean required;
    public Boolean enabled;
    public Boolean active;
    public Double rate;

    /**
     * Each flag is independent of the others. For example, setHidden(true) leaves visible
     * unchanged, and nothing keeps hidden and visible opposite to each other.
     */
    public Boolean hidden;
    public Boolean visible;
    public Boolean clickable;

    public Boolean cached;
    public Boolean ready;
    public Double amount;
    public Double total;
    public Integer count;
    public Double weight;
    public Double limit;
    public String label;
    public String code;
    public String tag;
    public Boolean flagged;

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public Double getTotal() {
        return total;
    }

    /**
     * Returns the stored Boolean as is, which may be null. Writing if (settings.isActive()) on a
     * fresh instance therefore throws NullPointerException, while
     * Boolean.TRUE.equals(settings.isActive()) treats the unset case as false.
     */
    public Boolean isActive() {
        return active;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public Double getLimit() {
        return limit;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLimit(Double limit) {
        this.limit = limit;
    }

    /**
     * Returns null until setFlagged has been called, so a caller must not treat the result as a
     * primitive boolean without a null check.
     */
    public Boolean isFlagged() {
        return flagged;
    }

    public Double getWeight() {
        return weight;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isReady() {
        return ready;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getAmount() {
        return amount;
    }

    public Boolean isClickable() {
        return clickable;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Double getRate() {
        return rate;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean isCached() {
        return cached;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean isRequired() {
        return required;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean isVisible() {
        return visible;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public String getKey() {
        return key;
    }

    public Double getScore() {
        return score;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }
}
