package unnamed;

/**
 * IoScheduler under the name RetrofitRepository uses.
 */
public final class WorkSchedulers {
    private WorkSchedulers() {
    }

    /**
     * Each call hands back whatever IoScheduler.io() returns; nothing is kept here.
     */
    public static TaskScheduler io() {
        return IoScheduler.io();
    }
}
