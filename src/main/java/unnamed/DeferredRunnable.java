/*
 * Each run calls the dispatcher's prepare, then either re-posts itself to the dispatcher's
 * executor when the platform check is enabled, or resets the queue's scheduled time to zero and
 * schedules the next action if more remain.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {

    public final TaskQueue taskQueue;
    public final Dispatcher worker;

    public DeferredRunnable(TaskQueue taskQueue, Dispatcher executor) {
        this.taskQueue = taskQueue;
        this.worker = executor;
    }

    @Override public final void run() {
        worker.prepare();

        // Hand this runnable to the worker's executor instead of running it inline
        if (PlatformCheck.isEnabled()) {
            worker.getExecutor().post(this);
            return;
        }

        boolean hasMoreActions = taskQueue.hasMoreActions();
        TaskQueue.setScheduledTime(taskQueue, 0L);
        if (hasMoreActions) {
            taskQueue.scheduleNext();
        }
    }
}
