/*
 * Interface pairing a settable seek handler with a reported duration.
 */
package unnamed;

@Deprecated
public interface FlvTrackHolder {
    void setSeekHandler(PlaybackParameters seekMap);

    PlaybackParameters getSeekHandler();

    long getDurationUs();
}
