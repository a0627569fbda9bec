/*
 * Holds eight unrelated values as boxed fields that start out null. The fields are the Strings
 * alias, nickname and footnote, the Boolean active, the Integer quantity, and the Doubles ceiling,
 * floor and baseline. Each one can be read or written directly or through a getter and setter that
 * store and return it unchanged. Nothing ties ceiling, floor and baseline together, so callers
 * must enforce any ordering among them.
 */
package unnamed;

public class AliasedValueBean {
    public String alias;
    public Boolean active;
    public Integer quantity;
    public Double ceiling;
    public Double floor;
    public String footnote;
    public Double baseline;
    public String nickname;

    public Double getBaseline() {
        return baseline;
    }

    public void setFloor(Double floor) {
        this.floor = floor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public void setCeiling(Double ceiling) {
        this.ceiling = ceiling;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Double getFloor() {
        return floor;
    }

    public String getFootnote() {
        return footnote;
    }

    /**
     * Returns the stored Boolean, which may be null. Unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public Boolean getActive() {
        return active;
    }

    public Double getCeiling() {
        return ceiling;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getAlias() {
        return alias;
    }

    public void setBaseline(Double baseline) {
        this.baseline = baseline;
    }
}
