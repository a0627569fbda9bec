/*
 * Holds a name and a nullable Integer size, exposed both as public fields and through plain
 * getters and setters.
 */
package unnamed;

public class NamedSize {
    public String name;
    public Integer size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
