/*
 * Deprecated contract for an object that subscribes to, dispatches message ids from and cancels
 * DataSource2 senders, holds a settable latest timestamp, and attaches or detaches decoder
 * listeners together with an Android Handler.
 */
package unnamed;

import android.os.Handler;

@Deprecated
public interface DispatchTarget {

    public static final long NO_TIMESTAMP = Long.MIN_VALUE;

    void subscribe(DataSource2 sender);

    void dispatch(DataSource2 sender, int messageId);

    long getLatestTimestamp();

    void attachHandler(Handler handler, DecoderEvents.DecoderListener listener);


    void detach(DecoderEvents.DecoderListener listener);

    void unsubscribe(DataSource2 sender);

    void setTimestamp(long newValue);

    void cancel(DataSource2 sender);
}
