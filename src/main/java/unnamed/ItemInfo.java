/*
 * Mutable holder for fourteen optional item attributes, each a public boxed field with a matching
 * getter and setter. Fields start as null and nothing enforces a value or range, so null stands
 * for not set. Because the fields are public, direct writes bypass the setters. The class adds no
 * equality, so two instances compare by identity.
 */
package unnamed;

public class ItemInfo {

    public String title;
    /**
     * Boxed Double so the value can be absent; unboxing a null result into a double throws
     * NullPointerException.
     */
    public Double offset;
    public Double distance;
    public Double amount;
    /**
     * The count is not checked, so negative or null values are stored as given.
     */
    public Integer count;
    /**
     * Boolean flags have three states: true, false, and null for unset. Testing with
     * Boolean.TRUE.equals avoids an unboxing failure.
     */
    public Boolean open;
    public Boolean selectable;
    public Boolean checked;
    public String description;
    public Boolean primary;
    public Boolean ready;
    public Integer level;
    public Boolean muted;
    public Boolean active;

    public String getTitle() {
        return title;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getMuted() {
        return muted;
    }

    public Double getAmount() {
        return amount;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Integer getCount() {
        return count;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public Double getOffset() {
        return offset;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Boolean getChecked() {
        return checked;
    }

    public Boolean getSelectable() {
        return selectable;
    }
}
