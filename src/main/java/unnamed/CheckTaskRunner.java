/*
 * Wraps one Runnable so a burst of check requests runs it once, 100 ms after the latest request.
 */
package unnamed;

public final class CheckTaskRunner extends CheckTask {
    public final Runnable checkTask;

    public CheckTaskRunner(Runnable checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void scheduleCheck() {
        // Removing the pending post first means each call restarts the delay.
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, 100L);
    }
}
