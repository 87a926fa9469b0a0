package unnamed;

/**
 * MainThreadScheduler under the name RetrofitRepository uses.
 */
public final class UiSchedulers {
    private UiSchedulers() {
    }

    /**
     * Returns exactly what MainThreadScheduler.mainThread() returns and adds nothing.
     */
    public static TaskScheduler mainThread() {
        return MainThreadScheduler.mainThread();
    }
}
