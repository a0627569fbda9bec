/*
 * Base for runnable tasks that carry a unique token and a priority, where natural ordering places
 * higher priority values first.
 */
package unnamed;

import java.util.UUID;

public abstract class PrioritizedTask implements Priorities, Comparable, Runnable {
    public String token;
    public Level2 priority = Level2.NORMAL;

    public PrioritizedTask() {
        // Joins a random UUID and the nanosecond clock with a dash.
        this.token = UUID.randomUUID().toString() + "-" + String.valueOf(System.nanoTime());
    }

    /**
     * Ordering is reversed: a task with value 3 compared with one of value 1 returns -1, so it
     * sorts first.
     */
    public int compareByPriority(PrioritizedTask other) {
        if (this.getPriority().getValue() < other.getPriority().getValue()) {
            return 1;
        } else {
            if (this.getPriority().getValue() > other.getPriority().getValue()) {
                return -1;
            }
            return 0;
        }
    }

    @Override
    public int compareTo(Object other) {
        return compareByPriority((PrioritizedTask) other);
    }

    public Level2 getPriority() {
        return priority;
    }
}
