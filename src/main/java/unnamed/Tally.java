/*
 * Holds a low and high Integer plus a text tag; the setters store any value, so low may exceed
 * high or be null.
 */
package unnamed;

public class Tally {
    public Integer low;
    public Integer high;
    public String tag;

    public Integer getHigh() {
        return high;
    }

    public void setLow(Integer low) {
        this.low = low;
    }

    public Integer getLow() {
        return low;
    }

    public String getTag() {
        return tag;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
