/*
 * Holds a BitMatrix shape and a KeyframeData array in final fields; getModifiers returns the
 * stored array itself, not a copy.
 */
package unnamed;

public class ShapeData {
    public final KeyframeData[] modifiers;
    public final BitMatrix shape;

    public ShapeData(BitMatrix bitMatrix, KeyframeData[] modifierArray) {
        shape = bitMatrix;
        modifiers = modifierArray;
    }

    public final KeyframeData[] getModifiers() {
        return modifiers;
    }

    public final BitMatrix getShape() {
        return shape;
    }
}
