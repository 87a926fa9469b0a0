/*
 * Single observer that hands the success value or the error to one of two ResultConsumer callbacks
 * and can itself be disposed. The class is its own AtomicReference holding the upstream
 * Disposable. onSubscribe stores it only once; dispose swaps in the DISPOSED marker and disposes
 * what was there; isDisposed checks for that marker. Exceptions thrown by the success callback go
 * to the global RxJavaPlugins handler, not back to the caller.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final ResultConsumer<? super Throwable> onErrorConsumer;
    public final ResultConsumer<? super T> onSuccessConsumer;

    public ConsumerSingleObserver(ResultConsumer<? super T> onSuccessConsumer, ResultConsumer<? super Throwable> onErrorConsumer) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            this.onErrorConsumer.accept(throwable);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(new CompositeException(throwable, ex));
        }
    }

    @Override
    public void onSuccess(T value) {
        try {
            this.onSuccessConsumer.accept(value);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
