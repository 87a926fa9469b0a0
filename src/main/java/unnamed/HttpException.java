package unnamed;

/**
 * An HTTP answer outside 2xx; response() gives the Retrofit response and its error body.
 */
public class HttpException extends retrofit2.HttpException {
    public HttpException(ApiResponse<?> response) {
        // response.response must not be null; Retrofit reads the status code and message from it.
        super(response.response);
    }
}
