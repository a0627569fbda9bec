/*
 * Holds a flat record of five strings, seven doubles, five integers and five booleans, each
 * readable and writable either directly as a public field or through its matching getter and
 * setter. Every field is a boxed type that starts as null, so a getter returns null until
 * something sets it, and unboxing such a value into a primitive throws a NullPointerException. No
 * method validates, copies or derives anything: each getter returns its field as it is and each
 * setter overwrites it.
 */
package unnamed;

public class AdInfoBean {
    /**
     * Because the fields are public, direct assignment and the setters change the same storage,
     * and no setter adds behaviour that direct assignment would skip.
     */
    public String stringValue1;
    public String stringValue2;
    public String stringValue3;
    public String stringValue4;
    public String stringValue5;
    /**
     * The double fields accept any Double, including null, NaN and the infinities; nothing here
     * restricts their range.
     */
    public Double doubleValue1;
    public Double doubleValue2;
    public Double doubleValue3;
    public Double doubleValue4;
    public Double doubleValue5;
    public Double doubleValue6;
    public Double doubleValue7;
    public Integer intValue1;
    public Integer intValue2;
    public Integer intValue3;
    public Integer intValue4;
    public Integer intValue5;
    /**
     * Each flag has three states (null, true or false), so a caller testing one in a condition
     * must check for null first or the unboxing fails.
     */
    public Boolean flag1;
    public Boolean flag2;
    public Boolean flag3;
    public Boolean flag4;
    public Boolean flag5;

    public Boolean getFlag1() {
        return flag1;
    }

    public void setFlag1(Boolean flag1) {
        this.flag1 = flag1;
    }

    public Boolean getFlag2() {
        return flag2;
    }

    public void setFlag2(Boolean flag2) {
        this.flag2 = flag2;
    }

    public Boolean getFlag3() {
        return flag3;
    }

    public void setFlag3(Boolean flag3) {
        this.flag3 = flag3;
    }

    public Boolean getFlag4() {
        return flag4;
    }

    public void setFlag4(Boolean flag4) {
        this.flag4 = flag4;
    }

    public Boolean getFlag5() {
        return flag5;
    }

    public void setFlag5(Boolean flag5) {
        this.flag5 = flag5;
    }

    public Integer getIntValue1() {
        return intValue1;
    }

    public void setIntValue1(Integer intValue1) {
        this.intValue1 = intValue1;
    }

    public Integer getIntValue2() {
        return intValue2;
    }

    public void setIntValue2(Integer intValue2) {
        this.intValue2 = intValue2;
    }

    public Integer getIntValue3() {
        return intValue3;
    }

    public void setIntValue3(Integer intValue3) {
        this.intValue3 = intValue3;
    }

    public Integer getIntValue4() {
        return intValue4;
    }

    public void setIntValue4(Integer intValue4) {
        this.intValue4 = intValue4;
    }

    public Integer getIntValue5() {
        return intValue5;
    }

    public void setIntValue5(Integer intValue5) {
        this.intValue5 = intValue5;
    }

    public Double getDoubleValue1() {
        return doubleValue1;
    }

    public void setDoubleValue1(Double doubleValue1) {
        this.doubleValue1 = doubleValue1;
    }

    public Double getDoubleValue2() {
        return doubleValue2;
    }

    public void setDoubleValue2(Double doubleValue2) {
        this.doubleValue2 = doubleValue2;
    }

    public Double getDoubleValue3() {
        return doubleValue3;
    }

    public void setDoubleValue3(Double doubleValue3) {
        this.doubleValue3 = doubleValue3;
    }

    public Double getDoubleValue4() {
        return doubleValue4;
    }

    public void setDoubleValue4(Double doubleValue4) {
        this.doubleValue4 = doubleValue4;
    }

    public Double getDoubleValue5() {
        return doubleValue5;
    }

    public void setDoubleValue5(Double doubleValue5) {
        this.doubleValue5 = doubleValue5;
    }

    public Double getDoubleValue6() {
        return doubleValue6;
    }

    public void setDoubleValue6(Double doubleValue6) {
        this.doubleValue6 = doubleValue6;
    }

    public Double getDoubleValue7() {
        return doubleValue7;
    }

    public void setDoubleValue7(Double doubleValue7) {
        this.doubleValue7 = doubleValue7;
    }

    public String getStringValue1() {
        return stringValue1;
    }

    public void setStringValue1(String stringValue1) {
        this.stringValue1 = stringValue1;
    }

    public String getStringValue2() {
        return stringValue2;
    }

    public void setStringValue2(String stringValue2) {
        this.stringValue2 = stringValue2;
    }

    public String getStringValue3() {
        return stringValue3;
    }

    public void setStringValue3(String stringValue3) {
        this.stringValue3 = stringValue3;
    }

    public String getStringValue4() {
        return stringValue4;
    }

    public void setStringValue4(String stringValue4) {
        this.stringValue4 = stringValue4;
    }

    public String getStringValue5() {
        return stringValue5;
    }

    public void setStringValue5(String stringValue5) {
        this.stringValue5 = stringValue5;
    }
}
