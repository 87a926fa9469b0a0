package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** RequestHandlers by content type. */
public final class HandlerRegistry {
    public static final HandlerRegistry DEFAULT = new HandlerRegistry();

    /**
     * The concurrent map lets lookups and registrations run on different threads. It never holds
     * null keys or values.
     */
    public final Map<Integer, RequestHandler> handlers = new ConcurrentHashMap<>();

    /** The handler registered for the content type, or null. */
    public RequestHandler lookup(int contentType) {
        return handlers.get(contentType);
    }
}
