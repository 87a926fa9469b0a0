package unnamed;

/** Holds the callback of a completed task and the lock that guards it. */
public class CompletionTask {
    public final Object lock = new Object();
    /**
     * Public and not final; read and write it while holding lock.
     */
    public Callback callback;

    public CompletionTask(Callback callback) {
        this.callback = callback;
    }

    /**
     * The static accessors return the same objects as the fields.
     */
    public static Object getLock(CompletionTask task) {
        return task.lock;
    }

    public static Callback getCallback(CompletionTask task) {
        return task.callback;
    }

    /** Told that the task completed. */
    public interface Callback {
        void onComplete();
    }
}
