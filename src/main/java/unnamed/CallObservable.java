package unnamed;

import io.reactivex.Observable;

/**
 * Sends the call on the subscribing thread and emits its answer, whatever its status.
 */
public final class CallObservable<R> extends RxObservable<ApiResponse<R>> {
    public final ApiCall<R> call;

    public CallObservable(ApiCall<R> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(EventObserver<? super ApiResponse<R>> observer) {
        wrap(Observable.<ApiResponse<R>>fromCallable(() -> new ApiResponse<>(call.call.clone().execute())))
                .subscribe(observer);
    }
}
