package unnamed;

/**
 * Paired callbacks for the start and end of an ad event.
 */
public interface EventListener {
    void onBegin(AdUnit ad, AdEvent.AdEventInfo info);

    void onEnd(AdUnit ad, AdEvent.AdEventInfo info);
}
