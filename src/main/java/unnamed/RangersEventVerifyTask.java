/*
 * Periodic task that asks EventVerifier whether one named event checks out, counting consecutive
 * failed checks and reporting failure for the event while that count exceeds three.
 */
package unnamed;

public class RangersEventVerifyTask extends BaseTask {
    public final String eventName;
    public static final long[] DELAYS = new long[]{
            1000,
    };
    public RangersEventVerifyTask(TaskManager taskManager, String eventName) {
        super(taskManager);
        this.eventName = eventName;
    }

    /**
     * A single successful check resets this, and once past three every further failure reports
     * again until a check succeeds.
     */
    public int failCount = 0;

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    @Override
    public boolean shouldRetry() {
        return true;
    }

    @Override
    public long getInterval() {
        return 1000;
    }

    @Override
    public long[] getDelays() {
        return DELAYS;
    }

    @Override
    public boolean execute() {
        if (EventVerifier.verifier.check(null, eventName)) {
            failCount = 0;
        } else {
            failCount++;
        }
        // report a failure once more than three checks in a row have failed
        if (failCount > 3) {
            EventVerifier.report(false, eventName);
        }
        return true;
    }
}
