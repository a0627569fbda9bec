/*
 * Holds a nullable integer code and a nullable double weight, readable and writable directly or
 * through plain accessors.
 */
package unnamed;

public class Measure {

    public Integer code;
    public Double weight;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
