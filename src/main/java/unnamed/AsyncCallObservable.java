package unnamed;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Queues the call on OkHttp's threads and emits its answer, whatever its status; disposing
 * cancels the call.
 */
public final class AsyncCallObservable<R> extends RxObservable<ApiResponse<R>> {
    public final ApiCall<R> call;

    public AsyncCallObservable(ApiCall<R> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(EventObserver<? super ApiResponse<R>> observer) {
        wrap(Observable.<ApiResponse<R>>create(emitter -> {
            Call<R> sent = call.call.clone();
            emitter.setCancellable(sent::cancel);
            sent.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> c, Response<R> response) {
                    emitter.onNext(new ApiResponse<>(response));
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<R> c, Throwable t) {
                    emitter.tryOnError(t);
                }
            });
        })).subscribe(observer);
    }
}
