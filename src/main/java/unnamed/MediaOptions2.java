/*
 * Holds a mutable set of option values, each exposed both as a public field and through a getter
 * and setter pair that read or write that field with no checks.
 */
package unnamed;

/**
 * All fields are boxed, so each stays null until set, and unboxing a null getter result into a
 * primitive throws NullPointerException.
 */
public class MediaOptions2 {
    public String title;
    /**
     * Backs getVisible and setVisible; no other member of this class reads or writes it.
     */
    public Boolean computedVisible;
    public Boolean active;
    public Integer priority;
    public String key;
    public Boolean checked;
    public String value;
    public Double factor;

    public Boolean getActive() {
        return active;
    }

    public Boolean getVisible() {
        return computedVisible;
    }

    public Boolean getChecked() {
        return checked;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setVisible(Boolean value) {
        computedVisible = value;
    }

    public Double getFactor() {
        return factor;
    }

    public String getValue() {
        return value;
    }

    public void setActive(Boolean value) {
        active = value;
    }

    public void setChecked(Boolean value) {
        checked = value;
    }

    public void setPriority(Integer value) {
        priority = value;
    }

    public String getKey() {
        return key;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFactor(Double value) {
        factor = value;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String value) {
        key = value;
    }
}
