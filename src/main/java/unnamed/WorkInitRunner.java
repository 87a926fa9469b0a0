package unnamed;

import java.util.concurrent.Executor;

/** Schedules the pending uploads at start: what it works with, handed in by its factory. */
public final class WorkInitRunner {
    public final Executor executor;
    public final EventStore eventStore;
    public final TaskScheduler scheduler;
    public final SyncGuard guard;

    /**
     * Only keeps what it is given; none of the four is checked for null here.
     */
    public WorkInitRunner(Executor executor, EventStore eventStore, TaskScheduler scheduler, SyncGuard guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
