/*
 * Holds five nullable values in public fields, each with a getter and setter that only return or
 * assign it, so reading a field directly gives the same result as its getter.
 */
package unnamed;

public class ApprovalRecord {
    public String headline;
    public Boolean approved;
    public Integer sequence;
    /**
     * ceiling and floor are stored independently; no code compares them, so floor may exceed
     * ceiling, and either may stay null.
     */
    public Double ceiling;
    public Double floor;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setCeiling(Double ceiling) {
        this.ceiling = ceiling;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Double getFloor() {
        return floor;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Boolean getApproved() {
        return approved;
    }

    public Double getCeiling() {
        return ceiling;
    }

    public void setFloor(Double floor) {
        this.floor = floor;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }
    
}
