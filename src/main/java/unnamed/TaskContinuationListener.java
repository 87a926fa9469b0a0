/*
 * Links a finished SmsTask to a continuation and reports the outcome to a TaskResultHolder. run
 * schedules a ContinuationRunnable, given this listener and the finished task, on the executor;
 * onSuccess, onFailure and onCanceled pass a result, exception or cancellation straight to
 * taskSource, which is shared by all three.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskContinuationListener<TResult, TContinuationResult>
        implements CanceledCallback, OnSmsFailureListener, OnSmsSuccessListener<TContinuationResult>, TaskCompletionHandler<TResult> {
    public final Executor executor;
    public final ContinuationFunction<TResult, SmsTask<TContinuationResult>> continuation;
    public final TaskResultHolder<TContinuationResult> taskSource;

    public TaskContinuationListener(
            @NonNull Executor executor,
            @NonNull ContinuationFunction<TResult, SmsTask<TContinuationResult>> continuation,
            @NonNull TaskResultHolder<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    // static accessors for the continuation and the task source
    public static ContinuationFunction getContinuation(TaskContinuationListener listener) {
        return listener.continuation;
    }

    public static TaskResultHolder getTaskSource(TaskContinuationListener listener) {
        return listener.taskSource;
    }

    @Override
    public final void onCanceled() {
        taskSource.setCanceled();
    }

    @Override
    public final void run(@NonNull final SmsTask<TResult> task) {
        // Work is handed to the executor, so which thread runs the continuation depends on that
        // executor.
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        taskSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        taskSource.setResult(result);
    }
}
