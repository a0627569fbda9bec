/*
 * Holds a flat set of optional settings values of text, whole-number, decimal and flag types, each
 * exposed both as a public field and through a get/set pair that reads or writes that field
 * directly. Every field is a boxed type, so a new instance starts with all values null until set.
 * No method validates, converts or links values, so each getter returns exactly what was last
 * stored.
 */
package unnamed;

public class SettingsRecord2 {
    /**
     * Boxed Integer rather than int, so "not set" (null) can be told apart from zero.
     */
    public Integer width;

    public Double ratio;

    public Double weight;

    public String title;

    /**
     * Nothing here ties minSize to maxSize, so a minSize of 10 with a maxSize of 5 is stored as
     * given.
     */
    public Integer minSize;

    public Boolean enabled;

    public Integer maxSize;

    public Double price;

    public String label;

    public Boolean visible;

    public Boolean active;

    public Double score;

    public Integer count;

    public String name;

    public Boolean locked;

    public Integer limit;

    public Double latitude;

    public Double longitude;

    public String description;

    public Boolean checked;

    public Double balance;

    public Integer height;
    
    /**
     * Stores the argument unchanged, null included; the public field can also be written directly,
     * bypassing this setter.
     */
    public void setActive(Boolean value) {
        this.active = value;
    }
    
    public void setName(String value) {
        this.name = value;
    }
    
    public Integer getWidth() {
        return this.width;
    }
    
    public Boolean getVisible() {
        return this.visible;
    }
    
    public Integer getHeight() {
        return this.height;
    }
    
    public Double getBalance() {
        return this.balance;
    }
    
    public void setCount(Integer value) {
        this.count = value;
    }
    
    public void setWidth(Integer value) {
        this.width = value;
    }
    
    public void setHeight(Integer value) {
        this.height = value;
    }
    
    public void setLatitude(Double value) {
        this.latitude = value;
    }
    
    public void setWeight(Double value) {
        this.weight = value;
    }
    
    public Integer getMaxSize() {
        return this.maxSize;
    }
    
    public void setMinSize(Integer value) {
        this.minSize = value;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public void setVisible(Boolean value) {
        this.visible = value;
    }
    
    public Boolean getChecked() {
        return this.checked;
    }
    
    /**
     * Returns null if limit was never set; assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getLimit() {
        return this.limit;
    }
    
    public Double getScore() {
        return this.score;
    }
    
    public void setLimit(Integer value) {
        this.limit = value;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setLabel(String value) {
        this.label = value;
    }
    
    public void setScore(Double value) {
        this.score = value;
    }
    
    public Double getPrice() {
        return this.price;
    }
    
    public void setMaxSize(Integer value) {
        this.maxSize = value;
    }
    
    public void setLongitude(Double value) {
        this.longitude = value;
    }
    
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }
    
    public void setChecked(Boolean value) {
        this.checked = value;
    }
    
    public void setRatio(Double value) {
        this.ratio = value;
    }
    
    public Double getRatio() {
        return this.ratio;
    }
    
    public void setPrice(Double value) {
        this.price = value;
    }
    
    public Double getLongitude() {
        return this.longitude;
    }
    
    public Integer getMinSize() {
        return this.minSize;
    }
    
    public Integer getCount() {
        return this.count;
    }
    
    public void setTitle(String value) {
        this.title = value;
    }
    
    public Double getWeight() {
        return this.weight;
    }
    
    public void setDescription(String value) {
        this.description = value;
    }
    
    public void setLocked(Boolean value) {
        this.locked = value;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public void setBalance(Double value) {
        this.balance = value;
    }
    
    /**
     * An unset flag yields null rather than false, so a test such as if (getLocked()) throws
     * NullPointerException.
     */
    public Boolean getLocked() {
        return this.locked;
    }
    
    public Boolean getEnabled() {
        return this.enabled;
    }
    
    public Double getLatitude() {
        return this.latitude;
    }
    
    /**
     * Boolean.TRUE.equals(getActive()) treats an unset value as false without throwing.
     */
    public Boolean getActive() {
        return this.active;
    }
}
