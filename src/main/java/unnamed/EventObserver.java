package unnamed;

/**
 * Receives an RxObservable's subscription, items, error and completion (RxJava's Observer).
 */
public interface EventObserver<T> {
    /**
     * Called first, with the handle that cancels the subscription; then come items, then at most
     * one of onError and onComplete.
     */
    void onSubscribe(DisposeHandle handle);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
