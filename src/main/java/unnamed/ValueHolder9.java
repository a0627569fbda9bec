/*
 * Mutable data holder for twelve boxed values: seven Integers, two Booleans, two Strings and one
 * Double, each a public field with a matching getter and setter.
 */
package unnamed;

public class ValueHolder9 {
    /**
     * Each field starts as null and stays null until set; reading an unset Integer and unboxing it
     * to int throws NullPointerException.
     */
    public Integer number1;
    public Boolean flag1;
    public Integer number2;
    public Integer number3;
    public Integer number4;
    public Double decimal1;
    public Integer number5;
    public Integer number6;
    public Boolean flag2;
    public String text1;
    public String text2;
    /**
     * Since the fields are public, code may read and write them without these accessors.
     */
    public Integer number7;

    /**
     * Accessors do not follow field order; locate a pair by name.
     */
    public Integer getNumber2() {
        return number2;
    }

    public Integer getNumber5() {
        return number5;
    }

    /**
     * Setters assign the reference as given, with no validation, so null is accepted and clears
     * the value.
     */
    public void setFlag1(Boolean val) {
        this.flag1 = val;
    }

    public Integer getNumber6() {
        return number6;
    }

    public void setNumber5(Integer val) {
        this.number5 = val;
    }

    public void setText1(String val) {
        this.text1 = val;
    }

    public void setNumber2(Integer val) {
        this.number2 = val;
    }

    public void setNumber7(Integer val) {
        this.number7 = val;
    }

    public void setNumber3(Integer val) {
        this.number3 = val;
    }

    public void setFlag2(Boolean val) {
        this.flag2 = val;
    }

    public void setText2(String val) {
        this.text2 = val;
    }

    public String getText1() {
        return text1;
    }

    public void setDecimal1(Double val) {
        this.decimal1 = val;
    }

    public Double getDecimal1() {
        return decimal1;
    }

    public void setNumber6(Integer val) {
        this.number6 = val;
    }

    public Integer getNumber1() {
        return number1;
    }

    public Boolean getFlag2() {
        return flag2;
    }

    public void setNumber1(Integer val) {
        this.number1 = val;
    }

    public Boolean getFlag1() {
        return flag1;
    }

    public Integer getNumber7() {
        return number7;
    }

    public Integer getNumber3() {
        return number3;
    }

    public void setNumber4(Integer val) {
        this.number4 = val;
    }

    public Integer getNumber4() {
        return number4;
    }

    public String getText2() {
        return text2;
    }
}
