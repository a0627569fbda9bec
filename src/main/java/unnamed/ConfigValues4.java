/*
 * Holds eleven loosely related settings of mixed boxed types in public fields, each paired with a
 * setter that stores its argument and a getter that returns it unchanged; nothing validates or
 * links one value to another.
 */
package unnamed;

public class ConfigValues4 {
    public String label;
    public Integer index;
    public String title;
    public Boolean enabled;
    public Double ratio;
    public Boolean locked;
    public String name;
    public Boolean active;
    public Integer count;
    public Boolean visible;
    public String summary;

    /**
     * Leaves every field null, so a value read before its setter runs is null, and unboxing
     * getCount(), getIndex() or a Boolean getter into a primitive then throws
     * NullPointerException; the fields are public, so code may also bypass the setters.
     */
    public ConfigValues4(){
    }
public void setLabel(String label){
    this.label = label;
}
public void setIndex(Integer index){
    this.index = index;
}
public void setTitle(String title){
    this.title = title;
}
public void setEnabled(Boolean enabled){
    this.enabled = enabled;
}
public void setRatio(Double ratio){
    this.ratio = ratio;
}
public void setLocked(Boolean locked){
    this.locked = locked;
}
public void setName(String name){
    this.name = name;
}
public void setActive(Boolean active){
    this.active = active;
}
public void setCount(Integer count){
    this.count = count;
}
public void setVisible(Boolean visible){
    this.visible = visible;
}
public void setSummary(String summary){
    this.summary = summary;
}
public String getLabel(){
    return this.label;
}
public Integer getIndex(){
    return this.index;
}
public String getTitle(){
    return this.title;
}
public Boolean getEnabled(){
    return this.enabled;
}
public Double getRatio(){
    return this.ratio;
}
public Boolean getLocked(){
    return this.locked;
}
public String getName(){
    return this.name;
}
public Boolean getActive(){
    return this.active;
}
public Integer getCount(){
    return this.count;
}
public Boolean getVisible(){
    return this.visible;
}
public String getSummary(){
    return this.summary;
}
}
