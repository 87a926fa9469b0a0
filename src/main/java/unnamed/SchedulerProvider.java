package unnamed;

/**
 * The schedulers the repositories use: work runs on io and its result is observed on the main
 * thread.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static TaskScheduler subscribeScheduler() {
        return IoScheduler.io();
    }

    public static TaskScheduler observeScheduler() {
        return MainThreadScheduler.mainThread();
    }

    /**
     * The same io scheduler as subscribeScheduler, for callers that ask for it by this name.
     */
    public static TaskScheduler io() {
        return IoScheduler.io();
    }
}
