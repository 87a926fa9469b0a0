package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

/**
 * Lets API interfaces return Single (ApiObservable) or RxObservable: each call is sent on the
 * subscribing thread through an RxCallAdapter. An ApiResponse type argument gets the whole
 * answer, a Result gets answer or error as a value, any other type the body, with a status
 * outside 2xx raised as ResponseException.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean isSingle = Single.class.isAssignableFrom(rawType);
        if (!isSingle && rawType != RxObservable.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        boolean isResult = rawObservableType == Result.class;
        boolean isBody = !isResult && !ApiResponse.class.isAssignableFrom(rawObservableType);
        Type responseType = isBody ? observableType
                : observableType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) observableType) : Object.class;
        RxCallAdapter<Object> adapter = new RxCallAdapter<>(responseType, null, false, isResult, isBody,
                false, isSingle, false, false);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.getResponseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return adapter.adapt(new ApiCall<>(call));
            }
        };
    }
}
