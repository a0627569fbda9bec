/*
 * Holds seven values of mixed boxed types in public fields, with a setter that stores and a getter
 * that returns each one, without any validation.
 */
package unnamed;

public class SessionValues {
    public Boolean isConfirmed;
    public String description;
    public Double progress;
    public Boolean isExpanded;
    public Integer priority;
    public Double volume;
    public String host;

    /**
     * Sets nothing, so every value is null until its setter runs; unboxing a null from
     * getIsConfirmed(), getPriority() or another getter into a primitive throws
     * NullPointerException.
     */
    public SessionValues(){
    }
public void setIsConfirmed(Boolean isConfirmed){
    this.isConfirmed = isConfirmed;
}
public void setDescription(String description){
    this.description = description;
}
public void setProgress(Double progress){
    this.progress = progress;
}
public void setIsExpanded(Boolean isExpanded){
    this.isExpanded = isExpanded;
}
public void setPriority(Integer priority){
    this.priority = priority;
}
public void setVolume(Double volume){
    this.volume = volume;
}
public void setHost(String host){
    this.host = host;
}
public Boolean getIsConfirmed(){
    return this.isConfirmed;
}
public String getDescription(){
    return this.description;
}
public Double getProgress(){
    return this.progress;
}
public Boolean getIsExpanded(){
    return this.isExpanded;
}
public Integer getPriority(){
    return this.priority;
}
public Double getVolume(){
    return this.volume;
}
public String getHost(){
    return this.host;
}
}
