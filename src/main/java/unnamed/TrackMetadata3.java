/*
 * A mutable holder for one track's descriptive and playback properties, read and written through
 * plain getters and setters. Every field is a boxed type, so null can stand for a value that was
 * never set. No accessor checks, converts or copies its argument, and the fields are public, so
 * callers may also bypass the accessors.
 */
package unnamed;

public class TrackMetadata3 {
    /**
     * Boxed Integer, so an unset priority reads as null rather than 0.
     */
    public Integer priority;
    public String label;
    /**
     * The Boolean flags start as null; unboxing one from its isX getter into a primitive boolean
     * throws NullPointerException until a value is set.
     */
    public Boolean hidden;
    public Boolean muted;
    public Boolean enabled;
    public Boolean visible;
    public String path;
    public String mimeType;
    public String sourceUri;
    public String codecName;
    public String language;
    public String description;
    /**
     * Start and end are stored on their own with no ordering check, so a start of 5.0 with an end
     * of 2.0 is kept as given.
     */
    public Double startPosition;
    public Double endPosition;
    public Double speed;
    public Boolean seekable;
    /**
     * Coordinates are stored as given; nothing limits latitude or longitude to a range.
     */
    public Double latitude;
    public Double longitude;
    public Double altitude;
    public Double rotation;
    /**
     * Accepts any Integer, including negative values and null.
     */
    public Integer retryCount;
    public String displayName;

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSourceUri(String sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartPosition(Double startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(Double endPosition) {
        this.endPosition = endPosition;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setSeekable(Boolean seekable) {
        this.seekable = seekable;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the boxed value, so callers must handle null before using it as a condition.
     */
    public Boolean isHidden() {
        return hidden;
    }

    public Boolean isMuted() {
        return muted;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Boolean isVisible() {
        return visible;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getLanguage() {
        return language;
    }

    public String getDescription() {
        return description;
    }

    public Double getStartPosition() {
        return startPosition;
    }

    public Double getEndPosition() {
        return endPosition;
    }

    public Double getSpeed() {
        return speed;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Double getRotation() {
        return rotation;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    /**
     * Like the other isX getters, returns null if setSeekable was never called.
     */
    public Boolean isSeekable() {
        return seekable;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The setter follows its getter here, unlike the other properties, but behaves the same way.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
