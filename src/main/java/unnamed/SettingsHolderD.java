/*
 * Plain mutable holder of thirteen nullable settings. Each is a public field with one matching
 * getter and setter and no validation.
 */
package unnamed;

public class SettingsHolderD {

    /**
     * Every field starts as null, and each Boolean flag such as bold, mute or enabled holds one of
     * three states: true, false or unset. Unboxing a getter result into a primitive on a fresh
     * instance fails.
     */
    public Integer sequence;
    public Boolean bold;
    public Boolean italic;
    public Boolean underline;
    public Boolean strike;
    public Integer size;
    public Boolean mute;
    public Double gain;
    public String code;
    public Boolean flagged;
    public Boolean enabled;
    public Double speed;
    public Double pitch;

    /**
     * Accessors pass values straight through, so setSpeed(-1.0) or setSize(0) is stored unchanged,
     * and a direct field write is seen by the matching getter.
     */
    public Double getPitch() {
        return pitch;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setPitch(Double pitch) {
        this.pitch = pitch;
    }

    public Boolean getStrike() {
        return strike;
    }

    public void setGain(Double gain) {
        this.gain = gain;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getMute() {
        return mute;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getGain() {
        return gain;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    public Boolean getItalic() {
        return italic;
    }

    public Boolean getBold() {
        return bold;
    }

    public void setStrike(Boolean strike) {
        this.strike = strike;
    }

    public Integer getSize() {
        return size;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    public String getCode() {
        return code;
    }

    public Double getSpeed() {
        return speed;
    }
}
