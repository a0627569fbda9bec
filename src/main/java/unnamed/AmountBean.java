/*
 * Holds sixteen boxed values as public fields: four Boolean, three Integer, seven Double and two
 * String, each with its own getter and setter. Nothing is validated or derived. Setters store what
 * they are given, null included, and getters return the field as it is.
 */
package unnamed;

/**
 * Fields are public, so code can read or write them without going through the accessors. Logic
 * added to a setter would not see such direct writes.
 */
public class AmountBean {
    /**
     * Boxed types let each field hold null, meaning no value has been set. A new instance starts
     * with all sixteen fields null.
     */
    public Boolean flag1;
    public Boolean flag2;
    public Boolean flag3;
    public Boolean flag4;
    public Integer number1;
    public Integer number2;
    public Integer number3;
    /**
     * Unboxing a null getter result throws NullPointerException, for example when getAmount1() is
     * assigned to a double.
     */
    public Double amount1;
    public Double amount2;
    public Double amount3;
    public Double amount4;
    public Double amount5;
    public Double amount6;
    public Double amount7;
    public String text1;
    public String text2;

    /**
     * Accessors appear in no set order, so find a field's pair by its name rather than by its
     * position.
     */
    public void setFlag3(Boolean flag3) {
        this.flag3 = flag3;
    }

    public Boolean getFlag1() {
        return this.flag1;
    }

    public String getText1() {
        return this.text1;
    }

    public Integer getNumber2() {
        return this.number2;
    }

    public Double getAmount3() {
        return this.amount3;
    }

    public void setFlag2(Boolean flag2) {
        this.flag2 = flag2;
    }

    public void setNumber2(Integer number2) {
        this.number2 = number2;
    }

    public void setAmount7(Double amount7) {
        this.amount7 = amount7;
    }

    public Double getAmount1() {
        return this.amount1;
    }

    public void setAmount4(Double amount4) {
        this.amount4 = amount4;
    }

    public String getText2() {
        return this.text2;
    }

    public void setFlag1(Boolean flag1) {
        this.flag1 = flag1;
    }

    public Boolean getFlag3() {
        return this.flag3;
    }

    public void setAmount2(Double amount2) {
        this.amount2 = amount2;
    }

    public Double getAmount6() {
        return this.amount6;
    }

    public void setAmount3(Double amount3) {
        this.amount3 = amount3;
    }

    public Integer getNumber1() {
        return this.number1;
    }

    public void setAmount1(Double amount1) {
        this.amount1 = amount1;
    }

    public void setFlag4(Boolean flag4) {
        this.flag4 = flag4;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public Boolean getFlag2() {
        return this.flag2;
    }

    public Integer getNumber3() {
        return this.number3;
    }

    public void setNumber3(Integer number3) {
        this.number3 = number3;
    }

    public Boolean getFlag4() {
        return this.flag4;
    }

    public void setNumber1(Integer number1) {
        this.number1 = number1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public Double getAmount5() {
        return this.amount5;
    }

    public void setAmount6(Double amount6) {
        this.amount6 = amount6;
    }

    public Double getAmount2() {
        return this.amount2;
    }

    public void setAmount5(Double amount5) {
        this.amount5 = amount5;
    }

    public Double getAmount7() {
        return this.amount7;
    }

    public Double getAmount4() {
        return this.amount4;
    }

}
