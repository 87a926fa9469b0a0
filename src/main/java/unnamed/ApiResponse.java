package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A server answer as the call adapter delivers it: the Retrofit response with its status, headers,
 * parsed body (getData and a are names for body) and error body.
 */
public class ApiResponse<T> {
    public final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
    }

    /**
     * A 200 answer holding data, with no headers.
     */
    public static <T> ApiResponse<T> success(T data) {
        // Response.success gives code 200 and message OK, with a synthetic raw response.
        return new ApiResponse<>(Response.success(data));
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public HttpHeaders headers() {
        // A new HttpHeaders wrapper is made on every call.
        return new HttpHeaders(response.headers());
    }

    /**
     * The OkHttp response, which tells whether the answer came from the network or the cache.
     */
    public okhttp3.Response raw() {
        return response.raw();
    }

    public T body() {
        return response.body();
    }

    public T getData() {
        return response.body();
    }

    public T a() {
        return response.body();
    }

    /**
     * Null for a successful answer; for a failed one, body is null instead.
     */
    public ResponseBody errorBody() {
        return response.errorBody();
    }
}
