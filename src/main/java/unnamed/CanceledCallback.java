package unnamed;

/** Told that a task was canceled. */
public interface CanceledCallback {
    /**
     * Takes no arguments; a canceled task has no result or error.
     */
    void onCanceled();
}
