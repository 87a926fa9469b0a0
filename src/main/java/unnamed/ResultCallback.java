package unnamed;

import io.reactivex.SingleEmitter;

/**
 * Hands the result of the work started by Single.create to its subscriber; isDisposed and
 * isCancelled tell that the subscriber has gone.
 */
public class ResultCallback<T> {
    public final SingleEmitter<T> emitter;

    public ResultCallback(SingleEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onSuccess(T value) {
        emitter.onSuccess(value);
    }

    /**
     * Once the subscriber has gone, SingleEmitter drops a value. An error then goes to RxJava's
     * global error handler.
     */
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    public boolean isDisposed() {
        return emitter.isDisposed();
    }

    /**
     * Same as isDisposed: a cancelled subscriber is a disposed emitter.
     */
    public boolean isCancelled() {
        return emitter.isDisposed();
    }
}
