package unnamed;

/**
 * Reads what the mappers need from an answer beyond its body.
 */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    /**
     * The answer's Date header (for example "Tue, 02 Apr 2024 10:15:30 GMT"), or null when it has
     * none; the screens count lock and EMI times from it.
     */
    public static String getResponseTime(ApiResponse<?> response) {
        // The header is handed on as text. Callers parse it into a time.
        return response.headers().get("Date");
    }
}
