/*
 * Holds two nullable Boolean values, readable through public fields or accessors; both start as
 * null until set.
 */
package unnamed;

public class BooleanPair {
    public Boolean first;
    public Boolean second;

    public Boolean getSecond() {
        return second;
    }

    public void setSecond(Boolean value) {
        this.second = value;
    }

    public Boolean getFirst() {
        return first;
    }

    public void setFirst(Boolean value) {
        this.first = value;
    }
}
