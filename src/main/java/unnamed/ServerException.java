package unnamed;

import com.samsung.android.samsungsure.domain.model.HTTPError;

/**
 * HTTP 5xx or 111 (MoRegisterApi), or the error body of an HTTP failure (CrossSellApi).
 */
public class ServerException extends RetryableException {
    /**
     * Null when built from a message; set only by the HTTPError constructor.
     */
    public HTTPError error;

    public ServerException(String message) {
        super(message);
    }

    public ServerException(HTTPError httpError) {
        // String.valueOf gives "null" as the message when httpError is null.
        super(String.valueOf(httpError));
        this.error = httpError;
    }
}
