/*
 * Carries one report record as fourteen boxed fields, each with a plain getter and setter: three
 * text labels, two flags, a count and eight decimal measures. Nothing is computed or checked;
 * values are stored and returned as given, and a field that was never set reads back as null.
 */
package unnamed;

public class ReportData {
    public String title;
    public String label;
    public String tag;
    public Boolean active;
    public Boolean enabled;
    /**
     * Integer rather than int, so a count that was never set reads as null, not 0; unboxing it in
     * arithmetic throws NullPointerException.
     */
    public Integer count;
    public Double score;
    public Double weight;
    public Double duration;
    public Double ratio;
    /**
     * duration is held apart from startTime and endTime, and setting the times does not update it,
     * so callers keep the three consistent themselves.
     */
    public Double startTime;
    public Double endTime;
    /**
     * Nothing keeps minValue at or below maxValue; for example, setting 5.0 and then 2.0 stores
     * both unchanged.
     */
    public Double minValue;
    public Double maxValue;


    public Double getWeight() {
        return weight;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Double getDuration() {
        return duration;
    }

    public Double getEndTime() {
        return endTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getCount() {
        return count;
    }

    public void setStartTime(Double startTime) {
        this.startTime = startTime;
    }

    public Double getRatio() {
        return ratio;
    }

    public Boolean getActive() {
        return active;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getTag() {
        return tag;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Double getStartTime() {
        return startTime;
    }

    public void setDuration(Double duration) {
        this.duration = duration;


    }

    public Double getScore() {
        return score;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

}
