package unnamed;

/** Runs when a task completes. */
public interface TaskCompletionHandler<TResult> {
    /**
     * Given the completed task itself, not its result or exception.
     */
    void run(SmsTask<TResult> task);
}
