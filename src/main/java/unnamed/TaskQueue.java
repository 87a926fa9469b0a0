package unnamed;

/** Actions run one after another; scheduledTime is when the next is due, 0 when none is. */
public abstract class TaskQueue {
    public long scheduledTime;

    public abstract boolean hasMoreActions();

    public abstract void scheduleNext();

    /**
     * Writes the field directly with no check; pass 0 when nothing is due.
     */
    public static void setScheduledTime(TaskQueue queue, long time) {
        queue.scheduledTime = time;
    }
}
