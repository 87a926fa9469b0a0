package unnamed;

import io.reactivex.Scheduler;

/**
 * A thread or pool that reactive work runs on or is delivered on (an RxJava Scheduler).
 */
public final class TaskScheduler {
    /**
     * The wrapped RxJava scheduler, fixed at construction.
     */
    public final Scheduler scheduler;

    public TaskScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
