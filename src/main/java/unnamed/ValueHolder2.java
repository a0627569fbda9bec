/*
 * Mutable holder pairing a nullable Double value with a nullable Boolean flag, with plain getters
 * and setters.
 */
package unnamed;

public class ValueHolder2 {
    public Double value;
    public Boolean flag;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
