package unnamed;

/**
 * RxObservable under the name CreditRemainingFragment uses.
 */
public abstract class AsyncRunner<T> extends RxObservable<T> {
}
