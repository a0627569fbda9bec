/*
 * Bag of optional settings for a control: nine public boxed fields, each with a setter that
 * assigns it and a getter that returns it unchanged. Every field starts null, so a null from any
 * getter means the value was never set or was set to null.
 */
package unnamed;

public class ControlOptions {
    public String name;
    public String text;
    public String label;
    /**
     * Boolean wrappers allow three states (true, false and null), and unboxing a null into a
     * boolean throws NullPointerException.
     */
    public Boolean visible;
    public Boolean enabled;
    public Integer index;
    public Integer count;
    /**
     * ratio and timeout are stored as given, with no range or unit check.
     */
    public Double ratio;
    public Integer timeout;

    public void setText(String text){
        this.text = text;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
    public void setIndex(Integer index) {
        this.index = index;
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Boolean getEnabled() {
        return enabled;
    }
    public Boolean getVisible() {
        return visible;
    }
    public String getLabel() {
        return label;
    }
    public String getName() {
        return name;
    }
    public String getText() {
        return text;
    }
    public Integer getIndex() {
        return index;
    }
    public Integer getCount() {
        return count;
    }
    public Double getRatio() {
        return ratio;
    }
    public Integer getTimeout() {
        return timeout;
    }

}
