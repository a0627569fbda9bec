/*
 * Stateless helpers for Euclidean distance between float or int points, rounding a float to an
 * int, and summing an int array.
 */
package unnamed;

public final class GeometryUtils {
  public static float distance(float x1, float y1, float x2, float y2) {
    double dx = x1 - x2;
    double dy = y1 - y2;
    return (float) Math.sqrt(dx * dx + dy * dy);
  }

  public static int round(float val) {
    // Rounds half away from zero.
    return (int) (val + (val < 0.0f ? -0.5f : 0.5f));
  }

  public static float distance(int x1, int y1, int x2, int y2) {
    // Squares are summed in double, so the distance from (0,0) to (3,4) comes out as 5.
    double dx = x1 - x2;
    double dy = y1 - y2;
    return (float) Math.sqrt(dx * dx + dy * dy);
  }

  public static int sum(int[] xs) {
    int sum = 0;
    for (int currentInput : xs) {
      sum += currentInput;
    }
    return sum;
  }
}
