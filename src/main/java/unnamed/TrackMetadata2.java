/*
 * Mutable bean of descriptive track properties, reachable as public fields or through getters and
 * setters that copy values unchanged; numbers and flags are boxed, so null marks a value that was
 * never set.
 */
package unnamed;

public class TrackMetadata2 {

    public String type;
    public String name;
    public Double length;
    public Double quality;
    public Double scale;
    public Integer streamIndex;
    public Integer index;
    public Double rate;
    public Boolean hasKeyFrames;


    public Double getScale() {

        return scale;
    }

    public void setHasKeyFrames(Boolean hasKeyFrames) {
        this.hasKeyFrames = hasKeyFrames;
    }

    /**
     * index and streamIndex are separate fields, each written only by its own setter.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getName() {

        return name;
    }

    public void setStreamIndex(Integer streamIndex) {

        this.streamIndex = streamIndex;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * Stores the argument in type as given.
     */
    public void setType(String track_type) {

        type = track_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setQuality(Double quality) {
        this.quality = quality;
    }

    public Double getRate() {
        return rate;
    }

    public Double getLength() {
        return length;
    }

    /**
     * Returns the boxed flag, so null must be handled if it was never set.
     */
    public Boolean hasKeyFrames() {
        return hasKeyFrames;
    }

    public Integer getStreamIndex() {
        return streamIndex;
    }

    public Integer getIndex() {
        return index;
    }

    public String getType() {

        return type;
    }

    public Double getQuality() {
        return quality;
    }
}
