/*
 * Holds one item's descriptive attributes (category, icon, label, path, code, enabled flag and
 * count) as a plain mutable record with public fields and a getter and setter for each. No method
 * validates or derives anything, so writing a field directly or through its setter has the same
 * effect.
 */
package unnamed;

public class ItemInfo2 {

    public String category;
    public String icon;
    public Boolean enabled;
    public String label;
    public String path;
    public String code;
    public Integer count;

    public String getCategory() {
        return category;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the boxed Boolean, which stays null until set; using it directly in a condition such
     * as if (item.getEnabled()) then throws NullPointerException on unboxing.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public String getCode() {
        return code;
    }

    public Integer getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
