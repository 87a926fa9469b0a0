package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds the connection to a bound service under its key, and keeps the service alive while asked. */
public class ServiceHolder {
    private static final ServiceLogger LOGGER = new ServiceLogger("ServiceHolder");

    public final BoundService connection;
    public final String key;
    /**
     * False until keepAlive first registers and never reset here, so a holder registers at most
     * once.
     */
    public final AtomicBoolean keepingAlive = new AtomicBoolean();

    public ServiceHolder(BoundService connection, String key) {
        this.connection = connection;
        this.key = key;
    }

    public static BoundService getConnection(ServiceHolder holder) {
        return holder.connection;
    }

    public static String getKey(ServiceHolder holder) {
        return holder.key;
    }

    /** The options sent with a keep-alive: none. */
    public static Bundle getAction() {
        return new Bundle();
    }

    public static ServiceLogger getLogger() {
        return LOGGER;
    }

    public static AtomicBoolean keepingAlive(ServiceHolder holder) {
        return holder.keepingAlive;
    }

    /** Registers a keep-alive with the service unless one is already registered. */
    public void keepAlive() {
        // compareAndSet lets only one caller through, even when keepAlive is called on several
        // threads at once.
        if (keepingAlive.compareAndSet(false, true)) {
            ServiceCallback callback = new ServiceCallback();
            // One callback object serves as both of KeepAliveTask's callback arguments.
            new KeepAliveTask(this, callback, callback).run();
        }
    }
}
