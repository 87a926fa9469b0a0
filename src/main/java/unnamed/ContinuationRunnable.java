package unnamed;

/**
 * Runs a listener's continuation on a completed task. The task that the continuation returns
 * completes the listener's task source: its success, failure and cancellation are handed on.
 */
public final class ContinuationRunnable<TResult, TContinuationResult> implements Runnable {
    public final TaskContinuationListener<TResult, TContinuationResult> listener;
    public final SmsTask<TResult> task;

    public ContinuationRunnable(TaskContinuationListener<TResult, TContinuationResult> listener, SmsTask<TResult> task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        SmsTask<TContinuationResult> next;
        try {
            next = listener.continuation.then(task);
        } catch (Exception e) {
            // A throwing continuation fails the listener's task instead of escaping run.
            listener.onFailure(e);
            return;
        }
        if (next == null) {
            // Without a failure here a null would leave the listener's task never completing.
            listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The listener takes all three outcomes, so whichever way next ends is passed on.
        next.addOnSuccessListener(listener);
        next.addOnFailureListener(listener);
        next.addOnCanceledListener(listener);
    }
}
