/*
 * Plain data record whose eighteen public boxed or String fields each have a getter and a setter
 * that read or store the field directly.
 */
package unnamed;

public class ReadingRecord {
    public String code;
    public String title;
    /**
     * Numeric fields are boxed, so each stays null until set; unboxing a null getter result, as in
     * double d = getScale(), throws NullPointerException.
     */
    public Double scale;
    public Integer weight;
    public Integer priority;
    public String unit;
    /**
     * Boolean has three states; if (getVisible()) throws NullPointerException while visible is
     * still null.
     */
    public Boolean visible;
    public Integer index;
    public Integer rank;
    public Double average;
    public Double deviation;
    /**
     * minValue and maxValue are set independently, so nothing here keeps minValue at or below
     * maxValue.
     */
    public Double minValue;
    public Double maxValue;
    public String label;
    public Integer count;
    public String summary;
    public Boolean active;
    public String note;

    /**
     * Setters store whatever is passed, null included, and do no conversion or checks.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getSummary() {
        return summary;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Returns the stored reference, which is null until setScale is called.
     */
    public Double getScale() {
        return scale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Boolean getActive() {
        return active;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public void setDeviation(Double deviation) {
        this.deviation = deviation;
    }

    /**
     * Average and deviation are stored values, not computed from minValue, maxValue or count.
     */
    public Double getAverage() {
        return average;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUnit() {
        return unit;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getRank() {
        return rank;
    }

    public Double getDeviation() {
        return deviation;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Setting maxValue leaves minValue untouched; a caller updating a range sets both.
     */
    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public String getLabel() {
        return label;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns null if setMaxValue was never called or was passed null.
     */
    public Double getMaxValue() {
        return maxValue;
    }
}
