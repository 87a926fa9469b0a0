/*
 * App exception carrying an HTTPError, whose text is appended to the message.
 */
package unnamed;

import com.samsung.android.samsungsure.domain.model.HTTPError;

public class SureHttpException extends AppException {
    public HTTPError error;

    public HTTPError getError() {
        return this.error;
    }

    @Override
    public String getMessage() {
        // Message format: the base message, then " Error Content : ", then the error's toString.
        return super.getMessage() + " Error Content : " + this.error.toString();
    }

    public SureHttpException(HTTPError httpError) {
        this.error = httpError;
    }
}
