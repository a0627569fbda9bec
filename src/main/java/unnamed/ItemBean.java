/*
 * Holds item data as public, nullable wrapper fields with matching getters and setters that read
 * and write only their own field. Direct field access and the accessors share the same storage.
 * Nothing validates, derives or copies a value.
 */
package unnamed;

public class ItemBean {
    /**
     * Accepts null, which returns the flag to its initial unset state.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String label;

    /**
     * Returns null until total is set, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getTotal() {
        return total;
    }

    public String name;

    public Boolean valid;

    public Integer total;

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Boolean getValid() {
        return valid;
    }

    public Double getWeight() {
        return weight;
    }

    public Double speed;

    public String getName() {
        return name;
    }

    public Integer count;

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * No relation among size, count, total, offset and index is checked; each setter stores its
     * argument unchanged, negatives included.
     */
    public Integer size;

    public Integer offset;

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public String getLabel() {
        return label;
    }

    public Integer rank;

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getSize() {
        return size;
    }

    public Double getWidth() {
        return width;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Double fields keep any value, including NaN and infinities, and no unit conversion happens
     * here.
     */
    public Double distance;

    public Double weight;

    public Integer getIndex() {
        return index;
    }

    public Integer age;

    public Double getDuration() {
        return duration;
    }

    public Double width;

    public Double duration;

    public void setSize(Integer size) {
        this.size = size;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * This is a three-state Boolean (null, TRUE or FALSE), so test it with
     * Boolean.TRUE.equals(getDone()).
     */
    public Boolean getDone() {
        return done;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Boolean done;

    public Integer index;

    public Integer getRank() {
        return rank;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getCount() {
        return count;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }
}
