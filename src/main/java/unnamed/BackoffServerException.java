package unnamed;

import com.samsung.android.samsungsure.domain.model.HTTPError;

/**
 * An HTTP failure below 500 whose error body was read (RetrofitRepository).
 */
public class BackoffServerException extends SureHttpException {
    /**
     * The parsed HTTPError goes to SureHttpException unchanged.
     */
    public BackoffServerException(HTTPError httpError) {
        super(httpError);
    }
}
