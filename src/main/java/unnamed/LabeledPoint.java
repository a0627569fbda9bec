/*
 * Holds a mutable x/y float pair with an attached text label.
 */
package unnamed;

public class LabeledPoint {
    public float xValue;
    public float yValue;
    public String label;

    public LabeledPoint(float x, float y, String label) {
        this.xValue = x;
        this.yValue = y;
        this.label = label;
    }
}
