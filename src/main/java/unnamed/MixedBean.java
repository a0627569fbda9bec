/*
 * Keeps seventeen boxed values as public fields: five Boolean, six Integer, two Double and four
 * String. Each field has one getter and one setter that copy the reference with no checks. Any
 * field may be null, and a fresh instance has all of them null.
 */
package unnamed;

/**
 * Because the fields are public, writes can bypass the setters. A check placed in a setter covers
 * only callers that use it.
 */
public class MixedBean {
    /**
     * Boolean flags can be true, false or null, so a test such as if (getFlag1()) throws
     * NullPointerException on an unset flag.
     */
    public Boolean flag1;
    public Boolean flag2;
    public Boolean flag3;
    public Boolean flag4;
    public Boolean flag5;
    /**
     * Integer numbers allow null besides zero, and unboxing null in arithmetic throws
     * NullPointerException.
     */
    public Integer number1;
    public Integer number2;
    public Integer number3;
    public Integer number4;
    public Integer number5;
    public Integer number6;
    /**
     * The Double amounts keep whatever they are given, including NaN, infinities and negatives.
     */
    public Double amount1;
    public Double amount2;
    /**
     * Text values are stored unchanged; an empty string stays distinct from null.
     */
    public String text1;
    public String text2;
    public String text3;
    public String text4;

    /**
     * Accessors follow no set order, so find each pair by field name.
     */
    public void setFlag2(Boolean flag2) {
        this.flag2 = flag2;
    }

    public Double getAmount2() {
        return this.amount2;
    }

    public String getText1() {
        return this.text1;
    }

    public Boolean getFlag2() {
        return this.flag2;
    }

    public Boolean getFlag5() {
        return this.flag5;
    }

    public void setFlag5(Boolean flag5) {
        this.flag5 = flag5;
    }

    public void setFlag4(Boolean flag4) {
        this.flag4 = flag4;
    }

    public void setNumber1(Integer number1) {
        this.number1 = number1;
    }

    public Boolean getFlag4() {
        return this.flag4;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public Integer getNumber2() {
        return this.number2;
    }

    public void setNumber2(Integer number2) {
        this.number2 = number2;
    }

    public String getText3() {
        return this.text3;
    }

    public Integer getNumber6() {
        return this.number6;
    }

    public void setFlag3(Boolean flag3) {
        this.flag3 = flag3;
    }

    public String getText4() {
        return this.text4;
    }

    public void setAmount1(Double amount1) {
        this.amount1 = amount1;
    }

    public Integer getNumber4() {
        return this.number4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public void setAmount2(Double amount2) {
        this.amount2 = amount2;
    }

    public void setNumber6(Integer number6) {
        this.number6 = number6;
    }

    public Integer getNumber1() {
        return this.number1;
    }

    public Integer getNumber5() {
        return this.number5;
    }

    public void setFlag1(Boolean flag1) {
        this.flag1 = flag1;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public Boolean getFlag1() {
        return this.flag1;
    }

    public void setNumber3(Integer number3) {
        this.number3 = number3;
    }

    public void setNumber4(Integer number4) {
        this.number4 = number4;
    }

    public Boolean getFlag3() {
        return this.flag3;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public Double getAmount1() {
        return this.amount1;
    }

    public void setNumber5(Integer number5) {
        this.number5 = number5;
    }

    public String getText2() {
        return this.text2;
    }

    public Integer getNumber3() {
        return this.number3;
    }

}
