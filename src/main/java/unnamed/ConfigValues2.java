/*
 * Mutable holder for fifteen public boxed values, four strings, five doubles, four booleans and
 * two integers, each reachable through a plain getter and setter. Any field can be null, so
 * callers that unbox a getter result must check first. Setters store the given value without
 * checks, and because the fields are public, code may also read or write them directly, bypassing
 * the accessors.
 */
package unnamed;

public class ConfigValues2 {

    /**
     * Every field starts as null; the class sets no defaults.
     */
    public String firstString;

    public String secondString;

    public String thirdString;

    public Double firstDouble;

    public Double secondDouble;

    public Double thirdDouble;

    public Double fourthDouble;

    public Double fifthDouble;

    public Boolean firstBoolean;

    public Boolean secondBoolean;

    public Boolean thirdBoolean;

    public String fourthString;

    public Boolean fourthBoolean;

    public Integer firstInteger;


    public Integer secondInteger;

    /**
     * Accessors are not grouped by field; each one reads or writes only the field of the same
     * name, with no side effects.
     */
    public Double getSecondDouble() {
        return secondDouble;
    }

    public String getSecondString() {
        return secondString;
    }

    public String getThirdString() {
        return thirdString;
    }

    public Double getFirstDouble() {
        return firstDouble;
    }

    /**
     * Accepts null and stores it as is, clearing any earlier value.
     */
    public void setFirstString(String firstString) {
        this.firstString = firstString;
    }

    public void setThirdDouble(Double thirdDouble) {
        this.thirdDouble = thirdDouble;
    }

    public void setThirdBoolean(Boolean thirdBoolean) {
        this.thirdBoolean = thirdBoolean;
    }

    /**
     * Returns the boxed Boolean; unboxing a null result in a condition throws
     * NullPointerException.
     */
    public Boolean getSecondBoolean() {
        return secondBoolean;
    }

    public void setFourthString(String fourthString) {
        this.fourthString = fourthString;
    }

    public void setSecondDouble(Double secondDouble) {
        this.secondDouble = secondDouble;
    }

    public void setFourthBoolean(Boolean fourthBoolean) {
        this.fourthBoolean = fourthBoolean;
    }

    public Double getThirdDouble() {
        return thirdDouble;
    }

    public void setFirstDouble(Double firstDouble) {
        this.firstDouble = firstDouble;
    }

    public Double getFifthDouble() {
        return fifthDouble;
    }

    public void setSecondInteger(Integer secondInteger) {
        this.secondInteger = secondInteger;
    }

    public String getFourthString() {
        return fourthString;
    }

    public void setThirdString(String thirdString) {
        this.thirdString = thirdString;
    }

    public void setFirstBoolean(Boolean firstBoolean) {
        this.firstBoolean = firstBoolean;
    }

    /**
     * Same null rule for the integers: an unset value comes back as null, not zero.
     */
    public Integer getSecondInteger() {
        return secondInteger;
    }

    public Boolean getFirstBoolean() {
        return firstBoolean;
    }

    public void setFirstInteger(Integer firstInteger) {
        this.firstInteger = firstInteger;
    }

    public Boolean getFourthBoolean() {
        return fourthBoolean;
    }

    public void setSecondString(String secondString) {
        this.secondString = secondString;
    }

    public void setFifthDouble(Double fifthDouble) {
        this.fifthDouble = fifthDouble;
    }

    public Integer getFirstInteger() {
        return firstInteger;
    }

    public void setSecondBoolean(Boolean secondBoolean) {
        this.secondBoolean = secondBoolean;
    }

    public Double getFourthDouble() {
        return fourthDouble;
    }

    public void setFourthDouble(Double fourthDouble) {
        this.fourthDouble = fourthDouble;
    }

    public String getFirstString() {
        return firstString;
    }

    public Boolean getThirdBoolean() {
        return thirdBoolean;
    }
}
