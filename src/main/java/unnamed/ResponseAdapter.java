package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a Retrofit call into the type an API method returns (Retrofit's CallAdapter under the
 * app's names); RxCallAdapterFactory hands it to Retrofit.
 */
public interface ResponseAdapter<R, T> {
    /**
     * The type the response body is converted to.
     */
    Type getResponseType();

    /**
     * Turns the call into the API method's return type, for example a Single.
     */
    T adapt(ApiCall<R> call);
}
