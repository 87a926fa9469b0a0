/*
 * Forwards a completed task to a listener on a given executor. b checks under the lock that a
 * listener is present, then hands a t03 built from this object and the task to the executor. The
 * static accessors expose the lock and the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerTask<TResult> implements ld3<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    @GuardedBy("mLock")
    public qf0<TResult> listener;

    public ListenerTask(@NonNull Executor executor, @NonNull qf0<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void b(@NonNull SmsTask<TResult> task) {
        // Only the null check is locked. The executor call happens outside the lock, so a slow or
        // inline executor never runs while the lock is held.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new t03(this, task));
    }

    public static Object getLock(ListenerTask task) {
        return task.lock;
    }

    public static qf0 getListener(ListenerTask task) {
        return task.listener;
    }
}
