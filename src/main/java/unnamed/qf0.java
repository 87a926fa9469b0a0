package unnamed;

/** Listens for a task's completion. */
public interface qf0<TResult> {
    /**
     * t03 calls this while holding the ListenerTask's lock, and only while the listener is set.
     */
    void onComplete(SmsTask<TResult> task);
}
