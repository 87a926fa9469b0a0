package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A task that its producer completes once, with a result or an exception. */
public class TaskCompletionSource<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    /**
     * Listeners run only after the lock is released. Each one calls back into isSuccessful,
     * getResult or getException, which take the lock again.
     */
    private void complete(TResult result, Exception exception) {
        List<Runnable> listeners;
        synchronized (lock) {
            // A second completion throws, so a result or exception is never replaced.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            // The list is copied and cleared inside the lock, so each queued listener runs exactly
            // once.
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // Throws before completion and after a failure, with the failure as the cause.
            if (!complete || exception != null) {
                throw new IllegalStateException("Task has no result", exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        return whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        return whenComplete(executor, () -> {
            if (getException() != null) {
                listener.onFailure(getException());
            }
        });
    }

    /**
     * The completion check and the queueing share the lock. A listener added while the task
     * completes is either queued before the copy or run directly, never lost.
     */
    private Task<TResult> whenComplete(Executor executor, Runnable call) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(() -> executor.execute(call));
                return this;
            }
        }
        // Already complete: the listener goes to the executor now, outside the lock.
        executor.execute(call);
        return this;
    }
}
