package unnamed;

/**
 * The observer the repositories give a server call: its answer or its error.
 */
public interface ResponseCallback<T> extends SingleResultObserver<T> {
}
