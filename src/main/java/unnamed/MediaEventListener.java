package unnamed;

import android.os.Handler;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every callback has an empty default body, so an implementation overrides only the events it
 * needs; the leading int is the dispatcher's window index.
 */
@Deprecated
public interface MediaEventListener {

    default void notifyUpstreamDiscarded(int i2, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int i, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
    }

    default void onLoadCompleted(int i, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int i, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData) {
    }

    default void onDownstreamFormatChanged(int i, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onLoadStarted(int i, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, DataRequest dataRequest, MediaLoadData mediaLoadData) {
    }

    /**
     * Posts each event to every registered listener through that listener's own Handler. Copies
     * made by the copyWith methods share one listener list, so adding or removing a listener on
     * any copy affects them all.
     */
    class EventDispatcher {
        public final CopyOnWriteArrayList<ListenerHolder> listeners;

        @Nullable
        public final MediaSource2.MediaPeriodId mediaPeriodId;

        @Deprecated
        @CheckResult
        public EventDispatcher copyWithMediaPeriodAndTime(int windowIndex, @Nullable MediaSource2.MediaPeriodId mediaPeriodId, long mediaTimeMs) {
            // The copy shares this.listeners by reference rather than copying it.
            return new EventDispatcher(this.listeners, windowIndex, mediaPeriodId);
        }

        public void addEventListener(Handler handler, MediaEventListener mediaEventListener) {
            Assertions.checkNotNull(handler);
            Assertions.checkNotNull(mediaEventListener);
            // Adding the same listener twice stores two holders, and each event then reaches it
            // twice.
            this.listeners.add(new ListenerHolder(handler, mediaEventListener));
        }

        public void notifyLoadStarted(DataRequest dataRequest, int i) {
            // The fields the caller gives no data for get fixed values, and both times receive
            // Long.MIN_VALUE + 1 through toMs.
            dispatchLoadStartedEvent(dataRequest, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        }

        public void notifyLoadCompleted(DataRequest dataRequest, int i) {
            dispatchLoadCompletedEvent(dataRequest, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        }

        public void notifyLoadCanceled(DataRequest dataRequest, int i) {
            dispatchLoadCanceledEvent(dataRequest, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        }

        public void notifyLoadError(DataRequest dataRequest, int i, IOException iOException, boolean z) {
            notifyLoadErrorEvent(dataRequest, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, z);
        }

        public void notifyDownstreamFormatChanged(int i, @Nullable Format3 format3, int i2, @Nullable Object obj, long j) {
            // Only the media time goes through toMs; the second time is handed to MediaLoadData as
            // written.
            dispatchDownstreamFormatChanged(new MediaLoadData(1, i, format3, i2, obj, Util.usToMs(j), -9223372036854775807L));
        }

        public void notifyUpstreamDiscardedEvent(MediaLoadData mediaLoadData) {
            // This event needs a period id, and a dispatcher made by the no-argument constructor
            // holds null here. The id is read once and passed to each listener instead of being
            // read inside invokeUpstreamDiscarded.
            MediaSource2.MediaPeriodId mediaPeriodId = Assertions.checkNotNull(this.mediaPeriodId);
            // The iterator walks a snapshot of the CopyOnWriteArrayList, so a listener added or
            // removed during dispatch does not change who gets this event.
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                // The listener is read into a local before posting, so the runnable calls this
                // listener even if the holder's public field is reassigned afterwards.
                MediaEventListener mediaEventListener = next.listener;
                MediaUtil.runOnHandler(next.handler, () -> {
                    EventDispatcher.this.invokeUpstreamDiscarded(mediaEventListener, mediaPeriodId, mediaLoadData);
                });
            }
        }

        public void notifyUpstreamDiscardedTimes(int i, long j, long j2) {
            // Both times are converted with toMs before the event is built.
            notifyUpstreamDiscardedEvent(new MediaLoadData(1, i, null, 3, null, Util.usToMs(j), Util.usToMs(j2)));
        }

        private void invokeLoadStarted(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData) {
            // windowIndex and mediaPeriodId are final, so the runnable sees the same values as at
            // dispatch, whenever it runs.
            mediaEventListener.onLoadStarted(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData);
        }

        private void invokeLoadCompleted(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData) {
            mediaEventListener.onLoadCompleted(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData);
        }

        private void invokeLoadCanceled(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData) {
            mediaEventListener.onLoadCanceled(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData);
        }

        private void invokeLoadError(MediaEventListener mediaEventListener, DataRequest dataRequest, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            mediaEventListener.onLoadError(this.windowIndex, this.mediaPeriodId, dataRequest, mediaLoadData, iOException, z);
        }

        private void invokeDownstreamFormatChanged(MediaEventListener mediaEventListener, MediaLoadData mediaLoadData) {
            mediaEventListener.onDownstreamFormatChanged(this.windowIndex, this.mediaPeriodId, mediaLoadData);
        }

        private void invokeUpstreamDiscarded(MediaEventListener mediaEventListener, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            mediaEventListener.notifyUpstreamDiscarded(this.windowIndex, mediaPeriodId, mediaLoadData);
        }

        @CheckResult
        public EventDispatcher copyWithMediaPeriod(int i2, @Nullable MediaSource2.MediaPeriodId mediaPeriodId) {
            // The new dispatcher shares this one's listener list.
            return new EventDispatcher(this.listeners, i2, mediaPeriodId);
        }

        public void dispatchLoadStarted(DataRequest dataRequest, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                MediaEventListener mediaEventListener = next.listener;
                MediaUtil.runOnHandler(next.handler, () -> {
                    EventDispatcher.this.invokeLoadStarted(mediaEventListener, dataRequest, mediaLoadData);
                });
            }
        }

        public void dispatchLoadCompleted(DataRequest dataRequest, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                MediaEventListener mediaEventListener = next.listener;
                MediaUtil.runOnHandler(next.handler, () -> {
                    EventDispatcher.this.invokeLoadCompleted(mediaEventListener, dataRequest, mediaLoadData);
                });
            }
        }

        public void dispatchLoadCanceled(DataRequest dataRequest, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                MediaEventListener mediaEventListener = next.listener;
                MediaUtil.runOnHandler(next.handler, () -> {
                    EventDispatcher.this.invokeLoadCanceled(mediaEventListener, dataRequest, mediaLoadData);
                });
            }
        }

        public void dispatchLoadError(DataRequest dataRequest, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                MediaEventListener mediaEventListener = next.listener;
                MediaUtil.runOnHandler(next.handler, () -> {
                    EventDispatcher.this.invokeLoadError(mediaEventListener, dataRequest, mediaLoadData, iOException, z);
                });
            }
        }

        public void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                MediaEventListener mediaEventListener = next.listener;
                MediaUtil.runOnHandler(next.handler, () -> {
                    EventDispatcher.this.invokeDownstreamFormatChanged(mediaEventListener, mediaLoadData);
                });
            }
        }

        /**
         * The list is stored by reference, so every other holder of it sees each add and remove
         * made through this dispatcher.
         */
        public EventDispatcher(CopyOnWriteArrayList<ListenerHolder> copyOnWriteArrayList, int i2, @Nullable MediaSource2.MediaPeriodId mediaPeriodId) {
            this.listeners = copyOnWriteArrayList;
            this.windowIndex = i2;
            this.mediaPeriodId = mediaPeriodId;
        }

        public EventDispatcher() {
            this(new CopyOnWriteArrayList<ListenerHolder>(), 0, null);
        }

        public void removeEventListener(MediaEventListener mediaEventListener) {
            // Removing while iterating is allowed because the iterator reads a snapshot and does
            // not throw ConcurrentModificationException. Every holder whose listener is the same
            // object (==) is removed, not only the first.
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                if (next.listener == mediaEventListener) {
                    this.listeners.remove(next);
                }
            }
        }

        public final int windowIndex;

        /**
         * Both fields are public and non-final, and dispatch reads the listener once per event.
         */
        public static final class ListenerHolder {
            public Handler handler;
            public MediaEventListener listener;

            public ListenerHolder(Handler handler, MediaEventListener mediaEventListener) {
                this.handler = handler;
                this.listener = mediaEventListener;
            }
        }

        public void notifyLoadErrorEvent(DataRequest dataRequest, int i2, int i3, @Nullable Format3 format3, int i4, @Nullable Object obj, long j, long j2, IOException iOException, boolean z) {
            // Both times pass through toMs before MediaLoadData is built, as in the three other
            // *Event methods below.
            dispatchLoadError(dataRequest, new MediaLoadData(i2, i3, format3, i4, obj, Util.usToMs(j), Util.usToMs(j2)), iOException, z);
        }

        public void dispatchLoadCanceledEvent(DataRequest dataRequest, int i2, int i3, @Nullable Format3 format3, int i4, @Nullable Object obj, long j, long j2) {
            dispatchLoadCanceled(dataRequest, new MediaLoadData(i2, i3, format3, i4, obj, Util.usToMs(j), Util.usToMs(j2)));
        }

        public void dispatchLoadCompletedEvent(DataRequest dataRequest, int i2, int i3, @Nullable Format3 format3, int i4, @Nullable Object obj, long j, long j2) {
            dispatchLoadCompleted(dataRequest, new MediaLoadData(i2, i3, format3, i4, obj, Util.usToMs(j), Util.usToMs(j2)));
        }

        public void dispatchLoadStartedEvent(DataRequest dataRequest, int i2, int i3, @Nullable Format3 format3, int i4, @Nullable Object obj, long j, long j2) {
            dispatchLoadStarted(dataRequest, new MediaLoadData(i2, i3, format3, i4, obj, Util.usToMs(j), Util.usToMs(j2)));
        }
    }
}
