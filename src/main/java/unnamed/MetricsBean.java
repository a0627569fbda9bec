/*
 * Holds fifteen values (text, whole numbers, decimals and true/false flags), each with a plain
 * getter and setter that read or write the field with no checks or conversion. The fields are also
 * public, so callers can read or write them without the accessors, and no code links one field to
 * another.
 */
package unnamed;

public class MetricsBean {

    /**
     * Every field has a wrapper or String type and starts as null, so a getter returns null until
     * its setter or a direct write has run.
     */
    public String title;
    public Integer count;
    public Double rate;
    public Integer size;
    public Boolean flag;
    public Double mass;
    public Integer rank;
    public Integer total;
    public Double speed;
    public Double limit;
    public Boolean ready;
    public String code;
    public Double ratio;
    public Integer level;
    public String summary;

    public String getTitle() {
        return title;
    }

    /**
     * Assigning a null result to an int variable unboxes it and throws NullPointerException, so
     * callers should null-check values that may be unset.
     */
    public Integer getCount() {
        return count;
    }

    public Double getRate() {
        return rate;
    }

    public Integer getSize() {
        return size;
    }

    public void setFlag(Boolean b) {
        flag = b;
    }

    public void setMass(Double d) {
        mass = d;
    }

    public void setRank(Integer integer) {
        rank = integer;
    }

    public Integer getTotal() {
        return total;
    }

    public void setSpeed(Double d) {
        speed = d;
    }

    /**
     * The reference is stored as given, so passing null clears the value.
     */
    public void setTitle(String s) {
        title = s;
    }

    public void setLevel(Integer integer) {
        level = integer;
    }

    public Double getMass() {
        return mass;
    }

    public void setSize(Integer integer) {
        size = integer;
    }

    public Double getLimit() {
        return limit;
    }

    public void setReady(Boolean b) {
        ready = b;
    }

    public Double getSpeed() {
        return speed;
    }

    /**
     * There is no range check, so negative numbers, NaN or infinity are stored unchanged.
     */
    public void setRate(Double d) {
        rate = d;
    }

    public void setCode(String s) {
        code = s;
    }

    public Boolean getReady() {
        return ready;
    }

    public String getCode() {
        return code;
    }

    public void setRatio(Double d) {
        ratio = d;
    }

    public Integer getLevel() {
        return level;
    }

    public void setCount(Integer integer) {
        count = integer;
    }

    public void setLimit(Double d) {
        limit = d;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setTotal(Integer integer) {
        total = integer;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String s) {
        summary = s;
    }

    public Boolean getFlag() {
        return flag;
    }

    public Integer getRank() {
        return rank;
    }
}
