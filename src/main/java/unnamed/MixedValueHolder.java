/*
 * Mutable data holder for thirteen boxed values: two Integers, five Booleans, four Strings and two
 * Doubles, each a public field with a matching getter and setter, so values can be read or written
 * either way.
 */
package unnamed;

public class MixedValueHolder {
    /**
     * Every field is a wrapper type that starts as null, so a getter returns null for any value
     * never set, and unboxing that result into a primitive throws NullPointerException.
     */
    public Integer number1;
    public Integer number2;
    public Boolean flag1;
    public Boolean flag2;
    public String text1;
    public String text2;
    public Double decimal1;
    public Boolean flag3;
    public Boolean flag4;
    public String text3;
    public String text4;
    public Boolean flag5;
    public Double decimal2;

    /**
     * Getters and setters appear in no field order; find a field's pair by name, not position.
     */
    public Boolean getFlag2() {
        return flag2;
    }

    public String getText2() {
        return text2;
    }

    /**
     * Setters store the given reference with no checks, so passing null clears a value.
     */
    public void setFlag2(Boolean val) {
        this.flag2 = val;
    }

    public Boolean getFlag4() {
        return flag4;
    }

    public void setText1(String val) {
        this.text1 = val;
    }

    public void setText2(String val) {
        this.text2 = val;
    }

    public String getText4() {
        return text4;
    }

    public void setNumber2(Integer val) {
        this.number2 = val;
    }

    public void setDecimal1(Double val) {
        this.decimal1 = val;
    }

    public void setFlag3(Boolean val) {
        this.flag3 = val;
    }

    public void setDecimal2(Double val) {
        this.decimal2 = val;
    }

    public void setFlag5(Boolean val) {
        this.flag5 = val;
    }

    public Integer getNumber2() {
        return number2;
    }

    public void setText3(String val) {
        this.text3 = val;
    }

    public String getText1() {
        return text1;
    }

    public void setNumber1(Integer val) {
        this.number1 = val;
    }

    public Boolean getFlag1() {
        return flag1;
    }

    public Double getDecimal1() {
        return decimal1;
    }

    public void setFlag4(Boolean val) {
        this.flag4 = val;
    }

    public Double getDecimal2() {
        return decimal2;
    }

    public void setText4(String val) {
        this.text4 = val;
    }

    public Boolean getFlag3() {
        return flag3;
    }

    public Integer getNumber1() {
        return number1;
    }

    public void setFlag1(Boolean val) {
        this.flag1 = val;
    }

    public Boolean getFlag5() {
        return flag5;
    }

    public String getText3() {
        return text3;
    }
}
