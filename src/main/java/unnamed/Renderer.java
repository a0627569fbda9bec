/*
 * Declares a renderer that also handles player messages and reports one of three states through
 * getState. It is enabled with formats, a sample stream and an offset, renders at given positions,
 * and can replace its stream, seek, stop, disable and reset.
 */
package unnamed;

import com.vivo.google.android.exoplayer3.Format;

public interface Renderer extends Player.MessageHandler {

    /**
     * The state values are disabled (0), enabled (1) and started (2).
     */
    int STATE_ENABLED = 1;
    int STATE_DISABLED = 0;
    int STATE_STARTED = 2;

    int getState();

    void enable(Format[] formats, SampleStream2 stream, long offsetUs);

    void replaceStream(MediaPeriodHolder mediaPeriodHolder, Format[] formats, SampleStream2 stream, long positionUs, boolean joining, long offsetUs) throws PlaybackException;

    SampleStream2 getStream();

    void setMode(int mode);

    void render(long positionUs, long elapsedRealtimeUs) throws PlaybackException;

    void start();

    void stop();

    void disable();

    boolean isEnded();

    boolean isReady();

    TrackCapabilities getCapabilities();

    boolean isSourceReady();

    void setSourceReady();

    int getTrackType();

    void reset();

    MediaClock getMediaClock();

    void seek(long positionUs) throws PlaybackException;

    boolean hasReadStreamToEnd();

    void maybeThrowStreamError();
}
