/*
 * Turns raw touches on a host's holder view into click and long-press calls on its virtual child.
 * The constructor installs a touch listener: a hit on ACTION_DOWN posts LongPressTask after
 * LONG_PRESS_MS, movement past the touch slop removes it, and ACTION_UP performs a click unless
 * the task already reported a long press. The listener and the task share the canceled,
 * longPressed and down-coordinate fields.
 */
package unnamed;

import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

public class ClickHelper {

    public static final int LONG_PRESS_MS = 500;
    public static final String TAG = "ClickHelper_TMTEST";

    public int lastX;
    public int lastY;

    public ClickTarget host;
    public LongPressTask longPressTask;

    /**
     * Starts true so a task run before any ACTION_DOWN does nothing; each down sets it false, and
     * up or cancel sets it back to true.
     */
    public boolean canceled = true;
    public boolean longPressed = false;
    public int downX, downY;

    public class LongPressTask implements Runnable {

        public LayoutChild virtualView;

        public ClickListener listener;

        public View holderView;

        public LongPressTask(ClickListener listener) {
            this.listener = listener;
        }

        public void setVirtualView(LayoutChild virtualView) {
            this.virtualView = virtualView;
        }

        public void setHolderView(View holderView) {
            this.holderView = holderView;
        }

        @Override
        public void run() {
            if (!canceled) {
                // A long press is a performClick at the down position with the flag true; it only
                // counts if that call reports consumption.
                boolean consumeDown = (virtualView != null) && virtualView.performClick(downX, downY, true, host, listener);
                // Setting longPressed here is what stops ACTION_UP from also performing a normal
                // click for the same gesture.
                if (consumeDown && holderView != null) {
                    longPressed = true;
                    holderView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    public ClickHelper(ClickTarget clickTarget) {
        this(clickTarget, null);
    }

    public ClickHelper(ClickTarget clickTarget, ClickListener listener) {
        this.host = clickTarget;
        this.longPressTask = new LongPressTask(listener);
        // The virtual view is read once here and used for hit testing and dispatch, while clicks
        // and the task re-read host.getVirtualView() at event time.
        final View holderView = this.host.getHolderView();
        final LayoutChild virtualView = this.host.getVirtualView();
        holderView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        canceled = false;
                        longPressed = false;
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        lastX = downX;
                        lastY = downY;
                        // Only a down inside the virtual view is consumed and starts long-press
                        // timing; returning false for a down usually means Android sends no
                        // further events of that gesture here.
                        consumed = (virtualView.hitTest(lastX, lastY));
                        if (consumed) {
                            Handler handler = holderView.getHandler();
                            // Removing first keeps at most one long-press task pending when downs
                            // follow each other quickly.
                            handler.removeCallbacks(longPressTask);
                            longPressTask.setVirtualView(host.getVirtualView());
                            longPressTask.setHolderView(holderView);
                            handler.postDelayed(longPressTask, LONG_PRESS_MS);
                            virtualView.dispatchTouch(v, event);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int curX = (int) event.getX();
                        int curY = (int) event.getY();
                        // Distance is measured from the previous event, not the down point; moving
                        // from (10,10) to (13,14) gives 5, which cancels the long press only if
                        // touchSlop is below 5.
                        double slop = Math.sqrt(
                                Math.pow(curX - lastX, 2)
                                        + Math.pow(curY - lastY, 2));
                        // moved too far for a long press
                        if (slop > LayoutContext.touchSlop) {
                            holderView.removeCallbacks(longPressTask);
                        }
                        lastX = curX;
                        lastY = curY;
                        virtualView.dispatchTouch(v, event);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        virtualView.dispatchTouch(v, event);
                        // Marking canceled makes a long-press task that still fires later do
                        // nothing.
                        canceled = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        LayoutChild shot = host.getVirtualView();
                        // A null virtual view or a completed long press skips the click; the up is
                        // still dispatched below.
                        if (shot != null && !longPressed) {
                            consumed = (shot.performClick(downX, downY, false, host, listener));
                            if (consumed) {
                                holderView.playSoundEffect(SoundEffectConstants.CLICK);
                            }
                        }
                        virtualView.dispatchTouch(v, event);
                        canceled = true;
                        break;
                    }
                }
                // Only down and up can return true; move and cancel events always report false.
                return consumed;
            }
        });
    }
}
