/*
 * Holds eleven values of mixed boxed types in public fields, each with a setter that stores its
 * argument and a getter that returns it; nothing checks, converts or relates the values, so for
 * instance hasAudio and isMuted can hold any combination, including null.
 */
package unnamed;

public class StateValues2 {
    public String mimeType;
    public Double frameRate;
    public String language;
    public Boolean hasAudio;
    public String label;
    public Boolean isMuted;
    public Double bitrate;
    public Boolean hasVideo;
    public Boolean isSeekable;
    public String codec;
    public Boolean isDefault;

    /**
     * Leaves every field null; a getter therefore returns null for any value not yet set, and
     * unboxing getFrameRate(), getBitrate() or a Boolean getter into a primitive at that point
     * throws NullPointerException.
     */
    public StateValues2(){
    }
public void setMimeType(String mimeType){
    this.mimeType = mimeType;
}
public void setFrameRate(Double frameRate){
    this.frameRate = frameRate;
}
public void setLanguage(String language){
    this.language = language;
}
public void setHasAudio(Boolean hasAudio){
    this.hasAudio = hasAudio;
}
public void setLabel(String label){
    this.label = label;
}
public void setIsMuted(Boolean isMuted){
    this.isMuted = isMuted;
}
public void setBitrate(Double bitrate){
    this.bitrate = bitrate;
}
public void setHasVideo(Boolean hasVideo){
    this.hasVideo = hasVideo;
}
public void setIsSeekable(Boolean isSeekable){
    this.isSeekable = isSeekable;
}
public void setCodec(String codec){
    this.codec = codec;
}
public void setIsDefault(Boolean isDefault){
    this.isDefault = isDefault;
}
public String getMimeType(){
    return this.mimeType;
}
public Double getFrameRate(){
    return this.frameRate;
}
public String getLanguage(){
    return this.language;
}
public Boolean getHasAudio(){
    return this.hasAudio;
}
public String getLabel(){
    return this.label;
}
public Boolean getIsMuted(){
    return this.isMuted;
}
public Double getBitrate(){
    return this.bitrate;
}
public Boolean getHasVideo(){
    return this.hasVideo;
}
public Boolean getIsSeekable(){
    return this.isSeekable;
}
public String getCodec(){
    return this.codec;
}
public Boolean getIsDefault(){
    return this.isDefault;
}
}
