package unnamed;

/** Calls a ListenerTask's listener with the completed task, unless the listener is gone. */
public final class t03<TResult> implements Runnable {
    public final ListenerTask<TResult> owner;
    public final SmsTask<TResult> task;

    public t03(ListenerTask<TResult> owner, SmsTask<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // The check and the call happen under one lock, so a listener cleared under this lock is
        // never called afterwards.
        synchronized (ListenerTask.getLock(owner)) {
            if (owner.listener != null) {
                owner.listener.onComplete(task);
            }
        }
    }
}
