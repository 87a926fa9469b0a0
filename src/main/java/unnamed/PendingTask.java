package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * A started Play services task under the app's name: its listeners are handed on to the task and
 * run on the main thread once it completes.
 */
public class PendingTask<T> {

    private final Task<T> task;

    /**
     * The task may already be done; Play services still calls listeners added afterwards.
     */
    public PendingTask(Task<T> task) {
        this.task = task;
    }

    public PendingTask<T> addOnSuccessListener(OnSmsSuccessListener<T> listener) {
        // Each call adds another listener; none replaces an earlier one.
        task.addOnSuccessListener(listener::onSuccess);
        return this;
    }

    public PendingTask<T> addOnFailureListener(OnSmsFailureListener listener) {
        task.addOnFailureListener(listener::onFailure);
        return this;
    }

    /**
     * Other names for the two methods above, with the same behaviour.
     */
    public PendingTask<T> addSuccessListener(OnSmsSuccessListener<T> listener) {
        return addOnSuccessListener(listener);
    }

    public PendingTask<T> addFailureListener(OnSmsFailureListener listener) {
        return addOnFailureListener(listener);
    }
}
