package unnamed;

/**
 * Receives a single source's value or error; the subscription may be ignored.
 */
public interface SingleResultObserver<T> {
    /**
     * Does nothing by default, so implementers need only onSuccess and onError.
     */
    default void onSubscribe(DisposeHandle handle) {
    }

    void onSuccess(T value);

    void onError(Throwable error);
}
