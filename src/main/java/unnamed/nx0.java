package unnamed;

/**
 * A source of one value or an error (RxJava's SingleSource); a subscribes the observer.
 */
public interface nx0<T> {
    /**
     * The observer gets one value through onSuccess or one error through a.
     */
    void a(jx0<? super T> observer);
}
