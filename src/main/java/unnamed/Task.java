package unnamed;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * A result that arrives later, with listeners for its success and its failure (the in-app update
 * task). Listeners added without an executor run on the main thread.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    /**
     * Defaults to the main thread, so a slow listener holds up the UI thread.
     */
    public Task<TResult> addOnSuccessListener(SuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Also runs on the main thread; pass an executor to run the listener elsewhere.
     */
    public Task<TResult> addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }
}
