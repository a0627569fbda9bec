package unnamed;

@Deprecated
public interface FlvTrackHolder {
    /**
     * Stores the seek handler that getSeekHandler returns.
     */
    void setSeekHandler(PlaylistMetadata seekMap);

    PlaylistMetadata getSeekHandler();

    /**
     * Duration in microseconds.
     */
    long getDurationUs();
}
