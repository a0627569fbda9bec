/*
 * Stores eleven independent display values as public boxed fields that start null: five Strings,
 * two Boolean states, an Integer level, and four Doubles for offsets, spacing and ratio. Each
 * field has a plain getter and setter, and nothing validates, converts or links the values.
 */
package unnamed;

public class TextNumberBean {
    public String footer;
    public Boolean valid;
    public String subtitle;
    /**
     * The Y and X offsets are separate fields written by separate setters. Setting one leaves the
     * other null if it was never assigned.
     */
    public Double offsetY;
    public Integer level;
    /**
     * Ratio and spacing are kept as given, so 0, negative values or NaN pass through unchanged.
     */
    public Double ratio;
    public Boolean checked;
    public Double spacing;
    public Double offsetX;
    /**
     * Heading and header are distinct fields with their own accessors, and setting one does not
     * copy into the other.
     */
    public String heading;
    public String header;

    public Boolean getChecked() {
        return checked;
    }

    public String getHeading() {
        return heading;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setOffsetX(Double offsetX) {
        this.offsetX = offsetX;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Integer getLevel() {
        return level;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getRatio() {
        return ratio;
    }

    public String getFooter() {
        return footer;
    }

    public void setOffsetY(Double offsetY) {
        this.offsetY = offsetY;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Returns null until setValid is called or the field is written. Unboxing that result throws
     * NullPointerException.
     */
    public Boolean getValid() {
        return valid;
    }

    public Double getOffsetX() {
        return offsetX;
    }

    public void setSpacing(Double spacing) {
        this.spacing = spacing;
    }

    public Double getOffsetY() {
        return offsetY;
    }

    public Double getSpacing() {
        return spacing;
    }
}
