package unnamed;

/** A task that tells its listeners of its success, failure or cancellation. */
public abstract class SmsTask<TResult> {
    /**
     * Each add returns a task, so listener calls can be chained.
     */
    public abstract SmsTask<TResult> addOnSuccessListener(OnSmsSuccessListener<? super TResult> listener);

    public abstract SmsTask<TResult> addOnFailureListener(OnSmsFailureListener listener);

    public abstract SmsTask<TResult> addOnCanceledListener(CanceledCallback listener);
}
