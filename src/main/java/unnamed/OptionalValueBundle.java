/*
 * A plain holder for nineteen boxed values: four Doubles, six Integers, four Booleans and five
 * Strings. Each value sits in a public field and has one getter and one setter. Nothing validates
 * or converts the values, and no field depends on another.
 */
package unnamed;

public class OptionalValueBundle {
    /**
     * Boxed types start as null, so each getter returns null until its field is set.
     */
    public Double valueTwo;
    public Integer countSix;
    public Boolean flagTwo;
    public Boolean flagFour;
    public Boolean flagThree;
    public String textTwo;
    public Double valueOne;
    public String textFive;
    public Integer countFour;
    public Double valueFour;
    public Integer countOne;
    public String textOne;
    public Double valueThree;
    public String textFour;
    public Boolean flagOne;
    public Integer countTwo;
    public Integer countThree;
    public String textThree;
    public Integer countFive;

    /**
     * Accepts null, which puts the field back to its initial state.
     */
    public void setValueOne(Double valueOne) {
        this.valueOne = valueOne;
    }

    /**
     * Returns the stored reference itself; callers may unbox it only after checking it is not
     * null.
     */
    public Integer getCountOne() {
        return countOne;
    }

    public Integer getCountFour() {
        return countFour;
    }

    public Integer getCountSix() {
        return countSix;
    }

    public Double getValueFour() {
        return valueFour;
    }

    /**
     * Strings are stored as given, so an empty string stays distinct from null.
     */
    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    public void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    public void setCountFour(Integer countFour) {
        this.countFour = countFour;
    }

    public void setValueThree(Double valueThree) {
        this.valueThree = valueThree;
    }

    public Integer getCountTwo() {
        return countTwo;
    }

    public void setValueFour(Double valueFour) {
        this.valueFour = valueFour;
    }

    public String getTextFive() {
        return textFive;
    }

    public void setCountSix(Integer countSix) {
        this.countSix = countSix;
    }

    public String getTextThree() {
        return textThree;
    }

    /**
     * Boolean rather than boolean, so there are three states: true, false and null.
     */
    public Boolean getFlagThree() {
        return flagThree;
    }

    public void setFlagTwo(Boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    public Double getValueOne() {
        return valueOne;
    }

    public void setValueTwo(Double valueTwo) {
        this.valueTwo = valueTwo;
    }

    public void setTextFour(String textFour) {
        this.textFour = textFour;
    }

    public Integer getCountFive() {
        return countFive;
    }

    public void setTextFive(String textFive) {
        this.textFive = textFive;
    }

    public void setCountFive(Integer countFive) {
        this.countFive = countFive;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public void setCountTwo(Integer countTwo) {
        this.countTwo = countTwo;
    }

    public Boolean getFlagFour() {
        return flagFour;
    }

    public Double getValueTwo() {
        return valueTwo;
    }

    public String getTextFour() {
        return textFour;
    }

    public void setFlagThree(Boolean flagThree) {
        this.flagThree = flagThree;
    }

    public Boolean getFlagTwo() {
        return flagTwo;
    }

    public void setFlagFour(Boolean flagFour) {
        this.flagFour = flagFour;
    }

    public void setCountThree(Integer countThree) {
        this.countThree = countThree;
    }

    public String getTextOne() {
        return textOne;
    }

    public void setFlagOne(Boolean flagOne) {
        this.flagOne = flagOne;
    }

    public Double getValueThree() {
        return valueThree;
    }

    public void setCountOne(Integer countOne) {
        this.countOne = countOne;
    }

    public Integer getCountThree() {
        return countThree;
    }

    /**
     * Same as every getter here: no default is applied, so an unset flag yields null rather than
     * false.
     */
    public Boolean getFlagOne() {
        return flagOne;
    }
}
