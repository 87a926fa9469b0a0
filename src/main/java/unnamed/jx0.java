package unnamed;

/**
 * Receives a single source's subscription (c), its value or its error (a).
 */
public interface jx0<T> {
    /**
     * c comes first, then either onSuccess or a, never both.
     */
    void c(RxSubscription d);

    void onSuccess(T value);

    void a(Throwable e);
}
