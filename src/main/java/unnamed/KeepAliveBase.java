package unnamed;

/** A service call that registers a keep-alive when run. */
public abstract class KeepAliveBase implements Runnable {
    public final ServiceCallback callback;

    public KeepAliveBase(ServiceCallback callback) {
        this.callback = callback;
    }

    public abstract void keepAlive();

    @Override
    public void run() {
        // run only delegates, so the call can go to any Executor or Handler.
        keepAlive();
    }
}
