package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * The subscription that the app's reactive types hand out; it is also a DisposeHandle.
 */
public interface RxSubscription extends DisposeHandle {

    /**
     * The given RxJava disposable under this name.
     */
    static RxSubscription of(Disposable disposable) {
        // An RxSubscription passes through as it is, so wrapping twice adds no layer.
        if (disposable instanceof RxSubscription) {
            return (RxSubscription) disposable;
        }
        // Otherwise a view that forwards dispose and isDisposed to the given disposable.
        return new RxSubscription() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
