/*
 * Pairs a name with a count that starts at zero and is replaced through setCount.
 */
package unnamed;

public class NamedCounter {
    public int count;
    public String name;

    public NamedCounter(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
