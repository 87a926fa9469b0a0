package unnamed;

/**
 * Keeps the signing clock in step with the servers: init makes sure the ApiSignInterceptor exists,
 * track gives it the server time of an answer (its Date header, in milliseconds) so that
 * signatures are made in server time. An answer without a usable Date changes nothing.
 */
public final class ResponseTracker {
    private ResponseTracker() {
    }

    public static void init() {
        // Called only so that the interceptor instance gets created.
        ApiSignInterceptor.getInstance();
    }

    public static void track(long serverTime) {
        // Zero or less means the answer had no usable Date, so the old offset is kept.
        if (serverTime > 0) {
            ApiSignInterceptor.setTimeOffset(serverTime);
        }
    }
}
