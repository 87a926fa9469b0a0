package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * A deferred stream of items (RxJava's Observable under the app's name), with each operator handed
 * on to io.reactivex.Observable. A subclass gives subscribeActual (ResponseObservable is one).
 */
public abstract class RxObservable<T> {

    /**
     * Subclasses deliver onSubscribe first, then items, then one of onError or onComplete.
     */
    public abstract void subscribeActual(EventObserver<? super T> observer);

    /**
     * Goes straight to subscribeActual, with no RxJava hooks or null checks around it.
     */
    public final void subscribe(EventObserver<? super T> observer) {
        subscribeActual(observer);
    }

    /**
     * Each subscriber calls callable and receives its value.
     */
    public static <T> RxObservable<T> fromCallable(Callable<? extends T> callable) {
        // Nothing runs until a subscriber comes, and each subscriber calls callable again.
        return wrap(Observable.fromCallable(callable));
    }

    /**
     * In RxJava this form delays items and completion, but not errors.
     */
    public final RxObservable<T> delay(long time, TimeUnit unit) {
        return wrap(rx().delay(time, unit));
    }

    public final RxObservable<T> subscribeOn(TaskScheduler scheduler) {
        return wrap(rx().subscribeOn(scheduler.scheduler));
    }

    /**
     * Same as subscribeOn.
     */
    public final RxObservable<T> runOn(TaskScheduler scheduler) {
        return subscribeOn(scheduler);
    }

    public final RxObservable<T> observeOn(TaskScheduler scheduler) {
        return wrap(rx().observeOn(scheduler.scheduler));
    }

    /**
     * An error, having no consumer, goes to RxJava's error handler.
     */
    public final RxSubscription subscribe(ResultConsumer<? super T> onNext) {
        // onNext::accept adapts ResultConsumer to RxJava's Consumer.
        return RxSubscription.of(rx().subscribe(onNext::accept));
    }

    public final Flowable<T> toFlowable(BackpressureMode mode) {
        // BackpressureMode's names must match BackpressureStrategy's constants, or valueOf throws
        // IllegalArgumentException.
        return rx().toFlowable(BackpressureStrategy.valueOf(mode.name()));
    }

    /**
     * The only item, or an error when there is none or more than one.
     */
    public final ApiObservable<T> toSingle() {
        return Single.wrap(rx().singleOrError());
    }

    public final Maybe<T> toMaybe() {
        // An empty stream gives an empty Maybe. More than one item is an error.
        return rx().singleElement();
    }

    public final Completable toCompletable() {
        // Items are dropped. Only completion or the error is kept.
        return rx().ignoreElements();
    }

    /**
     * This stream as an io.reactivex.Observable.
     */
    final Observable<T> rx() {
        // A new Observable on each call, so every RxJava subscription subscribes this stream
        // again.
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                RxObservable.this.subscribe(new EventObserver<T>() {
                    @Override
                    public void onSubscribe(DisposeHandle handle) {
                        // The DisposeHandle serves as RxJava's Disposable, so disposing downstream
                        // reaches the source.
                        observer.onSubscribe(handle);
                    }

                    @Override
                    public void onNext(T item) {
                        observer.onNext(item);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
            }
        };
    }

    /**
     * An RxJava observable source under this type.
     */
    static <T> RxObservable<T> wrap(ObservableSource<T> source) {
        return new RxObservable<T>() {
            @Override
            public void subscribeActual(EventObserver<? super T> observer) {
                source.subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxSubscription.of reuses a disposable that already is an RxSubscription.
                        observer.onSubscribe(RxSubscription.of(d));
                    }

                    @Override
                    public void onNext(T item) {
                        observer.onNext(item);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
            }
        };
    }
}
