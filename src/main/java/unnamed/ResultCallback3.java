/*
 * Callback for one asynchronous result: a subscription handle, one value, an error, and
 * completion.
 */
package unnamed;

public interface ResultCallback3<T> {
    void onSubscribe(DisposeHandle disposable);
    void onSuccess(T data);
    void onError(Throwable error);
    void onComplete();
}
