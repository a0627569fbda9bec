package unnamed;

/**
 * The kinds of ad events reported and how a click was made.
 */
public class AdEvent {

    public enum AdEventType {
        LOADED, SHOW, CLICK, STARTPLAY, PLAYEND
    }

    /** How the user triggered the click: a tap, a slide, a wipe or a shake. */
    public enum AdClickType {
        CLICK, SLIDE, WIPE, SHAKE
    }

    /** The click kind as the reward views pass it on. */
    public enum AdEventInfo {
        CLICK
    }
}
