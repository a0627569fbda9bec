/*
 * Holds ten nullable values in public fields, each with a getter and setter that only assign or
 * return it, so direct field access and the accessors are interchangeable.
 */
package unnamed;

public class MeasureBean {
    /**
     * width, height and total are independent Integers; nothing derives total from the others, so
     * setting width to 3 and height to 4 leaves total null.
     */
    public Integer width;
    public Integer height;
    /**
     * ready, open, checked, dirty and busy are boxed Booleans that start null, so callers must
     * treat null separately from false before unboxing.
     */
    public Boolean ready;
    public Boolean open;
    public Integer total;
    public String path;
    public Double size;
    public Boolean checked;
    public Boolean dirty;
    public Boolean busy;

    public Double getSize() {
        return size;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Boolean getBusy() {
        return busy;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setBusy(Boolean busy) {
        this.busy = busy;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getTotal() {
        return total;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Boolean getDirty() {
        return dirty;
    }

    public Integer getHeight() {
        return height;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public Integer getWidth() {
        return width;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Boolean getReady() {
        return ready;
    }

    public Boolean getChecked() {
        return checked;
    }
    
}
