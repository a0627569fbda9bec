/*
 * Mutable holder of seventeen independent boxed settings: five Boolean flags, four Integer counts,
 * five Double scales and three String texts. Every field has a getter and a setter that only read
 * or assign it. The fields are public too, so callers may bypass the accessors, and no value is
 * validated, converted or defaulted.
 */
package unnamed;

public class SettingsBag2 {
    /**
     * Flags are Boolean, not boolean, so null stays distinct from false, and unboxing a null flag
     * throws NullPointerException.
     */
    public Boolean flagA;
    public Boolean flagB;
    public Boolean flagC;
    public Boolean flagD;
    public Boolean flagE;
    /**
     * Integer counts carry no range check; any int or null is stored as given.
     */
    public Integer countA;
    public Integer countB;
    public Integer countC;
    public Integer countD;
    /**
     * Double scales accept NaN, infinities and null alike.
     */
    public Double scaleA;
    public Double scaleB;
    public Double scaleC;
    public Double scaleD;
    public Double scaleE;
    /**
     * Text values are stored as given, empty or null included.
     */
    public String textA;
    public String textB;
    public String textC;

    public void setScaleA(Double d) {
        scaleA = d;
    }

    public Integer getCountB() {
        return countB;
    }

    public Boolean getFlagE() {
        return flagE;
    }

    public Double getScaleA() {
        return scaleA;
    }

    public Integer getCountA() {
        return countA;
    }

    public void setCountA(Integer n) {
        countA = n;
    }

    public void setScaleE(Double d) {
        scaleE = d;
    }

    public void setFlagA(Boolean b) {
        flagA = b;
    }

    public Double getScaleE() {
        return scaleE;
    }

    public void setScaleC(Double d) {
        scaleC = d;
    }

    public String getTextB() {
        return textB;
    }

    public void setTextB(String s) {
        textB = s;
    }

    public Integer getCountC() {
        return countC;
    }

    public Boolean getFlagB() {
        return flagB;
    }

    public void setTextA(String s) {
        textA = s;
    }

    public String getTextC() {
        return textC;
    }

    public void setScaleD(Double d) {
        scaleD = d;
    }

    public Boolean getFlagC() {
        return flagC;
    }

    public void setTextC(String s) {
        textC = s;
    }

    public void setCountB(Integer n) {
        countB = n;
    }

    public void setFlagB(Boolean b) {
        flagB = b;
    }

    public Boolean getFlagA() {
        return flagA;
    }

    public Double getScaleB() {
        return scaleB;
    }

    public void setCountD(Integer n) {
        countD = n;
    }

    public void setCountC(Integer n) {
        countC = n;
    }

    public Integer getCountD() {
        return countD;
    }

    public void setFlagD(Boolean b) {
        flagD = b;
    }

    public void setFlagC(Boolean b) {
        flagC = b;
    }

    public String getTextA() {
        return textA;
    }

    public void setFlagE(Boolean b) {
        flagE = b;
    }

    public Double getScaleD() {
        return scaleD;
    }

    public void setScaleB(Double d) {
        scaleB = d;
    }

    public Double getScaleC() {
        return scaleC;
    }

    public Boolean getFlagD() {
        return flagD;
    }
}
