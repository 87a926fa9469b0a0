package unnamed;

/** Makes the next result, or task, from a completed task. */
public interface ContinuationFunction<TResult, TContinuationResult> {
    /**
     * Called after the task completes; a throw fails the continuation's task.
     */
    TContinuationResult then(SmsTask<TResult> task) throws Exception;
}
