package unnamed;

/** Told when a task completes. */
public interface ld3<TResult> {
    /**
     * Called with the task once it has completed.
     */
    void b(SmsTask<TResult> task);
}
