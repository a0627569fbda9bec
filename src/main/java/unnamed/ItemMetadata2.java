package unnamed;

/**
 * Mutable holder of item attributes with no validation or defaults. Every field is public, so code
 * may read or write it directly and bypass the accessors, which add nothing beyond plain field
 * access.
 */
public class ItemMetadata2 {
    /**
     * All fields are boxed types and start as null, so any of them may be unset. Unboxing a null
     * Boolean, Integer or Double throws NullPointerException.
     */
    public Boolean visible;
    public Boolean locked;
    public String title;
    public Double rating;
    public Integer pageCount;
    public Double price;
    public Double weight;
    public String summary;
    public Boolean favorite;
    public Integer sortOrder;
    /**
     * Stored apart from visible, and nothing here keeps the two opposite. Both can be true, false
     * or null at the same time.
     */
    public Boolean hidden;
    public String description;
    public Double discount;
    public Boolean active;
    public Integer maxItems;
    public Boolean archived;
    public Integer position;
    public Boolean checked;
    public String label;
    public String author;
    public Integer count;
    public String note;

    /**
     * @param position the position to set
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param visible the visible to set
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the active
     */
    public Boolean getActive() {
        // Returns null when never set, so callers using it in a condition must handle null before
        // unboxing.
        return active;
    }

    /**
     * @return the visible
     */
    public Boolean getVisible() {
        return visible;
    }

    public String getAuthor() {
        return author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param active the active to set
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * @param archived the archived to set
     */
    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * @return the price
     */
    public Double getPrice() {
        return price;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    /**
     * @return the hidden
     */
    public Boolean getHidden() {
        return hidden;
    }

    /**
     * @return the sortOrder
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * @return the discount
     */
    public Double getDiscount() {
        return discount;
    }

    /**
     * Accepts any value, including negatives and null. No ordering against other items is enforced
     * here.
     */
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getLocked() {
        return locked;
    }

    /**
     * @return the count
     */
    public Integer getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @param discount the discount to set
     */
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * @return the favorite
     */
    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * @param rating the rating to set
     */
    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * No check ties maxItems to count, so count may exceed it.
     */
    public void setMaxItems(Integer maxItems) {
        this.maxItems = maxItems;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * @return the weight
     */
    public Double getWeight() {
        return weight;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * @return the rating
     */
    public Double getRating() {
        return rating;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @return the note
     */
    public String getNote() {
        return note;
    }

    /**
     * @return the maxItems
     */
    public Integer getMaxItems() {
        return maxItems;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    /**
     * @return the position
     */
    public Integer getPosition() {
        return position;
    }

}
