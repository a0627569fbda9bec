/*
 * Holds a mix of counts, numeric scores, text labels and yes/no flags as public boxed fields, each
 * paired with a plain getter and setter that read or write the field directly. Nothing links the
 * fields to one another and no method checks a value, so the object is only as consistent as its
 * callers keep it.
 */
package unnamed;

public class Counters {
    /**
     * Every field is a wrapper type, so each starts as null rather than 0 or false; a caller that
     * unboxes an unset value, as in int i = getIndex(), gets a NullPointerException.
     */
    public Integer index;
    public Integer priority;
    public Integer limit;
    public Integer offset;
    public Integer count;
    public Integer total;
    public Integer maxSize;
    public String label;
    public String name;
    public Double score;
    public Double ratio;
    public Boolean hidden;
    public Boolean ready;
    public Boolean active;

    public Integer getMaxSize() {
        return maxSize;
    }

    public Integer getCount() {
        return count;
    }

    public Double getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Stored as given with no range check, so a negative or null size is accepted here; the same
     * holds for limit, offset, count and total.
     */
    public void setMaxSize(Integer maxSize) {
        this.maxSize = maxSize;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Boolean getActive() {
        return active;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getTotal() {
        return total;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public Integer getIndex() {
        return index;
    }
}
