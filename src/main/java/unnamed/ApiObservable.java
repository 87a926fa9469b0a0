package unnamed;

/**
 * Single under the name the repositories use; every Single operator returns one.
 */
public abstract class ApiObservable<T> extends Single<T> {
}
