package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Uploads stored events to their backends: what it works with, handed in by its factory. */
public final class EventUploadRunner {
    public final Context context;
    public final BackendStorage backends;
    public final EventStore eventStore;
    public final TaskScheduler scheduler;
    public final Executor executor;
    public final SyncGuard guard;
    public final TimeSource clock;

    /**
     * Stores each collaborator as given; nothing is checked or started here, so a null shows only
     * when used.
     */
    public EventUploadRunner(Context context, BackendStorage backends, EventStore eventStore, TaskScheduler scheduler,
                             Executor executor, SyncGuard guard, TimeSource clock) {
        this.context = context;
        this.backends = backends;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }
}
