package unnamed;

import retrofit2.Response;

/**
 * ApiResponse under the name APIRequest gives it; the call adapter delivers every answer as one.
 */
public class cr0<T> extends ApiResponse<T> {
    /**
     * Only wraps the response; what an answer carries comes from ApiResponse.
     */
    public cr0(Response<T> response) {
        super(response);
    }
}
