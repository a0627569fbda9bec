package unnamed;

/**
 * The system navigation style: three-button bar or gestures.
 */
public enum NavigationMode {
    CLASSIC,
    GESTURES
}
