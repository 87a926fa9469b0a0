/*
 * Runnable that, while holding the owner task's lock, invokes the task's completion callback if
 * one is set.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public final CompletionTask owner;

    @Override
    public final void run() {
        synchronized (CompletionTask.getLock(this.owner)) {
            if (CompletionTask.getCallback(this.owner) != null) {
                CompletionTask.getCallback(this.owner).onComplete();
            }
        }
    }

    public DispatchRunnable(CompletionTask owner) {
        this.owner = owner;
    }
}
