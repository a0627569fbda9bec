/*
 * Mutable record of a name, code, count, weight and a lower and upper bound, each read and written
 * through plain accessors.
 */
package unnamed;

public class RecordData2 {

    public Boolean enabled;
    public String name;
    /**
     * The bounds are stored as given; nothing orders them, so lowerBound may exceed upperBound and
     * either may be null.
     */
    public Double lowerBound;
    public Double upperBound;
    public Double weight;
    public String code;
    public Integer count;

    public Integer getCount() {
        return count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLowerBound(Double lowerBound) {
        this.lowerBound = lowerBound;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUpperBound(Double upperBound) {
        this.upperBound = upperBound;
    }

    public Double getLowerBound() {
        return lowerBound;
    }

    public Double getUpperBound() {
        return upperBound;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed flag; unboxing it in a condition throws NullPointerException when enabled
     * was never set.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public String getCode() {
        return code;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
