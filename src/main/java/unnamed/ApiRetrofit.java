package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's API client: Retrofit under the app's name. create hands an interface with Retrofit's
 * annotations on to Retrofit; an interface whose calls carry the app's own ApiEndpoint, PathParam
 * and BodyParam annotations (ChatApiRequests) is served here, with the same base URL, client and
 * converters, each call sent on the subscribing thread and its answer given as an ApiResponse.
 */
public final class ApiRetrofit {
    public final Retrofit retrofit;

    public ApiRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        // A single ApiEndpoint method makes the proxy serve the whole interface.
        for (Method method : service.getMethods()) {
            if (method.isAnnotationPresent(ApiEndpoint.class)) {
                return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                        (proxy, called, args) -> called.getDeclaringClass() == Object.class
                                ? called.invoke(this, args) : endpointCall(called, args)));
            }
        }
        return retrofit.create(service);
    }

    private ApiObservable<ApiResponse<Object>> endpointCall(Method method, Object[] args) throws IOException {
        String path = method.getAnnotation(ApiEndpoint.class).value();
        RequestBody body = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        Type[] parameterTypes = method.getGenericParameterTypes();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof PathParam) {
                    path = path.replace("{" + ((PathParam) annotation).value() + "}",
                            URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8.name()).replace("+", "%20"));
                } else if (annotation instanceof BodyParam) {
                    // If several parameters carry BodyParam, the last one wins.
                    body = retrofit.<Object>requestBodyConverter(parameterTypes[i], parameterAnnotations[i],
                            method.getAnnotations()).convert(args[i]);
                }
            }
        }
        // A BodyParam makes the call a POST; otherwise it is a GET with no body.
        Request request = new Request.Builder().url(retrofit.baseUrl().resolve(path))
                .method(body == null ? "GET" : "POST", body).build();
        // The return type is ApiObservable<ApiResponse<X>>: X is what the body converts to.
        Type answerType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // Both casts rely on the declared generic return type; a raw type throws
        // ClassCastException here.
        Type bodyType = ((ParameterizedType) answerType).getActualTypeArguments()[0];
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(bodyType, method.getAnnotations());
        // The request is built once, and each subscription executes it again, blocking on the
        // subscribing thread.
        return ApiObservable.create(callback -> {
            try {
                okhttp3.Response raw = retrofit.callFactory().newCall(request).execute();
                ResponseBody rawBody = raw.body();
                Response<Object> response;
                if (raw.isSuccessful()) {
                    try {
                        // A 204 has no body to convert, so the answer's body is null.
                        response = Response.success(raw.code() == 204 ? null : converter.convert(rawBody), raw);
                    } finally {
                        // Closed after converting so that the connection is released.
                        rawBody.close();
                    }
                } else {
                    // The error body is read whole, so that it stays readable after the call.
                    response = Response.error(ResponseBody.create(rawBody.contentType(), rawBody.bytes()), raw);
                }
                // Error statuses also arrive through onSuccess; only I/O or runtime failures reach
                // onError.
                callback.onSuccess(new ApiResponse<>(response));
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
            }
        });
    }

    public static final class Builder {
        public final Retrofit.Builder builder = new Retrofit.Builder();

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /**
         * Takes the OkHttpClient held inside the app's Client.
         */
        public Builder client(OkHttpClientFactory.Client client) {
            builder.client(client.okHttpClient);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder callbackExecutor(Executor executor) {
            builder.callbackExecutor(executor);
            return this;
        }

        public ApiRetrofit build() {
            return new ApiRetrofit(builder.build());
        }
    }
}
