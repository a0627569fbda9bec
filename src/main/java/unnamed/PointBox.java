/*
 * Holds a titled rectangle as the boxed integers x, y, width and height, each null until set. The
 * values are exposed as public fields and through plain accessors that neither validate them nor
 * relate them to one another.
 */
package unnamed;

public class PointBox {
    public String title;
    public Integer width;
    public Integer y;
    public Integer x;
    public Integer height;

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getX() {
        return x;
    }

    public Integer getY() {
        return y;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setX(Integer x) {
        this.x = x;
    }
}
