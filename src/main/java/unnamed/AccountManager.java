package unnamed;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Talks to the measurement service through AccountTasks, and keeps the registered event listeners. */
public class AccountManager {
    public final String logTag;
    public final MeasurementService service;
    public final List<Pair<OnEventListener, EventListenerBinder>> listeners = new ArrayList<>();
    private final AtomicLong requests = new AtomicLong();

    public AccountManager(String logTag, MeasurementService service) {
        this.logTag = logTag;
        this.service = service;
    }

    public static MeasurementService getService(AccountManager manager) {
        return manager.service;
    }

    public static List<Pair<OnEventListener, EventListenerBinder>> getListeners(AccountManager manager) {
        return manager.listeners;
    }

    public static String getLogTag(AccountManager manager) {
        return manager.logTag;
    }

    /** The measurement service's calls. */
    public interface MeasurementService {
        void getCachedAppInstanceId(AppInstanceIdReceiver receiver);

        void unregisterOnMeasurementEventListener(EventListenerBinder listener);

        void setUserId(String userId, long requestId);

        void getMaxUserProperties(String appId, ResultListener listener);
    }

    /** One call to the service: run() executes it, and a failure goes to handleError. */
    public abstract class AccountTask implements Runnable {
        /**
         * Each task takes the next id from its manager's counter when it is constructed, so ids
         * start at 1 and rise per manager, not per run.
         */
        public final long requestId = requests.incrementAndGet();

        public abstract void execute();

        /**
         * Does nothing unless a subclass overrides it.
         */
        public void handleError() {
        }

        @Override
        public void run() {
            // Only RuntimeException is caught. It is logged under logTag and then handleError
            // runs; an Error still propagates to the caller of run.
            try {
                execute();
            } catch (RuntimeException e) {
                Log.w(logTag, "Measurement call failed", e);
                handleError();
            }
        }
    }
}
