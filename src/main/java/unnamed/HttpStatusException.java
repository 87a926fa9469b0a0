package unnamed;

/**
 * The name RetrofitRepository and OtpRemoteRepository give HttpException.
 */
public class HttpStatusException extends HttpException {
    public HttpStatusException(ApiResponse<?> response) {
        // Adds nothing; the status code and error body come from HttpException.
        super(response);
    }
}
