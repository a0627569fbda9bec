/*
 * Holds display text for a value: a title and subtitle, three optional Double values labelled
 * start, middle and end, and a prefix and suffix string. It is a plain holder with getters and
 * setters only. No method relates the values to one another or formats them with the prefix and
 * suffix.
 */
package unnamed;

public class TextData {
    public String title;
    public String subtitle;
    /**
     * Boxed Doubles, so each value may be null when it is not set, and callers must check before
     * unboxing.
     */
    public Double startValue;
    public Double endValue;
    public Double middleValue;
    /**
     * Both are stored as given. An empty string and null both stay as distinct values.
     */
    public String prefix;
    public String suffix;

    public Double getEndValue() {
        return this.endValue;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setMiddleValue(Double value) {
        this.middleValue = value;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Double getStartValue() {
        return this.startValue;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public Double getMiddleValue() {
        return this.middleValue;
    }

    public void setEndValue(Double value) {
        this.endValue = value;
    }

    public void setStartValue(Double value) {
        this.startValue = value;
    }
}
