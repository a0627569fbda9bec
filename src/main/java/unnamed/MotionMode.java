/*
 * Two motion modes. allModes returns a fresh array on each call.
 */
package unnamed;

public enum MotionMode {
    STANDARD_MOTION,
    REDUCED_MOTION;

    MotionMode() {
    }

    public static MotionMode[] allModes() {
        return new MotionMode[]{STANDARD_MOTION, REDUCED_MOTION};
    }
}
