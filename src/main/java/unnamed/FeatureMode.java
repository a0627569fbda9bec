/*
 * Three modes; allModes builds a new array in declaration order on every call, so callers may
 * change it freely.
 */
package unnamed;

public enum FeatureMode {
    AUTOMATIC, ENABLED, DISABLED;

    private FeatureMode() {
    }

    public static FeatureMode[] allModes() {
        return new FeatureMode[]{AUTOMATIC, ENABLED, DISABLED};
    }
}
