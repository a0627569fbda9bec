/*
 * Mutable holder of seven independent boxed options, each with a plain getter and setter and also
 * reachable as a public field. Nothing validates, converts or defaults a value, so any of them may
 * be null.
 */
package unnamed;

public class OptionBag {
    /**
     * Boxed types let every option stay null until it is set.
     */
    public Boolean flagF;
    public Boolean flagG;
    public Integer countE;
    public Double scaleF;
    public Double scaleG;
    public String textD;
    public Boolean flagH;

    public Boolean getFlagH() {
        return flagH;
    }

    public void setScaleG(Double d) {
        scaleG = d;
    }

    public void setFlagF(Boolean b) {
        flagF = b;
    }

    public String getTextD() {
        return textD;
    }

    public void setTextD(String s) {
        textD = s;
    }

    public void setCountE(Integer n) {
        countE = n;
    }

    public void setScaleF(Double d) {
        scaleF = d;
    }

    public Boolean getFlagF() {
        return flagF;
    }

    public Boolean getFlagG() {
        return flagG;
    }

    public Double getScaleF() {
        return scaleF;
    }

    public Double getScaleG() {
        return scaleG;
    }

    public Integer getCountE() {
        return countE;
    }

    public void setFlagH(Boolean b) {
        flagH = b;
    }

    public void setFlagG(Boolean b) {
        flagG = b;
    }
}
