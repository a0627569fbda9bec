/*
 * Keeps twelve nullable settings in public fields, each with a getter and setter that assign or
 * return the value unchanged; no method relates one field to another.
 */
package unnamed;

public class RangeSettings {
    /**
     * start, end, bound and limit are stored as given with no ordering check, so a start of 10 and
     * an end of 2 are both kept.
     */
    public Integer start;
    public Double factor;
    public Integer limit;
    /**
     * prefix and alias are Strings stored by reference; empty text and null are both accepted.
     */
    public String prefix;
    public Integer offset;
    /**
     * step accepts zero, negative values or null, since setStep assigns without checking.
     */
    public Integer step;
    public Boolean flagged;
    public Integer end;
    public Integer bound;
    public String alias;
    public Boolean paused;
    /**
     * factor and ratio are Double, so they accept NaN and infinities; unboxing either while null,
     * as in double r = s.getRatio(), throws NullPointerException.
     */
    public Double ratio;

    public Integer getStart() {
        return start;
    }

    public Double getFactor() {
        return factor;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setFactor(Double factor) {
        this.factor = factor;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setBound(Integer bound) {
        this.bound = bound;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getStep() {
        return step;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public Integer getEnd() {
        return end;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getBound() {
        return bound;
    }

    public String getAlias() {
        return alias;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public Boolean getPaused() {
        return paused;
    }

    public Double getRatio() {
        return ratio;
    }
    
}
