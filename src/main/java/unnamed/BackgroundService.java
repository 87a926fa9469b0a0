package unnamed;

import android.os.Handler;

/** A service whose work runs on its handler. */
public class BackgroundService {
    /**
     * The handler every piece of this service's work runs on; set once by the constructor.
     */
    public final Handler handler;

    public BackgroundService(Handler handler) {
        this.handler = handler;
    }

    /**
     * Static access to the same Handler the constructor took.
     */
    public static Handler getHandler(BackgroundService service) {
        return service.handler;
    }
}
