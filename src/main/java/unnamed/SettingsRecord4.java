/*
 * Carries twenty-two settings values as public boxed fields: eight Integer counts, eight Boolean
 * flags, four Double amounts and two strings. Each field has one getter and one setter that read
 * or assign it directly, with no validation, copying or defaulting. Callers may also read and
 * write the fields without going through the methods. No call order is required, and a getter
 * returns null for any field not yet set, since nothing assigns starting values.
 */
package unnamed;

public class SettingsRecord4 {

    /**
     * Counts are Integer rather than int, so null marks an unset value. Unboxing one into an int,
     * as in int n = getCountOne(), throws NullPointerException while it is null.
     */
    public Integer countOne;
    public Integer countTwo;
    public Boolean flagOne;
    public String textOne;
    /**
     * Amounts are Double and hold binary floating-point values: a setter given 0.1 + 0.2 stores
     * 0.30000000000000004, and the getter returns exactly that stored value.
     */
    public Double amountOne;
    public Integer countThree;
    public Double amountTwo;
    public Boolean flagTwo;
    public Boolean flagThree;
    public Boolean flagFour;
    public Integer countFour;
    public Double amountThree;
    /**
     * Strings are stored by reference; since String is immutable, code holding the same string
     * elsewhere cannot change the stored text.
     */
    public String textTwo;
    public Boolean flagFive;
    public Integer countFive;
    public Double amountFour;
    public Integer countSix;
    public Boolean flagSix;
    public Integer countSeven;
    public Boolean flagSeven;
    public Boolean flagEight;
    public Integer countEight;

    /**
     * Setters replace the field in place with no range or null check, so passing null returns the
     * value to its unset state.
     */
    public void setFlagThree(Boolean flagThree) {
        this.flagThree = flagThree;
    }

    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    public Double getAmountThree() {
        return amountThree;
    }

    public Boolean getFlagSeven() {
        return flagSeven;
    }

    public Integer getCountThree() {
        return countThree;
    }

    public Integer getCountOne() {
        return countOne;
    }

    public void setFlagSix(Boolean flagSix) {
        this.flagSix = flagSix;
    }

    public void setAmountThree(Double amountThree) {
        this.amountThree = amountThree;
    }

    public void setCountThree(Integer countThree) {
        this.countThree = countThree;
    }

    public void setFlagOne(Boolean flagOne) {
        this.flagOne = flagOne;
    }

    public void setCountEight(Integer countEight) {
        this.countEight = countEight;
    }

    public Integer getCountFive() {
        return countFive;
    }

    public void setAmountOne(Double amountOne) {
        this.amountOne = amountOne;
    }

    public Boolean getFlagFive() {
        return flagFive;
    }

    public void setFlagSeven(Boolean flagSeven) {
        this.flagSeven = flagSeven;
    }

    public Integer getCountSeven() {
        return countSeven;
    }

    public Integer getCountSix() {
        return countSix;
    }

    public Double getAmountFour() {
        return amountFour;
    }

    public void setCountSix(Integer countSix) {
        this.countSix = countSix;
    }

    public String getTextOne() {
        return textOne;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public void setFlagFive(Boolean flagFive) {
        this.flagFive = flagFive;
    }

    public void setAmountFour(Double amountFour) {
        this.amountFour = amountFour;
    }

    public Boolean getFlagEight() {
        return flagEight;
    }

    public void setCountFive(Integer countFive) {
        this.countFive = countFive;
    }

    public void setFlagTwo(Boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public void setCountFour(Integer countFour) {
        this.countFour = countFour;
    }

    public void setCountSeven(Integer countSeven) {
        this.countSeven = countSeven;
    }

    public void setAmountTwo(Double amountTwo) {
        this.amountTwo = amountTwo;
    }

    public Double getAmountTwo() {
        return amountTwo;
    }

    public void setFlagEight(Boolean flagEight) {
        this.flagEight = flagEight;
    }

    public Boolean getFlagTwo() {
        return flagTwo;
    }

    public Double getAmountOne() {
        return amountOne;
    }

    public Boolean getFlagSix() {
        return flagSix;
    }

    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    public Integer getCountEight() {
        return countEight;
    }

    public void setFlagFour(Boolean flagFour) {
        this.flagFour = flagFour;
    }

    public void setCountTwo(Integer countTwo) {
        this.countTwo = countTwo;
    }

    public Boolean getFlagFour() {
        return flagFour;
    }

    public void setCountOne(Integer countOne) {
        this.countOne = countOne;
    }

    public Integer getCountTwo() {
        return countTwo;
    }

    public Integer getCountFour() {
        return countFour;
    }

    /**
     * Flags are Boolean, so three states exist: TRUE, FALSE and null.
     * Boolean.TRUE.equals(getFlagOne()) treats null as false without throwing.
     */
    public Boolean getFlagOne() {
        return flagOne;
    }

    public Boolean getFlagThree() {
        return flagThree;
    }
}
