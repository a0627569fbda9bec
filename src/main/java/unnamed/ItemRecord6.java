/*
 * Holds nine nullable values (three strings, two Boolean flags, three Integer counts and one
 * Double amount) in public fields. Each field has a getter that returns it and a setter that
 * overwrites it without checks, and every field stays null until set.
 */
package unnamed;

public class ItemRecord6 {
    public String textThree;
    public String textFour;
    /**
     * Boxed Boolean can hold null, so unboxing it in a condition such as if (getFlagNine()) throws
     * NullPointerException while it is unset.
     */
    public Boolean flagNine;
    public Integer countNine;
    public Integer countTen;
    public String textFive;
    public Boolean flagTen;
    public Double amountFive;
    public Integer countEleven;

    public Double getAmountFive() {
        return amountFive;
    }

    public void setCountTen(Integer countTen) {
        this.countTen = countTen;
    }

    public void setCountNine(Integer countNine) {
        this.countNine = countNine;
    }

    public String getTextFour() {
        return textFour;
    }

    public void setCountEleven(Integer countEleven) {
        this.countEleven = countEleven;
    }

    public void setTextFive(String textFive) {
        this.textFive = textFive;
    }

    public void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    public void setTextFour(String textFour) {
        this.textFour = textFour;
    }

    public void setFlagTen(Boolean flagTen) {
        this.flagTen = flagTen;
    }

    public void setAmountFive(Double amountFive) {
        this.amountFive = amountFive;
    }

    public void setFlagNine(Boolean flagNine) {
        this.flagNine = flagNine;
    }

    public String getTextFive() {
        return textFive;
    }

    public Boolean getFlagTen() {
        return flagTen;
    }

    /**
     * Returns the Integer object itself. Comparing two results with == checks identity, which
     * holds for 127 through the Integer cache but may fail for 1000, so compare with equals.
     */
    public Integer getCountTen() {
        return countTen;
    }

    public Integer getCountEleven() {
        return countEleven;
    }

    public Integer getCountNine() {
        return countNine;
    }

    public String getTextThree() {
        return textThree;
    }

    public Boolean getFlagNine() {
        return flagNine;
    }
}
