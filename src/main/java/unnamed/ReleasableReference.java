/*
 * Disposable holder for a non-null value that is released exactly once. dispose atomically swaps
 * the reference to null and passes the previous value to releaseValue, so concurrent callers
 * cannot release it twice. isDisposed reports whether the reference is null.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReleasableReference<T> extends AtomicReference<T> implements RxSubscription {

    public ReleasableReference(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public abstract void releaseValue(T value);

    @Override
    public final void dispose() {
        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                releaseValue(andSet);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
