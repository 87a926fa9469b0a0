package unnamed;

/** Completes a task: with a result, an exception, or as canceled. */
public interface TaskResultHolder<TResult> {
    void setResult(TResult result);

    void setException(Exception exception);

    /**
     * Canceled is a third end state, apart from failing with an exception.
     */
    void setCanceled();
}
