package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the HTTP clients of the app's services: OkHttp with the given connect, read and write
 * timeouts (milliseconds), the ApiSignInterceptor on every request and, when asked, an HTTP cache
 * in the app's cache folder.
 */
public class OkHttpClientFactory {
    /**
     * 10 MiB: 10 × 1024 × 1024 = 10,485,760 bytes; the L keeps the product a long.
     */
    public static final long CACHE_SIZE = 10L * 1024 * 1024;

    /**
     * One cache for every client, since two caches must not share a folder.
     */
    public static Cache cache;

    public final Context context;

    public OkHttpClientFactory(Context context) {
        this.context = context;
    }

    /**
     * The fifth flag is set only by the cross-sell client; it changes nothing here.
     */
    public Client createClient(long connectTimeout, long readTimeout, long writeTimeout, boolean cacheEnabled, boolean crossSell) {
        // Timeouts are in milliseconds; in OkHttp a 0 means no timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(toInterceptor(ApiSignInterceptor.getInstance()));
        // Clients built without the flag send every request to the network.
        if (cacheEnabled) {
            builder.cache(sharedCache(context));
        }
        return new Client(builder.build());
    }

    /**
     * Synchronized so that two clients built at once never open two Cache objects on one folder.
     * The first caller's context fixes the folder for all later calls.
     */
    public static synchronized Cache sharedCache(Context context) {
        if (cache == null) {
            cache = new Cache(new File(context.getCacheDir(), "http-cache"), CACHE_SIZE);
        }
        return cache;
    }

    /**
     * Hands a RequestInterceptor on to OkHttp.
     */
    public static Interceptor toInterceptor(RequestInterceptor interceptor) {
        // Each OkHttp call gets a fresh Chain. proceed passes on the request that the interceptor
        // hands it, so any change it makes reaches OkHttp.
        return chain -> interceptor.intercept(new RequestInterceptor.Chain() {
            @Override
            public HttpRequest request() {
                return new HttpRequest(chain.request());
            }

            @Override
            public HttpResponse proceed(HttpRequest request) throws java.io.IOException {
                return new HttpResponse(chain.proceed(request.request));
            }
        }).response;
    }

    /**
     * A built client: ApiRetrofit sends its calls through it, newCall sends one request.
     */
    public static final class Client {
        public final OkHttpClient okHttpClient;

        public Client(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        public Call newCall(HttpRequest request) {
            return okHttpClient.newCall(request.request);
        }
    }
}
