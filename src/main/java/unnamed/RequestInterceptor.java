package unnamed;

import java.io.IOException;

/**
 * Looks at or rewrites each request of a client: OkHttp's Interceptor under the app's names.
 * OkHttpClientFactory hands an instance on to OkHttp.
 */
public interface RequestInterceptor {

    /**
     * Return what chain.proceed gives, or a response of its own. Without a call to proceed, the
     * request never goes on.
     */
    HttpResponse intercept(Chain chain) throws IOException;

    /**
     * The request on its way; proceed sends it on to the next interceptor or the network.
     */
    interface Chain {
        HttpRequest request();

        /**
         * May be given a rewritten request in place of request().
         */
        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
