package unnamed;

import retrofit2.adapter.rxjava2.Result;

/**
 * Emits each answer, and an error too, as a Retrofit Result, so that the stream never fails.
 */
public final class ResultObservable<T> extends RxObservable<Result<T>> {
    public final RxObservable<ApiResponse<T>> upstream;

    public ResultObservable(RxObservable<ApiResponse<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(EventObserver<? super Result<T>> downstream) {
        upstream.subscribe(new EventObserver<ApiResponse<T>>() {
            @Override
            public void onSubscribe(DisposeHandle handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onNext(ApiResponse<T> response) {
                // response.response is the answer held by ApiResponse. A status outside 2xx
                // arrives here as a value too.
                downstream.onNext(Result.response(response.response));
            }

            @Override
            public void onError(Throwable error) {
                // The error is sent as an item, then the stream completes, so downstream onError
                // never runs.
                downstream.onNext(Result.error(error));
                downstream.onComplete();
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        });
    }
}
