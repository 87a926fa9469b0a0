package unnamed;

import com.samsung.android.samsungsure.domain.model.HTTPError;

/**
 * An HTTP failure whose error body was read (MoRegisterApi).
 */
public class HttpErrorException extends SureHttpException {
    public HttpErrorException(HTTPError httpError) {
        // Keeps the HTTPError built from the error body for the caller.
        super(httpError);
    }
}
