package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.BiPredicate;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * A deferred call that yields one value or an error: RxJava's Single under the app's names, with
 * each operator handed on to io.reactivex.Single. ApiObservable is this type under the name the
 * repositories use; every operator returns an ApiObservable, so its result fits both.
 * A subclass gives l, which subscribes an observer (MappingSource is one).
 */
public abstract class Single<T> implements nx0<T> {

    /**
     * Starts the work for one observer.
     */
    public abstract void l(jx0<? super T> observer);

    @Override
    public final void a(jx0<? super T> observer) {
        l(observer);
    }

    /**
     * Each subscriber runs source with a new ResultCallback that hands on its result.
     */
    public static <T> ApiObservable<T> create(Source<T> source) {
        return wrap(io.reactivex.Single.create(emitter -> source.subscribe(new ResultCallback<>(emitter))));
    }

    /**
     * The work that create defers: it gives its result to the callback.
     */
    public interface Source<T> {
        void subscribe(ResultCallback<T> callback);
    }

    public final <R> ApiObservable<R> map(Mapper<? super T, ? extends R> mapper) {
        return new MappingSource<>(this, mapper);
    }

    public final <R> ApiObservable<R> transform(Mapper<? super T, ? extends R> mapper) {
        return map(mapper);
    }

    /**
     * Subscribes again after an error while predicate, given the attempt number (from 1) and the
     * error, says so.
     */
    public final ApiObservable<T> retry(BiPredicate<? super Integer, ? super Throwable> predicate) {
        return wrap(rx().retry(predicate));
    }

    public final ApiObservable<T> retry(long times) {
        return wrap(rx().retry(times));
    }

    /**
     * Delivers the value after the given time (on RxJava's computation threads); an error comes
     * at once.
     */
    public final ApiObservable<T> delay(long time, TimeUnit unit) {
        return wrap(rx().delay(time, unit));
    }

    public final ApiObservable<T> subscribeOn(TaskScheduler scheduler) {
        return wrap(rx().subscribeOn(scheduler.scheduler));
    }

    public final ApiObservable<T> runOn(TaskScheduler scheduler) {
        return subscribeOn(scheduler);
    }

    public final ApiObservable<T> observeOn(TaskScheduler scheduler) {
        return wrap(rx().observeOn(scheduler.scheduler));
    }

    public final ApiObservable<T> deliverOn(TaskScheduler scheduler) {
        return observeOn(scheduler);
    }

    /**
     * Waits on this thread for the value; an error is thrown, wrapped in a RuntimeException when
     * it is checked.
     */
    public final T blockingGet() {
        BlockingResultLatch<T> latch = new BlockingResultLatch<>();
        subscribe(latch);
        return latch.blockingGet();
    }

    public final void subscribe(SingleResultObserver<? super T> observer) {
        a(new jx0<T>() {
            @Override
            public void c(RxSubscription d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void a(Throwable e) {
                observer.onError(e);
            }
        });
    }

    public final RxSubscription subscribe(ResultConsumer<? super T> onSuccess, ResultConsumer<? super Throwable> onError) {
        ConsumerSingleObserver<T> observer = new ConsumerSingleObserver<>(onSuccess, onError);
        rx().subscribe(observer);
        return RxSubscription.of(observer);
    }

    /**
     * An error, having no consumer, goes to RxJava's error handler.
     */
    public final RxSubscription subscribe(ResultConsumer<? super T> onSuccess) {
        return subscribe(onSuccess, e -> RxJavaPlugins.onError(new OnErrorNotImplementedException(e)));
    }

    /**
     * This source as an io.reactivex.Single.
     */
    final io.reactivex.Single<T> rx() {
        return new io.reactivex.Single<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                Single.this.a(new jx0<T>() {
                    @Override
                    public void c(RxSubscription d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(T value) {
                        observer.onSuccess(value);
                    }

                    @Override
                    public void a(Throwable e) {
                        observer.onError(e);
                    }
                });
            }
        };
    }

    /**
     * An RxJava single source under this type.
     */
    static <T> ApiObservable<T> wrap(SingleSource<T> source) {
        return new ApiObservable<T>() {
            @Override
            public void l(jx0<? super T> observer) {
                source.subscribe(new SingleObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.c(RxSubscription.of(d));
                    }

                    @Override
                    public void onSuccess(T value) {
                        observer.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.a(e);
                    }
                });
            }
        };
    }
}
