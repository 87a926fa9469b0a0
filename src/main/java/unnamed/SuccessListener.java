package unnamed;

/** Called with a task's result when it succeeds. */
public interface SuccessListener<TResult> {
    /**
     * Runs only on success; a failed task calls a FailureListener instead.
     */
    void onSuccess(TResult result);
}
