/*
 * Acts as a mutable holder for a set of statistics values, with getters and setters over public
 * boxed fields that do nothing beyond reading or storing. No method derives, validates or relates
 * one field to another.
 */
package unnamed;

public class StatsBean {
    /**
     * Boxed types let each field stay null to mean "not set".
     */
    public Integer sequence;
    public String caption;
    public String source;
    public Double offset;
    public Double amount;
    public Integer total;
    public String tag;
    public Double rate;

    /**
     * Returns the stored reference, possibly null; unboxing it to double while null throws
     * NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Double getOffset() {
        return offset;
    }

    public Double getRate() {
        return rate;
    }

    public Integer getTotal() {
        return total;
    }

    public String getCaption() {
        return caption;
    }

    public String getTag() {
        return tag;
    }

    public Integer getSequence() {
        return sequence;
    }

    /**
     * Stores the value as given, with no range check; null is accepted.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
