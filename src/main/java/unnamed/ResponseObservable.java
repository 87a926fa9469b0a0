/*
 * Turns a stream of HTTP responses into a stream of bodies. Each subscriber gets its own
 * ResponseObserver on the upstream: a successful response sends its body downstream, and an
 * unsuccessful one sends a ResponseException as the error and marks the observer terminated, after
 * which upstream completion is dropped and an upstream error goes to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ResponseObservable<T> extends RxObservable<T> {

    public final RxObservable<ApiResponse<T>> upstream;

    public ResponseObservable(RxObservable<ApiResponse<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(EventObserver<? super T> downstream) {
        upstream.subscribe(new ResponseObserver<>(downstream));
    }

    public static class ResponseObserver<R> implements EventObserver<ApiResponse<R>> {

        public final EventObserver<? super R> downstream;
        /**
         * Set by onNext on a failed response, so onComplete and onError do not signal downstream a
         * second time.
         */
        public boolean terminated;

        public ResponseObserver(EventObserver<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposeHandle disposable) {
            // The upstream handle is passed on unchanged, so disposing downstream disposes the
            // upstream.
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(ApiResponse<R> response) {
            if (response.isSuccessful()) {
                downstream.onNext(response.body());
            } else {
                terminated = true;
                ResponseException throwable = new ResponseException(response);
                // If downstream's onError itself throws, fatal errors propagate and others are
                // reported with the response error to RxJavaPlugins, as the stream cannot signal
                // again.
                try {
                    downstream.onError(throwable);
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    RxJavaPlugins.onError(new CompositeException(throwable, t));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                // onNext has already forwarded an error for this stream.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }
    }
}
