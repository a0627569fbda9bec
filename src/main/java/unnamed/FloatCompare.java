/*
 * Treats two floats or two doubles as equal when their absolute difference is at most an epsilon,
 * which defaults to 0.000001.
 */
package unnamed;

public final class FloatCompare {

    public static final double EPSILON = 0.000001;

    public static boolean floatsEqual(float a, float b) {
        return floatsEqualWithin(a, b, EPSILON);
    }

    public static boolean floatsEqualWithin(float a, float b, double epsilon) {
        // The comparison is inclusive. For example, 1.0f and 1.0000005f differ by about 4.8e-7,
        // which gives true. Any NaN operand gives false.
        return Math.abs(a - b) <= epsilon;
    }

    public static boolean doublesEqual(double a, double b) {
        return doublesEqualWithin(a, b, EPSILON);
    }

    public static boolean doublesEqualWithin(double a, double b, double epsilon) {
        return Math.abs(a - b) <= epsilon;
    }

}
