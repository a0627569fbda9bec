/*
 * Defines callbacks for load start, completion, cancellation and error, downstream format changes
 * and upstream discards, along with a nested dispatcher that delivers them. The notify and *Event
 * methods pack their arguments into a MediaLoadData, converting each time with Util.usToMs, and
 * pass it to a dispatch method. Each dispatch method walks the list of handler and listener pairs.
 * For each pair, it hands MediaUtil.runOnHandler a task that calls the listener with this
 * dispatcher's window index and media period. Copies made with another window or period share one
 * listener list.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public interface MediaEventListener {

    /**
     * Every callback has an empty default body, so an implementation overrides only the events it
     * needs.
     */
    default void notifyUpstreamDiscarded(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onLoadCompleted(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData) {
    }

    default void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onLoadStarted(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData) {
    }

    /**
     * Carries the window index and media period stamped on every event it sends, plus the listener
     * list. Copies share that list object, so a listener added or removed through any copy is seen
     * by all of them.
     */
    class EventDispatcher {
        /**
         * Copy-on-write list: each dispatch loop walks a snapshot. Adding or removing listeners
         * while events go out neither throws nor changes the current round.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;

        /**
         * May be null; the load and format callbacks then receive null for the period.
         * notifyUpstreamDiscardedEvent instead requires it to be set.
         */
        @Nullable
        public final MediaSource2.MediaPeriodId mediaPeriodId;

        @Deprecated
        @CheckResult
        public EventDispatcher copyWithMediaPeriodAndTime(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, long mediaTimeMs) {
            return new EventDispatcher(this.listeners, windowIndex, mediaPeriodId);
        }

        /**
         * A null handler or listener is rejected before anything is added. The same listener may
         * be added more than once, and it then gets each event once per holder.
         */
        public void addEventListener(Handler handler, MediaEventListener mediaEventListener) {
            Assertions.checkNotNull(handler);
            Assertions.checkNotNull(mediaEventListener);
            this.listeners.add(new ListenerHolder(handler, mediaEventListener));
        }

        public void notifyLoadStarted(DataRequest dataRequest, int dataType) {
            // Convenience form: fills in track type -1, no format, selection reason 0 and no
            // selection data. It uses the fixed value -9223372036854775807 for both times, each
            // passed through Util.usToMs.
            dispatchLoadStartedEvent(dataRequest, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        }

        public void notifyLoadCompleted(DataRequest dataRequest, int dataType) {
            // Same fixed track fields and times as notifyLoadStarted.
            dispatchLoadCompletedEvent(dataRequest, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        }

        public void notifyLoadCanceled(DataRequest dataRequest, int dataType) {
            dispatchLoadCanceledEvent(dataRequest, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        }

        public void notifyLoadError(DataRequest dataRequest, int dataType, IOException error, boolean wasCanceled) {
            // Same fixed fields as notifyLoadStarted, with the error and the cancel flag passed on
            // unchanged.
            notifyLoadErrorEvent(dataRequest, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
        }

        public void notifyDownstreamFormatChanged(int trackType, @Nullable Format3 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaTimeUs) {
            // Builds data type 1 from the given track fields. Only the start time comes from
            // mediaTimeUs; the end time is the fixed -9223372036854775807.
            dispatchDownstreamFormatChanged(new MediaLoadData(1, trackType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaTimeUs), -9223372036854775807L));
        }

        public void notifyUpstreamDiscardedEvent(MediaLoadData mediaLoadData) {
            // Fails when this dispatcher has no media period. The checked id is captured once and
            // passed to each listener explicitly.
            MediaSource2.MediaPeriodId mediaPeriodId = Assertions.checkNotNull(this.mediaPeriodId);
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                MediaEventListener mediaEventListener = holder.listener;
                // The listener is read from the holder before the lambda is built. The task
                // therefore calls the listener the holder had when the event was sent, even if the
                // public field changes before the handler runs it.
                MediaUtil.runOnHandler(holder.handler, () -> {
                    EventDispatcher.this.invokeUpstreamDiscarded(mediaEventListener, mediaPeriodId, mediaLoadData);
                });
            }
        }

        public void notifyUpstreamDiscardedTimes(int trackType, long mediaStartTimeUs, long mediaEndTimeUs) {
            // Data type 1 and selection reason 3 with no format or selection data. Both the start
            // and end times go through Util.usToMs.
            notifyUpstreamDiscardedEvent(new MediaLoadData(1, trackType, null, 3, null, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)));
        }

        /**
         * The invoke helpers add this dispatcher's windowIndex and mediaPeriodId to each callback.
         * The dispatch lambdas call them inside the task given to the holder's handler.
         */
        private void invokeLoadStarted(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData) {
            mediaEventListener.onLoadStarted(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData);
        }

        private void invokeLoadCompleted(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData) {
            mediaEventListener.onLoadCompleted(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData);
        }

        private void invokeLoadCanceled(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData) {
            mediaEventListener.onLoadCanceled(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData);
        }

        private void invokeLoadError(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            mediaEventListener.onLoadError(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData, error, wasCanceled);
        }

        private void invokeDownstreamFormatChanged(MediaEventListener mediaEventListener, MediaLoadData mediaLoadData) {
            mediaEventListener.onDownstreamFormatChanged(this.windowIndex, this.mediaPeriodId, mediaLoadData);
        }

        private void invokeUpstreamDiscarded(MediaEventListener mediaEventListener, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            mediaEventListener.notifyUpstreamDiscarded(this.windowIndex, mediaPeriodId, mediaLoadData);
        }

        @CheckResult
        public EventDispatcher copyWithMediaPeriod(int i2, @Nullable MediaSource2.MediaPeriodId mediaPeriodId) {
            return new EventDispatcher(this.listeners, i2, mediaPeriodId);
        }

        /**
         * One task per holder goes to MediaUtil.runOnHandler with that holder's handler. With no
         * listeners registered, nothing happens.
         */
        public void dispatchLoadStarted(DataRequest dataRequest, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                MediaEventListener mediaEventListener = holder.listener;
                MediaUtil.runOnHandler(holder.handler, () -> {
                    EventDispatcher.this.invokeLoadStarted(mediaEventListener, dataRequest, mediaLoadData);
                });
            }
        }

        /**
         * Same per-holder pattern as dispatchLoadStarted, ending in onLoadCompleted.
         */
        public void dispatchLoadCompleted(DataRequest dataRequest, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                MediaEventListener mediaEventListener = holder.listener;
                MediaUtil.runOnHandler(holder.handler, () -> {
                    EventDispatcher.this.invokeLoadCompleted(mediaEventListener, dataRequest, mediaLoadData);
                });
            }
        }

        public void dispatchLoadCanceled(DataRequest dataRequest, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                MediaEventListener mediaEventListener = holder.listener;
                MediaUtil.runOnHandler(holder.handler, () -> {
                    EventDispatcher.this.invokeLoadCanceled(mediaEventListener, dataRequest, mediaLoadData);
                });
            }
        }

        /**
         * Same per-holder pattern; the error and wasCanceled are captured into each task
         * unchanged.
         */
        public void dispatchLoadError(DataRequest dataRequest, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                MediaEventListener mediaEventListener = holder.listener;
                MediaUtil.runOnHandler(holder.handler, () -> {
                    EventDispatcher.this.invokeLoadError(mediaEventListener, dataRequest, mediaLoadData, error, wasCanceled);
                });
            }
        }

        public void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                MediaEventListener mediaEventListener = holder.listener;
                MediaUtil.runOnHandler(holder.handler, () -> {
                    EventDispatcher.this.invokeDownstreamFormatChanged(mediaEventListener, mediaLoadData);
                });
            }
        }

        /**
         * Keeps the given list as it is, without copying; this is how copies come to share
         * listeners.
         */
        public EventDispatcher(CopyOnWriteArrayList<ListenerHolder> copyOnWriteArrayList, int i2, @Nullable MediaSource2.MediaPeriodId mediaPeriodId) {
            this.listeners = copyOnWriteArrayList;
            this.windowIndex = i2;
            this.mediaPeriodId = mediaPeriodId;
        }

        public EventDispatcher() {
            // Starts with an empty list, window index 0 and no media period.
            // notifyUpstreamDiscardedEvent therefore fails on this dispatcher until a copy with a
            // period is used.
            this(new CopyOnWriteArrayList<ListenerHolder>(), 0, null);
        }

        public void removeEventListener(MediaEventListener mediaEventListener) {
            // Matches by identity and removes every holder for this listener, whatever its
            // handler. Removing inside the loop is allowed because the iterator walks a snapshot.
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder holder = it.next();
                if (holder.listener == mediaEventListener) {
                    this.listeners.remove(holder);
                }
            }
        }

        /**
         * Final and set only by the constructor; it is passed unchanged as the first argument of
         * every callback.
         */
        public final int windowIndex;

        public static final class ListenerHolder {
            /**
             * Handler and listener are public and non-final; dispatch reads the listener once per
             * event.
             */
            public Handler handler;
            public MediaEventListener listener;

            public ListenerHolder(Handler handler, MediaEventListener mediaEventListener) {
                this.handler = handler;
                this.listener = mediaEventListener;
            }
        }

        public void notifyLoadErrorEvent(DataRequest dataRequest, int dataType, int trackType, @Nullable Format3 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, IOException error, boolean wasCanceled) {
            // Full form: converts both times with Util.usToMs, packs every track field into one
            // MediaLoadData, then fans it out through dispatchLoadError.
            dispatchLoadError(dataRequest, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)), error, wasCanceled);
        }

        public void dispatchLoadCanceledEvent(DataRequest dataRequest, int dataType, int trackType, @Nullable Format3 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
            dispatchLoadCanceled(dataRequest, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)));
        }

        public void dispatchLoadCompletedEvent(DataRequest dataRequest, int dataType, int trackType, @Nullable Format3 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
            dispatchLoadCompleted(dataRequest, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)));
        }

        public void dispatchLoadStartedEvent(DataRequest dataRequest, int dataType, int trackType, @Nullable Format3 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
            // Full form used by notifyLoadStarted; converts both times and hands the packed data
            // to dispatchLoadStarted.
            dispatchLoadStarted(dataRequest, new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs)));
        }
    }
}
