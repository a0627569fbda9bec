package unnamed;

/**
 * The ad an EventListener hears about.
 */
public class AdUnit {
}
