/*
 * Holds one article's values (position, text, rating, flags and ordering numbers) as nineteen
 * public boxed fields, each paired with a getter and a setter. The accessors read and write the
 * fields directly, so a direct field write and a setter call leave the same state. No constructor
 * sets anything, so every value starts as null until it is assigned. No method checks or derives
 * any value.
 */
package unnamed;

public class ArticleRecord {

    /**
     * Latitude and longitude are stored as given, with no range check, so values outside the usual
     * degree bounds, NaN or null all pass through unchanged.
     */
    public Double latitude;
    public Double longitude;
    public Integer pageCount;
    public String title;
    /**
     * The sortOrder, index, position and ordinal fields are four separate Integers, and no code
     * here keeps them consistent with one another.
     */
    public Integer sortOrder;
    public Double rating;
    public Boolean visible;
    public String author;
    public String summary;
    public Double weight;
    public String notes;
    public Integer index;
    public String label;
    public String code;
    public Boolean enabled;
    public Integer position;
    public Boolean active;
    public Double scale;
    public Integer ordinal;

    /**
     * Like every setter here, this accepts null and any value without validation, and it
     * overwrites the earlier value.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getIndex() {
        return index;
    }

    public String getCode() {
        return code;
    }

    public Double getRating() {
        return rating;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    /**
     * Returns the Boolean wrapper, so an unset flag comes back as null, and unboxing it in a
     * condition such as if (r.isEnabled()) throws NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuthor() {
        return author;
    }

    public Boolean isActive() {
        return active;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getPosition() {
        return position;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getWeight() {
        return weight;
    }

    public Boolean isVisible() {
        return visible;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNotes() {
        return notes;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    public Double getScale() {
        return scale;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getOrdinal() {
        return ordinal;
    }
}
