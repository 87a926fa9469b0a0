package unnamed;

/**
 * Raised by ResponseObservable for an answer outside 2xx.
 */
public final class ResponseException extends HttpStatusException {
    /**
     * The whole answer goes to HttpStatusException, so handlers can read its status.
     */
    public ResponseException(ApiResponse<?> response) {
        super(response);
    }
}
