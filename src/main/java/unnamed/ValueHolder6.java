/*
 * Holds eleven optional values of wrapper types, each reachable both as a public field and through
 * a plain getter and setter pair that does no checks or conversion.
 */
package unnamed;

public class ValueHolder6 {
    
    /**
     * Boxed types let every field start as null, meaning unset, so unboxing a getter result into a
     * primitive throws NullPointerException until the matching setter has stored a value.
     */
    public Boolean enabled;
    public Integer count;
    public Boolean visible;
    public String title;
    public Integer index;
    public Integer width;
    public Integer height;
    public Double ratio;
    public Integer priority;
    public String label;
    public Double weight;
    
    /**
     * Assigns nothing, so a new instance has all eleven fields null.
     */
    public ValueHolder6() {
        
    }
    
    public String getTitle() { return title; }
    public Integer getIndex() { return index; }
    /**
     * Setters store whatever they get, null included, and none reads another field, so they can be
     * called in any order.
     */
    public void setWidth(Integer v) { width = v; }
    public Integer getHeight() { return height; }
    public void setVisible(Boolean v) { visible = v; }
    public void setCount(Integer v) { count = v; }
    public void setHeight(Integer v) { height = v; }
    public void setEnabled(Boolean v) { enabled = v; }
    public void setRatio(Double v) { ratio = v; }
    public void setTitle(String v) { title = v; }
    public void setIndex(Integer v) { index = v; }
    public Double getRatio() { return ratio; }
    public void setLabel(String v) { label = v; }
    public String getLabel() { return label; }
    public Integer getWidth() { return width; }
    public void setPriority(Integer v) { priority = v; }
    public Boolean getVisible() { return visible; }
    public Boolean getEnabled() { return enabled; }
    public Integer getCount() { return count; }
    public void setWeight(Double v) { weight = v; }
    public Integer getPriority() { return priority; }
    public Double getWeight() { return weight; }
}
