package unnamed;

/**
 * A canceled load is reported without any MediaLoadData.
 */
public interface SourceEventListener {

    void onLoadCompleted(MediaSource<?> mediaSource, LoadEventInfo loadEventInfo, MediaLoadData<?> mediaLoadData);

    void onLoadCanceled(MediaSource<?> mediaSource, LoadEventInfo loadEventInfo);
}
