/*
 * Base for work that builds a Request from media clocks and a callback, consumes a result, and can
 * notify one optional completion listener.
 */
package unnamed;

public abstract class Task2 {
    public OnCompleteListener onCompleteListener;

    public abstract Request createRequest(MediaClock[] mediaClocks, Callback callback);
    public abstract void handleResult(Object result);

    public final void setOnCompleteListener(OnCompleteListener l) {
        this.onCompleteListener = l;
    }

    public final void notifyComplete() {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
