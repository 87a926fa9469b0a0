package unnamed;

/**
 * Called with the result of a task that succeeded.
 */
public interface OnSmsSuccessListener<T> {
    /**
     * Runs on the main thread when added through PendingTask.
     */
    void onSuccess(T result);
}
