/*
 * Holds twenty plain settings as public, boxed fields, each with a getter and a setter that read
 * and write it unchanged.
 */
package unnamed;

/**
 * Nothing checks ranges or links fields: a negative width, a zero size or a blank url is stored as
 * given. Because the fields are public, callers can also bypass the accessors.
 */
public class ConfigValues3 {
    /**
     * Every field starts as null, since all of them use boxed or reference types.
     */
    public String name;
    public Integer count;
    public String label;
    public Boolean enabled;
    public String description;
    public Double ratio;
    public Double scale;
    public Double offset;
    public String summary;
    public Integer width;
    public Integer height;
    public Integer left;
    public Integer top;
    public String title;
    public Integer depth;
    public String caption;
    public String url;
    public Integer size;
    public String tag;
    public String note;

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when height was never set, so unboxing it, as in int h = getHeight(), throws
     * NullPointerException.
     */
    public Integer getHeight() {
        return height;
    }

    public Integer getCount() {
        return count;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getWidth() {
        return width;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getTag() {
        return tag;
    }

    public Double getScale() {
        return scale;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSummary() {
        return summary;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNote() {
        return note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getName() {
        return name;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getLeft() {
        return left;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Returns a Boolean that is null until setEnabled is called, so using it directly in an if
     * statement throws NullPointerException when it is unset.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSize() {
        return size;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public String getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }

    public Integer getTop() {
        return top;
    }

    public Double getOffset() {
        return offset;
    }
}
