/*
 * Keeps one listener slot per player event and lets subclasses fire those events through the
 * notify and dispatch methods. Each of those methods does nothing when its slot is null. The
 * setters are final, so registering a listener simply replaces the stored one, and reset2 drops
 * every listener at once. dispatchError and dispatchInfo pass on the listener's boolean and return
 * false when none is registered. setMediaDataSource throws UnsupportedOperationException unless a
 * subclass overrides it.
 */
package unnamed;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public abstract class AbstractMediaPlayer implements MediaPlayerControl {
    /**
     * Public fields, so subclasses and other code can read them directly; a null slot means events
     * of that kind are silently dropped.
     */
    public OnPreparedListener prepareListener;
    public OnCompletionListener completionListener;
    public OnBufferingUpdateListener bufferingListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnVideoSizeChangedListener videoSizeListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnTimedTextListener timedTextListener;

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        prepareListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public final void setOnTimedTextListener(OnTimedTextListener listener) {
        timedTextListener = listener;
    }

    @Override
    public void setMediaDataSource(IMediaDataSource mediaDataSource) {
        throw new UnsupportedOperationException();
    }

    /**
     * Clears only the listener slots and touches no playback state, so any listener set afterwards
     * receives events again.
     */
    public void reset2() {
        prepareListener = null;
        completionListener = null;
        bufferingListener = null;
        seekCompleteListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
        timedTextListener = null;
    }

    /**
     * The percent value reaches the listener exactly as the subclass passes it, with no range
     * check here.
     */
    public final void notifyBufferingUpdate(int percent) {
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(this, percent);
        }
    }

    public final void notifyTimedText(TimedText2 text) {
        if (timedTextListener != null) {
            timedTextListener.onTimedText(this, text);
        }
    }

    public final void notifySeekComplete() {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this);
        }
    }

    public final void notifyVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    public final void notifyPrepared() {
        if (prepareListener != null) {
            prepareListener.onPrepared(this);
        }
    }

    public final void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    /**
     * Short-circuits: with no listener the result is false and onError is never called; otherwise
     * the listener's return value becomes the result.
     */
    public final boolean dispatchError(int what, int extra) {
        return errorListener != null && errorListener.onError(this, what, extra);
    }

    public final boolean dispatchInfo(int what, int extra) {
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }
}
