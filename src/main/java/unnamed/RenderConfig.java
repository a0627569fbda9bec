/*
 * Mutable holder of rendering and timing options: thirty-two public boxed fields, each paired with
 * a getter and setter that only read or write that field. Nothing links the fields, so related
 * values such as startTime and endTime, width and height, or visible and hidden are stored
 * independently and never reconciled here. Every field starts as null, and getters hand back null
 * for any value not yet set.
 */
package unnamed;

public class RenderConfig {

    /**
     * Independent of hidden: setVisible(true) leaves hidden as it was, so both can be true, or
     * both null, at once.
     */
    public Boolean visible;

    public String category;

    public String summary;

    public Boolean hidden;

    public Double scale;

    /**
     * No range is enforced; setOpacity(1.5) or setOpacity(-0.2) is stored unchanged.
     */
    public Double opacity;

    /**
     * A Double here, unlike the Integer width of PlayerSettings2, so a value such as 0.5 is kept
     * as given.
     */
    public Double width;

    public Boolean locked;

    /**
     * No code in this class sets this flag on its own; changing other fields does not mark it, so
     * only setDirty or a direct write changes it.
     */
    public Boolean dirty;

    public String target;

    public Double margin;

    /**
     * Integer, as are level and index; their setters accept negative values and null.
     */
    public Integer depth;

    public Integer level;

    public String alias;

    public Boolean enabled;

    /**
     * No range or unit is enforced; the getter returns what setProgress last stored, or null if it
     * was never called.
     */
    public Double progress;

    public String label;

    /**
     * Kept apart from endTime; setStartTime(5.0) after setEndTime(2.0) leaves start above end, and
     * any ordering must be kept by the caller.
     */
    public Double startTime;

    public Integer index;

    public Integer channelCount;

    public Boolean active;

    /**
     * setSource(null) clears the value, and getSource then returns null.
     */
    public String source;

    public Double height;

    public Double endTime;

    public String code;

    public Double offset;

    /**
     * Integer count set only through setFrameCount or the public field; it is not derived from
     * startTime, endTime or speed.
     */
    public Integer frameCount;

    public String tag;

    public Double weight;

    public Double angle;

    public String description;

    public Double speed;

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Double getProgress() {
        return this.progress;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getCategory() {
        return this.category;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCode() {
        return this.code;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public Double getOpacity() {
        return this.opacity;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public Double getWidth() {
        return this.width;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Double getStartTime() {
        return this.startTime;
    }

    public Double getHeight() {
        return this.height;
    }

    public Integer getIndex() {
        return this.index;
    }

    public Double getOffset() {
        return this.offset;
    }

    public Integer getChannelCount() {
        return this.channelCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return this.source;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public void setMargin(Double margin) {
        this.margin = margin;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Multiplying by the result, as in getScale() * w, unboxes it and throws NullPointerException
     * when scale is unset.
     */
    public Double getScale() {
        return this.scale;
    }

    public Double getAngle() {
        return this.angle;
    }

    public String getAlias() {
        return this.alias;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setStartTime(Double startTime) {
        this.startTime = startTime;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public String getDescription() {
        return this.description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public Double getEndTime() {
        return this.endTime;
    }

    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getHidden() {
        return this.hidden;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }

    public Double getSpeed() {
        return this.speed;
    }

    public Double getMargin() {
        return this.margin;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getDirty() {
        return this.dirty;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Integer getFrameCount() {
        return this.frameCount;
    }

    public void setFrameCount(Integer frameCount) {
        this.frameCount = frameCount;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    public String getTarget() {
        return this.target;
    }

    public Integer getDepth() {
        return this.depth;
    }

    public String getLabel() {
        return this.label;
    }
}
