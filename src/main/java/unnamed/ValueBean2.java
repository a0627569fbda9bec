/*
 * Holds ten nullable boxed values (two counts, two texts, four doubles and two flags) as public
 * fields. Each has a plain getter and setter that neither validate nor default, so unset values
 * read as null.
 */
package unnamed;

public class ValueBean2 {

    /**
     * The fields are public, so code can change them without the setters; a setter stores exactly
     * the reference it gets, null included.
     */
    public Integer primaryCount;
    public String primaryText;
    public Integer secondaryCount;
    /**
     * Double, Integer and Boolean fields are boxed, so unboxing one that is null into a primitive
     * throws NullPointerException.
     */
    public Double primaryDouble;
    public Double tertiaryDouble;
    /**
     * Each flag can be true, false or unset null, and readers have to handle all three.
     */
    public Boolean primaryFlag;
    public Double quaternaryDouble;
    public Boolean secondaryFlag;
    public Double secondaryDouble;
    public String secondaryText;

    public Integer getPrimaryCount() {
        return primaryCount;
    }

    public void setPrimaryCount(Integer primaryCount2) {
        this.primaryCount = primaryCount2;
    }

    public void setPrimaryText(String primaryText2) {
        this.primaryText = primaryText2;
    }

    public Integer getSecondaryCount() {
        return secondaryCount;
    }

    public void setPrimaryDouble(Double primaryDouble2) {
        this.primaryDouble = primaryDouble2;
    }

    public void setSecondaryCount(Integer secondaryCount2) {
        this.secondaryCount = secondaryCount2;
    }

    public void setTertiaryDouble(Double tertiaryDouble2) {
        this.tertiaryDouble = tertiaryDouble2;
    }

    public void setPrimaryFlag(Boolean primaryFlag2) {
        this.primaryFlag = primaryFlag2;
    }

    public void setQuaternaryDouble(Double quaternaryDouble2) {
        this.quaternaryDouble = quaternaryDouble2;
    }

    public Boolean getSecondaryFlag() {
        return secondaryFlag;
    }

    public void setSecondaryDouble(Double secondaryDouble2) {
        this.secondaryDouble = secondaryDouble2;
    }

    public Double getTertiaryDouble() {
        return tertiaryDouble;
    }

    public Double getPrimaryDouble() {
        return primaryDouble;
    }

    public void setSecondaryText(String secondaryText2) {
        this.secondaryText = secondaryText2;
    }

    public Double getQuaternaryDouble() {
        return quaternaryDouble;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public Boolean getPrimaryFlag() {
        return primaryFlag;
    }

    public void setSecondaryFlag(Boolean secondaryFlag2) {
        this.secondaryFlag = secondaryFlag2;
    }

    public Double getSecondaryDouble() {
        return secondaryDouble;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

}
